/*
 * Forwards onDismiss to a weakly held listener; if the listener was null or has been collected,
 * the dismiss is ignored.
 */
package dialog

import android.content.DialogInterface
import java.lang.ref.WeakReference

class WeakDismissListener(listener: DialogInterface.OnDismissListener?): DialogInterface.OnDismissListener
{
    var listenerRef = WeakReference(listener)

    override fun onDismiss(di: DialogInterface?)
    {
        listenerRef.get()?.onDismiss(di)
    }
}
