package com.melnotix.model.adview;

import jr.p_2;

/**
 * Holds one recommended ad entirely as strings. Price, upload time and flags such as used, hidden
 * and escrowEnabled are kept as text and are not parsed here.
 */
public final class GravityAds {

    private String itemId;

    private String title;

    private String description;

    private String imageUrl;

    private String largeImageUrl;

    private String region;

    private String area;

    private String adType;

    private String companyAd;

    private String uploadTimestamp;

    private String price;

    private String categoryId;

    private String categoryName;

    private String url;

    private String sellerId;

    private String deleteReason;

    private String used;

    private String hidden;

    private String recommendationId;

    private String viewType;

    private String escrowEnabled;

    /**
     * All 21 parameters are Strings taken by position, so swapping two of them still compiles.
     * Keep call sites in the declared order.
     */
    public GravityAds(
            String itemId,
            String title,
            String description,
            String imageUrl,
            String largeImageUrl,
            String region,
            String area,
            String adType,
            String companyAd,
            String uploadTimestamp,
            String price,
            String categoryId,
            String categoryName,
            String url,
            String sellerId,
            String deleteReason,
            String used,
            String hidden,
            String recommendationId,
            String viewType,
            String escrowEnabled
    ) {
        p_2.g(itemId, "itemId");
        p_2.g(title, "title");
        p_2.g(description, "description");
        p_2.g(imageUrl, "imageUrl");
        p_2.g(largeImageUrl, "largeImageUrl");
        p_2.g(region, "region");
        p_2.g(area, "area");
        p_2.g(adType, "adType");
        p_2.g(companyAd, "companyAd");
        p_2.g(uploadTimestamp, "uploadTimestamp");
        p_2.g(price, "price");
        p_2.g(categoryId, "categoryId");
        p_2.g(categoryName, "categoryName");
        p_2.g(url, "url");
        p_2.g(sellerId, "sellerId");
        p_2.g(deleteReason, "deleteReason");
        p_2.g(used, "used");
        p_2.g(hidden, "hidden");
        p_2.g(recommendationId, "recommendationId");
        p_2.g(viewType, "viewType");
        p_2.g(escrowEnabled, "escrowEnabled");

        this.itemId = itemId;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.largeImageUrl = largeImageUrl;
        this.region = region;
        this.area = area;
        this.adType = adType;
        this.companyAd = companyAd;
        this.uploadTimestamp = uploadTimestamp;
        this.price = price;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.url = url;
        this.sellerId = sellerId;
        this.deleteReason = deleteReason;
        this.used = used;
        this.hidden = hidden;
        this.recommendationId = recommendationId;
        this.viewType = viewType;
        this.escrowEnabled = escrowEnabled;
    }

    /**
     * Starts every field as an empty string rather than null. With these defaults, getAdPrice
     * returns "RM " and isEscrowEnabled returns false.
     */
    public GravityAds() {
        this("", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "");
    }

    /**
     * The price text gets an "RM " prefix with no number formatting, so price "1500" gives "RM
     * 1500" and an empty price gives "RM ". On the "7040" categoryId branch, the fixed label
     * "Negotiable" replaces the price entirely.
     */
    public final String getAdPrice() {
        return ((p_2.b(this.categoryId, "7040")) ? "Negotiable" : (("RM " + this.price)));
    }

    public final String getAdType() {
        return adType;
    }

    public final String getArea() {
        return area;
    }

    public final String getCategoryId() {
        return categoryId;
    }

    public final String getCategoryName() {
        return categoryName;
    }

    public final String getCompanyAd() {
        return companyAd;
    }

    public final String getDeleteReason() {
        return deleteReason;
    }

    public final String getDescription() {
        return description;
    }

    public final String getEscrowEnabled() {
        return escrowEnabled;
    }

    public final String getHidden() {
        return hidden;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getItemId() {
        return itemId;
    }

    public final String getLargeImageUrl() {
        return largeImageUrl;
    }

    public final String getPrice() {
        return price;
    }

    public final String getRecommendationId() {
        return recommendationId;
    }

    public final String getRegion() {
        return region;
    }

    public final String getSellerId() {
        return sellerId;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUploadTimestamp() {
        return uploadTimestamp;
    }

    public final String getUrl() {
        return url;
    }

    public final String getUsed() {
        return used;
    }

    public final String getViewType() {
        return viewType;
    }

    /**
     * escrowEnabled is text, not a boolean. Only the "true" check through p_2.b can make this
     * return true, and an empty value returns false without reaching p_2.b.
     */
    public final boolean isEscrowEnabled() {
        return ((escrowEnabled.length() > 0) && p_2.b(escrowEnabled, "true"));
    }

    /**
     * Each setter passes its value to p_2.g under the label "<set-?>" before storing it. The
     * constructor uses each field's own name as the label instead.
     */
    public final void setAdType(String adType) {
        p_2.g(adType, "<set-?>");
        this.adType = adType;
    }

    public final void setArea(String area) {
        p_2.g(area, "<set-?>");
        this.area = area;
    }

    public final void setCategoryId(String categoryId) {
        p_2.g(categoryId, "<set-?>");
        this.categoryId = categoryId;
    }

    public final void setCategoryName(String categoryName) {
        p_2.g(categoryName, "<set-?>");
        this.categoryName = categoryName;
    }

    public final void setCompanyAd(String companyAd) {
        p_2.g(companyAd, "<set-?>");
        this.companyAd = companyAd;
    }

    public final void setDeleteReason(String deleteReason) {
        p_2.g(deleteReason, "<set-?>");
        this.deleteReason = deleteReason;
    }

    public final void setDescription(String description) {
        p_2.g(description, "<set-?>");
        this.description = description;
    }

    public final void setEscrowEnabled(String escrowEnabled) {
        p_2.g(escrowEnabled, "<set-?>");
        this.escrowEnabled = escrowEnabled;
    }

    public final void setHidden(String hidden) {
        p_2.g(hidden, "<set-?>");
        this.hidden = hidden;
    }

    public final void setImageUrl(String imageUrl) {
        p_2.g(imageUrl, "<set-?>");
        this.imageUrl = imageUrl;
    }

    public final void setItemId(String itemId) {
        p_2.g(itemId, "<set-?>");
        this.itemId = itemId;
    }

    public final void setLargeImageUrl(String largeImageUrl) {
        p_2.g(largeImageUrl, "<set-?>");
        this.largeImageUrl = largeImageUrl;
    }

    public final void setPrice(String price) {
        p_2.g(price, "<set-?>");
        this.price = price;
    }

    public final void setRecommendationId(String recommendationId) {
        p_2.g(recommendationId, "<set-?>");
        this.recommendationId = recommendationId;
    }

    public final void setRegion(String region) {
        p_2.g(region, "<set-?>");
        this.region = region;
    }

    public final void setSellerId(String sellerId) {
        p_2.g(sellerId, "<set-?>");
        this.sellerId = sellerId;
    }

    public final void setTitle(String title) {
        p_2.g(title, "<set-?>");
        this.title = title;
    }

    public final void setUploadTimestamp(String uploadTimestamp) {
        p_2.g(uploadTimestamp, "<set-?>");
        this.uploadTimestamp = uploadTimestamp;
    }

    public final void setUrl(String url) {
        p_2.g(url, "<set-?>");
        this.url = url;
    }

    public final void setUsed(String used) {
        p_2.g(used, "<set-?>");
        this.used = used;
    }

    public final void setViewType(String viewType) {
        p_2.g(viewType, "<set-?>");
        this.viewType = viewType;
    }
}
