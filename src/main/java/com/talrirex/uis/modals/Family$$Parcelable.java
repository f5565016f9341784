/*
 * Wraps a Family for transfer through an Android Parcel. writeToParcel writes a -1/1 presence
 * marker, then the birthday, blood group, donate flag, name, id and relation. The Parcel
 * constructor reached through CREATOR reads the marker and, unless it is -1, rebuilds a Family
 * from those values in that order.
 */
package com.talrirex.uis.modals;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Family$$Parcelable implements Parcelable, ParcelWrapper<com.talrirex.uis.modals.Family> {

private com.talrirex.uis.modals.Family family$$0;

public static final Creator$$24 CREATOR = new Creator$$24();

public static final class Creator$$24 implements Parcelable.Creator<com.talrirex.uis.modals.Family$$Parcelable> {
@Override
public com.talrirex.uis.modals.Family$$Parcelable createFromParcel(Parcel parcel$$2) {
return new com.talrirex.uis.modals.Family$$Parcelable(parcel$$2);
}

@Override
public com.talrirex.uis.modals.Family$$Parcelable[] newArray(int size) {
return new com.talrirex.uis.modals.Family$$Parcelable[size];
}
}

public Family$$Parcelable(Parcel parcel$$3) {
this.family$$0 = parcel$$3.readInt() == -1 ? null : readcom_cmm_uis_modals_Family(parcel$$3);
}

public Family$$Parcelable(com.talrirex.uis.modals.Family family$$2) {
this.family$$0 = family$$2;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {;
if (this.family$$0 == null) {; parcel$$0.writeInt(-1);
} else {; parcel$$0.writeInt(1);
writecom_cmm_uis_modals_Family(this.family$$0, parcel$$0, flags);
} }


private com.talrirex.uis.modals.Family readcom_cmm_uis_modals_Family(Parcel parcel$$1) {;
com.talrirex.uis.modals.Family family$$1;family$$1 = new com.talrirex.uis.modals.Family();
// The birthday goes through Java serialization and is cast back to Date, so it needs no presence
// marker of its own.
family$$1.setBirthday((java.util.Date)parcel$$1.readSerializable());
family$$1.setBloodGroup(parcel$$1.readString());
// donateBlood is true only for the int 1; the writer emits 1 or 0.
boolean donateBlood$$1;donateBlood$$1 = parcel$$1.readInt() == 1;
family$$1.setDonateBlood(donateBlood$$1);
family$$1.setName(parcel$$1.readString());
// A negative marker means a null id; otherwise the next long is the id.
family$$1.setId(parcel$$1.readInt() < 0 ? null : parcel$$1.readLong());
family$$1.setRelation(parcel$$1.readString());
return family$$1;
}

private void writecom_cmm_uis_modals_Family(com.talrirex.uis.modals.Family family$$2, Parcel parcel$$4, int flags) {;
parcel$$4.writeSerializable(family$$2.getBirthday());
parcel$$4.writeString(family$$2.getBloodGroup());
parcel$$4.writeInt(family$$2.isDonateBlood() ? 1 : 0);
parcel$$4.writeString(family$$2.getName());
// A null id is written as a lone -1, otherwise as 1 followed by the long, which keeps the relation
// string where the reader expects it.
if (family$$2.getId() == null){; parcel$$4.writeInt(-1); }else {; parcel$$4.writeInt(1); parcel$$4.writeLong(family$$2.getId());
};  parcel$$4.writeString(family$$2.getRelation());
}

@Override
public com.talrirex.uis.modals.Family getParcel() {;
return this.family$$0;
}

@Override
public int describeContents() {
return 0;
}

}
