/*
 * Holds app-wide selection state in one shared instance. This covers the category and region
 * chosen for browsing, separate ids for an ad being inserted, the price prefix and suffix, a
 * cached image, and the draft and upload flags. getACReferences creates the instance lazily
 * through clearACReferences, which replaces the whole object, so every instance field returns to
 * its declared default at once. Static fields are not part of that reset and keep their values.
 * Most fields are public, so writing them directly has the same effect as calling their setters.
 */
package com.fenlavan.datasets;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;

public class ACReferences {
	
	/**
	 * Two result codes, 1 for success and 0 for error; nothing in this class reads them.
	 */
	public static final int RESULT_OK = 1;
	public static final int RESULT_ERROR = 0;
	
	public String categoryGroupId = null;
    public String categoryId = null;
    public boolean hasFilter = false;
    public JSONObject filterParams = null;
	private String regionId = null;
	private String municipalityId = null;
	public String insertAdRegionId = null;
	public String insertAdMunicipalityId = null;
    public String insertAdSubAreaId = null;
    public String insertAdCategoryId = null;
	private String regionName = null;
	private String municipalityName = null;
    private String areaId = null;
    /**
     * These two flags are static, so they survive clearACReferences, which only replaces the
     * instance.
     */
    public static boolean regionsFetched = false;
    public static boolean categoriesFetched = false;
	/**
	 * Static like the fetch flags, so this cached stream is also kept when the instance is
	 * cleared.
	 */
	public static ByteArrayInputStream cachedImageInputStream = null;
	public Bitmap cachedImage;
	public String pricePrefix = null;
	public boolean uploadedImage = false;	//points out if there is an image that is ready to be uploaded	
	public boolean loadDraft = false;
	public String priceSuffix = null;
	public String extraQuery = null;
	public String defaultAdType = null;

	private static ACReferences acReferences;

    /**
     * Private, so the only way to get an instance is through getACReferences or clearACReferences.
     */
    private ACReferences(){}

	/**
	 * Lazily creates the shared instance on first use; later calls return the same object until
	 * clearACReferences swaps it.
	 */
	public static ACReferences getACReferences() {
		
		if (acReferences==null) {
			ACReferences.clearACReferences();
		}
		
		return acReferences;

	}
	
	public String getExtraQuery() {
		return extraQuery;
	}

	public void setExtraQuery(String extraQuery) {
		this.extraQuery = extraQuery;
	}

	public String getDefaultAdType(){
		return this.defaultAdType;
	}
	
	public void setDefaultAdType (String defaultAdType){
		this.defaultAdType = defaultAdType;
	}

	/**
	 * Replaces the object rather than resetting its fields, so a reference obtained earlier still
	 * points at the old object with its old values.
	 */
	public static void clearACReferences() {
		acReferences = new ACReferences();
	}

	public String getMunicipalityName() {
		return municipalityName;
	}

	public void setMunicipalityName(String municipalityName) {
		this.municipalityName = municipalityName;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
	
	/**
	 * Resets only the four insert-ad ids and the draft flag; the browsing region, category, prices
	 * and image fields are left as they are.
	 */
	public void clearInsertAdACReferences() {
		insertAdRegionId = null;
		insertAdMunicipalityId = null;
        insertAdSubAreaId = null;
        insertAdCategoryId = null;
        loadDraft = false;
	}
	
	/**
	 * Equivalent to setLoadDraft(false).
	 */
	public void clearLoadDraftFlag() {
		loadDraft = false;
	}

	public boolean isLoadDraft() {
		return loadDraft;
	}

	public void setLoadDraft(boolean loadDraft) {
		this.loadDraft = loadDraft;
	}
	
	public boolean isUploadedImage() {
		return uploadedImage;
	}

	public void setUploadedImage(boolean isUploadedImage) {
		this.uploadedImage = isUploadedImage;
	}

	public String getPriceSuffix() {
		return priceSuffix;
	}

	public void setPriceSuffix(String priceSuffix) {
		this.priceSuffix = priceSuffix;
	}

	public String getPricePrefix() {
		return pricePrefix;
	}

	public void setPricePrefix(String pricePrefix) {
		this.pricePrefix = pricePrefix;
	}

	public String getInsertAdRegionId() {
		return insertAdRegionId;
	}

	public void setInsertAdRegionId(String insertAdRegionId) {
		this.insertAdRegionId = insertAdRegionId;
	}

	public String getInsertAdMunicipalityId() {
		return insertAdMunicipalityId;
	}

	public void setInsertAdMunicipalityId(String insertAdMunicipalityId) {
		this.insertAdMunicipalityId = insertAdMunicipalityId;
	}

    public String getInsertAdSubAreaId() {
        return insertAdSubAreaId;
    }

    public void setInsertAdSubAreaId(String insertAdSubAreaId) {
        this.insertAdSubAreaId = insertAdSubAreaId;
    }

	public void setCategoryGroupId(String newCategoryGroupId) {
		this.categoryGroupId = newCategoryGroupId;
	}

    public void setCategoryId(String newCategoryId) {
        this.categoryId = newCategoryId;
    }

    public String getInsertAdCategoryId() {
        return insertAdCategoryId;
    }

    public void setInsertAdCategoryId(String insertAdCategoryId) {
        this.insertAdCategoryId = insertAdCategoryId;
    }
    
    public String getAreaId() {
        return areaId;
    }
    
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
    
    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getMunicipalityId() {
        return municipalityId;
    }

    public void setMunicipalityId(String municipalityId) {
        this.municipalityId = municipalityId;
    }
    
}
