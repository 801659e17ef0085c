/*
 * Adds one calendar event with a ten-minute reminder, taken from Intent extras, once calendar read
 * and write permissions are granted. onCreate reads the extras, installs the result handler on
 * permissionHandler, registers it and then requests permissions. onDestroy unregisters the
 * handler. When no calendar id is found, a local calendar is inserted and the id is looked up
 * again. Both branches show a toast and finish the activity.
 */
package com.zalvolia.health.app

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.tools.PermissionEventHanle
import helpers.CalendarHelper
import app.bridge.NativeUtils
import time.CalendarProvider
import java.util.TimeZone

class HangsengCalendarCreateActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title uses a key from NativeUtils.getString(12). begin and end default to 0 when
        // absent.
        val title = intent.getStringExtra(NativeUtils.getString(12))
        val description = intent.getStringExtra("description")
        val begin = intent.getLongExtra("begin", 0)
        val end = intent.getLongExtra("end", 0)
        permissionHandler.setHandler {
            // The handler expects a Boolean payload, so any other payload makes the cast throw.
            val isGranted = it.payload as Boolean
            if (isGranted) {
                val context: Context = this
                val calendarHelper = CalendarHelper(context, null)
                var calendarId = calendarHelper.findCalendarId()
                // 没有日历账户时先创建本地日历账户
                if (calendarId < 0) {
                    val timeZone = TimeZone.getDefault()
                    val values = ContentValues()
                    values.put("name", "example-health-calendars")
                    values.put("account_name", "test@gmail.com")
                    values.put("account_type", calendarHelper.accountType)
                    values.put("calendar_displayName", calendarHelper.displayName)
                    values.put("visible", 1)
                    values.put("calendar_color", -16776961)
                    values.put("calendar_access_level", 700)
                    values.put("sync_events", 1)
                    values.put("calendar_timezone", timeZone.id)
                    values.put("ownerAccount", "test@gmail.com")
                    values.put("canOrganizerRespond", 0)
                    // Adding caller_is_syncadapter with a matching account_name and account_type
                    // makes the insert act as a sync adapter, which the calendar provider requires
                    // for creating calendars.
                    val uri = Uri.parse(CalendarHelper.calendarsUrl).buildUpon()
                        .appendQueryParameter("caller_is_syncadapter", "true")
                        .appendQueryParameter("account_name", "test@gmail.com")
                        .appendQueryParameter("account_type", calendarHelper.accountType)
                        .build()
                    val insertedUri = context.contentResolver.insert(uri, values)
                    // A null URI or a negative parsed id gives -1. Only a non-negative id triggers
                    // a second findCalendarId, so calendarId ends up as whatever that lookup
                    // returns.
                    calendarId = if ((if (insertedUri == null) -1L else ContentUris.parseId(insertedUri)) >= 0L) {
                        calendarHelper.findCalendarId()
                    } else {
                        -1
                    }
                }
                // While calendarId is still negative, the event step is skipped and flow goes on
                // to the toast and finish.
                if (calendarId >= 0) {
                    val eventValues = ContentValues()
                    eventValues.put("title", title)
                    eventValues.put("description", description)
                    eventValues.put("calendar_id", calendarId)
                    // dtstart and dtend are the millisecond values read back after setting begin
                    // and end on this calendar object.
                    val calendar = CalendarProvider.getCalendar()
                    calendar.timeInMillis = begin
                    val startTime = calendar.time.time
                    calendar.timeInMillis = end
                    val endTime = calendar.time.time
                    eventValues.put("dtstart", startTime)
                    eventValues.put("dtend", endTime)
                    eventValues.put("hasAlarm", 1)
                    eventValues.put("eventTimezone", TimeZone.getDefault().id)
                    // A null result means the event insert failed, and then no reminder is added.
                    val eventUri = context.contentResolver.insert(Uri.parse(CalendarHelper.eventsUrl), eventValues)
                    // 添加提前10分钟的提醒
                    if (eventUri != null) {
                        val reminderValues = ContentValues()
                        // The reminder is linked to the event by the id parsed from the returned
                        // URI, and minutes 10 sets it ten minutes before dtstart.
                        reminderValues.put("event_id", ContentUris.parseId(eventUri))
                        reminderValues.put("minutes", 10)
                        reminderValues.put("method", 1)
                        context.contentResolver.insert(Uri.parse(CalendarHelper.remindersUrl), reminderValues)
                    }
                }
                Toast.makeText(this,"日历创建完毕",Toast.LENGTH_LONG).show()
                finishAfterTransition()
            }else if(!isGranted){
                Toast.makeText(this,"部分权限被取消！",Toast.LENGTH_LONG).show()
                finishAfterTransition()
            }
        }
        permissionHandler.register()
        // Requests both calendar permissions with request code 0, and the handler above receives
        // the outcome.
        permissionHandler.requestPermissions2(
            PermissionEventHanle.ActivityHolder(this),
            arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
            0
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        permissionHandler.unregister()
    }

}
