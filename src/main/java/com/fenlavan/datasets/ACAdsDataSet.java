/*
 * Parses a search-result payload into a list of ads plus several count values kept as text.
 * getCompanyAndPrivateAdsTotal derives a combined count from two of them on demand.
 */
package com.fenlavan.datasets;

import com.fenlavan.utils.ACUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ACAdsDataSet {
	
	private ArrayList<ACListAd> ads = new ArrayList<ACListAd>();
	private String total;
	private String searchTotal;
	private String companyAds;
	private String privateAds;
	
	public ACAdsDataSet() {
	}
	
	public ACAdsDataSet(JSONObject jsonObject) {
		total = jsonObject.optString("total");
		searchTotal = jsonObject.optString("search_total");
		companyAds = jsonObject.optString("company_ads");
		privateAds = jsonObject.optString("private_ads");
		// A missing or non-array "ads" entry leaves the list empty instead of failing. A
		// non-object element yields null from optJSONObject, which ACListAd accepts, giving an ad
		// with null fields.
		JSONArray jsonAds = jsonObject.optJSONArray("ads");
		if (jsonAds != null) {
			for (int i = 0; i < jsonAds.length(); i++) {
				ads.add(new ACListAd(jsonAds.optJSONObject(i)));
			}
		}
	}
	
	public void setTotal(String theTotal) {
		total = theTotal;
	}
	
	public String getTotal() {
		return total; 
	}

	/**
	 * A count that ACUtils.isEmpty reports as empty counts as absent. For example, "3" and "4"
	 * give "7", "3" and "" give "3", and both empty give "0". Text that is not a number makes
	 * Integer.valueOf throw NumberFormatException.
	 */
	public String getCompanyAndPrivateAdsTotal() {
		if (!ACUtils.isEmpty(companyAds) && !ACUtils.isEmpty(privateAds)) {
			return String.valueOf(Integer.valueOf(companyAds) + Integer.valueOf(privateAds));
		} else if(!ACUtils.isEmpty(companyAds)) {
			return String.valueOf(Integer.valueOf(companyAds));
		} else if (!ACUtils.isEmpty(privateAds)) {
			return String.valueOf(Integer.valueOf(privateAds));
		}
		return "0";
	}
	
	public void setAds(ArrayList<ACListAd> theAds) {
		ads = theAds;
	}
	
	public ArrayList<ACListAd> getAds() {
		return ads; 
	}

	public void setSearchTotal(String searchTotal) {
		this.searchTotal = searchTotal;
	}

	public String getSearchTotal() {
		return searchTotal;
	}

	public void setCompanyAds(String companyAds) {
		this.companyAds = companyAds;
	}

	public String getCompanyAds() {
		return companyAds;
	}

	public void setPrivateAds(String privateAds) {
		this.privateAds = privateAds;
	}

	public String getPrivateAds() {
		return privateAds;
	}
}
