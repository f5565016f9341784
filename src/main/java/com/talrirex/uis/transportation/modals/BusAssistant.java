package com.talrirex.uis.transportation.modals;

import org.parceler.Parcel;

/**
 * The assistant travelling on a bus.
 */
@Parcel
public class BusAssistant {
    String name;
    String mobile;
    long id;

    public BusAssistant() {
    }
}
