/*
 * A BaseResp subclass whose data is a list of CollectionCountData entries.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class CollectionCountResp(val data: List<CollectionCountData>) : com.zalvolia.retrofit_data.entity.resposne.BaseResp()
