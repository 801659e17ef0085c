/*
 * Builds a phone-and-password login form as a view component. Once attached to its parent it
 * inflates the layout, wires the area-code spinner, the click handlers and the input watcher, and
 * shows the WeChat button only in some cases. Clicks arrive in onClick, which starts the login
 * inside mFascism.request through a LoginPresenter built around presenterView and model. The two
 * nested classes hold the outer component and look views up by id on it, so they only work after
 * onParentAttached has inflated the layout. loadingParams and the model's login also dereference
 * lifecycleOwner, which must be set first.
 */
package com.zalvolia.health.app.login.cam10

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.zalvolia.health.R
import com.zalvolia.health.app.login.registerPwd.RegisterAndPwdFragment
import com.zalvolia.health.app.login.wx.view.WXLoginComponent
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.skin.SkinManager
import com.zalvolia.health.skin.SkinType
import com.zalvolia.health.tealium.TrackManager
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.hangseng.gbawellness.R as WellnessR
import app.ui2.IntentRequester
import app.ui2.Utils
import app.login2.Navigator
import app.login2.LoginPresenter
import app.login2.LoginService
import app.login2.LoginView
import app.mvp.MvpComponent
import app.bridge.Y
import app.common.intent.IntentProvider
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.common.api.LoadingController
import app.dialog.listeners.LoginErrorPopup
import app.listeners.SessionManager
import areacode.AreaCodeAdapter
import di.LazyInject
import org.koin.core.qualifier.StringQualifier as NamedQualifier
import result.ApiResultMapper
import id.AppApiService
import image.FragmentHelper
import click.ViewClickBinder
import androidx.databinding.ObservableBoolean
import com.zalvolia.retrofit_data.entity.request.LoginReq
import com.zalvolia.retrofit_data.entity.resposne.LoginData
import com.zalvolia.retrofit_data.entity.resposne.LoginResp

class LoginComponent(context: Context, attr: AttributeSet?) : BaseComponent(context, attr), View.OnClickListener {
    /**
     * Each area-code entry is a pair: first is the code string sent with the login, and second is
     * the maximum phone length applied as an input filter.
     */
    private val adapter: AreaCodeAdapter by lazy { AreaCodeAdapter(context) }
    /**
     * Created eagerly with this; it reads lifecycleOwner only when a login request is made.
     */
    val model: LoginService = LoginPresenterModel(this)
    private val presenterView = LoginPresenterView(context, this)
    /**
     * Built lazily on first use, bundling presenterView, model and a Navigator proxy that onClick
     * reaches as presenter.mvp.routing.
     */
    private val presenter: LoginPresenter by lazy { LoginPresenter(MvpComponent(presenterView, model, IntentProxyFactory.createForContext(context, Navigator::class.java))) }
    /**
     * The !! throws if lifecycleOwner is still null the first time onLoading or unLoading runs.
     */
    private val loadingParams: LoadingController by lazy { LoadingController(context, lifecycleOwner!!) }
    /**
     * Starts false, matching the masked password and the selected eye icon set in
     * onParentAttached.
     */
    private val passwordVisibility = ObservableBoolean(false)
    private val mFascism: IntentRequester by lazy { IntentProxyFactory.createForContext(context, IntentRequester::class.java) }

    init {
        secure = true
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            // When visible, showSessionExpired in LoginPresenterView masks the password and
            // selects the icon, while showNetworkError reveals it and deselects the icon. The flag
            // flips only after the view is updated.
            WellnessR.id.img_pwdShow ->
                if (passwordVisibility.get()) {
                    presenter.mvp.view.showSessionExpired()
                    passwordVisibility.set(false)
                } else  {
                    presenter.mvp.view.showNetworkError()
                    passwordVisibility.set(true)
                }
            // With no routing nothing happens. Otherwise the callback marks fromRegister=false and
            // opens RegisterAndPwdFragment with the intent's extras, and the cast throws if the
            // host is not a BaseBottomSheetDialogFragment.
            WellnessR.id.tv_forget -> presenter.mvp.routing?.onForgotTouched { intent ->
                intent.putExtra("fromRegister", false)
                RegisterAndPwdFragment().showBy((FragmentHelper.findFragment(this) as BaseBottomSheetDialogFragment), null, intent.extras)
            }
            WellnessR.id.tv_register -> presenter.mvp.routing?.onRegisterTouched {
                RegisterAndPwdFragment().showBy((FragmentHelper.findFragment(this) as BaseBottomSheetDialogFragment), null)
            }
            WellnessR.id.tv_login -> {
                TrackManager.cache("page_language", Utils.getLanguageCode())
                TrackManager.getInstance().trackByName("logon_user_selected_mobile")
                // Read at click time from the spinner's current row, so the code matches whatever
                // is selected now.
                val areaCode: String = adapter.getAreaCode(findViewById<AppCompatSpinner>(R.id.spn_code).selectedItemPosition).first
                // Both field texts are read inside the request callback, so they are the values at
                // the moment it runs.
                mFascism.request("login") { presenter.login(areaCode, findViewById<EditText>(R.id.edt_mobile).text.toString(), findViewById<EditText>(R.id.edt_pwd).text.toString()) }
            }
            // The cast assumes this component is hosted by a LoginFragment.
            WellnessR.id.iv_back -> (FragmentHelper.findFragment(this) as LoginFragment).dismiss()
        }
    }

    override fun onParentAttached(component: IntentProvider, sceneIndexRunnable: IntentProvider?) {
        // Must run before any findViewById below, since every lookup depends on the inflated
        // layout.
        inflateLayout(WellnessR.layout.fragment_login)
        // The shared skin manager, created on first use
        SkinManager.getInstance(context.applicationContext).load(findViewById(R.id.iv_pic), WellnessR.drawable.pic_login, SkinType.IC1)
        (findViewById<WXLoginComponent>(R.id.btn_wechat_login)).let { wechat ->
            wechat.visibility = if (!SessionManager.instance.firstLaunch && WXAPIFactory.createWXAPI(context, SessionManager.instance.appId, false).isWXAppInstalled) {
                // Shown only when this is not the first launch and WeChat is installed for
                // SessionManager's appId; otherwise GONE, so it takes no space.
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        findViewById<AppCompatSpinner>(R.id.spn_code).let {
            it.adapter = adapter
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // On every selection the mobile field is reset and limited to the new entry's
                    // length, e.g. an entry whose second is 8 caps input at 8 characters.
                    findViewById<EditText>(R.id.edt_mobile).setText(app.bridge.Y.a(2358))
                    findViewById<EditText>(R.id.edt_mobile).filters = arrayOf(InputFilter.LengthFilter(adapter.areaCodes[position].second))
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        // Selected means masked, the same state showSessionExpired produces.
        findViewById<ImageView>(R.id.img_pwdShow).isSelected = true
        ViewClickBinder.bindClick(findViewById<TextView>(R.id.tv_login), this)
        ViewClickBinder.bindClick(findViewById<TextView>(R.id.tv_forget), this)
        ViewClickBinder.bindClick(findViewById<TextView>(R.id.tv_register), this)
        ViewClickBinder.bindClick(findViewById<ImageView>(R.id.img_pwdShow), this)
        ViewClickBinder.bindClick(findViewById<ImageView>(R.id.iv_back), this)
        // Attached last, after the layout exists, because the watcher is added to both text
        // fields.
        presenterView.attachInputWatcher()
    }

    /**
     * Serves LoginService by sending the request through the injected AppApiService's
     * loginWithPhone.
     */
    private class LoginPresenterModel(private val component: LoginComponent) : LoginService {

        /**
         * Resolved only on the first login call.
         */
        private val apiService: Lazy<AppApiService> = LazyInject.inject(AppApiService::class.java, NamedQualifier(app.bridge.Y.a(2365)))

        override fun login(req: LoginReq, callback: ApiCallbackBuilder.ApiResultCallback<LoginResp>) {
            ApiCallbackBuilder<LoginResp> {
                // The call's result is mapped against the component's lifecycle owner and
                // delivered to the presenter's callback through bindCallback.
                ApiResultMapper.map(apiService.value.loginWithPhone(req), component.lifecycleOwner!!)
            }.bindCallback(callback)
        }

    }

    class LoginPresenterView(private val context: Context, private val component: LoginComponent) : LoginView {

        /**
         * A single popup is reused, and each show detaches it first, so at most one bubble is
         * attached at a time.
         */
        internal val errorBubble: LoginErrorPopup = LoginErrorPopup(context)

        /**
         * Returns the (code, max length) pair for the selected spinner row.
         */
        override fun getPhoneLengthRule(): Pair<String, Int> =
            this.component.adapter.getAreaCode(this.component.findViewById<AppCompatSpinner>(R.id.spn_code).selectedItemPosition)

        override fun onLoading() {
            (this.component.loadingParams).show()
        }

        override fun unLoading() {
            (this.component.loadingParams).hide()
        }

        override fun showLoginSuccess(loginData: LoginData) {
            // Only stores the user id in SessionManager and changes no view.
            SessionManager.instance.updateCustomerId(loginData.userId)
        }

        override fun showSessionExpired() {
            this.setPasswordVisible(false)
            this.component.findViewById<ImageView>(R.id.img_pwdShow).isSelected = true
        }

        override fun showNetworkError() {
            this.setPasswordVisible(true)
            this.component.findViewById<ImageView>(R.id.img_pwdShow).isSelected = false
        }

        /**
         * Marks both fields as errored, then anchors the bubble 4dp below the password field and
         * reveals error_space. A null or empty msg is replaced by fail_login_account_cancelled.
         */
        override fun showError(msg: String?) {
            this.component.findViewById<EditText>(R.id.edt_mobile).isSelected = true
            this.component.findViewById<EditText>(R.id.edt_pwd).isSelected = true
            this.errorBubble.detach()
            var errorMsg: String = msg ?: ""
            if (TextUtils.isEmpty(msg)) {
                errorMsg = context.getString(WellnessR.string.fail_login_account_cancelled)
            }

            this.component.findViewById<View>(R.id.error_space).visibility = View.VISIBLE
            this.errorBubble.showLoginError(errorMsg)
            this.errorBubble.attachTo(this.component.findViewById<EditText>(R.id.edt_pwd)) {
                it.topMargin = Utils.dpToPx(context, 4F)
            }
        }

        override fun showServerMaintenance() {
            // Uses the same string as showError's fallback for an empty message.
            showError((this.context.getString(WellnessR.string.fail_login_account_cancelled) as String))
        }

        override fun showAccountLocked() {
            showError((this.context.getString(WellnessR.string.fail_register_account_cancelled) as String))
        }

        override fun showPhoneFormatError() {
            this.component.findViewById<EditText>(R.id.edt_mobile).isSelected = true
            showErrorAt(this.component.findViewById<EditText>(R.id.edt_mobile), context.getString(WellnessR.string.phone_num_format_error))
        }

        override fun showPhoneLengthError() {
            // A length error shows the same message as a format error.
            showPhoneFormatError()
        }

        override fun showAccountError() {
            showErrorAt(this.component.findViewById<EditText>(R.id.edt_pwd), context.getString(WellnessR.string.login_info_error_multiple_times))
        }

        override fun showPhoneEmpty() {
            // An empty phone also shows the format message.
            showPhoneFormatError()
        }

        override fun showPasswordEmpty() {
            showErrorAt(this.component.findViewById<EditText>(R.id.edt_pwd), context.getString(WellnessR.string.pwd_not_empty))
        }

        fun attachInputWatcher() {
            // One watcher instance is shared by both fields.
            val watcher = LoginInputWatcher(this.component,this)
            component.run {
                findViewById<EditText>(R.id.edt_mobile).addTextChangedListener(watcher)
                findViewById<EditText>(R.id.edt_pwd).addTextChangedListener(watcher)
            }
        }

        /**
         * 当密码可视切换的时候，设置密码栏的内容为可见或者不可见
         * 设置的时候保存当前输入框内容的光标的位置
         *
         * [isVisible] 是否密码可见
         */
        fun setPasswordVisible(isVisible: Boolean) {
            val editText = this.component.findViewById<EditText>(R.id.edt_pwd)
            // The current selection is saved so it can be restored after the transformation
            // change.
            val selectionStart = editText.selectionStart
            val selectionEnd = editText.selectionEnd
            editText.transformationMethod = if (isVisible) {
                HideReturnsTransformationMethod()
            } else {
                PasswordTransformationMethod()
            }

            // Posted so the saved range is applied on a later pass of the message queue, after the
            // transformation has been swapped.
            editText.post { editText.setSelection(selectionStart, selectionEnd) }
        }

        fun showErrorAt(view: View?, msg: String?) {
            this.errorBubble.detach()
            this.errorBubble.showLoginError(msg ?: "")
            // With a null view the message is set but no bubble is attached, and the method
            // returns before the error_space check.
            this.errorBubble.attachTo(view ?: return) {
                it.topMargin = Utils.dpToPx(context, 4F)
            }
            // error_space is revealed only when the anchor is the password field.
            if (view == this.component.findViewById<EditText>(R.id.edt_pwd)) {
                this.component.findViewById<View>(R.id.error_space).visibility = View.VISIBLE
            }
        }

    }

}
