/*
 * Holds one academic calendar event, builds it from a JSON object, and formats its start and end
 * dates for display. The Parceler BEAN annotation and the getter and setter pairs let the Parcel
 * wrappers rebuild the event field by field.
 */
package com.talrirex.uis.academicCalendar.modal;

import android.support.annotation.NonNull;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class AcademicCalenderEvent {
  private long eventId;
  private String description;
  private Date fromDate;
  private Date toDate;
  private String eventColor;

  private String title;
  private Date selectedDate;

  /**
   * Needed by the Parcel readers, which create an empty event and then fill it through the
   * setters.
   */
  public AcademicCalenderEvent() {

  }

  public AcademicCalenderEvent(@NonNull JSONObject calendarEventObject) {
    // optLong gives 0 when "event_id" is missing, and optString gives an empty string.
    this.setEventId(calendarEventObject.optLong("event_id"));
    this.setTitle(calendarEventObject.optString("title"));
    this.setDescription(calendarEventObject.optString("description"));
    // An "event" key overrides the "title" value set above.
    if (calendarEventObject.has("event")){
      this.setTitle(calendarEventObject.optString("event"));
    }

    // Both dates use the "yyyy-MM-dd" pattern and parse to midnight in the default time zone; a
    // missing key or unparsable text is logged and leaves that date null.
    SimpleDateFormat fromDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    try {
      this.fromDate = fromDateFormat.parse(calendarEventObject.getString("from_date"));
    } catch (JSONException | ParseException e) {
      e.printStackTrace();
    }
    try {
      this.toDate = fromDateFormat.parse(calendarEventObject.getString("to_date"));
    } catch (JSONException | ParseException e) {
      e.printStackTrace();
    }

    this.setEventColor(calendarEventObject.optString("bg_color"));
  }

  public long getEventId() {
    return eventId;
  }

  public void setEventId(long eventId) {
    this.eventId = eventId;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Date getToDate() {
    return toDate;
  }

  public void setToDate(Date toDate) {
    this.toDate = toDate;
  }

  public Date getFromDate() {
    return fromDate;
  }

  public void setFromDate(Date fromDate) {
    this.fromDate = fromDate;
  }

  /**
   * The month getters give the short month name and the day getters give a two-digit day of the
   * month; all four format fromDate or toDate.
   */
  public String getMonth() {
    return DateFormat.format("MMM", fromDate).toString();
  }

  public String getEndMonth() {
    return DateFormat.format("MMM", toDate).toString();
  }

  public String getDay() {
    return DateFormat.format("dd", fromDate).toString();
  }

  public String getEndDay() {
    return DateFormat.format("dd", toDate).toString();
  }

  public String getEventColor() {
    return eventColor;
  }

  public void setEventColor(String eventColor) {
    this.eventColor = eventColor;
  }

  /**
   * Gives "dd MMM yyyy" for the start date alone when toDate is null, otherwise start and end
   * joined by "  -  ".
   */
  public String getListDisplayDate() {
    try {
      if (toDate == null) {
        return DateFormat.format("dd MMM yyyy", fromDate).toString();
      }
      return DateFormat.format("dd MMM yyyy", fromDate).toString() + "  -  " +
          DateFormat.format("dd MMM yyyy", toDate).toString();
    } catch (Exception e) {
      return null;
    }
  }

  public Date getSelectedDate() {
    return selectedDate;
  }

  public void setSelectedDate(Date selectedDate) {
    this.selectedDate = selectedDate;
  }
}
