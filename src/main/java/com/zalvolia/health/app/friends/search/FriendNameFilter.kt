/*
 * Accepts a friend when its mobile string contains the keyword; case-sensitive.
 */
package com.zalvolia.health.app.friends.search

import app.friend2.FriendBean

class FriendNameFilter(private val keyword: String) : (FriendBean) -> Boolean {

  override fun invoke(friend: FriendBean): Boolean {
    return friend.mobile.contains(keyword)
  }
}
