/*
 * Carries Messages from send to observers through a LiveData tied to a lifecycle owner, keeping
 * the last non-null payload for each what code. A pipeline built from another one reuses its owner
 * when l is null and shares its LiveData and extras map, so both see the same sends. Only the
 * lifecycle of l is watched, and its ON_DESTROY drops the extras, the stored messenger and the
 * last message.
 */
package com.zalvolia.health.basic

import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import handlers.MessageHandlerObserver
import messages.MessageObserver

class MessagePipeline(l: LifecycleOwner?, pipeline: MessagePipeline? = null) {

    private val owner: LifecycleOwner? = l ?: pipeline?.owner
    private var messenger: MutableLiveData<Message>? = pipeline?.getMessenger()
    private val messengerLazy = lazy { messenger ?: MutableLiveData() }
    private var extras: HashMap<Int, Any>? = pipeline?.extras ?: hashMapOf()
    var lastMessage: Message? = null

    init {
        l?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    extras = null
                    // Once messengerLazy has been read it keeps its LiveData, so getMessenger
                    // still returns it after this.
                    messenger = null
                    lastMessage?.recycle()
                    lastMessage = null
                }
            }
        })
    }

    fun <T> getExtra(index: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return extras?.get(index) as? T
    }

    fun getMessenger(): MutableLiveData<Message> = messengerLazy.value

    fun observeMessage(p: (arg1: Int, arg2: Any?) -> Unit) {
        owner?.let { getMessenger().observe(it, MessageObserver(p)) }
    }

    @JvmName("jvmObserveMessage")
    fun observeMessage(l: (m: Message) -> Unit) {
        owner?.let { getMessenger().observe(it, MessageHandlerObserver(l, 2)) }
    }

    /**
     * A null obj leaves the earlier extra for that code in place; the previous message is recycled
     * before the new one is published.
     */
    fun send(what: Int, obj: Any?) {
        obj?.let {
            extras?.put(what, obj)
        }
        val msg = Message.obtain(null, what, obj)
        lastMessage?.recycle()
        lastMessage = msg
        getMessenger().value = msg
    }
}
