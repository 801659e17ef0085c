/*
 * Stores strings encrypted with an RSA key pair kept in the Android keystore under the alias, and
 * saves the Base64 ciphertext in a preferences file. save works on the IO dispatcher, creates the
 * key pair on first use, and then calls finish on the main thread. get decrypts with the
 * keystore's private key on the IO dispatcher. A value only round-trips while save and get use the
 * same alias.
 */
package app.common.api

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Base64
import app.ui2.DebugLog
import app.ui2.LogErrorAction
import app.ui2.LogInfoAction
import app.ui2.EditablePreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.bridge.Y
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PublicKey
import java.util.concurrent.TimeoutException
import javax.crypto.Cipher
import javax.security.auth.x500.X500Principal

class KeyBox @JvmOverloads constructor(context: Context, val alias: String = Y.a(5655)) {
    val prefs = EditablePreferences(context, "app-privacy-keys")

    /**
     * Locked on this instance so that concurrent saves through it can't both find no certificate
     * and generate two pairs for the alias.
     */
    @Synchronized
    private fun encryptAndSave(key: String, data: ByteArray?) {
        /**RSA就是1024和2048**/
        try {
            DebugLog.info("KeyBox","encryptAndSave -> 0")
            val input = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            // publicKey lives in the companion; it is reloaded from the keystore for this alias
            // so an existing key pair is reused instead of replaced.
            val ks = KeyStore.getInstance(KEY_STORE_TYPE)
            ks.load(null)
            publicKey = ks.getCertificate(alias)?.publicKey
            if (publicKey == null) {
                // The private key is created inside the keystore and is not returned here; get
                // reads it later by alias.
                val kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                kpg.initialize(
                    KeyGenParameterSpec.Builder(
                        alias,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                        .setCertificateSubject(X500Principal("CN=\"$alias\""))  // quoted: an alias may begin with "#", which unquoted means a hex-encoded value
                        .setCertificateSerialNumber(BigInteger.TEN)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .setKeySize(1024)
                        .build()
                )
                DebugLog.info("KeyBox","encryptAndSave -> 1")
                val kp = kpg.generateKeyPair()
                publicKey = kp.public
                DebugLog.info("KeyBox","encryptAndSave -> 2")
            }
            // Null data only makes sure the key pair exists, and nothing is written.
            if (data != null) {
                input.init(Cipher.ENCRYPT_MODE, publicKey)
                // With a 1024-bit key and PKCS#1 v1.5 padding, doFinal takes at most 128 - 11 =
                // 117 bytes, so a longer UTF-8 value throws into the generic catch and nothing is
                // stored.
                val bytes = input.doFinal(data)
                DebugLog.info("KeyBox","encryptAndSave -> 3")
                prefs.edit2 { it.putString(key, Base64.encodeToString(bytes, Base64.DEFAULT)) }
                prefs.commit()
            }
            DebugLog.info("KeyBox","encryptAndSave -> 4")
        } catch (e: TimeoutException) {
            LogInfoAction("KeyBox", "encryptAndSave -> retry").apply { if (FLAVOR != "PRO") invoke() }
            // Retries by calling itself with the same arguments, so every TimeoutException leads
            // to another attempt.
            encryptAndSave(key, data)
        } catch (e: Exception) {
            LogErrorAction("KeyBox", e, null).apply { if (FLAVOR != "PRO") invoke() }
        }
    }

    /**
     * An absent or empty entry reports null at once on the calling thread. Every other outcome
     * reaches result later on an IO worker thread, including null after a failed decrypt.
     */
    fun get(key: String, outputType: String?, result: (String?) -> Unit) {
        val encryptedData = prefs.read { it.getString(key, "") }
        if (TextUtils.isEmpty(encryptedData)){
            result(null)
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            val decryptedData =
                try {
                    val output = Cipher.getInstance(Y.a(2048))
                    val ks = KeyStore.getInstance(KEY_STORE_TYPE)
                    ks.load(null)
                    val entry = ks.getEntry(alias, null)
                    // If the entry is missing or is not a private-key entry, the key is null, so
                    // init throws and the catch yields null.
                    output.init(Cipher.DECRYPT_MODE, (entry as? KeyStore.PrivateKeyEntry)?.privateKey)
                    val vals = output.doFinal(Base64.decode(encryptedData, Base64.DEFAULT))
                    String(vals, Charsets.UTF_8)
                } catch (e:Exception){
                    LogErrorAction("KeyBox", e, null).apply { if (FLAVOR != "PRO") invoke() }
                    null
                }
            result(decryptedData)
        }
    }

    fun save(key: String, value: String, finish: () -> Unit) {
        GlobalScope.launch(Dispatchers.IO){
            // An empty value deletes the stored entry instead of encrypting it.
            if (TextUtils.isEmpty(value)){
                prefs.edit2 { it.remove(key) }
                prefs.commit()
            } else {
                encryptAndSave(key = key, data = value.toByteArray(Charsets.UTF_8))  // the charset get() reads back with
            }
            // finish runs after the write whether or not encryption succeeded, because
            // encryptAndSave catches its own errors.
            GlobalScope.launch(Dispatchers.Main){ finish() }
        }
    }

    companion object {
        private const val KEY_STORE_TYPE = "AndroidKeyStore"
        // Build flavor; debug logging only runs outside "PRO"
        private const val FLAVOR = "PRO"
        /**
         * Shared by all instances and reloaded for the current alias on each encryptAndSave.
         */
        private var publicKey: PublicKey? = null
    }
}
