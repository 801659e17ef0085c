// Stand-in for Stetho's OkHttp interceptor (Stetho's jars are not served here): Stetho shows the
// traffic in Chrome's developer tools; without it the interceptor only hands the request on.
package com.facebook.stetho.okhttp3;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
