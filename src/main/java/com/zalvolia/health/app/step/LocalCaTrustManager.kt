/*
 * Validates a server certificate chain only against the CA certificates in the fragment's
 * localCaList. It builds a fresh in-memory keystore from them and hands the check to the
 * platform's default X509 trust manager. Every failure, including a rejected chain or a keystore
 * error, becomes one CertificateException.
 */
package com.zalvolia.health.app.step

import app.bridge.Y
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Accepts a server chain only if it validates up to one of the fragment's
 * local CA certificates.
 */
class LocalCaTrustManager(
    val fragment: TestStepSensorFragment
) : X509TrustManager {

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        val localCas = fragment.localCaList
        // The checks short-circuit, so a null or empty chain, a null authType or an empty CA list
        // is rejected before any keystore is built.
        val isTrusted = !chain.isNullOrEmpty() && authType != null && localCas.isNotEmpty() &&
            try {
                val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                // Loading with null initialises an empty keystore; setting entries on an unloaded
                // one would throw.
                keyStore.load(null, null)
                var index = 0
                for (localCa in localCas) {
                    // The index keeps each alias unique, so later CAs do not overwrite earlier
                    // ones.
                    keyStore.setCertificateEntry("local-ca-$index", localCa)
                    index += 1
                }
                val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                factory.init(keyStore)
                // An exception here, from first() or from a rejected chain, is caught below and
                // turns into false.
                val delegate = factory.trustManagers.filterIsInstance<X509TrustManager>().first()
                delegate.checkServerTrusted(chain, authType)
                true
            } catch (e: Exception) {
                false
            }
        if (isTrusted) {
            println(Y.a(4515))
        } else {
            throw CertificateException("Certificate verification failed")
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
