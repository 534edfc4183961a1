/*
 * Holds one subcategory's data: its id, display name, parent id and parent name, filter and query
 * flags, default ad type and list of AdsType entries. Instances sort by id through compareTo, and
 * toString prints the id and name.
 */
package com.fenlavan.datasets;

import java.util.ArrayList;

public class ACSubcategory implements Comparable<ACSubcategory> {

	private String id = null;
	private String name = null;
	private String parent = null;
	private String parentName = null;
	private boolean hasFilter = false;
	private String extraQuery = null;
	private boolean hasVirtualCategory = false;
	private boolean skipExtraQuery = false;
	private String defaultAdType = null;
	/**
	 * Starts as an empty list, so getAdsType returns an empty list rather than null until
	 * setAdsType replaces it.
	 */
	private ArrayList<AdsType> adsTypes = new ArrayList<AdsType>();
	
	public boolean isSkipExtraQuery() {
		return skipExtraQuery;
	}
	public void setSkipExtraQuery(boolean skipExtraQuery) {
		this.skipExtraQuery = skipExtraQuery;
	}
	public boolean hasVirtualCategory() {
		return hasVirtualCategory;
	}
	public void setHasVirtualCategory(boolean hasVirtualCategory) {
		this.hasVirtualCategory = hasVirtualCategory;
	}
	public boolean hasFilter() {
		return hasFilter;
	}
	public void setHasFilter(boolean hasFilter) {
		this.hasFilter = hasFilter;
	}

	public String getId() {
		return this.id;
	}
	public void setId(String id) {
		this.id=id;
	}

	public String getName() {
		return this.name;
	}
	public void setName(String name) {
		this.name=name;
	}

    public String getParent() {
        return parent;
    }
    public void setParent(String parent) {
        this.parent = parent;
    }

	public String getParentName() {
		return parentName;
	}
	public void setParentName(String name) {
		this.parentName = name;
	}
	
	public ArrayList<AdsType> getAdsType() {
		return this.adsTypes;
	}
	public void setAdsType(ArrayList<AdsType> adsTypes) {
		this.adsTypes= adsTypes;
	}	
	public String getDefaultAdType(){
		return this.defaultAdType;
	}
	
	public void setDefaultAdType (String defaultAdType){
		this.defaultAdType = defaultAdType;
	}
	/**
	 * Null ids sort first, and two null ids compare equal. Otherwise the ids are compared as
	 * strings, which is lexicographic, so "10" sorts before "9" because '1' comes before '9'.
	 */
	@Override
	public int compareTo(ACSubcategory another) {
		
		if (this.id == null) {
			
			if (another.id == null) {
				return 0;
			}
			
			return  -1;
			
		}
		
		if (another.id == null) {
			return 1;
		}
		
		return this.id.compareTo(another.id);
		
	}
	
	@Override
	public String toString() {
		
		// Prints only id and name, for example {id:5, name:Shoes}; a field that was never set
		// shows as null.
		return "{id:" + this.id + ", name:" + this.name + "}";
		
	}
	public String getExtraQuery() {
		return extraQuery;
	}
	public void setExtraQuery(String extraQuery) {
		this.extraQuery = extraQuery;
	}
}
