/*
 * Carries a file Uri, a token and a user id for a document upload, with Gson keys that match the
 * field names. toString prints userId and token on two lines and leaves out fileUri.
 */
package com.melnotix.my.models;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentUploadInputModel {

    @Expose
    @SerializedName("fileUri")
    private Uri fileUri;

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("userId")
    private String userId;

    public Uri getFileUri() {
        return fileUri;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // A field that was never set prints as the text null.
        return "userId: " + this.userId + "\n" +
                " token: " + this.token;
    }
}
