/*
 * Shows a non-cancelable milestone award dialog with a close icon and a view-detail button. View
 * detail calls openDetail on a lazily created route, which @ClassBinding ties to
 * TierDetailActivity, and then dismisses the dialog. Close only dismisses. onStart sizes the
 * window to the screen width less 30 dp, at full height.
 */
package com.zalvolia.health.app.home.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalvolia.health.R
import com.zalvolia.health.app.tier.detail.TierDetailActivity
import com.zalvolia.health.basic.BaseDialogFragment
import app.ui2.Utils
import app.common.api.IntentProxyFactory
import click.onClick
import annotations.ClassBinding

/**
 * 里程碑胜利
 * */
class MilestoneAwardDialogFragment : BaseDialogFragment() {
  //<editor-fold desc="life cycle">
  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    isTranslucent = true
    this.isCancelable = false
  }
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(com.hangseng.gbawellness.R.layout.fragment_milestone_award_dialog, container, false)

    //<editor-fold desc="buttons">
    view.findViewById<ImageView>(R.id.iv_close).onClick {
      this@MilestoneAwardDialogFragment.dismissAllowingStateLoss()
    }
    view.findViewById<TextView>(R.id.view_detail).onClick {
      // The route is created on first use through IntentProxyFactory with this fragment.
      route.openDetail()
      this@MilestoneAwardDialogFragment.dismissAllowingStateLoss()
    }
    //</editor-fold>

    return view
  }

  override fun onStart() {
    super.onStart()
    val window = dialog?.window
    // Unlike in the home push dialog, the height fills the parent rather than wrapping its
    // content.
    window?.setLayout(
      Utils.getScreenWidth(requireContext()) - Utils.dpToPx(requireContext(), 30f),
      ViewGroup.LayoutParams.MATCH_PARENT
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
  //</editor-fold>

  private val route by lazy { IntentProxyFactory.createForFragment(this, TierDetailRoute::class.java) }

  interface TierDetailRoute {
    @ClassBinding(clazz = TierDetailActivity::class)
    fun openDetail()
  }
}
