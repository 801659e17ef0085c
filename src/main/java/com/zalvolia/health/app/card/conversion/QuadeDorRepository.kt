/*
 * Implements ConversionApi by sending the two conversion calls through an AppApiService resolved
 * from the activity's Koin scope, and binds each returned ApiCall to the activity's lifecycle.
 */
package com.zalvolia.health.app.card.conversion

import id.AppApiService
import app.quadedor.ui.ConversionApi
import com.zalvolia.retrofit_data.entity.request.QuadeDorReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.QuadeDorResp
import result.bindLifecycle
import call.ApiCall
import org.koin.android.ext.android.get
import kotlin.LazyThreadSafetyMode

class QuadeDorRepository(private val activity: QuadeDorActivity) :
  ConversionApi {
  /**
   * Resolved on first use without locking, so it should only be touched from a single thread.
   */
  private val apiService: AppApiService by lazy(LazyThreadSafetyMode.NONE) {
    activity.get<AppApiService>()
  }

  override fun fetchConversion(): ApiCall<QuadeDorResp> {
    return apiService.getQuadeDorConfig().bindLifecycle(activity)
  }

  override fun redeem(first: Int, second: Int, token: String?): ApiCall<BaseResp> {
    val req = QuadeDorReq(first, second, token)
    return apiService.convertCardPoints(req).bindLifecycle(activity)
  }
}
