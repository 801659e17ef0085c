package com.zalvolia.health.basic

import android.view.ViewGroup
import android.widget.TextView
import com.hangseng.gbawellness.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 81: nothing in this version opens the screen (and nothing calls getDevicesWhitelist), so it starts by its
 * intent; it tells the user that this device is disabled.
 */
@RunWith(RobolectricTestRunner::class)
class DisableDevicesTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    @Test
    fun tellsThatTheDeviceIsDisabled() {
        val screen = Robolectric.buildActivity(DisableDevicesActivity::class.java).setup().get()
        val page = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals(screen.getString(R.string.error_warning_device_disabled), (page.getChildAt(0) as TextView).text.toString())
    }
}
