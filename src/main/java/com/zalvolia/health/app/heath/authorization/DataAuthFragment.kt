/*
 * Shows a dialog that cannot be cancelled. Its description carries bold and clickable policy
 * spans, and two buttons either start the authorization request through AuthPresenter or decline
 * it. The outcome goes out through fn: declining passes false, while a failed request or a success
 * popup passes true, and each of these paths dismisses the dialog. The presenter calls back into
 * showLoading, hideLoading, onFail and receiveSuccess. An EntranceData observer also closes the
 * dialog when it emits false.
 */
package com.zalvolia.health.app.heath.authorization

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import click.bindClick
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseDialogFragment
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import app.dataauth.AuthPresenter
import app.dataauth.AuthLoader
import app.dataauth.AuthView
import app.common.api.EntranceData
import app.network.ApiException
import app.policy.PolicyNavigator
import app.reward.IntegralPopup
import spans.TypefaceSpan
import spans.UnderlineClickableSpan
import app.ui2.LocaleManager
import app.ui2.TextSpanHelper
import app.ui2.Utils

class DataAuthFragment : BaseDialogFragment(), AuthView {

    internal val policyRouter by lazy {
        PolicyNavigator(requireContext())
    }

    private val model by lazy {
        DataAuthRequestSource(this)
    }

    private val loadingDialog by lazy {
        LoadingAnimationDialog(requireContext())
    }

    private val presenter: AuthLoader by lazy {
        AuthPresenter(this, model)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The fragment and the dialog built below are both made non-cancellable, so back presses
        // and outside touches cannot close it without going through one of the paths that call fn.
        setCancelable(false)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        return super.onCreateDialog(bundle).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(com.hangseng.gbawellness.R.layout.view_data_auth, parent, false)

        view.findViewById<TextView>(R.id.tv_subtitle).text =
            TextSpanHelper.applySpans(getString(com.hangseng.gbawellness.R.string.health_authorization_subtitle)) { _ ->
                arrayOf<Any>(ForegroundColorSpan(ContextCompat.getColor(view.context, com.hangseng.gbawellness.R.color.default_green)))
            }

        view.findViewById<TextView>(R.id.tv_desc).apply {
            // spans for the highlighted parts of the description, chosen by their index
            text = TextSpanHelper.applySpans(context.getString(com.hangseng.gbawellness.R.string.heath_authorization_desc)) { index ->
                when (index) {
                    // Span indexes 0 and 1 get a bold face. Indexes 2 and 4 get links that run the
                    // accept lambda, and 3 and 5 get links that run the decline lambda. Any other
                    // index gets no span.
                    0, 1 -> {
                        // custom bold font, falling back to the system bold typeface
                        val typeface = (if (LocaleManager.isEnglish()) {
                            ResourcesCompat.getFont(context, com.hangseng.gbawellness.R.font.flama_medium)
                        } else {
                            Typeface.DEFAULT_BOLD
                        }) ?: Typeface.DEFAULT_BOLD
                        arrayOf<Any>(TypefaceSpan(typeface))
                    }
                    2, 4 -> arrayOf<Any>(UnderlineSpan(), UnderlineClickableSpan(OnPolicyAcceptLambda(this@DataAuthFragment)))
                    3, 5 -> arrayOf<Any>(UnderlineSpan(), UnderlineClickableSpan(OnPolicyDeclineLambda(this@DataAuthFragment)))
                    else -> arrayOf<Any>()
                }
            }

            // Without this movement method, the clickable spans at indexes 2 to 5 would not react
            // to taps.
            movementMethod = LinkMovementMethod.getInstance() // 添加触摸事件
        }

        val txtDesc = getString(com.hangseng.gbawellness.R.string.refuse_authorization)
        val ss = SpannableStringBuilder(txtDesc)
        // The underline spans the whole refuse text, from 0 to its length.
        ss.setSpan(UnderlineSpan(), 0, txtDesc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        view.findViewById<TextView>(R.id.tv_refuse).text = ss

        view.findViewById<TextView>(R.id.tv_authorize).visibility = View.VISIBLE

        view.findViewById<TextView>(R.id.tv_authorize).run {
            bindClick {
                // The result of loadAuth comes back later through the AuthView callbacks below.
                presenter.loadAuth()
            }
        }
        view.findViewById<TextView>(R.id.tv_refuse).run {
            bindClick {
                // Declining reports false before dismissing.
                fn?.invoke(false)
                dismissAllowingStateLoss()
            }
        }

        return view
    }


    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes = attributes.also {
                // Width is the screen width minus 25dp, for example 1080px minus 75px at 3x
                // density gives 1005px. This runs in onStart because the dialog's window exists by
                // then.
                it.width = Utils.getScreenWidth(requireContext()) - Utils.dpToPx(context, 25f)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer follows this fragment's lifecycle. A false emission closes the dialog
        // without calling fn.
        EntranceData.create(false).observeEntrance(this) { data ->
            if (data == false) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun onFail(ex: ApiException) {
        fn?.invoke(true)
        dismissAllowingStateLoss()
    }

    override fun receiveSuccess() {
        // The dialog is dismissed first, and fn gets true only once the popup has actually been
        // shown.
        dismissAllowingStateLoss()

        IntegralPopup(requireActivity()).apply {
            runWhenShown {
                fn?.invoke(true)
            }
            show()
        }
    }

    /**
     * The owner sets this callback. If it stays null, every outcome is silently dropped.
     */
    var fn: ((Boolean) -> Unit)? = null
}
