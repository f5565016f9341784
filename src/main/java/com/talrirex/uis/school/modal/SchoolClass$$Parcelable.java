/*
 * Carries a SchoolClass through an Android Parcel for intent extras: a -1 or 1 marker for the
 * whole object, then the id and title, written and read in the same order. The id is a boxed Long,
 * so it gets its own null marker ahead of its value.
 */
package com.talrirex.uis.school.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

// Matching Parcelable implementation for SchoolClass
public class SchoolClass$$Parcelable
        implements Parcelable, ParcelWrapper<SchoolClass> {

    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a Parcel.
     */
    public static final Creator$$43 CREATOR = new Creator$$43();
    private SchoolClass schoolClass;

    public SchoolClass$$Parcelable(Parcel parcel$$50) {
        this.schoolClass = parcel$$50.readInt() == -1 ? null : readSchoolClass(parcel$$50);
    }

    public SchoolClass$$Parcelable(SchoolClass schoolClass) {
        this.schoolClass = schoolClass;
    }

    @Override
    public void writeToParcel(Parcel parcel$$51, int flags) {
        if (schoolClass == null) {
            parcel$$51.writeInt(-1);
        } else {
            parcel$$51.writeInt(1);
            writeSchoolClass(schoolClass, parcel$$51, flags);
        }
    }

    private SchoolClass readSchoolClass(Parcel parcel$$52) {
        SchoolClass schoolClass = new SchoolClass();
        // The marker is read first, and the long is read only when the marker is not negative; a
        // null id therefore consumes one int, and the title comes next.
        schoolClass.setId(parcel$$52.readInt() < 0 ? null : parcel$$52.readLong());
        schoolClass.setTitle(parcel$$52.readString());
        return schoolClass;
    }

    private void writeSchoolClass(SchoolClass schoolClass, Parcel parcel$$53, int flags) {
        // An id of 7 is written as int 1 followed by long 7; a null id is written as just -1, so
        // the title follows at once.
        if (schoolClass.getId() == null) {
            parcel$$53.writeInt(-1);
        } else {
            parcel$$53.writeInt(1);
            parcel$$53.writeLong(schoolClass.getId());
        }
        parcel$$53.writeString(schoolClass.getTitle());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SchoolClass getParcel() {
        return schoolClass;
    }

    public static final class Creator$$43 implements Parcelable.Creator<SchoolClass$$Parcelable> {
        @Override
        public SchoolClass$$Parcelable createFromParcel(Parcel parcel) {
            return new SchoolClass$$Parcelable(parcel);
        }

        @Override
        public SchoolClass$$Parcelable[] newArray(int size) {
            return new SchoolClass$$Parcelable[size];
        }
    }
}
