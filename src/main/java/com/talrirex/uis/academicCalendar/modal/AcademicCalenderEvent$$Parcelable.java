/*
 * Wraps a single AcademicCalenderEvent so it can be passed through an Android Parcel, and acts as
 * its Parceler wrapper. It uses the same null flag and the same seven-field layout that the
 * calendar wrapper uses for the events in its sections. The Parcel constructor reads the flag and
 * then the fields, and writeToParcel writes them in the same order. getParcel returns the wrapped
 * event, which may be null.
 */
package com.talrirex.uis.academicCalendar.modal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelWrapper;

public class AcademicCalenderEvent$$Parcelable implements Parcelable, ParcelWrapper<AcademicCalenderEvent> {
  /**
   * Android uses this static field to create instances and arrays of the wrapper when it
   * unmarshals.
   */
  public static final Creator$$2 CREATOR = new Creator$$2();
  private AcademicCalenderEvent academicCalenderEvent;

  public AcademicCalenderEvent$$Parcelable(Parcel in) {
    // A -1 flag restores a null event; the writer emits 1 before real data.
    academicCalenderEvent = in.readInt() == -1 ? null : readAcademicCalenderEvent(in);
  }

  public AcademicCalenderEvent$$Parcelable(AcademicCalenderEvent academicCalenderEvent) {
    this.academicCalenderEvent = academicCalenderEvent;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    if (this.academicCalenderEvent == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeAcademicCalenderEvent(this.academicCalenderEvent, parcel, i);
    }
  }

  private AcademicCalenderEvent readAcademicCalenderEvent(Parcel in) {
    AcademicCalenderEvent academicCalenderEvent = new AcademicCalenderEvent();
    // The dates come back through readSerializable and must be read at the same positions where
    // writeSerializable put them.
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
   * The order is fromDate, id, colour, toDate, description, title, selectedDate, and it must stay
   * identical to the reader's order.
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
  public AcademicCalenderEvent getParcel() {
    return academicCalenderEvent;
  }

  public static final class Creator$$2 implements Parcelable.Creator<AcademicCalenderEvent$$Parcelable> {
    @Override
    public AcademicCalenderEvent$$Parcelable createFromParcel(Parcel parcel) {
      return new AcademicCalenderEvent$$Parcelable(parcel);
    }

    @Override
    public AcademicCalenderEvent$$Parcelable[] newArray(int i) {
      return new AcademicCalenderEvent$$Parcelable[i];
    }
  }
}
