package provider

import okhttp3.Interceptor
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * What DataHandle builds its Retrofit service from: the base URL, the service interface, the
 * interceptors it adds, and the bundled certificates that the server's chain must be signed by.
 */
abstract class LoadingAnimator {
    val appInterceptors: MutableList<Interceptor> = mutableListOf()
    val netInterceptors: MutableList<Interceptor> = mutableListOf()
    var certsPath: String = ""
    var verifyCerts: Boolean = false
    val certificates: MutableList<X509Certificate> = mutableListOf()

    /** Trusts a server chain only when its leaf links, by signature, to a certificate that is, or is signed by, a bundled certificate. */
    val trustManager: X509TrustManager = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            throw CertificateException("client certificates are not accepted")
        }

        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            val certs = chain.orEmpty()
            val trusted = certs.indices.any { i ->
                certificates.any { ca -> certs[i] == ca || runCatching { certs[i].verify(ca.publicKey) }.isSuccess } &&
                    (0 until i).all { j -> runCatching { certs[j].verify(certs[j + 1].publicKey) }.isSuccess }
            }
            if (!trusted) throw CertificateException("server certificate is not signed by a bundled certificate")
            chain!!.forEach { it.checkValidity() }
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = certificates.toTypedArray()
    }

    abstract fun baseUrl(): String

    abstract fun apiClass(): Class<*>
}
