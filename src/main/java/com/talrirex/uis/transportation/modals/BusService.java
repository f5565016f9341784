package com.talrirex.uis.transportation.modals;

import org.parceler.Parcel;

/**
 * A bus service of a school (e.g. the morning pickup): its bus, driver, route and times.
 */
@Parcel
public class BusService {

    public enum ServiceType {
        PICKUP, DROP
    }

    public enum ServiceStatus {
        NOT_STARTED, RUNNING, COMPLETED
    }

    ServiceType serviceType;
    Bus bus;
    BusDriver driver;
    long shoolId;
    ServiceStatus serviceStatus;
    long academicYearId;
    String name;
    BusRoute busRoute;
    String startTime;
    long id;
    String endTime;

    public BusService() {
    }

    public long getId() {
        return id;
    }
}
