/*
 * Flattens a User, with its nested Country, Student (with that student's SchoolClass, Division and
 * School) and State, into an Android Parcel, and rebuilds it from one under Parceler's
 * ParcelWrapper contract. writeToParcel and writeUser with its write helpers emit fields in a
 * fixed order. The Parcel constructor, through readUser and its read helpers, must consume them in
 * exactly that order, because a Parcel carries no field names. Each nested object and boxed Long
 * is preceded by an int marker, -1 for null and 1 for present, so the reader knows whether its
 * fields follow. Android rebuilds the wrapper through CREATOR, and getParcel then hands back the
 * User.
 */
package com.talrirex.uis.modals;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.school.modal.SchoolClass;

import java.util.Date;

import org.parceler.ParcelWrapper;

/**
 * Wraps at most one User; this wrapper is what crosses the Parcel boundary, and getParcel unwraps
 * it on the other side.
 */
public class User$$Parcelable implements Parcelable, ParcelWrapper<User> {

    /**
     * May be null: a null user is written as a lone -1 and read back as null by the Parcel
     * constructor.
     */
    private User user;

    public User$$Parcelable(User user) {
        this.user = user;
    }

    @Override
	public void writeToParcel(Parcel parcel, int flags) {
        // Top-level presence marker; the Parcel constructor reads this int first and calls
        // readUser only when it is not -1.
        if (user == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeUser(user, parcel, flags);
        }
	}

    /**
     * Rebuilds the User through its setters, in the same order writeUser wrote the fields. In User
     * those setters also commit each value to SharedPreferences, so unparceling updates stored
     * state as well as the new object.
     */
    private User readUser(Parcel parcel) {
        User user;
        user = new User();
        user.setLastName(parcel.readString());
        Country country;
        // A -1 marker means writeUser found no country and wrote nothing more for it; any other
        // value means the Country fields follow immediately.
        if ((parcel.readInt()) == -1) {
            country = null;
        } else {
            country = readCountry(parcel);
        }
        user.setCountry(country);
        String str;
        str = parcel.readString();
        User.RegistrationStatus registrationStatusStr;
        // The enum travels as its name() string and Enum.valueOf maps it back; for example
        // COMPLETED is written as the text COMPLETED and restored as RegistrationStatus.COMPLETED.
        // A null string stays null, and a name not in the enum would make valueOf throw
        // IllegalArgumentException.
        registrationStatusStr = str == null ? null : (User.RegistrationStatus)Enum.valueOf(User.RegistrationStatus.class, str);
        user.setRegistrationStatus(registrationStatusStr);
        user.setSex(parcel.readString());
        user.setEmailId(parcel.readString());
        Student student;
        if ((parcel.readInt()) == -1) {
            student = null;
        } else {
            student = readStudent(parcel);
        }
        user.setDefaultStudet(student);
        user.setPushToken(parcel.readString());
        user.setFirstName(parcel.readString());
        user.setPassword(parcel.readString());
        user.setPhoneNumber(parcel.readString());
        user.setPhoneCode(parcel.readString());
        // id is a primitive int, so it is written without a marker and always takes exactly one
        // int slot.
        user.setId(parcel.readInt());
        State state;
        if ((parcel.readInt()) == -1) {
            state = null;
        } else {
            state = readState(parcel);
        }
        user.setState(state);
        return user;
    }

    private Country readCountry(Parcel parcel) {
        Country country;
        country = new Country();
        country.setCountryIso(parcel.readString());
        country.setId(parcel.readInt());
        country.setCountryName(parcel.readString());
        country.setDialPrefix(parcel.readString());
        // Booleans are carried as ints: 1 reads back as true and any other value as false.
        country.setSelected(parcel.readInt() == 1);
        return country;
    }

    private Student readStudent(Parcel parcel) {
        Student student;
        student = new Student();
        Date date;
        // readSerializable returns null when writeSerializable was given null, so the birthday
        // needs no separate presence marker.
        date = (Date)parcel.readSerializable();
        student.setBirthday(date);
        student.setGender(parcel.readString());
        student.setDisplayMobileNo(parcel.readString());
        student.setMobileNo(parcel.readString());
        student.setLastNname(parcel.readString());
        Long longStr;
        // Boxed Long: a negative marker (the writer uses -1) yields null without reading a long;
        // otherwise the value follows. For example, a studentId of 42 was written as int 1
        // followed by long 42.
        longStr = parcel.readInt() < 0 ? null : parcel.readLong();
        student.setStudentId(longStr);
        SchoolClass schoolClass;
        if ((parcel.readInt()) == -1) {
            schoolClass = null;
        } else {
            schoolClass = readSchoolClass(parcel);
        }
        student.setSchoolClass(schoolClass);
        Division division;
        if ((parcel.readInt()) == -1) {
            division = null;
        } else {
            division = readDivision(parcel);
        }
        student.setDivision(division);
        student.setEmailAddress(parcel.readString());
        School school;
        if ((parcel.readInt()) == -1) {
            school = null;
        } else {
            school = readSchool(parcel);
        }
        student.setSchool(school);
        student.setAdmissionNo(parcel.readString());
        student.setImageUrl(parcel.readString());
        student.setName(parcel.readString());
        Long longStr1;
        longStr1 = parcel.readInt() < 0 ? null : parcel.readLong();
        student.setId(longStr1);
        student.setFirstNname(parcel.readString());
        return student;
    }

    /**
     * Reads the marker-prefixed id and then the title, mirroring writeSchoolClass.
     */
    private SchoolClass readSchoolClass(Parcel parcel) {
        SchoolClass schoolClass;
        schoolClass = new SchoolClass();
        Long longStr;
        longStr = parcel.readInt() < 0 ? null : parcel.readLong();
        schoolClass.setId(longStr);
        schoolClass.setTitle(parcel.readString());
        return schoolClass;
    }

    private Division readDivision(Parcel parcel) {
        Division division;
        division = new Division();
        Long longStr;
        longStr = parcel.readInt() < 0 ? null : parcel.readLong();
        division.setId(longStr);
        division.setTitle(parcel.readString());
        return division;
    }

    private School readSchool(Parcel parcel) {
        School school;
        school = new School();
        school.setImage(parcel.readString());
        school.setAddress(parcel.readString());
        school.setCode(parcel.readString());
        // Latitude and longitude are primitive doubles at fixed positions, with latitude fourth
        // and longitude last, matching writeSchool.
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

    private State readState(Parcel parcel) {
        State state;
        state = new State();
        state.setName(parcel.readString());
        state.setId(parcel.readInt());
        return state;
    }

    /**
     * The order of writes here is the wire format. Reordering, adding or removing a write needs
     * the identical change in readUser, or every later read shifts and decodes the wrong type.
     */
    private void writeUser(User user, Parcel parcel, int flags) {
        parcel.writeString(user.getLastName());
        if (user.getCountry() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCountry(user.getCountry(), parcel, flags);
        }
        User.RegistrationStatus registrationStatus = user.getRegistrationStatus();
        // Written as name() so readUser can restore it with Enum.valueOf; a null status becomes a
        // null string.
        parcel.writeString(registrationStatus == null ? null : registrationStatus.name());
        parcel.writeString(user.getSex());
        parcel.writeString(user.getEmailId());
        if (user.getDefaultStudet() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeStudent(user.getDefaultStudet(), parcel, flags);
        }
        parcel.writeString(user.getPushToken());
        parcel.writeString(user.getFirstName());
        parcel.writeString(user.getPassword());
        parcel.writeString(user.getPhoneNumber());
        parcel.writeString(user.getPhoneCode());
        parcel.writeInt(user.getId());
        if (user.getState() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeState(user.getState(), parcel, flags);
        }
    }

    private void writeCountry(Country country, Parcel parcel, int flags) {
        parcel.writeString(country.getCountryIso());
        parcel.writeInt(country.getId());
        parcel.writeString(country.getCountryName());
        parcel.writeString(country.getDialPrefix());
        parcel.writeInt(country.isSelected() ? 1 : 0);
    }

    /**
     * Mirrors readStudent field for field; the birthday goes through Java serialization, while the
     * ids and nested objects use int presence markers.
     */
    private void writeStudent(Student student, Parcel parcel, int flags) {
        parcel.writeSerializable(student.getBirthday());
        parcel.writeString(student.getGender());
        parcel.writeString(student.getDisplayMobileNo());
        parcel.writeString(student.getMobileNo());
        parcel.writeString(student.getLastNname());
        // getStudentId() is unboxed only after the null check, because writeLong takes a primitive
        // long.
        if (student.getStudentId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(student.getStudentId());
        }
        if (student.getSchoolClass() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeSchoolClass(student.getSchoolClass(), parcel, flags);
        }
        if (student.getDivision() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDivision(student.getDivision(), parcel, flags);
        }
        parcel.writeString(student.getEmailAddress());
        if (student.getSchool() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeSchool(student.getSchool(), parcel, flags);
        }
        parcel.writeString(student.getAdmissionNo());
        parcel.writeString(student.getImageUrl());
        parcel.writeString(student.getName());
        if (student.getId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(student.getId());
        }
        parcel.writeString(student.getFirstNname());
    }

    private void writeSchoolClass(SchoolClass schoolClass, Parcel parcel, int flags) {
        if (schoolClass.getId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(schoolClass.getId());
        }
        parcel.writeString(schoolClass.getTitle());
    }

    private void writeDivision(Division division, Parcel parcel, int flags) {
        if (division.getId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(division.getId());
        }
        parcel.writeString(division.getTitle());
    }

    /**
     * Every value here is written without a marker, so each one always occupies its slot and
     * readSchool can read them back positionally.
     */
    private void writeSchool(School school, Parcel parcel, int flags) {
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

    private void writeState(State state, Parcel parcel, int flags) {
        parcel.writeString(state.getName());
        parcel.writeInt(state.getId());
    }

    /**
     * 0 declares that the flattened data holds no file descriptors.
     */
    @Override
	public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped User, or null when a null user was parceled.
     */
    @Override
    public User getParcel() {
        return user;
    }

    /**
     * Android locates this static field by its name when unparceling; createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {
        @Override
        public User$$Parcelable createFromParcel(Parcel parcel) {
            return new User$$Parcelable(parcel);
        }
    
        @Override
        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size];
        }
    };

    /**
     * Consumes the top-level marker written by writeToParcel before deciding whether any User
     * fields follow.
     */
    public User$$Parcelable(Parcel parcel) {
        user = (parcel.readInt() == -1) ? null : readUser(parcel);
    }
}
