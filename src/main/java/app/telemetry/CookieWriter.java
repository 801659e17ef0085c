/*
 * Writes a single cookie to each listed domain through the WebView CookieManager. The cookie is
 * the given value, followed by the string from NativeUtils.a(2770), a date thirty days ahead and a
 * root path. A null or empty value, a null or empty domain array, or a null CookieManager makes
 * the call return without writing anything.
 */
package app.telemetry;

import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import java.util.Calendar;

import app.bridge.NativeUtils;

public class CookieWriter extends CookieWriterBase {

    public CookieWriter() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void run(String[] domains, String value) throws Throwable {

        Calendar cal = Calendar.getInstance();
        // The expiry is taken from the moment of the call, so it is set even when the input checks
        // below return early.
        cal.add(Calendar.DAY_OF_MONTH, 30);

        if (value == null || value.isEmpty()) {
            return;
        }

        if (domains == null || domains.length < 1) {
            return;
        }

        //we need to use the CookieManager for this
        CookieManager cookieManager = CookieManager.getInstance();

        if (cookieManager == null) {
            return;
        }

        cookieManager.setAcceptCookie(true);

        for (String domain : domains) {
            //standard http cookie ;-)
            StringBuilder buffer = new StringBuilder(value).append(NativeUtils.a(2770)).append(cal.getTime()).append(";path=/");
            cookieManager.setCookie(domain, buffer.toString());
        }
    }
}
