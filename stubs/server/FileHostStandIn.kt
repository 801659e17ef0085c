// Stand-in for the operator's file host (CDN) that the links in published content point at, such
// as the skin pack's images: a plain HTTP server on localhost (okhttp's MockWebServer) that answers
// a GET of /<name> with the bytes put under that name, and 404 otherwise.
package server

import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class FileHostStandIn : Dispatcher() {
    val files = ConcurrentHashMap<String, ByteArray>()
    val server = MockWebServer().also { it.dispatcher = this }

    /** The link to a file, starting the server on first use. */
    fun url(name: String): String = server.url("/$name").toString()

    fun stop() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse =
        files[request.requestUrl!!.encodedPath.removePrefix("/")]?.let { MockResponse().setBody(Buffer().write(it)) }
            ?: MockResponse().setResponseCode(404)
}
