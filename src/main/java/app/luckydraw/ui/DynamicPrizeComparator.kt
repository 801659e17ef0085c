/*
 * Sorts PrizeOpportunity items by taskType != 88. That key is false for 88, and false sorts before
 * true; all other pairs tie.
 */
package app.luckydraw.ui

import com.zalvolia.retrofit_data.entity.resposne.PrizeOpportunity
import java.util.Comparator

// Opportunities with task type 88 are ordered first
class DynamicPrizeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val op1 = o1 as PrizeOpportunity
        val op2 = o2 as PrizeOpportunity
        return compareValues(op1.taskType != 88, op2.taskType != 88)
    }
}
