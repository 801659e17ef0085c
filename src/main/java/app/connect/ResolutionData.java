/*
 * Parcelable holding a ConnectionConfig, two boolean flags, two int arrays and a mode.
 * writeToParcel writes connectionInfo, reportsEnabled, restricted, ids, mode and extraIds in that
 * order between the b.j_2.D and b.j_2.E calls; CREATOR is a ResolutionDataCreator.
 */
package app.connect;

import android.os.Parcel;
import android.os.Parcelable;

public class ResolutionData extends he.a_2 {
    public static final Parcelable.Creator<ResolutionData> CREATOR = new ResolutionDataCreator();

    public final ConnectionConfig connectionInfo;

    public final int[] extraIds;

    public final int mode;

    public final int[] ids;

    public final boolean restricted;

    public final boolean reportsEnabled;

    /**
     * reportsEnabled comes before restricted. The arrays are stored as given, so later changes the
     * caller makes to them show here.
     */
    public ResolutionData(ConnectionConfig connectionInfo, boolean reportsEnabled,
                          boolean restricted, int[] ids, int mode,
                          int[] extraIds) {
        this.connectionInfo = connectionInfo;

        this.reportsEnabled = reportsEnabled;

        this.restricted = restricted;

        this.ids = ids;

        this.mode = mode;

        this.extraIds = extraIds;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = b.j_2.D(dest, 20293);
        // connectionInfo is written as field 1 using the caller's flags.
        b.j_2.y(dest, 1, this.connectionInfo, flags, false);
        boolean z = this.reportsEnabled;
        dest.writeInt(262146);
        // Booleans go into the parcel as int 1 or 0, each behind its own header.
        dest.writeInt(z ? 1 : 0);
        boolean isRestricted = this.restricted;
        dest.writeInt(262147);
        dest.writeInt(isRestricted ? 1 : 0);
        // ids and extraIds go through b.j_2.u as fields 4 and 6, with mode written between them.
        b.j_2.u(dest, 4, this.ids, false);
        int modeValue = this.mode;
        dest.writeInt(262149);
        dest.writeInt(modeValue);
        b.j_2.u(dest, 6, this.extraIds, false);
        b.j_2.E(dest, header);
    }
}
