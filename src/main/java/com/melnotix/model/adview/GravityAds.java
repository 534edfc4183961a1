/*
 * Holds one ad's listing data as 21 text fields. All of them are set at construction and can be
 * changed through setters, and every value must be non-null. Two readers interpret the raw text:
 * getAdPrice builds a display string from categoryId and price, and isEscrowEnabled turns
 * escrowEnabled into a boolean. No field is parsed or checked beyond the null check, so values
 * such as used, hidden, uploadTimestamp and price stay exactly as given.
 */
package com.melnotix.model.adview;

import kotlin.jvm.internal.Intrinsics;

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

    /**
     * Kept as raw text with no numeric parsing; getAdPrice shows it only when categoryId is not
     * "7040".
     */
    private String price;

    /**
     * Besides identifying the category, this value selects the branch in getAdPrice.
     */
    private String categoryId;

    private String categoryName;

    private String url;

    private String sellerId;

    private String deleteReason;

    private String used;

    private String hidden;

    private String recommendationId;

    private String viewType;

    /**
     * Stored as text; isEscrowEnabled is the only place it is read as a boolean.
     */
    private String escrowEnabled;

    /**
     * Every argument is checked in parameter order before any field is assigned, so a null
     * argument is reported by its own name and no field is set. Empty strings pass the checks.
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
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(largeImageUrl, "largeImageUrl");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(area, "area");
        Intrinsics.checkNotNullParameter(adType, "adType");
        Intrinsics.checkNotNullParameter(companyAd, "companyAd");
        Intrinsics.checkNotNullParameter(uploadTimestamp, "uploadTimestamp");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(sellerId, "sellerId");
        Intrinsics.checkNotNullParameter(deleteReason, "deleteReason");
        Intrinsics.checkNotNullParameter(used, "used");
        Intrinsics.checkNotNullParameter(hidden, "hidden");
        Intrinsics.checkNotNullParameter(recommendationId, "recommendationId");
        Intrinsics.checkNotNullParameter(viewType, "viewType");
        Intrinsics.checkNotNullParameter(escrowEnabled, "escrowEnabled");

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

    public GravityAds() {
        // Fills all 21 fields with empty strings, which pass the null checks. Such an instance
        // yields "RM " from getAdPrice and false from isEscrowEnabled.
        this("", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "");
    }

    /**
     * An exact, case-sensitive categoryId of "7040" wins over any price: categoryId "7040" with
     * price "150" returns "Negotiable". Otherwise the raw price is appended after "RM " unchanged.
     * For example, categoryId "12" with price "150" gives "RM 150", and an empty price gives "RM "
     * with a trailing space.
     */
    public final String getAdPrice() {
        return ((Intrinsics.areEqual(this.categoryId, "7040")) ? "Negotiable" : (("RM " + this.price)));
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

    /**
     * Returns the stored text unchanged; getAdPrice gives the display form.
     */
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
     * escrowEnabled is text, not a boolean. Only the "true" check through Intrinsics.areEqual can make this
     * return true, and an empty value returns false without reaching Intrinsics.areEqual.
     */
    public final boolean isEscrowEnabled() {
        // The comparison is exact and case-sensitive, so "TRUE", "True" or "1" all give false.
        return ((escrowEnabled.length() > 0) && Intrinsics.areEqual(escrowEnabled, "true"));
    }

    /**
     * Each setter passes its value to Intrinsics.checkNotNullParameter under the label "<set-?>" before storing it. The
     * constructor uses each field's own name as the label instead.
     */
    public final void setAdType(String adType) {
        Intrinsics.checkNotNullParameter(adType, "<set-?>");
        this.adType = adType;
    }

    public final void setArea(String area) {
        Intrinsics.checkNotNullParameter(area, "<set-?>");
        this.area = area;
    }

    /**
     * Setting "7040" makes getAdPrice return "Negotiable" whatever price holds.
     */
    public final void setCategoryId(String categoryId) {
        Intrinsics.checkNotNullParameter(categoryId, "<set-?>");
        this.categoryId = categoryId;
    }

    public final void setCategoryName(String categoryName) {
        Intrinsics.checkNotNullParameter(categoryName, "<set-?>");
        this.categoryName = categoryName;
    }

    public final void setCompanyAd(String companyAd) {
        Intrinsics.checkNotNullParameter(companyAd, "<set-?>");
        this.companyAd = companyAd;
    }

    public final void setDeleteReason(String deleteReason) {
        Intrinsics.checkNotNullParameter(deleteReason, "<set-?>");
        this.deleteReason = deleteReason;
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    /**
     * The next isEscrowEnabled call reads this value, and only the exact text "true" makes it
     * return true.
     */
    public final void setEscrowEnabled(String escrowEnabled) {
        Intrinsics.checkNotNullParameter(escrowEnabled, "<set-?>");
        this.escrowEnabled = escrowEnabled;
    }

    public final void setHidden(String hidden) {
        Intrinsics.checkNotNullParameter(hidden, "<set-?>");
        this.hidden = hidden;
    }

    public final void setImageUrl(String imageUrl) {
        Intrinsics.checkNotNullParameter(imageUrl, "<set-?>");
        this.imageUrl = imageUrl;
    }

    public final void setItemId(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "<set-?>");
        this.itemId = itemId;
    }

    public final void setLargeImageUrl(String largeImageUrl) {
        Intrinsics.checkNotNullParameter(largeImageUrl, "<set-?>");
        this.largeImageUrl = largeImageUrl;
    }

    /**
     * Ignored by getAdPrice while categoryId is "7040".
     */
    public final void setPrice(String price) {
        Intrinsics.checkNotNullParameter(price, "<set-?>");
        this.price = price;
    }

    public final void setRecommendationId(String recommendationId) {
        Intrinsics.checkNotNullParameter(recommendationId, "<set-?>");
        this.recommendationId = recommendationId;
    }

    public final void setRegion(String region) {
        Intrinsics.checkNotNullParameter(region, "<set-?>");
        this.region = region;
    }

    public final void setSellerId(String sellerId) {
        Intrinsics.checkNotNullParameter(sellerId, "<set-?>");
        this.sellerId = sellerId;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setUploadTimestamp(String uploadTimestamp) {
        Intrinsics.checkNotNullParameter(uploadTimestamp, "<set-?>");
        this.uploadTimestamp = uploadTimestamp;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }

    public final void setUsed(String used) {
        Intrinsics.checkNotNullParameter(used, "<set-?>");
        this.used = used;
    }

    public final void setViewType(String viewType) {
        Intrinsics.checkNotNullParameter(viewType, "<set-?>");
        this.viewType = viewType;
    }
}
