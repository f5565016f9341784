/*
 * Holds one exam's id, subject id, subject name and date, built either from direct values or from
 * a JSON object, and formats the date for display. The Parcel annotation with FIELD serialization
 * has Parceler copy the fields directly, and the matching Parcelable wrapper relies on this along
 * with the no-argument constructor.
 */
package com.talrirex.uis.examSchedule.modal;

import android.support.annotation.NonNull;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel(Parcel.Serialization.FIELD)
public class ExamDetails {

	private static final String KEY_ID = "id";
	private static final String KEY_SUBJECT_ID = "subject_id";
	private static final String KEY_SUBJECT = "subject";
	private static final String KEY_DATE = "date";

	private long id;
	private long subjectId;
	private String subject;
	private Date date;

	public ExamDetails() {
	}

	public ExamDetails(long id, long subjectId, String subject, Date date) {
		this.id = id;
		this.subjectId = subjectId;
		this.subject = subject;
		this.date = date;
	}

	/**
	 * Missing id keys become 0 and a missing subject becomes an empty string. A missing or
	 * malformed date makes parse throw, which is logged and leaves date null.
	 */
	ExamDetails(@NonNull JSONObject jsonObject) {
		setId(jsonObject.optLong(KEY_ID));
		setSubjectId(jsonObject.optLong(KEY_SUBJECT_ID));
		setSubject(jsonObject.optString(KEY_SUBJECT));
		// Uses 12-hour time with English AM/PM text, whatever the device locale, so "09:30 PM" is
		// read as 21:30.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH);
		try {
			setDate(simpleDateFormat.parse(jsonObject.optString(KEY_DATE)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(long subjectId) {
		this.subjectId = subjectId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * Returns null instead of throwing if formatting fails, so callers must accept a null string.
	 */
	public String getExamDisplayDate() {
		try {
			return DateFormat.format("dd-MMM-yyyy",
					getDate()).toString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Uses the 12-hour clock with an AM/PM marker, matching the format the JSON constructor
	 * parses.
	 */
	public String getExamDisplayTime() {
		try {
			return DateFormat.format("hh:mm aa",
					getDate()).toString();
		} catch (Exception e) {
			return null;
		}
	}
}
