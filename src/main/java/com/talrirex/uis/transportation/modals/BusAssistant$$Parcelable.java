/*
 * Wraps one BusAssistant so it can cross an Android Parcel. writeToParcel writes a presence marker
 * and then the name, mobile and id, and the Parcel constructor reads them back in that order. The
 * fields are set and read by name through InjectionUtil rather than through accessors. CREATOR is
 * what Android uses to rebuild the wrapper.
 */
package com.talrirex.uis.transportation.modals;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

/**
 * Standalone wrapper for a single BusAssistant, in the layout of the BusAssistant section of
 * BusService$$Parcelable: name, mobile, id.
 */
public class BusAssistant$$Parcelable
    implements Parcelable, ParcelWrapper<BusAssistant>
{

    private BusAssistant busAssistant;
    /**
     * Android finds this public static field by name when it unparcels a BusAssistant$$Parcelable.
     */
    public final static Creator$$67 CREATOR = new Creator$$67();

    public BusAssistant$$Parcelable(Parcel in) {
        // A -1 marker means a null BusAssistant was wrapped and nothing else follows.
        this.busAssistant = (in.readInt() == (-1) ? null : readBusAssistant(in));
    }

    public BusAssistant$$Parcelable(BusAssistant busAssistant) {
        super();
        this.busAssistant = busAssistant;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes -1 for a null assistant and 1 otherwise, which the Parcel constructor checks;
        // after -1 nothing else is written.
        if (busAssistant == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBusAssistant(busAssistant, parcel, flags);
        }
    }

    /**
     * Must read name, mobile and id in the same order writeBusAssistant writes them, or every
     * later value lands in the wrong field.
     */
    private BusAssistant readBusAssistant(Parcel parcel) {
        BusAssistant busAssistant = new BusAssistant();
        InjectionUtil.setField(BusAssistant.class, busAssistant, "name", parcel.readString());
        InjectionUtil.setField(BusAssistant.class, busAssistant, "mobile", parcel.readString());
        InjectionUtil.setField(BusAssistant.class, busAssistant, "id", parcel.readLong());
        return busAssistant;
    }

    private void writeBusAssistant(BusAssistant busAssistant, Parcel parcel, int flags) {
        parcel.writeString(InjectionUtil.getField(String.class, BusAssistant.class, busAssistant, "name"));
        parcel.writeString(InjectionUtil.getField(String.class, BusAssistant.class, busAssistant, "mobile"));
        // The id is written as a long so that readLong on the other side stays aligned.
        parcel.writeLong(InjectionUtil.getField(long.class, BusAssistant.class, busAssistant, "id"));
    }

    @Override
    public BusAssistant getParcel() {
        // Null when a null assistant was wrapped or read.
        return busAssistant;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public final static class Creator$$67
        implements Parcelable.Creator<BusAssistant$$Parcelable>
    {

        @Override
        public BusAssistant$$Parcelable createFromParcel(Parcel parcel) {
            return new BusAssistant$$Parcelable(parcel);
        }

        @Override
        public BusAssistant$$Parcelable[] newArray(int size) {
            return new BusAssistant$$Parcelable[size] ;
        }

    }

}
