/*
 * Represents the signed-in user and keeps most of its profile in a private SharedPreferences file.
 * Getters fall back to stored values when the in-memory field is empty, and setters write through
 * with an immediate commit. A lazily created shared instance is available through getInstance.
 * clearUser wipes both preference files and the stored Student and Notification rows before
 * dropping that instance. The JSONObject constructor copies profile fields from a server response,
 * then syncs Family and Student records into the default Realm and deletes stored students missing
 * from the response. The default student's id is kept in the app-wide preferences from Utils
 * rather than in this class's file.
 */
package com.talrirex.uis.modals;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.talrirex.uis.App;
import com.talrirex.uis.notifications.Notification;
import com.talrirex.uis.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.exceptions.RealmException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * With BEAN serialization Parceler reaches properties through the getters and setters, so
 * parceling and unparceling run the same preference-backed accessors defined below.
 */
@Parcel(Parcel.Serialization.BEAN)
public class User {


    /**
     * Name of the private preference file holding this class's profile fields, the pin and the
     * registration and user type values.
     */
    private static final String MY_SCHOOL_USER_SHARED_PREFERENCE = "MY_UIS_SCHOOL_USER_SHARED_PREFERENCE";

    /**
     * Shared instance from getInstance; clearUser resets it to null so the next call creates a new
     * User.
     */
    private static User instance;
    /**
     * Created lazily; each setter puts its value through the reused editor and then commits right
     * away, so the stored file never lags behind a setter call.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor sharedPreferencesEditor;


    private int id;
    private String password;
    private String firstName;
    private String lastName;
    private String emailId;
    private String dateOfBirth;
    private String sex;
    private String phoneNumber;
    private String phoneCode;

    private Country country;
    private State state;
    private District district;

    private RegistrationStatus registrationStatus;
    private RegistrationSteps registrationStep;

    private Country nationality;
    private Student defaultStudet;
    private String pushToken;
    private String TAG = getClass().getName();

    private UserType userType;


    public User() {
    }


    /**
     * Creates the instance on the first call only; because state lives in SharedPreferences, a
     * fresh instance still sees the stored profile through its getters.
     */
    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    /**
     * Each field is read in its own try block, so a missing or mistyped key skips only that field.
     * Because the setters commit to SharedPreferences, building a User from a response also
     * persists those fields.
     */
    public User(JSONObject result) {

        Log.d("WWWWWWW", ".............. Done 0");

        try {
            setId(result.getInt("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            setFirstName(result.getString("first_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            setLastName(result.getString("last_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            setPhoneNumber(result.getString("mobile_number"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            setDateOfBirth(result.getString("date_of_birth"));
        } catch (Exception e){
            e.printStackTrace();
        }

        Log.d("WWWWWWW", ".............. Done 1");

        try {
            setEmailId(result.getString("email"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            setSex(result.getString("gender"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // One Realm instance serves both the family and the student sync below and is closed at
        // the end of the constructor.
        Realm realm = Realm.getDefaultInstance();
        JSONArray familyArray = null;
        try {
            // Each family member is upserted in its own transaction; copyToRealmOrUpdate replaces
            // an existing row that has the same primary key.
            familyArray = result.getJSONArray("family_members");
            int familyCount = familyArray.length();
            for (int i = 0; i < familyCount; i++) {
                JSONObject familyObject = familyArray.getJSONObject(i);
                Family family = new Family(familyObject);
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(family);
                realm.commitTransaction();
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }

        JSONArray studentArray = null;
        try {
            studentArray = result.getJSONArray("students");
            int studentCount = studentArray.length();
            ArrayList<Student> studentsFromJson = new ArrayList<>();
            for (int i = 0; i < studentCount; i++) {
                JSONObject studentObject = studentArray.getJSONObject(i);
                Student student = new Student(studentObject);
                // Only students whose school has a code are stored and counted as present in the
                // response. A student without one is not saved, and if it was already stored, the
                // pass below deletes it.
                if (student.getSchool().getCode() != null) {
                    studentsFromJson.add(student);
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(student);
                    realm.commitTransaction();
                }
            }


            // Remove stored students that are no longer in the response
            for (Student student : Student.getAll()) {
                // Matching compares the boxed ids with equals. For example, stored ids 1, 2 and 3
                // against response ids 1 and 3 delete only student 2.
                boolean isFound = false;
                Log.d("Studens in json is: ", student.getId().toString());
                for (Student studentForMatch : studentsFromJson) {
                    if (studentForMatch.getId().equals(student.getId())) {
                        isFound = true;
                    }

                }
                if (!isFound) {
                    realm.beginTransaction();
                    student.deleteFromRealm();
                    realm.commitTransaction();
                }

            }


        } catch (JSONException | NullPointerException | RealmException e) {
            e.printStackTrace();
        }


        realm.close();
    }

    /**
     * Reads the app-wide preferences from Utils, not this class's file, and returns 1 when no
     * default has been saved.
     */
    public static long getDefaultStudentId() {
        return Utils.getSharedPreference().getLong("defaultStudentId", 1);
    }

    /**
     * getUserPin returns its fallback string when no pin is stored, so a stored id of 0, meaning
     * none was saved, is what normally makes this false.
     */
    public boolean hasCredentials() {
        if (getUserPin() == null || getId() == 0) {
            return false;
        } else {
            Log.d(TAG, "User pin is set");
            return true;
        }
    }

    /**
     * Caches one editor for the object's lifetime, so every setter shares the same pending edits.
     */
    private SharedPreferences.Editor getSharedPreferenceEdit() {
        if (sharedPreferencesEditor == null) {
            sharedPreferencesEditor = getSharedPreference().edit();
        }
        return sharedPreferencesEditor;
    }

    /**
     * Stored only in preferences; there is no in-memory field for the pin.
     */
    public void setPinCode(String pinCode) {
        getSharedPreferenceEdit().putString("smUserPin", pinCode);
        getSharedPreferenceEdit().commit();
    }

    /**
     * Returns the fallback string when no pin has been saved.
     */
    public String getUserPin() {
        return getSharedPreference().getString("smUserPin", "123");
    }

    private SharedPreferences getSharedPreference() {
        if (sharedPreferences == null) {
            sharedPreferences = App.instance().getSharedPreferences(MY_SCHOOL_USER_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * Login is inferred from the email alone, either cached on this object or stored in
     * preferences.
     */
    public boolean isLogin() {
        return getEmailId() != null;
    }

    /**
     * Uses the same rule as the JSON constructor: a student whose school has no code is not saved.
     */
    public void addStudent(Student student) {
        Realm realm = Realm.getDefaultInstance();
        Log.d(TAG, "Student object is: " + student);
        Log.d(TAG, "Student school object is: " + student.getSchool());
        Log.d(TAG, "Student school code is: " + student.getSchool().getCode());
        if (student.getSchool().getCode() != null) {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(student);
            realm.commitTransaction();
        }
        realm.close();
    }


    public boolean isRegistrationCompleted() {
        return (getRegistrationStatus() == RegistrationStatus.COMPLETED);
    }


    /**
     * Clears this class's preference file and the Utils one with apply, which writes
     * asynchronously, deletes every Student and Notification row, and resets the shared instance.
     * Callers still holding the old User keep its cached fields.
     */
    public void clearUser() {


        getSharedPreference().edit().clear().apply();
        Utils.getSharedPreference().edit().clear().apply();

        Realm realm = Realm.getDefaultInstance();
        RealmResults<Student> student = realm.where(Student.class).findAll();
        realm.beginTransaction();
        student.deleteAllFromRealm();
        realm.commitTransaction();
        RealmResults<Notification> notification = realm.where(Notification.class).findAll();
        realm.beginTransaction();
        notification.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
        instance = null;

    }

    /**
     * 0 doubles as unset, so a stored 0 and a missing key both fall through to preferences on
     * every call.
     */
    public int getId() {
        if (this.id == 0) {
            this.id = getSharedPreference().getInt("id", 0);
        }
        return id;
    }

    public void setId(int id) {
        this.id = id;
        getSharedPreferenceEdit().putInt("id", this.id);
        getSharedPreferenceEdit().commit();
    }

    public String getPassword() {
        if (this.password == null) {
            this.password = getSharedPreference().getString("password", null);
        }
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        getSharedPreferenceEdit().putString("password", this.password);
        getSharedPreferenceEdit().commit();
    }

    public String getFirstName() {
        if (this.firstName == null) {
            this.firstName = getSharedPreference().getString("firstName", null);
        }
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        getSharedPreferenceEdit().putString("firstName", this.firstName);
        getSharedPreferenceEdit().commit();
    }

    public String getLastName() {
        if (this.lastName == null) {
            this.lastName = getSharedPreference().getString("lastName", null);
        }
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        getSharedPreferenceEdit().putString("lastName", this.lastName);
        getSharedPreferenceEdit().commit();
    }

    public String getEmailId() {
        if (this.emailId == null) {
            this.emailId = getSharedPreference().getString("emailId", null);
        }
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
        getSharedPreferenceEdit().putString("emailId", this.emailId);
        getSharedPreferenceEdit().commit();
    }

    /**
     * Package-private; getDisplayDate reads the field directly instead of going through this
     * getter.
     */
    String getDateOfBirth() {
        if (this.dateOfBirth == null) {
            this.dateOfBirth = getSharedPreference().getString("dateOfBirth", null);
        }
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
        getSharedPreferenceEdit().putString("dateOfBirth", this.dateOfBirth);
        getSharedPreferenceEdit().commit();
    }

    public String getSex() {
        if (this.sex == null) {
            this.sex = getSharedPreference().getString("sex", null);
        }
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
        getSharedPreferenceEdit().putString("sex", this.sex);
        getSharedPreferenceEdit().commit();
    }

    /**
     * Always re-reads preferences instead of trusting the field. A missing key defaults to NONE's
     * value, and fromInteger maps any unknown int to NONE.
     */
    public UserType getUserType() {
        this.userType = UserType.fromInteger(getSharedPreference().getInt("userType", UserType.NONE.getValue()));
        return userType;
    }

    /**
     * Stored as the enum's int value so getUserType can map it back with fromInteger.
     */
    void setUserType(UserType userType) {
        this.userType = userType;
        getSharedPreferenceEdit().putInt("userType", this.userType.getValue());
        getSharedPreferenceEdit().commit();
    }

    public String getPhoneNumber() {
        if (this.phoneNumber == null) {
            this.phoneNumber = getSharedPreference().getString("phoneNumber", null);
        }
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        getSharedPreferenceEdit().putString("phoneNumber", this.phoneNumber);
        getSharedPreferenceEdit().commit();
    }

    /**
     * Rebuilt only from the stored id and name, and only when the id is nonzero; other Country
     * fields, such as the ISO code and dial prefix, are not persisted and stay unset on a restored
     * Country.
     */
    public Country getCountry() {
        if (this.country == null && getSharedPreference().getInt("countryId", 0) != 0) {
            Country country = new Country();
            country.setId(getSharedPreference().getInt("countryId", 0));
            country.setCountryName(getSharedPreference().getString("countryName", null));
            this.country = country;
        }
        return country;
    }

    /**
     * Persists just the name and id that getCountry later reads back.
     */
    public void setCountry(Country country) {
        this.country = country;
        getSharedPreferenceEdit().putString("countryName", this.country.getCountryName());
        getSharedPreferenceEdit().putInt("countryId", this.country.getId());
        getSharedPreferenceEdit().commit();
    }

    /**
     * Same scheme as getCountry: restored from the stored id and name only when the id is nonzero.
     */
    public State getState() {
        if (this.state == null && getSharedPreference().getInt("stateId", 0) != 0) {
            State state = new State();
            state.setId(getSharedPreference().getInt("stateId", 0));
            state.setName(getSharedPreference().getString("stateName", null));
            this.state = state;
        }
        return state;
    }

    public void setState(State state) {
        this.state = state;
        getSharedPreferenceEdit().putString("stateName", this.state.getName());
        getSharedPreferenceEdit().putInt("stateId", this.state.getId());
        getSharedPreferenceEdit().commit();
    }

    /**
     * Same restore scheme as getCountry, using its own district keys.
     */
    District getDistrict() {
        if (this.district == null && getSharedPreference().getInt("districtId", 0) != 0) {
            District district = new District();
            district.setId(getSharedPreference().getInt("districtId", 0));
            district.setName(getSharedPreference().getString("districtName", null));
            this.district = district;
        }
        return district;
    }

    void setDistrict(District district) {
        this.district = district;
        getSharedPreferenceEdit().putString("districtName", this.district.getName());
        getSharedPreferenceEdit().putInt("districtId", this.district.getId());
        getSharedPreferenceEdit().commit();
    }

    /**
     * Not persisted, so it is lost along with this object.
     */
    RegistrationSteps getRegistrationStep() {
        return registrationStep;
    }

    public void setRegistrationStep(RegistrationSteps registrationStep) {
        this.registrationStep = registrationStep;
    }

    /**
     * Stored under its own nationality keys, separate from the country keys, and restored the same
     * way as getCountry.
     */
    Country getNationality() {
        if (this.nationality == null && getSharedPreference().getInt("nationalityId", 0) != 0) {
            Country nationality = new Country();
            nationality.setId(getSharedPreference().getInt("nationalityId", 0));
            nationality.setCountryName(getSharedPreference().getString("nationalityName", null));
            this.nationality = nationality;
        }
        return nationality;

    }

    void setNationality(Country nationality) {
        this.nationality = nationality;
        getSharedPreferenceEdit().putString("nationalityName", this.nationality.getCountryName());
        getSharedPreferenceEdit().putInt("nationalityId", this.nationality.getId());
        getSharedPreferenceEdit().commit();
    }

    /**
     * Stored as the enum's int value, so COMPLETED is kept as 2 and mapped back by fromInteger; a
     * missing key yields NONE.
     */
    public RegistrationStatus getRegistrationStatus() {
        registrationStatus = RegistrationStatus.fromInteger(getSharedPreference().getInt("registrationStatus", RegistrationStatus.NONE.getValue()));
        return registrationStatus;
    }

    public void setRegistrationStatus(RegistrationStatus registrationStatus) {
        this.registrationStatus = registrationStatus;
        Log.d("WWWWWW", this.registrationStatus.toString());

        getSharedPreferenceEdit().putInt("registrationStatus", this.registrationStatus.getValue());
        getSharedPreferenceEdit().commit();
    }

    /**
     * Looks up the stored id, or 1 if none is saved. If no student has that id, it takes the first
     * stored student and saves that id as the new default. It returns null when no students are
     * stored.
     */
    public Student getDefaultStudet() {
        this.defaultStudet = Student.getById(Utils.getSharedPreference().getLong("defaultStudentId", 1));
        if (this.defaultStudet == null) {
            //Means no student was set as default student
            //Get all students and set the first item in array as the default student
            //And save it in prefrences
            Log.d("User.Java", "Setting first student as default student as student was not in preference");
            ArrayList<Student> students = Student.getAll();
            if (students.size() > 0) {
                this.defaultStudet = students.get(0);
                this.setDefaultStudet(this.defaultStudet);
            }
        }
        return this.defaultStudet;
    }

    /**
     * Writes the id to the app-wide preferences from Utils, under the same key that
     * getDefaultStudentId and getDefaultStudet read.
     */
    public void setDefaultStudet(Student defaultStudet) {
        this.defaultStudet = defaultStudet;
        Utils.getSharedPreferenceEdit().putLong("defaultStudentId", defaultStudet.getId());
        Utils.getSharedPreferenceEdit().commit();
    }

    /**
     * Uses the same lookup and fallback as getDefaultStudet, then packs the student id and the
     * school, academic year, class and division ids into a one-element JSONArray for requests.
     */
    public JSONArray getDefaultStudentForApi() {
        this.defaultStudet = Student.getById(Utils.getSharedPreference().getLong("defaultStudentId", 1));
        if (this.defaultStudet == null) {
            //Means no student was set as default student
            //Get all students and set the first item in array as the default student
            //And save it in prefrences
            Log.d("User.Java", "Setting first student as default student as student was not in preference");
            this.defaultStudet = Student.getAll().get(0);
            this.setDefaultStudet(this.defaultStudet);
        }

        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject defaultStudentObject = new JSONObject();
            defaultStudentObject.put("id", this.defaultStudet.getId());
            defaultStudentObject.put("school_id", this.defaultStudet.getSchool().getId());
            defaultStudentObject.put("academic_year_id", this.defaultStudet.getSchool().getAcademicYearId());
            defaultStudentObject.put("class_id", this.defaultStudet.getSchoolClass().getId());
            defaultStudentObject.put("division_id", this.defaultStudet.getDivision().getId());
            jsonArray.put(defaultStudentObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    public String getPushToken() {
        if(this.pushToken == null){
            this.pushToken = getSharedPreference().getString("pushToken", null);
        }
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
        getSharedPreferenceEdit().putString("pushToken", this.pushToken);
        getSharedPreferenceEdit().commit();
    }
    /**
     * The int values, not the ordinals, are what get stored in preferences, so they must stay
     * stable for data already saved.
     */
    public enum RegistrationStatus {
        STARTED(0), WAITING_FOR_VERIFICATION(1), COMPLETED(2), NONE(3), COMPLETED_STEPS(4),ACTIVE_USER(5);
        private final int value;

        RegistrationStatus(int value) {
            this.value = value;
        }

        /**
         * Inverse of getValue; any value outside 0 to 5, for example 7, maps to NONE.
         */
        public static RegistrationStatus fromInteger(int value) {
            switch (value) {
                case 0:
                    return STARTED;
                case 1:
                    return WAITING_FOR_VERIFICATION;
                case 2:
                    return COMPLETED;
                case 3:
                    return NONE;
                case 4:
                    return COMPLETED_STEPS;
                case 5:
                    return ACTIVE_USER;
                default:
                    return NONE;
            }
        }

        public int getValue() {
            return value;
        }
    }

    public enum RegistrationSteps {
        USER_REGISTRATION, CHILD_REGISTERING
    }

    public enum UserType {
        STUDENT(0), TEACHER(1), PARENT(2), TEACHER_PARENT(3), NONE(4);

        private final int value;

        UserType(int value) {
            this.value = value;
        }

        /**
         * Inverse of getValue; any value outside 0 to 4 falls back to NONE.
         */
        public static UserType fromInteger(int value) {
            switch (value) {
                case 0:
                    return STUDENT;
                case 1:
                    return TEACHER;
                case 2:
                    return PARENT;
                case 3:
                    return TEACHER_PARENT;
                case 4:
                    return NONE;
                default:
                    return NONE;
            }
        }

        public int getValue() {
            return value;
        }

        public String getString() {
            return "parent";
        }
    }

    /**
     * Unlike most profile fields, phoneCode is held only in memory and never written to
     * preferences.
     */
    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    /**
     * Uses only a dateOfBirth already set on this object, because it reads the field rather than
     * calling getDateOfBirth. It parses a year-month-day string and re-renders it as day,
     * abbreviated month name and year. An empty value or unparseable text yields an empty string.
     */
    public String getDisplayDate() {


        if(TextUtils.isEmpty(this.dateOfBirth)){
            return "";
        }
        Date date;
        SimpleDateFormat dateFormatYMD = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            date = dateFormatYMD.parse(this.dateOfBirth);
            CharSequence format = DateFormat.format("dd-MMM-yyyy", date);
            return format.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  "";
    }
}
