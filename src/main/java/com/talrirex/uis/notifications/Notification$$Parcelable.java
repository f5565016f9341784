/*
 * Wraps a Notification so it can be passed through an Android Parcel. writeToParcel writes a -1
 * marker for a null notification, or 1 followed by the fields in a fixed order. The Parcel
 * constructor, which CREATOR calls, reads that marker and rebuilds the object field by field.
 * getParcel hands back the wrapped Notification. The read order and the write order must stay
 * identical.
 */
package com.talrirex.uis.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Notification$$Parcelable implements Parcelable, ParcelWrapper<Notification> {

    public static final Creator$$29 CREATOR = new Notification$$Parcelable.Creator$$29();
    private Notification notification;

    public Notification$$Parcelable(Parcel parcel) {

        // Only -1 means null here; any other marker value means a Notification's fields follow in
        // the parcel.
        boolean nullness = parcel.readInt() == -1;
            notification = nullness ? null : readNotification(parcel);
    }

    public Notification$$Parcelable(Notification notification) {
        this.notification = notification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (notification == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            this.writeNotification((Notification)notification, dest, flags);
        }


    }

    /**
     * Reads fields in the same order writeNotification wrote them, and sets each one through a
     * bean setter on a fresh Notification.
     */
    private Notification readNotification(Parcel parcel) {

            Notification notification = new Notification();
            notification.setTargetApp(parcel.readString());
            // createdDate has its own marker because it is a nullable Long; the writer uses -1 for
            // null, and the reader treats any negative value as null.
            boolean nullness = parcel.readInt() < 0;
            notification.setCreatedDate(nullness ? null : parcel.readLong());
            notification.setArticleId(parcel.readInt());
            notification.setPackageName(parcel.readString());
            notification.setTitle(parcel.readString());
            notification.setMessage(parcel.readString());
            notification.setModuleId(parcel.readInt());
            notification.setUrl(parcel.readString());
            return notification;
    }



    /**
     * Order is targetApp, date marker (plus the long when present), articleId, packageName, title,
     * message, moduleId, url. Inserting or swapping a write without the matching read shifts every
     * later field.
     */
    private void writeNotification(Notification object, Parcel dest, int flags) {

            dest.writeString(object.getTargetApp());
            if (object.getCreatedDate() == null) {
                dest.writeInt(-1);
            } else {
                dest.writeInt(1);
                dest.writeLong(object.getCreatedDate());
            }
            dest.writeInt(object.getArticleId());
            dest.writeString(object.getPackageName());
            dest.writeString(object.getTitle());
            dest.writeString(object.getMessage());
            dest.writeInt(object.getModuleId());
            dest.writeString(object.getUrl());
    }


    @Override
    public Notification getParcel() {
        return notification;
    }

    /**
     * Android looks up the static CREATOR field to rebuild this wrapper. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty array.
     */
    public static final class Creator$$29 implements Parcelable.Creator<Notification$$Parcelable> {
        public Creator$$29() {
        }

        @Override
        public Notification$$Parcelable createFromParcel(Parcel source) {
            return new Notification$$Parcelable(source);
        }

        @Override
        public Notification$$Parcelable[] newArray(int size) {
            return new Notification$$Parcelable[size];
        }
    }



}
