package app.mvvm.net;

import com.zalvolia.health.mvvm.DataHandle;

import http.HttpInterceptor;
import http.HttpResponse;

/**
 * Type 0 handles the request side. Any other value handles the response side, and both use the
 * same DataHandle.
 */
public final class DataHandleInterceptor implements HttpInterceptor {
    public final int type;
    public final DataHandle dataHandle;

    public DataHandleInterceptor(DataHandle dataHandle, int type) {
        this.type = type;
        this.dataHandle = dataHandle;
    }

    @Override // http.HttpInterceptor
    public final HttpResponse intercept(HttpInterceptor.Chain chain) {
        switch (this.type) {
            case 0:
                return DataHandle.interceptRequest(this.dataHandle, chain);
            default:
                return DataHandle.interceptResponse(this.dataHandle, chain);
        }
    }
}
