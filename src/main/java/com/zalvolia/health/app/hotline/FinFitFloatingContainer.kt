/*
 * Floating entry that opens WeldeTorActivity on click. bindOwner fixes the icon's position and
 * hands this container to observers of the tier cache and the entrance data. loadAds asks the API
 * for a position's banners and publishes 1 to the shared floating counter when any entry carries a
 * type-1 banner article.
 */
package com.zalvolia.health.app.hotline

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import app.common.api.ApiCallbackBuilder
import app.common.api.EntranceData
import apiclient.ApiClientFactory
import app.hotline.callback.FloatingCounterHolder
import com.zalvolia.health.app.weldetor.WeldeTorActivity
import com.zalvolia.retrofit_data.entity.request.AdDynamicReq
import com.hangseng.gbawellness.R
import androidx.lifecycle.LifecycleOwner
import app.listeners.ValueObserver
import observer.ContainerObserver
import id.AppApiService
import tier.TierCacheHolder

class FinFitFloatingContainer(context: Context, attrs: AttributeSet?) : BaseFloatingContainer(context, attrs) {
    private val apiService: AppApiService by ApiClientFactory.create("api2", "name", "api2", AppApiService::class.java, null, 4)

    @DrawableRes
    override fun getIcon(): Int = R.mipmap.icon_finfit_floating

    override fun onIconClicked() {
        val intent = Intent(context, WeldeTorActivity::class.java)
        context.startActivity(intent)
    }

    override fun bindOwner(owner: LifecycleOwner) {
        // Keeps handleSizeChange from moving the icon back to the bottom-right corner.
        disableResetPosition = true
        TierCacheHolder.cache.observe(owner, ValueObserver(owner, this))
        EntranceData.FACTORY.getInstance(false).observeEntrance(owner,ContainerObserver(this))
    }

    fun loadAds(positionId: Int, successCallback: (() -> Unit)? = null) {
        // The failure handler below is empty, so a failed query leaves the counter unchanged and
        // never invokes successCallback.
        val request = ApiCallbackBuilder(false, { apiService.queryBanners(AdDynamicReq(positionId, 0L)) }, 1)
        request.onSuccess {
            var hasValidAd = false
            for (ad in it.data.list) {
                val banner = ad.bannerArticleUnionEntity
                // Entries without a banner are skipped and the first type-1 banner ends the scan,
                // so banners [null, type 2, type 1] yield 1.
                if (banner != null && banner.type == 1) {
                    hasValidAd = true
                    break
                }
            }
            if (hasValidAd) {
                FloatingCounterHolder.getCounter().setValue(1)
            } else {
                // Position 0 leaves the counter as it was; successCallback runs only when no
                // type-1 banner was found.
                if (positionId != 0) {
                    FloatingCounterHolder.getCounter().setValue(0)
                }
                successCallback?.invoke()
            }
        }
        request.onFail {
        }
    }
}
