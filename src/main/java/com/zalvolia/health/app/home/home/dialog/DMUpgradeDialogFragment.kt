/*
 * Shows a bottom sheet that asks the user about DM consent and sends the choice to the server.
 * checkStatus decides whether to show the sheet. It fetches the status and shows the sheet in the
 * fragment's child manager only when a popup is wanted and the status is not yet set. Inside the
 * sheet, the text gets clickable spans from SpanFactory. Each button calls setting, and on success
 * setting marks RDPLoader online and dismisses the sheet.
 */
package com.zalvolia.health.app.home.home.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.rdp.util.DmStatusGetter
import com.zalvolia.health.rdp.util.RDPLoader
import com.zalvolia.health.thirdParty.CallMeHearActivity
import com.zalvolia.retrofit_data.entity.request.DmConsentStatusReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import app.network.ApiException
import app.common.api.ApiCallbackBuilder
import app.common.api.showErrorToast
import di.LazyInject
import id.AppApiService
import result.mapResult
import app.ui2.TextSpanHelper
import click.onClick
import kotlinx.coroutines.launch

class DMUpgradeDialogFragment : BaseBottomSheetDialogFragment() {

  /**
   * Prepares the consent request tagged with the POPUP location. On success it sets RDPLoader
   * online before running onComplete, and on failure it shows an error toast.
   */
  fun setting(status: Int, consent: Boolean, onComplete: () -> Unit) {
    val activity = requireActivity()
    // The toast runs in the activity's lifecycleScope, which is cancelled when the activity is
    // destroyed.
    val onFail: (ApiException) -> Unit = { error ->
      activity.lifecycleScope.launch {
        showErrorToast(activity, error)
      }
    }
    val builder = ApiCallbackBuilder<BaseResp> {
      mapResult(
        LazyInject.get(AppApiService::class.java)
          .switchDmConsent(DmConsentStatusReq(status, consent).setLocation(DmConsentStatusReq.LocationType.POPUP)),
        activity
      )
    }
    builder.setOnSuccess {
      RDPLoader.setOnline(true)
      onComplete()
    }
    builder.setOnFail { onFail(it) }
  }

  //<editor-fold desc="life cycle">
  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    // The sheet is non-cancelable, so back presses and outside taps do nothing; only a successful
    // button request dismisses it.
    isCancelable = false
    setContentView(com.hangseng.gbawellness.R.layout.fragment_dm_upgrade_dialog) { view ->
      view ?: return@setContentView
      // This is needed for the ClickableSpans in the text to receive taps.
      view.findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
      view.findViewById<TextView>(R.id.tv_content).text = TextSpanHelper.applySpans(
        getString(com.hangseng.gbawellness.R.string.content_dialog_dm_upgrade),
        spanFactory = SpanFactory(this)
      )
      view.findViewById<TextView>(R.id.btn_confirm).onClick {
        // Confirm sends status 0 with consent true, while cancel sends status 1 with consent
        // false.
        setting(0, true) {
          dismissAllowingStateLoss()
        }
      }
      view.findViewById<TextView>(R.id.btn_cancel).onClick {
        setting(1, false) {
          dismissAllowingStateLoss()
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
  //</editor-fold>

  companion object {
    fun checkStatus(fragment: BaseFragment) {
      // A set handled flag skips this check once and is then cleared, so the next call checks
      // again.
      if (CallMeHearActivity.handled) {
        CallMeHearActivity.handled = false
      } else {
        DmStatusGetter.getStatus(fragment) { exception, data ->
          if (exception == null && data?.popup == true && !data.isSet()) {
            val dialog = DMUpgradeDialogFragment()
            dialog.show(fragment.childFragmentManager, null)
          }
        }
      }
    }
  }
}
