/*
 * Response wrapping a non-null ActivityFriendMoreData payload alongside the BaseResp fields.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ActivityFriendMoreResp(val data: ActivityFriendMoreData): BaseResp()
