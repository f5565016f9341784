/*
 * Wraps one SpotLightImages so it can travel in an Android Parcel, serving as the ParcelWrapper
 * that Parceler's wrap and unwrap use. Writing stores an int presence flag, then the id string,
 * the type's enum name and the URL string. The Parcel constructor reads the flag and the same
 * three fields back in that exact order, so the two private helpers must stay in step. CREATOR
 * rebuilds wrappers through that constructor, and getParcel hands back the held object.
 */
package com.talrirex.uis.circular;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SpotLightImages$$Parcelable implements Parcelable, ParcelWrapper<SpotLightImages> {

public static final SpotLightImages$$Parcelable.Creator$$9 CREATOR = new SpotLightImages$$Parcelable.Creator$$9();
private SpotLightImages spotLightImages$$0;

public SpotLightImages$$Parcelable(Parcel parcel$$0) {
    // A flag of -1 means the object was null and nothing else follows. Any other value means the
    // three fields follow.
    this.spotLightImages$$0 = parcel$$0.readInt() == -1?null:this.readcom_cmm_uis_circular_SpotLightImages(parcel$$0);
}

public SpotLightImages$$Parcelable(SpotLightImages spotLightImages$$2) {
    this.spotLightImages$$0 = spotLightImages$$2;
}

public void writeToParcel(Parcel parcel$$1, int flags) {
    if(this.spotLightImages$$0 == null) {
        parcel$$1.writeInt(-1);
    } else {
        parcel$$1.writeInt(1);
        // The object is written as id, then type, then URL.
        // readcom_cmm_uis_circular_SpotLightImages reads them back in that order, so reordering
        // one side alone shifts every later field.
        this.writecom_cmm_uis_circular_SpotLightImages(this.spotLightImages$$0, parcel$$1, flags);
    }

}

public int describeContents() {
    return 0;
}

private SpotLightImages readcom_cmm_uis_circular_SpotLightImages(Parcel parcel$$1) {
    SpotLightImages spotLightImages = new SpotLightImages();
    spotLightImages.setAttachmentFileId(parcel$$1.readString());
    String string = parcel$$1.readString();
    // The type travels as its enum name, so a null name restores null rather than the IMAGE
    // default. A name matching no constant makes valueOf throw IllegalArgumentException.
    spotLightImages.setType(string == null?null:(SpotLightImages.ArticleAssetTypes)Enum.valueOf(SpotLightImages.ArticleAssetTypes.class, string));
    spotLightImages.setAttachmentFileUrl(parcel$$1.readString());
    return spotLightImages;
}

private void writecom_cmm_uis_circular_SpotLightImages(SpotLightImages spotLightImages$$1, Parcel parcel$$1, int flags) {
    parcel$$1.writeString(spotLightImages$$1.getAttachmentFileId());
    SpotLightImages.ArticleAssetTypes type = spotLightImages$$1.getType();
    // Writing the name rather than the ordinal keeps stored values readable even if the constants
    // are reordered.
    parcel$$1.writeString(type == null?null:type.name());
    parcel$$1.writeString(spotLightImages$$1.getAttachmentFileUrl());
}

public SpotLightImages getParcel() {
    return this.spotLightImages$$0;
}

public static final class Creator$$9 implements android.os.Parcelable.Creator<SpotLightImages$$Parcelable> {

    public SpotLightImages$$Parcelable createFromParcel(Parcel parcel$$0) {
        return new SpotLightImages$$Parcelable(parcel$$0);
    }

    public SpotLightImages$$Parcelable[] newArray(int size) {
        return new SpotLightImages$$Parcelable[size];
    }
}
}
