/*
 * Wraps one PriveVelDetail as data; it does not extend BaseResp.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class PriveVelInfo(val data: PriveVelDetail)
