/*
 * Carries the token and tier placed in the partner URL, plus emailIsNotBind.
 */
package app.partner

data class TokenInfo(val token: String, val tier: Int, val emailIsNotBind: Boolean) {
    override fun toString(): String =
        "ZJTokenInfo(token=$token, tier=$tier, emailIsNotBind=$emailIsNotBind)"
}
