/*
 * Hosts the login flow. onCreate runs loginCoroutine on a background dispatcher with two
 * callbacks: one closes the screen, and the other shows LoginFragment as a sheet on the UI thread.
 * The screen also closes when the entrance data reports true or when the login sheet detaches. If
 * the sheet has to be shown after instance state is saved, a pending flag defers it until
 * onPostResume.
 */
package com.zalvolia.health.app.agreement.tc

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalvolia.health.app.login.cam10.LoginFragment
import com.zalvolia.health.basic.BaseActivity
import app.common.api.EntranceData
import app.common.api.IntentProxyFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.login.loginCoroutine
import app.login2.Navigator
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui2.BlockScreenDisableReader
import app.ui2.EditablePreferences

class LoginActivity : BaseActivity()  {
    private var loginJob: Job? = null
    private var loginPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // secure is the opposite of the BlockScreenDisableReader value in the event-back-door
        // preferences, and it is assigned before super.onCreate runs.
        secure = !EditablePreferences(this, "event-back-door").read(BlockScreenDisableReader)

        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<ViewDataBinding>(this, com.hangseng.gbawellness.R.layout.activity_t_c)


        EntranceData.getInstance(false).observeEntrance(this) {
            if (it == true) {
                finish()
            }
        }
        val navigator: Navigator = IntentProxyFactory.createForActivity(this, Navigator::class.java)
                val setResultCallback: () -> Unit =  {
                    runOnUiThread {

                        finish()
                    }
                }
                // No stored session: the phone/WeChat login sheet comes next.
                val moveToNextCallback: () -> Unit = {
                    runOnUiThread {
                        // A callback that arrives after the activity is finishing or destroyed is
                        // dropped.
                        if (!isFinishing && !isDestroyed) {
                            if (supportFragmentManager.isStateSaved) {
                                // Showing a dialog fragment after state is saved would throw, so
                                // the request is recorded and replayed by onPostResume.
                                loginPending = true
                            } else {
                                LoginFragment().show(supportFragmentManager, "login")
                            }
                        }
                    }
                }

                // GlobalScope is not tied to this activity, so the job is cancelled in onDestroy.
                loginJob = GlobalScope.launch(
                    Dispatchers.Default,
                    block = { loginCoroutine(this@LoginActivity, moveToNextCallback, setResultCallback) }
                )

    }

    override fun onPostResume() {
        super.onPostResume()
        if (loginPending) {
            loginPending = false
            LoginFragment().show(supportFragmentManager, "login")
        }
    }

    override fun onDestroy() {
        loginJob?.cancel()
        super.onDestroy()
    }

    override fun onFragmentAttached(fragment: Fragment) {

    }

    override fun onFragmentDetached(fragment: Fragment) {
        // Only the login sheet's detachment ends the activity; other fragments are ignored.
        if (fragment is LoginFragment) {
            finish()
        }
    }

    companion object {
        const val DEFAULT_ACTION : Int = ( 0 )
    }
}
