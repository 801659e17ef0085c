/*
 * Encrypts cardData with an RSA public key that arrives as Base64 X.509 text, then submits the
 * result through the presenter's repository and reports the outcome on the presenter's view.
 */
package app.cardbind

import android.util.Base64
import app.card.Constants
import app.common.api.ChangeListeners
import app.common.api.ResultCallbackAdapter
import com.zalvolia.retrofit_data.entity.resposne.CardBindResp
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

internal class RsaCardEncryptor(
    private val cardData: String,
    private val presenter: CardBindPresenter,
    private val last4: String
) : (ChangeListeners<*>, String) -> Unit {

    override fun invoke(_unused: ChangeListeners<*>, pubKey: String) {
        val decoded = Base64.decode(pubKey.toByteArray(Constants.charset), Base64.DEFAULT)
        val bindData = Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
            // PKCS#1 padding limits the input to the key size in bytes minus 11, so longer
            // cardData makes doFinal throw.
            init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decoded)))
            Base64.encodeToString(doFinal(cardData.toByteArray(Constants.charset)), Base64.NO_WRAP)
        }
        with(presenter) {
            ChangeListeners<CardBindResp>().also { lc ->
                lc.setValueCallback { _, _ -> view.hideLoading(); view.onBindSuccess() }
                lc.setEventCallback { _, e -> view.hideLoading(); view.showBindError(e) }
                // The encrypted data is passed as bindCard's first argument and last4 as its
                // second.
                repository.bindCard(bindData, last4, ResultCallbackAdapter(lc))
            }
        }
    }
}
