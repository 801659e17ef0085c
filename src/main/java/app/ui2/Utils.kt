/*
 * Stateless helpers in one object: regex checks for phone numbers, email, integers and passwords;
 * number, time and HTML text formatting; dp and sp to pixel conversion; SHA-256 hex digests; and
 * device queries such as the first IPv4 address, screen width and language code. The only stored
 * state is the lazily built countryCodes set. formatTime and getLanguageCode read the locale from
 * LocaleManager when it has an instance, else the JVM default. DensityHelper repeats the density
 * conversions but accepts a null context.
 */
package app.ui2

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import time.CalendarProvider
import com.hangseng.gbawellness.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.bridge.Y
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * 工具类
 */
object Utils {
    val countryCodes by lazy {
        arrayOf(Y.a(5110), "+853", "+86").toHashSet()
    }

    /***
     * 时间转换函数
     * @param date 要转换的时间
     * @param formatStr 转换规则
     * @return dateStr  转换后的时间字符串
     */
    @JvmStatic
    fun formatTime(date: Long, formatStr: String): String {
        // The locale comes from LocaleManager when its instance exists, else the device default,
        // so month and day names follow the app language.
        val locale: Locale
        locale = if (LocaleManager.instance != null) {
            LocaleManager.getInstance().getLocale()
        } else {
            Locale.getDefault()
        }

        // SimpleDateFormat treats the Long as milliseconds since the epoch.
        val format = SimpleDateFormat(
            formatStr,
            locale
        ).format(date)
        return String.format(format, date *1000L)

    }
    /**
     * 根据国家码判断手机号码是否正确
     *
     * @param countryCode
     * 国家码
     * @param phoneNumber
     * 手机号
     */
    fun isPhoneNumber(countryCode: String?, phoneNumber: CharSequence): Boolean {
        // Each country code picks its own pattern; a null or any other code throws
        // IllegalStateException instead of returning false.
        val regex =  when(countryCode){
            "+852"->{
                //香港
                """([4|5|6|7|8|9])\d{7}$"""
            }
            "+853"->{
                //澳门
                """^[2|6|8]([8|6])\d{6}$"""
            }
            "+86"->{
                //中国大陆
                """^[1][3-9]\d{9}$"""
            }
            else-> {
                //异常格式
                error("fail code！")
            }
        }
        val p = Pattern.compile(regex)
        val m = p.matcher(phoneNumber)
        // matches requires the whole input to fit the pattern, not just a substring.
        return m.matches()
    }


    /**
     *  隐藏手机号中间四位
     *  示例：12345678 ---> 12****78
     *  示例：12345678911 ---> 123****8911
     */
    @JvmStatic
    fun maskPhoneNumber(num: String): String{
        // Only lengths 8 and 11 keep any digits visible; a 9-character input returns just the four
        // stars.
        return when(num.length){
            8 -> num.replaceRange(2,6,"****")
            11 -> num.replaceRange(3,7,"****")
            else -> "****"
        }
    }

    /**
     * append query parameters to a url
     */
    fun appendQueryParams(url: String, vararg parameters: Pair<String, String>): String {
        // Parameters are appended in order and encoded by Uri.Builder; a key already in the url is
        // kept, so a repeated key appears twice.
        val builder = Uri.parse(url).buildUpon()

        for ((key, value) in parameters) {
            builder.appendQueryParameter(key, value)
        }

        return builder.build().toString()
    }

    /**
     * 检查邮箱地址格式是否有效
     * @param email 邮箱地址字符串
     * @return true-有效，false-无效
     */
    fun isEmail(email: String): Boolean {
        if (TextUtils.isEmpty(email)) {
            return false
        }
        // Anchors at both ends make find act as a whole-string match.
        val p = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
        val m = p.matcher(email)
        return m.find()
    }

    /**
     * 检查字符串是否是整数
     * @param text 输入字符串
     * @return true-是整数，false-不是整数
     */
    fun isInteger(text: String): Boolean {
        if (TextUtils.isEmpty(text)) {
            return false
        }
        // The first digit must be 1-9, so 0 and leading-zero input such as 007 are rejected, while
        // -12 passes.
        val p = Pattern.compile("^-?[1-9]\\d*$")
        val m = p.matcher(text)
        return m.find()
    }

    /**
     * 检查密码格式是否有效
     * @param password 密码字符串
     * @return true-有效，false-无效
     */
    fun isValidPassword(password: String?): Boolean {
        if (TextUtils.isEmpty(password)) {
            return false
        }
        // Lookaheads need at least one letter, one digit and one of ._~!@#$^&*, and only those
        // characters are allowed, 8 to 16 in total; abc12345 fails for lacking a symbol.
        val p = Pattern.compile("^(?=.*[A-Za-z].*)(?=.*\\d.*)(?=.*[._~!@#\$^&*].*)[A-Za-z\\d._~!@#\$^&*]{8,16}$")
        val m = p.matcher(password!!)
        return m.find()
    }

    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("copy success!!", text)
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(context, context.getString(R.string.copySuccess), Toast.LENGTH_LONG).show()
    }

    /**
     * Density conversions that also take a missing context; then the system display metrics are
     * used.
     */
    object DensityHelper {
        /**
         * toInt truncates: 3dp at density 1.5 is 4.5 and returns 4.
         */
        fun dpToPx(context: Context?, dp: Float): Int = dpToPxFloat(context, dp).toInt()

        fun dpToPxFloat(context: Context?, dp: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context))

        fun spToPx(context: Context?, sp: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context))

        fun getScreenWidth(context: Context): Int = Utils.getScreenWidth(context)

        /**
         * A null context falls back to the system Resources display metrics.
         */
        private fun metrics(context: Context?): DisplayMetrics =
            (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics
    }

    /** The text as a link label: underlined over its whole length. */
    fun formatText(text: String): CharSequence = setUnderlineText(text)

    /**
     * The span covers the whole text with EXCLUSIVE_EXCLUSIVE, so text inserted later at either
     * edge is not underlined.
     */
    fun setUnderlineText(text: String): CharSequence = android.text.SpannableString(text).apply {
        setSpan(android.text.style.UnderlineSpan(), 0, text.length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // 此方法可以把dip值转换成px
    fun dpToPx(context: Context, dp: Float): Int {
        return dpToPxFloat(context, dp).toInt()
    }

    /**
     * applyDimension multiplies dp by the display density: 16dp at density 2.0 gives 32px.
     */
    fun dpToPxFloat(context: Context, dp: Float): Float {
        val scale = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, scale)
    }

    // 此方法可以把sp值转换成px
    fun spToPx(context: Context, sp: Float): Float {
        // SP conversion also follows the user's font scale, not only the display density.
        val scale = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, scale)
    }

    fun formatNumber(value: Any): String  {
        // Groups every three digits and rounds fractions half-even: 1234567 gives 1,234,567; a
        // non-Number value throws IllegalArgumentException.
        return DecimalFormat(",###,##0").format(value)
    }

    fun formatMoney(value: Any): String  {
        // Always two decimals: 1234.5 gives 1,234.50.
        return DecimalFormat(",###,##0.00").format(value)
    }

    fun getActivity(context: Context?): Activity? {
        // Activity is tested first because Activity is itself a ContextWrapper; wrappers are
        // unwrapped through baseContext until an Activity appears or a non-wrapper yields null.
        return when (context) {
            is Activity -> context
            is ContextWrapper -> getActivity(context.baseContext)
            else -> null
        }
    }

    /**
     * 得到当前移动终端设备的应用市场地址
     *
     * @param packageName
     */
    fun getAppStoreUrl(packageName: String): String {
        return MessageFormat.format("https://play.google.com/store/apps/details?id={0}", packageName)
    }

    @Throws(SocketException::class)
    fun getLocalIpAddress(): String {
        // Interfaces are scanned in enumeration order, and the first non-loopback IPv4 address
        // returns from the whole function; with none found, the result is an empty string.
        NetworkInterface.getNetworkInterfaces()?.let {
            it.toList().map{ networkInterface ->
                networkInterface.inetAddresses?.toList()?.find {
                    !it.isLoopbackAddress && it is Inet4Address
                }?.let { inetAddress ->
                    return inetAddress.hostAddress as String
                }
            }
        }
        return ""
    }

    fun getScreenWidth(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        // Pixel width of the default display from getMetrics, which follows the current rotation.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    fun getLanguageCode(): String{

        val locale: Locale
        locale = if (LocaleManager.instance != null) {
            LocaleManager.getInstance().getLocale()
        } else {
            Locale.getDefault()
        }

        // Locale equality is exact: en_US is not Locale.ENGLISH, which is plain en, and zh_HK
        // matches neither Chinese constant, so both give an empty code.
        return when(locale){
            Locale.ENGLISH -> "en_HK"
            Locale.TRADITIONAL_CHINESE -> "zh_HK"
            Locale.SIMPLIFIED_CHINESE -> "zh_CN"
            else -> ""
        }
    }

    fun mapType (type:Int): Int {
        // Folds five type codes into three: 1 and any unlisted value give 0, 2 and 4 give 1, 3 and
        // 5 give 2.
        return when(type){
            1->0
            2->1
            3->2
            4 ->1
            5 ->2
            else -> 0
        }
    }
    /**
     *  sha256 摘要
     */
    fun sha256(text: String): String {
        var result = ""
        try {
            // toByteArray encodes the text as UTF-8; the hex result has 64 characters, and any
            // exception leaves it empty.
            val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
            digest.update(text.toByteArray())
            val bytesHex = digest.digest()
            result =  bytesToHex(bytesHex)
        } catch (e: Exception) { }
        return result
    }

    /**
     * 把字节数组转换为16进制字符串
     */
    fun bytesToHex(bytes: ByteArray): String {
        val hexBuffer = StringBuffer()
        // Example: byte -1 masks to 255, plus 256 is 511, which is 1ff in hex, and dropping the
        // first character leaves ff; byte 10 gives 10a, then 0a.
        for (b in bytes) {
            // 加上 256 保证总有两位十六进制数，再去掉最高位
            hexBuffer.append(((b.toInt() and 0xff) + 256).toString(16).substring(1))
        }
        return hexBuffer.toString()
    }

    fun html2Text(html: String, tagHandler: Html.TagHandler? = null) =
        HtmlFormatter.lazyHtml(html, null, true)

   fun html2TextAsync(html: String, scope: CoroutineScope?, callback: (CharSequence) -> Unit) {
        // A null scope does nothing and the callback never runs; otherwise the block runs on
        // Dispatchers.Default, and lazyHtml and the callback run back on the scope's own
        // dispatcher.
        scope?.launch {
            val htmlAdaptation = withContext(Dispatchers.Default) {
                HtmlFormatter.format("$html")
                "$html"
            }
            val text = HtmlFormatter.lazyHtml(htmlAdaptation.toString(), null, converts = false)
            callback(text)
        }
    }

    fun isSameDay(time1: Long, time2: Long): Boolean {
        // CalendarProvider's calendars set the day boundaries; year and day-of-year are compared,
        // so 23:59 and 00:01 the next day differ, as does the same date in another year.
        val calendar1 = CalendarProvider.newCalendar().apply {
            timeInMillis = time1
        }
        val calendar2 = CalendarProvider.newCalendar().apply {
            timeInMillis = time2
        }

        return if (calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR]) {
            calendar1[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR]
        } else {
            false
        }
    }

    inline fun View.updateMargin(block: (ViewGroup.MarginLayoutParams) -> ViewGroup.MarginLayoutParams) {
        // The cast throws ClassCastException unless the params are margin params; assigning
        // layoutParams makes the view request a new layout.
        layoutParams = block(layoutParams as ViewGroup.MarginLayoutParams)
    }

    // 0-255, 手机亮度调整
    fun setScreenBrightness(activity: Activity, brightness: Int) {
        val window: Window = activity.window
        val layoutParams: WindowManager.LayoutParams = window.attributes
        // Scales 0-255 to the window's 0-1 range: 255 gives 1.0 and 128 about 0.5.
        layoutParams.screenBrightness = brightness / 255f
        window.attributes = layoutParams
    }
}
