/*
 * Writes an ExamModel into an Android Parcel and reads it back, getting and setting its private
 * fields by name through InjectionUtil. Each subject is nested by handing the same parcel to a
 * ProgressReportSubjectModel$$Parcelable, so the subjects follow the count in list order. read and
 * write are static so that ProgressReportModel$$Parcelable can use them for each exam in its own
 * parcel.
 */
package com.talrirex.uis.progressReport.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

/**
 * Written by hand in the shape of Parceler's generated code. Parcel layout: a 1/-1 marker, then
 * examName, then the subjects count (-1 for null) and each subject as ProgressReportSubjectModel$$Parcelable
 * writes it.
 */
public class ExamModel$$Parcelable implements Parcelable, ParcelWrapper<ExamModel> {

    /**
     * Android looks up this public static CREATOR to rebuild the wrapper when the parcel is read.
     */
    public static final Creator$$40 CREATOR = new Creator$$40();
    private ExamModel examModel;

    public ExamModel$$Parcelable(Parcel parcel) {
        this.examModel = read(parcel);
    }

    public ExamModel$$Parcelable(ExamModel examModel) {
        this.examModel = examModel;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(examModel, parcel, flags);
    }

    /** Also used by ProgressReportModel$$Parcelable for each exam. */
    static ExamModel read(Parcel parcel) {
        if (parcel.readInt() == -1) {
            return null;
        }
        ExamModel model = new ExamModel();
        InjectionUtil.setField(ExamModel.class, model, "examName", parcel.readString());
        // The count alone tells a null list from an empty one: -1 gives null subjects and the loop
        // does not run, while 0 gives an empty list.
        int size = parcel.readInt();
        ArrayList<ProgressReportSubjectModel> subjects = size < 0 ? null : new ArrayList<ProgressReportSubjectModel>();
        for (int i = 0; i < size; i++) {
            // Each wrapper constructor reads one subject from the current parcel position, so
            // three subjects come back in the order they were written.
            subjects.add(new ProgressReportSubjectModel$$Parcelable(parcel).getParcel());
        }
        InjectionUtil.setField(ExamModel.class, model, "subjects", subjects);
        return model;
    }

    @SuppressWarnings("unchecked")
    static void write(ExamModel model, Parcel parcel, int flags) {
        if (model == null) {
            parcel.writeInt(-1);
            return;
        }
        // 1 marks a present exam, matching the -1 check in read.
        parcel.writeInt(1);
        parcel.writeString(InjectionUtil.<String>getField(String.class, ExamModel.class, model, "examName"));
        ArrayList<ProgressReportSubjectModel> subjects = InjectionUtil.<ArrayList>getField(ArrayList.class, ExamModel.class, model, "subjects");
        parcel.writeInt(subjects == null ? -1 : subjects.size());
        // The null check keeps the loop off a null list, whose count was written as -1 and so has
        // no entries after it.
        for (int i = 0; subjects != null && i < subjects.size(); i++) {
            new ProgressReportSubjectModel$$Parcelable(subjects.get(i)).writeToParcel(parcel, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ExamModel getParcel() {
        return examModel;
    }

    public static final class Creator$$40 implements Parcelable.Creator<ExamModel$$Parcelable> {
        @Override
        public ExamModel$$Parcelable[] newArray(int size) {
            return new ExamModel$$Parcelable[size];
        }

        @Override
        public ExamModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ExamModel$$Parcelable(parcel);
        }
    }
}
