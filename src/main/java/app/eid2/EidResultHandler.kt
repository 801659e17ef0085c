/*
 * When a session token exists, this resets the shared EidStorage state and drains its linked chain
 * of pooled instances. It then turns the numeric result into an upgrade dialog or a toast. Without
 * a token, it opens the login option screen instead. Because the class implements the function
 * type, an instance can be passed wherever a (String?, Int) callback is expected.
 */
package app.eid2

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.listeners.SessionManager
import app.ui.Toaster
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.eid.EidStorage
import app.ui.dialog.DialogManager
import com.hangseng.gbawellness.R

class EidResultHandler(private val activity: BaseActivity) : (String?, Int) -> Unit {
    override fun invoke(invitationKey: String?, result: Int) {
        if (!TextUtils.isEmpty(SessionManager.instance.token)) {
            EidStorage.eidTemporaryStorage = null
            EidStorage.sequence = 0
            // release every pooled instance
            while (true) {
                // Each pass takes the current head and stops once it is null; next is read before
                // release so the walk never touches a node after releasing it.
                val head = EidStorage.head ?: break
                val next = head.next
                head.release()
                EidStorage.head = next
            }
            // Results other than 0 to 3 fall through with no message, and result 0 with a null or
            // empty key also shows nothing.
            when (result) {
                0      ->
                    if (invitationKey?.isNotEmpty() == true) {
                        DialogManager(activity).enqueue(
                            EidUpgradeDialog(activity, invitationKey), false, "eid"
                        )
                    }

                3        ->
                    Toaster.DialogBuilder.makeToast(
                        activity, activity.getString(R.string.eid_invitation_key_empty),
                        bottomToastStyle = Toaster.bottomToastStyle
                    ).show()
                2      ->
                    Toaster.DialogBuilder.makeToast(
                        activity, activity.getString(R.string.eid_invitation_key_invalid),
                        bottomToastStyle = Toaster.bottomToastStyle
                    ).show()
                1         ->
                    Toaster.DialogBuilder.makeToast(
                        activity, activity.getString(R.string.eid_invitation_key_used),
                        bottomToastStyle = Toaster.bottomToastStyle
                    ).show()
            }
        } else {
            activity.lifecycleScope.launchWhenCreated {
                EidUpgradeStartCoroutine(activity).invoke()
            }
        }
    }
}
