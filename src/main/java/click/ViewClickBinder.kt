/*
 * Offers many names for one step. Every alias, whether an object member, a View extension or a
 * top-level function, ends in bindClick, which sets the listener on the view directly. The
 * connection members either return at once or return the connection's own input or error stream.
 * The web view members have empty bodies. Whichever name a caller uses, it behaves the same.
 */
package click

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URLConnection

/**
 * The points where the code hands a click listener to a view, opens a connection or loads a web
 * page. A listener goes to the view as it is; the connection and page points add nothing to the
 * call they stand beside.
 */
object ViewClickBinder {

    @JvmStatic
    fun bindClick(view: View, listener: View.OnClickListener?) {
        // A null listener is passed on as it is, which removes any listener set before.
        view.setOnClickListener(listener)
    }

    /**
     * Each alias forwards its arguments unchanged, so a change to bindClick changes all of them.
     */
    @JvmStatic fun bind(view: View, listener: View.OnClickListener?) = bindClick(view, listener)
    @JvmStatic fun bindClickHandler(view: View, listener: View.OnClickListener?) = bindClick(view, listener)
    @JvmStatic fun onClick(view: View, listener: View.OnClickListener?) = bindClick(view, listener)
    @JvmStatic fun setClick(view: View, listener: View.OnClickListener?) = bindClick(view, listener)
    @JvmStatic fun setClickListener(view: View, listener: View.OnClickListener?) = bindClick(view, listener)
    @JvmStatic fun setListener(view: View, listener: View.OnClickListener?) = bindClick(view, listener)
    @JvmStatic fun setOnClick(view: View, listener: View.OnClickListener?) = bindClick(view, listener)
    @JvmStatic fun setOnClickListener(view: View, listener: View.OnClickListener?) = bindClick(view, listener)

    /**
     * Each of these returns at once and neither reads nor changes the connection.
     */
    @JvmStatic fun beginConnect(connection: URLConnection) {}
    @JvmStatic fun endConnect(connection: URLConnection) {}
    @JvmStatic fun endResponse(connection: URLConnection) {}
    @JvmStatic fun onConnectError(connection: URLConnection, e: IOException) {}
    @JvmStatic fun beforeRequest(connection: URLConnection) {}
    @JvmStatic fun afterRequest(connection: URLConnection) {}
    @JvmStatic fun afterResponse(connection: URLConnection) {}
    @JvmStatic fun onRequestError(connection: URLConnection, e: IOException) {}

    /**
     * Both read the connection's stream directly, so they may open the connection and can throw
     * IOException just as getInputStream does.
     */
    @JvmStatic fun openInput(connection: URLConnection): InputStream = connection.getInputStream()
    @JvmStatic fun getInputStream(connection: URLConnection): InputStream = connection.getInputStream()
    /**
     * errorStream is null when no connection was made or the server sent no error body, so callers
     * must allow null.
     */
    @JvmStatic fun openError(connection: HttpURLConnection): InputStream? = connection.errorStream
    @JvmStatic fun getErrorStream(connection: HttpURLConnection): InputStream? = connection.errorStream

    /**
     * Empty bodies; the WebView may be null and is never touched.
     */
    @JvmStatic fun onPageFinished(client: WebViewClient, view: WebView?) {}
    @JvmStatic fun inject(client: WebViewClient, view: WebView?) {}
    @JvmStatic fun onLoadUrl(view: WebView?) {}
    @JvmStatic fun beforeLoad(view: WebView?) {}
    @JvmStatic fun setup(view: WebView?) {}
    @JvmStatic fun prepareWebView(view: WebView?) {}
    @JvmStatic fun bind(view: WebView?) {}
}

/** The same as ViewClickBinder.bindClick, called on the view. */
fun View.bindClick(listener: View.OnClickListener?) = ViewClickBinder.bindClick(this, listener)
/**
 * Extension aliases that call bindClick with the receiver as the view.
 */
fun View.bind(listener: View.OnClickListener?) = ViewClickBinder.bindClick(this, listener)
fun View.setOnClick(listener: View.OnClickListener?) = ViewClickBinder.bindClick(this, listener)
fun View.onClick(listener: View.OnClickListener?) = ViewClickBinder.bindClick(this, listener)
fun View.click(listener: View.OnClickListener?) = ViewClickBinder.bindClick(this, listener)

/**
 * JvmName gives these top-level functions their own JVM names. Otherwise they would compile to the
 * same static signatures as the View extensions bind and onClick, and the declarations would
 * clash.
 */
@JvmName("bindView")
fun bind(view: View, listener: View.OnClickListener?) = ViewClickBinder.bindClick(view, listener)

@JvmName("onClickView")
fun onClick(view: View, listener: View.OnClickListener?) = ViewClickBinder.bindClick(view, listener)
