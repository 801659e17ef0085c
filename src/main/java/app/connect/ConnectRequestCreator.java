package app.connect;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ConnectRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = he.b_2.s(parcel);
        Scope[] scopes;
        int header;
        int id = 0;
        int secondaryValue = 0;
        int primaryValue = 0;
        scopes = null;
        while (true) {
            int position = parcel.dataPosition();
            if (position >= end) {
                break;
            }
            header = parcel.readInt();
            char c = (char) header;
            if (c != '\u0001') {
                if (c != '\u0002') {
                    if (c != '\u0003') {
                        if (c != '\u0004') {
                            he.b_2.r(parcel, header);
                        } else {
                            scopes = he.b_2.g(parcel, header, Scope.CREATOR);
                        }
                    } else {
                        secondaryValue = he.b_2.m(parcel, header);
                    }
                } else {
                    primaryValue = he.b_2.m(parcel, header);
                }
            } else {
                id = he.b_2.m(parcel, header);
            }
        }
        he.b_2.i(parcel, end);
        return new ConnectRequest(id, primaryValue, secondaryValue, scopes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectRequest[i];
    }
}
