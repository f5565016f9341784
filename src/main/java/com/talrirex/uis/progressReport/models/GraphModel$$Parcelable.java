/*
 * Writes a GraphModel into an Android Parcel and reads it back, getting and setting its private
 * fields by name through InjectionUtil. read and write are static so that
 * ProgressReportModel$$Parcelable can embed graphs inline. Both must keep the same order: marker,
 * name, x labels, y count, then the y values.
 */
package com.talrirex.uis.progressReport.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

/**
 * Written by hand in the shape of Parceler's generated code. Parcel layout: a 1/-1 marker, then
 * graphName, the xValues list, then the yValues count (-1 for null) and each value.
 */
public class GraphModel$$Parcelable implements Parcelable, ParcelWrapper<GraphModel> {

    /**
     * Android looks up this public static CREATOR to rebuild the wrapper when the parcel is read.
     */
    public static final Creator$$39 CREATOR = new Creator$$39();
    private GraphModel graphModel;

    public GraphModel$$Parcelable(Parcel parcel) {
        this.graphModel = read(parcel);
    }

    public GraphModel$$Parcelable(GraphModel graphModel) {
        this.graphModel = graphModel;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(graphModel, parcel);
    }

    /** Also used by ProgressReportModel$$Parcelable for each performance graph. */
    static GraphModel read(Parcel parcel) {
        if (parcel.readInt() == -1) {
            return null;
        }
        GraphModel model = new GraphModel();
        InjectionUtil.setField(GraphModel.class, model, "graphName", parcel.readString());
        // createStringArrayList reads back the list that writeStringList wrote, count included, so
        // the y count that follows starts right after it.
        InjectionUtil.setField(GraphModel.class, model, "xValues", parcel.createStringArrayList());
        int size = parcel.readInt();
        // A count of -1 restores a null y list and skips the loop. A count of 3 takes the next
        // three floats as the values, in order.
        ArrayList<Float> yValues = size < 0 ? null : new ArrayList<Float>();
        for (int i = 0; i < size; i++) {
            yValues.add(parcel.readFloat());
        }
        InjectionUtil.setField(GraphModel.class, model, "yValues", yValues);
        return model;
    }

    @SuppressWarnings("unchecked")
    static void write(GraphModel model, Parcel parcel) {
        if (model == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(1);
        parcel.writeString(InjectionUtil.<String>getField(String.class, GraphModel.class, model, "graphName"));
        // xValues goes before yValues, as read expects.
        parcel.writeStringList(InjectionUtil.<ArrayList>getField(ArrayList.class, GraphModel.class, model, "xValues"));
        ArrayList<Float> yValues = InjectionUtil.<ArrayList>getField(ArrayList.class, GraphModel.class, model, "yValues");
        // Writing -1 for a null list lets read give back null instead of an empty list.
        parcel.writeInt(yValues == null ? -1 : yValues.size());
        for (int i = 0; yValues != null && i < yValues.size(); i++) {
            parcel.writeFloat(yValues.get(i));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public GraphModel getParcel() {
        // Null when the parcel's marker was -1.
        return graphModel;
    }

    public static final class Creator$$39 implements Parcelable.Creator<GraphModel$$Parcelable> {
        @Override
        public GraphModel$$Parcelable[] newArray(int size) {
            return new GraphModel$$Parcelable[size];
        }

        @Override
        public GraphModel$$Parcelable createFromParcel(Parcel parcel) {
            return new GraphModel$$Parcelable(parcel);
        }
    }
}
