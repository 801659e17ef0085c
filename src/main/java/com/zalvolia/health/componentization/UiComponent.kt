/*
 * Base for view components that load data and share it through one process-wide list of plan nodes
 * rooted at planFirst in the companion. Each component lazily creates its own node. Nodes with
 * different names form a main chain through nextPlan and prevPlan, and nodes sharing a name hang
 * off the first such node through nextSame and prevSame. requestData needs contextLifecycleOwner
 * set, links the node and asks that name's head to load, while displayData hands a result to the
 * head for passing down its same-name chain. On lifecycle destroy the node is unlinked and queued
 * destroy actions run.
 */
package com.zalvolia.health.componentization

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

abstract class UiComponent<DataResultType : Any>(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Must be set before requestData, which throws otherwise; its ON_DESTROY event triggers
     * release and then clears this field.
     */
    var contextLifecycleOwner: LifecycleOwner? = null

    /**
     * Used by clearCacheView: when mParent is the same object as mView, all its children are
     * removed instead of just mView.
     */
    internal var mView: View? = null
    internal var mParent: ViewGroup? = null

    private var mIsOnline = false
    private var mIsReload = false

    open fun onRelease() {

    }

    /**
     * Reads false while reload is calling setOnline and true once any reload has finished.
     */
    val isReloaded
        get() = mIsReload;

    fun clearCacheView() {
        mView?.let {
            if (mParent == it) {
                mParent?.removeAllViews()
            } else {
                mParent?.removeView(it)
            }
            mView = null
        }
    }

    abstract fun getView(view: View?): View
    internal fun base() = mView

    /**
     * Re-applies the current online state through displayPlan; those callbacks run while
     * isReloaded is still false.
     */
    fun reload() {
        mIsReload = false
        setOnline()
        mIsReload = true
    }

    /**
     * Created on first read. It looks in the main chain for a head with the same name; if one
     * exists the new node goes to the end of that head's same-name chain, otherwise to the end of
     * the main chain, or it becomes planFirst when the list is empty. Example: with heads A and B,
     * a second component named B becomes B.nextSame and never enters the main chain.
     */
    private val mReusePlan by lazy {
        var plan: PlanNode<DataResultType>? = null
        val name = this.name
        var returnPlan: PlanNode<out Any>? = planFirst
        while (returnPlan != null) {
            if (returnPlan.name == name) {
                plan = returnPlan as PlanNode<DataResultType>
                break
            } else {
                returnPlan = returnPlan.nextPlan
            }
        }
        UiComponentUpdater<DataResultType>(name, this).also {
            plan?.apply {
                val same = findLastSame(this)
                same.nextSame = it
                it.prevSame = same
            } ?: findLast()?.apply {
                nextPlan = it
                it.prevPlan = this
            } ?: apply {
                planFirst = it
            }
        }
    }

    internal abstract fun onDataProcessing()
    internal abstract fun onDataConsumption(result: DataResultType, view: View): Boolean
    internal open fun setResult(result: DataResultType) {}
    /**
     * Follows nextPlan from planFirst to the last head; returns null only for an empty list.
     */
    private fun findLast(): PlanNode<out Any>? {
        var lastPlan = planFirst
        lastPlan?.run {
            var node = nextPlan
            while (node != null) {
                lastPlan = node
                node = node.nextPlan
            }
        }
        return lastPlan
    }

    /**
     * Returns the head itself when it has no same-name followers.
     */
    private fun findLastSame(firstPlan: PlanNode<out Any>): PlanNode<out Any> {
        var lastPlan = firstPlan
        var node = lastPlan?.nextSame
        while (node != null) {
            lastPlan = node
            node = node.nextSame
        }
        return lastPlan
    }

    private var readied = false
    /**
     * Runs once per component: it forces the node into the list and, when a lifecycle owner is
     * set, registers an observer that releases the component on ON_DESTROY.
     */
    private fun ready() {
        if (!readied) {
            mReusePlan // 延迟初始化
            contextLifecycleOwner?.apply {
                lifecycle?.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        when (event) {
                            Lifecycle.Event.ON_DESTROY -> {
                                // The observer removes itself before release, so it fires at most
                                // once.
                                contextLifecycleOwner?.lifecycle?.removeObserver(this)
                                release()
                                contextLifecycleOwner = null
                            }
                            else -> {
                            }
                        }
                    }
                })
            }
            readied = true
        }
    }


    /**
     * Scans every node in both directions of the list for this component's node and cuts it out.
     */
    private fun removeMeInLinked() {
        // 从链上拔掉自己
        var handPlan = planFirst
        while (handPlan != null) {
            var theNode: PlanNode<out Any>? = handPlan
            while (theNode != null) {
                if (theNode == (mReusePlan as Any)) {
                    // Not a head: splice it out of its same-name chain.
                    theNode.prevSame?.apply {
                        nextSame = theNode.nextSame
                        theNode.nextSame?.prevSame = this
                    } ?: theNode.nextSame?.apply {
                        val aNode = theNode.nextPlan
                        val bNode = theNode.prevPlan
                        nextPlan = aNode
                        aNode?.prevPlan = this
                        bNode?.nextPlan = this
                        prevPlan = bNode

                        prevSame = theNode.prevSame
                        val ccNode = theNode.prevSame
                        ccNode?.nextSame = prevSame
                        if (bNode == null) {
                            planFirst = this
                            planFirst?.prevSame = null
                        }
                    } ?: apply {
                        theNode.prevPlan?.apply {
                            nextPlan = theNode.nextPlan
                            theNode.nextPlan?.prevPlan = this
                        } ?: apply {
                            planFirst = theNode.nextPlan
                            planFirst?.prevPlan = null
                        }
                    }
                }
                // The removed node keeps its own links, so the scan can still step on from it.
                theNode = theNode.nextSame
            }
            handPlan = handPlan.nextPlan
        }
    }

    /**
     * Stores the state and passes it to displayPlan if one is set; after release displayPlan is
     * null, so only the field changes.
     */
    open fun setOnline(b: Boolean) {
        mIsOnline = b
        displayPlan?.invoke(b)
    }

    fun setOnline() {
        setOnline(mIsOnline)
    }

    val isOnline get() = mIsOnline

    /**
     * Default sharing key is the class's simple name; components with equal names share one
     * same-name chain.
     */
    open val name: String get() = this.javaClass.kotlin.simpleName.toString()

    /**
     * planFirst lives in the companion, so every UiComponent instance in the process links into
     * the same list.
     */
    private companion object {
        @Deprecated("")
        private var planFirst: PlanNode<out Any>? = null
    }

    /**
     * Order: unlink the node, stop display callbacks, then run the subclass hook and the queued
     * destroy actions.
     */
    fun release() {
        removeMeInLinked()
        displayPlan = null
        onRelease()
        onDestroy()
    }

    /**
     * Runs queued actions in the order they were added, then empties the list so a second call
     * runs none.
     */
    open fun onDestroy() {
        lazyDestroy.forEach { it.invoke() }
        lazyDestroy.clear()
    }

    private val lazyDestroy : ArrayList<() -> Unit> = ArrayList()
    fun doOnDestroy(action: () -> Unit){
        lazyDestroy.add(action)
    }

    var displayPlan: ((Boolean) -> Unit)? = null

    /**
     * Only the head node whose name matches gets load(); other nodes of the same name are not
     * called here.
     */
    fun requestData() {
        if (contextLifecycleOwner == null) throw IllegalStateException("没有指定lifecycleOwner，外部调用setContextLifecycleOwner")
        ready()
        var returnPlan: PlanNode<out Any>? = planFirst
        while (returnPlan != null) {
            if (returnPlan.name == mReusePlan.name) {
                returnPlan.load()
                break
            } else {
                returnPlan = returnPlan.nextPlan
            }
        }
    }

    /**
     * Delivers to the first node with this name; with the default deliverResult each node forwards
     * the result along nextSame.
     */
    fun displayData(result: DataResultType) {
        var returnPlan: PlanNode<out Any>? = planFirst
        while (returnPlan != null) {
            if (returnPlan.name == mReusePlan.name) {
                (returnPlan as PlanNode<DataResultType>).deliverResult(result)
                break
            } else {
                returnPlan = returnPlan.nextPlan
            }
        }
    }

    /**
     * One entry of the shared list; load does nothing by default and deliverResult only forwards
     * to the next same-name node, so subclasses supply the real behaviour.
     */
    open class PlanNode<DataResultType>(val name: String) {
        var prevPlan: PlanNode<out Any>? = null
        var nextPlan: PlanNode<out Any>? = null
        var prevSame: PlanNode<out Any>? = null
        var nextSame: PlanNode<out Any>? = null
        open fun load() {
        }

        open fun deliverResult(data: DataResultType) {
            (nextSame as PlanNode<DataResultType>?)?.deliverResult(data)
        }
    }
}
