/*
 * Wraps a Division so it can cross an Android Parcel. writeToParcel emits a -1/1 presence marker
 * and then the id and title, and the Parcel constructor reached through CREATOR reverses this. The
 * StudentTeacher wrapper writes and reads Division with the same field layout.
 */
package com.talrirex.uis.modals;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Division$$Parcelable implements Parcelable, ParcelWrapper<com.talrirex.uis.modals.Division> {

private com.talrirex.uis.modals.Division division$$0;

public static final Creator$$23 CREATOR = new Creator$$23();

public static final class Creator$$23 implements Parcelable.Creator<com.talrirex.uis.modals.Division$$Parcelable> {
@Override
public com.talrirex.uis.modals.Division$$Parcelable createFromParcel(Parcel parcel$$2) {
return new com.talrirex.uis.modals.Division$$Parcelable(parcel$$2);
}

@Override
public com.talrirex.uis.modals.Division$$Parcelable[] newArray(int size) {
return new com.talrirex.uis.modals.Division$$Parcelable[size];
}
}

public Division$$Parcelable(Parcel parcel$$3) {
// Only -1 means null; the read helper runs for any other marker.
this.division$$0 = parcel$$3.readInt() == -1 ? null : readcom_cmm_uis_modals_Division(parcel$$3);
}

public Division$$Parcelable(com.talrirex.uis.modals.Division division$$2) {
this.division$$0 = division$$2;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {;
if (this.division$$0 == null) {; parcel$$0.writeInt(-1);
} else {; parcel$$0.writeInt(1);
writecom_cmm_uis_modals_Division(this.division$$0, parcel$$0, flags);
} }


private com.talrirex.uis.modals.Division readcom_cmm_uis_modals_Division(Parcel parcel$$1) {;
com.talrirex.uis.modals.Division division$$1;division$$1 = new com.talrirex.uis.modals.Division();
// The id marker is tested with < 0, so -1 gives a null id and the long that would follow is not
// read. For example, marker 1 followed by 7 restores id 7.
division$$1.setId(parcel$$1.readInt() < 0 ? null : parcel$$1.readLong());
division$$1.setTitle(parcel$$1.readString());
return division$$1;
}

private void writecom_cmm_uis_modals_Division(com.talrirex.uis.modals.Division division$$2, Parcel parcel$$4, int flags) {;
// Id goes before title, the order the read helper expects.
if (division$$2.getId() == null){; parcel$$4.writeInt(-1); }else {; parcel$$4.writeInt(1); parcel$$4.writeLong(division$$2.getId());
};  parcel$$4.writeString(division$$2.getTitle());
}

@Override
public com.talrirex.uis.modals.Division getParcel() {;
return this.division$$0;
}

@Override
public int describeContents() {
return 0;
}

}
