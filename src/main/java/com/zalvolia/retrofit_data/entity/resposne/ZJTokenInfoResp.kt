/*
 * Response wrapper extending BaseResp with a non-null TokenInfo payload.
 */
package com.zalvolia.retrofit_data.entity.resposne

import app.partner.TokenInfo

data class ZJTokenInfoResp(val data: TokenInfo) : BaseResp()
