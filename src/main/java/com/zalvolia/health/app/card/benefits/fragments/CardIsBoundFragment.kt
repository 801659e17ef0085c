/*
 * Fills the card-bound screen. It gives the embedded PointsCheatsComponents this fragment as its
 * lifecycle owner, asks it for data, and makes its base view open DoublePointsRuleActivity with
 * the card's level. All of this runs in the setContentView callback, after the view exists.
 * Navigation goes through DoublePointsRoute, a proxy interface that IntentProxyFactory implements.
 */
package com.zalvolia.health.app.card.benefits.fragments

import android.os.Bundle

import annotations.ClassBinding
import annotations.ModeKey

import app.common.api.IntentProxyFactory

import click.bindClick

import com.zalvolia.health.R
import com.zalvolia.health.app.card.benefits.components.PointsCheatsComponents
import com.zalvolia.health.app.tier.rule.DoublePointsRuleActivity
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.retrofit_data.entity.resposne.CardInfoData

class CardIsBoundFragment : BaseFragment() {
    /**
     * The route is lazy because it needs requireContext(), which only works once the fragment is
     * attached.
     */
    val route by lazy {
        IntentProxyFactory.createForContext(
            requireContext(), DoublePointsRoute::class.java
        )
    }
    /**
     * Nothing reads this until the click handler runs, so a missing extra or a host that is not a
     * BaseActivity only throws then.
     */
    val cardData by lazy {
        (requireActivity() as BaseActivity).messagePipeline.getExtra<CardInfoData>(1)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(com.hangseng.gbawellness.R.layout.fragment_card_is_bound) {
            // The lifecycle owner is assigned before requestData is called, and the component is
            // looked up separately for each step.
            requireView().findViewById<PointsCheatsComponents>(R.id.component_points_cheats)
                .contextLifecycleOwner = this
            requireView().findViewById<PointsCheatsComponents>(R.id.component_points_cheats)
                .requestData()
            requireView().findViewById<PointsCheatsComponents>(R.id.component_points_cheats).base()
                ?.apply {
                    if (this != null) {
                        bindClick { v ->
                            route.openDoublePointsRule(cardData.level)
                        }
                    }
                }
        }

    }

    /**
     * The annotations tell IntentProxyFactory which activity to start and that the level is passed
     * under the extra key "userLevel".
     */
    interface DoublePointsRoute {
        @ClassBinding(clazz = DoublePointsRuleActivity::class)
        fun openDoublePointsRule(@ModeKey(key = "userLevel") level: Int)
    }

}
