/*
 * Turns numeric card-binding result codes into an error dialog. mapErrorType and classifyCode each
 * sort a code into a category, giving -1 for codes they do not list. buildErrorInfo picks the
 * texts for that category, and buildErrorDialog adds an image and packs both into the dialog's
 * arguments.
 */
package app.cardresult

import android.content.Context
import androidx.core.os.bundleOf
import com.zalvolia.health.app.card.result.CardErrorDialog
import com.hangseng.gbawellness.R

object CardErrorHelper {    // 1，系统异常，3，信用卡重复绑定，4，信用卡卡号不合法，
    // 5，不支持的卡类型，6，卡绑定策略失败，7，返现额度不足，8，维护中，9，卡号校验不符合

    fun mapErrorType(code: Int) = when (code) {
        //	系统异常
        101001,
        102999, 102003, 102002, 102004, 102005,
        101005, 101003, 101002, 101009, 101008, 101007,
        301001, 301002, 301003, 301009, 301011, 301014, 301015,
        -> 1
        //	信用卡卡号不合法
        330016, 330017, 324013, 311206,
        -> 4
        //	不支持的卡类型
        313043, 301012,
        -> 5
        //	信用卡重复绑定
        301013,
        -> 3
        // Type 9 shows the check-card-number message but shares type 4's tagging text.
        319999,
        -> 9
        //	卡绑定策略失败
        330011, 330012, 330013, 330014, 330015,
        330024, 330025, 330028, 330029,
        330031, 330035,
        301004, 301010, 330021, 313046,
        -> 6

        else -> -1
    }

    /**
     * Covers only 103xxx codes; the range is inclusive, so 103009 lies outside it and yields 7
     * from the set.
     */
    fun classifyCode(i: Int) = when (i) {
        in (103001..103008),
        103101, 103103, 103105, 103108, 103109, 103111, 103113, 103115,
        103121, 103122, 103123, 103126,
        103201, 103203, 103207, 103209, 103211, 103212, 103215,
        103225,
        -> 1

        103102, 103202 -> 4

        103106, 103206, 103120 -> 5

        103204, 103104 -> 6

        in setOf(
            103009,
            103110, 103116, 103117, 103118, 103124,
            103210, 103214
        ) -> 7

        103119 -> 8

        else -> -1
    }

    val sysErrorCodes = arrayOf(103009, 103104, 103110, 103204, 103210)

    fun buildErrorDialog(
        context: Context,
        code: Int,
        errorType: Int = mapErrorType(code),
        listener: (() -> Unit)? = null
    ): CardErrorDialog {
        // sysErrorCodes only picks the image. For 103104 the system image is shown, yet the
        // default errorType is mapErrorType(103104) = -1, which gives the system-error text;
        // passing classifyCode(103104) = 6 instead gives the declined-card text.
        val imageId = if (code in sysErrorCodes) {
            R.mipmap.ic_sys_error
        } else {
            R.mipmap.icon_card_error_yellow
        }
        val msgInfo = buildErrorInfo(context, code, errorType)

        return CardErrorDialog().apply {
            // The key for msgInfo comes from NativeUtils.a(1515), while image_id is a literal key.
            arguments = bundleOf("image_id" to imageId, app.bridge.NativeUtils.a(1515) to msgInfo)
            backListener = listener
        }
    }

    fun buildErrorInfo(
        context: Context,
        code: Int,
        errorType: Int
        //类型: 1系统异常; 3信用卡重复绑定; 4信用卡卡号不合法; 5不支持的卡类型; 6信用卡失败
    ): CardErrorInfo {
        val btn = context.getString(R.string.back)
        // Types 1 and -1, and any other value not listed, share the else branch and its
        // system-error text.
        val (msg, tagging) = when (errorType) {
            3 -> context.getString(R.string.card_exception_bind_by_other) to "Card already been bind by other users"
            4 -> context.getString(R.string.card_exception_invalid_card_num) to "Invalid Card number parameter"
            5 -> context.getString(R.string.card_exception_card_type) to "Card type not supported (including non-ACME card)"
            6 -> context.getString(R.string.card_exception_invalid_credit_card) to "Card declined / Invalid card (terminated/inactive)"
            7 -> context.getString(R.string.card_exception_conversion_amount_exceeds) to "Conversion not fulfilled (amount/limit exceeds)"
            8 -> context.getString(R.string.card_exception_system_maintenance) to "System Maintenance"
            9 -> context.getString(R.string.card_exception_please_check_valid) to "Invalid Card number parameter"
            else -> context.getString(R.string.card_exception_system_error_bc_101001) to "System error"
        }
        return CardErrorInfo(code, errorType, msg, btn, tagging)
    }
}
