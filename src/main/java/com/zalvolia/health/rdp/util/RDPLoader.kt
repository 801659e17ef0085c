/*
 * Loads RDP banner data into dynamic banner views once the telemetry collector has a session
 * number and an eid is known. The Builder gathers a target view, slot and top margin, then builds
 * a loader whose constructor runs initMethod. initMethod either starts the Collector and waits for
 * its content callback to report a session number, or reuses the cached number right away. Either
 * way the loader goes onto a shared stack that keeps one loader per slot. loadBanner loads at once
 * when both values are present, otherwise it waits on a shared observable that notifyObservers
 * fires; reset and setOnline act on every stacked loader.
 */
package com.zalvolia.health.rdp.util

import android.content.Context
import com.zalvolia.health.rdp.RDPBanner
import com.zalvolia.health.rdp.RDPTaggingTrack
import com.zalvolia.health.rdp.impl.RDPBannerDynamic
import app.ui2.LogDebugAction
import app.ui2.NamedCache
import app.ui2.Utils
import app.model.ContentItem
import app.model.ContentView
import app.bridge.Y
import app.listeners.SessionManager
import app.telemetry.Collector
import app.telemetry.CommunicationsType
import app.telemetry.RunMode
import java.util.Observable
import java.util.Observer
import java.util.Stack

/**
 * The constructor is private, so the Builder is the only way in; callback receives the session
 * number that initMethod finds.
 */
class RDPLoader private constructor(
    private val context: Context,
    private val rdpBannerView: RDPBannerDynamic,
    private val slotId: RDPBanner.SlotID,
    private val topMargin: Int = Utils.dpToPx(context, 10f),
    private val callback: (rdpLoader: RDPLoader, sessionNumber: Long) -> Unit
) {

    class Builder(private val context: Context) {
        private var targetView: RDPBannerDynamic? = null
        private var slotId: RDPBanner.SlotID = RDPBanner.SlotID.MOBILE_WELLNESS_LANDING
        private var marginTop: Int = Utils.dpToPx(context, 10f)

        /**
         * Throws IllegalStateException when setTargetView was never called. The built callback
         * treats any non-zero number as ready, including -1 from a failed lookup.
         */
        @Synchronized
        fun build(): RDPLoader {
            val context = context.applicationContext
            return RDPLoader(
                context, targetView ?: throw IllegalStateException("no target view"), slotId, marginTop
            ) { rdpLoader, sessionNumber ->
                if (sessionNumber != 0L) rdpLoader.loadBanner()
            }
        }

        fun setMarginTop(marginTop: Int): Builder {
            this.marginTop = marginTop
            return this
        }

        fun setSlotId(slotId: RDPBanner.SlotID): Builder {
            this.slotId = slotId
            return this
        }

        fun setTargetView(targetView: RDPBannerDynamic): Builder {
            this.targetView = targetView
            return this
        }

    }

    private val eidIsNotEmpty: Boolean
        get() = eid.isNotEmpty()

    /**
     * Constructor properties are set before this block runs, so initMethod can read slotId,
     * rdpBannerView and callback.
     */
    init {
        initMethod()
    }

    /**
     * This locks the instance, while the companion functions lock the companion object, so the two
     * do not exclude each other.
     */
    @Synchronized
    fun loadBanner(): RDPLoader {
        val message = "loadBanner.. $sessionNumber/$eidIsNotEmpty"
        val log = LogDebugAction(TAG, message)
        // debug output is only written outside the PRO flavour
        if ("PRO" != "PRO") log()
        // Both conditions are needed; for example, session 42 with an empty eid still takes the
        // waiting branch.
        if (sessionNumber != 0L && eidIsNotEmpty) {
            rdpBannerView.loadBannerData(slotId, topMargin)
        } else {
            // One-shot observer: it unregisters itself, then retries only if some loader for this
            // slot is still stacked, which stops retries after reset or destroy. Each call that
            // reaches here adds another observer and destroy hook.
            val observer2 = object : Observer {
                override fun update(o: Observable?, arg: Any?) {
                    o?.deleteObserver(this)
                    if (isInStack(slotId)) loadBanner()
                }
            }
            rdpBannerView.doOnDestroy {
                observable.deleteObserver(observer2)
            }
            observable.addObserver(observer2)
        }
        return this
    }

    /**
     * Runs once per loader from init. The branches differ only in whether the session number must
     * first come from the Collector.
     */
    @Synchronized
    fun initMethod() {
        val beginMessage = "begin.. $sessionNumber"
        val beginLog = LogDebugAction(TAG, beginMessage)
        if ("PRO" != "PRO") beginLog()
        // A zero means nothing usable is cached (absent or not a Long), so the Collector is
        // configured and started with the companion's name and endpoint.
        if (sessionNumber == 0L) {
            val readyLog = LogDebugAction(TAG, "ready..")
            if ("PRO" != "PRO") readyLog()
            Collector.setEnabled(true)
            Collector.logger().logApiCall(Collector.formatCall("setAppAndWebViewsShareSession", "value", false))
            Collector.appAndWebViewsShareSession.set(false)
            Collector.start(
                CommunicationsType.REAL_TIME,
                RunMode.LIVE,
                apiName,
                apiConnection,
                context.applicationContext,
                false,
                true,
                "app://mobileapp.example"
            )
            RDPTaggingTrack.sendJsonToCelebrus()
            // The collector invokes this when it loads content. It reads the live session number,
            // caches it with sessionNumberExpiredTime as expiry and hands it to callback.
            val defaultContentLoadingCallback = object : ContentView() { override fun displayContent(item: ContentItem?) {
                // session number of the running collector, -1 when it is not available
                val callName = Y.a(1633)
                // Stays -1 when the collector is missing or the read throws, and -1 is still
                // passed on to callback.
                var sessionNumber = -1L
                try {
                    Collector.logger().logApiCall(callName)
                    val collector = Collector.instance()
                    if (collector != null) {
                        sessionNumber = collector.core.session.number
                    } else {
                        Collector.logger().logNotStarted(callName)
                    }
                } catch (e: Throwable) {
                    Collector.logger().logError(e)
                }
                val sessionLog = LogDebugAction(TAG, "sessionNumber=${sessionNumber}")
                if ("PRO" != "PRO") sessionLog()
                sessionNumber.also {
                    val callbackLog = LogDebugAction(TAG, "callback $it")
                    if ("PRO" != "PRO") callbackLog()
                    timerCache.setValue(KEY_SESSION_NUMBER, it, sessionNumberExpiredTime)
                    callback(this@RDPLoader, it)
                }
            } }
            try {
                val collector = Collector.instance()
                if (collector != null) {
                    val callbacks = collector.core.contentLoadingCallbacks
                    // Locks the callbacks holder while swapping its default callback.
                    synchronized(callbacks) {
                        callbacks.defaultCallback = defaultContentLoadingCallback
                    }
                } else {
                    Collector.logger().logNotStarted("addDefaultContentLoadingCallback")
                }
            } catch (e: Throwable) {
                Collector.logger().logError(e)
            }
        } else {
            val callbackLog = LogDebugAction(TAG, "callback $sessionNumber")
            if ("PRO" != "PRO") callbackLog()
            // A cached non-zero number skips collector start-up and goes straight to callback.
            callback(this, sessionNumber)
        }.also {
            // Runs after either branch. Any earlier loader for the same slot is dropped, so a
            // second MOBILE_WELLNESS_LANDING loader replaces the first.
            loaderStack.find { it.slotId == slotId }.also { if (it != null) loaderStack.remove(it) }
            loaderStack.push(this)
            rdpBannerView.doOnDestroy {
                loaderStack.remove(this)
            }
        }
    }

    companion object {
        /**
         * Shared by every loader; read by isInStack, setOnline and reset.
         */
        private val loaderStack = Stack<RDPLoader>()

        private val timerCache = NamedCache("rdp")
        const val KEY_SESSION_NUMBER = "sessionNumber"
        private const val sessionNumberExpiredTime = 1800000L
        /**
         * Falls back to 0 when the cached value is missing or not a Long, which initMethod and
         * loadBanner treat as not ready.
         */
        private val sessionNumber: Long
            get() = (timerCache.getOrDefault(Y.a(2662)) as? Long) ?: 0L

        @Synchronized
        fun clearSessionNumber() {
            timerCache.delete(KEY_SESSION_NUMBER)
        }

        @Synchronized
        fun isInStack(slotId: RDPBanner.SlotID): Boolean {
            return loaderStack.find { it.slotId == slotId } != null
        }
        const val TAG = "RDPLoader..."
        private val apiName: String
        private val apiConnection: String
        /**
         * Written only by notifyObservers and reset; loadBanner reads it through eidIsNotEmpty.
         */
        private var eid = ""
        /**
         * Chooses the application name and endpoint passed to Collector.start.
         */
        init {
            val value = Y.a(5125)
            if (value == value) {
                apiName = "PROD_APP_NAME"
                apiConnection = "https://collector-prod.example/"
            } else if (value == "UAT") {
                apiName = "UAT_APP_NAME"
                apiConnection = "https://collector-uat.example/"
            } else if (value == "SIT") {
                apiName = "DEV_APP_NAME"
                apiConnection = "https://collector-dev.example/"
            } else {
                apiName = "UAT_APP_NAME"
                apiConnection = "https://collector-uat.example/"
            }
        }

        /**
         * java.util.Observable notifies only after setChanged, so the flag is set on every call
         * and super clears it again.
         */
        val observable = object : Observable() {
            override fun notifyObservers(arg: Any?) {
                setChanged()
                super.notifyObservers(arg)
            }
        }

        /**
         * With an empty environment name nobody is notified, so waiting loaders stay registered
         * until a later call finds an eid.
         */
        @Synchronized
        fun notifyObservers() {
            val log = LogDebugAction(TAG, "notifyObservers..")
            if ("PRO" != "PRO") log()
            eid = SessionManager.instance.environmentName
            if (eid.isNotEmpty()) {
                observable.notifyObservers(null)
            } else {
                val emptyEidLog = LogDebugAction(TAG, "当前用户没有Eid，通知被中断！")
                if ("PRO" != "PRO") emptyEidLog()
            }
        }

        @Synchronized
        fun reset() {
            eid = ""
            observable.deleteObservers()
            while (loaderStack.size > 0) {
                loaderStack.pop().rdpBannerView.setOnline(false)
            }
        }

        /**
         * Going online reloads each stacked loader, which may register a fresh observer when the
         * session number or eid is still missing.
         */
        @Synchronized
        fun setOnline(isOnline: Boolean) {
            loaderStack.forEach {
                it.rdpBannerView.setOnline(isOnline)
                if (isOnline) it.loadBanner()
            }
        }
    }
}
