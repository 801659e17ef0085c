/*
 * Scroll listener that calls updateSelectedYear on the DatePickerComponent whenever its list
 * returns to SCROLL_STATE_IDLE, ignoring the dragging and settling states.
 */
package app.datepicker

import androidx.recyclerview.widget.RecyclerView

import com.zalvolia.health.app.home.mine.profile.date.DatePickerComponent

class DatePickerSettleListener(val component: DatePickerComponent) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            component.updateSelectedYear()
        }
    }
}
