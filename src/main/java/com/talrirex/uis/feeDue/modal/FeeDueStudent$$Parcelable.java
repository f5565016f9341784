/*
 * Lets a FeeDueStudent travel in an Android Parcel by flattening the student, each FeeDueSection,
 * each section's FeeDue rows and each row's Student with its class, division and school. The
 * values go into one fixed sequence of primitive writes. writeToParcel calls writeFeeDueStudent,
 * which descends through one write helper per type. The Parcel constructor, reached through
 * CREATOR, walks the same tree with the matching read helpers, so read and write order must stay
 * identical field by field. Each nullable object and boxed id is preceded by a -1 or 1 marker, and
 * each list by its size or -1 when null.
 */
package com.talrirex.uis.feeDue.modal;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.uis.modals.Division;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.school.modal.SchoolClass;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.ParcelWrapper;

public class FeeDueStudent$$Parcelable implements Parcelable, ParcelWrapper<FeeDueStudent> {

    /**
     * The wrapped student; null is allowed and survives the round trip as null.
     */
    private FeeDueStudent student;

    public FeeDueStudent$$Parcelable(FeeDueStudent student) {
        this.student = student;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The top-level marker lets the reader restore a null student without reading any fields.
        if (student == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeFeeDueStudent(student, dest, flags);
        }
    }

    public FeeDueStudent$$Parcelable(android.os.Parcel in) {
        // Any value other than -1 means writeFeeDueStudent's output follows.
        student = in.readInt() == -1 ? null : readFeeDueStudent(in);
    }

    private FeeDueStudent readFeeDueStudent(android.os.Parcel in) {
        // Reads the four strings, the marked id, the year name and then the section list, in the
        // order writeFeeDueStudent produced them.
        FeeDueStudent feeDueStudent$ = new FeeDueStudent();
        feeDueStudent$.setSyllabusName(in.readString());
        feeDueStudent$.setStudentName(in.readString());
        feeDueStudent$.setAdmissionNumber(in.readString());
        feeDueStudent$.setClassName(in.readString());
        // The boxed id is a marker plus an optional long; a negative marker leaves the id null and
        // reads nothing more for it.
        feeDueStudent$.setId(in.readInt() < 0 ? null : in.readLong());
        feeDueStudent$.setAcademicYearName(in.readString());
        // The section count shapes the list: -1 gives null, 0 an empty list, and 3 consumes three
        // marker-and-section pairs, each marker -1 for a null entry.
        final int sectionsLength = in.readInt();
        ArrayList<FeeDueSection> sections;
        if (sectionsLength < 0) {
            sections = null;
        } else {
            sections = new ArrayList<FeeDueSection>();
            for (int i = 0; i < sectionsLength; i++) {
                sections.add(in.readInt() == -1 ? null : readFeeDueSection(in));
            }
        }
        feeDueStudent$.setSections(sections);
        return feeDueStudent$;
    }

    private FeeDueSection readFeeDueSection(android.os.Parcel in) {
        // Reads the title, then the row count with the same -1 / size convention as the section
        // list.
        FeeDueSection section$ = new FeeDueSection();
        section$.setTitle(in.readString());
        final int rowsLength = in.readInt();
        List<FeeDue> rows;
        if (rowsLength < 0) {
            rows = null;
        } else {
            rows = new ArrayList<FeeDue>();
            for (int i = 0; i < rowsLength; i++) {
                rows.add(in.readInt() == -1 ? null : readFeeDue(in));
            }
        }
        section$.setRows(rows);
        return section$;
    }

    private FeeDue readFeeDue(android.os.Parcel in) {
        // Reads a row's fee head, date, amount, optional student, remark and term name in write
        // order.
        FeeDue feeDue$ = new FeeDue();
        feeDue$.setFeeHead(in.readString());
        // The date round-trips through writeSerializable and readSerializable, then is cast back
        // to Date.
        feeDue$.setDueAsOn((Date) in.readSerializable());
        feeDue$.setAmount(in.readString());
        // With a -1 marker no student fields were written, so reading continues directly with the
        // remark.
        feeDue$.setStudent(in.readInt() == -1 ? null : readStudent(in));
        feeDue$.setRemark(in.readString());
        feeDue$.setTermName(in.readString());
        return feeDue$;
    }

    private Student readStudent(android.os.Parcel in) {
        Student student$ = new Student();
        // Reads the student's fields, including three nested objects and two marked ids, in the
        // order writeStudent wrote them.
        student$.setBirthday((Date) in.readSerializable());
        student$.setGender(in.readString());
        student$.setDisplayMobileNo(in.readString());
        student$.setMobileNo(in.readString());
        student$.setLastNname(in.readString());
        student$.setStudentId(in.readInt() < 0 ? null : in.readLong());
        student$.setSchoolClass(in.readInt() == -1 ? null : readSchoolClass(in));
        student$.setDivision(in.readInt() == -1 ? null : readDivision(in));
        student$.setEmailAddress(in.readString());
        student$.setSchool(in.readInt() == -1 ? null : readSchool(in));
        student$.setAdmissionNo(in.readString());
        student$.setImageUrl(in.readString());
        student$.setName(in.readString());
        // A non-negative marker means a long follows, the same rule as studentId with the
        // condition reversed.
        student$.setId(in.readInt() >= 0 ? in.readLong() : null);
        student$.setFirstNname(in.readString());
        return student$;
    }

    private SchoolClass readSchoolClass(android.os.Parcel in) {
        // The id marker comes before the title, as writeSchoolClass wrote them.
        SchoolClass schoolClass$ = new SchoolClass();
        schoolClass$.setId(in.readInt() < 0 ? null : in.readLong());
        schoolClass$.setTitle(in.readString());
        return schoolClass$;
    }

    private Division readDivision(android.os.Parcel in) {
        Division division$ = new Division();
        division$.setId(in.readInt() < 0 ? null : in.readLong());
        division$.setTitle(in.readString());
        return division$;
    }

    private School readSchool(android.os.Parcel in) {
        School school$ = new School();
        // Every school field is read unconditionally; none carries a null marker.
        school$.setImage(in.readString());
        school$.setAddress(in.readString());
        school$.setCode(in.readString());
        school$.setLatitude(in.readDouble());
        school$.setName(in.readString());
        school$.setAcademicYearId(in.readString());
        school$.setId(in.readInt());
        school$.setShortName(in.readString());
        school$.setCurrencyCode(in.readString());
        // Stored as 1 or 0, so only 1 restores true.
        school$.setSelected(in.readInt() == 1);
        school$.setCountryId(in.readInt());
        school$.setLongitude(in.readDouble());
        return school$;
    }

    private void writeFeeDueStudent(FeeDueStudent feeDueStudent$, android.os.Parcel dest, int flags) {
        // The order of these writes is the format; readFeeDueStudent must read them in the same
        // sequence.
        dest.writeString(feeDueStudent$.getSyllabusName());
        dest.writeString(feeDueStudent$.getStudentName());
        dest.writeString(feeDueStudent$.getAdmissionNumber());
        dest.writeString(feeDueStudent$.getClassName());
        // Writing -1 alone for a null id keeps the following fields aligned; a present id is 1
        // followed by the long.
        if (feeDueStudent$.getId() == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            dest.writeLong(feeDueStudent$.getId());
        }
        dest.writeString(feeDueStudent$.getAcademicYearName());
        // A null list becomes -1, kept distinct from an empty list, which writes 0.
        if (feeDueStudent$.getSections() == null) {
            dest.writeInt(-1);
        } else {
            int sectionsLength = feeDueStudent$.getSections().size();
            // The size is written before the elements so the reader knows how many pairs to read.
            dest.writeInt(sectionsLength);
            for (FeeDueSection v : feeDueStudent$.getSections()) {
                // A null section keeps its slot as a lone -1 marker.
                if (v == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeFeeDueSection(v, dest, flags);
                }
            }
        }
    }

    private void writeFeeDueSection(FeeDueSection section$, android.os.Parcel dest, int flags) {
        // Writes the title, then the row list using the same size-then-pairs layout as the section
        // list.
        dest.writeString(section$.getTitle());
        if (section$.getRows() == null) {
            dest.writeInt(-1);
        } else {
            int rowsLength = section$.getRows().size();
            dest.writeInt(rowsLength);
            for (FeeDue v : section$.getRows()) {
                if (v == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeFeeDue(v, dest, flags);
                }
            }
        }
    }

    private void writeFeeDue(FeeDue feeDue$, android.os.Parcel dest, int flags) {
        dest.writeString(feeDue$.getFeeHead());
        dest.writeSerializable(feeDue$.getDueAsOn());
        dest.writeString(feeDue$.getAmount());
        // A row without a student writes only the -1 marker, and the remark follows immediately.
        if (feeDue$.getStudent() == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeStudent(feeDue$.getStudent(), dest, flags);
        }
        dest.writeString(feeDue$.getRemark());
        dest.writeString(feeDue$.getTermName());
    }

    private void writeStudent(Student student$, android.os.Parcel dest, int flags) {
        dest.writeSerializable(student$.getBirthday());
        dest.writeString(student$.getGender());
        dest.writeString(student$.getDisplayMobileNo());
        dest.writeString(student$.getMobileNo());
        dest.writeString(student$.getLastNname());
        // Each boxed id and nested object is preceded by its marker, so a null value costs one int
        // and leaves the field order intact.
        if (student$.getStudentId() == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            dest.writeLong(student$.getStudentId());
        }
        if (student$.getSchoolClass() == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeSchoolClass(student$.getSchoolClass(), dest, flags);
        }
        if (student$.getDivision() == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeDivision(student$.getDivision(), dest, flags);
        }
        dest.writeString(student$.getEmailAddress());
        if (student$.getSchool() == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeSchool(student$.getSchool(), dest, flags);
        }
        dest.writeString(student$.getAdmissionNo());
        dest.writeString(student$.getImageUrl());
        dest.writeString(student$.getName());
        if (student$.getId() == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            dest.writeLong(student$.getId());
        }
        dest.writeString(student$.getFirstNname());
    }

    private void writeSchoolClass(SchoolClass schoolClass$, android.os.Parcel dest, int flags) {
        // The id marker comes first, then the title, mirroring readSchoolClass.
        if (schoolClass$.getId() == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            dest.writeLong(schoolClass$.getId());
        }
        dest.writeString(schoolClass$.getTitle());
    }

    private void writeDivision(Division division$, android.os.Parcel dest, int flags) {
        if (division$.getId() == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            dest.writeLong(division$.getId());
        }
        dest.writeString(division$.getTitle());
    }

    private void writeSchool(School school$, android.os.Parcel dest, int flags) {
        dest.writeString(school$.getImage());
        dest.writeString(school$.getAddress());
        dest.writeString(school$.getCode());
        // Coordinates, id and country id are written without markers, so readSchool reads them
        // every time.
        dest.writeDouble(school$.getLatitude());
        dest.writeString(school$.getName());
        dest.writeString(school$.getAcademicYearId());
        dest.writeInt(school$.getId());
        dest.writeString(school$.getShortName());
        dest.writeString(school$.getCurrencyCode());
        // The boolean is written as 1 or 0 because it is stored as a plain int.
        dest.writeInt(school$.isSelected() ? 1 : 0);
        dest.writeInt(school$.getCountryId());
        dest.writeDouble(school$.getLongitude());
    }

    /**
     * Android finds this static CREATOR field to rebuild the wrapper from a parcel.
     */
    public static final Creator$$16 CREATOR = new Creator$$16();

    public static final class Creator$$16 implements Parcelable.Creator<FeeDueStudent$$Parcelable> {
        @Override
        public FeeDueStudent$$Parcelable createFromParcel(android.os.Parcel in) {
            // Delegates to the reading constructor, which reads the marker and then the whole
            // tree.
            return new FeeDueStudent$$Parcelable(in);
        }

        @Override
        public FeeDueStudent$$Parcelable[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new FeeDueStudent$$Parcelable[size];
        }
    }

    @Override
    public FeeDueStudent getParcel() {
        // Returns the wrapped student: the instance passed in, or the one rebuilt from a parcel,
        // possibly null.
        return student;
    }
}
