/*
 * Decides which dialog leads the user to a link or to the mobile app, and what runs on confirm.
 * showPrompt picks the dialog by type. Type 3 and checkInstalled both look up the app package,
 * then show either a terms dialog or the download prompt. That prompt's confirm reads
 * pendingCallback and trackPending, which checkInstalled and showPrompt type 3 set beforehand, so
 * those earlier calls decide what a later confirm does. Each dialog action receives the dialog and
 * dismisses it itself.
 */
package app.download

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import app.common.api.PackageInstalledChecker
import app.dialog.listeners.PromptDialogLauncher
import app.ui2.TermsDialogFactory
import app.ui2.Utils
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.tealium.TrackManager
import com.hangseng.gbawellness.R

/**
 * 按 type 展示三种不同的弹窗：
 * - type 1：展示条款弹窗，点击后打开链接。
 * - type 2：展示另一种条款弹窗，点击后打开链接。
 * - type 3：检测手机银行 App 是否已安装：PRO 环境只检测正式包名，其它环境同时检测正式包与 UAT 包；
 *   已安装则展示条款弹窗，否则提示下载。
 */
internal class AppDownloadPrompter(
    val activity: BaseActivity,
    val callback: (() -> Unit)?,
) {
    /**
     * Set only by checkInstalled and never cleared; until then it is null and the download confirm
     * runs nothing here.
     */
    private var pendingCallback: (() -> Unit)? = null
    /**
     * Set by showPrompt type 3 and cleared only after the download confirm sends the event, so the
     * event goes out at most once per type 3 call.
     */
    private var trackPending = false

    // 构建环境固定为 PRO
    fun resolvePackageName(): String? = when {
        "PRO" == "PRO" -> "com.hangseng.rbmobile"
        "PRO" == "UAT" -> "com.hangseng.rbmobile.uat1646"
        "PRO" == "SIT" -> "com.hangseng.rbmobile.uat1646"
        else -> null
    }

    /**
     * An empty or null link returns at once, even for type 3, which never uses the link. Types
     * other than 1 to 3 do nothing. Types 1 and 2 use the activity parameter, while type 3 uses
     * the constructor's activity.
     */
    fun showPrompt(type: Int, link: String, activity: BaseActivity) {
        if (TextUtils.isEmpty(link)) return
        when (type) {
            1 -> TermsDialogFactory.showHaseTermsDialog(activity, OpenLinkOnConfirm(activity, link)).show(activity.supportFragmentManager)
            2 -> TermsDialogFactory.showNoHaseTermsDialog(activity, OpenLinkOnDismiss(activity, link)).show(activity.supportFragmentManager)
            3 -> {
                trackPending = true
                val isInstalled = if ("PRO" == "PRO") {
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent.
                        // API 33 and later take PackageInfoFlags, older levels use the int
                        // overload, and 0 requests no extra data.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            this.activity.packageManager.getPackageInfo("com.hangseng.rbmobile", PackageManager.PackageInfoFlags.of(0))
                        } else {
                            @Suppress("DEPRECATION")
                            this.activity.packageManager.getPackageInfo("com.hangseng.rbmobile", 0)
                        }
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                } else {
                    PackageInstalledChecker.isPackageInstalled(this.activity, "com.hangseng.rbmobile") ||
                            PackageInstalledChecker.isPackageInstalled(this.activity, "com.hangseng.rbmobile.uat1646")
                }
                // The terms dialog's confirm runs the constructor callback, not pendingCallback.
                if (isInstalled) {
                    TermsDialogFactory.showAppTermsDialog(this.activity, RunCallbackAndDismiss(this))
                        .show(this.activity.supportFragmentManager)
                } else {
                    val hasGooglePlay = try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            this.activity.packageManager.getPackageInfo("com.android.vending", PackageManager.PackageInfoFlags.of(0))
                        } else {
                            @Suppress("DEPRECATION")
                            this.activity.packageManager.getPackageInfo("com.android.vending", 0)
                        }
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                    // 没有 Google Play 时改用网页下载链接
                    showDownloadPrompt(!hasGooglePlay)
                }
            }
        }
    }
    /**
     * Confirm runs pendingCallback, then the one-time tracking, then opens the page, then
     * dismisses, so an exception from the callback skips every later step.
     */
    fun showDownloadPrompt(useWebLink: Boolean) {
        PromptDialogLauncher().apply {
            val title = activity.getString(R.string.please_download_hase_mobile_app_title)
            setTitle(title)
            val content = activity.getString(R.string.please_download_hase_mobile_app_content)
            setContent(content)
            val cancelBtnStr = activity.getString(R.string.cancel)
            setCancelButton(cancelBtnStr, DismissAction)
            val confirmBtnStr = activity.getString(R.string.go_on)
            setConfirmButton(confirmBtnStr) { dialog ->
                pendingCallback?.invoke()
                if (trackPending) {
                    TrackManager.cache("page_language", Utils.getLanguageCode())
                    TrackManager.getInstance().trackByName("invitation_key_page_go_daasc_disclaimer")
                    trackPending = false
                }
                // true (no Play Store found) opens the fixed web page, and false opens the store
                // page from Utils.getAppStoreUrl.
                if (useWebLink) openUrl("https://www.bank.example/en-hk/e-services/personal-mobile-services/apk/")
                else openAppPage()
                dialog.dismissAllowingStateLoss()
            }
            show(activity.supportFragmentManager)
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK starts the viewer in a new task.
     */
    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /**
     * An empty store URL starts nothing, and no new-task flag is added here.
     */
    fun openAppPage() {
        val link: String = Utils.getAppStoreUrl("com.hangseng.rbmobile")
        link.takeIf { it.isNotEmpty() }
            ?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            ?.let(activity::startActivity)
    }

    /**
     * Example: a null package name counts as installed and shows the terms dialog, while an empty
     * name counts as missing and shows the download prompt.
     */
    fun checkInstalled(callback: () -> Unit) {
        pendingCallback = callback
        val pkgName = resolvePackageName()
        val isInstalled = if (pkgName != null) {
            pkgName.isNotEmpty() &&
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activity.packageManager.getPackageInfo(pkgName, PackageManager.PackageInfoFlags.of(0))
                    } else {
                        @Suppress("DEPRECATION")
                        activity.packageManager.getPackageInfo(pkgName, 0)
                    }
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
        } else {
            true
        }
        if (!isInstalled) {
            // Always uses the store page, even where no Play Store is present.
            showDownloadPrompt(useWebLink = false)
        } else {
            // RunPendingCallback invokes the constructor callback, so the stored pendingCallback
            // only runs from the download prompt.
            TermsDialogFactory.showAppTermsDialog(activity, RunPendingCallback(this))
                .show(activity.supportFragmentManager)
        }
    }
}
