/*
 * Reports whether the package manager knows a package. It calls getPackageInfo, which throws
 * NameNotFoundException for an unknown package. isInstalled is an alias.
 */
package app.common.api

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Whether a package is installed on this device.
 */
object PackageInstalledChecker {

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
        // API 33 and later use the PackageInfoFlags overload; older releases use the int overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(packageName, 0)
        }
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean = isPackageInstalled(context, packageName)
}
