package com.zalvolia.health.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import app.bridge.NativeUtils
import calendar.DeviceCalendarStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Job 83: a reminder handed in with its title, description, begin and end goes into the device calendar (the
 * calendar app's provider stands in), once the user allows the calendar permissions the screen asks for.
 */
@RunWith(RobolectricTestRunner::class)
class HangsengCalendarCreateTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    @Test
    fun reminderGoesIntoTheCalendar() {
        val calendar = Robolectric.buildContentProvider(DeviceCalendarStandIn::class.java).create("com.android.calendar").get()
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val intent = Intent(app, HangsengCalendarCreateActivity::class.java)
            .putExtra(NativeUtils.getString(12), "Health talk").putExtra("description", "Room 3")
            .putExtra("begin", 1767258000000L).putExtra("end", 1767261600000L)
        val screen = Robolectric.buildActivity(HangsengCalendarCreateActivity::class.java, intent).setup().get()

        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))

        // no calendar yet: the app's own local calendar is made, and the event with a reminder goes into it
        assertEquals(1, calendar.tables["calendars"]!!.size)
        val event = calendar.tables["events"]!!.single()
        assertEquals("Health talk", event.getAsString("title"))
        assertEquals("Room 3", event.getAsString("description"))
        assertEquals(1L, event.getAsLong("calendar_id"))
        assertEquals(1767258000000L, event.getAsLong("dtstart"))
        assertEquals(1767261600000L, event.getAsLong("dtend"))
        assertEquals(10, calendar.tables["reminders"]!!.single().getAsInteger("minutes"))
        assertEquals("日历创建完毕", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }
}
