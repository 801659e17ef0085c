/*
 * Keeps a process-wide stack of lifecycle-bound listeners for an EID value, linked from the
 * companion head through next. Only the head holds the EID, and reads and writes from any node go
 * to it. Creating an instance pushes it and, if a stored EID already exists, calls its callback at
 * once and pops it again. Otherwise it waits for notifyCallback and is removed by release or by
 * its owner's ON_DESTROY.
 */
package com.zalvolia.health.eid

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui2.LogDebugAction
import app.bridge.Y

internal class EidStorage(lifecycleOwner: LifecycleOwner,action:(eid  : String?,i: Int)-> Unit) {
    companion object{
        var sequence = 0
        /**
         * Seeds each new instance's eid, which the constructor checks to decide on an immediate
         * callback.
         */
        var eidTemporaryStorage : String? = null
        var head : EidStorage?= null
    }
    private var eid : String? = eidTemporaryStorage
    private var callback: EidCallback? = null
        set(value) {
            field = value
        }
    private var lifecycleOwner : LifecycleOwner? = null
    internal var next : EidStorage? = null
    private val lifecycleEventObserver by lazy {
        object : LifecycleEventObserver{
            override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY){
                    lifecycleOwner.lifecycle.removeObserver(this)
                    release()
                }
            }
        }
    }
    init {
        callback = EidCallback(action)
        this.lifecycleOwner = lifecycleOwner
        // Push onto the shared stack; the new instance becomes head, so currentEid reads its own
        // eid seeded from eidTemporaryStorage.
        next = head
        head = this
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
        val currentEid = currentEid()
        // eidStorage 存入EID 就直接Invoke
        if (currentEid != null) {
            callback?.eidCallback?.invoke(currentEid,sequence)
            release()
        }

    }
    fun currentEid() : String? = if (head == this) eid else head?.currentEid()
    /**
     * 回收要去針對stack結構回收
     * 要考慮到其實會有多個被註冊在EIDStorage以及有拿掉的可能
     * */
    fun release(){
        if ("PRO" != "PRO") {
            LogDebugAction("EidStorage", "${Y.a(5591)}$head").invoke()
        }
        // Unlinks this node: for the head, head simply moves down; any other node is found by
        // walking from head to its predecessor, and a node not in the list is left alone.
        if (head != this){
            var node = head
            while (node != null){
                if (node.next == this){
                    //將下一筆的引用傳遞出去
                    node.next = next
                    break
                }
                node = node.next
            }
        }else{
            //如果資料結構在第一的話，就將表頭轉到底下
            head = next
        }
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleEventObserver)
        lifecycleOwner = null
        next = null
        eid = null
        callback = null
        if ("PRO" != "PRO") {
            LogDebugAction("EidStorage", "recycle after -> $head").invoke()
        }
    }
    /**
     * 呼叫這個EidStorage 以及底下所有EidStorage 的callback
     * */
    fun notifyCallback(){
        // Each node reports the head's EID, and the recursion reaches every node below, newest
        // first.
        callback?.eidCallback?.invoke(currentEid(),sequence)
        next?.notifyCallback()
        if ("PRO" != "PRO") {
            LogDebugAction("test", "next:${next}").invoke()
        }
    }
    fun setEid(eid : String?){
        if (head == this)
            this.eid = eid
        else
            head?.setEid(eid)

    }

    override fun toString(): String {
        return "this=${hashCode()};this0=EidStorage${head.hashCode()};next=EidStorage${next.hashCode()};eid=${currentEid()};callback=${callback};eidTemporaryStorage=${EidStorage.eidTemporaryStorage}"
    }
    class EidCallback(val eidCallback : (eid  : String?,i: Int) -> Unit)
}
