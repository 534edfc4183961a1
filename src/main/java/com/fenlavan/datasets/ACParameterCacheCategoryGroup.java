/*
 * Builds one category group from JSON by parsing each entry of "categories" into a category keyed
 * by its id. The group itself holds only a name and an id, with no price or extra-image data.
 */
package com.fenlavan.datasets;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ACParameterCacheCategoryGroup {
	
	private String name;
	
	private String categoryGroupId;
	
	// Key: category id
	private HashMap<String, ACParameterCacheCategory> categories;
	
	
	/**
	 * Leaves categories null, so getCategories returns null until setCategories is called.
	 */
	public ACParameterCacheCategoryGroup() {
		
	}
	
	public ACParameterCacheCategoryGroup(JSONObject jsonObj, int appType) {
		
		// Set the category group ID, name
		this.setName(jsonObj.optString("name"));
		this.setCategoryGroupId(jsonObj.optString("id"));
		
		// For each category in the category group
		JSONArray categoriesJSONArray = jsonObj.optJSONArray("categories");
		
		// The object must carry a "categories" array, because optJSONArray returns null when it is
		// absent and the length call then throws. A repeated category id overwrites the earlier
		// entry.
		HashMap<String, ACParameterCacheCategory> categoriesArray = new HashMap<String, ACParameterCacheCategory>(categoriesJSONArray.length());
		for (int i=0; i < categoriesJSONArray.length(); i++) {
			
			// Add category to category group
			ACParameterCacheCategory category = new ACParameterCacheCategory(categoriesJSONArray.optJSONObject(i),appType);
			categoriesArray.put(category.getCategoryId(), category);
				
		}
		this.setCategories(categoriesArray);
		
	}

	
	public void setCategories(
			HashMap<String, ACParameterCacheCategory> categories) {
		this.categories = categories;
	}
	
	public HashMap<String, ACParameterCacheCategory> getCategories() {
		return categories;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setCategoryGroupId(String categoryGroupId) {
		this.categoryGroupId = categoryGroupId;
	}
	
	public String getCategoryGroupId() {
		return this.categoryGroupId;
	}

}
