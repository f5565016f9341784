/*
 * Wraps an AttendanceMonth, including its list of daily Attendance records, so it can be carried
 * in an Android Parcel. writeToParcel writes a presence flag, then the day list, then the month's
 * scalar fields. The Parcel constructor reverses this through readAttendanceMonth and
 * readAttendance. Each Attendance is encoded as in the single-Attendance wrapper, with its own
 * null flag. Reads and writes must list the fields in the same order, or every later value lands
 * in the wrong setter.
 */
package com.talrirex.uis.attendance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.ParcelWrapper;

public class AttendanceMonth$$Parcelable
    implements Parcelable, ParcelWrapper<com.talrirex.uis.attendance.AttendanceMonth>
{

    /**
     * The wrapped month. A null month is written as a lone -1.
     */
    private com.talrirex.uis.attendance.AttendanceMonth attendanceMonth$$0;
    public final static com.talrirex.uis.attendance.AttendanceMonth$$Parcelable.Creator$$5 CREATOR = new AttendanceMonth$$Parcelable.Creator$$5();

    public AttendanceMonth$$Parcelable(Parcel parcel$$0) {
        com.talrirex.uis.attendance.AttendanceMonth attendanceMonth$$1;
        // -1 marks a null month. Otherwise the month's fields follow.
        if ((parcel$$0 .readInt()) == -1) {
            attendanceMonth$$1 = null;
        } else {
            attendanceMonth$$1 = readAttendanceMonth(parcel$$0);
        }
        attendanceMonth$$0 = attendanceMonth$$1;
    }

    public AttendanceMonth$$Parcelable(com.talrirex.uis.attendance.AttendanceMonth attendanceMonth$$2) {
        attendanceMonth$$0 = attendanceMonth$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        if (attendanceMonth$$0 == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            writeAttendanceMonth(attendanceMonth$$0, parcel$$1, flags);
        }
    }

    private com.talrirex.uis.attendance.AttendanceMonth readAttendanceMonth(Parcel parcel$$2) {
        com.talrirex.uis.attendance.AttendanceMonth attendanceMonth$$3 = new com.talrirex.uis.attendance.AttendanceMonth();
        // The list length prefix. A negative value means the list itself was null, which
        // writeAttendanceMonth encodes as -1.
        int int$$0 = parcel$$2 .readInt();
        ArrayList<Attendance> arrayList$$0;
        if (int$$0 < 0) {
            arrayList$$0 = null;
        } else {
            arrayList$$0 = new ArrayList<Attendance>();
            for (int int$$1 = 0; int$$1 <int$$0; int$$1 ++) {
                com.talrirex.uis.attendance.Attendance attendance$$4;
                // Each element carries its own flag, so a list such as [day, null] reads back with
                // the null in the same position.
                if ((parcel$$2 .readInt()) == -1) {
                    attendance$$4 = null;
                } else {
                    attendance$$4 = readAttendance(parcel$$2);
                }
                arrayList$$0 .add(attendance$$4);
            }
        }
        attendanceMonth$$3 .setDaysList(arrayList$$0);
        attendanceMonth$$3 .setFirstWeekDay(parcel$$2 .readInt());
        // The first day of the month is carried as a serialized Date, and a null one reads back as
        // null.
        attendanceMonth$$3 .setFirstDayOfMonth(((Date) parcel$$2 .readSerializable()));
        attendanceMonth$$3 .setNumberOfDaysInMonth(parcel$$2 .readInt());
        attendanceMonth$$3 .setTitle(parcel$$2 .readString());
        return attendanceMonth$$3;
    }

    private com.talrirex.uis.attendance.Attendance readAttendance(Parcel parcel$$3) {
        com.talrirex.uis.attendance.Attendance attendance$$5 = new com.talrirex.uis.attendance.Attendance();
        attendance$$5 .setDate(((Date) parcel$$3 .readSerializable()));
        attendance$$5 .setDayKey(parcel$$3 .readString());
        String eNUM$$0 = parcel$$3 .readString();
        // The status is decoded from its enum constant name, as written by writeAttendance. A null
        // name leaves a null status.
        attendance$$5 .setAttendanceStatus(((com.talrirex.uis.attendance.Attendance.AttendanceStatus) ((eNUM$$0 == null)?null:((eNUM$$0 == null)?null:Enum.valueOf((com.talrirex.uis.attendance.Attendance.AttendanceStatus.class), eNUM$$0)))));
        attendance$$5 .setKey(parcel$$3 .readString());
        return attendance$$5;
    }

    private void writeAttendanceMonth(com.talrirex.uis.attendance.AttendanceMonth attendanceMonth$$4, Parcel parcel$$4, int flags$$0) {
        // For a list of two days where the second is null, this writes 2, then 1 and the first
        // day's four fields, then -1.
        if ((attendanceMonth$$4 .getDaysList() == null)) {
            parcel$$4 .writeInt(-1);
        } else {
            parcel$$4 .writeInt(attendanceMonth$$4 .getDaysList().size());
            for (com.talrirex.uis.attendance.Attendance attendance$$6 : attendanceMonth$$4 .getDaysList()) {
                if ((attendance$$6 == null)) {
                    parcel$$4 .writeInt(-1);
                } else {
                    parcel$$4 .writeInt(1);
                    writeAttendance(attendance$$6, parcel$$4, flags$$0);
                }
            }
        }
        // These follow the list and match the read order: firstWeekDay, firstDayOfMonth,
        // numberOfDaysInMonth, then title.
        parcel$$4 .writeInt(attendanceMonth$$4 .getFirstWeekDay());
        parcel$$4 .writeSerializable(attendanceMonth$$4 .getFirstDayOfMonth());
        parcel$$4 .writeInt(attendanceMonth$$4 .getNumberOfDaysInMonth());
        parcel$$4 .writeString(attendanceMonth$$4 .getTitle());
    }

    private void writeAttendance(com.talrirex.uis.attendance.Attendance attendance$$7, Parcel parcel$$5, int flags$$1) {
        parcel$$5 .writeSerializable(attendance$$7 .getDate());
        parcel$$5 .writeString(attendance$$7 .getDayKey());
        com.talrirex.uis.attendance.Attendance.AttendanceStatus eNUM$$1 = attendance$$7 .getAttendanceStatus();
        // Writes name(), such as "ABSENT", not getText(), so the reader must use Enum.valueOf.
        parcel$$5 .writeString(((eNUM$$1 == null)?null:eNUM$$1 .name()));
        parcel$$5 .writeString(attendance$$7 .getKey());
    }

    @Override
    public com.talrirex.uis.attendance.AttendanceMonth getParcel() {
        return attendanceMonth$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    public final static class Creator$$5
        implements Parcelable.Creator<AttendanceMonth$$Parcelable>
    {


        @Override
        public AttendanceMonth$$Parcelable createFromParcel(Parcel parcel$$6) {
            return new AttendanceMonth$$Parcelable(parcel$$6);
        }

        @Override
        public AttendanceMonth$$Parcelable[] newArray(int size) {
            return new AttendanceMonth$$Parcelable[size] ;
        }

    }

}
