/*
 * Sends the invitation key to the server to be parsed and shows a loading animation while waiting.
 * On success it either queues an upgrade prompt fragment or shows a toast chosen by the result
 * code; on failure it shows a toast chosen by the server error code. The listener stored by
 * setOnDismissListener is called once per response on both paths, so it must be set before the
 * response arrives or nothing is reported.
 */
package app.eid2

import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.common.api.ApiCallbackBuilder
import result.ApiResultMapper
import app.network.ServerErrorException
import app.ui.Toaster
import app.ui.dialog.DialogDisplayable
import com.zalvolia.health.app.eid.upgrade.EidUpgradePromptFragment
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import app.ui.dialog.DialogManager
import com.zalvolia.retrofit_data.entity.request.EidParseReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.hangseng.gbawellness.R
import id.AppApiService
import kotlin.math.ceil
import app.bridge.Y
import org.koin.core.qualifier.named

class EidUpgradeDialog(private val activity: BaseActivity, private val invitationKey: String) :
    DialogDisplayable {

    /**
     * Created on first show and then reused, so the success and failure paths dismiss the same
     * instance.
     */
    private val loadingDialog by lazy { LoadingAnimationDialog(activity) }
    private var callback: ((DialogDisplayable) -> Unit)? = null

    override fun show2() {
        ApiCallbackBuilder {
            loadingDialog.show()
            ApiResultMapper.map(
                di.LazyInject.get(AppApiService::class.java, named(Y.a(3602))).parseEid(EidParseReq(invitationKey)),
                activity
            )
        }
        .apply {
            setOnSuccess { resp ->
                loadingDialog.dismiss()

                val data = resp.data
                if (data != null) {
                    when (data.result) {
                        0 -> {
                            val membershipCode = data.membershipCode
                            // A null or empty membership code leaves result 0 with no prompt and
                            // no message.
                            if (membershipCode?.isEmpty() == false) {
                                val fragment = EidUpgradePromptFragment()
                                fragment.arguments =
                                    bundleOf(Y.a(2124) to membershipCode, Y.a(2033) to data.level)
                                DialogManager(activity).enqueue(
                                    DialogDisplayable.FragmentDisplayable(fragment, activity.supportFragmentManager),
                                    false, "eid"
                                )
                            }
                        }

                        1                                    ->
                            showInvitationMessage(R.string.eid_invitation_key_used)
                        // result 2 shows no message
                        2                                    -> Unit
                        4                                    ->
                            showInvitationMessage(R.string.eid_invitation_key_empty)
                        else                                 ->
                            showInvitationMessage(R.string.eid_invitation_key_invalid)
                    }
                }

                // Reached even when data is null, so the listener is called whatever the response
                // body holds.
                callback?.invoke(this@EidUpgradeDialog)
            }

            setOnFail { e ->
                loadingDialog.dismiss()
                // On this path the listener fires before any error toast is shown.
                callback?.invoke(this@EidUpgradeDialog)

                val exception = e.cause as? ServerErrorException
                // When the cause is not a ServerErrorException the code becomes -999, which
                // matches no branch, so no message is shown.
                val errorCode = exception?.code ?: -999
                when (errorCode) {
                    109003      ->
                        showInvitationMessage(R.string.eid_invitation_key_empty)
                    109008 -> {
                        val resp = (e.cause as? ServerErrorException)?.data as BaseResp?
                        // the message carries the remaining wait time in seconds
                        val validInput = resp?.message?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
                        validInput?.let {
                            // Seconds are rounded up to whole minutes: 125 gives 125/60 = 2.08,
                            // which rounds up to 3, while 120 gives exactly 2.
                            val minutes = ceil(it.toLong() / 60F).toInt()
                            val message =
                                activity.getString(R.string.eid_invitation_key_invalid_thrice, minutes)
                            Toaster.DialogBuilder.makeToast(
                                activity, message, bottomToastStyle = Toaster.bottomToastStyle
                            ).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by the success and failure branches to show a string resource as a bottom-style
     * toast.
     */
    private fun showInvitationMessage(@StringRes message: Int) {
        Toaster.DialogBuilder.makeToast(
            activity, activity.getString(message), bottomToastStyle = Toaster.bottomToastStyle
        ).show()
    }

    override fun setOnDismissListener(listener: (DialogDisplayable) -> Unit) {
        callback = listener
    }
}
