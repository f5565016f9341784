/*
 * Wraps a Country for passing through an Android Parcel: a -1/1 presence marker, then the
 * country's fields, read back in the same order. writeToParcel and the Parcel constructor reached
 * through CREATOR are the two ends, and each delegates to a private helper.
 */
package com.talrirex.uis.modals;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Country$$Parcelable implements Parcelable, ParcelWrapper<com.talrirex.uis.modals.Country> {

private com.talrirex.uis.modals.Country country$$0;

public static final Creator$$21 CREATOR = new Creator$$21();

public static final class Creator$$21 implements Parcelable.Creator<com.talrirex.uis.modals.Country$$Parcelable> {
@Override
public com.talrirex.uis.modals.Country$$Parcelable createFromParcel(Parcel parcel$$2) {
return new com.talrirex.uis.modals.Country$$Parcelable(parcel$$2);
}

@Override
public com.talrirex.uis.modals.Country$$Parcelable[] newArray(int size) {
return new com.talrirex.uis.modals.Country$$Parcelable[size];
}
}

public Country$$Parcelable(Parcel parcel$$3) {
// A marker of -1 yields a null country; otherwise the writer has emitted 1.
this.country$$0 = parcel$$3.readInt() == -1 ? null : readcom_cmm_uis_modals_Country(parcel$$3);
}

public Country$$Parcelable(com.talrirex.uis.modals.Country country$$2) {
this.country$$0 = country$$2;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {;
if (this.country$$0 == null) {; parcel$$0.writeInt(-1);
} else {; parcel$$0.writeInt(1);
writecom_cmm_uis_modals_Country(this.country$$0, parcel$$0, flags);
} }


private com.talrirex.uis.modals.Country readcom_cmm_uis_modals_Country(Parcel parcel$$1) {;
com.talrirex.uis.modals.Country country$$1;country$$1 = new com.talrirex.uis.modals.Country();
country$$1.setCountryIso(parcel$$1.readString());
// This id is a plain int with no null marker, so the read consumes exactly one int.
country$$1.setId(parcel$$1.readInt());
country$$1.setCountryName(parcel$$1.readString());
country$$1.setDialPrefix(parcel$$1.readString());
// The boolean travels as an int: 1 reads as true, and any other value, including the 0 the writer
// uses, reads as false.
boolean selected$$1;selected$$1 = parcel$$1.readInt() == 1;
country$$1.setSelected(selected$$1);
return country$$1;
}

private void writecom_cmm_uis_modals_Country(com.talrirex.uis.modals.Country country$$2, Parcel parcel$$4, int flags) {;
// Order must match the read helper: ISO code, id, name, dial prefix, selected flag.
parcel$$4.writeString(country$$2.getCountryIso());
parcel$$4.writeInt(country$$2.getId());
parcel$$4.writeString(country$$2.getCountryName());
parcel$$4.writeString(country$$2.getDialPrefix());
parcel$$4.writeInt(country$$2.isSelected() ? 1 : 0);
}

@Override
public com.talrirex.uis.modals.Country getParcel() {;
return this.country$$0;
}

@Override
public int describeContents() {
return 0;
}

}
