/*
 * Adapts WxBindActivity's presenter to LoginApi for binding. The SMS, bind and access-token
 * requests each map to a presenter call, and each returned call is bound to the activity's
 * lifecycle.
 */
package com.zalvolia.health.app.home.mine.settings.account.wx

import result.ApiResultMapper
import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.SendSmsReq
import com.zalvolia.retrofit_data.entity.request.WXLoginReq
import com.zalvolia.retrofit_data.entity.request.WxLoginTokenReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.WXLoginTokenResp
import app.login5.LoginApi

class WxBindApi(
    private val activity: WxBindActivity,
) : LoginApi {

    override fun sendSms(req: SendSmsReq?): ApiCall<BaseResp> {
        // Every request is non-null asserted, so a null req throws NullPointerException before the
        // presenter is called.
        return ApiResultMapper.bindToLifecycle(activity.presenter.value.sendBindSms(req!!), activity)
    }

    override fun wxLogin(req: WXLoginReq?): ApiCall<BaseResp> {
        return ApiResultMapper.bindToLifecycle(activity.presenter.value.bindWeChat(req!!), activity)
    }

    override fun wxLoginToken(req: WxLoginTokenReq?): ApiCall<WXLoginTokenResp> {
        return ApiResultMapper.bindToLifecycle(activity.presenter.value.getWeChatAccessToken(req!!), activity)
    }

}
