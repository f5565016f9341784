/*
 * Passes a GradePatternModel through an Android Parcel: the pattern id first, then its grade list,
 * then its name. The list is written as an element count, with -1 standing for a null list. Each
 * element is then written as its own presence marker followed by that grade's five fields. The
 * class has its own copy of the grade read and write steps, which use the same field order as
 * GradeModel$$Parcelable. The reader mirrors the writer step by step.
 */
package com.talrirex.uis.progressReport.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class GradePatternModel$$Parcelable implements Parcelable, ParcelWrapper<GradePatternModel> {

    public static final Creator$$33 CREATOR = new Creator$$33();
    private GradePatternModel gradePatternModel;

    public GradePatternModel$$Parcelable(Parcel parcel) {
        // A -1 marker means a null pattern was written. In that case nothing else is read.
        this.gradePatternModel = parcel.readInt() == -1 ? null : readcom_cmm_uis_progressReport_models_GradePatternModel(parcel);
    }

    public GradePatternModel$$Parcelable(GradePatternModel gradePatternModel) {
        this.gradePatternModel = gradePatternModel;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (gradePatternModel == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_cmm_uis_progressReport_models_GradePatternModel(gradePatternModel, parcel, flags);
        }
    }

    private GradePatternModel readcom_cmm_uis_progressReport_models_GradePatternModel(Parcel parcel) {
        GradePatternModel gradePatternModel = new GradePatternModel();
        // The id comes first, then the list, then the name. This order must match the writer
        // below.
        InjectionUtil.setField(GradePatternModel.class, gradePatternModel, "gradePatternId", parcel.readLong());
        // A negative count restores a null list, while a count of 0 gives an empty list, so the
        // two cases stay distinct across the round trip.
        int size = parcel.readInt();
        ArrayList<GradeModel> grades;
        if (size < 0) {
            grades = null;
        } else {
            grades = new ArrayList<GradeModel>();
            for (int i = 0; i < size; i++) {
                // Each element carries its own marker, so a null entry in the written list comes
                // back as a null entry at the same position.
                GradeModel gradeModel = parcel.readInt() == -1 ? null : readcom_cmm_uis_progressReport_models_GradeModel(parcel);
                grades.add(gradeModel);
            }
        }
        // The list is set on the model only after every element has been read, because the name
        // that follows in the parcel comes after all of the grade data.
        InjectionUtil.setField(GradePatternModel.class, gradePatternModel, "grades", grades);
        InjectionUtil.setField(GradePatternModel.class, gradePatternModel, "gradePatternName", parcel.readString());
        return gradePatternModel;
    }

    /**
     * This must stay in step with the grade writer in this class and with GradeModel$$Parcelable:
     * name, id, point, range, label.
     */
    private GradeModel readcom_cmm_uis_progressReport_models_GradeModel(Parcel parcel) {
        GradeModel gradeModel = new GradeModel();
        InjectionUtil.setField(GradeModel.class, gradeModel, "gradeName", parcel.readString());
        InjectionUtil.setField(GradeModel.class, gradeModel, "gradeId", parcel.readLong());
        InjectionUtil.setField(GradeModel.class, gradeModel, "gradePoint", parcel.readInt());
        InjectionUtil.setField(GradeModel.class, gradeModel, "range", parcel.readString());
        InjectionUtil.setField(GradeModel.class, gradeModel, "label", parcel.readString());
        return gradeModel;
    }

    /**
     * The raw ArrayList fetched by reflection is cast to a list of GradeModel for the loop, which
     * is why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    private void writecom_cmm_uis_progressReport_models_GradePatternModel(GradePatternModel gradePatternModel, Parcel parcel, int flags) {
        parcel.writeLong(InjectionUtil.<Long>getField(
                long.class,
                GradePatternModel.class,
                gradePatternModel,
                "gradePatternId"));
        // A null list is written as the single value -1 with no elements, and the reader turns it
        // back into null.
        if (InjectionUtil.<ArrayList>getField(
                ArrayList.class,
                GradePatternModel.class,
                gradePatternModel,
                "grades") == null) {
            parcel.writeInt(-1);
        } else {
            // For example, a list of two grades whose second entry is null is written as 2, then 1
            // and the five fields of the first grade, then -1.
            parcel.writeInt(InjectionUtil.<ArrayList>getField(
                    ArrayList.class,
                    GradePatternModel.class, gradePatternModel,
                    "grades").size());
            // The field is fetched again by reflection for the loop. It is the same list whose
            // size was just written, so the element count matches the number of entries that
            // follow.
            for (GradeModel gradeModel : (ArrayList<GradeModel>) InjectionUtil.<ArrayList>getField(
                    ArrayList.class,
                    GradePatternModel.class,
                    gradePatternModel,
                    "grades")) {
                if (gradeModel == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writecom_cmm_uis_progressReport_models_GradeModel(gradeModel, parcel, flags);
                }
            }
        }
        // The name is written last, after all grade data, to match the read order.
        parcel.writeString(InjectionUtil.<String>getField(
                String.class,
                GradePatternModel.class,
                gradePatternModel,
                "gradePatternName"));
    }

    private void writecom_cmm_uis_progressReport_models_GradeModel(GradeModel gradeModel, Parcel parcel, int flags) {
        parcel.writeString(InjectionUtil.<String>getField(
                String.class,
                GradeModel.class,
                gradeModel,
                "gradeName"));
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
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public GradePatternModel getParcel() {
        return gradePatternModel;
    }

    /**
     * Android uses this factory to rebuild single wrappers and to make typed arrays of them.
     */
    public static final class Creator$$33 implements Parcelable.Creator<GradePatternModel$$Parcelable> {
        @Override
        @SuppressWarnings("unchecked")
        public GradePatternModel$$Parcelable[] newArray(int size) {
            return new GradePatternModel$$Parcelable[size];
        }

        @Override
        @SuppressWarnings("unchecked")
        public GradePatternModel$$Parcelable createFromParcel(Parcel parcel) {
            return new GradePatternModel$$Parcelable(parcel);
        }
    }
}
