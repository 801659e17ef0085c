/*
 * Bottom-sheet dialog that announces points from a promo code. Callers set the amount through
 * showWithPoints. A Lottie animation plays, observed by a PointAnimatorListener that holds this
 * dialog. One button closes the sheet, and the other opens the points record and then closes it.
 */
package com.zalvolia.health.app.promoCode

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import anim.PointAnimatorListener
import com.airbnb.lottie.LottieAnimationView
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.hangseng.gbawellness.R
import click.bindClick
import app.common.api.IntentProxyFactory
import app.luckydraw2.IntegralDetailRoute
import app.bridge.Y

@SuppressLint("RestrictedApi")
class PromoCodeGetPointDialog : BaseBottomSheetDialogFragment() {
    private val viewModel by lazy {
        IntentProxyFactory.createForContext(requireContext(), IntegralDetailRoute::class.java)
    }
    var pendingRefresh = false

    var points = 0
    /**
     * Stores the amount before show, so it is in place before the dialog's view is built.
     */
    fun showWithPoints(manager: FragmentManager, points: Int) {
        this.points = points
        show(manager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the sheet; only the two buttons call dismiss.
        isCancelable = false
        setContentView(R.layout.dialog_promo_code_get_point) {

            requireView().findViewById<TextView>(R.id.btn_cancel).bindClick {
                dismiss()
            }


            requireView().findViewById<LottieAnimationView>(R.id.animationView).apply {
                addAnimatorListener(PointAnimatorListener(this@PromoCodeGetPointDialog))
                // The image folder is set before setAnimation, so images the animation refers to
                // are looked up in that folder.
                setImageAssetsFolder(Y.a(2861))
                setAnimation("animation/jsion/data.json")
            }

            requireView().findViewById<TextView>(R.id.btnViewRecord).bindClick {
                // viewModel is created here on first use from the dialog's context, before dismiss
                // runs.
                viewModel.openIntegralDetail()
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
