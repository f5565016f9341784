/*
 * Wraps a StudentTeacher so it can pass through an Android Parcel, together with its nested
 * SchoolClass, Division and Teacher, as a fixed sequence of ints, longs and strings. Writing
 * starts at writeToParcel, which emits a presence marker and then calls the per-type write
 * helpers. Reading starts at CREATOR.createFromParcel, whose constructor checks the same marker
 * and calls the matching read helpers. Each read helper must consume values in exactly the order
 * its write helper produced them, because a Parcel carries no field names.
 */
package com.talrirex.uis.messages.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class StudentTeacher$$Parcelable implements Parcelable, ParcelWrapper<com.talrirex.uis.messages.model.StudentTeacher> {

/**
 * The wrapped object; null when the wrapper was built from null, or from a parcel whose leading
 * marker was -1.
 */
private com.talrirex.uis.messages.model.StudentTeacher studentTeacher$$0;

/**
 * Android looks up this static field by name to rebuild the wrapper on the receiving side.
 */
public static final Creator$$20 CREATOR = new Creator$$20();

public static final class Creator$$20 implements Parcelable.Creator<com.talrirex.uis.messages.model.StudentTeacher$$Parcelable> {
@Override
public com.talrirex.uis.messages.model.StudentTeacher$$Parcelable createFromParcel(Parcel parcel$$2) {
return new com.talrirex.uis.messages.model.StudentTeacher$$Parcelable(parcel$$2);
}

@Override
public com.talrirex.uis.messages.model.StudentTeacher$$Parcelable[] newArray(int size) {
return new com.talrirex.uis.messages.model.StudentTeacher$$Parcelable[size];
}
}

public StudentTeacher$$Parcelable(Parcel parcel$$3) {
// A leading marker of -1 means the writer held null, so nothing further is read; any other value
// (the writer uses 1) triggers a full read.
this.studentTeacher$$0 = parcel$$3.readInt() == -1 ? null : readcom_cmm_uis_messages_model_StudentTeacher(parcel$$3);
}

public StudentTeacher$$Parcelable(com.talrirex.uis.messages.model.StudentTeacher studentTeacher$$2) {
this.studentTeacher$$0 = studentTeacher$$2;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {;
// Writes -1 for null, or 1 followed by the fields; this is the marker the Parcel constructor
// tests.
if (this.studentTeacher$$0 == null) {; parcel$$0.writeInt(-1);
} else {; parcel$$0.writeInt(1);
writecom_cmm_uis_messages_model_StudentTeacher(this.studentTeacher$$0, parcel$$0, flags);
} }


private com.talrirex.uis.messages.model.StudentTeacher readcom_cmm_uis_messages_model_StudentTeacher(Parcel parcel$$1) {;
com.talrirex.uis.messages.model.StudentTeacher studentTeacher$$1;studentTeacher$$1 = new com.talrirex.uis.messages.model.StudentTeacher();
// Each nested object is preceded by its own -1/1 marker, so a null SchoolClass, Division or
// Teacher costs one int and the later reads still line up.
studentTeacher$$1.setSchoolClass(parcel$$1.readInt() == -1 ? null : readcom_cmm_uis_school_modal_SchoolClass(parcel$$1));
studentTeacher$$1.setDivision(parcel$$1.readInt() == -1 ? null : readcom_cmm_uis_modals_Division(parcel$$1));
studentTeacher$$1.setTeacher(parcel$$1.readInt() == -1 ? null : readcom_cmm_uis_modals_Teacher(parcel$$1));
studentTeacher$$1.setSubTitle(parcel$$1.readString());
studentTeacher$$1.setName(parcel$$1.readString());
studentTeacher$$1.setLast_name(parcel$$1.readString());
studentTeacher$$1.setUnreadCount(parcel$$1.readInt());
// A nullable id is a marker int followed by a long only when non-null. For example, id 42 is
// written as 1, 42 and read back as 42, while a null id is a lone -1 and the long read is skipped.
studentTeacher$$1.setId(parcel$$1.readInt() < 0 ? null : parcel$$1.readLong());
studentTeacher$$1.setFirst_name(parcel$$1.readString());
return studentTeacher$$1;
}

private com.talrirex.uis.school.modal.SchoolClass readcom_cmm_uis_school_modal_SchoolClass(Parcel parcel$$1) {;
com.talrirex.uis.school.modal.SchoolClass schoolClass$$1;schoolClass$$1 = new com.talrirex.uis.school.modal.SchoolClass();
schoolClass$$1.setId(parcel$$1.readInt() < 0 ? null : parcel$$1.readLong());
schoolClass$$1.setTitle(parcel$$1.readString());
return schoolClass$$1;
}

private com.talrirex.uis.modals.Division readcom_cmm_uis_modals_Division(Parcel parcel$$1) {;
com.talrirex.uis.modals.Division division$$1;division$$1 = new com.talrirex.uis.modals.Division();
division$$1.setId(parcel$$1.readInt() < 0 ? null : parcel$$1.readLong());
division$$1.setTitle(parcel$$1.readString());
return division$$1;
}

private com.talrirex.uis.modals.Teacher readcom_cmm_uis_modals_Teacher(Parcel parcel$$1) {;
com.talrirex.uis.modals.Teacher teacher$$1;teacher$$1 = new com.talrirex.uis.modals.Teacher();
teacher$$1.setName(parcel$$1.readString());
teacher$$1.setId(parcel$$1.readInt() < 0 ? null : parcel$$1.readLong());
return teacher$$1;
}

private void writecom_cmm_uis_messages_model_StudentTeacher(com.talrirex.uis.messages.model.StudentTeacher studentTeacher$$2, Parcel parcel$$4, int flags) {;
// Field order here is the contract with readcom_cmm_uis_messages_model_StudentTeacher: school
// class, division, teacher, subtitle, name, last name, unread count, id, first name. Changing the
// order on only one side shifts every later read.
if (studentTeacher$$2.getSchoolClass() == null) {; parcel$$4.writeInt(-1);
} else {; parcel$$4.writeInt(1);
writecom_cmm_uis_school_modal_SchoolClass(studentTeacher$$2.getSchoolClass(), parcel$$4, flags);
}; if (studentTeacher$$2.getDivision() == null) {; parcel$$4.writeInt(-1);
} else {; parcel$$4.writeInt(1);
writecom_cmm_uis_modals_Division(studentTeacher$$2.getDivision(), parcel$$4, flags);
}; if (studentTeacher$$2.getTeacher() == null) {; parcel$$4.writeInt(-1);
} else {; parcel$$4.writeInt(1);
writecom_cmm_uis_modals_Teacher(studentTeacher$$2.getTeacher(), parcel$$4, flags);
}; parcel$$4.writeString(studentTeacher$$2.getSubTitle());
parcel$$4.writeString(studentTeacher$$2.getName());
parcel$$4.writeString(studentTeacher$$2.getLast_name());
parcel$$4.writeInt(studentTeacher$$2.getUnreadCount());
if (studentTeacher$$2.getId() == null){; parcel$$4.writeInt(-1); }else {; parcel$$4.writeInt(1); parcel$$4.writeLong(studentTeacher$$2.getId());
};  parcel$$4.writeString(studentTeacher$$2.getFirst_name());
}

private void writecom_cmm_uis_school_modal_SchoolClass(com.talrirex.uis.school.modal.SchoolClass schoolClass$$2, Parcel parcel$$4, int flags) {;
if (schoolClass$$2.getId() == null){; parcel$$4.writeInt(-1); }else {; parcel$$4.writeInt(1); parcel$$4.writeLong(schoolClass$$2.getId());
};  parcel$$4.writeString(schoolClass$$2.getTitle());
}

private void writecom_cmm_uis_modals_Division(com.talrirex.uis.modals.Division division$$2, Parcel parcel$$4, int flags) {;
if (division$$2.getId() == null){; parcel$$4.writeInt(-1); }else {; parcel$$4.writeInt(1); parcel$$4.writeLong(division$$2.getId());
};  parcel$$4.writeString(division$$2.getTitle());
}

private void writecom_cmm_uis_modals_Teacher(com.talrirex.uis.modals.Teacher teacher$$2, Parcel parcel$$4, int flags) {;
// Name comes before id here, matching the Teacher read helper; the SchoolClass and Division
// helpers use the opposite order.
parcel$$4.writeString(teacher$$2.getName());
if (teacher$$2.getId() == null){; parcel$$4.writeInt(-1); }else {; parcel$$4.writeInt(1); parcel$$4.writeLong(teacher$$2.getId());
};  }

@Override
public com.talrirex.uis.messages.model.StudentTeacher getParcel() {;
return this.studentTeacher$$0;
}

@Override
public int describeContents() {
// Zero, because no file descriptors are written.
return 0;
}

}
