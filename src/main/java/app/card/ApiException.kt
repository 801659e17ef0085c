/*
 * Exception for a failed API call that carries a numeric error code and a retryable flag, both
 * exposed as given. Its base message comes from Y.a(3122), while getLocalizedMessage turns the
 * code into a fixed user-facing text.
 */
package app.card

import app.bridge.Y

/**
 * 接口失败异常
 */
class ApiException(val code: Int, val retryable: Boolean, detail: String?) : Exception(Y.a(3122)) {

    val detail: String? = null

    /**
     * Picks the text only from code through a when lookup, so neither the base message nor detail
     * affects it. For example, code 102005 yields "SSL异常", and an unlisted code such as 400 falls
     * through to the generic network-error text.
     */
    override fun getLocalizedMessage(): String? {
        return when (code) {
            // Codes 101xxx and 102xxx map to Chinese texts, and the 30xxxx to 33xxxx codes map to
            // English ones, except 300001, which is also Chinese.
            101001 -> "验证未通过"
            101002 -> "已经绑卡，不能再绑"
            101003 -> "获取ib2b token失败"
            101005 -> "信用卡id错误"
            300001 -> "没有做单独映射的其他错误"
            101008 -> "没有找到指定authId的结果"
            101009 -> "获取lys key失败"
            102002 -> "请求已发送，但响应超时"
            102003 -> "找不到目标服务器"
            102004 -> "转发服务器拒绝"
            102005 -> "SSL异常"
            102999 -> "其他未分类的HTTP请求错误"
            301001 -> "System error"
            301002 -> "Customer try to rebind a previously unbind account, but the token is the same as previous one (not refreshed)"
            301003 -> "Invalid agent"
            301004 -> "Invalid account"
            301008 -> "Token ID and account no are not match in an unbind request"
            301009 -> "Agent number and Corporate ID not match"
            301010 -> "The token ID and Corporate ID is already used by another mapping"
            301011 -> "Corporate ID is not exist in LYS or not available"
            301012 -> "The card product type is not supported"
            301013 -> "Account already bind other token"
            301014 -> "service is busy , please try again later"
            301015 -> "Failed to decrypt card number"
            311206 -> "Invalid parameter -card Data format, like charaters "
            313043 -> "Card not issued by EXAMPLEBANKCard not issued by EXAMPLEBANK"
            313046 -> "Card does not support 3DSauthenticationCard is not enrolled in the 3DSservice"
            324013 -> "Invalid data bymerchants InvalidAPI request sent to paymentprocessor due to invalid data frommerchants"
            330011 -> "Declined by acquirer"
            330012 -> "Declined by issuer because of"
            330013 -> "3DS or local authentication failed"
            330014 -> "Cardholder is not enrolled in 3D"
            330015 -> "General declined by the card issuer"
            330016 -> "Invalid Card Number Invalid Card Number"
            330017 -> "Invalid Expiry Date Invalid Expiry Date"
            330021 -> "The card is inactive or not available"
            330024 -> "Stolen/Lost Card"
            330025 -> "Acquiring/Issuing Bank unavailable"
            330028 -> "Invalid card information"
            330029 -> "Invalid cardholder information"
            330031 -> "Card verification failed"
            330035 -> "Expired card"
            else -> "网络错误，请稍后再试"
        }
    }
}
