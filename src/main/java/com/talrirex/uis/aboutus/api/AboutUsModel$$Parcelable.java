/*
 * Lets an AboutUsModel travel through an Android Parcel, for example inside an Intent or saved
 * state. writeToParcel writes a presence marker, then the seven text fields, then the two
 * coordinates. The Parcel constructor reads the marker and then the same values in the same order.
 * It sets them on a new model by field name through InjectionUtil, as the model has getters but no
 * setters.
 */
package com.talrirex.uis.aboutus.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

// Matching Parcelable implementation for AboutUsModel
public class AboutUsModel$$Parcelable
        implements Parcelable, ParcelWrapper<AboutUsModel> {

    /**
     * Android finds this static field by the name CREATOR when it unmarshals the wrapper;
     * createFromParcel just runs the Parcel constructor.
     */
    public static final Creator$$40 CREATOR = new Creator$$40();
    private AboutUsModel model;

    /**
     * A leading -1 marks a null model. Any other value is followed by the fields.
     */
    public AboutUsModel$$Parcelable(Parcel parcel) {
        this.model = parcel.readInt() == -1 ? null : readAboutUsModel(parcel);
    }

    public AboutUsModel$$Parcelable(AboutUsModel model) {
        this.model = model;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (model == null) {
            // For a null model only the marker is written, so the reader stops after it.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeAboutUsModel(model, parcel, flags);
        }
    }

    private AboutUsModel readAboutUsModel(Parcel parcel) {
        AboutUsModel model = new AboutUsModel();
        // Reads the strings in the order writeAboutUsModel writes them; reordering one side only
        // would shift every value into the wrong field.
        for (String field : new String[]{"school", "coverPhoto", "aboutUs", "phone", "mobile", "email", "website"}) {
            InjectionUtil.setField(AboutUsModel.class, model, field, parcel.readString());
        }
        // The doubles follow the strings; a coordinate missing from the JSON was stored as 0 and
        // comes back as 0.
        InjectionUtil.setField(AboutUsModel.class, model, "latitude", parcel.readDouble());
        InjectionUtil.setField(AboutUsModel.class, model, "longitude", parcel.readDouble());
        return model;
    }

    /**
     * The read order must match.
     */
    private void writeAboutUsModel(AboutUsModel model, Parcel parcel, int flags) {
        parcel.writeString(model.getSchool());
        parcel.writeString(model.getCoverPhoto());
        parcel.writeString(model.getAboutUs());
        parcel.writeString(model.getPhone());
        parcel.writeString(model.getMobile());
        parcel.writeString(model.getEmail());
        parcel.writeString(model.getWebsite());
        parcel.writeDouble(model.getLatitude());
        parcel.writeDouble(model.getLongitude());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public AboutUsModel getParcel() {
        return model;
    }

    public static final class Creator$$40 implements Parcelable.Creator<AboutUsModel$$Parcelable> {
        @Override
        public AboutUsModel$$Parcelable createFromParcel(Parcel parcel) {
            return new AboutUsModel$$Parcelable(parcel);
        }

        @Override
        public AboutUsModel$$Parcelable[] newArray(int size) {
            return new AboutUsModel$$Parcelable[size];
        }
    }
}
