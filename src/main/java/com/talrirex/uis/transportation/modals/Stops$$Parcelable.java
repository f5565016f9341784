/*
 * Wraps a single Stops object so it can pass through Android's Parcelable mechanism under
 * Parceler's ParcelWrapper contract. writeToParcel writes a presence int (-1 for null) and then
 * the stop's seven fields, reached by name through InjectionUtil, and the Parcel constructor reads
 * the same sequence back in the same order. Booleans travel as 1 or 0, and each nullable
 * coordinate travels as a marker followed by a double.
 */
package com.talrirex.uis.transportation.modals;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class Stops$$Parcelable
    implements Parcelable, ParcelWrapper<Stops>
{

    /**
     * The wrapped stop. It may be null, and in that case only -1 is written.
     */
    private Stops stops;
    /**
     * Must be a public static field named CREATOR so Android can rebuild this wrapper from a
     * Parcel.
     */
    public final static Creator$$49 CREATOR = new Creator$$49();

    @SuppressWarnings({
        "UnusedDeclaration"
    })
    public Stops$$Parcelable(Parcel in) {
        // -1 yields null without reading further; any other value means the seven fields follow.
        this.stops = (in.readInt() == (-1) ? null : readStops(in));
    }

    public Stops$$Parcelable(Stops stops) {
        super();
        this.stops = stops;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (stops == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeStops(stops, parcel, flags);
        }
    }

    /**
     * Reads the fields in writeStops order: enableAlert, lattitude, clickable, name, id,
     * longitude, expectedArrivalTime.
     */
    private Stops readStops(Parcel parcel) {
        Stops stops = new Stops();
        Boolean enableAlert;
        enableAlert = (parcel.readInt() == 1);
        InjectionUtil.setField(Stops.class, stops, "enableAlert", enableAlert);
        Double lattitude;
        // A negative marker means null; otherwise a double follows, for example 1 then 77.59.
        lattitude = ((parcel.readInt()<0)?null:parcel.readDouble());
        InjectionUtil.setField(Stops.class, stops, "lattitude", lattitude);
        Boolean clickable;
        clickable = (parcel.readInt() == 1);
        InjectionUtil.setField(Stops.class, stops, "clickable", clickable);
        String name;
        name = parcel.readString();
        InjectionUtil.setField(Stops.class, stops, "name", name);
        Long id;
        id = parcel.readLong();
        InjectionUtil.setField(Stops.class, stops, "id", id);
        Double longitude;
        longitude = ((parcel.readInt()<0)?null:parcel.readDouble());
        InjectionUtil.setField(Stops.class, stops, "longitude", longitude);
        String expectedArrivalTime;
        expectedArrivalTime = parcel.readString();
        InjectionUtil.setField(Stops.class, stops, "expectedArrivalTime", expectedArrivalTime);
        return stops;
    }

    /**
     * Every write here must keep its position relative to readStops, or every later field is read
     * from the wrong slot.
     */
    private void writeStops(Stops stops, Parcel parcel, int flags) {
        parcel.writeInt(InjectionUtil.getField(boolean.class, Stops.class, stops, "enableAlert")?1 :0);
        Double lattitude2;
        lattitude2 = InjectionUtil.getField(Double.class, Stops.class, stops, "lattitude");
        if (lattitude2 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(InjectionUtil.getField(Double.class, Stops.class, stops, "lattitude"));
        }
        parcel.writeInt(InjectionUtil.getField(boolean.class, Stops.class, stops, "clickable")?1 :0);
        parcel.writeString(InjectionUtil.getField(String.class, Stops.class, stops, "name"));
        parcel.writeLong(InjectionUtil.getField(long.class, Stops.class, stops, "id"));
        Double longitude2;
        longitude2 = InjectionUtil.getField(Double.class, Stops.class, stops, "longitude");
        if (longitude2 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(InjectionUtil.getField(Double.class, Stops.class, stops, "longitude"));
        }
        parcel.writeString(InjectionUtil.getField(String.class, Stops.class, stops, "expectedArrivalTime"));
    }

    @Override
    public Stops getParcel() {
        // Returns the stop rebuilt from the Parcel, or null when the stream began with -1.
        return stops;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an empty array of
     * the requested size.
     */
    @SuppressWarnings({
        "UnusedDeclaration"
    })
    public final static class Creator$$49
        implements Parcelable.Creator<Stops$$Parcelable>
    {


        @Override
        public Stops$$Parcelable createFromParcel(Parcel parcel) {
            return new Stops$$Parcelable(parcel);
        }

        @Override
        public Stops$$Parcelable[] newArray(int size) {
            return new Stops$$Parcelable[size] ;
        }

    }

}
