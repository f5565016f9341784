package com.talrirex.uis.modals;

import org.parceler.Parcel;

/**
 * A teacher of a student, as the messages screens show it.
 */
@Parcel(Parcel.Serialization.BEAN)
public class Teacher {
    private Long id;
    private String name;

    public Teacher() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
