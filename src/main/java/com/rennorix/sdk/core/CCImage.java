/*
 * Image attachment that carries a resized bitmap kept only in memory, a Base64 JPEG thumbnail, its
 * dimensions and its remote URLs. setBitmap builds one from a local bitmap. serializeObject and
 * deserializeObject convert it to and from the flat JSON object that CCMessage places in its
 * attachments array.
 */
package com.rennorix.sdk.core;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.rennorix.sdk.Utility;
import com.rennorix.sdk.Validate;

import org.json.JSONException;
import org.json.JSONObject;

public class CCImage extends CCAttachment {
    private int width = 0;
    private int height = 0;
    private Bitmap imageTmp = null;
    private Bitmap thumbnailImage = null;
    private String thumbnailData = "";
    private String thumbnailUrl = "";
    private String fullUrl = "";
    /**
     * Starts at 100 and is not serialized, so a deserialized image also reports 100.
     */
    private int uploadPercent = 100;

    /**
     * Fits the bitmap into 720x720 for imageTmp and records that scaled size as width and height,
     * so a 2000x1000 source gives 720x360. A separate fit into 250x250 (here 250x125) becomes the
     * thumbnail, encoded as JPEG at quality 70 in one-line Base64.
     */
    public static CCImage setBitmap(@NonNull Bitmap bitmap) {
        Validate.notNull(bitmap, "bitmap");

        CCImage iMessageImage = new CCImage();
        iMessageImage.setType("image");
        iMessageImage.setImageTmp(Utility.resizeBitmap(bitmap, 720, 720));
        iMessageImage.setWidth(iMessageImage.getImageTmp().getWidth());
        iMessageImage.setHeight(iMessageImage.getImageTmp().getHeight());

        Bitmap smallBitmap = Utility.resizeBitmap(bitmap, 250, 250);
        iMessageImage.setThumbnailData(Utility.encodeToBase64(smallBitmap, 70));

        return iMessageImage;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public CCImage setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        return this;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public CCImage setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
        return this;
    }

    public int getUploadPercent() {
        return uploadPercent;
    }

    public CCImage setUploadPercent(int uploadPercent) {
        this.uploadPercent = uploadPercent;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public CCImage setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public CCImage setHeight(int height) {
        this.height = height;
        return this;
    }

    public Bitmap getImageTmp() {
        return imageTmp;
    }

    public CCImage setImageTmp(Bitmap imageTmp) {
        this.imageTmp = imageTmp;
        return this;
    }

    /**
     * Decodes thumbnailData again on every call when it is non-empty, replacing whatever
     * setThumbnailImage stored. The stored bitmap is returned only while thumbnailData is empty.
     */
    public Bitmap getThumbnailImage() {
        if (!Validate.isNullOrEmpty(thumbnailData)) {
            thumbnailImage = Utility.decodeBase64(thumbnailData);
        }
        return thumbnailImage;
    }

    public CCImage setThumbnailImage(Bitmap thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
        return this;
    }

    public String getThumbnailData() {
        return thumbnailData;
    }

    public CCImage setThumbnailData(String thumbnailData) {
        this.thumbnailData = thumbnailData;
        return this;
    }

    /**
     * Writes six keys; imageTmp, thumbnailImage and uploadPercent are left out. jsonString is
     * assigned only after every put succeeds, so a JSONException yields "".
     */
    public static String serializeObject(CCImage aCCImage){
        JSONObject jsonObject = new JSONObject();
        String jsonString = "";
        try {
            jsonObject.put("full_url", aCCImage.getFullUrl());
            jsonObject.put("height", aCCImage.getHeight());
            jsonObject.put("width", aCCImage.getWidth());
            jsonObject.put("thumbnail_data", aCCImage.getThumbnailData());
            jsonObject.put("thumbnail_url", aCCImage.getThumbnailUrl());
            jsonObject.put("type", aCCImage.getType());
            jsonString = jsonObject.toString();
        }catch (JSONException e){
        }

        return jsonString;
    }

    /**
     * Missing keys fall back to empty strings and zero sizes. Unparsable text is caught and gives
     * a fresh CCImage whose type was never set, rather than null.
     */
    public static CCImage deserializeObject(String jsonData){
        CCImage image = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            image = new CCImage();
            image.setFullUrl(jsonObject.optString("full_url", ""));
            image.setHeight(jsonObject.optInt("height", 0));
            image.setWidth(jsonObject.optInt("width", 0));
            image.setThumbnailData(jsonObject.optString("thumbnail_data", ""));
            image.setThumbnailUrl(jsonObject.optString("thumbnail_url", ""));
            image.setType(jsonObject.optString("type", ""));
        }catch (JSONException e){
            image = new CCImage();
        }
        return image;
    }

}
