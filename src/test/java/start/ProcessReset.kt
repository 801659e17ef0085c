package start

import start.tap
import app.common.api.EntranceData
import app.common.api.IntentProxyFactory
import androidx.work.impl.WorkManagerImpl
import com.zalvolia.health.componentization.UiComponent
import com.zalvolia.health.tools.LifecycleData
import org.koin.core.context.stopKoin

/**
 * Robolectric boots MainApplication again for each test in one JVM, where a real device starts a
 * new process: what the last boot left in static state goes, so the next boot starts clean.
 */
fun resetProcess() {
    stopKoin()
    System.clearProperty(hd.BaseRetrofitProvider.BASE_URL_SETTING)  // a backend stand-in that a test started
    EntranceData.mainObserver = null
    // what the last boot's screens left registered where no ON_DESTROY took it out
    LifecycleData.instancesByName.values.forEach { it.deleteObservers() }
    LifecycleData.defaultNotifier.deleteObservers()
    UiComponent::class.java.getDeclaredField("planFirst").apply { isAccessible = true }.set(null, null)
    IntentProxyFactory.getEventTriggerRecorder().clear()
    app.home.presenter.HomePresenter.termsShown = false
    app.ui.dialog.DialogManager.isShowing = false  // a dialog the last test left open stops tab changes
    com.zalvolia.health.tools.dialog.DialogQueue.queues.clear()
    com.zalvolia.health.skin.SkinManager.instance = null
    asNew(tier.TierCacheHolder.cache)  // the member level cached by the last boot
    asNew(app.hotline.callback.FloatingCounterHolder.getCounter())  // the FinFit banner count the last boot set
    com.zalvolia.health.db.AppDatabase.INSTANCE?.close()  // the step store, opened on the last boot's files
    com.zalvolia.health.db.AppDatabase.INSTANCE = null
    app.ui2.LocaleManager.instance = null  // MainApplication reads the saved language only when there is none
    com.zalvolia.health.app.PreventFlickerActivity.run { currentInstance = null; isActive = false }  // a guard the last test left open refuses a new one
    for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {  // WorkManager.initialize
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}

/** A process-wide LiveData back to a new process's: no value, no version, no observers. */
private fun asNew(data: app.common.api.VersionedLiveData<*>) {
    val liveData = androidx.lifecycle.LiveData::class.java
    fun field(name: String) = liveData.getDeclaredField(name).apply { isAccessible = true }
    val notSet = field("NOT_SET").get(null)
    field("mData").set(data, notSet)
    field("mPendingData").set(data, notSet)
    field("mVersion").setInt(data, -1)
    field("mObservers").set(data, androidx.arch.core.internal.SafeIterableMap<Any, Any>())
    field("mActiveCount").setInt(data, 0)
    field("mDispatchingValue").setBoolean(data, false)
    field("mDispatchInvalidated").setBoolean(data, false)
    data.version = -1
}

/** Lets the main looper run, 100 ms of its clock at a time, until what is true (answers come back on okhttp's threads). */
fun waitFor(what: () -> Boolean) {
    repeat(200) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        if (what()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}

/** Taps the control as a user can: after the screen has caught up with what was typed (a frame), and only
 *  one that is shown and enabled (performClick takes any). */
fun android.view.View.tap(): Boolean {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(100, java.util.concurrent.TimeUnit.MILLISECONDS)
    if (!isShown || !isEnabled) throw AssertionError("$this is not shown and enabled")
    return performClick()
}
