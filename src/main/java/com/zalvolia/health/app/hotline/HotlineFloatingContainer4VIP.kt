/*
 * Floating entry that shows HotlinePopFragment on click. bindOwner shows the container when the
 * session token is empty. It then ties VisibilityObservers tagged 0 and 1 to the tier cache and
 * the entrance data, and adds a lifecycle observer for this container.
 */
package com.zalvolia.health.app.hotline

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import app.common.api.EntranceData
import app.hotline.callback.VisibilityObserver
import com.hangseng.gbawellness.R
import androidx.lifecycle.LifecycleOwner
import lifecycleobserver.ContainerLifecycleObserver
import app.listeners.SessionManager
import tier.TierCacheHolder

class HotlineFloatingContainer4VIP(context: Context, attrs: AttributeSet?) : BaseFloatingContainer(context, attrs) {

    @DrawableRes
    override fun getIcon(): Int = R.mipmap.icon_hotline_floating

    override fun onIconClicked() {
        // The container must sit in a FragmentActivity, or this cast throws a ClassCastException.
        val activity = context as FragmentActivity
        val fm = activity.supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.add(HotlinePopFragment(), null)
        // Commits even after the activity state has been saved, so the popup can be lost if the
        // activity is later restored.
        transaction.commitAllowingStateLoss()
    }

    override fun bindOwner(owner: LifecycleOwner) {
        // A non-empty token leaves visibility unchanged here.
        if (TextUtils.isEmpty(SessionManager.instance.token)) {
            visibility = VISIBLE
        }
        TierCacheHolder.cache.observe(owner,VisibilityObserver(this,0))
        EntranceData.FACTORY.getInstance(false).observeEntrance(owner, VisibilityObserver(this,1))
        owner.lifecycle.addObserver(ContainerLifecycleObserver(this))
    }
}
