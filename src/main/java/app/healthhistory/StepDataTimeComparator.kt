/*
 * Orders StepData by time, newest first, by passing the arguments to compareValues swapped.
 */
package app.healthhistory

import com.zalvolia.retrofit_data.entity.resposne.StepData

/**
 * 按时间倒序排列StepData
 */
class StepDataTimeComparator : Comparator<StepData> {
    override fun compare(o1: StepData, o2: StepData): Int {
        return compareValues(o2.time, o1.time)
    }
}
