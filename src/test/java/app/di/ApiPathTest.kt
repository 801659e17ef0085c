package app.di

import hd.BaseRetrofitProvider
import id.AppApiService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiPathTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    /** No server answers at the default address (https://localhost/): the app's own mock answers through the proxy. */
    @Test
    fun withNoServerTheMockAnswers() {
        System.clearProperty(BaseRetrofitProvider.BASE_URL_SETTING)
        val api = KoinJavaComponent.get<AppApiService>(AppApiService::class.java)  // as MainApplication's Koin holds it
        val steps = api.queryTodaySteps(emptyMap()).blockingFirst()
        assertEquals(200, steps.code)
        assertEquals(0, steps.data.todaySteps)  // assets/mock/today/step/enquiry/enquiry.json
    }
}
