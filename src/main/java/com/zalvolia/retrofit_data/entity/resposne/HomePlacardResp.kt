/*
 * Adds a nullable list of placard items to BaseResp, so callers must handle an absent list.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class HomePlacardResp(
    val data: List<HomePlacardData>?
) : BaseResp()
