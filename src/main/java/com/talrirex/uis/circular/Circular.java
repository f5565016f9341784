/*
 * Models a circular notice that is built either from a server JSON object or empty for the Parcel
 * wrapper. It holds dates, texts, a read flag, students, an acknowledgement and image assets, and
 * it formats dates for list and detail display. The JSON constructor reads each key in its own try
 * block, so a missing or unreadable key leaves only that field at its default. Several setters
 * ignore the text "null" and keep the previous value. The month section id and title are derived
 * from createdDate, which is treated as seconds since the epoch.
 */
package com.talrirex.uis.circular;

import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.talrirex.uis.modals.Student;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * FIELD serialization has the parcel code read and write these fields by name instead of through
 * the accessors.
 */
@Parcel(Parcel.Serialization.FIELD)
public class Circular {

    public final static String PARCEL_KEY = "Circular_PARCEL_KEY";
    public final static String KEY_CREATED_BY = "created_by";
    public final static String KEY_NAME = "name";
    /**
     * Public and starts empty; the JSON constructor never fills it, and the parcel code assigns it
     * directly.
     */
    public ArrayList<Student> students = new ArrayList<>();
    private Date fromDate;
    private Date toDate;
    private Long createdDate;
    private Acknowledgement acknowledgement;
    private boolean viewStatus = false;
    private Student student;

    private String createdBy;

    private Long id;

    private String name;

    private String description = null;

    private String className;

    private String subjectName;

    /**
     * Starts empty so the JSON constructor can append images without a null check.
     */
    private ArrayList<SpotLightImages> articleAssets = new ArrayList<>();


    public Circular() {
    }

    /**
     * Any absent or unreadable key is skipped without error, so a partial object still yields a
     * Circular with the remaining fields filled in.
     */
    public Circular(JSONObject jsonObject) {
        try {
            this.setId(jsonObject.getLong("id"));
        } catch (JSONException ignored) {
        }
        try {
            this.setName(jsonObject.getString("title"));
        } catch (JSONException ignored) {
        }
        try {
            this.setClassName(jsonObject.getString("class_name"));
        } catch (JSONException ignored) {
        }
        try {
            this.setDescription(jsonObject.getString("description"));
        } catch (JSONException ignored) {
        }
        try {
            // Only the exact value "read" marks the circular as read; any other string clears the
            // flag, and a missing key keeps the default false.
            if ((jsonObject.getString("view_status")).equals("read")) {
                this.setViewStatus(true);
            } else {
                this.setViewStatus(false);
            }
        } catch (JSONException ignored) {
        }
        try {
            this.setSubjectName(jsonObject.getString("subject_name"));
        } catch (JSONException ignored) {
        }
        // Dates are day-only and are parsed in the device's default time zone. A value that fails
        // to parse is logged and leaves the field null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            this.fromDate = sdf.parse(jsonObject.getString("from_date"));
        } catch (JSONException ignored) {
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            this.toDate = sdf.parse(jsonObject.getString("to_date"));
        } catch (JSONException ignored) {
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            // The raw number is stored unchanged; getListSectionId and getSectionTitle multiply it
            // by a second's length in milliseconds.
            this.setCreatedDate(jsonObject.getLong("created_date"));
        } catch (NullPointerException | JSONException ignored) {
        }
        // Without a start date there is no date range
        if (fromDate == null) {
            this.toDate = this.fromDate;
        }


        try {
            JSONArray jsonArticleAssetsArray = jsonObject.getJSONArray("spotlight");
            for (int i = 0, size = jsonArticleAssetsArray.length(); i < size; i++) {
                JSONObject spotlightImageObj = jsonArticleAssetsArray.getJSONObject(i);
                SpotLightImages spotImages = new SpotLightImages(spotlightImageObj);
                // Only IMAGE assets are kept and other types are dropped. A failure partway
                // through the array keeps the images already added.
                if (spotImages.getType() == SpotLightImages.ArticleAssetTypes.IMAGE) {
                    this.articleAssets.add(spotImages);
                }
            }
        } catch (JSONException | NullPointerException ignored) {
        }

        try {
            JSONObject jsonObjectAck = jsonObject.getJSONObject("acknowledgement");
            this.setAcknowledgement(new Acknowledgement(jsonObjectAck));
        } catch (JSONException ignored) {

        }
        // optJSONObject gives null when created_by is missing or not an object, and the JSONObject
        // setter then leaves createdBy unset.
        this.setCreatedBy(jsonObject.optJSONObject(KEY_CREATED_BY));
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    /**
     * Ignores the text "null", which is what getString returns for a JSON null, so description
     * keeps its previous value, null by default.
     */
    public void setDescription(String description) {
        if (description.equals("null")) {
            return;
        }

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

    /**
     * Null or the text "null" leaves className unchanged.
     */
    public void setClassName(String className) {
        if (className == null || className.equals("null")) {
            return;
        }

        this.className = className;
    }

    /**
     * Returns null instead of throwing when formatting fails.
     */
    public String getListDisplayDate() {
        try {
            return DateFormat.format("dd-MMM-yyyy", fromDate).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shows a single date as dd-MMM-yyyy when there is no end date. Otherwise it shows both dates
     * as dd MMM yyyy joined by two spaces, a dash and two spaces, and any formatting failure gives
     * null.
     */
    public String getDetailDisplayDate() {
        try {
            if (toDate == null) {
                return DateFormat.format("dd-MMM-yyyy", fromDate).toString();
            } else {
                return DateFormat.format("dd MMM yyyy", fromDate).toString() + "  -  " + DateFormat.format("dd MMM yyyy", toDate).toString();
            }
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

    public Acknowledgement getAcknowledgement() {
        return acknowledgement;
    }

    public void setAcknowledgement(Acknowledgement acknowledgement) {
        this.acknowledgement = acknowledgement;
    }

    public boolean getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(boolean viewStatus) {
        this.viewStatus = viewStatus;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Same rule as setClassName: null or the text "null" is ignored.
     */
    public void setSubjectName(String subjectName) {
        if (subjectName == null || subjectName.equals("null")) {
            return;
        }

        this.subjectName = subjectName;
    }

    public Long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Groups items by month. The id is a two-digit year followed by a month without padding. Year
     * 07 month 3 gives "073", which parses to 73; year 07 month 11 gives 711. A missing created
     * date or a format failure gives 0.
     */
    public long getListSectionId() {
        final Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        try {
            // createdDate is scaled from seconds to milliseconds, so 1,000 becomes 1,000,000. A
            // null createdDate fails when unboxed and falls through to the catch.
            calendar.setTimeInMillis(createdDate * DateUtils.SECOND_IN_MILLIS);
            return Long.valueOf(DateFormat.format("yyM", calendar).toString());
        } catch (Exception ignore) {
            return 0;
        }
    }

    /**
     * Full month name of createdDate, built the same way as getListSectionId; an empty string
     * stands in when that fails.
     */
    public String getSectionTitle() {
        final Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        try {
            calendar.setTimeInMillis(createdDate * DateUtils.SECOND_IN_MILLIS);
            return DateFormat.format("MMMM", calendar).toString();
        } catch (Exception ignore) {
            return "";
        }
    }

    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Keeps only the creator object's name entry; optString yields an empty string when that entry
     * is absent.
     */
    public void setCreatedBy(JSONObject createdByJson) {
        if (createdByJson == null) {
            return;
        }

        this.createdBy = createdByJson.optString(KEY_NAME);
    }

    /**
     * Stores the given name as is, including null.
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }
}
