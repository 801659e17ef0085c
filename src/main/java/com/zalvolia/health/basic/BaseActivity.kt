/*
 * Base activity that every screen here extends; it fixes locale, density and font scale for each
 * context, swaps in the flama font for English text views, and wires app-wide events. Two
 * LifecycleData observers bound in onCreate finish the screen on an exit signal or recreate it
 * when the app language changes. The lazily created coroutine scope, permission handler and
 * message pipeline belong to the instance. The scope is cancelled in onDestroy. Subclasses must
 * set secure before super.onCreate, because the flag is read there only once.
 */
package com.zalvolia.health.basic

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.common.api.IntentProxyFactory
import kotlinx.coroutines.CoroutineScope as Scope
import kotlinx.coroutines.cancel
import app.dispatch.FontLoader
import app.listener.ToolbarTitleLongClickListener
import app.ui2.FieldHolder
import app.ui2.LocaleManager
import app.ui2.setLightStatusBar
import com.zalvolia.health.R
import com.zalvolia.health.app.MainApplication
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.home.fin.eAppointment.getPoints.ScanCodeToGetPointsActivity
import com.zalvolia.health.extension.activityResultCallback
import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.health.tools.LifecycleData
import com.zalvolia.health.tools.PermissionEventHanle
import app.bridge.Y
import java.util.Locale
import kotlin.math.roundToInt

open class BaseActivity : AppCompatActivity() {
    var secure = false
    var longClickBound = false
    /**
     * Bound to this activity's lifecycle on first access, which happens in onCreate.
     */
    private val exitData by lazy {
        LifecycleData<Boolean>(null, Y.a(6399)).apply {
            bindLifecycle(this@BaseActivity)
        }
    }

    /**
     * Created lazily through ScopeFactory as a MainScope; onDestroy cancels it, which creates one
     * first if it was never used.
     */
    val scope: Scope by lazy(ScopeFactory)

    val permissionHandler by lazy { PermissionEventHanle(this) }

    val messagePipeline by lazy { MessagePipeline(this) }

    /**
     * Uses a safe cast, so nothing is registered if the application isn't a MainApplication.
     */
    fun registerMessageHandler(handlerProvide: (Message, Message) -> Unit) {
        val application = (applicationContext as? MainApplication)
        application?.bindObserver(this, handlerProvide)
    }

    /**
     * Unlike registerMessageHandler, this uses a hard cast and throws ClassCastException if the
     * application isn't a MainApplication.
     */
    fun dispatchMessage(message: Message): Boolean? {
        val application = (applicationContext as MainApplication)
        return application.postMessage(message)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val globalConfig = Configuration().apply {
            setToDefaults()
            // The app's chosen locale wins; the system default is used only when LocaleManager has
            // no instance or no locale.
            setLocale(LocaleManager.getInstance()?.getLocale() ?: Locale.getDefault())
            setLayoutDirection(LocaleManager.getInstance()?.getLocale() ?: Locale.getDefault())
            newBase?.resources?.configuration?.also {
                // Density is rounded to a whole multiple of 160 dpi and then scaled by 0.95; for
                // example, 440 dpi gives 440/160 = 2.75, which rounds to 3, and 3 × 0.95 × 160 =
                // 456 dpi.
                densityDpi = ((it.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat()).roundToInt() * 0.95f * DisplayMetrics.DENSITY_DEFAULT).toInt()
                // Forcing 1.0 makes text ignore the system font-size setting.
                fontScale = 1.0f
            }
        }
        applyOverrideConfiguration(globalConfig)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result on to the activityResultCallback extension, after the framework has
        // routed it to fragments.
        activityResultCallback?.invoke(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Finishing after the transition lets shared-element return animations run instead of
        // closing at once.
        finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TrackManager.getInstance().track(this)
        // Setting FLAG_SECURE here keeps screenshots and recent-app previews blank, but only if
        // secure was set before this point.
        if (secure) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        if (usesTranslucentStatus()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        // Installed before super.onCreate so it takes the inflater's single factory slot; it still
        // calls the AppCompat delegate so AppCompat widget substitution keeps working.
        layoutInflater.factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
                val view = delegate.createView(parent, name, context, attrs)
                val curContext = this@BaseActivity
                with(view) {
                    // In English only, every inflated TextView not tagged "KeepFont" gets the
                    // flama font, medium if its text appearance names sans-serif-medium.
                    if (LocaleManager.isEnglish()) {
                        if (this is TextView && (tag !is String || !TextUtils.equals(tag.toString(), "KeepFont"))) {
                            val array = curContext.obtainStyledAttributes(attrs, R.styleable.TextAppearance)
                            val count = array.indexCount
                            var isMedium = false
                            for (i in 0 until count) {
                                val index = array.getIndex(i)
                                val tv = TypedValue()
                                array.getValue(index, tv)
                                val str = tv.string?.toString() ?: ""
                                // A view whose attributes already point at a flama font keeps it;
                                // the typed array is recycled before the early return because the
                                // later recycle is skipped.
                                if (!TextUtils.isEmpty(tv.string) && str.startsWith("font/flama")) {
                                    array.recycle()
                                    return@with
                                } else if (TextUtils.equals("sans-serif-medium", str)) {
                                    isMedium = true
                                    break
                                }
                            }
                            typeface = FontLoader.getFont(
                                context,
                                if (isMedium) com.hangseng.gbawellness.R.font.flama_medium else com.hangseng.gbawellness.R.font.flama_family
                            )
                            array.recycle()
                        }
                    }
                }
                return view
            }

            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
                return onCreateView(null, name, context, attrs)
            }
        }
        super.onCreate(savedInstanceState)
        // Despite its name, shouldHandleLanguageChange here only decides whether the status bar
        // gets light (dark-icon) styling.
        if (shouldHandleLanguageChange()) setLightStatusBar(this, true)
        exitData.observe { data, lifecycle ->
            if (this !is MainActivity && data.valueOrDefault(false)) {
                super.finish()
            }
        }

        // 处理APP语言变化
        LifecycleData<Boolean>(key = "app-language")
            .apply {
                // Any value posted under "app-language" recreates this activity, so the locale set
                // in attachBaseContext is applied again.
                bindLifecycle(this@BaseActivity)
            }.observe { _, _ ->
                recreate()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        // Each destroyed activity removes the proxy instance held for MainActivity, whatever its
        // own class.
        IntentProxyFactory.removeInstance(MainActivity::class.java)
        // Clear the InputMethodManager's cached view field
        if (FieldHolder.enabled) (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply manager@{
            val filed = arrayOf("mLastSrvView")
            filed.forEach { fieldName ->
                try {
                    // The reflected field is looked up once and kept in FieldHolder for all
                    // activities; any failure is swallowed, so destruction never throws from here.
                    if (FieldHolder.cachedField == null) {
                        FieldHolder.cachedField = this.javaClass.getDeclaredField(fieldName)
                    }
                    if (FieldHolder.cachedField == null) {
                        FieldHolder.enabled = false
                    }
                    FieldHolder.cachedField?.apply {
                        isAccessible = true
                        set(this@manager, null)
                    }
                } catch (throwable: Throwable) {
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_HOME == keyCode) {
            // Returning true consumes the HOME key code so it never reaches super.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code held by permissionHandler is forwarded; results for other codes go
        // only to super.
        if (permissionHandler.requestCode == requestCode) {
            permissionHandler.dispatchPermissionResult()
        }
    }

    override fun onResume() {
        super.onResume()
        if ("chinaPRO".contentEquals("chinaPRO")) return
        if (longClickBound) return
        val toolbar = findViewById<View>(com.hangseng.gbawellness.R.id.toolBar) as? Toolbar ?: return
        var titleView: TextView? = null
        for (i in 0 until toolbar.childCount) {
            val tv = toolbar.getChildAt(i)
            if (tv is TextView) {
                titleView = tv
                break
            }
        }
        titleView?.setOnLongClickListener(ToolbarTitleLongClickListener(this))
        longClickBound = true
    }

    open fun shouldHandleLanguageChange(): Boolean {
        // Returns false only for the points-scanning screen, which then keeps its own status-bar
        // look.
        return this !is ScanCodeToGetPointsActivity
    }

    open fun usesTranslucentStatus(): Boolean {
        // The points-scanning screen is the only one drawn under a translucent status bar.
        return this is ScanCodeToGetPointsActivity
    }

    /**
     * These no-op hooks are called by BaseBottomSheetDialogFragment when a sheet is created or
     * dismissed; subclasses override them to track open sheets.
     */
    open fun onFragmentDetached(fragment: Fragment) {
    }

    open fun onFragmentAttached(fragment: Fragment) {
    }
}
