/*
 * Hides the not-authorized error view by setting it to GONE, which also frees its layout space.
 */
package com.zalvolia.health.app.challenge.challengeDetail

import android.view.View
import com.zalvolia.health.R

class NotAuthHideCoroutine(private val activity: ChallengeDetailActivity) {
    fun run(){
        activity.findViewById<View>(R.id.error_NotAuth)
            .visibility = View.GONE
    }

}
