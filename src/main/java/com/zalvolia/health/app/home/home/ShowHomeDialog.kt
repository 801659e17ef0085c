/*
 * Turns a home dialog response into a queued dialog, but only when data is present and the session
 * token is non-empty. Type 1 queues HomePushDialogFragment with the body passed as the "data"
 * argument. Type 2 queues MilestoneAwardDialogFragment with no arguments. Any other type queues
 * nothing. Each call creates a new DialogManager for the fragment.
 */
package com.zalvolia.health.app.home.home

import android.os.Bundle
import android.text.TextUtils
import com.zalvolia.health.app.home.home.dialog.HomePushDialogFragment
import com.zalvolia.health.app.home.home.dialog.MilestoneAwardDialogFragment
import com.zalvolia.retrofit_data.entity.resposne.NormalHomeDialogResp
import app.ui.dialog.DialogManager
import app.listeners.SessionManager

/**
 * 展示 首页弹窗
 */

class ShowHomeDialog(val fragment: HomeFragment) : (NormalHomeDialogResp) -> Unit {
    override fun invoke(it: NormalHomeDialogResp) {
        val body = it.data
        if (body != null) {
            if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                when (body.type) {
                    1 -> {
                        DialogManager(fragment).enqueue(
                            HomePushDialogFragment().apply {
                                arguments =
                                    Bundle().apply { putParcelable("data", body) }
                            })
                    }
                    2 -> {
                        DialogManager(fragment).enqueue(MilestoneAwardDialogFragment())
                    }
                }
            }
        }
    }
}
