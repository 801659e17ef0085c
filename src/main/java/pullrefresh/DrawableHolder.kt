/*
 * Abstract base that gives subclasses a mutable drawable slot, null until something assigns it.
 */
package pullrefresh

import android.graphics.drawable.Drawable

internal abstract class DrawableHolder {
    var drawable: Drawable? = null
}
