/*
 * Writes a Teacher into an Android Parcel and reads it back: a 1 or -1 marker for the teacher,
 * then the name, then a second marker for the boxed id, followed by the long only when the id is
 * present. CREATOR rebuilds the wrapper and getParcel returns the Teacher.
 */
package com.talrirex.uis.modals;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

// Matching Parcelable implementation for Teacher
public class Teacher$$Parcelable
        implements Parcelable, ParcelWrapper<Teacher> {

    /**
     * Android looks up this public static CREATOR to rebuild the wrapper when the parcel is read.
     */
    public static final Creator$$62 CREATOR = new Creator$$62();
    private Teacher teacher;

    /**
     * A leading -1 marks a null teacher. Any other value is followed by the fields.
     */
    public Teacher$$Parcelable(Parcel parcel) {
        this.teacher = parcel.readInt() == -1 ? null : readTeacher(parcel);
    }

    public Teacher$$Parcelable(Teacher teacher) {
        this.teacher = teacher;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (teacher == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTeacher(teacher, parcel, flags);
        }
    }

    private Teacher readTeacher(Parcel parcel) {
        Teacher teacher = new Teacher();
        teacher.setName(parcel.readString());
        // The id's own marker is read first. A negative marker gives a null id and no long is
        // read, so a teacher written with a null id comes back with a null id, not 0.
        teacher.setId(parcel.readInt() < 0 ? null : parcel.readLong());
        return teacher;
    }

    /**
     * The read order must match.
     */
    private void writeTeacher(Teacher teacher, Parcel parcel, int flags) {
        parcel.writeString(teacher.getName());
        // The int marker written before the long keeps a null id apart from an id of 0.
        if (teacher.getId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(teacher.getId());
        }
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public Teacher getParcel() {
        return teacher;
    }

    public static final class Creator$$62 implements Parcelable.Creator<Teacher$$Parcelable> {
        @Override
        public Teacher$$Parcelable createFromParcel(Parcel parcel) {
            return new Teacher$$Parcelable(parcel);
        }

        @Override
        public Teacher$$Parcelable[] newArray(int size) {
            return new Teacher$$Parcelable[size];
        }
    }
}
