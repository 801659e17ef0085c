/*
 * Shows a date picker as a full-width bottom dialog and passes the confirmed date to a callback in
 * seconds. onCreateView builds the picker from the starting millisecond time and closes the dialog
 * on both cancel and confirm. onStart then styles the window. onDestroy drops the callback, so a
 * confirm that arrives later reaches no one.
 */
package com.zalvolia.health.app.card.benefits.fragments

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.zalvolia.health.app.home.mine.profile.date.DatePickerComponent
import com.zalvolia.health.basic.BaseDialogFragment
import com.hangseng.gbawellness.R
import app.ui2.ScreenUtils
import java.util.Calendar

class DatePickerSelectDialogFragment(val timeInMillis: Long, mOnDataChangedListener: (Long) -> Unit) :
    BaseDialogFragment() {
    /**
     * Kept nullable so onDestroy can release the caller's lambda; the safe call on confirm then
     * skips it.
     */
    private var mOnDataChangedListener: ((Long) -> Unit)? = mOnDataChangedListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // The picker receives the start time as a decimal string of milliseconds, for example
        // 1700000000000 becomes "1700000000000".
        return DatePickerComponent(
            context,
            timeInMillis.toString(),
            Calendar.getInstance().get(Calendar.YEAR),
            25
        ).apply {
            setLifecycleOwner(this@DatePickerSelectDialogFragment)
            onCancel = {
                dismissAllowingStateLoss()
            }
            // Integer division truncates to whole seconds, so 1700000000999 ms is reported as
            // 1700000000. Dismissing with state loss allowed avoids an exception if the state has
            // already been saved.
            onDateConfirm = { dateTime: Calendar, _: String ->
                val time = dateTime.timeInMillis / 1000
                mOnDataChangedListener?.invoke(time)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mOnDataChangedListener = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // FLAG_SECURE blocks screenshots of the picker window and keeps it off non-secure
        // displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM
        val context = requireContext()
        val width = ScreenUtils.getScreenWidth(context)

        // 宽度铺满屏幕，高度保持不变
        window.setLayout(width, layoutParams.height)
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.half_transparent)))
        window.setWindowAnimations(R.style.DialogUpAnim)
    }

    companion object
}
