/*
 * Groups one product, one buyer and one seller with a free-form map of extra values. It moves the
 * group as an Android Parcel or as one JSON string. The JSON form nests each part through that
 * part's own serializeObject and deserializeObject under "product", "buyer" and "seller", and puts
 * the map under "extra" using Gson. A detail built with the three-argument constructor starts with
 * an empty extra map. One rebuilt from JSON keeps null for any part the input lacks.
 */
package com.rennorix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.rennorix.sdk.Validate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CCRoomDetail implements Parcelable {
    /**
     * product, seller and buyer is required.
     */
    private CCProduct product = null;
    private CCSeller seller = null;
    private CCBuyer buyer = null;
    /**
     * extraParams is serialized under the "extra" key.
     */
    private Map<String, Object> extraParams = new HashMap<>();

    /**
     * All three parts must pass Validate.notNull. extraParams keeps its empty HashMap initializer,
     * so serializeObject writes "extra":{} until values are added.
     */
    public CCRoomDetail(@NonNull CCProduct ccProduct, @NonNull CCBuyer ccBuyer, @NonNull CCSeller ccSeller) {
        Validate.notNull(ccProduct, "ccProduct");
        Validate.notNull(ccBuyer, "ccBuyer");
        Validate.notNull(ccSeller, "ccSeller");

        this.product = ccProduct;
        this.buyer = ccBuyer;
        this.seller = ccSeller;
    }

    public CCProduct getProduct() {
        return product;
    }

    public void setProduct(CCProduct ccProduct) {
        this.product = ccProduct;
    }

    public CCSeller getSeller() {
        return seller;
    }

    public void setSeller(CCSeller ccSeller) {
        this.seller = ccSeller;
    }

    public CCBuyer getBuyer() {
        return buyer;
    }

    public void setBuyer(CCBuyer ccBuyer) {
        this.buyer = ccBuyer;
    }

    /**
     * Every field, including extraParams, starts null. deserializeObject relies on this, so a part
     * absent from the input stays null.
     */
    public CCRoomDetail() {
        product = null;
        buyer = null;
        seller = null;
        extraParams = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is product, buyer, seller, then the map. This differs from the field
        // order, and the Parcel constructor must read in exactly this order.
        dest.writeParcelable(this.product, 0);
        dest.writeParcelable(this.buyer, 0);
        dest.writeParcelable(this.seller, 0);
        dest.writeMap(this.extraParams);
    }

    protected CCRoomDetail(Parcel in) {
        this.product = in.readParcelable(CCProduct.class.getClassLoader());
        this.buyer = in.readParcelable(CCBuyer.class.getClassLoader());
        this.seller = in.readParcelable(CCSeller.class.getClassLoader());
        // The map's values are read with this class's loader. Parcelable values inside the map are
        // found through it.
        this.extraParams = in.readHashMap(CCRoomDetail.class.getClassLoader());
    }

    public static final Creator<CCRoomDetail> CREATOR = new Creator<CCRoomDetail>() {
        @Override
        public CCRoomDetail createFromParcel(Parcel source) {
            return new CCRoomDetail(source);
        }

        @Override
        public CCRoomDetail[] newArray(int size) {
            return new CCRoomDetail[size];
        }
    };

    /**
     * Each part is serialized to a string and parsed back into a JSONObject for nesting. If a part
     * returns "", that parse throws, and the whole result becomes "". A null extra map is simply
     * omitted.
     */
    public static String serializeObject(CCRoomDetail object) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product", new JSONObject(CCProduct.serializeObject(object.getProduct())));
            jsonObject.put("buyer", new JSONObject(CCBuyer.serializeObject(object.getBuyer())));
            jsonObject.put("seller", new JSONObject(CCSeller.serializeObject(object.getSeller())));
            if(object.getExtraParams() != null){
                Gson gson = new GsonBuilder().create();
                jsonObject.put("extra", new JSONObject(gson.toJson(object.getExtraParams())));
            }

            return jsonObject.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Each part is set only when its key holds a JSON object. A missing part, or one holding a
     * string, keeps the null from the no-argument constructor.
     */
    public static CCRoomDetail deserializeObject(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            CCRoomDetail ccRoomDetail = new CCRoomDetail();
            if(jsonObject.optJSONObject("product") != null) {
                ccRoomDetail.setProduct(CCProduct.deserializeObject(jsonObject.optJSONObject("product").toString()));
            }
            if(jsonObject.optJSONObject("buyer") != null) {
                ccRoomDetail.setBuyer(CCBuyer.deserializeObject(jsonObject.optJSONObject("buyer").toString()));
            }
            if(jsonObject.optJSONObject("seller") != null) {
                ccRoomDetail.setSeller(CCSeller.deserializeObject(jsonObject.optJSONObject("seller").toString()));
            }
            // The presence of the key decides the map. If "extra" is absent, extraParams stays
            // null. If it is present but not an object, such as "extra":"x", extraParams becomes
            // an empty map.
            if(jsonObject.has("extra")) {
                Map<String, Object> map = new HashMap<String, Object>();

                JSONObject extra = jsonObject.optJSONObject("extra");
                // For {"count":123,"ratio":1.5}, count becomes Long 123 and ratio becomes Double
                // 1.5.
                if(extra != null) {
                    // Whole numbers stay Long, so 123 is sent back as 123 and not 123.0.
                    map.putAll(new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(extra.toString(), Map.class));
                }

                ccRoomDetail.setExtraParams(map);
            }
            return ccRoomDetail;
        } catch (JSONException e) {
            // Unparsable input gives a detail with all four fields null.
            return new CCRoomDetail();
        }
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }
}
