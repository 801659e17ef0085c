/*
 * Pairs a context with a callback that receives a boolean and one of the nested debug actions.
 */
package com.zalvolia.health.basic.dialog

import android.content.Context

class DebugActionHandler(val context: Context, val callback: (Boolean, DebugAction) -> Unit) {
    enum class DebugAction {
        DEBUG_MODEL,

        GET_ERROR_DODE,

        STEP,

        UI_DEV,

        BLOCK_SCREEN,
    }


}
