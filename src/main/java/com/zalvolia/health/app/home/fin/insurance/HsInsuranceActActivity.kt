/*
 * Shows the insurance introduction page: it sets the toolbar title, binds the insure button to a
 * ViewClickHandler and records a page-view event. The terms dialog is built lazily. Its text uses
 * locale-aware bold spans from InsuranceTypefaceProvider, its OK button runs
 * InsuranceBuyLinkAction to open the purchase link, and its cancel button runs
 * InsuranceDismissAction.
 */
package com.zalvolia.health.app.home.fin.insurance

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import click.ViewClickBinder
import app.eshop.click.ViewClickHandler
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.tealium.TrackManager
import com.hangseng.gbawellness.R
import app.ui2.TermsDialogFactory
import app.ui2.TextSpanHelper
import app.common.api.ToolbarHelper

/**
 * Desc :保險介紹页面
 */

class HsInsuranceActActivity : BaseActivity() {


    /**
     * Maps view ids to views already found, so repeated lookups skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Returns the cached view, or finds and caches it. A missing id returns null and is not
     * cached, so later calls search again.
     */
    private fun findCachedView(id: Int): View? {
        val cache = viewCache
        val cached = cache[id]
        if (cached != null) {
            return cached
        }
        val found = findViewById<View>(id)
        if (found != null) {
            cache[id] = found
            return found
        }
        return null
    }
    /**
     * Created on first access and then reused for the life of the activity.
     */
    val termsDialog by lazy {
        TermsDialogFactory.createDialogWithDefaults(
            context = this,
            imageRes = R.drawable.t_c_top_hase,
            title = getString(R.string.hase_t_c_title),
            content = TextSpanHelper.applySpans(
                text = getString(R.string.hase_t_c_content),
                spanFactory = InsuranceTypefaceProvider(this)
            ),
            leftBtnText = getString(R.string.ok),
            rightBtnText = getString(R.string.cancel),
            onLeftBtnClick = InsuranceBuyLinkAction(this),
            onRightBtnClick = InsuranceDismissAction
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hs_insurance_act)
        // 初始化工具栏
        val toolbar = findCachedView(com.zalvolia.health.R.id.toolBar) as Toolbar
        ToolbarHelper(this,toolbar, showNavIcon = true).setTitleRes(R.string.hs_insurance_title)

        // The cast is nullable, so a missing tv_insure is left unbound instead of throwing.
        val btnInsure = findCachedView(com.zalvolia.health.R.id.tv_insure) as TextView?
        btnInsure?.let { ViewClickBinder.bind(it, ViewClickHandler(this)) }

        TrackManager.getInstance().trackByName("hs-insurance-introduce-page")
    }

}
