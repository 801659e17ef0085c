/*
 * Navigation contract; the ClassBinding annotation links openIntegralDetail with
 * IntegralDetailActivity.
 */
package app.luckydraw2

import annotations.ClassBinding
import com.zalvolia.health.app.tier.integral.IntegralDetailActivity

interface IntegralDetailRoute {
    @ClassBinding(clazz = IntegralDetailActivity::class)
    fun openIntegralDetail()
}
