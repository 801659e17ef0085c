package com.zalvolia.health.app.agreement

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import click.ViewClickBinder
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import kotlinx.android.synthetic.main.activity_about_us.*
import app.policy.PolicyNavigator
import time.CalendarProvider
import app.ui2.LogErrorAction
import app.ui2.ToolbarHelper
import java.util.Calendar

class AboutUsActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        setUpToolBar()
        // getVersion returns an empty string if the package lookup fails.
        tv_version.text = getString(R.string.about_version, getVersion())
        // The year from CalendarProvider is formatted as a plain integer string for about_rights.
        tv_rights.text = getString(R.string.about_rights, CalendarProvider.calendar().get(Calendar.YEAR).toString())

        ViewClickBinder.setClickListener(user_agreement, this)
        ViewClickBinder.setClickListener(privacy_policy, this)
        ViewClickBinder.setClickListener(cookies_policy, this)
        ViewClickBinder.setClickListener(tv_pics, this)
        ViewClickBinder.setClickListener(tv_update, this)
    }

    private fun setUpToolBar() {
        // The toolbar view is supplied through a lambda rather than passed directly.
        val toolbarHelper = ToolbarHelper({ toolBar }, null)
        toolbarHelper.setTitle(getString(R.string.settings_about))
        toolbarHelper.setBackAction { finishAfterTransition() }
    }

    /**
     * @return  版本信息
     */
    private fun getVersion(): String {
        var version = ""
        try {
            val pm = packageManager
            val pi = pm.getPackageInfo(packageName, 0)
            // String interpolation turns a null versionName into the text "null".
            version = "${pi.versionName}"
        } catch (e: PackageManager.NameNotFoundException) {
            val logError = LogErrorAction("utils", "PackageManager.NameNotFoundException", null)
            // 仅在非 PRO 环境输出日志
            if ("PRO" != "PRO") {
                logError.invoke()
            }
        }

        return version
    }

    /**
     * @param  packageName 跳转商店的包名
     */
    private fun gotoMarket(packageName: String) {
        try {
            // An empty package name does nothing.
            if (!TextUtils.isEmpty(packageName)) {
                val mMarketPackageName = "com.android.vending" //谷歌市场的包名
                val uri = Uri.parse("market://details?id=$packageName")
                var goToMarket: Intent? = Intent(Intent.ACTION_VIEW, uri)
                // NEW_TASK lets the store open in its own task.
                goToMarket!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val pm = packageManager
                // MATCH_ALL lists all activities able to handle the market URI.
                val activities = pm.queryIntentActivities(goToMarket, PackageManager.MATCH_ALL)
                if (activities.isEmpty() || TextUtils.isEmpty(mMarketPackageName)) {
                    if (activities.size > 1) {
                        goToMarket = Intent.createChooser(goToMarket, "")
                    }
                } else {
                    // The intent is pinned to the Play Store package only if that package appears
                    // among the handlers; otherwise the system chooses.
                    for (resolveInfo in activities) {
                        if (TextUtils.equals(mMarketPackageName, resolveInfo.activityInfo.packageName)) {//找到市场选项中是谷歌市场,就直接跳转谷歌市场了
                            goToMarket.setPackage(mMarketPackageName)
                        }
                    }
                }
                // If no activity can handle the intent, startActivity throws
                // ActivityNotFoundException, which the catch below prints.
                startActivity(goToMarket)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The four policy entries delegate to the lazily created PolicyNavigator.
            R.id.user_agreement -> linksProvider.openUserAgreement()
            R.id.privacy_policy -> linksProvider.openPps()
            R.id.cookies_policy -> linksProvider.openCookiesPolicy()
            R.id.tv_pics -> linksProvider.openPics()
            R.id.tv_update -> {
                // The app's own package name is used, so the store opens this app's page.
                val packageName = packageName
                gotoMarket(packageName)
            }
        }
    }

    /**
     * 打开协议及政策页面
     */
    private val linksProvider: PolicyNavigator by lazy { PolicyNavigator(this@AboutUsActivity) }
}
