/*
 * Carries a ProgressReportModel across an Android Parcel by writing its four private fields in a
 * fixed order and reading them back in the same order into a fresh instance. writeToParcel puts
 * down the presence marker and hands the rest to writeProgressReportModel; the Parcel constructor
 * reads the marker and, unless it is -1, calls readProgressReportModel. Field access goes through
 * InjectionUtil because the model has only getters. A change to the order or count encoding on one
 * side must be made on the other too, or every later value is read from the wrong position.
 */
package com.talrirex.uis.progressReport.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

/**
 * Written by hand in the shape of Parceler's generated code. Parcel layout: a 1/-1 marker, then
 * the examList count (-1 for null) and each exam, the performanceGraphModels count and each graph,
 * attendanceGraph, pdfUrl. The nested models are written as their own $$Parcelable classes write
 * them.
 */
public class ProgressReportModel$$Parcelable implements Parcelable, ParcelWrapper<ProgressReportModel> {

    /**
     * Android rebuilds wrappers from a parcel through this public static CREATOR field.
     */
    public static final Creator$$41 CREATOR = new Creator$$41();
    private ProgressReportModel progressReportModel;

    public ProgressReportModel$$Parcelable(Parcel parcel) {
        // -1 means a null model was written; the fields follow only for any other marker.
        this.progressReportModel = parcel.readInt() == -1 ? null : readProgressReportModel(parcel);
    }

    public ProgressReportModel$$Parcelable(ProgressReportModel progressReportModel) {
        this.progressReportModel = progressReportModel;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (progressReportModel == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeProgressReportModel(progressReportModel, parcel, flags);
        }
    }

    private ProgressReportModel readProgressReportModel(Parcel parcel) {
        ProgressReportModel model = new ProgressReportModel();
        // The count comes before the items: -1 restores a null list and 0 an empty one. For
        // example, a count of 2 reads two exams, and the graph count is read right after the
        // second exam.
        int size = parcel.readInt();
        ArrayList<ExamModel> exams = size < 0 ? null : new ArrayList<ExamModel>();
        for (int i = 0; i < size; i++) {
            exams.add(ExamModel$$Parcelable.read(parcel));
        }
        // setField assigns the private field by reflection, since the model exposes no setter.
        InjectionUtil.setField(ProgressReportModel.class, model, "examList", exams);
        size = parcel.readInt();
        ArrayList<GraphModel> graphs = size < 0 ? null : new ArrayList<GraphModel>();
        for (int i = 0; i < size; i++) {
            graphs.add(GraphModel$$Parcelable.read(parcel));
        }
        InjectionUtil.setField(ProgressReportModel.class, model, "performanceGraphModels", graphs);
        // The attendance graph comes after the last performance graph, exactly where
        // writeProgressReportModel puts it.
        InjectionUtil.setField(ProgressReportModel.class, model, "attendanceGraph", AttendanceGraphModel$$Parcelable.read(parcel));
        InjectionUtil.setField(ProgressReportModel.class, model, "pdfUrl", parcel.readString());
        return model;
    }

    /**
     * Mirrors readProgressReportModel step for step. The unchecked warning comes from getField
     * returning a raw ArrayList that is assigned to typed lists.
     */
    @SuppressWarnings("unchecked")
    private void writeProgressReportModel(ProgressReportModel model, Parcel parcel, int flags) {
        ArrayList<ExamModel> exams = InjectionUtil.<ArrayList>getField(ArrayList.class, ProgressReportModel.class, model, "examList");
        // Writing -1 for a null list keeps null and empty apart; an empty examList writes 0 and no
        // items.
        parcel.writeInt(exams == null ? -1 : exams.size());
        for (int i = 0; exams != null && i < exams.size(); i++) {
            ExamModel$$Parcelable.write(exams.get(i), parcel, flags);
        }
        ArrayList<GraphModel> graphs = InjectionUtil.<ArrayList>getField(ArrayList.class, ProgressReportModel.class, model, "performanceGraphModels");
        parcel.writeInt(graphs == null ? -1 : graphs.size());
        for (int i = 0; graphs != null && i < graphs.size(); i++) {
            GraphModel$$Parcelable.write(graphs.get(i), parcel);
        }
        AttendanceGraphModel$$Parcelable.write(InjectionUtil.<AttendanceGraphModel>getField(AttendanceGraphModel.class, ProgressReportModel.class, model, "attendanceGraph"), parcel);
        parcel.writeString(InjectionUtil.<String>getField(String.class, ProgressReportModel.class, model, "pdfUrl"));
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public ProgressReportModel getParcel() {
        return progressReportModel;
    }

    public static final class Creator$$41 implements Parcelable.Creator<ProgressReportModel$$Parcelable> {
        @Override
        public ProgressReportModel$$Parcelable[] newArray(int size) {
            return new ProgressReportModel$$Parcelable[size];
        }

        @Override
        public ProgressReportModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ProgressReportModel$$Parcelable(parcel);
        }
    }
}
