package com.zalvolia.health.app.login.tools

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import app.listener.LogHelper
import app.listeners.SessionManager

/**
 * Launches the login flow and reports through the callback whether the user is
 * logged in afterwards, then removes itself.
 */
class RouteLoginListenableFragment : Fragment() {
    /**
     * Set through setCallback; if still null when the result arrives, nothing is reported.
     */
    private var fn: ((Boolean) -> Unit)? = null

    companion object

    private fun destroyThis() {
        val transaction = parentFragmentManager.beginTransaction()
        transaction.remove(this)
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before the fragment starts, as the Activity Result API requires.
        val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Logged in when a session token is present
            fn?.invoke(!TextUtils.isEmpty(SessionManager.instance.token))
            // The fragment is removed after every result, including a cancelled login.
            destroyThis()
        }
        // Waits until the lifecycle reaches CREATED, then opens the login screen.
        if (savedInstanceState == null) lifecycleScope.launchWhenCreated {
            loginLauncher.launch(Intent(requireContext(), LoginOptionViaActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        val log = LogHelper.newLogAction("test", "tag", "onResume", "msg", "test", "onResume")
        // Debug logging is skipped in the production flavor
        if ("PRO" != "PRO") {
            log.invoke()
        }
    }

    fun setCallback(f: (Boolean) -> Unit) {
        fn = f
    }
}
