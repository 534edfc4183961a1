/*
 * A single shared instance holds the loaded categories and regions data sets, with helpers that
 * turn region, municipality and category ids into display names. Category lookups mostly go
 * through the search data set, which falls back to the full set when the search set is null or has
 * no groups. getInsertAdCategoryName alone reads the full set directly. Most helpers return an
 * empty string when a data set is missing or an id is not found. The exceptions are getCategory,
 * the short location form and the two-id getCategoryName.
 */
package com.fenlavan.datasets;

import com.fenlavan.utils.ACUtils;
import com.fenlavan.utils.Log;

import java.util.ArrayList;

public class ACSettings {
	
	private static ACSettings acSettings;
    /**
     * The full category set and an optional search-specific one; the search getter decides which
     * of the two is used.
     */
    private ACCategoriesDataSet acCategoriesDataSet, acCategoriesForSearchDataSet;
    private ACRegionsDataSet acRegionsDataSet;

    private ACSettings() {}
	
	/**
	 * Created on first call and then reused; there is no method here to clear it.
	 */
	public static ACSettings getACSettings() {
		
		if (acSettings==null) {
			acSettings = new ACSettings();
		}
		
		return acSettings;

	}

    // Falls back to the full categories data set when no search-specific one is loaded
    public ACCategoriesDataSet getAcCategoriesForSearchDataSet() {

        if (this.acCategoriesForSearchDataSet != null) {
            if (this.acCategoriesForSearchDataSet.getCategoryGroups().size() != 0) {
                return this.acCategoriesForSearchDataSet;
            } else {
                return acCategoriesDataSet;
            }
        }else {
            return acCategoriesDataSet;
        }
    }

    public void setAcCategoriesForSearchDataSet(ACCategoriesDataSet acCategoriesForSearchDataSet) {
        this.acCategoriesForSearchDataSet = acCategoriesForSearchDataSet;
    }

    public ACCategoriesDataSet getAcCategoriesDataSet() {
		return acCategoriesDataSet;
	}

	public void setAcCategoriesDataSet(ACCategoriesDataSet acCategoriesDataSet) {
		this.acCategoriesDataSet = acCategoriesDataSet;
	}

	public ACRegionsDataSet getAcRegionsDataSet() {
		return acRegionsDataSet;
	}

	public void setAcRegionsDataSet(ACRegionsDataSet acRegionsDataSet) {
		this.acRegionsDataSet = acRegionsDataSet;
	}
	
	public String getLocationString(String region_id, String municipality_id) {
		return getLocationString(region_id, municipality_id, false);
	}

	/**
	 * Needs the regions data set to be set. Builds "Region - Municipality". An unknown region
	 * gives "", and an unknown municipality gives the region name alone. With shortLocationName it
	 * returns only the municipality name, which is null when the municipality is not found.
	 * Example: region "North" with municipality "Eastside" gives "North - Eastside", or "Eastside"
	 * in short form.
	 */
	public String getLocationString(String region_id, String municipality_id, boolean shortLocationName){

		ACRegion acRegion = getAcRegionsDataSet().findRegionById(region_id);

		StringBuilder location = new StringBuilder();

		if (acRegion != null) {

			String region_name = acRegion.getName();
			String municipality_name = null;

			ACMunicipality acMunicipality = acRegion.findMunicipalityById(municipality_id);
			if (acMunicipality != null) {
				municipality_name = acMunicipality.getName();
			}

			if(shortLocationName){
				return municipality_name;
			}

			if (region_name != null) {
				location.append(region_name);
				if (municipality_name != null) {
					location.append(" - ");
					location.append(municipality_name);
				}
			}

		}

		return location.toString();
	}

	/**
	 * Same format with a third part. The subarea is looked up only inside the found municipality,
	 * so an unknown municipality drops both trailing parts.
	 */
	public String getLocationString(String region_id, String municipality_id, String subarea_id){

		ACRegion acRegion = getAcRegionsDataSet().findRegionById(region_id);

		StringBuilder location = new StringBuilder();
		if (acRegion != null) {
			String region_name = acRegion.getName();
			String municipality_name = null;
			String subarea_name = null;

			ACMunicipality acMunicipality = acRegion.findMunicipalityById(municipality_id);

			if (acMunicipality != null) {

				municipality_name = acMunicipality.getName();

				ACSubarea acSubarea = acMunicipality.findSubareaById(subarea_id);
				if (acSubarea != null) {
					subarea_name = acSubarea.getName();
				}

			}

			if (region_name != null) {
				location.append(region_name);
				if (municipality_name != null) {
					location.append(" - ");
					location.append(municipality_name);
					if (subarea_name != null) {
						location.append(" - ");
					    location.append(subarea_name);
					}
				}
			}

		}

		return location.toString();
    }
	
	public String getRegionName(String region_id) {
		
		ACRegion acRegion = null;
		String region_name = "";
		
		// Without a regions data set, or for an unknown id, the name stays "".
		if (this.getAcRegionsDataSet() != null) {
			acRegion = this.getAcRegionsDataSet().findRegionById(region_id);
		}
		
		if (acRegion != null) {
			
			region_name = acRegion.getName();
			
		}
		
		return region_name;
	}
	
	public String getMunicipalityName(String municipality_id) {
		
		String municipality_name = "";
		ACMunicipality acMunicipality = null;
	
		if (this.getAcRegionsDataSet() != null) {
			
			ArrayList<ACRegion> arr_acRegion = this.getAcRegionsDataSet().getRegions();
			
			// The first region in list order whose map holds the id supplies the name; later
			// regions are not checked.
			for(ACRegion acRegion : arr_acRegion) {
				
				acMunicipality = acRegion.findMunicipalityById(municipality_id); 
				if (acMunicipality != null) {
					break;
				}
			}
		}
		
		if (acMunicipality != null) {
			
			municipality_name = acMunicipality.getName();
			
		}	
		
		return municipality_name;
		
	}
	
	
	public String getCategoryGroupName(String cat_id) {
		
		ACCategoryGroup acCatGrp = null;
		String catGrpName = "";
		
		// The null check is on the full set, but the lookup reads the search set, which falls back
		// to the full one. An id that ACUtils.isEmpty treats as empty yields "".
		if ((this.getAcCategoriesDataSet() != null) && (!ACUtils.isEmpty(cat_id))) {
			
			acCatGrp = this.getAcCategoriesForSearchDataSet().findCategoryGroupById(cat_id);
		}
		
		if (acCatGrp != null) {
			
			catGrpName = acCatGrp.getName();
			
		}
		
		return catGrpName;
		
	}
	
	/**
	 * Has no empty-id check and returns null when the category is not found or no data set is
	 * loaded.
	 */
	public ACCategory getCategory(String categoryId) {
		
		ACCategory cat = null;
		
		if (this.getAcCategoriesDataSet() != null) {
			
			cat = this.getAcCategoriesForSearchDataSet().findCategoryById(categoryId);
		
		}
		
		return cat;
		
		
	}
	
	/**
	 * Reads the full data set, not the search set, so a category present only in the search set
	 * gives "" here.
	 */
	public String getInsertAdCategoryName(String categoryId) {
		
		ACCategory cat = null;
		String catName = "";
		
		if ((this.getAcCategoriesDataSet() != null) && (!ACUtils.isEmpty(categoryId))) {
			
			cat = this.getAcCategoriesDataSet().findCategoryById(categoryId);
			
			if (cat != null) {
				catName = cat.getName();
			}
			
			Log.d("categoryId=" + categoryId + ", name=" +  catName);
			
		} else {
			
			Log.e("no categories data set, categoryId= " + categoryId);
		}
		
		return catName;
		
	}
	
	public String getCategoryName(String categoryId) {
		
		ACCategory cat = null;
		String catName = "";
		
		if ((this.getAcCategoriesDataSet() != null) && (!ACUtils.isEmpty(categoryId))) {
			
			cat = this.getAcCategoriesForSearchDataSet().findCategoryById(categoryId);
			
			if (cat != null) {
				catName = cat.getName();
			}
			
			Log.d("categoryId=" + categoryId + ", name=" +  catName);
			
		} else {
			
			Log.e("no categories data set, categoryId= " + categoryId);
		}
		
		return catName;
		
	}
	
	/**
	 * Returns the category's parent value, or "" when the data set is missing, the id is empty or
	 * the category is unknown.
	 */
	public String getCategoryParent(String categoryId) {
		
		ACCategory cat = null;
		String catParent = "";
		
		if ((this.getAcCategoriesDataSet() != null) && (!ACUtils.isEmpty(categoryId))) {
			
			cat = this.getAcCategoriesForSearchDataSet().findCategoryById(categoryId);
			
			if (cat != null) {
				catParent = cat.getParent();
			}
			
			Log.d("categoryId=" + categoryId + ", parent=" +  catParent);
			
		} else {
			
			Log.e("no ctegories data set, categoryId= " + categoryId);
		}
		
		return catParent;
		
	}

    /**
     * Walks from group to category. If any link is missing, the resulting NullPointerException is
     * rethrown as a RuntimeException carrying both ids, so the failing pair shows in the trace.
     */
    public String getCategoryName(final String categoryGroupId, final String categoryId) {
        try {
            String categoryName = getAcCategoriesForSearchDataSet().findCategoryGroupById(categoryGroupId).findCategoryById(categoryId).getName();
            return categoryName;
        } catch (NullPointerException npe){
            throw new RuntimeException("{categoryGroupId:"+categoryGroupId+", categoryId:"+categoryId+"}", npe);
        }
    }
}
