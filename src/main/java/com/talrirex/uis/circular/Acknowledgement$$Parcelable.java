/*
 * Wraps an Acknowledgement so it can travel in a Parcel, reading and writing its private fields by
 * reflection through InjectionUtil. Writing emits, in order: a presence flag, the option count (or
 * -1 for a null list), then for each option a flag followed by its id, title and selected int, and
 * finally the type's enum name. Reading consumes exactly that sequence, so the two sides must
 * change together. getParcel returns the wrapped object, and CREATOR rebuilds wrappers from
 * parcels.
 */
package com.talrirex.uis.circular;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public  class Acknowledgement$$Parcelable implements Parcelable, ParcelWrapper<Acknowledgement>  {

    /**
     * Android finds this static field by the name CREATOR when it recreates the wrapper from a
     * parcel.
     */
    public final static Creator$$6 CREATOR = new Creator$$6();
    private Acknowledgement acknowledgement$$0;

    public Acknowledgement$$Parcelable(Parcel in) {
        // A leading -1 marks a null Acknowledgement, matching what writeToParcel writes.
        acknowledgement$$0 = (in.readInt() == -1)?null:readcom_cmm_uis_circular_Acknowledgement(in);
    }

    public Acknowledgement$$Parcelable(Acknowledgement acknowledgement$$2) {
        acknowledgement$$0 = acknowledgement$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (acknowledgement$$0 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_cmm_uis_circular_Acknowledgement(acknowledgement$$0, parcel, flags);
        }
    }

    private Acknowledgement readcom_cmm_uis_circular_Acknowledgement(Parcel parcel) {
        Acknowledgement acknowledgement$$1 = new Acknowledgement();
        int size = parcel.readInt();
        ArrayList<CustomOptions> customOptions;
        // A negative size means the list was null when written, while zero gives an empty list.
        if (size < 0) {
            customOptions = null;
        } else {
            customOptions = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Each element carries its own -1 or 1 flag, so null entries inside the list
                // survive the round trip.
                customOptions.add((parcel.readInt() == -1)?null:readcom_cmm_uis_circular_CustomOptions(parcel));
            }
        }
        InjectionUtil.setField(Acknowledgement.class, acknowledgement$$1, "customOptions", customOptions);
        String type = parcel.readString();
        // The type travels as its enum name; a name missing from Acknowledgement.Type makes
        // valueOf throw IllegalArgumentException.
        InjectionUtil.setField(Acknowledgement.class, acknowledgement$$1, "type", (type == null)?null:Acknowledgement.Type.valueOf(type));
        return acknowledgement$$1;
    }

    private CustomOptions readcom_cmm_uis_circular_CustomOptions(Parcel parcel) {
        CustomOptions options = new CustomOptions();
        InjectionUtil.setField(CustomOptions.class, options, "id", parcel.readInt());
        InjectionUtil.setField(CustomOptions.class, options, "title", parcel.readString());
        // The boolean travels as an int: 1 reads back as true and any other value as false.
        InjectionUtil.setField(CustomOptions.class, options, "selected", parcel.readInt() == 1);
        return options;
    }

    private void writecom_cmm_uis_circular_Acknowledgement(Acknowledgement acknowledgement$$3, Parcel parcel, int flags) {
        if (InjectionUtil.getField(ArrayList.class, Acknowledgement.class, acknowledgement$$3, "customOptions") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(ArrayList.class, Acknowledgement.class, acknowledgement$$3, "customOptions") .size());
            for (Object item$$1 : InjectionUtil.getField(ArrayList.class, Acknowledgement.class, acknowledgement$$3, "customOptions")) {
                if (item$$1 == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writecom_cmm_uis_circular_CustomOptions((CustomOptions)item$$1, parcel, flags);
                }
            }
        }
        Acknowledgement.Type type;
        // A null type is written as a null string, which the read side turns back into null.
        if ((type = InjectionUtil.getField(Acknowledgement.Type.class, Acknowledgement.class, acknowledgement$$3, "type")) == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(type.name());
        }
    }

    private void writecom_cmm_uis_circular_CustomOptions(CustomOptions options, Parcel parcel, int flags) {
        parcel.writeInt(InjectionUtil.getField(int.class, CustomOptions.class, options, "id"));
        parcel.writeString(InjectionUtil.getField(String.class, CustomOptions.class, options, "title"));
        parcel.writeInt(InjectionUtil.getField(boolean.class, CustomOptions.class, options, "selected") ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Acknowledgement getParcel() {
        return acknowledgement$$0;
    }

    public static final class Creator$$6
        implements Parcelable.Creator<Acknowledgement$$Parcelable>
    {


        @Override
        public Acknowledgement$$Parcelable createFromParcel(Parcel parcel) {
            return new Acknowledgement$$Parcelable(parcel);
        }

        @Override
        public Acknowledgement$$Parcelable[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new Acknowledgement$$Parcelable[size] ;
        }

    }

}
