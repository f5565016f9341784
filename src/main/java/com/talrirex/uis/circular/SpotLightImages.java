/*
 * Holds one attachment of a circular: its file id, file URL and asset type. It is built either
 * empty, for bean-style filling by Parceler, or from a JSON row. The display name and MIME type
 * are both derived from the URL alone, so they follow any later change to it.
 */
package com.talrirex.uis.circular;

import android.net.Uri;

import com.talrirex.uis.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class SpotLightImages {
    public enum ArticleAssetTypes {IMAGE, PDF}

    private String attachmentFileId;
    private String attachmentFileUrl;
    /**
     * This stays IMAGE when the JSON has no "type" key or a value other than exactly "pdf" or
     * "image".
     */
    private ArticleAssetTypes type  = ArticleAssetTypes.IMAGE;

    public SpotLightImages() {
    }

    /**
     * Each key is read in its own try, so a missing key leaves only that field at its default. For
     * example, a row holding only "attachment_file_url" keeps a null id and the IMAGE type.
     */
    public SpotLightImages(JSONObject row) {
        try {
            setAttachmentFileId(row.getString("attachment_file_id"));
        } catch (JSONException ignored) {
        }
        try {
            setAttachmentFileUrl(row.getString("attachment_file_url"));
        } catch (JSONException ignored) {
        }
        try {
            String assetType=row.getString("type");
            if (assetType != null) {
                if (assetType.equals("pdf")){
                    setType(ArticleAssetTypes.PDF);
                }
                if(assetType.equals("image")){
                    setType(ArticleAssetTypes.IMAGE);
                }
            }
        } catch (JSONException ignored) {
        }




    }

    public String getAttachmentFileId() {
        return attachmentFileId;
    }

    public void setAttachmentFileId(String attachmentFileId) {
        this.attachmentFileId = attachmentFileId;
    }

    public String getAttachmentFileUrl() {
        return attachmentFileUrl;
    }

    public void setAttachmentFileUrl(String attachmentFileUrl) {
        this.attachmentFileUrl = attachmentFileUrl;
    }

    public ArticleAssetTypes getType() {
        return type;
    }

    public void setType(ArticleAssetTypes type) {
        this.type = type;
    }



    public String getImageDisplayName(){
        if (attachmentFileUrl == null) {
            return "";
        }
        // Spaces are escaped so the path parses as one segment. Since getLastPathSegment decodes,
        // "a/b/my report.pdf" yields "my report.pdf". A URL with no path segments yields null.
        String encodedUrl=attachmentFileUrl.replaceAll(" ","%20");
        return Uri.parse(encodedUrl).getLastPathSegment();
    }

    public String getMimeType(){
        return Utils.getMimeType(attachmentFileUrl);
    }


}
