/*
 * Holds one SimpleDateFormat, built on first use from a pattern that NativeUtils.getText returns.
 */
package app.listeners

import app.bridge.NativeUtils
import java.text.SimpleDateFormat

object DateFormats {
    val dateFormat by lazy {
        SimpleDateFormat( NativeUtils.getText(255))
    }
}
