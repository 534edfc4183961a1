/*
 * Builds one subcategory node from JSON: name, price and id as strings, a map of types keyed by
 * type id, and extra-image limits. Each type is parsed for the given app type.
 */
package com.fenlavan.datasets;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ACParameterCacheSubcategory {
	
	private String name;
	
	private String subcategoryId;
	
	private String price;
	
	// Key: type id
	private HashMap<String, ACParameterCacheType> types;
	
	
	private int extraImagesMax;
	
	private int extraImagesPrice;
	
	
	/**
	 * Leaves types null and both extra-image values at 0.
	 */
	public ACParameterCacheSubcategory() {
		
	}
	
	public ACParameterCacheSubcategory(JSONObject jsonObj, int appType) {
		
		// Set the subcategory ID, name, price
		this.setName(jsonObj.optString("name"));
		this.setPrice(jsonObj.optString("price"));
		this.setSubcategoryId(jsonObj.optString("id"));
		
		// For each type in the subcategory
		JSONArray typesJSONArray = jsonObj.optJSONArray("types");
		
		// An absent "types" array leaves types null rather than empty.
		if (typesJSONArray != null) {
			HashMap<String, ACParameterCacheType> typesArray = new HashMap<String, ACParameterCacheType>(typesJSONArray.length());
			for (int i=0; i < typesJSONArray.length(); i++) {
				
				// Add type to subcategory
				ACParameterCacheType type = new ACParameterCacheType(typesJSONArray.optJSONObject(i),appType);
				// A repeated type id keeps only the later entry.
				typesArray.put(type.getTypeId(), type);
					
			}
			this.setTypes(typesArray);
		}
		
		JSONObject extraImagesObject = jsonObj.optJSONObject("extra_images");
		// Unlike the category, both "max" and "price" go through Integer.valueOf on strings, so
		// either one missing or non-numeric throws NumberFormatException and construction aborts.
		// An absent "extra_images" leaves both values at 0.
		if (extraImagesObject != null) {
			this.setExtraImagesMax(Integer.valueOf(extraImagesObject.optString("max")));
			this.setExtraImagesPrice(Integer.valueOf(extraImagesObject.optString("price")));
		}
		
	}
	
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	public String getPrice() {
		return this.price;
	}
	
	public void setSubcategoryId(String subcategoryId) {
		this.subcategoryId = subcategoryId;
	}
	
	public String getSubcategoryId() {
		return this.subcategoryId;
	}
	
	public void setTypes(
			HashMap<String, ACParameterCacheType> types) {
		this.types = types;
	}
	
	public HashMap<String, ACParameterCacheType> getTypes() {
		return types;
	}


	public void setExtraImagesMax(int extraImagesMax) {
		this.extraImagesMax = extraImagesMax;
	}


	public int getExtraImagesMax() {
		return extraImagesMax;
	}


	public void setExtraImagesPrice(int extraImagesPrice) {
		this.extraImagesPrice = extraImagesPrice;
	}


	public int getExtraImagesPrice() {
		return extraImagesPrice;
	}

	
}
