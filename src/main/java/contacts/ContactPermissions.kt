package contacts

import android.Manifest

/**
 * What finding friends among the phone's contacts asks for.
 */
object ContactPermissions {
    val permissions = arrayOf(Manifest.permission.READ_CONTACTS)
}
