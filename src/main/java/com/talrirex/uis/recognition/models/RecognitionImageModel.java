/*
 * Holds one recognition attachment: an id, a caption and an attachment string, filled from JSON or
 * by hand. Parceler copies its fields directly, and the companion wrapper rebuilds it through the
 * no-argument constructor.
 */
package com.talrirex.uis.recognition.models;

import android.support.annotation.NonNull;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel (Parcel.Serialization.FIELD)
public class RecognitionImageModel {
    public static final String PARCEL_KEY = "com.talrirex.uis.recognition.models.RecognitionImageModel_PARCEL_KEY";

    private long id;
    private String attachmentCaption;
    private String attachment;


    // Required by the parcel wrapper, which creates an empty instance and then sets the fields by
    // reflection.
    public RecognitionImageModel() {

    }
    public RecognitionImageModel(long id, String attachmentCaption, String attachment) {
        this.id = id;
        this.attachmentCaption = attachmentCaption;
        this.attachment = attachment;
    }

    public RecognitionImageModel(@NonNull JSONObject jsonObject) {
        // Missing keys do not throw. The id falls back to 0 and the strings fall back to empty
        // text.
        this.id = jsonObject.optLong("id");
        this.attachmentCaption = jsonObject.optString("attachment_caption");
        this.attachment = jsonObject.optString("attachment");
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAttachmentCaption() {
        return attachmentCaption;
    }

    public void setAttachmentCaption(String attachmentCaption) {
        this.attachmentCaption = attachmentCaption;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
