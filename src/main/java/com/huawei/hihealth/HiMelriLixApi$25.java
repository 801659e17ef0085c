/*
 * Handles a read result by writing the returned bytes to the caller's OutputStream and then
 * reporting to the read callback.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.io.IOException;
import java.io.OutputStream;

import app.bridge.NativeUtils;

public class HiMelriLixApi$25 extends IReadCallback.Stub {
    public final /* synthetic */ ResultCallback val$readCallback;
    public final /* synthetic */ OutputStream val$outputStream;
    public final /* synthetic */ HiMelriLixApi this$0;

    public HiMelriLixApi$25(HiMelriLixApi api, OutputStream stream, ResultCallback callback) {
        this.this$0 = api;
        this.val$outputStream = stream;
        this.val$readCallback = callback;
    }

    @Override
    public void onResult(int errorCode, String msg, byte[] data) {
        if (errorCode == 0) {
            try {
                // A null stream or null data skips the write but still reports success with code 0
                // and the service's message.
                if (!(this.val$outputStream == null || data == null)) {
                    this.val$outputStream.write(data);
                }
            } catch (IOException e) {
                // A write failure reports code 4 with its message through HiMelriLixApi.a, and
                // the success call is not made.
                Log.e(NativeUtils.getString(904), "readFromWearableAidl IOException");
                HiMelriLixApi.a(this.this$0, this.val$readCallback, 4, HiHealthError.getErrorMessage(4));
                return;
            }
            // Reached only after a successful or skipped write; the stream is neither flushed nor
            // closed here.
            this.val$readCallback.a(0, msg);
            return;
        }
        // A non-zero code is passed on raw, not filtered, together with the service message, and
        // nothing is written.
        this.val$readCallback.a(errorCode, msg);
    }
}
