package start

import app.common.api.EntranceData
import app.common.api.IntentProxyFactory
import androidx.work.impl.WorkManagerImpl
import org.koin.core.context.stopKoin

/**
 * Robolectric boots MainApplication again for each test in one JVM, where a real device starts a
 * new process: what the last boot left in static state goes, so the next boot starts clean.
 */
fun resetProcess() {
    stopKoin()
    System.clearProperty(hd.BaseRetrofitProvider.BASE_URL_SETTING)  // a backend stand-in that a test started
    EntranceData.mainObserver = null
    IntentProxyFactory.getEventTriggerRecorder().clear()
    for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {  // WorkManager.initialize
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}
