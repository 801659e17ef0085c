/*
 * Builds the app's Retrofit services and the OkHttp interceptor logic they share. At construction
 * a subclass's type argument is used to create a provider instance, and onInit registers app-level
 * and network-level interceptors on it. createService then reads that provider's base URL,
 * interceptors, certificate list and API class to assemble the client, the Gson converter and the
 * RxJava2 call adapter. The companion functions take the owning handle so that per-request header
 * stamping and per-response token refresh, tracking and beacon reporting can reach its apiVersion
 * and sendSSOTagging.
 */
package com.zalvolia.health.mvvm

import android.os.Build
import android.text.TextUtils
import app.mvvm.net.DataHandleInterceptor
import app.network.BaseRespDeserializer
import com.appdynamics.eumagent.runtime.a_2
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.http.RequestHeaders
import app.ui2.LocaleManager
import app.bridge.Y
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import okio.BufferedSource
import provider.AssetsProvider
import provider.LoadingAnimator
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.listeners.ResetCacheAction
import app.listeners.SessionManager
import java.io.BufferedInputStream
import java.lang.reflect.ParameterizedType
import java.net.URL
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import kotlin.concurrent.thread
import org.json.JSONObject

@Suppress(
    "NoOtherValLetVar",
    "ReturnAtBeginningOfFunction",
    "ReturnAtBeginningOfFunction",
    "ReturnAtBeginningOfFunction",
    "MaxLineLength",
    "ReturnAtBeginningOfFunction",
    "InstanceOfCheck",
    "UndocumentedPublicClass",
    "UndocumentedPublicFunction",
    "UndocumentedPublicProperty",
    "TooGenericExceptionCaught"
)
open class DataHandle<T : LoadingAnimator>{

    private val mGson: Gson by lazy { Gson() }
    @Suppress("UNCHECKED_CAST")
    private val providerInstance: T = run {
        val pType = javaClass.genericSuperclass
        val p_args = (pType as ParameterizedType).actualTypeArguments
        val instance = p_args[0] as Class<*>
        instance.newInstance() as T
    }

    init {
        // Runs during construction, so an override executes before the subclass's own fields are
        // initialised.
        onInit(providerInstance)
    }

    /**
     * Computed on first request header and then reused.
     */
    private val apiVersion: String by lazy {
        val p = Pattern.compile(Y.a(2996))
        val m = p.matcher("6.7.0")
        m.find()
        val numberString = m.replaceAll("")
        println("numberString=$numberString")
        val result = StringBuilder()
        var found = 0
        // Keeps only the first dot and drops any later ones, so a remaining "6.7.0" would become
        // "6.70".
        for (c in numberString) {
            if (c == '.') {
                if (found == 0) {
                    found = 1
                    result.append(c)
                }
            } else {
                result.append(c)
            }
        }
        return@lazy result.toString()
    }

    /**
     * push app interceptors & net interceptors
     */
    open fun onInit(provider: T) {
        // App interceptors run once per call, before retries and redirects are resolved.
        providerInstance.appInterceptors.addAll(arrayOf<Interceptor>(
            DataHandleInterceptor(this, 0),
            HttpLoggingInterceptor().also { it.level = HttpLoggingInterceptor.Level.NONE }
        ))
        // Network interceptors run for each network request and see the actual wire traffic.
        providerInstance.netInterceptors.addAll(arrayOf<Interceptor>(
            DataHandleInterceptor(this, 1),
            StethoInterceptor()
        ))
    }

    fun <Service> createService(
        service: Class<Service>? = null,
        handleResp: Boolean = true,
        onCode: ((Int) -> Unit)?
    ): Service {
        // Overwrites the provider's certificate list and verification flag on each call, so any
        // earlier values are replaced.
        providerInstance.certsPath = "cert_2022.crt,cert_2023.crt,cert_2024.crt,certG1_2024.crt"
        providerInstance.verifyCerts = true
        val retrofitBuilder = Retrofit.Builder().baseUrl(providerInstance.baseUrl())
        val timeout = 30L
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        val clientBuilder = OkHttpClient().newBuilder()
        if (providerInstance.verifyCerts) {
            // An empty list throws here before any client is built.
            if (TextUtils.isEmpty(providerInstance.certsPath)) {
                throw CertificateException("Certificate verification failed:certsAssetsPath is empty")
            }
            // load the bundled certificates into a key store
            val certNames = providerInstance.certsPath.split(",")
            val certificateFactory = CertificateFactory.getInstance("X.509")
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            keyStore.load(null, null)
            // Each comma-separated asset name becomes its own entry, with aliases certificate_0,
            // certificate_1 and so on in list order.
            certNames.forEachIndexed { index, fileName ->
                BufferedInputStream(AssetsProvider.assetsManager.open(fileName)).use { stream ->
                    val alias = "certificate_$index"
                    val certificate = certificateFactory.generateCertificate(stream) as X509Certificate
                    providerInstance.certificates.add(certificate)
                    keyStore.setCertificateEntry(alias, certificate)
                    stream.close()
                }
            }
            tmf.init(keyStore)
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf(providerInstance.trustManager), null)
            val socketFactory = sslContext.socketFactory
            clientBuilder.sslSocketFactory(socketFactory, providerInstance.trustManager)
        }
        // With retries turned off, a failed connection surfaces straight to the caller.
        clientBuilder.retryOnConnectionFailure(false)
        clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS)
        clientBuilder.readTimeout(timeout, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(timeout, TimeUnit.SECONDS)
        // Interceptors are added in list order, so the two lists filled by onInit fix the order in
        // which they run.
        for (interceptor in providerInstance.appInterceptors) {
            clientBuilder.addInterceptor(interceptor)
        }
        for (interceptor in providerInstance.netInterceptors) {
            clientBuilder.addNetworkInterceptor(interceptor)
        }
        val client = clientBuilder.build()
        val gsonBuilder = GsonBuilder()
        // When true, BaseResp and every subclass of it are parsed by BaseRespDeserializer, which
        // receives the onCode callback.
        if (handleResp) {
            gsonBuilder.registerTypeHierarchyAdapter(BaseResp::class.java, BaseRespDeserializer(onCode))
        }
        val gson = gsonBuilder.create()
        val retrofit = retrofitBuilder
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        @Suppress("UNCHECKED_CAST")
        val serviceClass = service ?: providerInstance.apiClass() as Class<Service>
        return Objects.requireNonNull(retrofit.create(serviceClass), "service is null!==============================")
    }

    companion object {
        @JvmStatic fun interceptRequest(handle: DataHandle<*>, chain: Interceptor.Chain): Response {
            val request = chain.request()
            val newRequest = request.newBuilder()
            // header() replaces any value of the same name already on the request.
            newRequest.header("native-app", "Android")
            newRequest.header("app-language", LocaleManager.getInstance().language)
            // Maps the app language to the server's code, for example "zh-Hant" gives "tw" and any
            // other language except "en" gives "cn".
            newRequest.header("Accept-Language", when (LocaleManager.getInstance().language) {
                "en" -> "en"
                "zh-Hant" -> "tw"
                else -> "cn"
            })

            newRequest.header("api-version", handle.apiVersion)
            newRequest.header("Connection", "close")
            newRequest.header("Content-Type", "application/json")
            newRequest.header("Accept", "application/json")

            //set headers to request
            if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                newRequest.header("token", SessionManager.instance.token)
            }

            val sessionManager = SessionManager.instance
            // A counter of "00" starts the cache reset on a background thread; this request still
            // goes out at once with "00" as deviceId.
            if (sessionManager.sessionCounter.get() == "00") {
                thread(block = ResetCacheAction(sessionManager))
            }

            newRequest.header("deviceId", sessionManager.sessionCounter.get())
            newRequest.header(
                "userAgent",
                "GBAHealthPRO/" + "6.7.0" + " (com.example.wellness; build:202410081;" + " AOS " + Build.VERSION.RELEASE + ")"
            )

            // Called after the fixed headers, so it can replace any of them.
            RequestHeaders.addHeaders(newRequest)

            return chain.proceed(newRequest.build())
        }

        @JvmStatic fun interceptResponse(handle: DataHandle<*>, chain: Interceptor.Chain): Response {
            val request = chain.request()

            val response = chain.proceed(request)

            // Any non-empty newToken header refreshes the session token before the response is
            // handed back.
            val newToken = response.header("newToken")
            if (!TextUtils.isEmpty(newToken)) {
                SessionManager.instance.refreshToken(newToken.toString())
            }
            if (response.code == 200)
                // Only exactly 200 triggers tracking; other 2xx codes skip it.
                handle.sendSSOTagging(response)
            val url = request.url.toString()
            try {
                val urlObj = URL(url)
                val beacon = a_2.c(urlObj)
                val bufferedSource: BufferedSource? = response.body?.source()
                // Loading the whole body and reading a clone of the buffer leaves the original
                // body unread for the converter further down the chain.
                bufferedSource?.request(Long.MAX_VALUE) // Buffer the entire body.
                val buffer: Buffer? = bufferedSource?.buffer
                val bodyStr = buffer?.clone()?.readString(StandardCharsets.UTF_8)
                // Successful responses report only the status code, while failures also carry the
                // message and the body text.
                if (response.isSuccessful) {
                    beacon.withResponseCode(response.code)
                    beacon.reportDone()
                } else {
                    beacon.withResponseCode(response.code)
                    beacon.withError(response.code.toString() + " \n " + response.message + " \n " + bodyStr)
                    beacon.reportDone()
                }

            } catch (e: Exception) {
            }
            return response
        }
    }

    private fun sendSSOTagging(response: Response) {
        try{
            // peekBody copies at most 1048576 bytes (1 MiB) without consuming the real body; a
            // body without an integer "code" or a "data" object throws and is dropped.
            val jsonObject = JSONObject(response.peekBody(1048576L).string())
            val code = jsonObject.getInt("code")
            val data = jsonObject.getJSONObject("data")
            if(data.has("tagingCopywritingEn")) {
                val tallingcopy = data.getString("tagingCopywritingEn")
                // The two values are cached before trackByName, so the sso_fail event can carry
                // them.
                TrackManager.cache("error_code", code.toString())
                TrackManager.cache("error_detail", tallingcopy.toString())
                TrackManager.instance.trackByName("sso_fail")
            }
        }catch (e: Exception){
        }
    }


}
