/*
 * Holds an Int in a LifecycleData that starts at -1.
 */
package app.common.api

import com.zalvolia.health.tools.LifecycleData
import app.bridge.Y

class IntLifecycleData: LifecycleData<Int>(-1, Y.a(5640)){
    companion object{
        internal const val FLAG_NONE = 0x00
    }
}
