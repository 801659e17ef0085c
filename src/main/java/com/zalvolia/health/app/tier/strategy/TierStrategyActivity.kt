/*
 * Shows the tier upgrade strategy screen for a member level. onCreate reads the level from the
 * launching intent. When that level equals defaultLevel, it starts a request through
 * ApiCallbackBuilder, with TierLevelHandler handling success and TierErrorHandler handling
 * failure. Otherwise it calls showStrategy directly. showStrategy picks the toolbar title and
 * upgrade text by level, binds the upgrade click and adds TierStrategyFragment once with a target
 * level. View lookups go through a small per-activity cache map.
 */
package com.zalvolia.health.app.tier.strategy

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import id.AppApiService
import apiclient.ApiClientFactory
import app.eshop.click.ViewClickHandler
import com.zalvolia.health.app.tier.strategy.content.TierStrategyFragment
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import app.tier.click.Navigator
import app.bridge.NativeUtils
import app.tier2.TierApiGetter
import app.tier2.TierErrorHandler
import app.tier2.TierLevelHandler
import click.ViewClickBinder

class TierStrategyActivity : BaseActivity() {
    val viewModel: Navigator by lazy { IntentProxyFactory.createForActivity(this, Navigator::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tier_strategy)
        // A missing extra yields defaultLevel, so an absent level and an explicit 0 take the same
        // path.
        val pageLevel = intent.getIntExtra("userLevel", defaultLevel)

        // Without a level from the caller, it is requested first
        if (pageLevel == defaultLevel) {
            // Both handlers receive this activity, and subscribe() is called only after they are
            // set, so neither outcome goes unhandled.
            with(ApiCallbackBuilder(false, TierApiGetter(this))) {
                setOnSuccess(TierLevelHandler(this@TierStrategyActivity))
                setOnFail(TierErrorHandler(this@TierStrategyActivity))
                subscribe()
            }
        } else {
            showStrategy(pageLevel)
        }
    }

    private val toolbarPresenter by lazy {
        ToolbarHelper(
            this, findCachedView<Toolbar>(com.zalvolia.health.R.id.toolBar)!!
        )
    }
    val levelProperty = NativeUtils.decode(6539).let {
        ApiClientFactory.inject(it, "name", it, AppApiService::class.java, null, 4)
    }
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()
    /**
     * Returns the cached view when present; on a miss it calls findViewById and stores only
     * non-null results, so an id absent from the layout is searched again on every call.
     */
    private fun <T : View?> findCachedView(resId: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return viewCache[resId] as? T ?: findViewById<T?>(resId)?.also {
            viewCache[resId] = it
        }
    }

    fun showStrategy(userLevel: Int) {
        // Levels below 2 (0 and 1) get the silver texts, and every level from 2 up gets the gold
        // texts.
        if (userLevel < 2) {
            toolbarPresenter.setTitleRes(R.string.silver_upgrade_strategy_title)
            findCachedView<TextView>(com.zalvolia.health.R.id.tv_upgrade)?.text =
                getString(R.string.tier_strategy_upgrade_to_silver)
        } else {
            toolbarPresenter.setTitleRes(R.string.gold_upgrade_strategy_title)
            findCachedView<TextView>(com.zalvolia.health.R.id.tv_upgrade)?.text =
                getString(R.string.tier_strategy_upgrade_to_gold)
        }

        // The !! throws if the layout has no tv_upgrade view.
        ViewClickBinder.bind(findCachedView<TextView>(com.zalvolia.health.R.id.tv_upgrade)!!, ViewClickHandler(this))

        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) supportFragmentManager.beginTransaction().apply {
            val bundle = Bundle().apply {
                putInt(
                    app.bridge.Y.a(1084),  // the key TierStrategyFragment reads the level under
                    if (userLevel < 2) {
                        2
                    } else {
                        3
                    }
                )
            }

            // A fragment is added only when fl_container holds none yet, so an existing one is
            // kept.
            add(R.id.fl_container, TierStrategyFragment().apply { arguments = bundle })
        }.commit()
    }

    companion object {
        /**
         * Sentinel meaning no level was supplied, which makes onCreate fetch it.
         */
        const val defaultLevel = 0
    }
}
