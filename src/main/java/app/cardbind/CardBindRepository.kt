/*
 * Declares the card-binding network calls; each one reports asynchronously through an
 * ApiResultCallback instead of returning a value.
 */
package app.cardbind

import app.common.api.ApiCallbackBuilder
import com.zalvolia.retrofit_data.entity.resposne.CardBindResp
import com.zalvolia.retrofit_data.entity.resposne.NTTCardVerifyDataUseful

internal interface CardBindRepository {
    fun fetchPublicKey(callback: ApiCallbackBuilder.ApiResultCallback<String>)
    fun fetchEncryptKey(callback: ApiCallbackBuilder.ApiResultCallback<String>)
    /**
     * Sends the card data, last four digits and verification code, and delivers the reduced
     * NTTCardVerifyDataUseful.
     */
    fun verifyCard(
        cardData: String,
        last4: String,
        verifyCode: String,
        callback: ApiCallbackBuilder.ApiResultCallback<NTTCardVerifyDataUseful>
    )
    fun bindCard(cardData: String, ciphertext: String, callback: ApiCallbackBuilder.ApiResultCallback<CardBindResp>)
}
