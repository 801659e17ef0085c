/*
 * Shows a non-cancellable error dialog built from a CardErrorInfo parcel and an optional icon
 * resource in its arguments. When the info is present, it is handed to contentListener during
 * onCreate and formatted into the content text, and its btn text, if any, relabels the back
 * button. Back clicks go to a ClickDispatcher for this fragment, and onStart sizes the window to
 * the screen width minus 25dp.
 */
package com.zalvolia.health.app.card.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.cardresult.CardErrorInfo
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseDialogFragment
import app.listeners.ClickDispatcher
import app.bridge.NativeUtils
import app.ui2.Utils
import click.click

class CardErrorDialog : BaseDialogFragment() {
  var contentListener: ((CardErrorInfo) -> Unit)? = null
  var backListener: (() -> Unit)? = null

  private val errorInfo: CardErrorInfo? by lazy {
    arguments?.getParcelable(NativeUtils.a(1515))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setCancelable(false)

    // contentListener is read only once, here, so it fires only if it was assigned before onCreate
    // runs.
    errorInfo?.let {
      contentListener?.invoke(it)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(
      com.hangseng.gbawellness.R.layout.fragment_card_error_dialog,
      container,
      false
    )
    arguments?.getInt("image_id")?.let {
      view.findViewById<ImageView>(R.id.iv_icon).setImageResource(it)
    }
    // When the info is null, the layout's default content text stays in place.
    errorInfo?.let { CardErrorInfo.formatWithCode(it, false, 0) }?.let {
      view.findViewById<TextView>(R.id.tv_content).text = it
    }
    errorInfo?.btn?.let {
      view.findViewById<TextView>(R.id.tv_back).text = it
    }
    view.findViewById<TextView>(R.id.tv_back).click(ClickDispatcher(this))
    return view
  }

  override fun onStart() {
    super.onStart()
    dialog?.window?.apply {
      val params = attributes
      params.width = Utils.getScreenWidth(requireContext()) - Utils.dpToPx(requireContext(), 25f)
      attributes = params
    }
  }

  companion object {
    const val defaultValue = 0
  }
}
