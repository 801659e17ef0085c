/*
 * Shows a non-cancellable confirmation after a card conversion and records a tracking page view,
 * caching a value read from the fragment's arguments first. The confirm button dismisses the
 * dialog and then notifies dismissListener, while the continue button only dismisses it. onDestroy
 * clears a tracking cache entry, and onStart widens the window to almost the full screen width.
 */
package com.zalvolia.health.app.card.conversion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseDialogFragment
import com.zalvolia.health.tealium.TrackManager
import app.bridge.NativeUtils
import app.ui2.HtmlFormatter
import app.ui2.TextViewBinder
import app.ui2.Utils
import click.click

class QuadeDorSuccessDialog : BaseDialogFragment() {
  var dismissListener: (() -> Unit)? = null
  /**
   * Evaluated once, on its first use in onCreate; it yields defaultValue, 0, when the fragment has
   * no arguments bundle.
   */
  private val argumentValue: Int by lazy {
    arguments?.getInt(NativeUtils.a(694)) ?: defaultValue
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setCancelable(false)
    TrackManager.cache(NativeUtils.a(2561), argumentValue.toString())
    TrackManager.instance.trackByName("card-conversion-completed-page")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(
      com.hangseng.gbawellness.R.layout.fragment_card_conversion_success,
      container,
      false
    )
    view.findViewById<TextView>(R.id.tv_title).text =
      getString(com.hangseng.gbawellness.R.string.card_conversion_success_title)

    view.findViewById<TextView>(R.id.tv_confirm).click {
      // The dialog is dismissed before the listener runs, so the callback sees a dialog that is
      // already closing.
      dismiss()
      dismissListener?.invoke()
    }
    val tvContinue = view.findViewById<TextView>(R.id.tv_continue)
    TextViewBinder.applyText(tvContinue, HtmlFormatter.lazyHtml("${tvContinue.text}", null, true))
    view.findViewById<TextView>(R.id.tv_continue).click {
      dismiss()
    }
    return view
  }

  override fun onDestroy() {
    super.onDestroy()
    TrackManager.clear("cash_dollar_value_converted")
  }

  override fun onStart() {
    super.onStart()
    dialog?.window?.apply {
      val params = attributes
      // Leaves 25dp of total margin; on a 1080px-wide screen, if dpToPx scales by a density of 3,
      // that is 1080 - 75 = 1005px.
      params.width = Utils.getScreenWidth(requireContext()) - Utils.dpToPx(requireContext(), 25f)
      attributes = params;
    }
  }

  companion object {
    const val defaultValue = 0
  }
}
