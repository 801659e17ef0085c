/*
 * Logging helpers that stay silent in PRO builds and write to Logcat otherwise.
 */
package app.ui2

import android.util.Log
import com.hangseng.gbawellness.BuildConfig

object DebugLog {
    fun runIfNotPro(block: () -> Unit){
        // Only the exact PRO build type suppresses the block.
        if(BuildConfig.BUILD_TYPE != "PRO"){
            block()
        }
    }

    fun info(tag: String?, msg: Any){
        runIfNotPro {
            Log.i(tag, msg.toString())
        }
    }

    fun debug(tag: String?, msg: Any){
        runIfNotPro {
            Log.d(tag, msg.toString())
        }
    }
}
