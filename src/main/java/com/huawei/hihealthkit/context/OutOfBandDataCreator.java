/*
 * Rebuilds an OutOfBandData from a Parcel by reading a leading int type tag and handing the rest
 * of the parcel to the creator of the matching subtype.
 */
package com.huawei.hihealthkit.context;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.bridge.NativeUtils;

public class OutOfBandDataCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        // Builds an OutOfBandData[] so that the result can be cast to that array type.
        return new OutOfBandData[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        OutOfBandData oobData;
        // Reading the tag consumes it, so each subtype creator starts just after it; the writer
        // must put this int first.
        int type = source.readInt();
        switch (type) {
            case 1:
                oobData = QuickAppInfo.CREATOR.createFromParcel(source);
                break;

            case 2:
                oobData = H5ProAppInfo.CREATOR.createFromParcel(source);
                break;

            case 3:
                oobData = OutOfBandDataParcels.CREATOR.createFromParcel(source);
                break;

            // An unknown tag such as 0 or 4 is logged and returns null rather than throwing, so
            // callers must handle a null result.
            default:
                Log.e(NativeUtils.getString(4328), "unsupported OutOfBandData type");
                return null;
        }
        return oobData;
    }
}
