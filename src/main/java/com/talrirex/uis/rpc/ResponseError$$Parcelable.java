/*
 * Writes a ResponseError into an Android Parcel and reads it back for the org.parceler library. A
 * leading int marks the value: -1 for null and 1 for present, followed by title, type and summary
 * in that order. The reading side must keep that same order. CREATOR is the factory Android uses
 * to rebuild the wrapper, and getParcel() returns the wrapped ResponseError.
 */
package com.talrirex.uis.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ResponseError$$Parcelable implements Parcelable, ParcelWrapper<com.talrirex.uis.rpc.ResponseError> {
    private com.talrirex.uis.rpc.ResponseError responseError$$0;
    public static final Creator$$40 CREATOR = new Creator$$40();

    public ResponseError$$Parcelable(Parcel parcel) {
        // Any marker other than -1 is read as a present value.
        this.responseError$$0 = parcel.readInt() == -1 ? null : readResponseError(parcel);
    }

    public ResponseError$$Parcelable(com.talrirex.uis.rpc.ResponseError responseError) {
        this.responseError$$0 = responseError;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (this.responseError$$0 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeResponseError(responseError$$0, parcel, flags);
        }
    }

    private com.talrirex.uis.rpc.ResponseError readResponseError(Parcel parcel) {
        com.talrirex.uis.rpc.ResponseError responseError = new com.talrirex.uis.rpc.ResponseError();
        responseError.setErrorTitle(parcel.readString());
        responseError.setErrorType(parcel.readInt());
        responseError.setErrorSummary(parcel.readString());
        return responseError;
    }

    /**
     * Uses the getters, which fill an empty title or summary with default text, so the parcel
     * carries that text rather than null.
     */
    private void writeResponseError(com.talrirex.uis.rpc.ResponseError responseError, Parcel parcel, int flags) {
        parcel.writeString(responseError.getErrorTitle());
        parcel.writeInt(responseError.getErrorType());
        parcel.writeString(responseError.getErrorSummary());
    }

    public com.talrirex.uis.rpc.ResponseError getParcel() {
        return this.responseError$$0;
    }

    /**
     * No file descriptors are written, so no content flags apply.
     */
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$40 implements Parcelable.Creator<com.talrirex.uis.rpc.ResponseError$$Parcelable> {
        public com.talrirex.uis.rpc.ResponseError$$Parcelable createFromParcel(Parcel parcel) {
            return new com.talrirex.uis.rpc.ResponseError$$Parcelable(parcel);
        }

        public com.talrirex.uis.rpc.ResponseError$$Parcelable[] newArray(int size) {
            return new com.talrirex.uis.rpc.ResponseError$$Parcelable[size];
        }
    }

}
