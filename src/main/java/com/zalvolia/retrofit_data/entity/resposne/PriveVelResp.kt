/*
 * Response wrapper extending BaseResp with a list of PriveVelInfo items.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class PriveVelResp(val data: List<PriveVelInfo>) : BaseResp()
