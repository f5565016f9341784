/*
 * Wraps a GradeModel so it can be passed through an Android Parcel and rebuilt on the other side.
 * The write step puts a presence marker first, -1 for null and 1 otherwise, then five field values
 * in a fixed order. The parcel constructor reads back in that same order. InjectionUtil reads and
 * sets the model's private fields by name. Android uses CREATOR to rebuild the wrapper, and
 * getParcel hands back the model it holds.
 */
package com.talrirex.uis.progressReport.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class GradeModel$$Parcelable implements Parcelable, ParcelWrapper<GradeModel> {

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the wrapper from a
     * parcel.
     */
    public static final Creator$$32 CREATOR = new Creator$$32();
    private GradeModel gradeModel;

    public GradeModel$$Parcelable(Parcel parcel) {
        // The marker is read first. A -1 means a null model was written, so no field values follow
        // it and none are read.
        this.gradeModel = parcel.readInt() == -1 ? null : readcom_cmm_uis_progressReport_models_GradeModel(parcel);
    }

    public GradeModel$$Parcelable(GradeModel gradeModel) {
        this.gradeModel = gradeModel;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (gradeModel == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_cmm_uis_progressReport_models_GradeModel(gradeModel, parcel, flags);
        }
    }

    private GradeModel readcom_cmm_uis_progressReport_models_GradeModel(Parcel parcel) {
        GradeModel gradeModel = new GradeModel();
        // Reads must follow the writer's order exactly: name, id, point, range, label. A Parcel
        // has no field tags, so swapping two reads would shift every later value, for example
        // reading the id's long as a string.
        InjectionUtil.setField(GradeModel.class, gradeModel, "gradeName", parcel.readString());
        InjectionUtil.setField(GradeModel.class, gradeModel, "gradeId", parcel.readLong());
        InjectionUtil.setField(GradeModel.class, gradeModel, "gradePoint", parcel.readInt());
        InjectionUtil.setField(GradeModel.class, gradeModel, "range", parcel.readString());
        InjectionUtil.setField(GradeModel.class, gradeModel, "label", parcel.readString());
        return gradeModel;
    }

    private void writecom_cmm_uis_progressReport_models_GradeModel(GradeModel gradeModel, Parcel parcel, int flags) {
        parcel.writeString(InjectionUtil.<String>getField(
                String.class,
                GradeModel.class,
                gradeModel,
                "gradeName"));
        // gradeId and gradePoint are primitive fields, so the boxed values fetched here are never
        // null when unboxed for writeLong and writeInt.
        parcel.writeLong(InjectionUtil.<Long>getField(
                long.class,
                GradeModel.class,
                gradeModel,
                "gradeId"));
        parcel.writeInt(InjectionUtil.<Integer>getField(
                int.class,
                GradeModel.class,
                gradeModel,
                "gradePoint"));
        parcel.writeString(InjectionUtil.<String>getField(
                String.class,
                GradeModel.class,
                gradeModel,
                "range"));
        parcel.writeString(InjectionUtil.<String>getField(
                String.class,
                GradeModel.class,
                gradeModel,
                "label"));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public GradeModel getParcel() {
        // Gives either the model passed to the constructor or the one read from the parcel, and it
        // is null when the marker was -1.
        return gradeModel;
    }

    /**
     * Android uses this factory to rebuild single wrappers and to make typed arrays of them.
     */
    public static final class Creator$$32 implements Parcelable.Creator<GradeModel$$Parcelable> {
        @Override
        @SuppressWarnings("unchecked")
        public GradeModel$$Parcelable[] newArray(int size) {
            return new GradeModel$$Parcelable[size];
        }

        @Override
        @SuppressWarnings("unchecked")
        public GradeModel$$Parcelable createFromParcel(Parcel parcel) {
            return new GradeModel$$Parcelable(parcel);
        }
    }
}
