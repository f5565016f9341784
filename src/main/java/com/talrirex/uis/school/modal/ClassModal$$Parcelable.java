/*
 * Lets a ClassModal pass through a Parcel by writing its name and id and reading them back in the
 * same order. Both the wrapped object and its id may be null, and each is preceded by an int
 * marker, -1 for null and 1 for present.
 */
package com.talrirex.uis.school.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

// Matching Parcelable implementation for ClassModal
public class ClassModal$$Parcelable
        implements Parcelable, ParcelWrapper<ClassModal> {

    /**
     * Android finds the Parcelable factory through this public static field, which must be named
     * CREATOR.
     */
    public static final Creator$$63 CREATOR = new Creator$$63();
    private ClassModal classModal;

    /**
     * A leading -1 marks a null classModal. Any other value is followed by the fields.
     */
    public ClassModal$$Parcelable(Parcel parcel) {
        this.classModal = parcel.readInt() == -1 ? null : readClassModal(parcel);
    }

    public ClassModal$$Parcelable(ClassModal classModal) {
        this.classModal = classModal;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (classModal == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeClassModal(classModal, parcel, flags);
        }
    }

    private ClassModal readClassModal(Parcel parcel) {
        ClassModal classModal = new ClassModal();
        classModal.setName(parcel.readString());
        // The reader tests the marker with < 0 while the writer puts -1 or 1; for example id 42 is
        // written as 1 then 42L, and a null id as -1 alone, with no long after it.
        classModal.setId(parcel.readInt() < 0 ? null : parcel.readLong());
        return classModal;
    }

    /**
     * The read order must match.
     */
    private void writeClassModal(ClassModal classModal, Parcel parcel, int flags) {
        parcel.writeString(classModal.getName());
        if (classModal.getId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(classModal.getId());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ClassModal getParcel() {
        return classModal;
    }

    public static final class Creator$$63 implements Parcelable.Creator<ClassModal$$Parcelable> {
        @Override
        public ClassModal$$Parcelable createFromParcel(Parcel parcel) {
            return new ClassModal$$Parcelable(parcel);
        }

        @Override
        public ClassModal$$Parcelable[] newArray(int size) {
            return new ClassModal$$Parcelable[size];
        }
    }
}
