/*
 * Holds one invited friend's integral, nickname and phone number as Java-visible fields.
 */
package share

data class InviteSuccessfulFriend(
    @JvmField val integral: Int,
    @JvmField val nickName: String,
    @JvmField val phoneNumber: String
)
