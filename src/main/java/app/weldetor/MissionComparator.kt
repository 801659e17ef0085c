/*
 * Comparator that orders SCDetailMission entries with non-negative ids before negative ones.
 */
package app.weldetor

import com.zalvolia.retrofit_data.entity.resposne.SCDetailMission

class MissionComparator<T> : Comparator<T> {
    override fun compare(t: T, t2: T): Int {
        // For ids 5 and -1 this compares false with true and returns -1, so 5 sorts first.
        return compareValues((t as SCDetailMission).id < 0, (t2 as SCDetailMission).id < 0)
    }
}
