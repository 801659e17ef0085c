/*
 * Implements PasswordApi on top of the fragment's apiService: sendSms calls sendBindSms,
 * modifyPassword calls modifyPassword, and both results are wrapped by ApiResultMapper.map with
 * the fragment passed in.
 */
package com.zalvolia.health.app.home.mine.settings.verification

import com.zalvolia.retrofit_data.entity.request.ModifyPwdReq
import com.zalvolia.retrofit_data.entity.request.SendSmsReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import call.ApiCall
import result.ApiResultMapper
import app.phoneverify.PasswordApi

class VerifyMobileRepository(private val fragment: VerifyMobileDialogFragment) : PasswordApi {
    override fun sendSms(req: SendSmsReq): ApiCall<BaseResp> =
        ApiResultMapper.map(fragment.apiService.sendBindSms(req), fragment)
    override fun modifyPassword(req: ModifyPwdReq): ApiCall<BaseResp> =
        ApiResultMapper.map(fragment.apiService.modifyPassword(req), fragment)
}
