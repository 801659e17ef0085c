/*
 * Response wrapper extending BaseResp whose data is a plain Int count.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class NewMessageCountResp(val data: Int) : BaseResp()
