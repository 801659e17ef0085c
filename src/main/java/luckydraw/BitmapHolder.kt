/*
 * A mutable box around one Bitmap, so the bitmap can be replaced in place.
 */
package luckydraw

import android.graphics.Bitmap

data class BitmapHolder(var bitmap: Bitmap)
