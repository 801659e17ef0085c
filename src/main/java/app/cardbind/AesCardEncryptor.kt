/*
 * Encrypts the card details with AES once a key string arrives, then reports the result and the
 * card's last four digits through onResult. invoke joins the card fields, draws a random IV from
 * SecureRandom and uses the key string's bytes as the AES key, so those bytes must be 16, 24 or 32
 * long. The output is the IV text followed by the Base64 ciphertext. A cardNumber shorter than
 * four characters makes the last-four substring throw.
 */
package app.cardbind

import android.util.Base64
import app.card.Constants
import app.common.api.ChangeListeners
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.random.asKotlinRandom

internal class AesCardEncryptor(
    private val cardNumber: String,
    private val expiryDate: String,
    private val cvv: String,
    private val onResult: (ciphertext: String, last4: String) -> Unit
) : (ChangeListeners<*>, String) -> Unit {

    override fun invoke(_unused: ChangeListeners<*>, plaintext: String) {
        val cardData = "$cardNumber||$expiryDate|$cvv"
        val uuid = StringBuffer().run {
            val src = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()
            val rng = SecureRandom().asKotlinRandom()
            // AES/CBC needs a 16-byte IV, so these 16 characters work only if each one encodes to
            // a single byte.
            repeat(16) { append(src.random(rng)) }
            toString()
        }
        val aesKey = SecretKeySpec(plaintext.toByteArray(Constants.charset), "AES")
        val encrypted = Cipher.getInstance("AES/CBC/PKCS5Padding").run {
            init(Cipher.ENCRYPT_MODE, aesKey, IvParameterSpec(uuid.toByteArray(Constants.charset)))
            doFinal(cardData.toByteArray(Constants.charset))
        }
        // The IV is sent in front of the Base64 ciphertext
        onResult(uuid + Base64.encodeToString(encrypted, Base64.NO_WRAP), cardNumber.substring(cardNumber.length - 4))
    }
}
