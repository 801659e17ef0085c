/*
 * Hosts LoginComponent in a bottom sheet and sets the secure flag from a stored preference. It
 * dismisses itself once the entrance observer reports true, and opens the register sheet
 * immediately when the activity intent carries toRegistered=true.
 */
package com.zalvolia.health.app.login.cam10

import android.annotation.SuppressLint
import android.os.Bundle
import com.zalvolia.health.app.login.registerPwd.RegisterAndPwdFragment
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import app.ui2.BlockScreenDisableReader
import app.ui2.EditablePreferences
import app.common.api.EntranceData

class LoginFragment : BaseBottomSheetDialogFragment() {

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreate(savedInstanceState: Bundle?) {
        val context = requireContext()
        // Secure is the inverse of the stored flag, and it is assigned before super.onCreate runs.
        secure = !EditablePreferences(context, "event-back-door").read(BlockScreenDisableReader)
        super.onCreate(savedInstanceState)
        val loginComponent = LoginComponent(this.context!!, null)
        // Set before any login or loading call, since the component dereferences it.
        loginComponent.lifecycleOwner = this
        setContentView(loginComponent)
        EntranceData.FACTORY.create(false).observeEntrance(this) {
            if (it == true) {
                dismissAllowingStateLoss()
            }
        }
        // A missing extra reads as false, and the !! throws only when there is no activity.
        val toRegistered = activity?.intent?.getBooleanExtra("toRegistered", false)!!
        if (toRegistered) {
            activity?.supportFragmentManager?.let {
                RegisterAndPwdFragment().show(it, "register")
            }
        }
    }
}
