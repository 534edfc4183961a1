/*
 * A region that keeps its cities and municipalities both as ordered lists and as maps keyed by id.
 * The find methods read the maps, while the getters return the lists.
 */
package com.fenlavan.datasets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ACRegion extends ACCity {

	private ArrayList<ACCity> cities = new ArrayList<ACCity>();
	private ArrayList<ACMunicipality> municipalities = new ArrayList<ACMunicipality>();
	private Map<String,ACCity> cityMap = new HashMap<String, ACCity>();
	private Map<String,ACMunicipality> municipalityMap = new HashMap<String, ACMunicipality>();

	/**
	 * Rebuilds the map from the given list on each call. The list is stored as passed in, so items
	 * added to it later are missing from the map. With duplicate ids, the later entry wins in the
	 * map.
	 */
	public void setCities (ArrayList<ACCity> cities) {
		cityMap.clear();
		for (ACCity city : cities) {
			cityMap.put(city.getId(),city);
		}
		this.cities = cities;
	}
	public ArrayList<ACCity> getCities() {
		return this.cities;
	}
	public ACCity findCityById(String id) {
		return cityMap.get(id);
	}

	public void setMunicipalities (ArrayList<ACMunicipality> municipalities) {
		municipalityMap.clear();
		for (ACMunicipality municipality : municipalities) {
			municipalityMap.put(municipality.getId(),municipality);
		}
		this.municipalities = municipalities;
	}
	public ArrayList<ACMunicipality> getMunicipalities() {
		return this.municipalities;
	}

	public ACMunicipality findMunicipalityById(String id) {
		return municipalityMap.get(id);
	}

	/**
	 * Scans the list with a case-insensitive match, unlike findMunicipalityById, which needs an
	 * exact key. A null id returns false.
	 */
	public boolean checkMunicipalityInRegion(String municipality_id){

		boolean result = false;

		ArrayList<ACMunicipality> arr_acMunicipality = this.getMunicipalities();
		for(ACMunicipality acMunicipality : arr_acMunicipality) {
			if (municipality_id == null) {
				break;
			}
			if (municipality_id.equalsIgnoreCase(acMunicipality.getId())) {
				result = true;
				break;
			}
		}

		return result;

	}

}
