/*
 * Explains the double points rule and offers two follow-ups: a campaign link to
 * HotChallengeActivity and, for some tier levels, an upgrade guide to TierStrategyActivity.
 * onCreate reads the "userLevel" extra, compares it with the cached tier, and picks the upgrade
 * label and targetLevel. onClick then routes through a proxy of DoublePointsRouter. Coming back
 * from the challenge screen opens the main tab and closes this screen.
 */
package com.zalvolia.health.app.tier.rule

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import annotations.ClassBinding
import annotations.ClassRequestRoute
import annotations.ModeKey
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import app.textspan.SpanStyle
import app.textspan.applyStyle
import app.ui2.TextSpanHelper
import app.ui2.Utils
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.health.app.challenge.HotChallengeActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.tier.strategy.TierStrategyActivity
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.tealium.TrackManager
import kotlinx.android.synthetic.main.activity_double_points_rule.*
import tier.TierCacheHolder

class DoublePointsRuleActivity : BaseActivity(), View.OnClickListener {
    /**
     * Stays null unless the level is 5, 999 or 3, in which case it becomes 3. It is passed as is
     * to gotoTierStrategy.
     */
    var targetLevel: Int? = null
    /**
     * The proxy from IntentProxyFactory carries out these methods. Each annotation names the
     * target activity, and ModeKey names the extra that carries an argument.
     */
    interface DoublePointsRouter {
        /**
         * This requestCode of 0 must match the 0 branch in onActivityResult.
         */
        @ClassRequestRoute(clazz = HotChallengeActivity::class, requestCode = 0)
        fun gotoHotChallenge()

        @ClassBinding(clazz = MainActivity::class)
        fun gotoMainTab(@ModeKey("gotoMainTab") index: Int)
        @ClassBinding(clazz = TierStrategyActivity::class)
        fun gotoTierStrategy(@ModeKey("userLevel") level: Int?)
    }

    val router: DoublePointsRouter by lazy {
        IntentProxyFactory.createForActivity(this, DoublePointsRouter::class.java)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_campaign_earn_point -> router.gotoHotChallenge()
            R.id.tv_upgrade -> {
                router.gotoTierStrategy(targetLevel)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            // Any result code from the challenge screen opens main tab 0 and then finishes this
            // screen.
            0 -> {
                router.gotoMainTab(0)
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_double_points_rule)

        val toolbar = findViewById<Toolbar>(R.id.toolBar)
        val toolbarHelper = ToolbarHelper(this, toolbar)

        toolbarHelper.setTitle(getString(R.string.double_points_rule))

        // The level is -1 when the extra is absent, and a level equal to the cached tier shows no
        // upgrade button. For example, 4 gives the silver guide and leaves targetLevel null, while
        // 999 gives the gold guide with targetLevel 3. Any other value leaves tv_upgrade as the
        // layout sets it.
        val level = intent.getIntExtra("userLevel", -1)
        if (level != TierCacheHolder.cache.value) {
            when (level) {
                5, 999 -> {
                    targetLevel = 3
                    tv_upgrade.visibility = View.VISIBLE
                    tv_upgrade.text = getString(R.string.view_gold_upgrade_guide)
                }
                4, 998 -> {
                    tv_upgrade.visibility = View.VISIBLE
                    tv_upgrade.text = getString(R.string.view_silver_upgrade_guide)
                }
                3 -> {
                    targetLevel = 3
                    tv_upgrade.visibility = View.VISIBLE
                    tv_upgrade.text = getString(R.string.view_gold_upgrade_guide)
                }
                2 -> {
                    tv_upgrade.visibility = View.VISIBLE
                    tv_upgrade.text = getString(R.string.view_silver_upgrade_guide)
                }
            }
        }
        ViewClickBinder.bind(tv_campaign_earn_point, this)
        ViewClickBinder.bind(tv_upgrade, this)

        // A 5dp corner radius and 10dp spacing, converted to pixels, style the tag ends in the
        // bottom description.
        val radius = Utils.dpToPx(this, 5f)
        val spacing = Utils.dpToPx(this, 10f)
        tv_bottom_desc.text = TextSpanHelper.applyStyle(
            getString(R.string.double_points_rule_activity_desc),
            tagEndStyle = SpanStyle(spacing, radius)
        )

        TrackManager.getInstance().trackByName(
            "tier_o_live_points_page"
        )
    }
}
