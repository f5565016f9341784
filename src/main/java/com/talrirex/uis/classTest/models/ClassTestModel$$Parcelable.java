/*
 * Lets a ClassTestModel travel through an Android Parcel by writing and reading its private fields
 * by name through InjectionUtil. writeToParcel first writes an int marker, -1 for a null model and
 * 1 otherwise, then the three fields. The Parcel constructor reads the marker and reads the fields
 * only when the marker is not -1. Reads and writes must keep the same order (obtainedMark,
 * maxMark, testName), or the values land in the wrong fields. getParcel returns the wrapped model,
 * and CREATOR is the static factory Android looks up to rebuild the wrapper.
 */
package com.talrirex.uis.classTest.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class ClassTestModel$$Parcelable implements Parcelable, ParcelWrapper<ClassTestModel> {

    public static final Creator$$10 CREATOR = new Creator$$10();

    private ClassTestModel classTestModel;

    public ClassTestModel$$Parcelable(Parcel in) {
        ClassTestModel classTestModel = null;
        int __nullMarker = in.readInt();
        if (__nullMarker != -1) {
            classTestModel = readClassTestModel(in);
        }
        this.classTestModel = classTestModel;
    }

    public ClassTestModel$$Parcelable(ClassTestModel classTestModel) {
        this.classTestModel = classTestModel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (classTestModel == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeClassTestModel(classTestModel, dest, flags);
        }
    }


    /**
     * The field name strings must match ClassTestModel's private fields. Renaming a field there
     * needs the same change here and in ClassTestSubjectModel$$Parcelable, which reads and writes
     * tests in this same layout.
     */
    private ClassTestModel readClassTestModel(Parcel in) {
        ClassTestModel classTestModel;
        classTestModel = new ClassTestModel();
        InjectionUtil.setField(ClassTestModel.class, classTestModel, "obtainedMark", in.readInt());
        InjectionUtil.setField(ClassTestModel.class, classTestModel, "maxMark", in.readInt());
        InjectionUtil.setField(ClassTestModel.class, classTestModel, "testName", in.readString());
        return classTestModel;
    }

    private void writeClassTestModel(ClassTestModel classTestModel, Parcel parcel, int flags) {
        parcel.writeInt(InjectionUtil.getField(int.class, ClassTestModel.class, classTestModel, "obtainedMark"));
        parcel.writeInt(InjectionUtil.getField(int.class, ClassTestModel.class, classTestModel, "maxMark"));
        parcel.writeString(InjectionUtil.getField(String.class, ClassTestModel.class, classTestModel, "testName"));
    }

    @Override
    public ClassTestModel getParcel() {
        return classTestModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$10 implements Parcelable.Creator<ClassTestModel$$Parcelable> {

        @Override
        public ClassTestModel$$Parcelable createFromParcel(Parcel source) {
            return new ClassTestModel$$Parcelable(source);
        }

        @Override
        public ClassTestModel$$Parcelable[] newArray(int size) {
            return new ClassTestModel$$Parcelable[size];
        }
    }
}
