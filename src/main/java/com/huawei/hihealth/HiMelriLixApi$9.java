/*
 * Counts records reported by a read listener that the service may call more than once. When a
 * call's list starts with an Integer, that number is added to mAllCount. In merge mode nothing is
 * reported until a call with resultType 2 arrives, which delivers the running total and resets it;
 * otherwise each call reports its own count at once.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

import app.bridge.NativeUtils;

public class HiMelriLixApi$9 extends IDataReadResultListener.Stub {
    /**
     * Running total across onResult calls; it is reset to 0 only after a merge-mode report.
     */
    private int mAllCount = 0;
    public final boolean val$isNeedMergeData;
    public final ResultCallback val$resultCallback;
    public final HiMelriLixApi this$0;

    public HiMelriLixApi$9(HiMelriLixApi this$0, boolean isNeedMergeData, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$isNeedMergeData = isNeedMergeData;
        this.val$resultCallback = resultCallback;
    }

    @Override
    public void onResult(List dataList, int errorCode, int resultType) {
        Log.i("HiMelriLix", new StringBuilder(NativeUtils.getString(3361)).append(errorCode).append(",resultType:").append(resultType).toString());
        Integer countExtra = null;
        // A list whose first element is not an Integer, or a null or empty list, leaves countExtra
        // null and the total unchanged.
        if (dataList != null && !dataList.isEmpty() && (dataList.get(0) instanceof Integer)) {
            countExtra = (Integer) dataList.get(0);
            this.mAllCount += countExtra.intValue();
        }
        if (this.val$isNeedMergeData) {
            dealMergeDataCallback(errorCode, resultType);
        } else {
            deaSingleDataCallback(dataList, errorCode, countExtra);
        }
    }

    private void dealMergeDataCallback(int errorCode, int resultType) {
        // Calls with any other resultType only add to the total. For example, counts 3 then 4,
        // with the second call carrying resultType 2, report 7 and reset the total to 0.
        if (resultType == 2) {
            this.val$resultCallback.a(HiHealthError.filterResultCode(errorCode), Integer.valueOf(this.mAllCount));
            this.mAllCount = 0;
        }
    }

    private void deaSingleDataCallback(List dataList, int errorCode, Integer countExtra) {
        if (dataList != null) {
            ResultCallback resultCallback = this.val$resultCallback;
            // A non-null list without a leading Integer still reports success, with a count of 0.
            if (countExtra == null) {
                countExtra = Integer.valueOf(0);
            }
            resultCallback.a(0, countExtra);
            return;
        }
        // Only a null list reports the filtered error code, again with a count of 0.
        this.val$resultCallback.a(HiHealthError.filterResultCode(errorCode), Integer.valueOf(0));
    }
}
