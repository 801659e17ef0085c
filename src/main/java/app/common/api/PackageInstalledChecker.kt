package app.common.api

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * An empty name returns false without a lookup. API 33+ takes the PackageInfoFlags overload. Only
 * NameNotFoundException means not installed.
 */
fun isPackageInstalled(context: Context, packageName: String): Boolean {
    if (packageName.isEmpty()) return false

    return try {
        val packageManager: PackageManager = context.packageManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            packageManager.getPackageInfo(packageName, 0)
        }
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
