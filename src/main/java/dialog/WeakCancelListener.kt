/*
 * Forwards onCancel to a weakly held listener; if the listener was null or has been collected, the
 * cancel is ignored.
 */
package dialog

import android.content.DialogInterface
import java.lang.ref.WeakReference

class WeakCancelListener(listener: DialogInterface.OnCancelListener?): DialogInterface.OnCancelListener
{
    var listenerRef = WeakReference(listener)

    override fun onCancel(di: DialogInterface?)
    {
        listenerRef.get()?.onCancel(di)
    }
}
