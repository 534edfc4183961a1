/*
 * Holds a seller's id, display name and image URL. It converts them to and from an Android Parcel
 * and a JSON string. The three-argument constructor checks the id and replaces a null or empty
 * name or url with "". The other paths skip this. The JSON keys match CCBuyer's, so only the
 * enclosing "seller" key in CCRoomDetail tells the two apart.
 */
package com.rennorix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.rennorix.sdk.Validate;

import org.json.JSONException;
import org.json.JSONObject;

public class CCSeller implements Parcelable {
    /**
     * id is required but name and url are optional.
     */
    private String id;
    private String name;
    private String url;

    /**
     * id must pass Validate.notNullOrEmpty. name and url fall back to "" when null or empty.
     */
    public CCSeller(@NonNull String id, @Nullable String name, @Nullable String url) {
        Validate.notNullOrEmpty(id, "id");

        this.id = id;

        this.name = name;
        if (Validate.isNullOrEmpty(name)) {
            this.name = "";
        }

        this.url = url;
        if (Validate.isNullOrEmpty(url)) {
            this.url = "";
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads id, name and url back in this same order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.url);
    }

    /**
     * All fields stay null. deserializeObject fills them through the setters, or returns the
     * object as is when parsing fails.
     */
    public CCSeller() {
    }

    protected CCSeller(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<CCSeller> CREATOR = new Parcelable.Creator<CCSeller>() {
        @Override
        public CCSeller createFromParcel(Parcel source) {
            return new CCSeller(source);
        }

        @Override
        public CCSeller[] newArray(int size) {
            return new CCSeller[size];
        }
    };

    /**
     * Uses the same member_* and display_image keys as CCBuyer. A null field is dropped by put,
     * and a JSONException yields "".
     */
    public static String serializeObject(CCSeller object) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", object.getId());
            jsonObject.put("member_displayname", object.getName());
            jsonObject.put("display_image", object.getUrl());
            return jsonObject.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Missing keys become "", so {"member_id":"3"} gives id "3" with empty name and url.
     * Unparsable input returns a seller with all fields null, and the id is not validated.
     */
    public static CCSeller deserializeObject(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            CCSeller ccSeller = new CCSeller();
            ccSeller.setId(jsonObject.optString("member_id", ""));
            ccSeller.setName(jsonObject.optString("member_displayname", ""));
            ccSeller.setUrl(jsonObject.optString("display_image", ""));
            return ccSeller;
        } catch (JSONException e) {
            return new CCSeller();
        }
    }
}
