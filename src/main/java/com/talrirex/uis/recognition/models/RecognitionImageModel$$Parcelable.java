/*
 * Wraps a RecognitionImageModel so Android can pass it through a Parcel. Writing puts a presence
 * flag first, then the model's three private fields. Reading, through CREATOR and the Parcel
 * constructor, checks the flag and either yields null or builds a fresh instance by reflection.
 * writeToParcel and the read method share one field layout, so they must keep the same field
 * order.
 */
package com.talrirex.uis.recognition.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class RecognitionImageModel$$Parcelable
        implements Parcelable, ParcelWrapper<com.talrirex.uis.recognition.models.RecognitionImageModel>
{

    /**
     * The wrapped model, which may be null; getParcel returns it unchanged.
     */
    private com.talrirex.uis.recognition.models.RecognitionImageModel recognitionImageModel$$0;

    public RecognitionImageModel$$Parcelable(Parcel parcel$$0)
    {
        com.talrirex.uis.recognition.models.RecognitionImageModel recognitionImageModel$$1;
        // -1 marks a null model; any other flag means the three fields follow.
        if (parcel$$0.readInt() == -1)
        {
            recognitionImageModel$$1 = null;
        } else
        {
            recognitionImageModel$$1 = readcom_cmm_uis_recognition_models_RecognitionImageModel(parcel$$0);
        }
        recognitionImageModel$$0 = recognitionImageModel$$1;
    }

    /**
     * Wraps an existing model for writing; nothing is written until writeToParcel runs.
     */
    public RecognitionImageModel$$Parcelable(com.talrirex.uis.recognition.models.RecognitionImageModel recognitionImageModel$$2)
    {
        recognitionImageModel$$0 = recognitionImageModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags)
    {
        if (recognitionImageModel$$0 == null)
        {
            parcel$$1.writeInt(-1);
        } else
        {
            parcel$$1.writeInt(1);
            writecom_cmm_uis_recognition_models_RecognitionImageModel(recognitionImageModel$$0, parcel$$1, flags);
        }
    }

    /**
     * Fields are read in the exact order they were written: caption, attachment, then id as a
     * long. Reordering either method would misalign every value that follows.
     */
    private com.talrirex.uis.recognition.models.RecognitionImageModel readcom_cmm_uis_recognition_models_RecognitionImageModel(Parcel parcel$$2)
    {
        Class<com.talrirex.uis.recognition.models.RecognitionImageModel> cls$$1 = com.talrirex.uis.recognition.models.RecognitionImageModel.class;
        // The private fields are set by name through InjectionUtil, so renaming a field in the
        // model breaks this read.
        com.talrirex.uis.recognition.models.RecognitionImageModel recognitionImageModel$$3 = new com.talrirex.uis.recognition.models.RecognitionImageModel();
        InjectionUtil.setField(cls$$1, recognitionImageModel$$3, "attachmentCaption", parcel$$2.readString());
        InjectionUtil.setField(com.talrirex.uis.recognition.models.RecognitionImageModel.class, recognitionImageModel$$3, "attachment", parcel$$2.readString());
        InjectionUtil.setField(com.talrirex.uis.recognition.models.RecognitionImageModel.class, recognitionImageModel$$3, "id", parcel$$2.readLong());
        return recognitionImageModel$$3;
    }

    private void writecom_cmm_uis_recognition_models_RecognitionImageModel(
            com.talrirex.uis.recognition.models.RecognitionImageModel recognitionImageModel$$4, Parcel parcel$$3, int flags$$0)
    {
        parcel$$3.writeString(InjectionUtil.getField(String.class, com.talrirex.uis.recognition.models.RecognitionImageModel.class, recognitionImageModel$$4, "attachmentCaption"));
        parcel$$3.writeString(InjectionUtil.getField(String.class, com.talrirex.uis.recognition.models.RecognitionImageModel.class, recognitionImageModel$$4, "attachment"));
        // Long.TYPE asks for the primitive long field, which matches the model's id declaration.
        parcel$$3.writeLong(InjectionUtil.getField(Long.TYPE, com.talrirex.uis.recognition.models.RecognitionImageModel.class, recognitionImageModel$$4, "id"));
    }

    @Override
    public com.talrirex.uis.recognition.models.RecognitionImageModel getParcel()
    {
        return recognitionImageModel$$0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and a long, with no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild the wrapper from a Parcel.
     */
    public static final Creator$$38 CREATOR = new Creator$$38();

    public static final class Creator$$38 implements Parcelable.Creator<RecognitionImageModel$$Parcelable> {
        @Override
        public RecognitionImageModel$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new RecognitionImageModel$$Parcelable(parcel$$4);
        }

        @Override
        public RecognitionImageModel$$Parcelable[] newArray(int size) {
            return new RecognitionImageModel$$Parcelable[size];
        }
    }
}
