/*
 * Lets a CustomOptions choice travel through an Android Parcel. After a presence marker the stream
 * holds the id, the title and the selected flag as an int. The reader restores them by field name
 * through InjectionUtil, since the model offers only getters.
 */
package com.talrirex.uis.circular;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

// Matching Parcelable implementation for CustomOptions
public class CustomOptions$$Parcelable
        implements Parcelable, ParcelWrapper<CustomOptions> {

    /**
     * Android finds this static field by the name CREATOR when it recreates the wrapper.
     */
    public static final Creator$$64 CREATOR = new Creator$$64();
    private CustomOptions options;

    /**
     * A leading -1 marks a null options. Any other value is followed by the fields.
     */
    public CustomOptions$$Parcelable(Parcel parcel) {
        this.options = parcel.readInt() == -1 ? null : readCustomOptions(parcel);
    }

    public CustomOptions$$Parcelable(CustomOptions options) {
        this.options = options;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (options == null) {
            // A null options writes only the marker; nothing follows it.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCustomOptions(options, parcel, flags);
        }
    }

    private CustomOptions readCustomOptions(Parcel parcel) {
        CustomOptions options = new CustomOptions();
        InjectionUtil.setField(CustomOptions.class, options, "id", parcel.readInt());
        // A null title survives, since Parcel's writeString and readString carry null through.
        InjectionUtil.setField(CustomOptions.class, options, "title", parcel.readString());
        // Only 1 reads as selected; any other int gives false.
        InjectionUtil.setField(CustomOptions.class, options, "selected", parcel.readInt() == 1);
        return options;
    }

    /**
     * The read order must match.
     */
    private void writeCustomOptions(CustomOptions options, Parcel parcel, int flags) {
        parcel.writeInt(options.getId());
        parcel.writeString(options.getTitle());
        // Written as 1 or 0 to match the reader's comparison with 1.
        parcel.writeInt(options.isSelected() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CustomOptions getParcel() {
        return options;
    }

    public static final class Creator$$64 implements Parcelable.Creator<CustomOptions$$Parcelable> {
        @Override
        public CustomOptions$$Parcelable createFromParcel(Parcel parcel) {
            return new CustomOptions$$Parcelable(parcel);
        }

        @Override
        public CustomOptions$$Parcelable[] newArray(int size) {
            return new CustomOptions$$Parcelable[size];
        }
    }
}
