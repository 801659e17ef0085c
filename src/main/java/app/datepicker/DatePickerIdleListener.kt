/*
 * Scroll listener that calls updateSelectedMonth on the DatePickerComponent whenever its list
 * comes to rest in SCROLL_STATE_IDLE.
 */
package app.datepicker

import androidx.recyclerview.widget.RecyclerView

import com.zalvolia.health.app.home.mine.profile.date.DatePickerComponent

class DatePickerIdleListener(val component: DatePickerComponent) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            component.updateSelectedMonth()
        }
    }
}
