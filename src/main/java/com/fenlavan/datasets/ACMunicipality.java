/*
 * Models a municipality as a subarea that holds its own subareas, with an id-keyed map kept
 * alongside the list for lookups.
 */
package com.fenlavan.datasets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ACMunicipality extends ACSubarea {
	private ArrayList<ACSubarea> subareas =
			new ArrayList<ACSubarea>();
	private Map<String, ACSubarea> subareaMap =
			new HashMap<String, ACSubarea>();

	/**
	 * The map is rebuilt from the new list, so findSubareaById sees only that list. Duplicate ids
	 * keep the last entry.
	 */
	public void setSubareas(ArrayList<ACSubarea> theSubareas) {
		subareaMap.clear();
		for (ACSubarea subarea : theSubareas) {
			subareaMap.put(subarea.getId(), subarea);
		}
		this.subareas = theSubareas;
	}
	
	public ArrayList<ACSubarea>getSubareas() {
		return subareas;
	}
	
	public ACSubarea findSubareaById(String areaId) {
		return subareaMap.get(areaId);
	}
}
