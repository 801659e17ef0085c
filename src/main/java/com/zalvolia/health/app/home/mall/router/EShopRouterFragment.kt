/*
 * A fragment with no container view that starts a token login as soon as it is attached, passing
 * an optional promo code, and removes itself once the flow ends. TokenLoginPresenter is built from
 * this fragment as view, from EShopRouterInfoSource as model and from a TokenLoginNavigator proxy
 * as router, and it calls back into showLoading, hideLoading, showError and showTAndC. An error,
 * either button of the terms dialog, or a non-OK result for request code 273 ends in
 * finishFragment. A result of RESULT_OK for that code starts the login request again.
 */
package com.zalvolia.health.app.home.mall.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.common.api.showErrorToast
import app.dispatch.FontLoader
import app.mvp.MvpComponent
import app.network.ApiException
import app.tokenlogin.RequestTokenLoginAction
import app.tokenlogin.TokenLoginErrorAction
import app.tokenlogin.TokenLoginNavigator
import app.tokenlogin.TokenLoginPresenter
import app.tokenlogin.TokenLoginSuccessAction
import app.tokenlogin.TokenLoginView
import app.ui2.LocaleManager
import app.ui2.TermsDialogFactory
import app.ui2.TextSpanHelper
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.hangseng.gbawellness.R
import app.bridge.Y
import spans.TypefaceSpan

class EShopRouterFragment : BaseFragment(), TokenLoginView {

    companion object {
        const val TAG = "EShopRouterFragment"

        /**
         * Adds a new instance with container id 0, so it gets no view slot; arguments are set only
         * for a non-empty promo code.
         */
        fun launch(fragmentManager: FragmentManager, promoCode: String?) {
            val fragment = EShopRouterFragment()

            if (!promoCode.isNullOrEmpty()) {
                val bundle = Bundle().apply {
                    putString(Y.a(2276), promoCode)
                }
                fragment.arguments = bundle
            }

            // commitAllowingStateLoss lets launch run even after the host has saved its state, at
            // the cost of the transaction being dropped if that state is restored.
            fragmentManager.beginTransaction()
                .add(0, fragment, "PermissionHelper")
                .commitAllowingStateLoss()
        }

    }

    /**
     * Reads the key that launch writes and yields an empty string when there are no arguments or
     * no value under that key.
     */
    private val promoCode: String by lazy {
        arguments?.getString(Y.a(2276)) ?: ""
    }

    private val model by lazy {
        EShopRouterInfoSource(this)
    }

    private val route: TokenLoginNavigator by lazy {
        IntentProxyFactory.createForFragment<TokenLoginNavigator>(this, TokenLoginNavigator::class.java)
    }

    private val loadingDialog:LoadingAnimationDialog by lazy {
        LoadingAnimationDialog( requireContext())
    }

    /**
     * The first call to loadUrl from onAttach creates this presenter, so the model and route are
     * wired from this fragment before any callback arrives.
     */
    private val presenter: TokenLoginPresenter by lazy {

        TokenLoginPresenter(MvpComponent(this, model, route))
    }

    /**
     * Removal allows state loss, like the add in launch.
     */
    private fun finishFragment() {
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commitAllowingStateLoss()
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    /**
     * Reading presenter and promoCode into locals initializes both lazy values before the request
     * action is built. Success and failure are both routed back through the same presenter.
     */
    private fun loadUrl() {
        val presenter = presenter
        val promoCode = promoCode
        val builder = ApiCallbackBuilder(false, RequestTokenLoginAction(presenter, promoCode))
        builder.onSuccess(TokenLoginSuccessAction(presenter))
        builder.onFail(TokenLoginErrorAction(presenter))
        builder.subscribe()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 273 is handled and every other code is ignored. RESULT_OK retries the
        // login, and any other result code removes the fragment.
        when (requestCode) {
            273 -> {
                if (resultCode == Activity.RESULT_OK) {
                    loadUrl()
                } else {
                    finishFragment()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        loadUrl()
    }

    /**
     * A null exception shows no toast, but the fragment is still removed.
     */
    override fun showError(apiException: ApiException?) {
        apiException?.let { requireContext().showErrorToast(it) }
        finishFragment()
    }

    override fun showTAndC(url: String?) {
        val context = requireContext()
        val title = getString(R.string.qhms_eshop_t_c_title)
        val content = requireContext().getString(R.string.qhms_eshop_t_c_content)
        // The bold span uses flama_medium only in English. Otherwise, or when FontLoader returns
        // null, it falls back to Typeface.DEFAULT_BOLD.
        val message =
            TextSpanHelper.applySpans(content) { arrayOf(
                TypefaceSpan(
                    if (LocaleManager.LocaleAccess.isEnglish()) {
                        requireContext().let {
                            FontLoader.getFont(it, R.font.flama_medium)
                        }
                    } else {
                            null
                        }
                        ?: Typeface.DEFAULT_BOLD
                )
            )}

        val positiveText = getString(R.string.ok)
        val negativeText = getString(R.string.cancel)

        // The left (OK) button dismisses the dialog, opens the shop with the given url and removes
        // this fragment. The right (Cancel) button only dismisses and removes.
        val dialog = TermsDialogFactory.createDialogWithDefaults(
            context = context,
            imageRes = R.drawable.t_c_top_qhms,
            title = title,
            content = message,
            leftBtnText = positiveText,
            rightBtnText = negativeText,
            onLeftBtnClick = {dialog->
                dialog.dismissAllowingStateLoss()
                route.openEShop(url)
                finishFragment()
            },
            onRightBtnClick = {dialog->
                dialog.dismissAllowingStateLoss()
                finishFragment()
            }
        )
        dialog.show(childFragmentManager)
    }

}
