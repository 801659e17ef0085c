/*
 * Shows a policy or rule page in an embedded web view. onCreate picks a language code from the
 * current locale, builds the page address from the "url" and "parameter" extras, then configures
 * and loads the web view; the toolbar title comes from the "title" extra. Back presses step
 * through the web view's history before closing the screen. PolicyRoutes is a proxy interface
 * whose methods are bound to activity classes, and the companion hands any address to another app.
 */
package com.zalvolia.health.app.agreement

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebSettings
import annotations.ClassBinding
import click.ViewClickBinder
import com.zalvolia.health.app.tier.detail.TierDetailActivity
import com.zalvolia.health.app.tier.integral.rule.IntegralRuleActivity
import com.zalvolia.health.basic.BaseActivity
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import java.util.Locale
import kotlinx.android.synthetic.main.activity_policy_page.*
import app.policy.PolicyChromeClient
import app.policy.PolicyWebViewClient
import app.ui2.LocaleManager
import app.ui2.LogDebugAction

class PolicyPageActivity : BaseActivity() {
    /**
     * Created on first access; IntentProxyFactory builds a PolicyRoutes implementation for this
     * activity.
     */
    val router: PolicyRoutes by lazy { IntentProxyFactory.createForActivity(this, PolicyRoutes::class.java) }

    /**
     * Back walks the page history while there is any; only when no earlier page exists does the
     * activity close with its exit transition.
     */
    override fun onBackPressed() {
        if (web_component.mWebView != null && web_component.mWebView!!.canGoBack()) {
            web_component.mWebView?.goBack()
        } else {
            finishAfterTransition()
        }
    }

    val toolbarHelper by lazy {
        ToolbarHelper(this, toolBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(com.hangseng.gbawellness.R.layout.activity_policy_page)
        toolbarHelper.setTitle(intent.getStringExtra("title") ?: "")

        // With no "url" extra nothing is loaded and the web view stays empty.
        intent.getStringExtra("url")?.let { rule ->
            var par = intent.getStringExtra("parameter") ?: ""

            var local = LocaleManager.instance?.getLocale() ?: Locale.getDefault()
            // Locale equality compares language, country and variant, so only the exact English
            // and Simplified Chinese locales match; any other locale, such as United States
            // English, falls to TC.
            var loc = when (local) {
                Locale.ENGLISH -> {
                    "EN"
                }
                Locale.SIMPLIFIED_CHINESE -> {
                    "SC"
                }
                else -> {
                    "TC"
                }
            }
            // For rule "faq", locale SIMPLIFIED_CHINESE and parameter "?id=2", the page is
            // faq_SC.html?id=2 under the rules path; the parameter is appended as is, so it must
            // carry its own separator.
            var url = "https://app.example/remote/rules/${rule}_${loc}.html" + par
            val logAction = LogDebugAction("policy", "loadUrl:$url")
            // Debug output is skipped in the PRO build
            if ("PRO" != "PRO") {
                logAction.invoke()
            }
            web_component.mWebView?.let {
                it.settings.apply {
                    javaScriptEnabled = true
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    allowFileAccess = false
                }
                it.webViewClient = PolicyWebViewClient(this)
                it.webChromeClient = PolicyChromeClient(this)
                ViewClickBinder.bind(it)

                it.loadUrl(url)
            }
        }

    }

    interface PolicyRoutes {
        @ClassBinding(clazz = TierDetailActivity::class)
        fun openTierDetail()

        @ClassBinding(clazz = IntegralRuleActivity::class)
        fun openIntegralRules()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun openExternalUrl(activity: PolicyPageActivity, url: String) {
            // An empty address yields no intent, so nothing starts.
            val intent = if (TextUtils.isEmpty(url)) null else Uri.parse(url).let {
                Intent(
                    Intent.ACTION_VIEW,
                    it
                ).setData(it)
            }
            if (intent != null) {
                // Any failure to start a viewer, such as no app handling the address, is
                // swallowed.
                try {
                    activity.startActivity(intent)

                } catch (e: Exception) {
                    // ignored
                }
            }
        }
    }
}
