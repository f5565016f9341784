/*
 * Copies a FeeDue, with its Student and that student's SchoolClass, Division and School, to and
 * from an Android Parcel as a Parceler ParcelWrapper. Writes and reads come in pairs:
 * writeToParcel calls the write helpers top down, and the Parcel constructor calls the read
 * helpers in the same nesting, each reading fields in exactly the order they were written.
 * Nullable objects and boxed Long ids are preceded by an int marker, -1 for null and 1 otherwise.
 * A field added or moved on one side only shifts every later read.
 */
package com.talrirex.uis.feeDue.modal;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.uis.modals.Division;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.school.modal.SchoolClass;

import java.util.Date;

import org.parceler.ParcelWrapper;

public class FeeDue$$Parcelable
    implements Parcelable, ParcelWrapper<FeeDue>
{

    /**
     * The wrapped object; null is allowed and is written as a lone -1 marker.
     */
    private FeeDue feeDue$$0;
    /**
     * Android finds a static field named CREATOR to rebuild this wrapper from a parcel.
     */
    public static final Creator$$14 CREATOR = new Creator$$14();

    public FeeDue$$Parcelable(Parcel parcel)
    {
        boolean hasFeeDue;
        // Reads the outer marker from writeToParcel; any value other than -1 means a FeeDue body
        // follows.
        if (parcel.readInt() == -1)
            hasFeeDue = false;
        else
            hasFeeDue = true;
        if (hasFeeDue)
        {
            com.talrirex.uis.feeDue.modal.FeeDue feedue = readcom_cmm_uis_feeDue_modal_FeeDue(parcel);
            feeDue$$0 = feedue;
        } else
        {
            feeDue$$0 = null;
        }
    }

    /**
     * Wraps an existing FeeDue for writing; no parcel is touched here.
     */
    public FeeDue$$Parcelable(FeeDue feedue)
    {
        feeDue$$0 = feedue;
    }

    /**
     * Order must match the FeeDue writer: feeHead, dueAsOn, amount, student marker and body,
     * remark, termName.
     */
    private FeeDue readcom_cmm_uis_feeDue_modal_FeeDue(Parcel parcel)
    {
        FeeDue feedue = new FeeDue();
        feedue.setFeeHead(parcel.readString());
        // dueAsOn travels by Java serialization; a null Date written this way reads back as null.
        feedue.setDueAsOn((Date)parcel.readSerializable());
        feedue.setAmount(parcel.readString());
        boolean hasStudent;
        Student student;
        if (parcel.readInt() == -1)
            hasStudent = false;
        else
            hasStudent = true;
        if (hasStudent)
        {
            student = readcom_cmm_uis_modals_Student(parcel);
            feedue.setStudent(student);
        } else
        {
            feedue.setStudent(null);
        }
        // setRemark ignores null and the text "null", so such a remark stays unset.
        feedue.setRemark(parcel.readString());
        feedue.setTermName(parcel.readString());
        return feedue;
    }

    /**
     * Order must match writecom_cmm_uis_modals_Student field for field, including each marker.
     */
    private Student readcom_cmm_uis_modals_Student(Parcel parcel)
    {
        boolean absent = false;
        Student student = new Student();
        student.setBirthday((Date)parcel.readSerializable());
        student.setGender(parcel.readString());
        student.setDisplayMobileNo(parcel.readString());
        student.setMobileNo(parcel.readString());
        student.setLastNname(parcel.readString());
        Long studentId;
        boolean present;
        SchoolClass schoolclass;
        Division division;
        School school;
        Long id;
        // A negative marker means a null id; otherwise a long follows. Example: studentId 42 is
        // written as int 1 then long 42 and read back here as Long 42.
        if (parcel.readInt() < 0)
            studentId = null;
        else
            studentId = Long.valueOf(parcel.readLong());
        student.setStudentId(studentId);
        // Object markers test for exactly -1, id markers for any negative; the writer emits only
        // -1 or 1, so both tests agree on its output.
        if (parcel.readInt() == -1)
            present = absent;
        else
            present = true;
        if (present)
        {
            schoolclass = readcom_cmm_uis_school_modal_SchoolClass(parcel);
            student.setSchoolClass(schoolclass);
        } else
        {
            student.setSchoolClass(null);
        }
        if (parcel.readInt() == -1)
            present = absent;
        else
            present = true;
        if (present)
        {
            division = readcom_cmm_uis_modals_Division(parcel);
            student.setDivision(division);
        } else
        {
            student.setDivision(null);
        }
        student.setEmailAddress(parcel.readString());
        if (parcel.readInt() == -1)
            present = absent;
        else
            present = true;
        if (present)
        {
            school = readcom_cmm_uis_school_modal_School(parcel);
            student.setSchool(school);
        } else
        {
            student.setSchool(null);
        }
        student.setAdmissionNo(parcel.readString());
        student.setImageUrl(parcel.readString());
        student.setName(parcel.readString());
        // The id marker comes after name and before firstNname, as in the writer.
        if (parcel.readInt() < 0)
            id = null;
        else
            id = Long.valueOf(parcel.readLong());
        student.setId(id);
        student.setFirstNname(parcel.readString());
        return student;
    }

    /**
     * SchoolClass is an id marker and long, then its title.
     */
    private SchoolClass readcom_cmm_uis_school_modal_SchoolClass(Parcel parcel)
    {
        SchoolClass schoolclass = new SchoolClass();
        Long id;
        if (parcel.readInt() < 0)
            id = null;
        else
            id = Long.valueOf(parcel.readLong());
        schoolclass.setId(id);
        schoolclass.setTitle(parcel.readString());
        return schoolclass;
    }

    /**
     * Division uses the same id-then-title layout as SchoolClass.
     */
    private Division readcom_cmm_uis_modals_Division(Parcel parcel)
    {
        Division division = new Division();
        Long id;
        if (parcel.readInt() < 0)
            id = null;
        else
            id = Long.valueOf(parcel.readLong());
        division.setId(id);
        division.setTitle(parcel.readString());
        return division;
    }

    /**
     * School fields are primitives or strings with no markers: id and countryId are ints, latitude
     * and longitude doubles, read in the writer's order.
     */
    private School readcom_cmm_uis_school_modal_School(Parcel parcel)
    {
        boolean yes = true;
        School school = new School();
        school.setImage(parcel.readString());
        school.setAddress(parcel.readString());
        school.setCode(parcel.readString());
        school.setLatitude(parcel.readDouble());
        school.setName(parcel.readString());
        school.setAcademicYearId(parcel.readString());
        school.setId(parcel.readInt());
        school.setShortName(parcel.readString());
        school.setCurrencyCode(parcel.readString());
        boolean selected;
        // selected travels as an int, 1 for true; any other value reads as false.
        if (parcel.readInt() == 1)
            selected = yes;
        else
            selected = false;
        school.setSelected(selected);
        school.setCountryId(parcel.readInt());
        school.setLongitude(parcel.readDouble());
        return school;
    }

    private void writecom_cmm_uis_feeDue_modal_FeeDue(FeeDue feedue, Parcel parcel, int i)
    {
        parcel.writeString(feedue.getFeeHead());
        parcel.writeSerializable(feedue.getDueAsOn());
        parcel.writeString(feedue.getAmount());
        // The marker before the Student lets the reader tell a missing student from its first
        // field.
        if (feedue.getStudent() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writecom_cmm_uis_modals_Student(feedue.getStudent(), parcel, i);
        }
        parcel.writeString(feedue.getRemark());
        parcel.writeString(feedue.getTermName());
    }

    /**
     * Each nested object is written only after its 1 marker; a null one leaves just -1.
     */
    private void writecom_cmm_uis_modals_Student(Student student, Parcel parcel, int i)
    {
        parcel.writeSerializable(student.getBirthday());
        parcel.writeString(student.getGender());
        parcel.writeString(student.getDisplayMobileNo());
        parcel.writeString(student.getMobileNo());
        parcel.writeString(student.getLastNname());
        if (student.getStudentId() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeLong(student.getStudentId().longValue());
        }
        if (student.getSchoolClass() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writecom_cmm_uis_school_modal_SchoolClass(student.getSchoolClass(), parcel, i);
        }
        if (student.getDivision() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writecom_cmm_uis_modals_Division(student.getDivision(), parcel, i);
        }
        parcel.writeString(student.getEmailAddress());
        if (student.getSchool() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writecom_cmm_uis_school_modal_School(student.getSchool(), parcel, i);
        }
        parcel.writeString(student.getAdmissionNo());
        parcel.writeString(student.getImageUrl());
        parcel.writeString(student.getName());
        if (student.getId() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeLong(student.getId().longValue());
        }
        parcel.writeString(student.getFirstNname());
    }

    private void writecom_cmm_uis_school_modal_SchoolClass(SchoolClass schoolclass, Parcel parcel, int i)
    {
        if (schoolclass.getId() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeLong(schoolclass.getId().longValue());
        }
        parcel.writeString(schoolclass.getTitle());
    }

    private void writecom_cmm_uis_modals_Division(Division division, Parcel parcel, int i)
    {
        if (division.getId() == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeLong(division.getId().longValue());
        }
        parcel.writeString(division.getTitle());
    }

    /**
     * Mirrors readcom_cmm_uis_school_modal_School; the boolean is written as int 1 or 0.
     */
    private void writecom_cmm_uis_school_modal_School(School school, Parcel parcel, int i)
    {
        byte selectedFlag;
        parcel.writeString(school.getImage());
        parcel.writeString(school.getAddress());
        parcel.writeString(school.getCode());
        parcel.writeDouble(school.getLatitude());
        parcel.writeString(school.getName());
        parcel.writeString(school.getAcademicYearId());
        parcel.writeInt(school.getId());
        parcel.writeString(school.getShortName());
        parcel.writeString(school.getCurrencyCode());
        if (school.isSelected())
            selectedFlag = 1;
        else
            selectedFlag = 0;
        parcel.writeInt(selectedFlag);
        parcel.writeInt(school.getCountryId());
        parcel.writeDouble(school.getLongitude());
    }

    /**
     * 0 states that no file descriptors are written.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Gives back the wrapped FeeDue after a read, or the one passed in; may be null.
     */
    public FeeDue getParcel()
    {
        return feeDue$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // This top-level marker is what the Parcel constructor checks first.
        if (feeDue$$0 == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writecom_cmm_uis_feeDue_modal_FeeDue(feeDue$$0, parcel, i);
        }
    }

    public static final class Creator$$14
        implements Parcelable.Creator<FeeDue$$Parcelable>
    {

        public FeeDue$$Parcelable createFromParcel(Parcel parcel)
        {
            return new FeeDue$$Parcelable(parcel);
        }

        /**
         * Only allocates; every slot starts null.
         */
        public FeeDue$$Parcelable[] newArray(int size)
        {
            return new FeeDue$$Parcelable[size];
        }
    }

}
