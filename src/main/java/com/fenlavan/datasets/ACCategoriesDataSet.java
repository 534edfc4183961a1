/*
 * Holds the category groups and a flat list of all categories. Each list is paired with an
 * id-keyed map so that a lookup by id does not scan the list.
 */
package com.fenlavan.datasets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ACCategoriesDataSet {
	private ArrayList<ACCategoryGroup> categoryGroups =
		new ArrayList<ACCategoryGroup>();
	private Map<String, ACCategoryGroup> categoryGroupMap =
		new HashMap<String, ACCategoryGroup>();
	private ArrayList<ACCategory> allCategories =
		new ArrayList<ACCategory>();
	private Map<String, ACCategory> allCategoryMap =
		new HashMap<String, ACCategory>();
	
	/**
	 * The map is cleared and rebuilt before the list is swapped, so lookups reflect only the
	 * latest list. When two entries share an id, the later one wins.
	 */
	public void setCategoryGroups(ArrayList<ACCategoryGroup> theCategories) {
		categoryGroupMap.clear();
		for (ACCategoryGroup category : theCategories) {
			categoryGroupMap.put(category.getId(), category);
		}
		
		this.categoryGroups = theCategories;
	}
	
	public ArrayList<ACCategoryGroup> getCategoryGroups() {
		return categoryGroups;
	}
	
	public ACCategoryGroup findCategoryGroupById(String categoryId) {
		return categoryGroupMap.get(categoryId);
	}
	
	/**
	 * allCategories has no getter here, so within this class it is read only through the map
	 * behind findCategoryById.
	 */
	public void setAllCategory(ArrayList<ACCategory> theCategories) {
		allCategoryMap.clear();
		for (ACCategory category : theCategories) {
			allCategoryMap.put(category.getId(), category);
		}
		
		this.allCategories = theCategories;
	}
	
	public ACCategory findCategoryById(String categoryId) {
		return allCategoryMap.get(categoryId);
	}
}
