package com.zalvolia.health.basic.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zalvolia.health.app.MainApplication
import app.common.intent.IntentProvider
import app.melrilix.MelriLixSettings
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

/**
 * Description: Base component for providing data binding
 */
open class BaseComponent constructor(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet), IntentProvider, LifecycleObserver {

    //<editor-fold desc="Parent Management">
    /**
     * Callback when the current component is attached to a parent
     */
    open fun onParentAttached(component: IntentProvider, parent: IntentProvider?) {}

    /**
     * Callback when the current component is detached from a parent
     */
    open fun onParentDetached(component: IntentProvider, parent: IntentProvider?) {}

    /**
     * Invoked on every attach, after the first-attach setup has run, not only on the first attach.
     */
    private var attachCallback: ((IntentProvider) -> Unit)? = null
    /**
     * Sets the callback invoked each time the component is attached to the window
     */
    fun setAttachCallback(callback: ((IntentProvider) -> Unit)?) {
        attachCallback = callback
    }

    /**
     * Checked only when window focus is gained. The flag is added to the activity window and is
     * never cleared here.
     */
    var secure = false

    /**
     * Health kit source, resolved lazily from the context
     */
    val melriLixSource: String by lazy { MelriLixSettings.getMelriLixLabel(context) }

    /**
     * Dispatches a message using the application
     */
    fun dispatchMessage(message: Message) =
        (context.applicationContext as MainApplication).postMessage(message)

    /**
     * Retrieves the activity window associated with this component
     */
    private val activityWindow
        get() = (context as? Activity)?.window

    /**
     * Adds a binding layout to the current layout and returns the ViewDataBinding associated with it
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> inflateBinding(layoutId: Int, component: DataBindingComponent?): T =
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            layoutId,
            this,
            true,
            component
        ) as T

    /**
     * Inflate a regular layout, add it as a child layout, or set it as the layout of the current content view
     * based on the value of {@param addToSelf}
     */
    fun inflateLayout(layoutId: Int, addToSelf: Boolean = false) {
        // Both branches add the inflated view to this component through the overridden addView, so
        // IntentProvider roots are registered as children.
        if (addToSelf) {
            LayoutInflater.from(context).inflate(layoutId, this, true)
        } else if (!addToSelf) {
            val view = LayoutInflater.from(context).inflate(layoutId, this, false)
            setContentView(view)
        }
    }

    private val fallbackIntent = Intent()

    private fun getMIntent(): Intent {
        // Falls back to a private empty Intent while there is no parent component, including after
        // detach clears parentComponent.
        return parentComponent?.intent ?: fallbackIntent
    }

    /**
     * Launch the action if the component has been attached,
     * otherwise queue it until the component attaches
     */
    private val pendingActions = arrayListOf<() -> Unit>()

    /**
     * Actions queued before the first attach run when that attach happens. Actions launched after
     * detach never run, because uiJob is already cancelled.
     */
    fun runWhenAttached(action: () -> Unit) {
        when (attached) {
            true -> launchAction(action)
            else -> pendingActions.add(action)
        }
    }

    fun launchAction(action: () -> Unit) {
        // uiJob is the parent, so cancelling it on detach stops queued or running actions.
        // Dispatchers.Main posts the block, so it runs later even when called on the main thread.
        CoroutineScope(Dispatchers.Main).launch(uiJob) {
            action.invoke()
        }
    }

    /**
     * Add child component to a parent list
     */
    final override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Final so that every addView overload ends here and no child escapes registration. The
        // list is created on the first IntentProvider child.
        super.addView(child, index, params)
        if (child is IntentProvider) {
            (childComponents ?: arrayListOf<IntentProvider>().also { childComponents = it })
                .add(child)
        }
    }

    protected var childComponents: ArrayList<IntentProvider>? = null
    open var parentComponent: IntentProvider? = null
        protected set
    var attached = false
    @JvmField
    var detached = false
    //</editor-fold>


    //<editor-fold desc="View Binding">
    /**
     * Retrieves the binding associated with this layout if it exists,
     * otherwise binds this view using the layout mapped from its tag;
     * throws IllegalArgumentException if the view is not a binding layout
     */
    fun <T : ViewDataBinding> getDataBinding(): T {
        // The unchecked cast means a wrong T fails where the result is used, not here.
        val binding: ViewDataBinding? = DataBindingUtil.bind(this, null)
        @Suppress("UNCHECKED_CAST")
        return binding as T
    }
    //</editor-fold>


    //<editor-fold desc="Coroutine">
    val uiJob: CompletableJob = Job()

    override val intent: Intent
        get() = this.getMIntent()

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parent = parent as? IntentProvider

        // Only do the following when first attached to the window
        if (!attached) {
            // Extras put in before this attach sit in the fallback Intent; they are merged into the
            // parent's before parentComponent is set, since intent then reads the parent's.
            parent?.intent?.putExtras(this.intent)
            parentComponent = parent
            onParentAttached(this, parentComponent)
            attached = true
            detached = false

            // Run queued actions when the component attaches
            pendingActions.forEach(::launchAction)
            pendingActions.clear()
        }
        attachCallback?.invoke(this)
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs at most once. Children are dropped, so a later setLifecycleOwner no longer reaches
        // them.
        if (!detached) {
            uiJob.cancel()
            onParentDetached(this, parentComponent)
            childComponents?.clear()
            childComponents = null
            parentComponent = null
            detached = true
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus && secure) {
            activityWindow?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
    //</editor-fold>


    //<editor-fold desc="Resource Management">
    fun setContentView(view: View) {
        addView(view)
    }
    //</editor-fold>


    //<editor-fold desc="Lifecycle">
    private var assignedLifecycleOwner: LifecycleOwner? = null

    // Assigning the property goes through setLifecycleOwner, as callers write `component.lifecycleOwner = this`.
    var lifecycleOwner: LifecycleOwner?
        @JvmName("lifecycleOwnerValue") get() = assignedLifecycleOwner
        @JvmName("assignLifecycleOwner") set(value) = setLifecycleOwner(value)

    fun getLifecycleOwner(): LifecycleOwner? = lifecycleOwner

    /**
     * Callback for when the lifecycleOwner has been set
     */
    open fun onLifecycleOwnerSet(owner: LifecycleOwner) {}

    /**
     * Assigns a LifecycleOwner to this component
     * This also propagates the assigned lifecycleOwner down to the children
     */
    fun setLifecycleOwner(owner: LifecycleOwner?) {
        // The lifecycleOwner of a component is allowed to be assigned only once
        if (lifecycleOwner != null && owner != null) {
            throw IllegalStateException("\"lifecycleOwner\" can only be assigned once.")
        }
        assignedLifecycleOwner = owner

        // Propagate this lifecycleOwner down the children
        childComponents?.forEach {
            if (it is BaseComponent) {
                it.setLifecycleOwner(owner)
            }
        }
        lifecycleOwner?.let { onLifecycleOwnerSet(it) }
    }

    /**
     * Handle the specified block of code of this component when the specified message is observed
     */
    fun observeMessages(observer: (m1: Message, m2: Message) -> Unit) {
        if (lifecycleOwner == null) {
            throw IllegalStateException("Please assign a value to \"lifecycleOwner\" first!")
        }

        (context.applicationContext as MainApplication).bindObserver(lifecycleOwner!!, observer)
    }
    //</editor-fold>
}
