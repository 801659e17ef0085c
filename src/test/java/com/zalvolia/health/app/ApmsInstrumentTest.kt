/*
 * Copies three compiled classes from the test classpath into a folder and runs
 * APMSGradlePlugin.main over it, with the manifest path and an output folder. It then disassembles
 * the results with javap. Activity lifecycle methods and methods carrying @Trace must call the
 * TraceManager hooks. The class on the excluded path must come out byte for byte unchanged.
 * TracedLoad gives a known body whose multiply must sit between the start and stop calls.
 */
package com.zalvolia.health.app

import com.huawei.agconnect.apms.instrument.Trace
import com.huawei.agconnect.apms.plugin.APMSGradlePlugin
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.util.spi.ToolProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** A class of the app's kind with a traced method. */
class TracedLoad {
    /**
     * load doubles its input with an int multiply, the imul the test looks for between startTrace
     * and stopTrace.
     */
    @Trace(name = "load")
    fun load(count: Int): Int = count * 2
}

/** T2: the plugin's part on a folder of compiled classes, checked with javap -c. */
class ApmsInstrumentTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun lifecycleAndTracedMethodsCallTheAgentHooks() {
        val input = tmp.newFolder("classes")
        val excluded = "com/huawei/hms/support/api/entity/auth/Scope"
        for (name in listOf("com/zalvolia/health/app/SplashActivity", "com/zalvolia/health/app/TracedLoad", excluded)) {
            // Each class file is read from the test's own classloader, so the plugin works on the
            // bytes the build compiled.
            File(input, "$name.class").apply { parentFile.mkdirs() }.writeBytes(javaClass.classLoader.getResource("$name.class")!!.readBytes())
        }
        val out = tmp.newFolder("out")

        APMSGradlePlugin.main(arrayOf("src/main/AndroidManifest.xml", input.path, out.path))

        val splash = javap(File(out, "com/zalvolia/health/app/SplashActivity.class"))
        assertTrue(splash.contains("com/huawei/agconnect/apms/instrument/TraceManager.activityCreateBegin:(Ljava/lang/String;)V"))
        // onResume, which the activity doesn't declare, is added with the hooks around its super call
        assertTrue(Regex("activityResumeBegin.*BaseActivity.onResume.*activityResumeEnd", RegexOption.DOT_MATCHES_ALL).containsMatchIn(splash))
        val traced = javap(File(out, "com/zalvolia/health/app/TracedLoad.class"))
        assertTrue(Regex("""String load\s.*TraceManager.startTrace.*imul.*TraceManager.stopTrace""", RegexOption.DOT_MATCHES_ALL).containsMatchIn(traced))
        assertArrayEquals(File(input, "$excluded.class").readBytes(), File(out, "$excluded.class").readBytes())
    }

    private fun javap(file: File): String {
        val text = StringWriter()
        ToolProvider.findFirst("javap").get().run(PrintWriter(text), PrintWriter(text), "-c", "-p", file.path)
        return text.toString()
    }
}
