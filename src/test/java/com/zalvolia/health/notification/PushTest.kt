package com.zalvolia.health.notification

import android.app.ActivityManager
import com.google.android.gms.tasks.Tasks
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.home.MainService
import notification.NotificationInfo
import app.notification.NotificationPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppTask
import server.BackendStandIn
import support.TokenCompleteListener

/** Job 80, as far as the string-store stand-in lets it (README: the messaging service's foreground check looks its
 *  system service up by a string-store name): a message's notification, as NotificationInfo builds it for the message's
 *  data, opens NotificationPendingActivity, which hands the data to MainActivity while the app has other screens open and
 *  to SplashActivity when not; a refreshed messaging token reaches the app's handler, which sends it to the backend. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun messageOpensTheAppAndTokenReachesTheBackend() {
        val account = BackendStandIn.Account("852", "91234567", "Walk2026!")
        val main = start.startMain(backend, backend.signIn(account))
        Thread.sleep(1100)  // the message comes a while after the start (navigations to one screen within a second count as one)
        val data = mapOf("title" to "Step challenge", "body" to "Two days left to collect your points")
        val tap = shadowOf(NotificationInfo.create(main, NotificationPayload(data)).notificationBuilder.build().contentIntent).savedIntent
        val tasks = shadowOf(main.getSystemService(ActivityManager::class.java))
        fun opened(activities: Int): android.content.Intent {
            tasks.setAppTasks(listOf(ShadowAppTask.newInstance().also { shadowOf(it).setTaskInfo(ActivityManager.RecentTaskInfo().apply { numActivities = activities }) }))
            val pending = Robolectric.buildActivity(NotificationPendingActivity::class.java, tap).setup().get()
            assertTrue(pending.isFinishing)
            return shadowOf(pending).nextStartedActivity
        }
        val toMain = opened(2)  // MainActivity and the trampoline itself
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertEquals("Two days left to collect your points", toMain.getStringExtra("body"))
        assertEquals(SplashActivity::class.java.name, opened(1).component!!.className)

        val service = Robolectric.buildService(MainService::class.java).create().get()
        TokenCompleteListener(service).onComplete(Tasks.forResult("fcm-token-7"))
        start.waitFor { account.fields.get("deviceTokenID")?.asString == "fcm-token-7" }
    }
}
