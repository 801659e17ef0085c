package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Loads a drawable resource with the context's theme. */
object ResourceIconLoader {
    fun loadDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)
}
