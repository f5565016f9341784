/*
 * Wraps an AcademicCalenderSection for an Android Parcel. The stream is a presence marker, the
 * four strings, and then a row count followed by one wrapped event per row. The reader rebuilds
 * the section through its setters in exactly that order. Each event is written and read by
 * AcademicCalenderEvent$$Parcelable, so the two sides stay aligned only while that wrapper's own
 * read and write match.
 */
package com.talrirex.uis.academicCalendar.modal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

/**
 * Carries a single section in the same field order as the nested section in
 * AcademicCalendar$$Parcelable; each row goes through AcademicCalenderEvent$$Parcelable.
 */
public class AcademicCalenderSection$$Parcelable implements Parcelable, ParcelWrapper<AcademicCalenderSection> {
  /**
   * Android finds this static field by the name CREATOR when it recreates the wrapper.
   */
  public static final Creator$$3 CREATOR = new Creator$$3();
  private AcademicCalenderSection academicCalenderSection;

  public AcademicCalenderSection$$Parcelable(Parcel in) {
    // -1 marks a null section; writeToParcel writes 1 before a present one.
    academicCalenderSection = in.readInt() == -1 ? null : readAcademicCalenderSection(in);
  }

  public AcademicCalenderSection$$Parcelable(AcademicCalenderSection academicCalenderSection) {
    this.academicCalenderSection = academicCalenderSection;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    if (this.academicCalenderSection == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeAcademicCalenderSection(this.academicCalenderSection, parcel, i);
    }
  }

  private AcademicCalenderSection readAcademicCalenderSection(Parcel in) {
    AcademicCalenderSection section = new AcademicCalenderSection();
    // End date comes before start date here and in the writer; both sides must keep the same
    // order.
    section.setAcademicYear(in.readString());
    section.setAcademicYearEndDate(in.readString());
    section.setAcademicYearStartDate(in.readString());
    section.setTitle(in.readString());
    // A length of -1 means the rows were null.
    int length = in.readInt();
    ArrayList<AcademicCalenderEvent> rows = null;
    // A count of 0 gives an empty list and -1 gives null, so a section's null-or-empty rows
    // survive the round trip.
    if (length >= 0) {
      rows = new ArrayList<>();
      for (int i = 0; i < length; i++) {
        rows.add(new AcademicCalenderEvent$$Parcelable(in).getParcel());
      }
    }
    // Replaces the section's default empty list, so null rows are restored as null.
    section.setRows(rows);
    return section;
  }

  private void writeAcademicCalenderSection(AcademicCalenderSection section, Parcel parcel, int flags) {
    parcel.writeString(section.getAcademicYear());
    parcel.writeString(section.getAcademicYearEndDate());
    parcel.writeString(section.getAcademicYearStartDate());
    parcel.writeString(section.getTitle());
    if (section.getRows() == null) {
      parcel.writeInt(-1);
    } else {
      // The count goes first so the reader knows how many wrapped events to consume.
      parcel.writeInt(section.getRows().size());
      for (AcademicCalenderEvent event : section.getRows()) {
        new AcademicCalenderEvent$$Parcelable(event).writeToParcel(parcel, flags);
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public AcademicCalenderSection getParcel() {
    return academicCalenderSection;
  }

  public static final class Creator$$3 implements Parcelable.Creator<AcademicCalenderSection$$Parcelable> {
    @Override
    public AcademicCalenderSection$$Parcelable createFromParcel(Parcel parcel) {
      return new AcademicCalenderSection$$Parcelable(parcel);
    }

    @Override
    public AcademicCalenderSection$$Parcelable[] newArray(int i) {
      return new AcademicCalenderSection$$Parcelable[i];
    }
  }
}
