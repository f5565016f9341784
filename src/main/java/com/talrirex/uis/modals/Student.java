/*
 * Realm-stored student record that is filled from server JSON, queried from the default Realm, and
 * turned back into JSON request bodies. The display name is kept in step with the first and last
 * names through the setters, so the order of setter calls decides which name wins. Static helpers
 * load students from the default Realm instance and build JSON arrays of ids for each stored
 * student, skipping any whose school, class or division is missing. Bus check-in status and
 * reached time live only in memory, marked @Ignore so Realm does not persist them.
 */
package com.talrirex.uis.modals;

import android.util.Log;

import com.talrirex.uis.App;
import com.talrirex.uis.R;
import com.talrirex.uis.circular.Acknowledgement;
import com.talrirex.uis.circular.Circular;
import com.talrirex.uis.circular.CustomOptions;
import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.school.modal.SchoolClass;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * BEAN serialization tells Parceler to go through the getters and setters, so the name syncing in
 * the setters also runs when a Student is rebuilt from a Parcel.
 */
@Parcel(Parcel.Serialization.BEAN)
@RealmClass
public class Student extends RealmObject {

    @Ignore
    public static final String PARCEL_KEY = "Student_PARCEL_KEY";
    @Ignore
    private static final String TAG = Student.class.getName();
    /**
     * Primary key that every lookup in this class matches on; it is separate from studentId.
     */
    @PrimaryKey
    private Long id;
    private Long studentId;
    private String name;
    private String firstNname;
    private String lastNname;
    private Date birthday;
    private String emailAddress;
    private String gender;
    private String admissionNo;
    private String imageUrl;
    private String displayMobileNo;
    private String mobileNo;
    private School school;
    private SchoolClass schoolClass;
    private Division division;

    @Ignore
    private JSONObject jsonObject;

    /**
     * Holds one of the status constants below; both constructors start it at NOT_BOARDED_YET.
     */
    @Ignore
    public int busCheckInStatus;
    @Ignore
    public long reachedTimeStamp;
    /**
     * Status values in use are 0, 2, 3 and 4; no constant here uses 1.
     */
    @Ignore
    public static final int NOT_BOARDED_YET = 0;
    @Ignore
    public static final int BOARDED = 2;
    @Ignore
    public static final int GOT_DOWN = 3;
    @Ignore
    public static final int ABSENT = 4;

    /**
     * A no-argument constructor lets Realm and the Parcel reader create empty instances and fill
     * them through setters.
     */
    public Student() {
        busCheckInStatus = NOT_BOARDED_YET;
        reachedTimeStamp = 0;
    }

    /**
     * Each key is read in its own try block, so a missing or mistyped key leaves only that field
     * unset and parsing carries on.
     */
    public Student(JSONObject jsonObject) {
        busCheckInStatus = NOT_BOARDED_YET;
        reachedTimeStamp = 0;
        try {
            // getLong throws when "id" is absent or not numeric, leaving id null.
            setId(jsonObject.getLong("id"));
        } catch (JSONException e) {
        }

        try {
            setStudentId(jsonObject.getLong("student_id"));
        } catch (JSONException e) {
        }

        try {
            // The order matters for the name. Given first_name "A", last_name "B" and name "X":
            // setFirstNname makes name "A null", setLastNname makes it "A B", and setName("X") is
            // then replaced by "A B". The name key only sticks when first_name is absent or empty.
            setFirstNname(jsonObject.getString("first_name"));
        } catch (JSONException e) {
        }
        try {
            setLastNname(jsonObject.getString("last_name"));
        } catch (JSONException e) {
        }

        try {
            setName(jsonObject.getString("name"));
        } catch (JSONException e) {
        }

        try {
            setEmailAddress(jsonObject.getString("email"));
        } catch (JSONException e) {
        }

        try {
            setGender(jsonObject.getString("gender"));
        } catch (JSONException e) {

        }
        try {
            setAdmissionNo(jsonObject.getString("admission_number"));
        } catch (JSONException e) {
        }
        try {
            setImageUrl(jsonObject.getString("photo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Dates are expected as year-month-day, such as "2010-03-05", and are parsed with the
        // device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // Catching Exception covers both a missing dob key and a ParseException from badly
            // formed text; either leaves birthday null.
            setBirthday(simpleDateFormat.parse(jsonObject.getString("dob")));
        } catch (Exception e) {
        }
        try {
            JSONObject jObject = jsonObject.getJSONObject("class");
            if (jObject != null) {
                setSchoolClass(new SchoolClass(jObject));
            }

        } catch (JSONException e) {
        }

        try {
            JSONObject jObject = jsonObject.getJSONObject("division");
            if (jObject != null) {
                setDivision(new Division(jObject));
            }

        } catch (JSONException e) {
        }

        try {

            // A missing "school" key throws before the School constructor runs, so school stays
            // null.
            setSchool(new School(jsonObject.getJSONObject("school")));

        } catch (JSONException e) {
        }

        try {
            setDisplayMobileNo(jsonObject.getString("parent_display_mobile_no"));
        } catch (JSONException e) {
        }

        try {
            setMobileNo(jsonObject.getString("parent_mobile_no"));
        } catch (JSONException e) {
        }


    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStudentId() {
        return studentId;
    }

    public void setStudentId(Long studentId) {
        this.studentId = studentId;
    }

    /**
     * When no name has been stored, it is built by string concatenation of the first and last
     * names with a space between them.
     */
    public String getName() {
        if (this.name == null) {
            return this.firstNname + " " + this.lastNname;
        }

        return this.name;
    }

    /**
     * Whenever firstNname is non-null and non-empty, the passed name is replaced by first plus " "
     * plus last, so a separate name is kept only for students without a first name.
     */
    public void setName(String name) {
        this.name = name;
        if (!"".equals(this.firstNname) && this.firstNname != null) {
            this.name = this.firstNname + " " + this.lastNname;
        }
    }

    public String getDisplayMobileNo() {
        return displayMobileNo;
    }

    public void setDisplayMobileNo(String displayMobileNo) {
        this.displayMobileNo = displayMobileNo;
    }

    public String getMobileNo() {
        return this.mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public School getSchool() {
        return this.school;
    }

    public void setSchool(School school) {
        this.school = school;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFirstNname() {
        return this.firstNname;
    }

    /**
     * When a Parcel is read, lastNname and name are set before this, so this call rebuilds name
     * from the restored first and last names.
     */
    public void setFirstNname(String firstNname) {
        this.firstNname = firstNname;
        if (!"".equals(this.firstNname) && this.firstNname != null) {
            this.name = this.firstNname + " " + this.lastNname;
        }
    }

    public String getLastNname() {
        return this.lastNname;
    }

    /**
     * This rebuilds name only if a non-empty first name is already set; with no first name, name
     * keeps whatever value it had.
     */
    public void setLastNname(String lastNname) {
        this.lastNname = lastNname;
        if (!"".equals(this.firstNname) && this.firstNname != null) {
            this.name = this.firstNname + " " + this.lastNname;
        }
    }

    public Date getBirthday() {
        return this.birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getAdmissionNo() {
        return this.admissionNo;
    }

    public void setAdmissionNo(String admissionNo) {
        this.admissionNo = admissionNo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * findFirst returns null when no stored student has this id.
     */
    public static Student getById(Long id) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Student.class).equalTo("id", id).findFirst();
    }

    /**
     * Matches the stored name field exactly, not the first-and-last fallback that getName
     * computes.
     */
    public static Student getByName(String name) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Student.class).equalTo("name", name).findFirst();
    }

    /**
     * Builds the profile request body; a JSONException from any put makes the whole method return
     * null instead of a partial object.
     */
    public JSONObject getJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (getId() != null) {
                jsonObject.put("id", getId());
            } else {
                // A missing id is sent as an empty string rather than being left out, while
                // student_id below is simply omitted when null.
                jsonObject.put("id", "");
            }
            if (getStudentId() != null) {
                jsonObject.put("student_id", getStudentId());
            }
            jsonObject.put("name", getName());

            jsonObject.put("gender", getGender());
            // The country code comes from the app's string resources, so it depends on the App
            // instance being available.
            jsonObject.put("country_code", App.instance().getResources().getString(R.string.country_code));

            // Locale.US keeps the digits in "2010-03-05" form whatever the device locale is.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            if (getBirthday() != null) {
                jsonObject.put("dob", simpleDateFormat.format(getBirthday()));
            }
            if (getSchool() != null) {
                jsonObject.put("school_id", getSchool().getId());
            }
            // The email address is sent under the "username" key.
            jsonObject.put("username", getEmailAddress());

        } catch (JSONException e) {
            return null;
        }

        return jsonObject;
    }

    public SchoolClass getSchoolClass() {
        return this.schoolClass;
    }

    public void setSchoolClass(SchoolClass schoolClass) {
        this.schoolClass = schoolClass;
    }

    public Division getDivision() {
        return division;
    }

    public void setDivision(Division division) {
        this.division = division;
    }

    /**
     * Copies the results into an ArrayList; the elements are still the objects Realm returned.
     */
    public static ArrayList<Student> getAll() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Student> realmResults = realm.where(Student.class).findAll();
        ArrayList<Student> students = new ArrayList<>();
        for (int i = 0; i < realmResults.size(); i++) {
            students.add(realmResults.get(i));
        }
        return students;
    }

    /**
     * A stored student without a school, class or division is left out.
     */
    public static JSONArray getAllStudentForAPI() {
        ArrayList<Student> students = getAll();
        JSONArray jsonArray = new JSONArray();
        JSONObject studentObject;
        for (Student student : students) {
            try {
                studentObject = new JSONObject();
                studentObject.put("id", student.getId());
                // A student with no school, class or division throws a NullPointerException at one
                // of these reads, so it is skipped before it is added to the array.
                studentObject.put("school_id", student.getSchool().getId());
                studentObject.put("academic_year_id", student.getSchool().getAcademicYearId());
                studentObject.put("class_id", student.getSchoolClass().getId());
                studentObject.put("division_id", student.getDivision().getId());
                jsonArray.put(studentObject);
                // The record is added to the array before this line, so a failure while logging
                // does not remove it.
                Log.d(TAG, student.getDivision().getTitle());
            } catch (JSONException | NullPointerException e) {
            }
        }
        return jsonArray;
    }

    /**
     * Produces the same per-student ids as getAllStudentForAPI, plus a nested circular object
     * marking every such student as acknowledged with the same options and remark.
     */
    public static JSONArray getAllStudentForAcknowledge(Circular circular,
                                                        ArrayList<CustomOptions> customOptions,
                                                        String remark) {
        ArrayList<Student> students = getAll();
        JSONArray jsonArray = new JSONArray();
        JSONObject studentObject;
        JSONObject circularObject;
        for (Student student : students) {
            try {
                studentObject = new JSONObject();
                studentObject.put("id", student.getId());
                studentObject.put("school_id", student.getSchool().getId());
                studentObject.put("academic_year_id", student.getSchool().getAcademicYearId());
                studentObject.put("class_id", student.getSchoolClass().getId());
                studentObject.put("division_id", student.getDivision().getId());

                circularObject = new JSONObject();
                circularObject.put("id", circular.getId());
                circularObject.put("status", "acknowledged");
                // The option list is converted by Acknowledgement, so its JSON form is decided
                // there.
                circularObject.put("options", Acknowledgement.getCustomOptionsForApi(customOptions));
                circularObject.put("remarks", remark);
                studentObject.put("circular", circularObject);

                jsonArray.put(studentObject);
                Log.d(TAG, student.getDivision().getTitle());
            } catch (JSONException | NullPointerException e) {
            }
        }
        return jsonArray;
    }

    /**
     * Returns only students whose getName equals the given text exactly; a null name argument
     * never matches, because equals returns false for null.
     */
    public static JSONArray getStudentByNameForAPI(String name) {
        ArrayList<Student> students = getAll();
        JSONArray jsonArray = new JSONArray();
        JSONObject studentObject;
        for (Student student : students) {
            try {
                if (student.getName().equals(name)) {
                    studentObject = new JSONObject();
                    studentObject.put("id", student.getId());
                    studentObject.put("school_id", student.getSchool().getId());
                    studentObject.put("academic_year_id", student.getSchool().getAcademicYearId());
                    studentObject.put("class_id", student.getSchoolClass().getId());
                    studentObject.put("division_id", student.getDivision().getId());
                    jsonArray.put(studentObject);
                }
                // This runs for every student, matching or not, and any exception it throws is
                // swallowed.
                Log.d(TAG, student.getDivision().getTitle());
            } catch (JSONException | NullPointerException e) {
            }
        }
        return jsonArray;
    }

    /**
     * Same lookup as getById, but takes a primitive long and so cannot be given null.
     */
    public static Student getStudentById(long studentId) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Student.class).equalTo("id", studentId).findFirst();
    }

    /**
     * Returns null when no student has this id or when its school, class or division is missing.
     * It closes the Realm instance it opened on both the success and the failure path.
     */
    public static JSONObject getStudentByIdForAPI(long id) {
        Realm realm = Realm.getDefaultInstance();
        Student student = realm.where(Student.class).equalTo("id", id).findFirst();
        if (student != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", student.getId());
                jsonObject.put("school_id", student.getSchool().getId());
                jsonObject.put("academic_year_id", student.getSchool().getAcademicYearId());
                jsonObject.put("class_id", student.getSchoolClass().getId());
                jsonObject.put("division_id", student.getDivision().getId());
                // All values are copied into the JSON before the instance is closed.
                realm.close();
                return jsonObject;
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        realm.close();
        return null;
    }

}
