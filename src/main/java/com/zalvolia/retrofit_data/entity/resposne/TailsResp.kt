/*
 * Wraps a TailsData list as data; subclassing BaseResp lets it be used wherever a BaseResp is
 * expected.
 */
package com.zalvolia.retrofit_data.entity.resposne

import java.util.ArrayList

data class TailsResp(
    val data: ArrayList<TailsData>
) : BaseResp()
