/*
 * Maps one ad from JSON through Gson. SerializedName maps snake_case keys to camelCase fields, and
 * fields without the annotation use their own names as keys. Every field is a public String, even
 * price, image_count and chat_enable, so callers convert these values themselves.
 */
package com.melnotix.my.models.featureAd;

import com.google.gson.annotations.SerializedName;

public class Ad {

    public String bundle;
    public String subject;
    public String email;
    public String phone;
    @SerializedName("phone_hidden")
    public String phoneHidden;
    public String price;
    @SerializedName("old_price")
    public String oldPrice;
    public String condition;
    public String subregion;
    @SerializedName("subregion_id")
    public String subregionId;
    public String region;
    @SerializedName("region_id")
    public String regionId;
    @SerializedName("ad_id")
    public String adId;
    @SerializedName("list_id")
    public String listId;
    @SerializedName("user_id")
    public String userId;
    public String category;
    public String name;
    @SerializedName("ad_type")
    public String adType;
    @SerializedName("ad_seller_type")
    public String adSellerType;
    /**
     * The lowercase c prefix is kept from the JSON key c_store_verified.
     */
    @SerializedName("c_store_verified")
    public String cStoreVerified;
    @SerializedName("chat_enable")
    public String chatEnable;
    /**
     * date, raw_date and orig_date stay three separate strings, and nothing here converts one into
     * another.
     */
    public String date;
    @SerializedName("raw_date")
    public String rawDate;
    @SerializedName("orig_date")
    public String origDate;
    public String image;
    @SerializedName("grid_image")
    public String gridImage;
    @SerializedName("image_count")
    public String imageCount;
    @SerializedName("company_ad")
    public String companyAd;
}
