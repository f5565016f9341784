/*
 * Flattens a Circular into an Android Parcel and rebuilds it. This covers its nested
 * acknowledgement and options, its students with their class, division and school, and its
 * spotlight assets. Writing starts at writeToParcel and fans out through the write helpers;
 * reading starts at the Parcel constructor and fans out through the matching read helpers. The two
 * sides share nothing but the wrapped circular, so the round trip depends on each read helper
 * consuming values in exactly the order and type its write helper produced them. Private fields
 * are reached by name through InjectionUtil; the public students field and the bean setters and
 * getters are used directly.
 */
package com.talrirex.uis.circular;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.uis.modals.Division;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.school.modal.SchoolClass;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

/**
 * Wraps one Circular, possibly null, so it can pass through any Android API that accepts a
 * Parcelable; getParcel hands the same object back.
 */
public class Circular$$Parcelable implements Parcelable, ParcelWrapper<com.talrirex.uis.circular.Circular> {

    /**
     * Android looks this field up by the name CREATOR when unmarshalling, so it must stay public,
     * static and named exactly this way.
     */
    public static final Creator$$7 CREATOR = new Creator$$7();
    private com.talrirex.uis.circular.Circular circular;

    /**
     * Sending side: a null circular is allowed and is written as a single -1 marker.
     */
    public Circular$$Parcelable(com.talrirex.uis.circular.Circular circular) {
        this.circular = circular;
    }

    /**
     * Receiving side: reads the leading marker written by writeToParcel, where -1 means the
     * circular was null and anything else means its fields follow.
     */
    public Circular$$Parcelable(Parcel parcel) {
        circular = (parcel.readInt() == -1) ? null : readCircular(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (circular == null) {
            parcel.writeInt(-1);
        } else {
            // The marker must come before the body, because the constructor reads it first to
            // decide whether any body follows.
            parcel.writeInt(1);
            writeCircular(circular, parcel, flags);
        }
    }

    /**
     * Builds a blank Circular and fills it in the exact field order writeCircular used. Private
     * fields are set by their string names, so renaming a field in Circular requires changing the
     * matching string here and in writeCircular.
     */
    private com.talrirex.uis.circular.Circular readCircular(Parcel parcel) {
        SpotLightImages spotLightImages;
        Student student;
        com.talrirex.uis.circular.Circular result = new com.talrirex.uis.circular.Circular();
        // Nested objects are preceded by a presence marker, and only -1 means absent.
        Acknowledgement acknowledgement = (parcel.readInt() == -1) ? null : readAcknowledgement(parcel);
        InjectionUtil.setField(Circular.class, result, "acknowledgement", acknowledgement);
        Student circularStudent = parcel.readInt() == -1 ? null : readStudent(parcel);
        InjectionUtil.setField(Circular.class, result, "student", circularStudent);
        // Dates round-trip through Java serialization, and a null Date written with
        // writeSerializable reads back as null.
        InjectionUtil.setField(Circular.class, result, "toDate", (Date) parcel.readSerializable());
        // A negative count means the list itself was null, which is kept distinct from an empty
        // list. For example, a list of two students whose second entry is null is written as 2, 1,
        // the first student's fields, then -1, and reading rebuilds a two-element list that ends
        // in null.
        int studentCount = parcel.readInt();
        ArrayList<Student> students = (studentCount < 0) ? null : new ArrayList<Student>();
        if (students != null) {
            for (int i = 0; i < studentCount; i++) {
                if (parcel.readInt() == -1) {
                    student = null;
                } else {
                    student = readStudent(parcel);
                }
                students.add(student);
            }
        }
        // students is public, so it is assigned directly instead of through InjectionUtil.
        result.students = students;
        InjectionUtil.setField(Circular.class, result, "description", parcel.readString());
        InjectionUtil.setField(Circular.class, result, "className", parcel.readString());
        // Booleans travel as ints, and only 1 reads back as true.
        InjectionUtil.setField(Circular.class, result, "viewStatus", parcel.readInt() == 1);
        InjectionUtil.setField(Circular.class, result, "fromDate", (Date) parcel.readSerializable());
        // For nullable Longs, any negative marker means null; writeCircular writes only -1 or 1
        // before these values.
        Long createdDate = (parcel.readInt() < 0) ? null : parcel.readLong();
        InjectionUtil.setField(Circular.class, result, "createdDate", createdDate);
        InjectionUtil.setField(Circular.class, result, "createdBy", parcel.readString());
        InjectionUtil.setField(Circular.class, result, "name", parcel.readString());
        Long id = (parcel.readInt() < 0) ? null : parcel.readLong();
        InjectionUtil.setField(Circular.class, result, "id", id);
        int assetCount = parcel.readInt();
        ArrayList<SpotLightImages> articleAssets = (assetCount < 0) ? null : new ArrayList<SpotLightImages>();
        if (articleAssets != null) {
            for (int i = 0; i < assetCount; i++) {
                if (parcel.readInt() == -1) {
                    spotLightImages = null;
                } else {
                    spotLightImages = readSpotLightImages(parcel);
                }
                articleAssets.add(spotLightImages);
            }
        }
        InjectionUtil.setField(Circular.class, result, "articleAssets", articleAssets);
        InjectionUtil.setField(Circular.class, result, "subjectName", parcel.readString());
        return result;
    }

    /**
     * Reads the option list with the same count-then-marker layout as the circular's lists, then
     * the type name.
     */
    private Acknowledgement readAcknowledgement(Parcel parcel) {
        CustomOptions customOptions;
        Acknowledgement acknowledgement = new Acknowledgement();
        int optionCount = parcel.readInt();
        ArrayList<CustomOptions> options = (optionCount < 0) ? null : new ArrayList<CustomOptions>();
        if (options != null) {
            for (int i = 0; i < optionCount; i++) {
                if (parcel.readInt() == -1) {
                    customOptions = null;
                } else {
                    customOptions = readCustomOptions(parcel);
                }
                options.add(customOptions);
            }
        }
        InjectionUtil.setField(Acknowledgement.class, acknowledgement, "customOptions", options);
        String typeName = parcel.readString();
        // The enum is sent as its constant name, and a name with no matching constant makes
        // valueOf throw IllegalArgumentException.
        InjectionUtil.setField(Acknowledgement.class, acknowledgement, "type", (typeName != null) ? Acknowledgement.Type.valueOf(typeName) : null);
        return acknowledgement;
    }

    /**
     * Reads the option's int id, title and selected flag in the order writeCustomOptions wrote
     * them.
     */
    private CustomOptions readCustomOptions(Parcel parcel) {
        CustomOptions customOptions = new CustomOptions();
        InjectionUtil.setField(CustomOptions.class, customOptions, "id", parcel.readInt());
        InjectionUtil.setField(CustomOptions.class, customOptions, "title", parcel.readString());
        InjectionUtil.setField(CustomOptions.class, customOptions, "selected", parcel.readInt() == 1);
        return customOptions;
    }

    /**
     * Rebuilds a Student through its public setters, reading fifteen values in writeStudent's
     * order. Presence markers come before studentId, schoolClass, division, school and id.
     */
    private Student readStudent(Parcel parcel) {
        Student student = new Student();
        student.setBirthday((java.util.Date) parcel.readSerializable());
        student.setGender(parcel.readString());
        student.setDisplayMobileNo(parcel.readString());
        student.setMobileNo(parcel.readString());
        student.setLastNname(parcel.readString());
        final Long studentId = parcel.readInt() < 0 ? null : parcel.readLong();
        student.setStudentId(studentId);
        student.setSchoolClass((parcel.readInt() == -1) ? null : readSchoolClass(parcel));
        student.setDivision((parcel.readInt() == -1) ? null : readDivision(parcel));
        student.setEmailAddress(parcel.readString());
        student.setSchool((parcel.readInt() == -1) ? null : readSchool(parcel));
        student.setAdmissionNo(parcel.readString());
        student.setImageUrl(parcel.readString());
        student.setName(parcel.readString());
        final Long id = parcel.readInt() < 0 ? null : parcel.readLong();
        student.setId(id);
        student.setFirstNname(parcel.readString());
        return student;
    }

    /**
     * SchoolClass and Division share one layout: a marked nullable Long id followed by the title.
     */
    private SchoolClass readSchoolClass(final Parcel parcel) {
        SchoolClass schoolClass = new SchoolClass();
        final Long id = parcel.readInt() < 0 ? null : parcel.readLong();
        schoolClass.setId(id);
        schoolClass.setTitle(parcel.readString());
        return schoolClass;
    }

    private Division readDivision(final Parcel parcel) {
        Division division = new Division();
        final Long id = parcel.readInt() < 0 ? null : parcel.readLong();
        division.setId(id);
        division.setTitle(parcel.readString());
        return division;
    }

    /**
     * School has no presence markers of its own: its id, country id and both coordinates are read
     * as plain ints and doubles between its strings.
     */
    private School readSchool(final Parcel parcel) {
        final School school = new School();
        school.setImage(parcel.readString());
        school.setAddress(parcel.readString());
        school.setCode(parcel.readString());
        school.setLatitude(parcel.readDouble());
        school.setName(parcel.readString());
        school.setAcademicYearId(parcel.readString());
        school.setId(parcel.readInt());
        school.setShortName(parcel.readString());
        school.setCurrencyCode(parcel.readString());
        school.setSelected(parcel.readInt() == 1);
        school.setCountryId(parcel.readInt());
        school.setLongitude(parcel.readDouble());
        return school;
    }


    /**
     * Reads the attachment id, then the asset type by enum name (a null name stays null), then the
     * URL.
     */
    private SpotLightImages readSpotLightImages(final Parcel parcel) {
        SpotLightImages spotLightImages = new SpotLightImages();
        spotLightImages.setAttachmentFileId(parcel.readString());
        String typeName = parcel.readString();
        spotLightImages.setType((typeName == null) ? null : SpotLightImages.ArticleAssetTypes.valueOf(typeName));
        spotLightImages.setAttachmentFileUrl(parcel.readString());
        return spotLightImages;
    }

    /**
     * Mirrors readCircular step for step. Each private field is fetched by name, and each nullable
     * value's presence marker is written before the value so the reader can decide whether to read
     * it.
     */
    @SuppressWarnings({"ConstantConditions", "unchecked"})
    private void writeCircular(com.talrirex.uis.circular.Circular source, Parcel parcel, int flags) {
        if (InjectionUtil.getField(Acknowledgement.class, Circular.class, source, "acknowledgement") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeAcknowledgement(InjectionUtil.getField(Acknowledgement.class, Circular.class, source, "acknowledgement"), parcel, flags);
        }
        if (InjectionUtil.getField(Student.class, Circular.class, source, "student") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeStudent(InjectionUtil.getField(Student.class, Circular.class, source, "student"), parcel, flags);
        }
        parcel.writeSerializable(InjectionUtil.getField(Date.class, Circular.class, source, "toDate"));
        // A null list writes -1 in place of its size. Otherwise the size is followed, for each
        // element including null ones, by a marker and, when present, its body.
        if (source.students == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(source.students.size());
            for (Student student : source.students) {
                if (student == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeStudent(student, parcel, flags);
                }
            }
        }
        parcel.writeString(InjectionUtil.getField(String.class, Circular.class, source, "description"));
        parcel.writeString(InjectionUtil.getField(String.class, Circular.class, source, "className"));
        // Written as 1 or 0, because the reader treats only 1 as true.
        parcel.writeInt(InjectionUtil.getField(boolean.class, Circular.class, source, "viewStatus") ? 1 : 0);
        parcel.writeSerializable(InjectionUtil.getField(Date.class, Circular.class, source, "fromDate"));
        if (InjectionUtil.getField(Long.class, Circular.class, source, "createdDate") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(InjectionUtil.getField(Long.class, Circular.class, source, "createdDate"));
        }
        parcel.writeString(InjectionUtil.getField(String.class, Circular.class, source, "createdBy"));
        parcel.writeString(InjectionUtil.getField(String.class, Circular.class, source, "name"));
        if (InjectionUtil.getField(Long.class, Circular.class, source, "id") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(InjectionUtil.getField(Long.class, Circular.class, source, "id"));
        }
        // articleAssets is fetched three times, for the null check, the size and the loop, and
        // each call reads the same field of source.
        if (InjectionUtil.getField(ArrayList.class, Circular.class, source, "articleAssets") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(ArrayList.class, Circular.class, source, "articleAssets").size());
            for (SpotLightImages spotLightImages : (ArrayList<SpotLightImages>) InjectionUtil.getField(ArrayList.class, Circular.class, source, "articleAssets")) {
                if (spotLightImages == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSpotLightImages(spotLightImages, parcel, flags);
                }
            }
        }
        parcel.writeString(InjectionUtil.getField(String.class, Circular.class, source, "subjectName"));
    }

    /**
     * Writes the option list in the same size-then-marker layout as the circular's lists, then the
     * type as its constant name, or null so the reader skips valueOf.
     */
    @SuppressWarnings({"ConstantConditions", "unchecked"})
    private void writeAcknowledgement(Acknowledgement acknowledgement, Parcel parcel, int flags) {
        if (InjectionUtil.getField(ArrayList.class, Acknowledgement.class, acknowledgement, "customOptions") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(ArrayList.class, Acknowledgement.class, acknowledgement, "customOptions").size());
            for (CustomOptions customOptions : (ArrayList<CustomOptions>) InjectionUtil.getField(ArrayList.class, Acknowledgement.class, acknowledgement, "customOptions")) {
                if (customOptions == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeCustomOptions(customOptions, parcel, flags);
                }
            }
        }
        parcel.writeString(
                (InjectionUtil.getField(Acknowledgement.Type.class, Acknowledgement.class, acknowledgement, "type") == null)
                        ? null
                        : InjectionUtil.getField(Acknowledgement.Type.class, Acknowledgement.class, acknowledgement, "type").name()
        );
    }

    /**
     * Writes id, title and selected as an int, a string and 1 or 0, matching readCustomOptions.
     */
    private void writeCustomOptions(CustomOptions customOptions, Parcel parcel, int flags) {
        parcel.writeInt(InjectionUtil.getField(int.class, CustomOptions.class, customOptions, "id"));
        parcel.writeString(InjectionUtil.getField(String.class, CustomOptions.class, customOptions, "title"));
        parcel.writeInt((InjectionUtil.getField(boolean.class, CustomOptions.class, customOptions, "selected")) ? 1 : 0);
    }

    /**
     * Writes a Student through its getters. The order must match readStudent field for field,
     * since a Parcel carries no field names.
     */
    private void writeStudent(
            final Student student,
            final Parcel parcel,
            final int flags
    ) {
        parcel.writeSerializable(student.getBirthday());
        parcel.writeString(student.getGender());
        parcel.writeString(student.getDisplayMobileNo());
        parcel.writeString(student.getMobileNo());
        parcel.writeString(student.getLastNname());
        final Long studentId = student.getStudentId();
        if (studentId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(studentId);
        }
        final SchoolClass schoolClass = student.getSchoolClass();
        if (schoolClass == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeSchoolClass(schoolClass, parcel, flags);
        }
        final Division division = student.getDivision();
        if (division == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDivision(division, parcel, flags);
        }
        parcel.writeString(student.getEmailAddress());
        final School school = student.getSchool();
        if (school == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeSchool(school, parcel, flags);
        }
        parcel.writeString(student.getAdmissionNo());
        parcel.writeString(student.getImageUrl());
        parcel.writeString(student.getName());
        final Long id = student.getId();
        if (id == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(id);
        }
        parcel.writeString(student.getFirstNname());
    }

    /**
     * Writes the id with a presence marker and then the title; writeDivision below uses the
     * identical layout.
     */
    private void writeSchoolClass(final SchoolClass schoolClass, final Parcel parcel, final int flags) {
        final Long id = schoolClass.getId();
        if (id == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(id);
        }
        parcel.writeString(schoolClass.getTitle());
    }

    private void writeDivision(final Division division, final Parcel parcel, final int flags) {
        final Long id = division.getId();
        if (id == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(id);
        }
        parcel.writeString(division.getTitle());
    }

    /**
     * Writes the twelve School values in readSchool's order, with selected turned into 1 or 0.
     */
    private void writeSchool(final School school, final Parcel parcel, final int flags) {
        parcel.writeString(school.getImage());
        parcel.writeString(school.getAddress());
        parcel.writeString(school.getCode());
        parcel.writeDouble(school.getLatitude());
        parcel.writeString(school.getName());
        parcel.writeString(school.getAcademicYearId());
        parcel.writeInt(school.getId());
        parcel.writeString(school.getShortName());
        parcel.writeString(school.getCurrencyCode());
        parcel.writeInt(school.isSelected() ? 1 : 0);
        parcel.writeInt(school.getCountryId());
        parcel.writeDouble(school.getLongitude());
    }

    /**
     * A null type is written as a null string, which readSpotLightImages turns back into a null
     * type.
     */
    private void writeSpotLightImages(SpotLightImages spotLightImages, Parcel parcel, int flags) {
        parcel.writeString(spotLightImages.getAttachmentFileId());
        String typeName = (spotLightImages.getType() == null) ? null : spotLightImages.getType().name();
        parcel.writeString(typeName);
        parcel.writeString(spotLightImages.getAttachmentFileUrl());
    }

    /**
     * Returns the wrapped circular, which is null when a null was wrapped or a -1 marker was read.
     */
    @Override
    public com.talrirex.uis.circular.Circular getParcel() {
        return circular;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the Android framework rebuild wrappers from a Parcel by delegating to the Parcel
     * constructor. newArray only allocates an array of nulls.
     */
    public static final class Creator$$7 implements android.os.Parcelable.Creator<Circular$$Parcelable> {

        @Override
        public Circular$$Parcelable createFromParcel(Parcel source) {
            return new Circular$$Parcelable(source);
        }

        @Override
        public Circular$$Parcelable[] newArray(int size) {
            return new Circular$$Parcelable[size];
        }
    }
}
