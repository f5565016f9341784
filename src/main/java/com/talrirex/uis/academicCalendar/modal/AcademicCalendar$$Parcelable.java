/*
 * Copies an AcademicCalendar, with its list of sections and each section's list of events, into
 * and out of an Android Parcel, and acts as the Parceler wrapper for it. writeToParcel walks the
 * object tree depth first. The Parcel constructor reads it back through private readers that
 * mirror each writer. A Parcel holds no field names, so each writer's field order must match its
 * reader exactly. Null objects and null lists are marked with -1 in place of their data, and
 * CREATOR rebuilds the wrapper from a Parcel.
 */
package com.talrirex.uis.academicCalendar.modal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.ParcelWrapper;

public class AcademicCalendar$$Parcelable implements Parcelable,
    ParcelWrapper<AcademicCalendar> {
  private AcademicCalendar academicCalendar;

  public static final Creator$$1 CREATOR = new Creator$$1();

  public AcademicCalendar$$Parcelable(Parcel in) {
    // A leading -1 means a null calendar was written; any other value is followed by the
    // calendar's fields.
    academicCalendar = in.readInt() == -1 ? null : readAcademicCalendar(in);
  }

  public AcademicCalendar$$Parcelable(AcademicCalendar academicCalendar) {
    this.academicCalendar = academicCalendar;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    if (this.academicCalendar == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeAcademicCalendar(this.academicCalendar, parcel, i);
    }
  }

  private AcademicCalendar readAcademicCalendar(Parcel in) {
    AcademicCalendar academicCalendar = new AcademicCalendar();
    academicCalendar.setSyllabusName(in.readString());
    // The count is -1 for a null section list, which leaves the list null rather than empty; a
    // count of 0 gives an empty list, and a count of 2 reads two flag-plus-section entries.
    int length = in.readInt();
    ArrayList<AcademicCalenderSection> section = null;
    if (length >= 0) {
      section = new ArrayList<>();
      for (int i = 0; i < length; i++) {
        // Each element carries its own flag, so null entries inside the list survive the round
        // trip as nulls.
        section.add(in.readInt() == -1 ? null : readAcademicCalenderSection(in));
      }
    }
    academicCalendar.setSection(section);
    academicCalendar.setAcademicYearName(in.readString());
    return academicCalendar;
  }

  private AcademicCalenderSection readAcademicCalenderSection(Parcel in) {
    AcademicCalenderSection academicCalenderSection = new AcademicCalenderSection();
    academicCalenderSection.setAcademicYear(in.readString());
    academicCalenderSection.setAcademicYearEndDate(in.readString());
    academicCalenderSection.setAcademicYearStartDate(in.readString());
    academicCalenderSection.setTitle(in.readString());
    int length = in.readInt();
    ArrayList<AcademicCalenderEvent> event = null;
    if (length >= 0) {
      event = new ArrayList<>();
      for (int i = 0; i < length; i++) {
        event.add(in.readInt() == -1 ? null :
            readAcademicCalenderEvent(in));
      }
    }
    // The events are written from getRows and restored through setRows, so both must refer to the
    // same list property.
    academicCalenderSection.setRows(event);
    return academicCalenderSection;
  }

  private AcademicCalenderEvent readAcademicCalenderEvent(Parcel in) {
    AcademicCalenderEvent academicCalenderEvent = new AcademicCalenderEvent();
    // Dates travel through Java serialization; the cast expects that slot to hold a Date or null.
    academicCalenderEvent.setFromDate((Date) in.readSerializable());
    academicCalenderEvent.setEventId(in.readLong());
    academicCalenderEvent.setEventColor(in.readString());
    academicCalenderEvent.setToDate((Date) in.readSerializable());
    academicCalenderEvent.setDescription(in.readString());
    academicCalenderEvent.setTitle(in.readString());
    academicCalenderEvent.setSelectedDate((Date) in.readSerializable());
    return academicCalenderEvent;
  }

  /**
   * Writes the syllabus name, then the section count or -1, then each flagged section, then the
   * academic year name, which is the order readAcademicCalendar reads back.
   */
  private void writeAcademicCalendar(AcademicCalendar parcelable, Parcel parcel, int flags) {
    parcel.writeString(parcelable.getSyllabusName());
    if (parcelable.getSection() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(parcelable.getSection().size());
      for (AcademicCalenderSection object : parcelable.getSection()) {
        if (object == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(1);
          writeAcademicCalenderSection(object, parcel, flags);
        }
      }
    }
    parcel.writeString(parcelable.getAcademicYearName());
  }

  /**
   * Writes four strings, then the row count or -1, then each flagged event, in the order
   * readAcademicCalenderSection expects.
   */
  private void writeAcademicCalenderSection(AcademicCalenderSection section, Parcel parcel,
                                            int flags) {
    parcel.writeString(section.getAcademicYear());
    parcel.writeString(section.getAcademicYearEndDate());
    parcel.writeString(section.getAcademicYearStartDate());
    parcel.writeString(section.getTitle());
    if (section.getRows() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(section.getRows().size());
      for (AcademicCalenderEvent event : section.getRows()) {
        if (event == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(1);
          writeAcademicCalenderEvent(event, parcel, flags);
        }
      }
    }

  }

  /**
   * Keeps the same seven-field order as readAcademicCalenderEvent; swapping two writes would shift
   * every later read.
   */
  private void writeAcademicCalenderEvent(AcademicCalenderEvent event, Parcel parcel, int flags) {
    parcel.writeSerializable(event.getFromDate());
    parcel.writeLong(event.getEventId());
    parcel.writeString(event.getEventColor());
    parcel.writeSerializable(event.getToDate());
    parcel.writeString(event.getDescription());
    parcel.writeString(event.getTitle());
    parcel.writeSerializable(event.getSelectedDate());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public AcademicCalendar getParcel() {
    return academicCalendar;
  }

  /**
   * Android looks up this type through the static CREATOR field when it rebuilds the wrapper from
   * a Parcel.
   */
  public static final class Creator$$1 implements Parcelable.Creator<AcademicCalendar$$Parcelable> {
    @Override
    public AcademicCalendar$$Parcelable createFromParcel(Parcel parcel) {
      return new AcademicCalendar$$Parcelable(parcel);
    }

    @Override
    public AcademicCalendar$$Parcelable[] newArray(int i) {
      return new AcademicCalendar$$Parcelable[i];
    }
  }
}
