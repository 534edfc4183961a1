package com.melnotix.my.models.featureAd;

import ff.c_2;

/**
 * Every field is a public String, including ids, prices, counts and yes/no flags, so callers parse
 * them themselves and must expect null for any field never set.
 */
public class Ad {

    public String bundle;
    public String subject;
    public String email;
    public String phone;
    @c_2("phone_hidden")
    public String phoneHidden;
    public String price;
    @c_2("old_price")
    public String oldPrice;
    public String condition;
    public String subregion;
    @c_2("subregion_id")
    public String subregionId;
    public String region;
    @c_2("region_id")
    public String regionId;
    @c_2("ad_id")
    public String adId;
    @c_2("list_id")
    public String listId;
    @c_2("user_id")
    public String userId;
    public String category;
    public String name;
    @c_2("ad_type")
    public String adType;
    @c_2("ad_seller_type")
    public String adSellerType;
    @c_2("c_store_verified")
    public String cStoreVerified;
    @c_2("chat_enable")
    public String chatEnable;
    public String date;
    @c_2("raw_date")
    public String rawDate;
    @c_2("orig_date")
    public String origDate;
    public String image;
    @c_2("grid_image")
    public String gridImage;
    @c_2("image_count")
    public String imageCount;
    @c_2("company_ad")
    public String companyAd;
}
