/*
 * Orders PrizeOpportunity items by the boolean taskType != 88. Because false precedes true, type
 * 88 sorts first; all other pairs compare equal.
 */
package app.luckydraw.ui

import com.zalvolia.retrofit_data.entity.resposne.PrizeOpportunity
import java.util.Comparator

// Opportunities with task type 88 are ordered first
class For90PrizeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val op1 = o1 as PrizeOpportunity
        val op2 = o2 as PrizeOpportunity
        return compareValues(op1.taskType != 88, op2.taskType != 88)
    }
}
