/*
 * Writes a State into an Android Parcel and reads it back as a 1 or -1 marker, then the int id,
 * then the name string. CREATOR rebuilds the wrapper from a parcel, and getParcel returns the
 * State it holds.
 */
package com.talrirex.uis.modals;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

// Matching Parcelable implementation for State
public class State$$Parcelable
        implements Parcelable, ParcelWrapper<State> {

    /**
     * Android looks up this public static CREATOR to rebuild the wrapper when the parcel is read.
     */
    public static final Creator$$60 CREATOR = new Creator$$60();
    private State state;

    /**
     * A leading -1 marks a null state. Any other value is followed by the fields.
     */
    public State$$Parcelable(Parcel parcel) {
        this.state = parcel.readInt() == -1 ? null : readState(parcel);
    }

    public State$$Parcelable(State state) {
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (state == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeState(state, parcel, flags);
        }
    }

    /**
     * Reads the id before the name, the order writeState used. Swapping the two would read the
     * name's bytes as the id.
     */
    private State readState(Parcel parcel) {
        State state = new State();
        state.setId(parcel.readInt());
        state.setName(parcel.readString());
        return state;
    }

    /**
     * The read order must match.
     */
    private void writeState(State state, Parcel parcel, int flags) {
        parcel.writeInt(state.getId());
        parcel.writeString(state.getName());
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public State getParcel() {
        // Null when the parcel's marker was -1.
        return state;
    }

    public static final class Creator$$60 implements Parcelable.Creator<State$$Parcelable> {
        @Override
        public State$$Parcelable createFromParcel(Parcel parcel) {
            return new State$$Parcelable(parcel);
        }

        @Override
        public State$$Parcelable[] newArray(int size) {
            return new State$$Parcelable[size];
        }
    }
}
