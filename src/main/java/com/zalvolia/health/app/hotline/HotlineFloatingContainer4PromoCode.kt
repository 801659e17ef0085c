/*
 * Floating entry that opens PromoCodeInputActivity on click. On every tier cache emission,
 * bindOwner shows the container when the session token is not empty. It also registers an entrance
 * observer and a ResumePromoObserver that holds that emission's tier level.
 */
package com.zalvolia.health.app.hotline

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import app.common.api.EntranceData
import app.hotline.callback.ResumePromoObserver
import com.zalvolia.health.app.promoCode.PromoCodeInputActivity
import com.hangseng.gbawellness.R
import androidx.lifecycle.LifecycleOwner
import app.listeners.SessionManager
import observer.ContainerObserver
import tier.TierCacheHolder
import androidx.lifecycle.Observer

class HotlineFloatingContainer4PromoCode(context: Context, attrs: AttributeSet?) : BaseFloatingContainer(context, attrs) {
    @DrawableRes
    override fun getIcon(): Int = R.drawable.icon_prodocode_entrance

    override fun onIconClicked() {
        val intent = Intent(context, PromoCodeInputActivity::class.java)
        context.startActivity(intent)
    }

    override fun bindOwner(owner: LifecycleOwner) {
        TierCacheHolder.cache.observe(owner, Observer { tierLevel: Int ->
            if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                visibility = VISIBLE
            }
            // Both registrations sit inside the tier observer, so each emission adds another pair
            // of observers.
            EntranceData.FACTORY.getInstance(false).observeEntrance(owner, ContainerObserver(this))
            owner.lifecycle.addObserver(ResumePromoObserver(this,tierLevel))
        })

    }
}
