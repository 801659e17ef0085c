/*
 * Bottom-sheet screen offering two buttons, unbind card and back, with the fragment itself as
 * their click listener. Tapping unbind hides the content, logs a tracking event and asks for
 * confirmation through a non-cancelable prompt. Confirming shows a loading indicator, reads the
 * card data from the message pipeline and sends an unbind request for its card id, with success
 * and result handlers; declining goes back. Listeners are attached in onCreate and the unbind one
 * is detached in onDestroy, while the lazy fields are built on first use.
 */
package com.zalvolia.health.app.card.benefits.fragments

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import com.hangseng.gbawellness.R
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.zalvolia.health.basic.MessagePipeline
import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.retrofit_data.entity.resposne.CardInfoData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.cardbind.CardInfoQuery
import app.cardbind.CardInfoRepositoryImpl
import app.common.api.ApiCallbackBuilder
import app.common.api.ChangeListeners
import com.zalvolia.retrofit_data.entity.resposne.CardUnbindResp
import app.common.api.LoadingController
import app.common.api.ResultCallbackAdapter
import click.bind
import app.dialog.listeners.PromptDialogLauncher

class CardBenefitsFragment : BaseBottomSheetDialogFragment(),
    View.OnClickListener {

    override fun setHeight() {
        dialog?.run {
            findViewById<View>(R.id.design_bottom_sheet).run {
                // Wrapping the sheet's height and forcing the expanded state makes the sheet open
                // fully, sized to its content, rather than partly peeking.
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun createConfirmDialog(callback: (Boolean) -> Unit) {
        PromptDialogLauncher()
            .apply {
                // With cancel disabled, the user must pick one of the two buttons, so the callback
                // always receives an answer.
                dialog.isCancelable = false
                setTitle(getString(R.string.title_dialog_card_unbind))
                // The button set here carries the unbind-confirm label and reports true; the one
                // set through setConfirmButton carries the cancel label, logs the unbind-later
                // event and reports false.
                setCancelButton(getString(R.string.btn_confirm_dialog_card_unbind)) { dialog ->
                    dialog.dismissAllowingStateLoss()
                    callback.invoke(true)
                }
                setConfirmButton(getString(R.string.cancel)) { dialog ->
                    TrackManager.getInstance().trackByName("card_setting_unbind_later")
                    dialog.dismissAllowingStateLoss()
                    callback.invoke(false)
                }
                show(childFragmentManager)
            }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_card_unbind -> {
                // The content stays hidden whichever answer is given; declining then leaves
                // through onBackPressed.
                view?.visibility = View.GONE
                TrackManager.getInstance().trackByName("card_setting_unbind_event")
                createConfirmDialog { confirmed ->
                    if (confirmed) {
                        loadingProgram.show()
                        // The non-null assertion throws if the pipeline has no CardInfoData under
                        // key 1, so the host must supply it before unbind is tapped.
                        val cardInfoData = messagePipeline.getExtra<CardInfoData>(1)!!
                        val repository = model
                        val cardId = cardInfoData.myCard.cardId
                        val callbackBuilder = ChangeListeners<CardUnbindResp>()
                        // Success values go to UnbindSuccessHandler and request events to
                        // UnbindResultHandler, both bound to this fragment.
                        callbackBuilder.setValueCallback(UnbindSuccessHandler(this))
                        callbackBuilder.setEventCallback(UnbindResultHandler(this))
                        val callback = ResultCallbackAdapter(callbackBuilder)
                        // Unbind request for the current card
                        ApiCallbackBuilder(false, CardInfoQuery(repository, cardId), 1).bindCallback(callback)
                    } else {
                        onBackPressed()
                    }
                }
            }

            R.id.btn_back -> {
                onBackPressed()
            }

            else -> {}
        }
    }

    internal val loadingProgram by lazy {
        LoadingController(requireContext(), this)
    }

    private val model by lazy {
        CardInfoRepositoryImpl(this)
    }

    private val messagePipeline by lazy {
        // Built from this fragment and the host's pipeline, which is null when the activity is not
        // a BaseActivity.
        MessagePipeline(
            this,
            (activity as? BaseActivity)?.messagePipeline
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrackManager.getInstance().trackByName("card_setting")
        // The setup lambda receives the inflated root, possibly null, and binds both buttons to
        // this fragment's onClick.
        setContentView(R.layout.fragment_card_benefits) {
            it?.findViewById<AppCompatTextView>(com.zalvolia.health.R.id.btn_card_unbind)
                ?.bind(this@CardBenefitsFragment)
            it?.findViewById<AppCompatTextView>(com.zalvolia.health.R.id.btn_back)
                ?.bind(this@CardBenefitsFragment)
        }
    }

    override fun onDestroy() {
        // Passing null detaches this fragment as the unbind button's listener before destruction.
        view?.findViewById<AppCompatTextView>(com.zalvolia.health.R.id.btn_card_unbind)?.bind(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
