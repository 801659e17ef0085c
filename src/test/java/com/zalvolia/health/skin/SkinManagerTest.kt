package com.zalvolia.health.skin

import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.ui2.EditablePreferences
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import server.FileHostStandIn
import start.tap
import start.waitFor
import java.io.File

/** Job 84, the skin: the skin pack's images are cached when the app starts, then shown in place of the built-in pictures. */
@RunWith(RobolectricTestRunner::class)
class SkinManagerTest {
    private val backend = BackendStandIn()
    private val host = FileHostStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); host.stop(); start.resetProcess() }

    @Test
    fun skinImagesAreCachedThenShown() {
        val image = File("src/main/res/drawable-xxhdpi/pic_login.png").readBytes()
        val (header, login, top) = listOf("header.png", "login.png", "top.png").map { host.files[it] = image; host.url(it) }
        backend.published.add("getSkinPacks", JsonParser.parseString("""{"icon1": "$header", "icon2": "$login", "icon3": "$top", "updateTime": 1767225600}"""))

        // signed out, Home's header shows the skin's first image once all three are in the image cache
        val main = start.startMain(backend, "")
        waitFor { main.findViewById<ImageView>(R.id.img_Bg)?.tag == header }
        assertEquals("1767225600", EditablePreferences(ApplicationProvider.getApplicationContext()).read { it.getString("id", null) })

        // the file host is gone: the login sheet shows the skin's second image from the cache
        host.stop()
        main.findViewById<View>(R.id.btn_logon).tap()
        val sheet = Robolectric.buildActivity(LoginOptionViaActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { sheet.findViewById<ImageView>(R.id.iv_pic).tag == login }
    }
}
