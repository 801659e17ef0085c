/*
 * An intent mutator that replaces all of an intent's existing flags with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.zalvolia.health.app.challenge

import android.content.Intent

object ClearTopIntentSetter : (Intent) -> Unit {
  override fun invoke(intent: Intent) {
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
  }
}
