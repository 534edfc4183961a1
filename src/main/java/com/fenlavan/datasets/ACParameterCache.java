/*
 * Holds a three-level tree of category groups, categories and optional subcategories, whose leaves
 * are types that carry parameter lists, and answers lookups on it from a map of selected ids.
 * addCacheJSONObject merges a JSON payload into the tree for one app type. Calling it once with
 * PARAMETER_APP_TYPE_LIST and again with PARAMETER_APP_TYPE_NEW_AD therefore fills both parameter
 * lists of the same types. The lookups read the keys "category_group", "category", "subcategory"
 * and, where needed, "type" from the map. The tree map is created lazily, so a lookup before any
 * merge finds nothing rather than throwing.
 */
package com.fenlavan.datasets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ACParameterCache {
	
	/**
	 * Values for every appType argument; they choose which of a type's two parameter lists is
	 * filled or returned.
	 */
	public static final int PARAMETER_APP_TYPE_LIST = 0;
	public static final int PARAMETER_APP_TYPE_NEW_AD = 1;
	
	// Key: category group id
	private HashMap<String, ACParameterCacheCategoryGroup> categoryGroups;
	
	
	/**
	 * Empties the map in place and keeps the same instance, so a reference obtained from
	 * getCategoryGroups sees the cleared state.
	 */
	public void clearCache() {
		if (this.categoryGroups != null) {
			this.categoryGroups.clear();
		}
	}
	
	
	/**
	 * Walks "dt", then "categories", then "types" and "subcategories" with their "types", reusing
	 * any node whose id is already cached and creating it otherwise. For a known type, the
	 * parameters for appType are re-read from the new JSON. Every other known node keeps the
	 * fields from the JSON that first created it. A later payload can therefore add categories,
	 * subcategories or types, but cannot change a known node's name, price or extra-image values.
	 */
	public void addCacheJSONObject(JSONObject jsonObj, int appType) {
		
		// Initialize categoryGroups
		if (this.categoryGroups == null) {
			this.categoryGroups = new HashMap<String, ACParameterCacheCategoryGroup>();
		}
		
		// For each category group in the JSON object
		JSONArray categoryGroupJSONArray = jsonObj.optJSONArray("dt");
		
		if (categoryGroupJSONArray != null) {
			
			for (int i=0; i < categoryGroupJSONArray.length(); i++) {
				
				JSONObject categoryGroupJSONObject = categoryGroupJSONArray.optJSONObject(i);
				
				if (categoryGroupJSONObject == null) {
					// Skip if it's not an object
					continue;
				}
				
				// Fetch the category group based on the ID
				String categoryGroupId = categoryGroupJSONObject.optString("id");
				ACParameterCacheCategoryGroup categoryGroup = this.categoryGroups.get(categoryGroupId);
				
				// Set a new category group if categoryGroup was null
				if (categoryGroup == null) {
					// The constructor already builds this group's whole subtree from the same
					// object, so for a group seen for the first time the loops below find each
					// node and only re-read each type's parameters from that JSON.
					categoryGroup = new ACParameterCacheCategoryGroup(categoryGroupJSONObject, appType);
					this.categoryGroups.put(categoryGroupId, categoryGroup);
				}
				
				// For each category in the JSON category group
				JSONArray categoriesJSONArray = categoryGroupJSONObject.optJSONArray("categories");
				
				if (categoriesJSONArray != null) {
					
					for (int j=0; j < categoriesJSONArray.length(); j++) {
						
						JSONObject categoryJSONObject = categoriesJSONArray.optJSONObject(j);
						
						if (categoryJSONObject == null) {
							// Skip if it's not an object
							continue;
						}
						
						// Fetch the category based on the ID
						String categoryId = categoryJSONObject.optString("id");
						ACParameterCacheCategory category = categoryGroup.getCategories().get(categoryId);
						
						if (category == null) {
							// Set a new category if category was null
							category = new ACParameterCacheCategory(categoryJSONObject, appType);
							categoryGroup.getCategories().put(categoryId, category);
						}
						
						// For each type in the category
						JSONArray typesJSONArray = categoryJSONObject.optJSONArray("types");
						
						if (typesJSONArray != null) {
							
							for (int k=0; k < typesJSONArray.length(); k++) {
								
								JSONObject typeJSONObject = typesJSONArray.optJSONObject(k);
								
								if (typeJSONObject == null) {
									// Skip if it's not an object
									continue;
								}
								
								// Fetch the type based on the ID
								String typeId = typeJSONObject.optString("id");
								ACParameterCacheType type = category.getTypes().get(typeId);
								
								// For example, a type first built from a list payload keeps its
								// list parameters when a new-ad payload for the same id arrives,
								// and gains its new-ad parameters here.
								if (type == null) {
									// Set a new type if type was null
									ACParameterCacheType newType = new ACParameterCacheType(typeJSONObject, appType);
									category.getTypes().put(typeId, newType);
								} else {
									// Else add information to the existing type
									type.addInformationFromJSONObject(typeJSONObject, appType);
								}
								
							}

						}
						
						// For each subcategory in the category
						JSONArray subcategoriesJSONArray = categoryJSONObject.optJSONArray("subcategories");
						
						if (subcategoriesJSONArray != null) {
							
							for (int k=0; k < subcategoriesJSONArray.length(); k++) {
								
								JSONObject subcategoryJSONObject = subcategoriesJSONArray.optJSONObject(k);
								
								if (subcategoryJSONObject == null) {
									// Skip if it's not an object
									continue;
								}
								
								// Fetch the subcategory based on the ID
								String subcategoryId = subcategoryJSONObject.optString("id");
								ACParameterCacheSubcategory subcategory = category.getSubcategories().get(subcategoryId);
								
								if (subcategory == null) {
									// Set a new subcategory if subcategory was null
									subcategory = new ACParameterCacheSubcategory(subcategoryJSONObject, appType);
									category.getSubcategories().put(subcategoryId, subcategory);
								}
								
								// For each type in the subcategory
								JSONArray typesSubcategoryJSONArray = subcategoryJSONObject.optJSONArray("types");
								
								if (typesSubcategoryJSONArray != null) {
									
									for (int l=0; l < typesSubcategoryJSONArray.length(); l++) {
										
										JSONObject typeJSONObject = typesSubcategoryJSONArray.optJSONObject(l);
										
										if (typeJSONObject == null) {
											// Skip if it's not an object
											continue;
										}
										
										// Fetch the type based on the ID
										String typeId = typeJSONObject.optString("id");
										ACParameterCacheType type = subcategory.getTypes().get(typeId);
										
										if (type == null) {
											// Set a new type if type was null
											ACParameterCacheType newType = new ACParameterCacheType(typeJSONObject, appType);
											subcategory.getTypes().put(typeId, newType);
										} else {
											// Else add information to the existing type
											type.addInformationFromJSONObject(typeJSONObject, appType);
										}
										
									}

								}
								
								
							}

						}
						
					}
					
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Resolves the type map through typesFromMap, then picks the type named by the map's "type".
	 * Returns null when the path does not resolve or appType is neither constant. Returns an empty
	 * list when no type is given or its id is unknown. Otherwise returns the type's own list
	 * object, which is null if that list was never filled, and whose edits change the cache.
	 * Example: {category_group "1", category "5", type "s"} with PARAMETER_APP_TYPE_LIST yields
	 * the list parameters of type "s" under category "5".
	 */
	public List<ACParameter> parametersFromMap(Map<String, Object> map, int appType) {
		
		List<ACParameter> parameterArray = null;
		
		Map<String, ACParameterCacheType> types = this.typesFromMap(map);
		
		if (types != null) {
			
			if (map.get("type") != null) {
				
				// Map values are used directly as HashMap keys, so they must be Strings equal to
				// the cached ids; an Integer 5 does not match "5".
				ACParameterCacheType type = types.get(map.get("type"));
				
				if (type == null) {
					parameterArray = new ArrayList<ACParameter>();
				} else {
					if (appType == PARAMETER_APP_TYPE_LIST) {
						parameterArray = type.getListParameters();
					} else if (appType == PARAMETER_APP_TYPE_NEW_AD) {
						parameterArray = type.getNewAdParameters();
					}
				}
				
			} else {
				parameterArray = new ArrayList<ACParameter>();
			}
			
		}
		
		return parameterArray;
		
	}
	
	
	/**
	 * Returns an empty map when no category group is given, or when a known group is given without
	 * a category. Returns null when the group, or a named category, is not cached. Once the
	 * category resolves, a subcategory id that is absent or unknown falls back to the category's
	 * own types, which are null if its JSON had no "types" array. A non-empty result is the live
	 * map held by the node.
	 */
	public Map<String, ACParameterCacheType> typesFromMap(Map<String, Object> map) {
		
		Map<String, ACParameterCacheType> types = null;
		
		if (this.categoryGroups == null) {
			this.categoryGroups = new HashMap<String, ACParameterCacheCategoryGroup>();
		}
		
		if (map.get("category_group") != null) {
			
			ACParameterCacheCategoryGroup categoryGroup = this.categoryGroups.get(map.get("category_group"));
			
			if (categoryGroup != null) {
				
				if (map.get("category") != null) {
					ACParameterCacheCategory category = categoryGroup.getCategories().get(map.get("category"));
					ACParameterCacheSubcategory subcategory = null;
					
					if (map.get("subcategory") != null && category != null) {
						subcategory = category.getSubcategories().get(map.get("subcategory"));
					}
					
					if (subcategory != null) {
						
						// Subcategory
						types = subcategory.getTypes();
						
					} else if (category != null) {
						
						// Category
						types = category.getTypes();
						
					}
					
				} else {
					
					// Category group
					types = new HashMap<String, ACParameterCacheType>();
					
				}
				
			}
			
		} else {
			
			// If we don't have a category group, return an empty hash map
			types = new HashMap<String, ACParameterCacheType>();
			
		}
		
		return types;
		
	}
	
	
	/**
	 * appType is not read; the result is exactly that of typesFromMap.
	 */
	public Map<String, ACParameterCacheType> typeIdsFromHashMap(Map<String, Object> hashMap, int appType) {
		
		// Get the category map
		Map<String, ACParameterCacheType> types = this.typesFromMap(hashMap);
		
		return types;
		
	}


	/**
	 * Returns the field itself, so changes made through it change the cache; it is null before the
	 * first merge or lookup.
	 */
	public HashMap<String, ACParameterCacheCategoryGroup> getCategoryGroups() {
		return categoryGroups;
	}


	public void setCategoryGroups(
			HashMap<String, ACParameterCacheCategoryGroup> categoryGroups) {
		this.categoryGroups = categoryGroups;
	}
	
	
	/**
	 * Returns 0 unless both the group and the category resolve. A resolved subcategory wins over
	 * its category: with category max 4 and subcategory max 2, a matching subcategory id gives 2,
	 * and otherwise the result is 4.
	 */
	public int getExtraImagesMax(HashMap hashMap) {
		
		int extraImagesMax = 0;
		
		if (this.categoryGroups == null) {
			this.categoryGroups = new HashMap<String, ACParameterCacheCategoryGroup>();
		}
		
		if (hashMap.get("category_group") != null) {
			
			ACParameterCacheCategoryGroup categoryGroup = this.categoryGroups.get(hashMap.get("category_group"));
			
			if (categoryGroup != null) {
				
				if (hashMap.get("category") != null) {
					
					ACParameterCacheCategory category = categoryGroup.getCategories().get(hashMap.get("category"));
					
					ACParameterCacheSubcategory subcategory = null;
					
					if (hashMap.get("subcategory") != null && category != null) {
						subcategory = category.getSubcategories().get(hashMap.get("subcategory"));
					}
					
					if (subcategory != null) {
						
						// Extra images max from sub category
						extraImagesMax = subcategory.getExtraImagesMax();
						
					} else if (category != null) {
						
						// Extra images max from category
						extraImagesMax = category.getExtraImagesMax();
						
					}
					
				}
				
			}
			
		}
		
		return extraImagesMax;
		
	}
	
	/**
	 * Resolves the same way as getExtraImagesMax, with the same zero default, but reads the price.
	 */
	public int getExtraImagesPrice(Map hashMap) {
		
		int extraImagesPrice = 0;
		
		if (this.categoryGroups == null) {
			this.categoryGroups = new HashMap<String, ACParameterCacheCategoryGroup>();
		}
		
		if (hashMap.get("category_group") != null) {
			
			ACParameterCacheCategoryGroup categoryGroup = this.categoryGroups.get(hashMap.get("category_group"));
			
			if (categoryGroup != null) {
				
				if (hashMap.get("category") != null) {
					
					ACParameterCacheCategory category = categoryGroup.getCategories().get(hashMap.get("category"));
					
					ACParameterCacheSubcategory subcategory = null;
					
					if (hashMap.get("subcategory") != null && category != null) {
						subcategory = category.getSubcategories().get(hashMap.get("subcategory"));
					}
					
					if (subcategory != null) {
						
						// Extra images price from sub category
						extraImagesPrice = subcategory.getExtraImagesPrice();
						
					} else if (category != null) {
						
						// Extra images price from category
						extraImagesPrice = category.getExtraImagesPrice();
						
					}
					
				}
				
			}
			
		}
		
		return extraImagesPrice;
		
	}
	
	
	/**
	 * Only category-level types are searched, so a subcategory in the map is ignored. Returns 0
	 * unless group, category and type all resolve, and a type parsed only with
	 * PARAMETER_APP_TYPE_LIST keeps maxItems at 0.
	 */
	public int getMaxItems(Map hashMap) {
		
		int maxItems = 0;
		
		if (this.categoryGroups == null) {
			this.categoryGroups = new HashMap<String, ACParameterCacheCategoryGroup>();
		}
		
		if (hashMap.get("category_group") != null) {
			
			ACParameterCacheCategoryGroup categoryGroup = this.categoryGroups.get(hashMap.get("category_group"));
			
			if (categoryGroup != null) {
				
				if (hashMap.get("category") != null) {
					
					ACParameterCacheCategory category = categoryGroup.getCategories().get(hashMap.get("category"));

					if (category != null) {
						
						HashMap<String, ACParameterCacheType> types = category.getTypes();
						
						// The three conditions cover a category with no "types" array, a missing
						// "type" key and an unknown type id; each leaves the result at 0.
						if (types != null && hashMap.get("type") != null && types.get(hashMap.get("type")) != null) {
							
							ACParameterCacheType type = types.get(hashMap.get("type"));
							maxItems = type.getMaxItems();
							
						}
						
					}
					
				}
				
			}
			
		}
		
		return maxItems;
		
	}
	
}
