/*
 * Shows one discount or announcement detail and its optional action button. On creation the layout
 * is set with bindView, which adjusts English line spacing and starts callApi. The request uses
 * the id from the activity intent and shows a loading indicator. On success it passes the data to
 * DiscountDetailBinder, which fills the views and calls handleBottomButtonStyleAndEvent. jumpType
 * then hides the button, wires it to an in-app message dispatch, or wires it to an external link
 * behind a terms dialog; both click paths first send users without a session token to the login
 * option page.
 */
package com.zalvolia.health.app.home.home.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import apiclient.ApiClientFactory
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.push.MessageCenter
import com.zalvolia.retrofit_data.entity.resposne.TailDetailData
import app.common.api.ApiCallbackBuilder
import app.common.api.EntranceData
import app.common.api.IntentProxyFactory
import app.common.api.LoadingController
import app.common.api.ToolbarHelper
import app.common.api.getApiErrorMessage
import id.AppApiService
import app.loginoption.LoginOptionRouter
import app.message.GBAMessage
import app.bridge.Y
import result.ApiResultMapper
import app.listeners.SessionManager
import app.ui.Toaster
import app.ui2.LocaleManager
import app.ui2.TermsDialogFactory
import app.ui2.Utils
import click.bindClick

class DiscountInformationFragment : BaseFragment() {

    /**
     * Label for the bottom button when the user counts as logged in; DiscountDetailBinder sets it
     * before the button is styled, and it may be null.
     */
    var buttonName: String? = null

    /**
     * Created on first use, since requireContext only works once the fragment is attached.
     */
    private val loadingProgram: LoadingController by lazy {
        LoadingController(requireContext(), this@DiscountInformationFragment)
    }

    private val apiService: AppApiService by ApiClientFactory.create(
        Y.a(5803),
        AppApiService::class.java
    )
    /**
     * Read lazily from the host activity's intent; when the extra is absent, the request goes out
     * with the literal id "fail-id".
     */
    private val tailId: String by lazy {
        requireActivity().intent.getStringExtra(Y.a(4870)) ?: "fail-id"
    }
    /**
     * Called with the fragment's root view; in English the content text gets 5dp of extra line
     * spacing before the detail is requested.
     */
    private val bindView: (View) -> Unit = {
        if (LocaleManager.isEnglish()) {
            val txt_Content2 = it.findViewById<TextView>(R.id.txt_Content2)
            txt_Content2.setLineSpacing(Utils.dpToPxFloat(it.context, 5f), 1f)
        }
        callApi(DiscountDetailBinder(this,it))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.fragment_discount_information, bindView)
    }


    /**
     * Sets the button label: a non-empty session token shows buttonName at once; otherwise the
     * default view-now text shows first and is replaced by buttonName only if the entrance
     * observer later reports true.
     */
    private fun buttonStyle() {
        val buttonTetStatus: (Boolean) -> Unit = { marketModeStatus ->
            requireView().findViewById<Button>(R.id.btn_ViewNow).text =
                if (marketModeStatus) buttonName
                else getString(com.hangseng.gbawellness.R.string.view_now)
        }
        if (!TextUtils.isEmpty(SessionManager.instance.token)) {
            buttonTetStatus(true)
        } else {
            buttonTetStatus(false)
            // A null result from the observer counts as false, so the default text stays.
            EntranceData.FACTORY.create(false)
                .observeEntrance(this) { success -> onButtonStyleResult(success == true, buttonTetStatus) }
        }
    }

    /**
     * The loading indicator is shown inside sourceProvider, so it appears only when the request
     * actually starts, and both outcomes hide it again.
     */
    private fun callApi(b: (TailDetailData) -> Unit) {
        val result = ApiCallbackBuilder(
            sourceProvider = {
                loadingProgram.show()
                ApiResultMapper.map(
                    apiService.getAnnouncementDetail(tailId),
                    this@DiscountInformationFragment
                )
            }
        )
        result.setOnSuccess { response ->
            loadingProgram.hide()
            b(response.data)
        }
        result.setOnFail { failCallback ->
            loadingProgram.hide()
            // Only while the fragment is still attached does a failure clear the toolbar title and
            // show the error toast; otherwise nothing is shown.
            val hostActivity = activity
            if (hostActivity != null) {
                val baseActivity: BaseActivity = requireActivity() as BaseActivity

                val toolbar = hostActivity.findViewById<View>(R.id.toolBar) as Toolbar
                ToolbarHelper(baseActivity, toolbar, true).setTitle("")

                Toaster
                    .makeToast(
                        requireContext(),
                        getApiErrorMessage(requireContext(), failCallback),
                        Toast.LENGTH_LONG
                    )
                    .show()
            }
        }
    }

    /**
     * Shows the button for jumpType 2 and routes its click through onExternalLinkClicked with the
     * flag and link from the response.
     */
    private fun externalLinkThenShowButton(whetherHangSeng: Int, externalLink: String) {

        buttonStyle()

        requireView().findViewById<Button>(R.id.btn_ViewNow).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.btn_ViewNow)
            .bindClick { v -> onExternalLinkClicked(this, whetherHangSeng, externalLink, v) }
    }

    companion object {
        const val TAG = "DiscountInformationFragment"

        /**
         * Forwards the entrance result to the label setter built in buttonStyle.
         */
        @JvmStatic
        private fun onButtonStyleResult(result: Boolean, containerAction: (Boolean) -> Unit) {
            containerAction(result)
        }

        /**
         * With a session token, flag value 1 or 0 picks one of two terms dialogs, shown on the
         * child fragment manager. The dialog callback opens a non-empty link with ACTION_VIEW,
         * skips an empty one, and dismisses the dialog either way.
         */
        @JvmStatic
        private fun onExternalLinkClicked(container: DiscountInformationFragment, whetherHangSeng: Int, externalLink: String, v: View) {
            val context = container.requireContext()
            val loginRouter = IntentProxyFactory.createForContext(context, LoginOptionRouter::class.java)
            // Not logged in: open the login flow instead of the link
            val isLoggedIn = if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                true
            } else {
                loginRouter.openLoginOptionPage()
                false
            }
            if (isLoggedIn) {
                val activity = container.requireContext()
                val fragmentManager = container.childFragmentManager

                // Any other flag value yields null, and the ?.show after the when then shows
                // nothing.
                when (whetherHangSeng) {

                    1 -> {
                        TermsDialogFactory.showNoHaseTermsDialog(activity) {
                            val link: Intent? =
                                if (TextUtils.isEmpty(externalLink)) null else
                                    Intent(Intent.ACTION_VIEW, Uri.parse(externalLink))

                            link?.let { intent -> container.startActivity(intent) }
                            it.dismissAllowingStateLoss()
                        }
                    }

                    0 -> {
                        TermsDialogFactory.showHaseTermsDialog(activity) {
                            val link: Intent? =
                                if (TextUtils.isEmpty(externalLink)) null else
                                    Intent(Intent.ACTION_VIEW, Uri.parse(externalLink))

                            link?.let { intent -> container.startActivity(intent) }
                            it.dismissAllowingStateLoss()
                        }
                    }

                    else -> null

                }?.show(fragmentManager)


            }
        }


        /**
         * With a session token, the int link is turned into a GBAMessage type and dispatched
         * through a new MessageCenter for this fragment; when typeOf returns null, nothing
         * happens.
         */
        @JvmStatic
        fun onInternalJumpClicked(container: DiscountInformationFragment, internalLink: Int, v: View) {
            val context = container.requireContext()
            val loginRouter = IntentProxyFactory.createForContext(context, LoginOptionRouter::class.java)
            // Not logged in: open the login flow instead of the jump
            val isLoggedIn = if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                true
            } else {
                loginRouter.openLoginOptionPage()
                false
            }
            if (isLoggedIn) {

                GBAMessage.typeOf(internalLink)?.let {
                    MessageCenter(container).let { center ->
                        center.dispatcher.dispatch(it, true)
                    }
                }

            }

        }
    }

    /**
     * Shows the button for jumpType 1; buttonStyle runs first so the label matches the login state
     * before the click is bound.
     */
    private fun internalJumpThenShowButton(internalLink: Int) {
        buttonStyle()

        requireView().findViewById<Button>(R.id.btn_ViewNow).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.btn_ViewNow)
            .bindClick { v -> onInternalJumpClicked(this, internalLink, v) }
    }

    /**
     * For jumpType 0, the button is removed from the layout with GONE.
     */
    private fun noLinkThenHideButton() {
        requireView()
            .findViewById<Button>(R.id.btn_ViewNow)
            .visibility = View.GONE
    }

    /**
     * Picks the button behaviour by jumpType 0, 1 or 2; any other value leaves the button
     * untouched.
     */
    fun handleBottomButtonStyleAndEvent(response: TailDetailData) {
        when (response.jumpType) {
            0 -> {
                noLinkThenHideButton()
            }

            1 -> {
                internalJumpThenShowButton(response.internalLink)
            }

            2 -> {
                externalLinkThenShowButton(response.whetherHangSeng, response.externalLink)
            }

        }

    }

}
