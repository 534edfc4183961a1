/*
 * Holds the summary fields of one ad, read from a JSON object that may nest them under an "ad"
 * key, and keeps the whole source JSON as a String. That String serializes with the rest of the
 * instance, and getRawJSONObject parses it anew on each call. The fields are protected, so
 * subclasses can read or fill them directly.
 */
package com.fenlavan.datasets;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ACListAd implements Serializable {
	private static final long serialVersionUID = -840520355075394991L;
	/**
	 * listId is never read from JSON. It is set only through setListId and otherwise stays 0.
	 */
	protected int listId;
	protected String adId;
	protected String date;
	protected String rawDate;
	protected String subject;
	protected String companyAd;
	protected String categoryName;
	protected String categoryParentName;
	protected String categoryId;
	protected String typeName;
	protected String typeAd;
	protected String sellerType;
	protected String adSellerType;
	protected String storeVerified;
	protected String rawJSONObject;
	
	public ACListAd() {}
	
	public ACListAd(JSONObject json) {
		// A null json leaves every field null, including rawJSONObject. The type and seller
		// getters then return "" instead of null.
		if (json != null) {
			// JSONObjectInstrumentation.toString is the New Relic agent's wrapper around
			// json.toString(). The stored text is the outer object, so it includes any "ad"
			// wrapper.
			rawJSONObject = (json instanceof JSONObject) ? JSONObjectInstrumentation.toString(json) : json.toString();
			// Entries either nest their fields under "ad" or carry them at the top level. Both
			// shapes are read with the same keys below.
			JSONObject jsonObject = json.optJSONObject("ad");
			if (jsonObject == null) {
				jsonObject = json;
			}
			date = jsonObject.optString("date");
			rawDate = jsonObject.optString("raw_date");
			subject = jsonObject.optString("subject");
			companyAd = jsonObject.optString("company_ad");
			categoryName = jsonObject.optString("category_name");
			// categoryParentName is not read here and is filled only through its setter.
			categoryId = jsonObject.optString("category");
			typeName = jsonObject.optString("type");
			typeAd = jsonObject.optString("ad_type");
			adId = jsonObject.optString("ad_id");
			sellerType = jsonObject.optString("seller_type");
			adSellerType = jsonObject.optString("ad_seller_type");
			storeVerified = jsonObject.optString("c_store_verified");
		}
	}

	/**
	 * Returns a new object parsed from the stored string on each call, so edits to the result do
	 * not change this ad. If parsing throws JSONException, for example on the "" that
	 * setRawJSONObject(null) stores, an empty JSONObject is returned instead.
	 */
	public JSONObject getRawJSONObject() {
		JSONObject jsonObject = null;
		try {
			jsonObject = JSONObjectInstrumentation.init(rawJSONObject);
		} catch (JSONException e) {
			jsonObject = new JSONObject();
		}
		return jsonObject;
	}
	
	public void setRawJSONObject(JSONObject json) {
		if (json != null) {
			rawJSONObject = (json instanceof JSONObject) ? JSONObjectInstrumentation.toString(json) : json.toString();
		} else {
			// A null argument stores "", which getRawJSONObject later turns into an empty object
			// through its exception path.
			rawJSONObject = "";
		}
	}
	
	public String getAdId() {
		return adId;
	}

	public String getRawDate() {
		return rawDate;
	}
	
	public int getListId() {
		return listId;
	}

	public void setListId(int listId) {
		this.listId = listId;
	}


	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getCompanyAd() {
		return companyAd;
	}

	public void setCompanyAd(String companyAd) {
		this.companyAd = companyAd;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryParentName() {
		return categoryParentName;
	}

	public void setCategoryParentName(String categoryParentName) {
		this.categoryParentName = categoryParentName;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * A null field becomes "", for example on an ad built with the no-argument constructor.
	 * getTypeAd, getSellerType and getAdSellerType do the same, while getDate, getSubject and
	 * getStoreVerified can return null.
	 */
	public String getTypeName() {
		return typeName == null ? "" : typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeAd() {
		return typeAd == null ? "" : typeAd;
	}

	public void setTypeAd(String typeAd) {
		this.typeAd = typeAd;
	}

	public String getSellerType() {
		return sellerType == null ? "" : sellerType;
	}

	public void setSellerType(String sellerType) {
		this.sellerType = sellerType;
	}

	public String getAdSellerType() {
		return adSellerType == null ? "" : adSellerType;
	}
	
	public void setAdSellerType(String adSellerType) {
		this.adSellerType = adSellerType;
	}

	public String getStoreVerified() {
		return storeVerified;
	}

	public void setStoreVerified(String storeVerified) {
		this.storeVerified = storeVerified;
	}
	
}
