/*
 * Writes an AttendanceGraphModel into an Android Parcel and reads it back: a 1 or -1 marker for
 * null, then the present and absent floats in that order. The private fields are read and set by
 * name through InjectionUtil, because the model has no setters and only package-level
 * constructors. read and write are static so that ProgressReportModel$$Parcelable can embed the
 * model inline.
 */
package com.talrirex.uis.progressReport.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

/**
 * Written by hand in the shape of Parceler's generated code. Parcel layout: a 1/-1 marker, then
 * present, absent.
 */
public class AttendanceGraphModel$$Parcelable implements Parcelable, ParcelWrapper<AttendanceGraphModel> {

    /**
     * Android looks up this public static CREATOR to rebuild the wrapper when the parcel is read.
     */
    public static final Creator$$38 CREATOR = new Creator$$38();
    private AttendanceGraphModel attendanceGraphModel;

    public AttendanceGraphModel$$Parcelable(Parcel parcel) {
        this.attendanceGraphModel = read(parcel);
    }

    public AttendanceGraphModel$$Parcelable(AttendanceGraphModel attendanceGraphModel) {
        this.attendanceGraphModel = attendanceGraphModel;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(attendanceGraphModel, parcel);
    }

    /** Also used by ProgressReportModel$$Parcelable for its attendanceGraph. */
    static AttendanceGraphModel read(Parcel parcel) {
        if (parcel.readInt() == -1) {
            return null;
        }
        AttendanceGraphModel model = new AttendanceGraphModel();
        // present is read before absent, the order write puts them in, so any change must be made
        // on both sides.
        InjectionUtil.setField(AttendanceGraphModel.class, model, "present", parcel.readFloat());
        InjectionUtil.setField(AttendanceGraphModel.class, model, "absent", parcel.readFloat());
        return model;
    }

    static void write(AttendanceGraphModel model, Parcel parcel) {
        if (model == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            // The fields are fetched by name, so renaming present or absent in the model breaks
            // this when it runs, not when it compiles.
            parcel.writeFloat(InjectionUtil.<Float>getField(float.class, AttendanceGraphModel.class, model, "present"));
            parcel.writeFloat(InjectionUtil.<Float>getField(float.class, AttendanceGraphModel.class, model, "absent"));
        }
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public AttendanceGraphModel getParcel() {
        return attendanceGraphModel;
    }

    public static final class Creator$$38 implements Parcelable.Creator<AttendanceGraphModel$$Parcelable> {
        @Override
        public AttendanceGraphModel$$Parcelable[] newArray(int size) {
            return new AttendanceGraphModel$$Parcelable[size];
        }

        @Override
        public AttendanceGraphModel$$Parcelable createFromParcel(Parcel parcel) {
            return new AttendanceGraphModel$$Parcelable(parcel);
        }
    }
}
