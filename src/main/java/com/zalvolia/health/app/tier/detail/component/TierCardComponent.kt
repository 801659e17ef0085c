/*
 * Builds a membership tier card from a TierStyle: it inflates view_tier_card, takes every
 * background, icon and text color from the style, and then lays out either a locked card (lock
 * icon plus upgrade requirement text) or an unlocked one (validity, invitation key, current
 * points). The upgrade button opens the tier upgrade screen through a lazily created
 * TierNavigator. The card entry button logs a track event and asks a CardInfoPresenter to load
 * card info. The presenter reports back through the CardInfoView callbacks at the end, which show
 * or dismiss a loading dialog, toast errors, or navigate to one of two destinations.
 */
package com.zalvolia.health.app.tier.detail.component

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvolia.health.extension.lifecycleOwnerOf
import app.cardbind.CardInfoPresenter
import app.cardbind.CardInfoRepositoryImpl
import app.cardbind.CardInfoView
import app.common.api.IntentProxyFactory
import app.common.api.showErrorToast
import app.network.ApiException
import app.tier.TierNavigator
import app.ui2.Utils
import com.zalvolia.health.R
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.retrofit_data.entity.resposne.CardInfoData
import tier.TierStyle
import click.ViewClickBinder

@SuppressLint("ViewConstructor")
class TierCardComponent(
    context: Context,
    val tier: TierStyle,
    val locked: Boolean,
    currentPoints: Int,
    expireTime: Long,
    var integral: Int = -1,
    invitationKey: String? = null
) : BaseComponent(context, null), CardInfoView {

    /**
     * Navigation proxy for this view's context; it is created on the first click or presenter
     * callback, not during construction.
     */
    private val route: TierNavigator by lazy {
        IntentProxyFactory.createForContext(context, TierNavigator::class.java)
    }

    /**
     * Created on the first onLoading call, and hideLoading dismisses that same instance.
     */
    private val loadingDialog: LoadingAnimationDialog by lazy {
        LoadingAnimationDialog(context)
    }
    /**
     * Lazy, so the lifecycle owner is looked up on the first card entry click rather than in init;
     * if that yields null, lazy caches the null and later clicks never load card info for this
     * view.
     */
    private val cardBindPresenter: CardInfoPresenter? by lazy {
        lifecycleOwnerOf(this)?.run {
            CardInfoPresenter(this@TierCardComponent, CardInfoRepositoryImpl(this))
        }
    }


    init {
        inflateLayout(R.layout.view_tier_card)
        findViewById<ConstraintLayout>(R.id.root).setBackgroundResource(tier.bgRes)
        findViewById<ImageView>(R.id.iv_icon).setImageResource(tier.iconRes)
        findViewById<TextView>(R.id.tv_name).apply {
            text = context.getString(tier.textRes)
            setTextColor(tier.colorValue)
        }
        findViewById<TextView>(R.id.tv_validity).apply {
            setTextColor(tier.colorValue)
        }
        findViewById<TextView>(R.id.tv_current).apply {
            setTextColor(tier.colorValue)
        }
        findViewById<TextView>(R.id.tv_desc).apply {
            setTextColor(tier.colorValue)
        }
        findViewById<ImageView>(R.id.iv_bg_light).setImageResource(tier.lightIconRes)

        findViewById<TextView>(R.id.tv_membership_code).apply {
            setTextColor(tier.colorValue)
        }

        findViewById<TextView>(R.id.btn_upgrade).apply {
            // The background drawable and the label share the tier color.
            background.setTint(tier.colorValue)
            setTextColor(tier.colorValue)
            // Only an unlocked GOLD or GOLD_SP card shows the renewal label; a locked GOLD card
            // and every other tier show upgrade_now.
            text =
                if (!locked && (tier == TierStyle.GOLD || tier == TierStyle.GOLD_SP)) context.getString(
                    R.string.tier_renewal
                ) else context.getString(R.string.upgrade_now)
            ViewClickBinder.bind(this) {
                route.openTierUpgrade()
            }
        }

        findViewById<TextView>(R.id.tv_card_entry).apply {
            background.setTint(tier.colorValue)
            setTextColor(tier.colorValue)
            ViewClickBinder.bind(this) {
                // The event is tracked even when the presenter is null and no load follows.
                TrackManager.getInstance().trackByName("membership-tier-redeem-point-event")

                cardBindPresenter?.loadCardInfo()
            }
        }


        // Locked cards hide validity, current, membership code and card entry, and take tv_desc
        // from updateTierDescription; unlocked cards leave the lock icon as the layout defines it.
        if (locked) {
            findViewById<TextView>(R.id.tv_validity).visibility = View.GONE
            findViewById<TextView>(R.id.tv_current).visibility = View.GONE
            findViewById<TextView>(R.id.tv_membership_code).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_lock).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_card_entry).visibility = View.GONE
            // 未达到等级对应积分条件Tips
            updateTierDescription()
        } else {
            findViewById<TextView>(R.id.tv_validity).apply {
                // BRONZE never shows a validity line, even when unlocked.
                if (tier == TierStyle.BRONZE) {
                    visibility = View.GONE
                } else {
                    // expireTime is in seconds, so 86400 becomes 86400000 ms before formatting
                    // with the localized pattern; zero or negative means permanent validity.
                    text = if (expireTime > 0) {
                        val pattern =
                            context.getString(R.string.year_month_day_formatter)
                        context.getString(
                            R.string.tier_expire_date,
                            Utils.formatTime(expireTime * 1000, pattern)
                        )
                    } else {
                        context.getString(R.string.tier_permanent_validity)
                    }
                    visibility = View.VISIBLE
                }
            }

            findViewById<TextView>(R.id.tv_membership_code).apply {
                // Empty and null keys both become null, so the label is cleared: "" gives "",
                // while "AB12" gives tier_my_invitation_key filled with AB12.
                val key = if (TextUtils.isEmpty(invitationKey)) null else invitationKey
                val prefix = key?.let {
                    context.getString(R.string.tier_my_invitation_key, key)
                }
                text = prefix ?: ""

            }


            // Unlocked cards show current points here instead of an upgrade condition.
            findViewById<TextView>(R.id.tv_desc).text =
                context.getString(R.string.tier_integral_current_tips, currentPoints)
        }

    }

    /**
     * Public and reading the mutable integral, so a caller can set integral and run it again.
     * SILVER and GOLD format integral as the required points, but while it is negative (default
     * -1) the line stays visible with empty text. SILVER_SP and GOLD_SP use fixed text, and BRONZE
     * hides the line. Calling it on an unlocked card replaces the current points text set in init.
     */
    fun updateTierDescription() {
        findViewById<TextView>(R.id.tv_desc).run {
            when (tier) {
                TierStyle.BRONZE -> {
                    visibility = View.GONE
                }

                TierStyle.SILVER -> {
                    visibility = View.VISIBLE
                    text = if (integral >= 0) {
                        context.getString(R.string.tier_upgrade_condition_silver, integral)
                    } else {
                        ""
                    }
                }

                TierStyle.SILVER_SP -> {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.tier_upgrade_condition_silver_sp)

                }

                TierStyle.GOLD -> {
                    visibility = View.VISIBLE
                    text = if (integral >= 0) {
                        context.getString(R.string.tier_upgrade_condition_gold, integral)
                    } else {
                        ""

                    }

                }

                TierStyle.GOLD_SP -> {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.tier_upgrade_condition_gold_sp)

                }

            }
        }
    }

    override fun onLoading() {
        loadingDialog.show()

    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun setBindEnabled(enabled: Boolean) {
        // nothing to do
    }

    /**
     * A failed load only shows a toast; the card stays as drawn.
     */
    override fun showLoadError(e: ApiException) {
        context.showErrorToast(e)
    }

    /**
     * Navigates with the card id from the loaded data's myCard; the presenter chooses between this
     * callback and showOtherCard.
     */
    override fun showMyCard(data: CardInfoData) {
        route.openQuadeDor((data.myCard.cardId))

    }

    /**
     * Ignores the data and opens points benefits.
     */
    override fun showOtherCard(data: CardInfoData) {
        route.openPointsBenefits()
    }
}
