/*
 * Passes a ProgressReportSubjectModel through an Android Parcel. After a presence marker, -1 for
 * null and 1 otherwise, it writes the mark, the name and the id, in that order. The reader builds
 * an empty model and sets the same three fields in the same order. The mark is looked up on
 * ProgressReportSubjectModel, while the name and id are looked up on the SubjectModel class passed
 * to InjectionUtil.
 */
package com.talrirex.uis.progressReport.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class ProgressReportSubjectModel$$Parcelable implements Parcelable, ParcelWrapper<ProgressReportSubjectModel> {

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the wrapper from a
     * parcel.
     */
    public static final Creator$$36 CREATOR = new Creator$$36();
    private ProgressReportSubjectModel progressReportSubjectModel;

    public ProgressReportSubjectModel$$Parcelable(Parcel parcel) {
        // A -1 marker means a null subject was written, so no field values follow it and none are
        // read.
        this.progressReportSubjectModel = parcel.readInt() == -1 ? null : readcom_cmm_uis_progressReport_models_ProgressReportSubjectModel(parcel);
    }

    public ProgressReportSubjectModel$$Parcelable(ProgressReportSubjectModel progressReportSubjectModel) {
        this.progressReportSubjectModel = progressReportSubjectModel;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (progressReportSubjectModel == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_cmm_uis_progressReport_models_ProgressReportSubjectModel(progressReportSubjectModel, parcel, flags);
        }
    }

    private ProgressReportSubjectModel readcom_cmm_uis_progressReport_models_ProgressReportSubjectModel(Parcel parcel) {
        ProgressReportSubjectModel progressReportSubjectModel = new ProgressReportSubjectModel();
        // The order is mark, name, id, which must match the writer. Reading the id's long in place
        // of a string would shift every value after it.
        InjectionUtil.setField(ProgressReportSubjectModel.class, progressReportSubjectModel, "mark", parcel.readString());
        // name and id are set through SubjectModel.class rather than the subject's own class,
        // because InjectionUtil looks the field up on the class it is given.
        InjectionUtil.setField(SubjectModel.class, progressReportSubjectModel, "name", parcel.readString());
        InjectionUtil.setField(SubjectModel.class, progressReportSubjectModel, "id", parcel.readLong());
        return progressReportSubjectModel;
    }

    private void writecom_cmm_uis_progressReport_models_ProgressReportSubjectModel(ProgressReportSubjectModel progressReportSubjectModel, Parcel parcel, int flags) {
        parcel.writeString(InjectionUtil.<String>getField(
                String.class,
                ProgressReportSubjectModel.class,
                progressReportSubjectModel,
                "mark"));
        parcel.writeString(InjectionUtil.<String>getField(
                String.class,
                SubjectModel.class,
                progressReportSubjectModel,
                "name"));
        // id is fetched as a primitive long, so the boxed value is never null when it is unboxed
        // for writeLong.
        parcel.writeLong(InjectionUtil.<Long>getField(
                long.class,
                SubjectModel.class,
                progressReportSubjectModel,
                "id"));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public ProgressReportSubjectModel getParcel() {
        // Gives either the wrapped subject or the one read from the parcel, and it is null when
        // the marker was -1.
        return progressReportSubjectModel;
    }

    /**
     * Android uses this factory to rebuild single wrappers and to make typed arrays of them.
     */
    public static final class Creator$$36 implements Parcelable.Creator<ProgressReportSubjectModel$$Parcelable> {
        @Override
        @SuppressWarnings("unchecked")
        public ProgressReportSubjectModel$$Parcelable[] newArray(int size) {
            return new ProgressReportSubjectModel$$Parcelable[size];
        }

        @Override
        @SuppressWarnings("unchecked")
        public ProgressReportSubjectModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ProgressReportSubjectModel$$Parcelable(parcel);
        }
    }
}
