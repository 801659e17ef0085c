/*
 * Process-wide mutable holder for one cached reflective Field and an on/off flag.
 */
package app.ui2

import java.lang.reflect.Field

object FieldHolder {
    @JvmField
    var cachedField: Field? = null
    @JvmField
    var enabled: Boolean = true
}
