/*
 * Flattens a School into an Android Parcel and back, so it can travel in intent extras through
 * Parcels.wrap, as the adapters do. A leading int marks whether the school is null (-1) or present
 * (1). After that marker, writeSchool and readSchool go through twelve fields in one fixed order,
 * so both must change together or every later field is read from the wrong offset. searchIndex is
 * not written, so a school rebuilt from a parcel has it at 0.
 */
package com.talrirex.uis.school.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

// Matching Parcelable implementation for School
public class School$$Parcelable
        implements Parcelable, ParcelWrapper<School> {

    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a Parcel.
     */
    public static final Creator$$42 CREATOR = new Creator$$42();
    private School school;

    public School$$Parcelable(Parcel parcel$$38) {
        // Any marker other than -1 means a school follows; writeToParcel only ever writes -1 or 1.
        this.school = parcel$$38.readInt() == -1 ? null : readSchool(parcel$$38);
    }

    public School$$Parcelable(School school) {
        this.school = school;
    }

    @Override
    public void writeToParcel(Parcel parcel$$39, int flags) {
        if (school == null) {
            parcel$$39.writeInt(-1);
        } else {
            parcel$$39.writeInt(1);
            writeSchool(school, parcel$$39, flags);
        }
    }

    private School readSchool(Parcel parcel$$40) {
        // Builds a new School through its setters; the object is not attached to any Realm.
        School school = new School();
        school.setImage(parcel$$40.readString());
        school.setAddress(parcel$$40.readString());
        school.setCode(parcel$$40.readString());
        school.setLatitude(parcel$$40.readDouble());
        school.setName(parcel$$40.readString());
        school.setAcademicYearId(parcel$$40.readString());
        school.setId(parcel$$40.readInt());
        school.setShortName(parcel$$40.readString());
        school.setCurrencyCode(parcel$$40.readString());
        // selected travels as 1 or 0; it is @Ignore for Realm but is still carried across the
        // parcel.
        school.setSelected(parcel$$40.readInt() == 1);
        school.setCountryId(parcel$$40.readInt());
        school.setLongitude(parcel$$40.readDouble());
        return school;
    }

    /**
     * This write order mirrors readSchool: image, address, code, latitude, name, academic year,
     * id, short name, currency, selected, country, longitude.
     */
    private void writeSchool(School school, Parcel parcel$$41, int flags) {
        parcel$$41.writeString(school.getImage());
        parcel$$41.writeString(school.getAddress());
        parcel$$41.writeString(school.getCode());
        parcel$$41.writeDouble(school.getLatitude());
        parcel$$41.writeString(school.getName());
        parcel$$41.writeString(school.getAcademicYearId());
        parcel$$41.writeInt(school.getId());
        parcel$$41.writeString(school.getShortName());
        parcel$$41.writeString(school.getCurrencyCode());
        parcel$$41.writeInt(school.isSelected() ? 1 : 0);
        parcel$$41.writeInt(school.getCountryId());
        parcel$$41.writeDouble(school.getLongitude());
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public School getParcel() {
        return school;
    }

    /**
     * Used by the Android framework to create a single wrapper or an array of wrappers when
     * unparcelling.
     */
    public static final class Creator$$42 implements Parcelable.Creator<School$$Parcelable> {
        @Override
        public School$$Parcelable createFromParcel(Parcel parcel) {
            return new School$$Parcelable(parcel);
        }

        @Override
        public School$$Parcelable[] newArray(int size) {
            return new School$$Parcelable[size];
        }
    }
}
