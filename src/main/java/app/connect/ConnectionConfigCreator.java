package app.connect;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = he.b_2.s(parcel);
        int id = 0;
        boolean primaryFlag = false;
        boolean secondaryFlag = false;
        int primaryValue = 0;
        int secondaryValue = 0;
        while (true) {
            int position = parcel.dataPosition();
            if (position >= end) {
                break;
            }
            int header = parcel.readInt();
            char c = (char) header;
            if (c != '\u0001') {
                if (c != '\u0002') {
                    if (c != '\u0003') {
                        if (c != '\u0004') {
                            if (c != '\u0005') {
                                he.b_2.r(parcel, header);
                            } else {
                                secondaryValue = he.b_2.m(parcel, header);
                            }
                        } else {
                            primaryValue = he.b_2.m(parcel, header);
                        }
                    } else {
                        secondaryFlag = he.b_2.j(parcel, header);
                    }
                } else {
                    primaryFlag = he.b_2.j(parcel, header);
                }
            } else {
                id = he.b_2.m(parcel, header);
            }
        }
        he.b_2.i(parcel, end);
        return new ConnectionConfig(id, primaryFlag, secondaryFlag, primaryValue, secondaryValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionConfig[size];
    }
}
