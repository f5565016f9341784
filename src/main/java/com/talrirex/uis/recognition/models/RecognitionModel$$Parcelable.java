/*
 * Wraps a RecognitionModel for an Android Parcel. Writing goes through the model's getters, while
 * reading builds a new instance and sets its package fields through InjectionUtil. Both sides walk
 * the same order: the marker, four scalar fields, then the image count and each image. Each image
 * travels in its own RecognitionImageModel$$Parcelable, written with writeToParcel and read back
 * with its Parcel constructor, so that class owns the image layout.
 */
package com.talrirex.uis.recognition.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

// Matching Parcelable implementation for RecognitionModel
public class RecognitionModel$$Parcelable
        implements Parcelable, ParcelWrapper<RecognitionModel> {

    /**
     * Android finds this public static field to rebuild wrappers from a parcel.
     */
    public static final Creator$$39 CREATOR = new Creator$$39();
    private RecognitionModel model;

    /**
     * A leading -1 marks a null model. Any other value is followed by the fields.
     */
    public RecognitionModel$$Parcelable(Parcel parcel) {
        this.model = parcel.readInt() == -1 ? null : readRecognitionModel(parcel);
    }

    public RecognitionModel$$Parcelable(RecognitionModel model) {
        this.model = model;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (model == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeRecognitionModel(model, parcel, flags);
        }
    }

    /**
     * id, title, description, date, then the image count (-1 for none) and each image.
     */
    private RecognitionModel readRecognitionModel(Parcel parcel) {
        RecognitionModel model = new RecognitionModel();
        // The long id is read first because writeRecognitionModel writes it first.
        InjectionUtil.setField(RecognitionModel.class, model, "id", parcel.readLong());
        InjectionUtil.setField(RecognitionModel.class, model, "title", parcel.readString());
        InjectionUtil.setField(RecognitionModel.class, model, "description", parcel.readString());
        InjectionUtil.setField(RecognitionModel.class, model, "date", parcel.readString());
        // A count of 0 restores an empty list and -1 a null one; a count of 3 reads three image
        // wrappers back to back.
        int size = parcel.readInt();
        ArrayList<RecognitionImageModel> images = null;
        if (size >= 0) {
            images = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Each image is read in place by its own wrapper and then unwrapped.
                images.add(new RecognitionImageModel$$Parcelable(parcel).getParcel());
            }
        }
        InjectionUtil.setField(RecognitionModel.class, model, "imageList", images);
        return model;
    }

    /**
     * The read order must match.
     */
    private void writeRecognitionModel(RecognitionModel model, Parcel parcel, int flags) {
        parcel.writeLong(model.getId());
        parcel.writeString(model.getTitle());
        parcel.writeString(model.getDescription());
        parcel.writeString(model.getDate());
        // Null and empty lists are kept apart: null writes -1 and no images, while empty writes 0.
        if (model.getImageList() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(model.getImageList().size());
            for (RecognitionImageModel image : model.getImageList()) {
                // The same flags are passed down to each image wrapper.
                new RecognitionImageModel$$Parcelable(image).writeToParcel(parcel, flags);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RecognitionModel getParcel() {
        return model;
    }

    public static final class Creator$$39 implements Parcelable.Creator<RecognitionModel$$Parcelable> {
        @Override
        public RecognitionModel$$Parcelable createFromParcel(Parcel parcel) {
            return new RecognitionModel$$Parcelable(parcel);
        }

        @Override
        public RecognitionModel$$Parcelable[] newArray(int size) {
            return new RecognitionModel$$Parcelable[size];
        }
    }
}
