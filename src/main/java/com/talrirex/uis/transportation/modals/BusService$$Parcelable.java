/*
 * Converts a BusService object graph to a flat Parcel stream and back, so it can pass through
 * Android's Parcelable mechanism under Parceler's ParcelWrapper contract. writeToParcel writes a
 * presence int, and writeBusService then walks the service depth-first into its bus, driver,
 * route, stops and waypoints. The Parcel constructor mirrors that walk through the matching read
 * methods. Fields are reached by name through InjectionUtil, so each field-name string must match
 * the model class. Every nested object or list is preceded by an int marker where -1 means null,
 * and reads must consume values in exactly the order the writes produce them.
 */
package com.talrirex.uis.transportation.modals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

/**
 * Holds one BusService, which may be null, and returns it from getParcel after it has been read
 * back from a Parcel.
 */
public class BusService$$Parcelable
    implements Parcelable, ParcelWrapper<BusService>
{

    /**
     * The wrapped object. Null is allowed and is encoded as a single -1 with nothing after it.
     */
    private BusService busService;
    /**
     * Android finds this static field by the name CREATOR when it rebuilds an instance from a
     * Parcel, so it must stay public and static.
     */
    public final static Creator$$48 CREATOR = new Creator$$48();

    @SuppressWarnings({
        "UnusedDeclaration"
    })
    public BusService$$Parcelable(Parcel in) {
        // The leading int is the presence flag from writeToParcel. A value of -1 gives null and
        // reads nothing more; any other value means a full BusService follows.
        this.busService = (in.readInt() == (-1) ? null : readBusService(in));
    }

    /**
     * Used before writing: it wraps an existing object so writeToParcel can flatten it.
     */
    public BusService$$Parcelable(BusService busService) {
        super();
        this.busService = busService;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes -1 for null, or 1 followed by the fields. Readers only test for -1, so the 1
        // serves purely as a non-null tag.
        if (busService == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBusService(busService, parcel, flags);
        }
    }

    // Fields are read in exactly the order writeBusService writes them.
    private BusService readBusService(Parcel parcel) {
        // Starts from the no-argument constructor and fills each field through
        // InjectionUtil.setField, so fields are populated without setters.
        BusService busService = new BusService();
        BusService.ServiceType serviceType;
        String enumValue = parcel.readString();
        // Enums travel as their name(). A null string restores null, and a name that ServiceType
        // does not define makes Enum.valueOf throw IllegalArgumentException.
        serviceType = ((enumValue) == null ? null : Enum.valueOf(BusService.ServiceType.class, enumValue));
        InjectionUtil.setField(BusService.class, busService, "serviceType", serviceType);
        Bus bus1;
        // Each nested object carries its own presence int. For example, a service with no bus has
        // only -1 in this slot, and reading moves straight on to the driver marker.
        bus1 = (parcel.readInt() == (-1) ? null : readBus(parcel));
        InjectionUtil.setField(BusService.class, busService, "bus", bus1);
        BusDriver driver;
        driver = (parcel.readInt() == (-1) ? null : readBusDriver(parcel));
        InjectionUtil.setField(BusService.class, busService, "driver", driver);
        Long shoolId;
        // Read as a primitive long and then boxed, so this slot always yields a non-null Long.
        shoolId = parcel.readLong();
        InjectionUtil.setField(BusService.class, busService, "shoolId", shoolId);
        BusService.ServiceStatus serviceStatus;
        String enumValue_ = parcel.readString();
        serviceStatus = ((enumValue_) == null ? null : Enum.valueOf(BusService.ServiceStatus.class, enumValue_));
        InjectionUtil.setField(BusService.class, busService, "serviceStatus", serviceStatus);
        Long academicYearId;
        academicYearId = parcel.readLong();
        InjectionUtil.setField(BusService.class, busService, "academicYearId", academicYearId);
        String name;
        name = parcel.readString();
        InjectionUtil.setField(BusService.class, busService, "name", name);
        BusRoute busRoute;
        busRoute = (parcel.readInt() == (-1) ? null : readBusRoute(parcel));
        InjectionUtil.setField(BusService.class, busService, "busRoute", busRoute);
        String startTime;
        startTime = parcel.readString();
        InjectionUtil.setField(BusService.class, busService, "startTime", startTime);
        Long id;
        id = parcel.readLong();
        InjectionUtil.setField(BusService.class, busService, "id", id);
        String endTime;
        endTime = parcel.readString();
        InjectionUtil.setField(BusService.class, busService, "endTime", endTime);
        return busService;
    }

    /**
     * Mirrors writeBus: regNo, an optional driver, code, name, photo, id, then an optional
     * assistant. The stream holds no shared references, so a driver that appears both here and in
     * BusService.driver comes back as two separate objects.
     */
    private Bus readBus(Parcel parcel) {
        Bus bus = new Bus();
        String regNo;
        regNo = parcel.readString();
        InjectionUtil.setField(Bus.class, bus, "regNo", regNo);
        BusDriver busDriver;
        busDriver = (parcel.readInt() == (-1) ? null : readBusDriver(parcel));
        InjectionUtil.setField(Bus.class, bus, "busDriver", busDriver);
        String code;
        code = parcel.readString();
        InjectionUtil.setField(Bus.class, bus, "code", code);
        String name;
        name = parcel.readString();
        InjectionUtil.setField(Bus.class, bus, "name", name);
        String photo;
        photo = parcel.readString();
        InjectionUtil.setField(Bus.class, bus, "photo", photo);
        Long id;
        id = parcel.readLong();
        InjectionUtil.setField(Bus.class, bus, "id", id);
        BusAssistant busAssistant;
        busAssistant = (parcel.readInt() == (-1) ? null : readBusAssistant(parcel));
        InjectionUtil.setField(Bus.class, bus, "busAssistant", busAssistant);
        return bus;
    }

    /**
     * Reads four flat values (three strings, then a long) in the order writeBusDriver writes them.
     */
    private BusDriver readBusDriver(Parcel parcel) {
        BusDriver busDriver = new BusDriver();
        String name;
        name = parcel.readString();
        InjectionUtil.setField(BusDriver.class, busDriver, "name", name);
        String mobile;
        mobile = parcel.readString();
        InjectionUtil.setField(BusDriver.class, busDriver, "mobile", mobile);
        String photo;
        photo = parcel.readString();
        InjectionUtil.setField(BusDriver.class, busDriver, "photo", photo);
        Long id;
        id = parcel.readLong();
        InjectionUtil.setField(BusDriver.class, busDriver, "id", id);
        return busDriver;
    }

    /**
     * Reads three flat values (two strings, then a long) in the order writeBusAssistant writes
     * them.
     */
    private BusAssistant readBusAssistant(Parcel parcel) {
        BusAssistant busAssistant = new BusAssistant();
        String name;
        name = parcel.readString();
        InjectionUtil.setField(BusAssistant.class, busAssistant, "name", name);
        String mobile;
        mobile = parcel.readString();
        InjectionUtil.setField(BusAssistant.class, busAssistant, "mobile", mobile);
        Long id;
        id = parcel.readLong();
        InjectionUtil.setField(BusAssistant.class, busAssistant, "id", id);
        return busAssistant;
    }

    /**
     * Rebuilds three lists, each prefixed by a size int, where a negative size means the list was
     * null. For example, a childrenStops list of two stops whose second entry is null reads as 2,
     * then 1 plus the stop fields, then -1.
     */
    private BusRoute readBusRoute(Parcel parcel) {
        BusRoute busRoute = new BusRoute();
        List<Stops> childrenStops;
        int size_ = parcel.readInt();
        // The stored size sets the capacity. With a negative size the loop below never runs, so
        // the null list is never touched.
        childrenStops = ((size_ < 0)?null:new ArrayList<Stops>(size_));
        for (int i_ = 0; (i_ <size_); i_ ++) {
            Stops element_;
            element_ = (parcel.readInt() == (-1) ? null : readStops(parcel));
            childrenStops.add(element_);
        }
        InjectionUtil.setField(BusRoute.class, busRoute, "childrenStops", childrenStops);
        Bus bus;
        // The route's bus goes through the same readBus, so a route inside a service carries its
        // own full Bus copy, separate from BusService.bus.
        bus = (parcel.readInt() == (-1) ? null : readBus(parcel));
        InjectionUtil.setField(BusRoute.class, busRoute, "bus", bus);
        String name;
        name = parcel.readString();
        InjectionUtil.setField(BusRoute.class, busRoute, "name", name);
        Long id;
        id = parcel.readLong();
        InjectionUtil.setField(BusRoute.class, busRoute, "id", id);
        ArrayList<Stops> stops;
        int size;
        size = parcel.readInt();
        // Typed as ArrayList because this field is read and written through ArrayList.class,
        // unlike the two List fields.
        stops = ((size < 0)?null:new ArrayList<Stops>(size));
        for (int i = 0; (i <size); i ++) {
            Stops element;
            element = (parcel.readInt() == (-1) ? null : readStops(parcel));
            stops.add(element);
        }
        InjectionUtil.setField(BusRoute.class, busRoute, "stops", stops);
        List<LatLng> waypoints;
        int size__ = parcel.readInt();
        waypoints = ((size__ < 0)?null:new ArrayList<LatLng>(size__));
        for (int i__ = 0; (i__ <size__); i__ ++) {
            LatLng element__;
            // Waypoints have no per-element marker here. LatLng is itself Parcelable, so
            // Parcel.readParcelable rebuilds it, using this class's loader to resolve the LatLng
            // class.
            element__ = ((LatLng) parcel.readParcelable(BusService$$Parcelable.class.getClassLoader()));
            waypoints.add(element__);
        }
        InjectionUtil.setField(BusRoute.class, busRoute, "waypoints", waypoints);
        return busRoute;
    }

    /**
     * Same field order as writeStops below. The layout matches Stops$$Parcelable, although each
     * class reads only streams that it wrote itself.
     */
    private Stops readStops(Parcel parcel) {
        Stops stops = new Stops();
        Boolean enableAlert;
        // Booleans are stored as 1 or 0, and any value other than 1 reads as false.
        enableAlert = (parcel.readInt() == 1);
        InjectionUtil.setField(Stops.class, stops, "enableAlert", enableAlert);
        Double lattitude;
        // A nullable Double is written as a marker and then a value: -1 alone for null, or 1
        // followed by the double, for example 1 then 12.97.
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
     * Reads each field by name and appends it in the fixed order readBusService expects. Moving
     * one write without moving its matching read shifts every later value in the stream.
     */
    private void writeBusService(BusService busService, Parcel parcel, int flags) {
        BusService.ServiceType serviceType;
        serviceType = InjectionUtil.getField(BusService.ServiceType.class, BusService.class, busService, "serviceType");
        // Writes the enum's name, or a null string when the field is null, which readBusService
        // turns back into null.
        parcel.writeString(((serviceType) == null ? null : serviceType.name()));
        Bus bus2;
        bus2 = InjectionUtil.getField(Bus.class, BusService.class, busService, "bus");
        if (bus2 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBus(InjectionUtil.getField(Bus.class, BusService.class, busService, "bus"), parcel, flags);
        }
        BusDriver driver2;
        driver2 = InjectionUtil.getField(BusDriver.class, BusService.class, busService, "driver");
        if (driver2 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBusDriver(InjectionUtil.getField(BusDriver.class, BusService.class, busService, "driver"), parcel, flags);
        }
        parcel.writeLong(InjectionUtil.getField(long.class, BusService.class, busService, "shoolId"));
        BusService.ServiceStatus serviceStatus;
        serviceStatus = InjectionUtil.getField(BusService.ServiceStatus.class, BusService.class, busService, "serviceStatus");
        parcel.writeString(((serviceStatus) == null ? null : serviceStatus.name()));
        parcel.writeLong(InjectionUtil.getField(long.class, BusService.class, busService, "academicYearId"));
        parcel.writeString(InjectionUtil.getField(String.class, BusService.class, busService, "name"));
        BusRoute busRoute2;
        busRoute2 = InjectionUtil.getField(BusRoute.class, BusService.class, busService, "busRoute");
        if (busRoute2 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBusRoute(InjectionUtil.getField(BusRoute.class, BusService.class, busService, "busRoute"), parcel, flags);
        }
        parcel.writeString(InjectionUtil.getField(String.class, BusService.class, busService, "startTime"));
        parcel.writeLong(InjectionUtil.getField(long.class, BusService.class, busService, "id"));
        parcel.writeString(InjectionUtil.getField(String.class, BusService.class, busService, "endTime"));
    }

    /**
     * Writes a Bus and recurses into its driver and its assistant, each behind a -1/1 marker.
     */
    private void writeBus(Bus bus, Parcel parcel, int flags) {
        parcel.writeString(InjectionUtil.getField(String.class, Bus.class, bus, "regNo"));
        BusDriver busDriver2;
        busDriver2 = InjectionUtil.getField(BusDriver.class, Bus.class, bus, "busDriver");
        if (busDriver2 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBusDriver(InjectionUtil.getField(BusDriver.class, Bus.class, bus, "busDriver"), parcel, flags);
        }
        parcel.writeString(InjectionUtil.getField(String.class, Bus.class, bus, "code"));
        parcel.writeString(InjectionUtil.getField(String.class, Bus.class, bus, "name"));
        parcel.writeString(InjectionUtil.getField(String.class, Bus.class, bus, "photo"));
        parcel.writeLong(InjectionUtil.getField(long.class, Bus.class, bus, "id"));
        BusAssistant busAssistant2;
        busAssistant2 = InjectionUtil.getField(BusAssistant.class, Bus.class, bus, "busAssistant");
        if (busAssistant2 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBusAssistant(InjectionUtil.getField(BusAssistant.class, Bus.class, bus, "busAssistant"), parcel, flags);
        }
    }

    private void writeBusDriver(BusDriver busDriver, Parcel parcel, int flags) {
        parcel.writeString(InjectionUtil.getField(String.class, BusDriver.class, busDriver, "name"));
        parcel.writeString(InjectionUtil.getField(String.class, BusDriver.class, busDriver, "mobile"));
        parcel.writeString(InjectionUtil.getField(String.class, BusDriver.class, busDriver, "photo"));
        parcel.writeLong(InjectionUtil.getField(long.class, BusDriver.class, busDriver, "id"));
    }

    private void writeBusAssistant(BusAssistant busAssistant, Parcel parcel, int flags) {
        parcel.writeString(InjectionUtil.getField(String.class, BusAssistant.class, busAssistant, "name"));
        parcel.writeString(InjectionUtil.getField(String.class, BusAssistant.class, busAssistant, "mobile"));
        parcel.writeLong(InjectionUtil.getField(long.class, BusAssistant.class, busAssistant, "id"));
    }

    /**
     * Unchecked casts are needed because InjectionUtil returns raw List and ArrayList values for
     * the three list fields. Each list is written as its size (or -1 if null), then a marker and
     * body for each element; waypoints instead go element by element through writeParcelable.
     */
    @SuppressWarnings("unchecked")
    private void writeBusRoute(BusRoute busRoute, Parcel parcel, int flags) {
        List<Stops> childrenStops2;
        childrenStops2 = InjectionUtil.getField(List.class, BusRoute.class, busRoute, "childrenStops");
        if (childrenStops2 == null) {
            parcel.writeInt(-1);
        } else {
            // The size is written before the elements so readBusRoute can presize the list and
            // loop exactly that many times.
            parcel.writeInt(InjectionUtil.getField(List.class, BusRoute.class, busRoute, "childrenStops").size());
            for (Stops stops: ((List<Stops>) InjectionUtil.getField(List.class, BusRoute.class, busRoute, "childrenStops"))) {
                if (stops == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeStops(stops, parcel, flags);
                }
            }
        }
        Bus bus2;
        bus2 = InjectionUtil.getField(Bus.class, BusRoute.class, busRoute, "bus");
        if (bus2 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBus(InjectionUtil.getField(Bus.class, BusRoute.class, busRoute, "bus"), parcel, flags);
        }
        parcel.writeString(InjectionUtil.getField(String.class, BusRoute.class, busRoute, "name"));
        parcel.writeLong(InjectionUtil.getField(long.class, BusRoute.class, busRoute, "id"));
        ArrayList<Stops> stops2;
        stops2 = InjectionUtil.getField(ArrayList.class, BusRoute.class, busRoute, "stops");
        if (stops2 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(ArrayList.class, BusRoute.class, busRoute, "stops").size());
            for (Stops stops: ((ArrayList<Stops>) InjectionUtil.getField(ArrayList.class, BusRoute.class, busRoute, "stops"))) {
                if (stops == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeStops(stops, parcel, flags);
                }
            }
        }
        List<LatLng> waypoints2;
        waypoints2 = InjectionUtil.getField(List.class, BusRoute.class, busRoute, "waypoints");
        if (waypoints2 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(List.class, BusRoute.class, busRoute, "waypoints").size());
            for (LatLng latLng: ((List<LatLng>) InjectionUtil.getField(List.class, BusRoute.class, busRoute, "waypoints"))) {
                // writeParcelable records the LatLng class and its contents, which is what
                // readParcelable needs to rebuild the element on the other side.
                parcel.writeParcelable(latLng, flags);
            }
        }
    }

    private void writeStops(Stops stops, Parcel parcel, int flags) {
        // Booleans become 1 or 0 to pair with the ==1 test on read.
        parcel.writeInt(InjectionUtil.getField(boolean.class, Stops.class, stops, "enableAlert")?1 :0);
        Double lattitude2;
        lattitude2 = InjectionUtil.getField(Double.class, Stops.class, stops, "lattitude");
        // Null coordinates write only -1, and present ones write 1 and then the double, matching
        // the <0 check in readStops.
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

    /**
     * Returns the wrapped object. After reading from a Parcel this is the newly built BusService,
     * or null if the stream began with -1.
     */
    @Override
    public BusService getParcel() {
        return busService;
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Factory Android uses to rebuild wrappers. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls sized for typed-array reads.
     */
    @SuppressWarnings({
        "UnusedDeclaration"
    })
    public final static class Creator$$48
        implements Parcelable.Creator<BusService$$Parcelable>
    {


        @Override
        public BusService$$Parcelable createFromParcel(Parcel parcel) {
            return new BusService$$Parcelable(parcel);
        }

        @Override
        public BusService$$Parcelable[] newArray(int size) {
            return new BusService$$Parcelable[size] ;
        }

    }

}
