/*
 * OkHttp interceptor that sends each chain to DataHandle's request hook when type is 0, or to its
 * response hook for any other type, so one DataHandle can back two interceptors.
 */
package app.mvvm.net;

import com.zalvolia.health.mvvm.DataHandle;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class DataHandleInterceptor implements Interceptor {
    public final int type;
    public final DataHandle dataHandle;

    public DataHandleInterceptor(DataHandle dataHandle, int type) {
        this.type = type;
        this.dataHandle = dataHandle;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) {
        switch (this.type) {
            case 0:
                return DataHandle.interceptRequest(this.dataHandle, chain);
            default:
                return DataHandle.interceptResponse(this.dataHandle, chain);
        }
    }
}
