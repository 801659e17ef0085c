/*
 * Wraps a single Boolean data payload in a BaseResp subclass.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class CheckNewMessageResp(val data: Boolean) : com.zalvolia.retrofit_data.entity.resposne.BaseResp()
