/*
 * Writes a District into an Android Parcel and reads it back as a 1 or -1 marker, then the int id,
 * then the name string. CREATOR rebuilds the wrapper from a parcel, and getParcel returns the
 * District it holds.
 */
package com.talrirex.uis.modals;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

// Matching Parcelable implementation for District
public class District$$Parcelable
        implements Parcelable, ParcelWrapper<District> {

    /**
     * Android looks up this public static CREATOR to rebuild the wrapper when the parcel is read.
     */
    public static final Creator$$61 CREATOR = new Creator$$61();
    private District district;

    /**
     * A leading -1 marks a null district. Any other value is followed by the fields.
     */
    public District$$Parcelable(Parcel parcel) {
        this.district = parcel.readInt() == -1 ? null : readDistrict(parcel);
    }

    public District$$Parcelable(District district) {
        this.district = district;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (district == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDistrict(district, parcel, flags);
        }
    }

    /**
     * Reads the id before the name, the order writeDistrict used. Swapping the two would read the
     * name's bytes as the id.
     */
    private District readDistrict(Parcel parcel) {
        District district = new District();
        district.setId(parcel.readInt());
        district.setName(parcel.readString());
        return district;
    }

    /**
     * The read order must match.
     */
    private void writeDistrict(District district, Parcel parcel, int flags) {
        parcel.writeInt(district.getId());
        parcel.writeString(district.getName());
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public District getParcel() {
        // Null when the parcel's marker was -1.
        return district;
    }

    public static final class Creator$$61 implements Parcelable.Creator<District$$Parcelable> {
        @Override
        public District$$Parcelable createFromParcel(Parcel parcel) {
            return new District$$Parcelable(parcel);
        }

        @Override
        public District$$Parcelable[] newArray(int size) {
            return new District$$Parcelable[size];
        }
    }
}
