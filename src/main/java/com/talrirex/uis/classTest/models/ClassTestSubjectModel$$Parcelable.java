/*
 * Lets a ClassTestSubjectModel and its list of ClassTestModel entries travel through an Android
 * Parcel. writeToParcel writes a null marker for the subject. writeClassTestSubjectModel then
 * writes the list length or -1, each test with its own marker and fields, and finally avgMaxMark,
 * avgObtainedMark and subjectName. The Parcel constructor and readClassTestSubjectModel read the
 * same values back in the same order, so any change on one side must be mirrored on the other.
 * Private fields are reached by name through InjectionUtil.
 */
package com.talrirex.uis.classTest.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class ClassTestSubjectModel$$Parcelable implements Parcelable, ParcelWrapper<ClassTestSubjectModel> {

    public static final Creator$$11 CREATOR = new Creator$$11();

    private ClassTestSubjectModel classTestSubjectModel;

    public ClassTestSubjectModel$$Parcelable(Parcel in) {
        ClassTestSubjectModel classTestSubjectModel = null;
        // A value of -1 means the wrapped subject was null; any other value is followed by the
        // subject's data.
        int classTestSubjectModel$$NullMarker = in.readInt();
        if (classTestSubjectModel$$NullMarker != -1) {
            classTestSubjectModel = readClassTestSubjectModel(in);
        }
        this.classTestSubjectModel = classTestSubjectModel;
    }

    public ClassTestSubjectModel$$Parcelable(ClassTestSubjectModel classTestSubjectModel) {
        this.classTestSubjectModel = classTestSubjectModel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (classTestSubjectModel == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeClassTestSubjectModel(classTestSubjectModel, dest, flags);
        }
    }

    private ClassTestSubjectModel readClassTestSubjectModel(Parcel in) {
        ClassTestSubjectModel classTestSubjectModel;
        // The list length is read first because it was written first. A value of -1 stands for a
        // null list and 0 for an empty one.
        int classTestSubjectModel$$Size = in.readInt();
        classTestSubjectModel = new ClassTestSubjectModel();

        ArrayList<ClassTestModel> classTestSubjectModelTestList$$0 = null;
        // A negative size leaves the list null rather than empty, so a subject that had no list
        // still has none after the round trip.
        if (classTestSubjectModel$$Size >= 0) {
            classTestSubjectModelTestList$$0 = new ArrayList<ClassTestModel>();
            for (int i = 0; i < classTestSubjectModel$$Size; i++) {
                ClassTestModel classTestModel = null;
                int classTestModel$$NullMarker = in.readInt();
                // A null entry in the written list is read back as a null entry at the same
                // position, so the list length is kept.
                if (classTestModel$$NullMarker != -1) {
                    classTestModel = readClassTestModel(in);
                }
                classTestSubjectModelTestList$$0.add(classTestModel);
            }
        }
        InjectionUtil.setField(ClassTestSubjectModel.class, classTestSubjectModel, "testList", classTestSubjectModelTestList$$0);
        // These three reads come after the list because writeClassTestSubjectModel writes the
        // averages and the name only after the last test.
        InjectionUtil.setField(ClassTestSubjectModel.class, classTestSubjectModel, "avgMaxMark", in.readInt());
        InjectionUtil.setField(ClassTestSubjectModel.class, classTestSubjectModel, "avgObtainedMark", in.readInt());
        InjectionUtil.setField(ClassTestSubjectModel.class, classTestSubjectModel, "subjectName", in.readString());
        return classTestSubjectModel;
    }

    /**
     * Reads a test's fields in the same order as ClassTestModel$$Parcelable (obtainedMark,
     * maxMark, testName) but skips that class's marker, because the caller has already read it.
     */
    private ClassTestModel readClassTestModel(Parcel in) {
        ClassTestModel classTestModel;
        classTestModel = new ClassTestModel();
        InjectionUtil.setField(ClassTestModel.class, classTestModel, "obtainedMark", in.readInt());
        InjectionUtil.setField(ClassTestModel.class, classTestModel, "maxMark", in.readInt());
        InjectionUtil.setField(ClassTestModel.class, classTestModel, "testName", in.readString());
        return classTestModel;
    }

    private void writeClassTestSubjectModel(ClassTestSubjectModel classTestSubjectModel, Parcel parcel, int flags) {
        // Example: a subject with two tests writes 2, then a 1 and the three fields for each test,
        // then the averages and the name. With the outer marker from writeToParcel, the full
        // sequence is 1, 2, 1, obtained, max, name, 1, obtained, max, name, avgMax, avgObtained,
        // subjectName.
        if (InjectionUtil.getField(ArrayList.class, ClassTestSubjectModel.class, classTestSubjectModel, "testList") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(ArrayList.class, ClassTestSubjectModel.class, classTestSubjectModel, "testList").size());
            for (ClassTestModel classTestModel : ((ArrayList<ClassTestModel>) InjectionUtil.getField(ArrayList.class, ClassTestSubjectModel.class, classTestSubjectModel, "testList"))) {
                if (classTestModel == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeClassTestModel(classTestModel, parcel, flags);
                }
            }
        }
        parcel.writeInt(InjectionUtil.getField(int.class, ClassTestSubjectModel.class, classTestSubjectModel, "avgMaxMark"));
        parcel.writeInt(InjectionUtil.getField(int.class, ClassTestSubjectModel.class, classTestSubjectModel, "avgObtainedMark"));
        parcel.writeString(InjectionUtil.getField(String.class, ClassTestSubjectModel.class, classTestSubjectModel, "subjectName"));
    }

    private void writeClassTestModel(ClassTestModel classTestModel, Parcel parcel, int flags) {
        // The field order here must match readClassTestModel above.
        parcel.writeInt(InjectionUtil.getField(int.class, ClassTestModel.class, classTestModel, "obtainedMark"));
        parcel.writeInt(InjectionUtil.getField(int.class, ClassTestModel.class, classTestModel, "maxMark"));
        parcel.writeString(InjectionUtil.getField(String.class, ClassTestModel.class, classTestModel, "testName"));
    }

    @Override
    public ClassTestSubjectModel getParcel() {
        return classTestSubjectModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$11 implements Parcelable.Creator<ClassTestSubjectModel$$Parcelable> {

        @Override
        public ClassTestSubjectModel$$Parcelable createFromParcel(Parcel source) {
            return new ClassTestSubjectModel$$Parcelable(source);
        }

        @Override
        public ClassTestSubjectModel$$Parcelable[] newArray(int size) {
            return new ClassTestSubjectModel$$Parcelable[size];
        }
    }
}
