/*
 * Routing contract; openRule is bound by annotation to IntegralRuleActivity.
 */
package integral.detail

import com.zalvolia.health.app.tier.integral.rule.IntegralRuleActivity
import annotations.ClassBinding

interface IntegralRouter {
    @ClassBinding(clazz = IntegralRuleActivity::class)
    fun openRule()
}
