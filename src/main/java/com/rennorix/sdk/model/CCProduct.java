/*
 * Holds a product's id, name, image URL and price. It converts them to and from an Android Parcel
 * and a JSON string. The four-argument constructor checks the id and turns a null or empty name,
 * url or price into "". The no-argument constructor, the setters and both read paths leave values
 * as given. CCRoomDetail nests this object under its "product" key, and the JSON uses item_* keys
 * instead of the field names.
 */
package com.rennorix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.rennorix.sdk.Validate;

import org.json.JSONException;
import org.json.JSONObject;

public class CCProduct implements Parcelable {
    /**
     * id is required but name, url and price are optional.
     */
    private String id;
    private String name;
    private String url;
    private String price;

    /**
     * Only id must pass Validate.notNullOrEmpty. The three optional values fall back to "", so
     * their getters never return null on a product built here.
     */
    public CCProduct(@NonNull String id, @Nullable String name, @Nullable String url, @Nullable String price) {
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

        this.price = price;
        if (Validate.isNullOrEmpty(price)) {
            this.price = "";
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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
        // The Parcel constructor reads these four strings back in this order. Adding a field means
        // changing both places together.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.price);
    }

    protected CCProduct(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.price = in.readString();
    }

    public static final Parcelable.Creator<CCProduct> CREATOR = new Parcelable.Creator<CCProduct>() {
        @Override
        public CCProduct createFromParcel(Parcel source) {
            return new CCProduct(source);
        }

        @Override
        public CCProduct[] newArray(int size) {
            return new CCProduct[size];
        }
    };

    public CCProduct() {
    }

    /**
     * Price stays text, so "9.99" is written as the JSON string "9.99". A null field is left out
     * because put drops null values. A JSONException yields "".
     */
    public static String serializeObject(CCProduct object) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("item_id", object.getId());
            jsonObject.put("item_topic", object.getName());
            jsonObject.put("item_image", object.getUrl());
            jsonObject.put("item_price", object.getPrice());
            return jsonObject.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * optString fills missing keys with "" and turns non-string values into text. A numeric
     * item_price of 9.99 becomes "9.99". Unparsable input returns a product whose fields are all
     * null.
     */
    public static CCProduct deserializeObject(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            CCProduct ccProduct = new CCProduct();
            ccProduct.setId(jsonObject.optString("item_id",""));
            ccProduct.setName(jsonObject.optString("item_topic",""));
            ccProduct.setUrl(jsonObject.optString("item_image",""));
            ccProduct.setPrice(jsonObject.optString("item_price",""));
            return ccProduct;
        } catch (JSONException e) {
            return new CCProduct();
        }
    }
}
