/*
 * Exposes a single read-only Intent for implementers to supply.
 */
package app.common.intent

import android.content.Intent

interface IntentProvider {
	val intent: Intent
}
