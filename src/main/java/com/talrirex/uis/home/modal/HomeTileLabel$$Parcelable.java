/*
 * Lets a HomeTileLabel travel in a Parcel. writeToParcel puts a null marker and then eight fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order into a new label. getParcel hands back the label held, whether it was passed in or
 * rebuilt from a parcel.
 */
package com.talrirex.uis.home.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

// Matching Parcelable implementation for HomeTileLabel
public class HomeTileLabel$$Parcelable
        implements Parcelable, ParcelWrapper<HomeTileLabel> {

    /**
     * Android looks up this static CREATOR field by name when it rebuilds the wrapper from a
     * parcel.
     */
    public static final Creator$$66 CREATOR = new Creator$$66();
    private HomeTileLabel homeTileLabel;

    /**
     * A leading -1 marks a null label. Any other value is followed by the fields.
     */
    public HomeTileLabel$$Parcelable(Parcel parcel) {
        this.homeTileLabel = parcel.readInt() == -1 ? null : readHomeTileLabel(parcel);
    }

    public HomeTileLabel$$Parcelable(HomeTileLabel homeTileLabel) {
        this.homeTileLabel = homeTileLabel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (homeTileLabel == null) {
            parcel.writeInt(-1);
        } else {
            // Any value other than -1 would work as the marker, because the reader tests only for
            // -1; 1 is the value written.
            parcel.writeInt(1);
            writeHomeTileLabel(homeTileLabel, parcel, flags);
        }
    }

    private HomeTileLabel readHomeTileLabel(Parcel parcel) {
        // Fields are set directly rather than through setters; this works because HomeTileLabel's
        // fields are package-private and this class shares its package.
        HomeTileLabel label = new HomeTileLabel();
        label.text = parcel.readString();
        label.fontSize = parcel.readFloat();
        // show travels as an int, 1 for true and 0 for false; any other value reads back as false.
        label.show = parcel.readInt() == 1;
        label.height = parcel.readInt();
        label.bgColor = parcel.readInt();
        label.bgColorAlpha = parcel.readInt();
        label.textColor = parcel.readInt();
        label.textAlign = parcel.readInt();
        return label;
    }

    /**
     * The read order must match. The text travels as plain text.
     */
    private void writeHomeTileLabel(HomeTileLabel label, Parcel parcel, int flags) {
        // Eight values follow the marker: one string, one float and six ints, show among them.
        parcel.writeString(label.text == null ? null : label.text.toString());
        parcel.writeFloat(label.fontSize);
        parcel.writeInt(label.show ? 1 : 0);
        parcel.writeInt(label.height);
        parcel.writeInt(label.bgColor);
        parcel.writeInt(label.bgColorAlpha);
        parcel.writeInt(label.textColor);
        parcel.writeInt(label.textAlign);
    }

    @Override
    public int describeContents() {
        // 0 because the label carries no file descriptors.
        return 0;
    }

    @Override
    public HomeTileLabel getParcel() {
        return homeTileLabel;
    }

    public static final class Creator$$66 implements Parcelable.Creator<HomeTileLabel$$Parcelable> {
        @Override
        public HomeTileLabel$$Parcelable createFromParcel(Parcel parcel) {
            return new HomeTileLabel$$Parcelable(parcel);
        }

        @Override
        public HomeTileLabel$$Parcelable[] newArray(int size) {
            return new HomeTileLabel$$Parcelable[size];
        }
    }
}
