/*
 * Flattens a BusRoute, with its nested bus, driver, assistant, two stop lists and map waypoints,
 * into an Android Parcel and rebuilds it from one, so a route can be passed between Android
 * components. Each write method has a read counterpart that must consume the same values in the
 * same order, because a parcel has no field names and a mismatch shifts every later read. Fields
 * are got and set by name through Parceler's InjectionUtil rather than through accessors. Nullable
 * objects and lists are preceded by an int marker, with -1 meaning null, and lists also carry
 * their size. The static CREATOR rebuilds a wrapper through the Parcel constructor.
 */
package com.talrirex.uis.transportation.modals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

/**
 * Holds one BusRoute and exposes it through getParcel, so a route can go wherever Android accepts
 * a Parcelable.
 */
public class BusRoute$$Parcelable
    implements android.os.Parcelable, ParcelWrapper<BusRoute>
{

    /**
     * The route is stored as given; a null route is allowed and is written as a lone -1 marker.
     */
    public BusRoute$$Parcelable(BusRoute busroute)
    {
        busRoute = busroute;
    }

    /**
     * Writes -1 for a null route, or 1 followed by the route's fields; the flags in i are passed
     * down to the nested writers and, for the waypoints, on to writeParcelable.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        if(busRoute == null)
        {
            parcel.writeInt(-1);
            return;
        } else
        {
            parcel.writeInt(1);
            writeBusRoute(busRoute, parcel, i);
            return;
        }
    }

    /**
     * Reads in the order writeBusRoute wrote: childrenStops, bus, name, id, stops, waypoints. A
     * list count of -1 gives a null list, while a count of 0 gives an empty ArrayList, so null and
     * empty lists survive the round trip as distinct values.
     */
    private BusRoute readBusRoute(Parcel parcel)
    {
        BusRoute busroute = new BusRoute();
        int i = parcel.readInt();
        ArrayList arraylist;
        int j;
        ArrayList arraylist1;
        if(i < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList();
            // Example: a count of 2 followed by the markers 1 and -1 gives one Stops built by
            // readStops, then a null entry.
            for(j = 0; j < i; j++)
            {
                Stops stops;
                if(parcel.readInt() == -1)
                    stops = null;
                else
                    stops = readStops(parcel);
                arraylist.add(stops);
            }

        }
        InjectionUtil.setField(BusRoute.class, busroute, "childrenStops", arraylist);
        Bus bus1;
        int k;
        ArrayList arraylist2;
        // The marker is -1 when the route's bus was null and 1 when a bus's fields follow.
        if(parcel.readInt() == -1)
        {
            bus1 = null;
        } else
        {
            Bus bus = readBus(parcel);
            bus1 = bus;
        }
        InjectionUtil.setField(BusRoute.class, busroute, "bus", bus1);
        InjectionUtil.setField(BusRoute.class, busroute, "name", parcel.readString());
        // The id was written as a primitive long with no marker, so it is always read.
        InjectionUtil.setField(BusRoute.class, busroute, "id", Long.valueOf(parcel.readLong()));
        k = parcel.readInt();
        if(k < 0)
        {
            arraylist1 = null;
        } else
        {
            arraylist1 = new ArrayList();
            for(int l = 0; l < k; l++)
            {
                Stops stops1;
                if(parcel.readInt() == -1)
                    stops1 = null;
                else
                    stops1 = readStops(parcel);
                arraylist1.add(stops1);
            }

        }
        InjectionUtil.setField(BusRoute.class, busroute, "stops", arraylist1);
        // j and i are reused here as the waypoint count and loop index, since their earlier values
        // are no longer needed.
        j = parcel.readInt();
        if(j < 0)
        {
            arraylist2 = null;
        } else
        {
            arraylist2 = new ArrayList();
            for(i = 0; i < j; i++)
            {
                // The class loader of this class is passed so the Parcel can find LatLng's
                // creator.
                LatLng latlng = (LatLng)parcel.readParcelable(BusRoute$$Parcelable.class.getClassLoader());
                arraylist2.add(latlng);
            }

        }
        InjectionUtil.setField(BusRoute.class, busroute, "waypoints", arraylist2);
        return busroute;
    }

    /**
     * Mirrors writeStops. The two booleans were written as 1 or 0, so any value other than 1 reads
     * as false. Each coordinate has its own presence int, and a double follows only when that int
     * is not negative.
     */
    private Stops readStops(Parcel parcel)
    {
        Stops stops = new Stops();
        Boolean boolean1;
        Double double1;
        Boolean boolean2;
        Double double2;
        if(parcel.readInt() == 1)
            boolean1 = Boolean.valueOf(true);
        else
            boolean1 = Boolean.valueOf(false);
        InjectionUtil.setField(Stops.class, stops, "enableAlert", boolean1);
        // writeStops writes -1 and no double for a null lattitude, so the double is read only when
        // the marker is not negative.
        if(parcel.readInt() < 0)
            double1 = null;
        else
            double1 = Double.valueOf(parcel.readDouble());
        InjectionUtil.setField(Stops.class, stops, "lattitude", double1);
        if(parcel.readInt() == 1)
            boolean2 = Boolean.valueOf(true);
        else
            boolean2 = Boolean.valueOf(false);
        InjectionUtil.setField(Stops.class, stops, "clickable", boolean2);
        InjectionUtil.setField(Stops.class, stops, "name", parcel.readString());
        InjectionUtil.setField(Stops.class, stops, "id", Long.valueOf(parcel.readLong()));
        if(parcel.readInt() < 0)
            double2 = null;
        else
            double2 = Double.valueOf(parcel.readDouble());
        InjectionUtil.setField(Stops.class, stops, "longitude", double2);
        InjectionUtil.setField(Stops.class, stops, "expectedArrivalTime", parcel.readString());
        return stops;
    }

    /**
     * Mirrors writeBus: regNo, driver marker and driver, code, name, photo, id, then assistant
     * marker and assistant.
     */
    private Bus readBus(Parcel parcel)
    {
        Bus bus = new Bus();
        InjectionUtil.setField(Bus.class, bus, "regNo", parcel.readString());
        BusDriver busdriver;
        int i;
        BusAssistant busassistant1;
        if(parcel.readInt() == -1)
            busdriver = null;
        else
            busdriver = readBusDriver(parcel);
        InjectionUtil.setField(Bus.class, bus, "busDriver", busdriver);
        InjectionUtil.setField(Bus.class, bus, "code", parcel.readString());
        InjectionUtil.setField(Bus.class, bus, "name", parcel.readString());
        InjectionUtil.setField(Bus.class, bus, "photo", parcel.readString());
        InjectionUtil.setField(Bus.class, bus, "id", Long.valueOf(parcel.readLong()));
        i = parcel.readInt();
        if(i == -1)
        {
            busassistant1 = null;
        } else
        {
            BusAssistant busassistant = readBusAssistant(parcel);
            busassistant1 = busassistant;
        }
        InjectionUtil.setField(Bus.class, bus, "busAssistant", busassistant1);
        return bus;
    }

    /**
     * Mirrors writeBusDriver: name, mobile, photo, id.
     */
    private BusDriver readBusDriver(Parcel parcel)
    {
        BusDriver busdriver = new BusDriver();
        InjectionUtil.setField(BusDriver.class, busdriver, "name", parcel.readString());
        InjectionUtil.setField(BusDriver.class, busdriver, "mobile", parcel.readString());
        InjectionUtil.setField(BusDriver.class, busdriver, "photo", parcel.readString());
        InjectionUtil.setField(BusDriver.class, busdriver, "id", Long.valueOf(parcel.readLong()));
        return busdriver;
    }

    /**
     * Mirrors writeBusAssistant, which, unlike the driver, has no photo.
     */
    private BusAssistant readBusAssistant(Parcel parcel)
    {
        BusAssistant busassistant = new BusAssistant();
        InjectionUtil.setField(BusAssistant.class, busassistant, "name", parcel.readString());
        InjectionUtil.setField(BusAssistant.class, busassistant, "mobile", parcel.readString());
        InjectionUtil.setField(BusAssistant.class, busassistant, "id", Long.valueOf(parcel.readLong()));
        return busassistant;
    }

    /**
     * Writes the route's fields in the fixed order readBusRoute consumes. childrenStops and
     * waypoints are fetched as a List and stops as an ArrayList.
     */
    private void writeBusRoute(BusRoute busroute, Parcel parcel, int i)
    {
        if(InjectionUtil.getField(List.class, BusRoute.class, busroute, "childrenStops") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // The size goes first so the reader knows how many entries follow. Each entry then
            // gets its own marker, because list elements may be null.
            parcel.writeInt(InjectionUtil.getField(List.class, BusRoute.class, busroute, "childrenStops").size());
            Stops stops;
            for(Iterator iterator = InjectionUtil.getField(List.class, BusRoute.class, busroute, "childrenStops").iterator(); iterator.hasNext();)
            {
                stops = (Stops)iterator.next();
                if(stops == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeStops(stops, parcel, i);
                }
            }

        }
        if(InjectionUtil.getField(Bus.class, BusRoute.class, busroute, "bus") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeBus(InjectionUtil.getField(Bus.class, BusRoute.class, busroute, "bus"), parcel, i);
        }
        parcel.writeString(InjectionUtil.getField(String.class, BusRoute.class, busroute, "name"));
        // The id is fetched as a primitive long and written without a null marker.
        parcel.writeLong(InjectionUtil.getField(Long.TYPE, BusRoute.class, busroute, "id").longValue());
        if(InjectionUtil.getField(ArrayList.class, BusRoute.class, busroute, "stops") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(InjectionUtil.getField(ArrayList.class, BusRoute.class, busroute, "stops").size());
            Stops stops1;
            for(Iterator iterator1 = InjectionUtil.getField(ArrayList.class, BusRoute.class, busroute, "stops").iterator(); iterator1.hasNext();)
            {
                stops1 = (Stops)iterator1.next();
                if(stops1 == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeStops(stops1, parcel, i);
                }
            }

        }
        // Waypoints are written without per-entry markers, since writeParcelable records a null
        // entry on its own.
        if(InjectionUtil.getField(List.class, BusRoute.class, busroute, "waypoints") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(InjectionUtil.getField(List.class, BusRoute.class, busroute, "waypoints").size());
            for(Iterator iterator2 = InjectionUtil.getField(List.class, BusRoute.class, busroute, "waypoints").iterator(); iterator2.hasNext();)
            {
                LatLng latlng = (LatLng)iterator2.next();
                // Each LatLng is written as a Parcelable with the caller's flags and read back by
                // readParcelable.
                parcel.writeParcelable(latlng, i);
            }

        }
    }

    /**
     * enableAlert and clickable are fetched as primitive booleans and written as 1 or 0. lattitude
     * and longitude may be null, so each gets a -1 or 1 marker. For example, a null longitude
     * writes only -1, and the double is skipped.
     */
    private void writeStops(Stops stops, Parcel parcel, int i)
    {
        int j;
        if(InjectionUtil.getField(Boolean.TYPE, Stops.class, stops, "enableAlert").booleanValue())
            j = 1;
        else
            j = 0;
        parcel.writeInt(j);
        if(InjectionUtil.getField(Double.class, Stops.class, stops, "lattitude") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeDouble(InjectionUtil.getField(Double.class, Stops.class, stops, "lattitude").doubleValue());
        }
        byte byte0;
        if(InjectionUtil.getField(Boolean.TYPE, Stops.class, stops, "clickable").booleanValue())
            byte0 = 1;
        else
            byte0 = 0;
        parcel.writeInt(byte0);
        parcel.writeString(InjectionUtil.getField(String.class, Stops.class, stops, "name"));
        parcel.writeLong(InjectionUtil.getField(Long.TYPE, Stops.class, stops, "id").longValue());
        if(InjectionUtil.getField(Double.class, Stops.class, stops, "longitude") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeDouble(InjectionUtil.getField(Double.class, Stops.class, stops, "longitude").doubleValue());
        }
        parcel.writeString(InjectionUtil.getField(String.class, Stops.class, stops, "expectedArrivalTime"));
    }

    /**
     * The driver and the assistant are optional, so each is preceded by a marker that tells
     * readBus whether to call its reader.
     */
    private void writeBus(Bus bus, Parcel parcel, int i)
    {
        parcel.writeString(InjectionUtil.getField(String.class, Bus.class, bus, "regNo"));
        if(InjectionUtil.getField(BusDriver.class, Bus.class, bus, "busDriver") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeBusDriver(InjectionUtil.getField(BusDriver.class, Bus.class, bus, "busDriver"), parcel, i);
        }
        parcel.writeString(InjectionUtil.getField(String.class, Bus.class, bus, "code"));
        parcel.writeString(InjectionUtil.getField(String.class, Bus.class, bus, "name"));
        parcel.writeString(InjectionUtil.getField(String.class, Bus.class, bus, "photo"));
        parcel.writeLong(InjectionUtil.getField(Long.TYPE, Bus.class, bus, "id").longValue());
        if(InjectionUtil.getField(BusAssistant.class, Bus.class, bus, "busAssistant") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeBusAssistant(InjectionUtil.getField(BusAssistant.class, Bus.class, bus, "busAssistant"), parcel, i);
        }
    }

    /**
     * Writes name, mobile and photo as strings, then id as a long, in the order readBusDriver
     * reads them.
     */
    private void writeBusDriver(BusDriver busdriver, Parcel parcel, int i)
    {
        parcel.writeString(InjectionUtil.getField(String.class, BusDriver.class, busdriver, "name"));
        parcel.writeString(InjectionUtil.getField(String.class, BusDriver.class, busdriver, "mobile"));
        parcel.writeString(InjectionUtil.getField(String.class, BusDriver.class, busdriver, "photo"));
        parcel.writeLong(InjectionUtil.getField(Long.TYPE, BusDriver.class, busdriver, "id").longValue());
    }

    /**
     * Writes name and mobile as strings, then id as a long, in the order readBusAssistant reads
     * them.
     */
    private void writeBusAssistant(BusAssistant busassistant, Parcel parcel, int i)
    {
        parcel.writeString(InjectionUtil.getField(String.class, BusAssistant.class, busassistant, "name"));
        parcel.writeString(InjectionUtil.getField(String.class, BusAssistant.class, busassistant, "mobile"));
        parcel.writeLong(InjectionUtil.getField(Long.TYPE, BusAssistant.class, busassistant, "id").longValue());
    }

    /**
     * Returning 0 tells Android the flattened data carries no special objects such as file
     * descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Returns the wrapped route, which is null when a null route was wrapped or parcelled.
     */
    public BusRoute getParcel()
    {
        return busRoute;
    }

    /**
     * The wrapped route, set by whichever constructor built this wrapper.
     */
    private BusRoute busRoute;

	/**
	 * Reads the leading marker written by writeToParcel; a -1 gives a null route and nothing
	 * further is read.
	 */
	public BusRoute$$Parcelable(Parcel in) {
		busRoute = (in.readInt() == -1 ? null : readBusRoute(in));
	 }	

    /**
     * Android looks up the public static field named CREATOR to rebuild this wrapper when reading
     * it from a parcel.
     */
    public static final Creator$$47 CREATOR = new Creator$$47();

    public static final class Creator$$47 implements Parcelable.Creator<BusRoute$$Parcelable> {

            /**
             * Delegates to the Parcel constructor, which reads the null marker and then the route.
             */
            public BusRoute$$Parcelable createFromParcel(Parcel parcel)
            {
                return new BusRoute$$Parcelable(parcel);
            }

            /**
             * Allocates an array of the requested length for Android; its entries start out null.
             */
            public BusRoute$$Parcelable[] newArray(int i)
            {
                return new BusRoute$$Parcelable[i];
            }

		}

}
