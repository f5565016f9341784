/*
 * Writes one Bus into a Parcel and reads it back field by field, reaching the private fields
 * through InjectionUtil by name. The wrapper and the optional driver and assistant each carry an
 * int marker, -1 for null or 1 before their fields, while strings and longs are written bare.
 * writeBus and readBus, with their driver and assistant helpers, must keep exactly the same order
 * and types, because the Parcel holds no field names.
 */
package com.talrirex.uis.transportation.modals;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

/**
 * Standalone wrapper for a single Bus, in the layout of the Bus section of BusService$$Parcelable:
 * regNo, driver marker and driver, code, name, photo, id, assistant marker and assistant.
 */
public class Bus$$Parcelable
    implements Parcelable, ParcelWrapper<Bus>
{

    /**
     * The wrapped Bus; null is allowed and is written as the -1 marker alone.
     */
    private Bus bus;
    /**
     * Android recreates this wrapper from a Parcel through the public static CREATOR field.
     */
    public final static Creator$$68 CREATOR = new Creator$$68();

    public Bus$$Parcelable(Parcel in) {
        // A -1 marker means a null Bus was wrapped and nothing else follows.
        this.bus = (in.readInt() == (-1) ? null : readBus(in));
    }

    public Bus$$Parcelable(Bus bus) {
        super();
        this.bus = bus;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (bus == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBus(bus, parcel, flags);
        }
    }

    private Bus readBus(Parcel parcel) {
        Bus bus = new Bus();
        // The field name strings must match the names declared in Bus, BusDriver and BusAssistant,
        // since values are set and read by name.
        InjectionUtil.setField(Bus.class, bus, "regNo", parcel.readString());
        BusDriver busDriver = (parcel.readInt() == (-1) ? null : readBusDriver(parcel));
        InjectionUtil.setField(Bus.class, bus, "busDriver", busDriver);
        InjectionUtil.setField(Bus.class, bus, "code", parcel.readString());
        InjectionUtil.setField(Bus.class, bus, "name", parcel.readString());
        InjectionUtil.setField(Bus.class, bus, "photo", parcel.readString());
        // id is read as a bare long with no null marker, matching the writeLong in writeBus.
        InjectionUtil.setField(Bus.class, bus, "id", parcel.readLong());
        BusAssistant busAssistant = (parcel.readInt() == (-1) ? null : readBusAssistant(parcel));
        InjectionUtil.setField(Bus.class, bus, "busAssistant", busAssistant);
        return bus;
    }

    /**
     * Reads name, mobile, photo and id, the four values writeBusDriver puts; BusAssistant has no
     * photo, so its reader takes one string fewer.
     */
    private BusDriver readBusDriver(Parcel parcel) {
        BusDriver busDriver = new BusDriver();
        InjectionUtil.setField(BusDriver.class, busDriver, "name", parcel.readString());
        InjectionUtil.setField(BusDriver.class, busDriver, "mobile", parcel.readString());
        InjectionUtil.setField(BusDriver.class, busDriver, "photo", parcel.readString());
        InjectionUtil.setField(BusDriver.class, busDriver, "id", parcel.readLong());
        return busDriver;
    }

    private BusAssistant readBusAssistant(Parcel parcel) {
        BusAssistant busAssistant = new BusAssistant();
        InjectionUtil.setField(BusAssistant.class, busAssistant, "name", parcel.readString());
        InjectionUtil.setField(BusAssistant.class, busAssistant, "mobile", parcel.readString());
        InjectionUtil.setField(BusAssistant.class, busAssistant, "id", parcel.readLong());
        return busAssistant;
    }

    /**
     * Example: a Bus with a driver and no assistant is written as regNo, 1, the driver's name,
     * mobile, photo and id, then code, name, photo, id and a final -1, with nothing after it.
     */
    private void writeBus(Bus bus, Parcel parcel, int flags) {
        parcel.writeString(InjectionUtil.getField(String.class, Bus.class, bus, "regNo"));
        // The driver's marker sits between regNo and code, so readBus reads it at the same point.
        BusDriver busDriver = InjectionUtil.getField(BusDriver.class, Bus.class, bus, "busDriver");
        if (busDriver == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBusDriver(busDriver, parcel, flags);
        }
        parcel.writeString(InjectionUtil.getField(String.class, Bus.class, bus, "code"));
        parcel.writeString(InjectionUtil.getField(String.class, Bus.class, bus, "name"));
        parcel.writeString(InjectionUtil.getField(String.class, Bus.class, bus, "photo"));
        parcel.writeLong(InjectionUtil.getField(long.class, Bus.class, bus, "id"));
        BusAssistant busAssistant = InjectionUtil.getField(BusAssistant.class, Bus.class, bus, "busAssistant");
        if (busAssistant == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBusAssistant(busAssistant, parcel, flags);
        }
    }

    private void writeBusDriver(BusDriver busDriver, Parcel parcel, int flags) {
        parcel.writeString(InjectionUtil.getField(String.class, BusDriver.class, busDriver, "name"));
        parcel.writeString(InjectionUtil.getField(String.class, BusDriver.class, busDriver, "mobile"));
        parcel.writeString(InjectionUtil.getField(String.class, BusDriver.class, busDriver, "photo"));
        parcel.writeLong(InjectionUtil.getField(long.class, BusDriver.class, busDriver, "id"));
    }

    /**
     * Three values, name, mobile and id, with no photo; readBusAssistant must read the same three.
     */
    private void writeBusAssistant(BusAssistant busAssistant, Parcel parcel, int flags) {
        parcel.writeString(InjectionUtil.getField(String.class, BusAssistant.class, busAssistant, "name"));
        parcel.writeString(InjectionUtil.getField(String.class, BusAssistant.class, busAssistant, "mobile"));
        parcel.writeLong(InjectionUtil.getField(long.class, BusAssistant.class, busAssistant, "id"));
    }

    /**
     * Hands back the Bus held by this wrapper, null when a null Bus was wrapped or read.
     */
    @Override
    public Bus getParcel() {
        return bus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final static class Creator$$68
        implements Parcelable.Creator<Bus$$Parcelable>
    {

        @Override
        public Bus$$Parcelable createFromParcel(Parcel parcel) {
            return new Bus$$Parcelable(parcel);
        }

        @Override
        public Bus$$Parcelable[] newArray(int size) {
            return new Bus$$Parcelable[size] ;
        }

    }

}
