/*
 * Holds the loaded regions as a list plus an id map rebuilt on each setRegions call.
 * findRegionById returns null for an unknown id or before any regions are set.
 */
package com.fenlavan.datasets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ACRegionsDataSet {

	private ArrayList<ACRegion> regions = new ArrayList<ACRegion>();
	private Map<String,ACRegion> regionMap = new HashMap<String, ACRegion>();

	public void setRegions (ArrayList<ACRegion> regions) {
		regionMap.clear();
		for (ACRegion region : regions) {
			regionMap.put(region.getId(),region);
		}
		this.regions = regions;
	}

	public ArrayList<ACRegion> getRegions() {
		return this.regions;
	}

	public ACRegion findRegionById(String id) {
		return regionMap.get(id);
	}

}
