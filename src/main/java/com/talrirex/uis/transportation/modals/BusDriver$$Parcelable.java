/*
 * Wraps one BusDriver so it can cross an Android Parcel. writeToParcel writes a presence marker
 * and then the name, mobile, photo and id, and the Parcel constructor reads them back in that
 * order. The fields are set and read by name through InjectionUtil rather than through accessors.
 * CREATOR is what Android uses to rebuild the wrapper.
 */
package com.talrirex.uis.transportation.modals;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

/**
 * Standalone wrapper for a single BusDriver, in the layout of the BusDriver section of
 * BusService$$Parcelable: name, mobile, photo, id.
 */
public class BusDriver$$Parcelable
    implements Parcelable, ParcelWrapper<BusDriver>
{

    private BusDriver busDriver;
    /**
     * Android finds this public static field by name when it unparcels a BusDriver$$Parcelable.
     */
    public final static Creator$$66 CREATOR = new Creator$$66();

    public BusDriver$$Parcelable(Parcel in) {
        // A -1 marker means a null BusDriver was wrapped and nothing else follows.
        this.busDriver = (in.readInt() == (-1) ? null : readBusDriver(in));
    }

    public BusDriver$$Parcelable(BusDriver busDriver) {
        super();
        this.busDriver = busDriver;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes -1 for a null driver and 1 otherwise, which the Parcel constructor checks; after
        // -1 nothing else is written.
        if (busDriver == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBusDriver(busDriver, parcel, flags);
        }
    }

    /**
     * Must read name, mobile, photo and id in the same order writeBusDriver writes them, or every
     * later value lands in the wrong field.
     */
    private BusDriver readBusDriver(Parcel parcel) {
        BusDriver busDriver = new BusDriver();
        InjectionUtil.setField(BusDriver.class, busDriver, "name", parcel.readString());
        InjectionUtil.setField(BusDriver.class, busDriver, "mobile", parcel.readString());
        InjectionUtil.setField(BusDriver.class, busDriver, "photo", parcel.readString());
        InjectionUtil.setField(BusDriver.class, busDriver, "id", parcel.readLong());
        return busDriver;
    }

    private void writeBusDriver(BusDriver busDriver, Parcel parcel, int flags) {
        parcel.writeString(InjectionUtil.getField(String.class, BusDriver.class, busDriver, "name"));
        parcel.writeString(InjectionUtil.getField(String.class, BusDriver.class, busDriver, "mobile"));
        parcel.writeString(InjectionUtil.getField(String.class, BusDriver.class, busDriver, "photo"));
        // The id is written as a long so that readLong on the other side stays aligned.
        parcel.writeLong(InjectionUtil.getField(long.class, BusDriver.class, busDriver, "id"));
    }

    @Override
    public BusDriver getParcel() {
        // Null when a null driver was wrapped or read.
        return busDriver;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public final static class Creator$$66
        implements Parcelable.Creator<BusDriver$$Parcelable>
    {

        @Override
        public BusDriver$$Parcelable createFromParcel(Parcel parcel) {
            return new BusDriver$$Parcelable(parcel);
        }

        @Override
        public BusDriver$$Parcelable[] newArray(int size) {
            return new BusDriver$$Parcelable[size] ;
        }

    }

}
