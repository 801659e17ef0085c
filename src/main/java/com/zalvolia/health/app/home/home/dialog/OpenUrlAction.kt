/*
 * Prompt action that opens the url in a viewing app from the upgrade fragment and then dismisses
 * the prompt.
 */
package com.zalvolia.health.app.home.home.dialog

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.zalvolia.health.basic.dialog.PromptDialogFragment

class OpenUrlAction(
  private val fragment: DMUpgradeDialogFragment,
  val url: String
) : (PromptDialogFragment) -> Unit {

  override fun invoke(dialog: PromptDialogFragment) {
    val intent = if (TextUtils.isEmpty(url)) {
      null
    } else {
      val uri = Uri.parse(url)
      Intent(Intent.ACTION_VIEW, uri)
    }
    // An empty url launches nothing, but the prompt is still dismissed.
    if (intent != null) {
      fragment.startActivity(intent)
    }
    dialog.dismissAllowingStateLoss()
  }
}
