/*
 * Wraps an Attendance so it can be carried in an Android Parcel. writeToParcel writes a presence
 * flag and then the fields. The Parcel constructor, reached through CREATOR, reads them back in
 * exactly the same order, and getParcel hands the wrapped object back out. Both directions must
 * change together, because a field added to only one side would shift every later read.
 */
package com.talrirex.uis.attendance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelWrapper;

public class Attendance$$Parcelable
    implements Parcelable, ParcelWrapper<com.talrirex.uis.attendance.Attendance>
{

    /**
     * The wrapped object. It may be null, which is encoded as the -1 flag.
     */
    private com.talrirex.uis.attendance.Attendance attendance$$0;
    public final static com.talrirex.uis.attendance.Attendance$$Parcelable.Creator$$4 CREATOR = new Attendance$$Parcelable.Creator$$4();

    public Attendance$$Parcelable(Parcel parcel$$0) {
        com.talrirex.uis.attendance.Attendance attendance$$1;
        // A leading -1 means a null Attendance was written. Any other value means the fields
        // follow.
        if ((parcel$$0 .readInt()) == -1) {
            attendance$$1 = null;
        } else {
            attendance$$1 = readAttendance(parcel$$0);
        }
        attendance$$0 = attendance$$1;
    }

    public Attendance$$Parcelable(com.talrirex.uis.attendance.Attendance attendance$$2) {
        attendance$$0 = attendance$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        if (attendance$$0 == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            writeAttendance(attendance$$0, parcel$$1, flags);
        }
    }

    /**
     * Builds a fresh Attendance through its setters. It reads the date, day key, status name and
     * key in the same order writeAttendance wrote them.
     */
    private com.talrirex.uis.attendance.Attendance readAttendance(Parcel parcel$$2) {
        com.talrirex.uis.attendance.Attendance attendance$$3 = new com.talrirex.uis.attendance.Attendance();
        attendance$$3.setDate(((Date) parcel$$2 .readSerializable()));
        attendance$$3.setDayKey(parcel$$2 .readString());
        String eNUM$$0 = parcel$$2 .readString();
        // The status is carried as its enum constant name, such as "PRESENT", not the lowercase
        // text that fromString matches, so Enum.valueOf is the matching decoder. A null name gives
        // a null status.
        attendance$$3 .setAttendanceStatus(((com.talrirex.uis.attendance.Attendance.AttendanceStatus) ((eNUM$$0 == null)?null:((eNUM$$0 == null)?null:Enum.valueOf((com.talrirex.uis.attendance.Attendance.AttendanceStatus.class), eNUM$$0)))));
        attendance$$3.setKey(parcel$$2 .readString());
        return attendance$$3;
    }

    private void writeAttendance(com.talrirex.uis.attendance.Attendance attendance$$4, Parcel parcel$$3, int flags$$0) {
        // The date is written with writeSerializable, so a null date reads back as null.
        parcel$$3 .writeSerializable(attendance$$4 .getDate());
        parcel$$3 .writeString(attendance$$4 .getDayKey());
        com.talrirex.uis.attendance.Attendance.AttendanceStatus eNUM$$1 = attendance$$4 .getAttendanceStatus();
        parcel$$3 .writeString(((eNUM$$1 == null)?null:eNUM$$1 .name()));
        parcel$$3 .writeString(attendance$$4 .getKey());
    }

    @Override
    public com.talrirex.uis.attendance.Attendance getParcel() {
        return attendance$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    public final static class Creator$$4
        implements Parcelable.Creator<Attendance$$Parcelable>
    {


        @Override
        public Attendance$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new Attendance$$Parcelable(parcel$$4);
        }

        @Override
        public Attendance$$Parcelable[] newArray(int size) {
            return new Attendance$$Parcelable[size] ;
        }

    }

}
