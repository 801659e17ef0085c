/*
 * Extends BaseResp with a MineInfo payload imported from the data package.
 */
package com.zalvolia.retrofit_data.entity.resposne

import com.zalvolia.retrofit_data.entity.data.MineInfo

data class MineInfoResp(
    val data: MineInfo
) : BaseResp()
