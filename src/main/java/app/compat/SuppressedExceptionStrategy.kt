/*
 * Attaches a suppressed exception to a primary one. It uses Throwable.addSuppressed when the
 * detected SDK level is 19 or higher, or when the level is unknown, and otherwise falls back to
 * the superclass.
 */
package app.compat

import app.bridge.NativeUtils

open class SuppressedExceptionStrategy : pk.a_2() {
    override fun a(exception: Throwable, suppressed: Throwable) {
        val sdkInt = SdkVersion.sdkInt
        if (sdkInt == null || sdkInt >= 19) {
            exception.addSuppressed(suppressed)
        } else {
            super.a(exception, suppressed)
        }
    }

    object SdkVersion {
        @JvmField
        val sdkInt: Int? = run {
            // Reads the static SDK_INT field reflectively. Any failure, a non-Int value or a value
            // of 0 or less yields null.
            try {
                Class.forName(NativeUtils.decryptString(5551)).getField("SDK_INT").get(null) as? Int
            } catch (e: Throwable) {
                null
            }
        }?.takeIf { it > 0 }
    }
}
