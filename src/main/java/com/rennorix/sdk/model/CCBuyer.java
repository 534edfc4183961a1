/*
 * Holds a buyer's id, display name and image URL, and carries it between components in two forms:
 * an Android Parcel through writeToParcel and CREATOR, and a JSON string through serializeObject
 * and deserializeObject. The three-argument constructor checks the id and normalizes name and url.
 * The no-argument constructor, the setters and both read paths skip those checks. CCRoomDetail
 * nests this object under its "buyer" key.
 */
package com.rennorix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.rennorix.sdk.Validate;

import org.json.JSONException;
import org.json.JSONObject;

public class CCBuyer implements Parcelable {
    /**
     * id is required but name and url are optional.
     */
    private String id;
    private String name;
    private String url;

    /**
     * id must pass Validate.notNullOrEmpty. A null or empty name or url is replaced by "", so
     * those getters return "" instead of null on a buyer built here.
     */
    public CCBuyer(@NonNull String id, @Nullable String name, @Nullable String url) {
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
        // The order id, name, url must match the reads in the Parcel constructor, or values land
        // in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.url);
    }

    protected CCBuyer(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<CCBuyer> CREATOR = new Parcelable.Creator<CCBuyer>() {
        @Override
        public CCBuyer createFromParcel(Parcel source) {
            return new CCBuyer(source);
        }

        @Override
        public CCBuyer[] newArray(int size) {
            return new CCBuyer[size];
        }
    };

    public CCBuyer() {
    }

    /**
     * org.json's put drops a key whose value is null, so a buyer from the no-argument constructor
     * gives "{}". A JSONException yields "".
     */
    public static String serializeObject(CCBuyer object) {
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
     * Missing keys become "" through optString, so {"member_id":"7"} gives id "7" with empty name
     * and url. Unparsable text returns a buyer whose fields are all null. The id is not validated
     * here and may come back empty.
     */
    public static CCBuyer deserializeObject(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            CCBuyer ccBuyer = new CCBuyer();
            ccBuyer.setId(jsonObject.optString("member_id",""));
            ccBuyer.setName(jsonObject.optString("member_displayname",""));
            ccBuyer.setUrl(jsonObject.optString("display_image",""));
            return ccBuyer;
        } catch (JSONException e) {
            return new CCBuyer();
        }
    }
}
