/*
 * Mirror of ShowHomeDialog for signed-out users: it returns early whenever a session token exists.
 * Otherwise, if data is present, it always queues HomePushDialogFragment with the body under
 * "data" and the tag "logout", whatever the type.
 */
package com.zalvolia.health.app.home.home

import android.os.Bundle
import android.text.TextUtils
import com.zalvolia.health.app.home.home.dialog.HomePushDialogFragment
import com.zalvolia.retrofit_data.entity.resposne.NormalHomeDialogResp
import app.ui.dialog.DialogManager
import app.listeners.SessionManager

/**
 * 展示 未登录 首页弹窗
 */

class ShowLogoutDialog(val fragment: HomeFragment) : (NormalHomeDialogResp) -> Unit {
    override fun invoke(it: NormalHomeDialogResp) {
        val body = it.data
        if (body != null) {
            if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                return
            }
            DialogManager(fragment).enqueue(
                HomePushDialogFragment().apply {
                    arguments =
                        Bundle().apply { putParcelable("data", body) }
                }, tag = "logout"
            )
        }
    }
}
