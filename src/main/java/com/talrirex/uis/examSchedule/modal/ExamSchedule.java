/*
 * Holds one exam schedule and can build itself from a server JSON object: id, title, description,
 * date range, school, spotlight assets and per-subject exam details. The JSON constructor reads
 * each key in its own try block, so a missing or malformed key leaves that field at its default
 * without stopping the rest. With BEAN serialization, the parceling code goes through the getters
 * and setters, so the filtering in setDescription and setClassName also runs when a schedule is
 * read back. The display helpers format fromDate and toDate with Android's DateFormat.
 */
package com.talrirex.uis.examSchedule.modal;

import android.text.format.DateFormat;

import com.talrirex.uis.circular.SpotLightImages;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.school.modal.School;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class ExamSchedule {

    public static final String PARCEL_KEY = "EXAMSCHEDULE_PARCEL_KEY";
    /**
     * The JSON constructor sets school only through an id lookup; student is filled only through
     * setStudent.
     */
    School school;
    Student student;
    /**
     * id : 4
     * title : First Term Exam
     * description :
     * from_date : 2019-03-04
     * to_date : 2019-03-30
     * school : {"id":12}
     */

    private Long id;
    private String name;
    /**
     * Starts null and keeps its current value whenever setDescription is given null or the text
     * "null".
     */
    private String description = null;
    /**
     * Both lists start empty rather than null so the JSON constructor can append to them. Setters
     * and parcel reading can still replace them with null.
     */
    private ArrayList<SpotLightImages> articleAssets = new ArrayList<>();
    private Date fromDate;
    private Date toDate;
    private String className;
    private ArrayList<ExamDetails> examDetailsList = new ArrayList<>();

    public ExamSchedule() {
    }

    /**
     * Ignores its argument and leaves every field at its initial value.
     */
    public ExamSchedule(JSONArray jsonArray) {

    }

    public ExamSchedule(JSONObject data) {

        // "id":4,
        try {
            // getLong throws when "id" is absent, which leaves id null. The empty catches below
            // follow the same pattern for each key.
            setId(data.getLong("id"));
        } catch (JSONException e) {
        }

        // "title":"First Term Exam",
        try {
            this.setName(data.getString("title"));
        } catch (JSONException e) {
        }

        // "school":{"id":12},
        try {
            JSONObject schoolObj = data.getJSONObject("school");
            // Only the school id is read here; the School instance itself comes from
            // School.getById.
            setSchool(School.getById(schoolObj.getInt("id")));
        } catch (JSONException e) {
        }

        // "description":"",
        try {
            setDescription(data.getString("description"));
        } catch (JSONException e) {
        }

        // "from_date":"2019-03-04","to_date":"2019-03-30"
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
        // Dates arrive as yyyy-MM-dd, for example "2019-03-04", and are parsed in the default time
        // zone to that day's midnight.
        try {
            setFromDate(dt.parse(data.getString("from_date")));
        } catch (JSONException e) {
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            //2019-01-30
            setToDate(dt.parse(data.getString("to_date")));
        } catch (JSONException e) {
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // When fromDate is missing or unparseable, toDate is set to null as well. The schedule
        // therefore never keeps an end date without a start.
        if (getFromDate() == null) {
            setToDate(getFromDate());
        }


        /*
        * "spotlight": [
                {
                    "id": 1,
                    "attachment_file_id": "954",
                    "attachment_file_url": "...",
                    "type": "IMAGE"
                }
            ],
        * */

        try {
            // Entries are appended one by one, so a failure partway through the array keeps the
            // entries already added.
            JSONArray articleJsonArr = data.getJSONArray("spotlight");
            int listSize = articleJsonArr.length();
            for (int index = 0; index < listSize; index++) {
                JSONObject arrayJSONObj = articleJsonArr.getJSONObject(index);
                SpotLightImages articleAsset = new SpotLightImages(arrayJSONObj);
                getArticleAssets().add(articleAsset);
            }
        } catch (JSONException | NullPointerException e) {
        }


        try {
            // A missing exam_details key is logged and leaves examDetailsList empty.
            JSONArray examDetailsArray = data.getJSONArray("exam_details");
            for (int i = 0; i < examDetailsArray.length(); i++) {
                JSONObject record = examDetailsArray.getJSONObject(i);
                ExamDetails examDetails = new ExamDetails(record);
                examDetailsList.add(examDetails);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<ExamDetails> getExamDetailsList() {
        return examDetailsList;
    }

    public void setExamDetailsList(ArrayList<ExamDetails> examDetailsList) {
        this.examDetailsList = examDetailsList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public School getSchool() {
        return school;
    }

    public void setSchool(School school) {
        this.school = school;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;

    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        // org.json returns the text "null" for a JSON null, so that text is ignored just like a
        // real null.
        if (description == null || description.equals("null")) return;
        this.description = description;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public ArrayList<SpotLightImages> getArticleAssets() {
        return articleAssets;
    }

    public void setArticleAssets(ArrayList<SpotLightImages> articleAssets) {
        this.articleAssets = articleAssets;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        // Same rule as setDescription: null or "null" leaves className unchanged.
        if (className == null || className.equals("null")) return;
        this.className = className;
    }

    /**
     * Formats fromDate like "04-Mar-2019"; any exception yields null.
     */
    public String getListDisplayDate() {
        try {
            return DateFormat.format("dd-MMM-yyyy", fromDate).toString();
        } catch (Exception e) {
            return null;
        }
    }

    public String getDetailDisplayDate() {
        try {
            // With no toDate only the start is shown. Otherwise the range reads like "04 Mar 2019
            // -  30 Mar 2019", with two spaces on each side of the dash.
            if (toDate == null) {
                return DateFormat.format("dd-MMM-yyyy", fromDate).toString();
            }
            return DateFormat.format("dd MMM yyyy", fromDate).toString() + "  -  " + DateFormat.format("dd MMM yyyy", toDate).toString();
        } catch (Exception e) {
            return null;
        }
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public String getMonthFromdate() {
        // Gives the full month name of fromDate in the default locale, for example "March" for
        // 2019-03-04.
        return (String) DateFormat.format("MMMM", fromDate);
    }
}
