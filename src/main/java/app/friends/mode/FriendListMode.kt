package app.friends.mode

/**
 * What a friend list offers on each row: adding the person, or accepting their request.
 */
enum class FriendListMode {
    ADD,
    REQUEST
}
