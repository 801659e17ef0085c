package app.ui2

import android.view.View
import androidx.appcompat.widget.Toolbar

/**
 * Casts the view that source returns to a Toolbar, for use with lazy.
 */
class ToolbarProvider(private val source: () -> View?) : () -> Toolbar {
    override fun invoke(): Toolbar = source() as Toolbar
}
