/*
 * Resolves a res/font resource to a Typeface through ResourcesCompat; load and loadFont pass
 * straight to getFont, so all three give the same result.
 */
package app.dispatch

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads the app's fonts from res/font. */
object FontLoader {
    fun getFont(context: Context, fontRes: Int): Typeface? = ResourcesCompat.getFont(context, fontRes)

    fun load(context: Context, fontRes: Int): Typeface? = getFont(context, fontRes)

    fun loadFont(context: Context, fontRes: Int): Typeface? = getFont(context, fontRes)
}
