/*
 * Builds one category node from its JSON object: name, price and id as strings, subcategory and
 * type maps keyed by their ids, and extra-image limits. The nested subcategory and type
 * constructors run here, so one call parses the category's whole subtree for the given app type.
 */
package com.fenlavan.datasets;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ACParameterCacheCategory {
	
	private String name;
	
	/**
	 * Neither constructor sets this, so it stays null unless setParent is called.
	 */
	private ACParameterCacheCategoryGroup parent;
	
	private String categoryId;
	
	/**
	 * Kept as the raw JSON string; it is not parsed as a number.
	 */
	private String price;
	
	// Key: subcategory id
	private HashMap<String, ACParameterCacheSubcategory> subcategories;
	
	// Key: type id
	private HashMap<String, ACParameterCacheType> types;
	
	/**
	 * Both extra-image fields stay 0 when the JSON has no "extra_images" object.
	 */
	private int extraImagesMax;
	
	private int extraImagesPrice;
	
	/**
	 * Leaves every field at its default: strings and maps null, numbers 0.
	 */
	public ACParameterCacheCategory() {
		
	}
	
	public ACParameterCacheCategory(JSONObject jsonObj, int appType) {
		
		// Set the category ID, name, price
		this.setName(jsonObj.optString("name"));
		this.setPrice(jsonObj.optString("price"));
		this.setCategoryId(jsonObj.optString("id"));
		
		// For each subcategory in the category
		JSONArray subcategoriesJSONArray = jsonObj.optJSONArray("subcategories");
		
		if (subcategoriesJSONArray != null) {
			// Sized to the array length. When "subcategories" is absent the map stays null, so
			// callers of getSubcategories must allow for null.
			HashMap<String, ACParameterCacheSubcategory> subcategoriesArray = new HashMap<String, ACParameterCacheSubcategory>(subcategoriesJSONArray.length());
			for (int i=0; i < subcategoriesJSONArray.length(); i++) {
				
				// Add subcategory to category
				ACParameterCacheSubcategory subcategory = new ACParameterCacheSubcategory(subcategoriesJSONArray.optJSONObject(i),appType);
				// Keyed by each subcategory's own id, so two entries with the same id keep only
				// the later one.
				subcategoriesArray.put(subcategory.getSubcategoryId(), subcategory);
					
			}
			this.setSubcategories(subcategoriesArray);
		}
		
		// For each type in the category
		JSONArray typesJSONArray = jsonObj.optJSONArray("types");
		
		if (typesJSONArray != null) {
			// As with subcategories, an absent "types" array leaves types null, and typesFromMap
			// then returns that null to its callers.
			HashMap<String, ACParameterCacheType> typesArray = new HashMap<String, ACParameterCacheType>(typesJSONArray.length());
			for (int i=0; i < typesJSONArray.length(); i++) {
				
				// Add type to category
				ACParameterCacheType type = new ACParameterCacheType(typesJSONArray.optJSONObject(i),appType);
				typesArray.put(type.getTypeId(), type);
					
			}
			this.setTypes(typesArray);
		}
		
		
		JSONObject extraImagesObject = jsonObj.optJSONObject("extra_images");
		if (extraImagesObject != null) {
			// "extra_images" must carry a numeric "max"; otherwise Integer.valueOf throws
			// NumberFormatException and the category is not built. A missing "price" leaves
			// extraImagesPrice at 0.
			this.setExtraImagesMax(Integer.valueOf(extraImagesObject.optString("max")));
			this.setExtraImagesPrice(extraImagesObject.optInt("price"));
		}
		
	}
	
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setParent(ACParameterCacheCategoryGroup parent) {
		this.parent = parent;
	}
	
	public ACParameterCacheCategoryGroup getParent() {
		return this.parent;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	public String getPrice() {
		return this.price;
	}
	
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	
	public String getCategoryId() {
		return this.categoryId;
	}
	
	public void setSubcategories(
			HashMap<String, ACParameterCacheSubcategory> subcategories) {
		this.subcategories = subcategories;
	}

	public HashMap<String, ACParameterCacheSubcategory> getSubcategories() {
		return subcategories;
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
