/*
 * A stateless Intent callback with one shared instance; it only adds flags and keeps any that are
 * already set.
 */
package app.quadedor.ui

import android.content.Intent

class IntentFlagsSetter : (Intent) -> Unit {

  override fun invoke(i: Intent) {
    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
    i.addFlags(335544320)
  }

  companion object {
    @JvmField
    val instance = IntentFlagsSetter()
  }
}
