/*
 * Runs the app as the start command does: installs the key store, lets bound services be created,
 * starts BackendStandIn, then launches the launcher activity. It follows up to five further
 * activity starts, printing each activity and its visible fragments, and saves a PNG of the last
 * one. Each step idles the main looper for five seconds so delayed starts fire before the test
 * looks for them.
 */
package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import keystore.AndroidKeyStoreStandIn
import server.BackendStandIn
import java.io.File

/**
 * The README's start command: starts the backend stand-in (stubs/server) and points the app at it,
 * boots the manifest's application under Robolectric, launches the launcher activity and follows each activity it starts (and
 * binds each service it binds), printing which activity and fragments are
 * shown, and writes a screenshot of the last one to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    @Test
    fun start() {
        AndroidKeyStoreStandIn.install()
        hostBoundServices()
        val backend = BackendStandIn()
        println("START backend stand-in: ${backend.start()}")
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("START application: ${app.javaClass.name}")
        // The manifest's launcher, read through the launch intent; the class name after ?: is used
        // when none resolves.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)?.component?.className
            ?: "com.zalvolia.health.app.SplashActivity"
        val cls = try {
            Class.forName(launcher)
        } catch (e: ClassNotFoundException) {
            println("START $launcher is not in the build yet; the start stops here.")
            return
        }
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = Robolectric.buildActivity(cls as Class<Activity>, Intent(app, cls)).setup().get()
        report(activity)
        for (step in 0 until 5) {
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS)
            // Looks at the activity's own starts first, then the application's; the loop ends when
            // neither has one.
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: break
            // Assumes an explicit intent: an intent with no component throws here.
            val nextCls = Class.forName(next.component!!.className)
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(nextCls as Class<Activity>, next).setup().get()
            report(activity)
        }
        screenshot(activity)
    }

    private fun report(activity: Activity) {
        println("START activity shown: ${activity.javaClass.name}")
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filter { it.isVisible }?.forEach {
            println("START fragment shown: ${it.javaClass.name}")
        }
    }

    private fun screenshot(activity: Activity) {
        try {
            // Measured and laid out at exactly 1080×1920 so the drawing matches the bitmap's size.
            val root: View = activity.window.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            val file = File("target/screenshots/start.png")
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("START screenshot: ${file.absolutePath}")
        } catch (e: Throwable) {
            println("START no screenshot: $e")
        }
    }
}
