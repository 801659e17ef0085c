/*
 * Shows the member privilege screen, whose description text carries two tappable phrases. The
 * navigator is a proxy that IntentProxyFactory builds from the PrivilegeNavigator interface, where
 * each method's ClassBinding names the activity class tied to it. onCreate sets the layout and
 * toolbar, then chains two applyLinkSpan calls over the description, each tying one key phrase to
 * a navigator method. Last, it turns on LinkMovementMethod so the link spans react to touches.
 */
package com.zalvolia.health.app.tier.privilege

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import annotations.ClassBinding
import com.zalvolia.health.app.tier.integral.rule.IntegralRuleActivity
import com.zalvolia.health.app.tier.strategy.TierStrategyActivity
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import app.functions.ZeroArgFunction
import app.ui2.applyLinkSpan

class MemberPrivilegeActivity : BaseActivity() {
        /**
         * Lazy, so the proxy is built on first use, which is the first link tap, after the
         * activity is fully set up.
         */
        private val navigator by lazy {
        IntentProxyFactory.createForActivity(this, PrivilegeNavigator::class.java)
    }

    interface PrivilegeNavigator {

        @ClassBinding(clazz = IntegralRuleActivity::class)
        fun openIntegralRule()

        @ClassBinding(clazz = TierStrategyActivity::class)
        fun openStrategy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_privilege)

        ToolbarHelper(this, findViewById<Toolbar>(com.zalvolia.health.R.id.toolBar))
            .setTitle(getString(R.string.member_content_privilege))

        // The second applyLinkSpan runs on the result of the first, so both phrases get the same
        // colour and underline and each opens its own screen.
        findViewById<TextView>(com.zalvolia.health.R.id.tv_middle_desc).also { textView ->
            textView.text = getString(R.string.gold_merber_privilege_desc)
                .applyLinkSpan(
                    linkText = getString(R.string.gold_merber_privilege_desc_key_1),
                    linkColor = getColor(R.color.text_color_3),
                    underline = true,
                    onClick = object : ZeroArgFunction<Unit> { override fun invoke() = navigator.openStrategy() }
                )
                .applyLinkSpan(
                    linkText = getString(R.string.gold_merber_privilege_desc_key_2),
                    linkColor = getColor(R.color.text_color_3),
                    underline = true,
                    onClick = object : ZeroArgFunction<Unit> { override fun invoke() = navigator.openIntegralRule() }
                )
            // Without LinkMovementMethod the link spans would still be drawn but taps on them
            // would do nothing.
            textView.isClickable = true
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
