/*
 * Writes a LeaveRequest into an Android Parcel and reads it back, together with its Student and
 * that student's SchoolClass, Division and School, so the request can travel in an Intent extra.
 * writeToParcel and the Parcel constructor share one layout: a leading int marks a null (-1) or
 * present (1) object. Each write method then emits fields in an order that the matching read
 * method consumes in exactly the same sequence. CREATOR lets Android rebuild the wrapper, and
 * getParcel returns the wrapped request. Adding, removing or reordering a field on one side
 * without the other makes every later value read at the wrong offset.
 */
package com.talrirex.uis.leaverequest.modal;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.uis.modals.Division;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.school.modal.SchoolClass;

import java.util.Date;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class LeaveRequest$$Parcelable implements Parcelable , ParcelWrapper<LeaveRequest> {
    /**
     * Android finds this field by the name CREATOR when it unmarshals the wrapper from an Intent
     * or Bundle.
     */
    public static final Creator$$19 CREATOR = new Creator$$19();
    private LeaveRequest leaveRequest;

    public LeaveRequest$$Parcelable(LeaveRequest leaveRequest) {
        this.leaveRequest = leaveRequest;
    }

    /**
     * Reads the presence marker written by writeToParcel: -1 gives a null request, and any other
     * value reads the full record.
     */
    public LeaveRequest$$Parcelable(Parcel p) {
        super();
        leaveRequest = (p.readInt() == -1) ? null : readLeaveRequest(p);
    }

    @Override
    public void writeToParcel(Parcel p, int i) {
        if (leaveRequest == null) {
            p.writeInt(-1);
        } else {
            p.writeInt(1);
            writeLeaveRequest(leaveRequest, p, i);
        }

    }

    // LeaveRequest fields are private, so they are set and read by reflection
    private LeaveRequest readLeaveRequest(Parcel p) {
        // The no-argument constructor runs no JSON parsing or student lookup, so every field comes
        // only from the parcel.
        LeaveRequest wrapper = new LeaveRequest();
        InjectionUtil.setField(LeaveRequest.class, wrapper, "reason", p.readString());
        InjectionUtil.setField(LeaveRequest.class, wrapper, "from_date", p.readString());
        InjectionUtil.setField(LeaveRequest.class, wrapper, "to_date", p.readString());
        // The student is rebuilt inline into a fresh object instead of going through setStudent,
        // so no lookup by id takes place.
        Student student = (p.readInt() == -1) ? null : readStudent(p);
        InjectionUtil.setField(LeaveRequest.class, wrapper, "student", student);
        InjectionUtil.setField(LeaveRequest.class, wrapper, "statusString", p.readString());
        // The badge color is restored as written, not recomputed from statusString, so a parceled
        // request keeps its original color.
        InjectionUtil.setField(LeaveRequest.class, wrapper, "statusBadgeColor", p.readInt());
        InjectionUtil.setField(LeaveRequest.class, wrapper, "showStatus", p.readString());
        InjectionUtil.setField(LeaveRequest.class, wrapper, "id", p.readInt());
        return wrapper;


    }

    private Student readStudent(Parcel p) {
        Student wrapper = new Student();
        wrapper.setBirthday((Date) p.readSerializable());
        wrapper.setGender(p.readString());
        wrapper.setDisplayMobileNo(p.readString());
        wrapper.setMobileNo(p.readString());
        wrapper.setLastNname(p.readString());
        // A nullable Long is preceded by a presence int: reading below 0 as null matches the -1
        // written by writeStudent, and 1 means a long follows.
        wrapper.setStudentId((p.readInt() < 0) ? null : Long.valueOf(p.readLong()));
        wrapper.setSchoolClass((p.readInt() == -1) ? null : readSchoolClass(p));
        wrapper.setDivision((p.readInt() == -1) ? null : readDivision(p));
        wrapper.setEmailAddress(p.readString());
        wrapper.setSchool((p.readInt() == -1) ? null : readSchool(p));
        wrapper.setAdmissionNo(p.readString());
        wrapper.setImageUrl(p.readString());
        wrapper.setName(p.readString());
        wrapper.setId((p.readInt() < 0) ? null : Long.valueOf(p.readLong()));
        wrapper.setFirstNname(p.readString());
        return wrapper;


    }

    private SchoolClass readSchoolClass(Parcel p) {
        SchoolClass wrapper = new SchoolClass();
        wrapper.setId((p.readInt() < 0) ? null : Long.valueOf(p.readLong()));
        wrapper.setTitle(p.readString());
        return wrapper;

    }

    private Division readDivision(Parcel p) {
        Division wrapper = new Division();
        wrapper.setId((p.readInt() < 0) ? null : Long.valueOf(p.readLong()));
        wrapper.setTitle(p.readString());
        return wrapper;

    }

    private School readSchool(Parcel p) {
        School wrapper = new School();
        wrapper.setImage(p.readString());
        wrapper.setAddress(p.readString());
        wrapper.setCode(p.readString());
        // The coordinates, id and countryId are primitives written bare, with no presence marker.
        wrapper.setLatitude(p.readDouble());
        wrapper.setName(p.readString());
        wrapper.setAcademicYearId(p.readString());
        wrapper.setId(p.readInt());
        wrapper.setShortName(p.readString());
        wrapper.setCurrencyCode(p.readString());
        // Booleans travel as ints: 1 reads as true and any other value as false.
        wrapper.setSelected((p.readInt() == 1) ? true : false);
        wrapper.setCountryId(p.readInt());
        wrapper.setLongitude(p.readDouble());
        return wrapper;

    }

    /**
     * Fields are written in the same order readLeaveRequest reads them; the private fields are
     * fetched by reflection, and the int ones come back boxed and are unboxed here.
     */
    private void writeLeaveRequest(LeaveRequest wrapper, Parcel parcel, int flag) {
        parcel.writeString(InjectionUtil.getField(String.class, LeaveRequest.class, wrapper, "reason"));
        parcel.writeString(InjectionUtil.getField(String.class, LeaveRequest.class, wrapper, "from_date"));
        parcel.writeString(InjectionUtil.getField(String.class, LeaveRequest.class, wrapper, "to_date"));
        // A -1 marker makes readLeaveRequest skip readStudent; a 1 marker is followed by the
        // student's fields.
        if (InjectionUtil.getField(Student.class, LeaveRequest.class, wrapper, "student") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeStudent(InjectionUtil.getField(Student.class, LeaveRequest.class, wrapper, "student"), parcel, flag);
        }

        parcel.writeString(InjectionUtil.getField(String.class, LeaveRequest.class, wrapper, "statusString"));
        parcel.writeInt(InjectionUtil.getField(int.class, LeaveRequest.class, wrapper, "statusBadgeColor").intValue());
        parcel.writeString(InjectionUtil.getField(String.class, LeaveRequest.class, wrapper, "showStatus"));
        parcel.writeInt(InjectionUtil.getField(int.class, LeaveRequest.class, wrapper, "id").intValue());

    }

    /**
     * The field order here is the contract with readStudent; birthday goes through Java
     * serialization with writeSerializable.
     */
    private void writeStudent(Student wrapper, Parcel parcel, int flag) {
        parcel.writeSerializable(wrapper.getBirthday());
        parcel.writeString(wrapper.getGender());
        parcel.writeString(wrapper.getDisplayMobileNo());
        parcel.writeString(wrapper.getMobileNo());
        parcel.writeString(wrapper.getLastNname());
        if (wrapper.getStudentId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(wrapper.getStudentId().longValue());
        }

        // Each nested object gets its own -1/1 marker, so a student without a class, division or
        // school still round-trips.
        if (wrapper.getSchoolClass() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeSchoolClass(wrapper.getSchoolClass(), parcel, flag);
        }

        if (wrapper.getDivision() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDivision(wrapper.getDivision(), parcel, flag);
        }

        parcel.writeString(wrapper.getEmailAddress());
        if (wrapper.getSchool() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeSchool(wrapper.getSchool(), parcel, flag);
        }

        parcel.writeString(wrapper.getAdmissionNo());
        parcel.writeString(wrapper.getImageUrl());
        parcel.writeString(wrapper.getName());
        if (wrapper.getId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(wrapper.getId().longValue());
        }

        parcel.writeString(wrapper.getFirstNname());

    }

    /**
     * SchoolClass and Division share one layout: a marked id followed by a title.
     */
    private void writeSchoolClass(SchoolClass wrapper, Parcel parcel, int flag) {
        if (wrapper.getId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(wrapper.getId().longValue());
        }

        parcel.writeString(wrapper.getTitle());

    }

    private void writeDivision(Division wrapper, Parcel parcel, int flag) {
        if (wrapper.getId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(wrapper.getId().longValue());
        }

        parcel.writeString(wrapper.getTitle());

    }

    private void writeSchool(School wrapper, Parcel parcel, int flag) {
        parcel.writeString(wrapper.getImage());
        parcel.writeString(wrapper.getAddress());
        parcel.writeString(wrapper.getCode());
        parcel.writeDouble(wrapper.getLatitude());
        parcel.writeString(wrapper.getName());
        parcel.writeString(wrapper.getAcademicYearId());
        parcel.writeInt(wrapper.getId());
        parcel.writeString(wrapper.getShortName());
        parcel.writeString(wrapper.getCurrencyCode());
        // Encoded as 1 or 0; readSchool treats only 1 as true.
        parcel.writeInt((wrapper.isSelected()) ? 1 : 0);
        parcel.writeInt(wrapper.getCountryId());
        parcel.writeDouble(wrapper.getLongitude());

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public LeaveRequest getParcel() {
        // Null when the parcel carried the -1 marker.
        return this.leaveRequest;
    }

    /**
     * newArray lets Android allocate typed arrays when a parcel holds several wrappers.
     */
    public static final class Creator$$19 implements Parcelable.Creator<LeaveRequest$$Parcelable> {

        @Override
        public LeaveRequest$$Parcelable createFromParcel(Parcel p) {
            return new LeaveRequest$$Parcelable(p);
        }

        @Override
        public LeaveRequest$$Parcelable[] newArray(int i) {
            return new LeaveRequest$$Parcelable[i];
        }
    }
}
