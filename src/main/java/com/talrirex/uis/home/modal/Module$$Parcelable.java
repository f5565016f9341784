/*
 * Lets a Module travel in a Parcel, as openModule sends it under its key. The only field carried
 * is the type, written by name after a null marker and read back in the same order through
 * CREATOR. getParcel returns the Module held or rebuilt.
 */
package com.talrirex.uis.home.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

// Matching Parcelable implementation for Module
public class Module$$Parcelable
        implements Parcelable, ParcelWrapper<Module> {

    public static final Creator$$65 CREATOR = new Creator$$65();
    private Module module;

    /**
     * A leading -1 marks a null module. Any other value is followed by the fields.
     */
    public Module$$Parcelable(Parcel parcel) {
        // A null Module, written as -1, comes back as null.
        this.module = parcel.readInt() == -1 ? null : readModule(parcel);
    }

    public Module$$Parcelable(Module module) {
        this.module = module;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (module == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeModule(module, parcel, flags);
        }
    }

    private Module readModule(Parcel parcel) {
        Module module = new Module();
        String type = parcel.readString();
        // A null name restores a null type, not NONE. A name that matches no constant makes
        // valueOf throw IllegalArgumentException, so renaming a constant breaks the reading of
        // parcels written under the old name.
        module.setType(type == null ? null : Module.ModuleType.valueOf(type));
        return module;
    }

    /**
     * The read order must match.
     */
    private void writeModule(Module module, Parcel parcel, int flags) {
        // The name travels, not the numeric value or the ordinal, so reordering the enum does not
        // change the type that is read back.
        parcel.writeString(module.getType() == null ? null : module.getType().name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Module getParcel() {
        return module;
    }

    public static final class Creator$$65 implements Parcelable.Creator<Module$$Parcelable> {
        @Override
        public Module$$Parcelable createFromParcel(Parcel parcel) {
            return new Module$$Parcelable(parcel);
        }

        @Override
        public Module$$Parcelable[] newArray(int size) {
            return new Module$$Parcelable[size];
        }
    }
}
