/*
 * An open AppCompatDialog that wraps each cancel, dismiss and show listener in a weak wrapper
 * before passing it to the superclass, and subclasses inherit this.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDialog

open class WeakListenerDialog(context: Context, theme: Int): AppCompatDialog(context, theme)
{
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?)
    {
        // Callers must keep their own strong reference to the listener, or the callback can
        // silently stop once it is collected.
        super.setOnCancelListener(WeakCancelListener(listener))
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?)
    {
        super.setOnDismissListener(WeakDismissListener(listener))
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?)
    {
        super.setOnShowListener(WeakShowListener(listener))
    }
}
