/*
 * Switches the status bar between light and dark icons, choosing a vendor path at call time. MIUI
 * is checked first, using a command's output, and Flyme second, using Build.DISPLAY. The first
 * match wins, so a device that passes both takes the MIUI path. Both vendor paths set window
 * fields through reflection, and any other device gets the standard light-status-bar flag.
 */
package app.ui2

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import app.bridge.NativeUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

fun setLightStatusBar(activity: Activity, isLightStatusBar: Boolean) {
    fun getMIUI(): String? {
        var reader: BufferedReader? = null
        return try {
            // Runs a command and keeps only the first line of its output as the version. An
            // IOException gives null, and the finally block closes the reader whatever happened.
            reader = BufferedReader(InputStreamReader(Runtime.getRuntime().exec(NativeUtils.a(0x84e))
                .inputStream), 1024)
            val line: String = reader.readLine()
            reader.close()
            line
        } catch (e: IOException) {
            null
        } finally {
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: IOException) {
                }
            }
        }
    }

    //MIUI 主版本号 >= 4
    fun isMIUI(): Boolean {
        val miuiVersion = getMIUI()
        var lightStatuBar = false
        if (!TextUtils.isEmpty(miuiVersion)) {
            try {
                // The whole line must parse as an integer, so "12" gives true while a dotted or
                // blank value gives false.
                val mainVersion = miuiVersion!!.toInt()
                lightStatuBar = mainVersion >= 4
            } catch (e: Exception) {
                lightStatuBar = false
            }
        }
        return lightStatuBar
    }

    //Flyme 4 及以上
    fun isFlyme(): Boolean {
        val version = Build.DISPLAY
        if (!TextUtils.isEmpty(version) && version.contains("Flyme")) {
            for (item in version.split(Regex(" ")).toTypedArray()) {
                // A token counts when it is a digit from 4 to 9, a dot, and at least one digit
                // group ending in a dot. So "8.0.1" matches but "8.0" and "10.0" do not.
                if (Regex("^[4-9]\\.(\\d+\\.)+\\S*").matches(item)) {
                    return true
                }
            }
        }
        return false
    }

    fun miuiStatusBarLightMode(activity: Activity, isLightStatusBar: Boolean) {
        val windowObject = activity.window
        val clazz = windowObject.javaClass
        //小米
        try {
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams)
            val extraFlagField = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE)
            // The mask argument is always darkModeFlag, while the value is that flag for light
            // mode and 0 otherwise.
            extraFlagField.invoke(activity.window, if (isLightStatusBar) darkModeFlag else 0, darkModeFlag)
            // Light mode also assigns the standard light flag, which replaces every other
            // visibility flag on the decor view.
            if (isLightStatusBar) {
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //魅族
    fun meizuStatusBarDarkIcon(activity: Activity, dark: Boolean) {
        try {
            val lp: WindowManager.LayoutParams = activity.window.attributes
            val resultFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val statusBarDarkIconFlag = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            resultFlag.isAccessible = true
            statusBarDarkIconFlag.isAccessible = true

            val resultFlagI = resultFlag.getInt(null)
            var statusBarDarkIconFlagI = statusBarDarkIconFlag.getInt(lp)

            // OR sets the Meizu dark-icon bit, and AND with its complement clears it, leaving
            // other meizuFlags bits alone. The attributes are then reassigned so the window picks
            // up the change.
            statusBarDarkIconFlagI = if (dark) {
                statusBarDarkIconFlagI or resultFlagI
            } else {
                statusBarDarkIconFlagI and resultFlagI.inv()

            }

            statusBarDarkIconFlag.setInt(lp, statusBarDarkIconFlagI)
            activity.window.attributes = lp
        } catch (ignored: Exception) {

        }
    }

    val type = when {
        isMIUI() -> 1
        isFlyme() -> 2
        else -> 3
    }

    when (type) {
        1 -> miuiStatusBarLightMode(activity, isLightStatusBar)
        2 -> meizuStatusBarDarkIcon(activity, isLightStatusBar)
        3 -> {
            val decorView = activity.window.decorView
            // Assigning replaces all system UI visibility flags, so dark mode clears every flag.
            decorView.systemUiVisibility = if (isLightStatusBar) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
        }
    }
}
