/*
 * Lets a FeeDueSection travel in an Android Parcel by flattening it, its FeeDue rows, and each
 * row's Student (with class, division and school) into one fixed sequence of primitive writes.
 * writeToParcel starts a chain of write helpers, one per type. The Parcel constructor, reached
 * through CREATOR, replays the same sequence with the matching read helpers, so both sides must
 * keep the same field order. Each nullable object and boxed id is preceded by an int marker: -1
 * for null, 1 for present. Each list is preceded by its size, or by -1 when the list is null.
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

public class FeeDueSection$$Parcelable implements Parcelable, ParcelWrapper<FeeDueSection> {

    /**
     * The wrapped section; null is allowed and comes back as null after a round trip.
     */
    private FeeDueSection section;

    public FeeDueSection$$Parcelable(FeeDueSection section) {
        this.section = section;
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The leading marker lets the reading constructor tell a null section from a present one
        // before it reads any field.
        if (section == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeFeeDueSection(section, dest, flags);
        }
    }

    public FeeDueSection$$Parcelable(android.os.Parcel in) {
        // Only -1 means null; writeToParcel writes 1 otherwise, and the section's fields follow.
        section = in.readInt() == -1 ? null : readFeeDueSection(in);
    }

    private FeeDueSection readFeeDueSection(android.os.Parcel in) {
        // Fields are read in exactly the order writeFeeDueSection wrote them; reading one out of
        // place shifts every value after it.
        FeeDueSection section$ = new FeeDueSection();
        section$.setTitle(in.readString());
        // The count decides the list's shape: -1 restores a null list, 0 an empty one, and 2
        // consumes two marker-and-row pairs. For example, markers 1 then -1 give a row followed by
        // a null entry.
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
        FeeDue feeDue$ = new FeeDue();
        feeDue$.setFeeHead(in.readString());
        // The date was stored with writeSerializable, so it is read back the same way and cast to
        // Date.
        feeDue$.setDueAsOn((Date) in.readSerializable());
        feeDue$.setAmount(in.readString());
        // A -1 marker means the row had no student and no student fields were written, so reading
        // moves straight on to the remark.
        feeDue$.setStudent(in.readInt() == -1 ? null : readStudent(in));
        feeDue$.setRemark(in.readString());
        feeDue$.setTermName(in.readString());
        return feeDue$;
    }

    private Student readStudent(android.os.Parcel in) {
        Student student$ = new Student();
        student$.setBirthday((Date) in.readSerializable());
        student$.setGender(in.readString());
        student$.setDisplayMobileNo(in.readString());
        student$.setMobileNo(in.readString());
        student$.setLastNname(in.readString());
        // Boxed Long ids carry their own marker; the long is read only when the marker is not
        // negative, matching the 1 written for a present id.
        student$.setStudentId(in.readInt() < 0 ? null : in.readLong());
        // School class, division and school are each nested objects behind their own marker, read
        // in the order writeStudent emitted them.
        student$.setSchoolClass(in.readInt() == -1 ? null : readSchoolClass(in));
        student$.setDivision(in.readInt() == -1 ? null : readDivision(in));
        student$.setEmailAddress(in.readString());
        student$.setSchool(in.readInt() == -1 ? null : readSchool(in));
        student$.setAdmissionNo(in.readString());
        student$.setImageUrl(in.readString());
        student$.setName(in.readString());
        // Same marker rule as studentId, with the test written the other way round: a non-negative
        // marker means a long follows.
        student$.setId(in.readInt() >= 0 ? in.readLong() : null);
        student$.setFirstNname(in.readString());
        return student$;
    }

    private SchoolClass readSchoolClass(android.os.Parcel in) {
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
        school$.setImage(in.readString());
        school$.setAddress(in.readString());
        school$.setCode(in.readString());
        // Coordinates, the id and the country id have no null marker; they are read
        // unconditionally because writeSchool always writes them.
        school$.setLatitude(in.readDouble());
        school$.setName(in.readString());
        school$.setAcademicYearId(in.readString());
        school$.setId(in.readInt());
        school$.setShortName(in.readString());
        school$.setCurrencyCode(in.readString());
        // The flag was written as 1 or 0, so only 1 restores true.
        school$.setSelected(in.readInt() == 1);
        school$.setCountryId(in.readInt());
        school$.setLongitude(in.readDouble());
        return school$;
    }

    private void writeFeeDueSection(FeeDueSection section$, android.os.Parcel dest, int flags) {
        dest.writeString(section$.getTitle());
        // A null list is written as -1 so the reader can restore null rather than an empty list.
        if (section$.getRows() == null) {
            dest.writeInt(-1);
        } else {
            int rowsLength = section$.getRows().size();
            // The size goes first so the reader knows how many marker-and-row pairs to consume.
            dest.writeInt(rowsLength);
            for (FeeDue v : section$.getRows()) {
                if (v == null) {
                    // A null row keeps its position as a lone -1 marker with no fields after it.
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
        // Written as a Serializable, which readFeeDue reverses with readSerializable and a cast.
        dest.writeSerializable(feeDue$.getDueAsOn());
        dest.writeString(feeDue$.getAmount());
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
        // Each boxed id becomes a marker followed, only when present, by a long; this keeps the
        // fixed field order intact when the id is null.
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

    /**
     * The id marker comes first, then the title, mirroring readSchoolClass.
     */
    private void writeSchoolClass(SchoolClass schoolClass$, android.os.Parcel dest, int flags) {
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
        // The boolean is stored as 1 or 0, since it is written here as a plain int.
        dest.writeInt(school$.isSelected() ? 1 : 0);
        dest.writeInt(school$.getCountryId());
        dest.writeDouble(school$.getLongitude());
    }

    /**
     * Android finds this static CREATOR field to rebuild the wrapper from a parcel.
     */
    public static final Creator$$15 CREATOR = new Creator$$15();

    public static final class Creator$$15 implements Parcelable.Creator<FeeDueSection$$Parcelable> {
        @Override
        public FeeDueSection$$Parcelable createFromParcel(android.os.Parcel in) {
            // Delegates to the reading constructor, which consumes the marker and then the
            // section's fields.
            return new FeeDueSection$$Parcelable(in);
        }

        @Override
        public FeeDueSection$$Parcelable[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new FeeDueSection$$Parcelable[size];
        }
    }

    @Override
    public FeeDueSection getParcel() {
        // Returns the wrapped section: the instance given to the constructor, or the one rebuilt
        // from a parcel, possibly null.
        return section;
    }
}
