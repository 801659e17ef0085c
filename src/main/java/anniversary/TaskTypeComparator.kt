/*
 * Orders prize opportunities so that task type 88 comes before every other type.
 */
package anniversary

import com.zalvolia.retrofit_data.entity.resposne.PrizeOpportunity
import java.util.Comparator

class TaskTypeComparator<T: PrizeOpportunity> : Comparator<T> {
    // Task type 88 sorts before all others
    override fun compare(o1: T, o2: T): Int {
        // false sorts before true, so a type-88 item against any other gives a negative result;
        // two 88s or two non-88s compare equal.
        return compareValues(o1.taskType != 88, o2.taskType != 88)
    }
}
