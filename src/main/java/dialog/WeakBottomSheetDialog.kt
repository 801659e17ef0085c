/*
 * A bottom sheet dialog that hands each cancel, dismiss and show listener to the superclass inside
 * a weakly referencing wrapper, so the dialog never keeps a listener alive.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog

class WeakBottomSheetDialog(context: Context, theme: Int): BottomSheetDialog(context, theme)
{
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?)
    {
        // A null listener still installs a wrapper, and that wrapper's callback does nothing.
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
