/*
 * Gives the app's fragments a deferred content setup. A subclass calls setContentView in onCreate
 * to store a layout id or a ready view plus a block. onCreateView then inflates or returns that
 * view, and onViewCreated runs the block on it. The class also forwards activity results to a
 * registered callback, toggles the host window's secure flag, and relays messages through the
 * application.
 */
package com.zalvolia.health.basic

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zalvolia.health.extension.activityResultCallback
import com.zalvolia.health.app.MainApplication

/**
 * Base of the app's fragments. A subclass names its content in onCreate with setContentView; the
 * block runs once the view exists. Messages go through the application's message hub.
 */
open class BaseFragment : Fragment() {
    /**
     * 0 means no layout is set, so onCreateView falls back to Fragment's default, which gives no
     * view.
     */
    private var contentLayoutId = 0
    private var contentView: View? = null
    private var onContentCreated: ((View) -> Unit)? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The callback runs after super, so one set through onActivityResultForThirdParty receives
        // every result. When none is set, nothing more happens.
        activityResultCallback?.invoke(requestCode, resultCode, data)
    }

    /** Marks the host activity's window secure (no screenshots or recording) or clears the mark. */
    fun setSecure(secure: Boolean) {
        val window = activity?.window ?: return
        if (secure) {
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    fun setContentView(layoutId: Int, onCreated: (View) -> Unit) {
        contentLayoutId = layoutId
        onContentCreated = onCreated
    }

    /**
     * A view set here takes precedence over any layout id and is returned on every onCreateView.
     * The block is wrapped so that it runs with the view as its receiver.
     */
    fun <V : View> setContentView(view: V, onCreated: V.() -> Unit) {
        contentView = view
        @Suppress("UNCHECKED_CAST")
        onContentCreated = { (it as V).onCreated() }
    }

    fun observe(observer: (m: Message, lastMessage: Message) -> Unit) {
        (context?.applicationContext as? MainApplication)?.bindObserver(this, observer)
    }

    fun sendMessage(message: Message) {
        (context?.applicationContext as? MainApplication)?.postMessage(message)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is detached from its old parent first because a view can have only one parent.
        // Adding it while still attached would throw.
        contentView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            return it
        }
        return if (contentLayoutId != 0) inflater.inflate(contentLayoutId, container, false)
        else super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs every time a view is created, so the stored block must tolerate running more
        // than once.
        onContentCreated?.invoke(view)
    }
}
