/*
 * Navigation contract in which each method carries a ClassBinding naming its target activity;
 * openPointsBenefits also takes a callback that receives the Intent.
 */
package app.quadedor.ui

import android.content.Intent
import annotations.ClassBinding
import com.zalvolia.health.app.card.benefits.PointsBenefitsActivity
import com.zalvolia.health.app.tier.integral.IntegralDetailActivity

interface IntegralNavigator {

  @ClassBinding(clazz = IntegralDetailActivity::class)
  fun openIntegralDetail()

  @ClassBinding(clazz = PointsBenefitsActivity::class)
  fun openPointsBenefits(configureIntent: (Intent) -> Unit)
}
