package com.talrirex.uis.modals;

import org.parceler.Parcel;

/**
 * A state of the user's address, kept in the user preferences by its id and name.
 */
@Parcel(Parcel.Serialization.BEAN)
public class State {
    private int id;
    private String name;

    public State() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
