/*
 * Extends ACSubcategory with its own id-indexed subcategories and an optional list of virtual
 * child categories, marked by virtualCategory. ACCategoryGroup also indexes those children.
 */
package com.fenlavan.datasets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ACCategory extends ACSubcategory {

	private boolean virtualCategory = false;
	private List<ACCategory> virtualCategories = new ArrayList<ACCategory>();
	
	private ArrayList<ACSubcategory> subcategories =
		new ArrayList<ACSubcategory>();
	private Map<String, ACSubcategory> subcategoryMap =
		new HashMap<String, ACSubcategory>();
	
	public void setVirtualCategories(List<ACCategory> theList) {
		virtualCategories = theList;
	}
	
	public List<ACCategory> getVirtualCategories() {
		// A null list stored through setVirtualCategories comes back as a fresh empty list, so
		// callers can loop without a null check. Anything added to that empty list is not kept.
		return virtualCategories != null ? virtualCategories : new ArrayList<ACCategory>();
	}
	
	/**
	 * Rebuilds the id map from the new list so that findSubCategoryById agrees with
	 * getSubcategories. Duplicate ids keep the last entry.
	 */
	public void setSubcategories(ArrayList<ACSubcategory> theCategories) {
		subcategoryMap.clear();
		for (ACSubcategory category : theCategories) {
			subcategoryMap.put(category.getId(), category);
		}
		this.subcategories = theCategories;
	}
	
	public ArrayList<ACSubcategory>getSubcategories() {
		return subcategories;
	}
	
	public ACSubcategory findSubCategoryById(String categoryId) {
		return subcategoryMap.get(categoryId);
	}
	
	public boolean isVirtualCategory() {
		return virtualCategory;
	}

	public void setVirtualCategory(boolean virtualCategory) {
		this.virtualCategory = virtualCategory;
	}
}
