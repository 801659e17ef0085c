/*
 * A headless fragment that works out whether health data authorization is granted and reports it
 * through callback. When the activity is created it reads a boolean from region-scoped
 * preferences; if it is set and clearAuthState was not called, it reports true and removes itself.
 * Otherwise it starts a status request through StatusPresenter, backed by AuthRequestSource, and
 * this fragment acts as the presenter's StatusView. onReceiveStatus queues a DataAuthLauncher
 * dialog in the activity's DialogQueue, and the dialog's result finishes the flow. callback and
 * clearAuthState must be set before onActivityCreated runs.
 */
package com.zalvolia.health.app.heath.authorization

import app.listeners.SessionManager
import app.listeners.PrefsReader.readBoolean
import android.content.Context
import android.os.Bundle
import android.os.Message
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.dataauth.StatusPresenter
import app.dataauth.DataAuthLauncher
import app.dataauth.ErrorStatusHandler
import app.dataauth.LoadRequestInvoker
import app.dataauth.SuccessHandler
import app.dataauth.StatusView
import com.zalvolia.health.app.MainApplication
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.tools.dialog.DialogQueue
import app.bridge.Y
import app.common.api.ApiCallbackBuilder
import app.ui2.EditablePreferences

class AuthManagerFragment : Fragment(), StatusView {

    /**
     * The preferences name includes the current session region, so the stored flag is kept per
     * region; isAuthorized builds the same name.
     */
    private val spPut by lazy { EditablePreferences(requireContext(), "app-user-sp-${SessionManager.instance.region}") }
    private val loading by lazy { LoadingAnimationDialog(requireContext()) }
    /**
     * The model receives this fragment so that its request is bound to this fragment's lifecycle.
     */
    private val model by lazy { AuthRequestSource(this) }

    private val presenter by lazy { StatusPresenter(this, model) }

    /**
     * Receives whether the health data authorization was granted
     */
    var callback: ((isSigned: Boolean) -> Unit)? = null

    /**
     * When set, the stored authorization is ignored and the status is queried again
     */
    private var isClearAuthState = false

    /**
     * Called after callback in both outcomes, so the fragment does not stay attached once it has
     * reported.
     */
    private fun destroyThis() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    /**
     * Writes SP_KEY as true, then posts a message with what = 5 to MainApplication; if the
     * application context is not a MainApplication, only the flag is written.
     */
    private fun setAuth() {
        spPut.edit {
            putBoolean(SP_KEY, true)
            apply()
        }
        (context?.applicationContext as? MainApplication)?.let { application ->
            val message = Message.obtain()
            message.what = 5
            application.postMessage(message)
        }
    }

    /**
     * Takes effect only if called before onActivityCreated, because that is the only place the
     * flag is read.
     */
    fun clearAuthState() {
        isClearAuthState = true
    }

    override fun hideLoading() {
        loading.dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If already authorized, the callback is executed directly
        if (spPut.read { readBoolean(it, Y.a(4033), SP_KEY, false) } && !isClearAuthState) {
            callback?.invoke(true)
            destroyThis()
        } else {
            // Not authorized yet: query the status from the server
            val presenter = presenter
            // The success and failure handlers both wrap the same presenter; subscribe() starts
            // the request.
            ApiCallbackBuilder(false, LoadRequestInvoker(presenter)).apply {
                onSuccess(SuccessHandler(presenter))
                onFail(ErrorStatusHandler(presenter))
                subscribe()
            }
        }
    }

    /**
     * isSigned is not read here; the dialog's own isAuth result decides what is stored and
     * reported.
     */
    override fun onReceiveStatus(isSigned: Boolean) {
        val activity = requireActivity()
        // On true, isAuth persists the flag; in either case what = 18 is posted, callback receives
        // isAuth, and the fragment removes itself.
        val popUI = DataAuthLauncher(requireActivity().supportFragmentManager) { isAuth ->
            if (isAuth) {
                setAuth()
            }
            (context?.applicationContext as? MainApplication)?.let { application ->
                val message = Message.obtain()
                message.what = 18
                application.postMessage(message)
            }
            callback?.invoke(isAuth)
            destroyThis()
        }
        // Show the authorization dialog through the activity's dialog queue
        if (activity.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            // There is one queue per activity, kept in a shared map; the first dialog creates the
            // queue and registers an ON_DESTROY observer that drops the map entry.
            var queue = DialogQueue.queues[activity]
            if (queue == null) {
                queue = DialogQueue()
                activity.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            DialogQueue.queues.remove(activity)
                        }
                    }
                })
                DialogQueue.queues[activity] = queue
            }
            // The observer, tagged "data_auth", is added both to the activity lifecycle and to the
            // queue before showNext is asked to display the next pending dialog.
            val observer = queue.DialogAttachmentObserver(popUI, activity, "data_auth")
            activity.lifecycle.addObserver(observer)
            queue.observers.add(observer)
            queue.showNext()
        }
    }

    override fun showLoading() {
        loading.show()
    }

    companion object {
        const val SP_KEY = "heath_data_auth"

        /**
         * Whether the health data authorization has been granted
         *
         * @param context Context
         * @return true if authorized
         */
        fun isAuthorized(context: Context): Boolean {
            // Uses the same region-scoped file and key as spPut, so it reflects what setAuth
            // writes.
            return EditablePreferences(context, "app-user-sp-${SessionManager.instance.region}")
                    .read { readBoolean(it, Y.a(845), SP_KEY, false) }
        }
    }
}
