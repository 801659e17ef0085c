/*
 * Response body holding a list of whitelist entries plus the BaseResp fields.
 */
package com.zalvolia.health.utils.entity

import androidx.annotation.Keep
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

@Keep
data class BlockCaptureWhiteListEntity(
    val whitelist:ArrayList<WhitelistEntity>

):BaseResp()
