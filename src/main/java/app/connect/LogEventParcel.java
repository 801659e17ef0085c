/*
 * Parcelable record of one log event: two version numbers, a start and end time, flags, tag,
 * message, level and pid. writeToParcel writes every field in a fixed order between the b.j_2.D
 * and b.j_2.E calls, and CREATOR reads records back.
 */
package app.connect;

import android.os.Parcel;
import android.os.Parcelable;

public class LogEventParcel extends he.a_2 {
    public static final Parcelable.Creator<LogEventParcel> CREATOR = new LogEventParcelCreator();

    public final int versionCode;

    public final int minVersion;

    public final long endTime;

    public final long startTime;

    public final int flags;

    public final String tag;

    public final String message;

    public final int level;

    public final int pid;

    /**
     * Argument order differs from field order: flags comes third, and startTime must be passed
     * before endTime.
     */
    public LogEventParcel(
            int versionCode,
            int minVersion,
            int flags,
            long startTime,
            long endTime,
            String tag,
            String message,
            int level,
            int pid) {
        this.versionCode = versionCode;
        this.minVersion = minVersion;
        this.flags = flags;
        this.startTime = startTime;
        this.endTime = endTime;
        this.tag = tag;
        this.message = message;
        this.level = level;
        this.pid = pid;
    }

    /**
     * Each value is preceded by its own int header. The write order is versionCode, minVersion,
     * flags, startTime, endTime, tag, message, level, pid, and changing it or a header breaks any
     * reader of this layout.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int versionCodeValue = this.versionCode;
        // The value returned by D is handed to E after the last field, which ties the two calls
        // together.
        int header = b.j_2.D(parcel, 20293);
        parcel.writeInt(262145);
        parcel.writeInt(versionCodeValue);
        int minVersionValue = this.minVersion;
        parcel.writeInt(262146);
        parcel.writeInt(minVersionValue);

        int flagsValue = this.flags;
        parcel.writeInt(262147);
        parcel.writeInt(flagsValue);

        long startTimeValue = this.startTime;
        // The two times are written with writeLong, so their headers differ from those of the int
        // fields.
        parcel.writeInt(524292);
        parcel.writeLong(startTimeValue);

        long endTimeValue = this.endTime;
        parcel.writeInt(524293);
        parcel.writeLong(endTimeValue);

        // tag and message go through b.j_2.z as fields 6 and 7, with false as the last argument.
        b.j_2.z(parcel, 6, this.tag, false);
        b.j_2.z(parcel, 7, this.message, false);
        int levelValue = this.level;
        parcel.writeInt(262152);
        parcel.writeInt(levelValue);

        int pidValue = this.pid;
        parcel.writeInt(262153);
        parcel.writeInt(pidValue);

        b.j_2.E(parcel, header);
    }
}
