/*
 * Flattens a Student, together with its School, SchoolClass and Division, into an Android Parcel
 * and rebuilds it from one, so it can travel between Android components. A Parcel stores values
 * with no field names, so readStudent and writeStudent, and each read/write pair for the nested
 * types, must touch the same fields in the same order. Every nullable object or boxed Long is
 * written as an int marker: -1 means null, and 1 means the value follows. The Creator rebuilds the
 * wrapper from a Parcel, and getParcel hands the Student back to the caller.
 */
package com.talrirex.uis.modals;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.school.modal.SchoolClass;

import org.parceler.ParcelWrapper;

public class Student$$Parcelable implements Parcelable, ParcelWrapper<Student> {

    /**
     * Android finds a Parcelable's factory through this static field, which must be named CREATOR.
     */
    public static final Creator$$26 CREATOR = new Creator$$26();
    /**
     * The wrapped Student; it may be null, and getParcel returns it as is.
     */
    private Student student;

    /**
     * The leading int is the marker that writeToParcel writes: -1 for a null student, 1 when
     * student data follows.
     */
    public Student$$Parcelable(final Parcel parcel) {
        student = parcel.readInt() == -1 ? null : readStudent(parcel);
    }

    public Student$$Parcelable(Student student) {
        this.student = student;
    }

    @Override
    public void writeToParcel(final Parcel destination, final int flags) {
        // A null Student is sent as the -1 marker alone, with no field data after it.
        if (student == null) {
            destination.writeInt(-1);
        } else {
            destination.writeInt(1);
            writeStudent(student, destination, flags);
        }
    }

    /**
     * Reads the fields in exactly the order writeStudent writes them; any change in either method
     * must be made in both, or each later read lands on the wrong bytes.
     */
    private Student readStudent(Parcel parcel) {
        final Student student = new Student();

        // The Date was written with writeSerializable, so it comes back through Java serialization
        // and may be null.
        student.setBirthday((java.util.Date) parcel.readSerializable());

        student.setGender((java.lang.String) parcel.readString());

        student.setDisplayMobileNo((java.lang.String) parcel.readString());

        student.setMobileNo((java.lang.String) parcel.readString());

        student.setLastNname((java.lang.String) parcel.readString());

        // Parcel having StudentId.
        final Long studentStudentId;

        // Is the StudentId a null value
        if (parcel.readInt() < 0) {
            studentStudentId = null;
        } else {
            // The writer puts 1 before a present id, so the long follows the marker directly. For
            // example, studentId 42 arrives as 1 then 42L, while a null studentId is the single
            // int -1.
            studentStudentId = parcel.readLong();
        }

        student.setStudentId(studentStudentId);

        final SchoolClass studentSchoolClass;
        // Is the SchoolClass a null value
        if (parcel.readInt() == -1) {
            studentSchoolClass = null;
        } else {
            // A present SchoolClass has its fields inline right after the marker, so they are
            // consumed here before the Division marker is read.
            studentSchoolClass = readSchoolClass(parcel);
        }

        student.setSchoolClass(studentSchoolClass);

        final Division studentDivision;
        // Is the Division a null value
        if (parcel.readInt() == -1) {
            studentDivision = null;
        } else {
            studentDivision = readDivision(parcel);
        }

        student.setDivision(studentDivision);

        student.setEmailAddress((java.lang.String) parcel.readString());

        final School studentSchool;
        // Is the School a null value
        if (parcel.readInt() == -1) {
            studentSchool = null;
        } else {
            // A present School is read inline here, before the admission number string.
            studentSchool = readSchool(parcel);
        }

        student.setSchool(studentSchool);

        student.setAdmissionNo((java.lang.String) parcel.readString());

        student.setImageUrl((java.lang.String) parcel.readString());

        student.setName((java.lang.String) parcel.readString());

        // Parcel having Id.
        final Long studentId;

        // Is the Id a null value
        if (parcel.readInt() < 0) {
            studentId = null;
        } else {
            studentId = parcel.readLong();
        }

        student.setId(studentId);

        student.setFirstNname((java.lang.String) parcel.readString());

        return student;
    }

    /**
     * Mirrors writeSchoolClass: an id marker, the optional long id, then the title.
     */
    private SchoolClass readSchoolClass(Parcel parcel) {
        final SchoolClass schoolClass = new SchoolClass();

        // Parcel having Id.
        final Long schoolClassId;

        // Is the Id a null value
        if (parcel.readInt() < 0) {
            schoolClassId = null;
        } else {
            schoolClassId = parcel.readLong();
        }

        schoolClass.setId(schoolClassId);

        schoolClass.setTitle((java.lang.String) parcel.readString());

        return schoolClass;
    }

    /**
     * Mirrors writeDivision: an id marker, the optional long id, then the title.
     */
    private Division readDivision(Parcel parcel) {
        final Division division = new Division();

        // Parcel having Id.
        final Long divisionId;

        // Is the Id a null value
        if (parcel.readInt() < 0) {
            divisionId = null;
        } else {
            divisionId = parcel.readLong();
        }

        division.setId(divisionId);

        division.setTitle((java.lang.String) parcel.readString());

        return division;
    }

    /**
     * School fields have no null markers; the ints and doubles are primitives, and the strings are
     * handled by readString itself.
     */
    private School readSchool(Parcel parcel) {
        final School school = new School();

        school.setImage((java.lang.String) parcel.readString());

        school.setAddress((java.lang.String) parcel.readString());

        school.setCode((java.lang.String) parcel.readString());

        school.setLatitude((double) parcel.readDouble());

        school.setName((java.lang.String) parcel.readString());

        school.setAcademicYearId((java.lang.String) parcel.readString());

        school.setId((int) parcel.readInt());

        school.setShortName((java.lang.String) parcel.readString());

        school.setCurrencyCode((java.lang.String) parcel.readString());

        // Selected travels as an int, so any value other than 1 reads back as false.
        school.setSelected(parcel.readInt() == 1);

        school.setCountryId((int) parcel.readInt());

        school.setLongitude((double) parcel.readDouble());

        return school;
    }

    /**
     * Writes each Student field in the order readStudent expects; flags is passed on to the nested
     * writers.
     */
    private void writeStudent(Student student, Parcel destination, int flags) {
        destination.writeSerializable((java.util.Date) student.getBirthday());

        destination.writeString((java.lang.String) student.getGender());

        destination.writeString((java.lang.String) student.getDisplayMobileNo());

        destination.writeString((java.lang.String) student.getMobileNo());

        destination.writeString((java.lang.String) student.getLastNname());

        // student StudentId
        if (student.getStudentId() == null) {
            destination.writeInt(-1);
        } else {
            destination.writeInt(1);
            // The null check above comes first because unboxing a null Long here would throw.
            destination.writeLong(student.getStudentId());
        }

        // student SchoolClass
        if (student.getSchoolClass() == null) {
            destination.writeInt(-1);
        } else {
            destination.writeInt(1);
            // Nested objects are written inline after their marker, so the reader never needs a
            // separate length or tag.
            writeSchoolClass(student.getSchoolClass(), destination, flags);
        }

        // student Division
        if (student.getDivision() == null) {
            destination.writeInt(-1);
        } else {
            destination.writeInt(1);
            writeDivision(student.getDivision(), destination, flags);
        }

        destination.writeString((java.lang.String) student.getEmailAddress());

        // student School
        if (student.getSchool() == null) {
            destination.writeInt(-1);
        } else {
            destination.writeInt(1);
            writeSchool(student.getSchool(), destination, flags);
        }

        destination.writeString((java.lang.String) student.getAdmissionNo());

        destination.writeString((java.lang.String) student.getImageUrl());

        destination.writeString((java.lang.String) student.getName());

        // student Id
        if (student.getId() == null) {
            destination.writeInt(-1);
        } else {
            destination.writeInt(1);
            destination.writeLong(student.getId());
        }

        destination.writeString((java.lang.String) student.getFirstNname());

    }

    /**
     * Writes an id marker, the optional long id and the title, the layout readSchoolClass expects;
     * the int argument is not read.
     */
    private void writeSchoolClass(SchoolClass schoolClass, Parcel parcel, int i) {
        // schoolClass Id
        if (schoolClass.getId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(schoolClass.getId());
        }

        parcel.writeString((java.lang.String) schoolClass.getTitle());

    }

    /**
     * Same layout as writeSchoolClass: id marker, optional long id, then title.
     */
    private void writeDivision(Division division, Parcel parcel, int i) {
        // division Id
        if (division.getId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(division.getId());
        }

        parcel.writeString((java.lang.String) division.getTitle());

    }

    /**
     * Writes School fields with no presence markers, in the order readSchool reads them.
     */
    private void writeSchool(School school, Parcel parcel, int i) {
        parcel.writeString((java.lang.String) school.getImage());

        parcel.writeString((java.lang.String) school.getAddress());

        parcel.writeString((java.lang.String) school.getCode());

        parcel.writeDouble((double) school.getLatitude());

        parcel.writeString((java.lang.String) school.getName());

        parcel.writeString((java.lang.String) school.getAcademicYearId());

        parcel.writeInt((int) school.getId());

        parcel.writeString((java.lang.String) school.getShortName());

        parcel.writeString((java.lang.String) school.getCurrencyCode());

        // The boolean is encoded as 1 or 0 because readSchool compares the int with 1.
        parcel.writeInt(school.isSelected() ? 1 : 0);

        parcel.writeInt((int) school.getCountryId());

        parcel.writeDouble((double) school.getLongitude());

    }

    /**
     * Returns the Student held by this wrapper, which may be null.
     */
    @Override
    public Student getParcel() {
        return student;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no special content flags are reported.
        return 0;
    }

    /**
     * Factory Android calls to rebuild wrappers from a Parcel.
     */
    public static final class Creator$$26 implements Parcelable.Creator<Student$$Parcelable> {
        @Override
        public Student$$Parcelable createFromParcel(final Parcel source) {
            return new Student$$Parcelable(source);
        }

        @Override
        public Student$$Parcelable[] newArray(final int size) {
            // Returns an empty array of the requested size; its entries start as null.
            return new Student$$Parcelable[size];
        }
    }
}
