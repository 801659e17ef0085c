package com.zalvolia.health.app.friends.search

import com.zalvolia.health.app.friends.entity.FriendBean

class FriendNameFilter(private val keyword: String) : (FriendBean) -> Boolean {

  override fun invoke(friend: FriendBean): Boolean {
    // Matches on the mobile number, case-sensitive. An empty keyword matches every friend.
    return friend.mobile.contains(keyword)
  }
}
