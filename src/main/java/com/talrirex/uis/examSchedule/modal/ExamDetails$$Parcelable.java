/*
 * Lets ExamDetails travel through an Android Parcel, for example in an Intent extra, by wrapping
 * it in a Parcelable. writeToParcel writes a marker int, -1 for null and 1 otherwise, followed by
 * the four fields. The Parcel constructor reads the marker and then reads the fields back in the
 * same order. Fields are read and written by name through Parceler's InjectionUtil, so the names
 * date, subject, id and subjectId must match the fields declared in ExamDetails. CREATOR is the
 * static factory Android uses to rebuild instances.
 */
package com.talrirex.uis.examSchedule.modal;

public class ExamDetails$$Parcelable
        implements android.os.Parcelable, org.parceler.ParcelWrapper<com.talrirex.uis.examSchedule.modal.ExamDetails>
{

    /**
     * The wrapped object, which may be null, in which case it is encoded as the -1 marker.
     */
    private com.talrirex.uis.examSchedule.modal.ExamDetails examDetails$$0;
    public static final Creator$$12 CREATOR = new Creator$$12();

    public ExamDetails$$Parcelable(android.os.Parcel parcel) {
        com.talrirex.uis.examSchedule.modal.ExamDetails details;
        if ((parcel .readInt()) == -1) {
            details = null;
        } else {
            details = readcom_cmm_uis_examSchedule_modal_ExamDetails(parcel);
        }
        examDetails$$0 = details;
    }

    public ExamDetails$$Parcelable(com.talrirex.uis.examSchedule.modal.ExamDetails details) {
        examDetails$$0 = details;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        if ((examDetails$$0) == null) {
            parcel .writeInt(-1);
        } else {
            parcel .writeInt(1);
            writecom_cmm_uis_examSchedule_modal_ExamDetails((examDetails$$0), parcel, flags);
        }
    }

    /**
     * Relies on the no-argument constructor of ExamDetails. The read order date, subject, id,
     * subjectId must match the write order exactly, or values land in the wrong fields.
     */
    private com.talrirex.uis.examSchedule.modal.ExamDetails readcom_cmm_uis_examSchedule_modal_ExamDetails(android.os.Parcel parcel) {
        com.talrirex.uis.examSchedule.modal.ExamDetails details = new com.talrirex.uis.examSchedule.modal.ExamDetails();
        org.parceler.InjectionUtil.setField(com.talrirex.uis.examSchedule.modal.ExamDetails.class, details, "date", ((java.util.Date) parcel .readSerializable()));
        org.parceler.InjectionUtil.setField(com.talrirex.uis.examSchedule.modal.ExamDetails.class, details, "subject", parcel .readString());
        org.parceler.InjectionUtil.setField(com.talrirex.uis.examSchedule.modal.ExamDetails.class, details, "id", parcel .readLong());
        org.parceler.InjectionUtil.setField(com.talrirex.uis.examSchedule.modal.ExamDetails.class, details, "subjectId", parcel .readLong());
        return details;
    }

    private void writecom_cmm_uis_examSchedule_modal_ExamDetails(com.talrirex.uis.examSchedule.modal.ExamDetails details, android.os.Parcel parcel, int flags) {
        // The date goes out as a Serializable, so a null date comes back as null.
        parcel .writeSerializable(org.parceler.InjectionUtil.getField(java.util.Date.class, com.talrirex.uis.examSchedule.modal.ExamDetails.class, details, "date"));
        parcel .writeString(((String) org.parceler.InjectionUtil.getField(java.lang.String.class, com.talrirex.uis.examSchedule.modal.ExamDetails.class, details, "subject")));
        parcel .writeLong(((long) org.parceler.InjectionUtil.getField(long.class, com.talrirex.uis.examSchedule.modal.ExamDetails.class, details, "id")));
        parcel .writeLong(((long) org.parceler.InjectionUtil.getField(long.class, com.talrirex.uis.examSchedule.modal.ExamDetails.class, details, "subjectId")));
    }

    public int describeContents() {
        return  0;
    }

    /**
     * Returns the unwrapped object, which Parcels.unwrap hands back on the receiving side.
     */
    public com.talrirex.uis.examSchedule.modal.ExamDetails getParcel() {
        return examDetails$$0;
    }

    public static final class Creator$$12
            implements android.os.Parcelable.Creator<com.talrirex.uis.examSchedule.modal.ExamDetails$$Parcelable>
    {

        public com.talrirex.uis.examSchedule.modal.ExamDetails$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.talrirex.uis.examSchedule.modal.ExamDetails$$Parcelable(parcel);
        }

        public com.talrirex.uis.examSchedule.modal.ExamDetails$$Parcelable[] newArray(int size) {
            return new com.talrirex.uis.examSchedule.modal.ExamDetails$$Parcelable[size] ;
        }

    }

}
