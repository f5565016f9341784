/*
 * Moves a SubjectModel through an Android Parcel. writeToParcel emits the presence marker, then
 * the private name and id read through InjectionUtil, and the Parcel constructor reads them back
 * in the same order into a new instance. Only SubjectModel's own two fields are written, so a
 * subclass instance such as a ProgressReportSubjectModel comes back as a plain SubjectModel
 * without its mark.
 */
package com.talrirex.uis.progressReport.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

/**
 * Written by hand in the shape of Parceler's generated code. Parcel layout: a 1/-1 marker, then
 * name, id.
 */
public class SubjectModel$$Parcelable implements Parcelable, ParcelWrapper<SubjectModel> {

    public static final Creator$$37 CREATOR = new Creator$$37();
    private SubjectModel subjectModel;

    public SubjectModel$$Parcelable(Parcel parcel) {
        // -1 stands for a null model; for any other marker, name and id follow.
        this.subjectModel = parcel.readInt() == -1 ? null : readSubjectModel(parcel);
    }

    public SubjectModel$$Parcelable(SubjectModel subjectModel) {
        this.subjectModel = subjectModel;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (subjectModel == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeString(InjectionUtil.<String>getField(String.class, SubjectModel.class, subjectModel, "name"));
            // getField with long.class returns the boxed value, which is unboxed here for
            // writeLong. Swapping this line with the name line would need the same swap in
            // readSubjectModel.
            parcel.writeLong(InjectionUtil.<Long>getField(long.class, SubjectModel.class, subjectModel, "id"));
        }
    }

    private SubjectModel readSubjectModel(Parcel parcel) {
        SubjectModel subjectModel = new SubjectModel();
        // Name is read before id, matching writeToParcel.
        InjectionUtil.setField(SubjectModel.class, subjectModel, "name", parcel.readString());
        InjectionUtil.setField(SubjectModel.class, subjectModel, "id", parcel.readLong());
        return subjectModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SubjectModel getParcel() {
        return subjectModel;
    }

    public static final class Creator$$37 implements Parcelable.Creator<SubjectModel$$Parcelable> {
        @Override
        public SubjectModel$$Parcelable[] newArray(int size) {
            return new SubjectModel$$Parcelable[size];
        }

        @Override
        public SubjectModel$$Parcelable createFromParcel(Parcel parcel) {
            return new SubjectModel$$Parcelable(parcel);
        }
    }
}
