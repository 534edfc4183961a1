/*
 * Groups categories under an id-keyed index that also covers the virtual children of virtual
 * categories, so those children can be found directly by id.
 */
package com.fenlavan.datasets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ACCategoryGroup extends ACSubcategory {
	private List<ACCategory> categories =
		new ArrayList<ACCategory>();
	private Map<String, ACCategory> categoryMap =
		new HashMap<String, ACCategory>();
	
	public void setCategories(List<ACCategory> theCategories) {
		categoryMap.clear();
		for (ACCategory category : theCategories) {
			categoryMap.put(category.getId(), category);
			// Only one level is flattened, so children of a virtual child are not indexed. When a
			// child and a top-level category share an id, the later put wins in the map, but the
			// list is unchanged.
			if (category.isVirtualCategory()) {
				List<ACCategory> categoriesList = category.getVirtualCategories();
				for (ACCategory subCategory : categoriesList) {
					categoryMap.put(subCategory.getId(), subCategory);
				}
			}
		}
		
		this.categories = theCategories;
	}
	
	public List<ACCategory> getCategories() {
		return categories != null ? categories : new ArrayList<ACCategory>();
	}
	
	public ACCategory findCategoryById(String categoryId) {
		return categoryMap.get(categoryId);
	}
}
