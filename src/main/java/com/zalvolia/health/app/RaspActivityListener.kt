/*
 * On every activity resume, checks the callback type recorded in RaspState and, for certain types,
 * opens RASPCallbackTypeErrorDialog with the type's name as the "type" extra. The dialog itself is
 * skipped, so resuming it does not launch another copy.
 */
package com.zalvolia.health.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.listeners.ActivityTracker
import rasp.RaspState

/**
 * 对所有界面都生效
 */
class RaspActivityListener : ActivityTracker() {
    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)

        val typeOfExceptionsThatHaveOccurred = RaspState.typeOfExceptionsThatHaveOccurred
        Log.d(
            "RASPListener--->>>",
            "typeOfExceptionsThatHaveOccurred: $typeOfExceptionsThatHaveOccurred"
        )
        // Null means no type has been recorded, so nothing is shown.
        if (typeOfExceptionsThatHaveOccurred == null) {
            return
        }

        if (activity is RASPCallbackTypeErrorDialog) {
            return
        }

        // 仅这些回调类型弹出错误提示页
        when (typeOfExceptionsThatHaveOccurred.ordinal) {
            // The match is on ordinal, so reordering the enum's entries changes which types show
            // the dialog.
            1, 2, 4, 7, 8 -> {
                val intent = Intent(activity, RASPCallbackTypeErrorDialog::class.java)
                intent.putExtra("type", typeOfExceptionsThatHaveOccurred.toString())
                activity.startActivity(intent)
            }

            else -> {

            }
        }
    }


    /**
     * Only delegates to the parent tracker.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
    }

}
