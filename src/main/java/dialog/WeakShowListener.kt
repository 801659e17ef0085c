/*
 * Forwards onShow to a weakly held listener; if the listener was null or has been collected, the
 * show is ignored.
 */
package dialog

import android.content.DialogInterface
import java.lang.ref.WeakReference

class WeakShowListener(listener: DialogInterface.OnShowListener?): DialogInterface.OnShowListener
{
    var listenerRef = WeakReference(listener)

    override fun onShow(di: DialogInterface?)
    {
        listenerRef.get()?.onShow(di)
    }
}
