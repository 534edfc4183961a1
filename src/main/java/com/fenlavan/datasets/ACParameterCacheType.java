/*
 * Holds one type's id, one parameter list per app type and a max-items limit. Parsing lives in
 * addInformationFromJSONObject, which the constructor calls once and ACParameterCache calls again
 * to merge a later payload. One instance can therefore gather its list parameters and its new-ad
 * parameters from separate JSON objects.
 */
package com.fenlavan.datasets;

import com.fenlavan.utils.ACUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ACParameterCacheType {
	
	private String typeId;
	
	private ArrayList<ACParameter> listParameters;
	
	private ArrayList<ACParameter> newAdParameters;
	
	private int maxItems;
	
	public ACParameterCacheType() {
		
	}
	
	public ACParameterCacheType(JSONObject jsonObj, int appType) {
		
		// Set the type ID
		this.setTypeId(jsonObj.optString("id"));
		
		// For each parameter in the type
		this.addInformationFromJSONObject(jsonObj, appType);
		
	}
	
	/**
	 * Fills only the list for appType and replaces any earlier list of that kind. If the matching
	 * key is absent, the earlier list stays, and any other appType changes nothing.
	 */
	public void addInformationFromJSONObject(JSONObject jsonObj, int appType) {
		if (appType == ACParameterCache.PARAMETER_APP_TYPE_LIST) {
			JSONArray listJSONArray = jsonObj.optJSONArray("list");
			if (listJSONArray != null) {
				ArrayList<ACParameter> listArray = new ArrayList<ACParameter>(listJSONArray.length());
				for (int i=0; i < listJSONArray.length(); i++) {
					
					// Add parameter to type
					ACParameter parameter = new ACParameter(listJSONArray.optJSONObject(i));
					
					if (parameter != null) {
						listArray.add(parameter);
					}
					
				}
				this.setListParameters(listArray);
			}
		}
		
		if (appType == ACParameterCache.PARAMETER_APP_TYPE_NEW_AD) {
			JSONArray newAdJSONArray = jsonObj.optJSONArray("newad");
			if (newAdJSONArray != null) {
				ArrayList<ACParameter> newAdArray = new ArrayList<ACParameter>(newAdJSONArray.length());
				for (int i=0; i < newAdJSONArray.length(); i++) {
					
					// Add parameter to type
					
					// A checklist becomes one parameter per value
					try{
						// get("type") throws JSONException when an entry lacks "type", as does
						// getString when a checklist value lacks "value". The catch logs the error
						// and skips the rest of that entry, while values already expanded stay in
						// the list.
						if(newAdJSONArray.optJSONObject(i).get("type").equals("checklist")){
							JSONArray values = newAdJSONArray.optJSONObject(i).optJSONArray("values");
							for(int j=0;j<values.length();j++){
								ACParameter parameter = new ACParameter();
								// Keys run equip1, equip2 and so on in value order; a checklist
								// with three values gives equip1 to equip3.
								parameter.setKey("equip"+(j+1));
								parameter.setTitle(values.optJSONObject(j).getString("value"));
								parameter.setType(3);
								
								newAdArray.add(parameter);

							}
						}else{
							ACParameter parameter = new ACParameter(newAdJSONArray.optJSONObject(i));
							
							if (parameter != null) {
								newAdArray.add(parameter);
							}
						}
					}catch(JSONException e){
						ACUtils.debug(e);
					}
					
				}
				this.setNewAdParameters(newAdArray);
			} else{
				// No parameters, so we look at clothing
				JSONObject newAdJSONObject = jsonObj.optJSONObject("newad");
				
				if (newAdJSONObject != null) {
					
					try {
						// A missing or non-numeric max_items sets maxItems to 0 rather than
						// keeping any earlier value.
						this.setMaxItems(Integer.valueOf(newAdJSONObject.optString("max_items")));
					} catch (NumberFormatException e) {
						this.setMaxItems(0);
					}
					
					ArrayList<ACParameter> newAdArray = new ArrayList<ACParameter>();
					
					JSONObject clothingSex = newAdJSONObject.optJSONObject("clothing_sex");
					if (clothingSex != null) {
						ACParameter parameter = new ACParameter(clothingSex);
						// The key is forced to "clothing_sex" whatever the JSON says, and default
						// values in this branch are blanked.
						parameter.setKey("clothing_sex");
						parameter.setDefaultValue("");
						newAdArray.add(parameter);
					}
					
					JSONArray extraParams = newAdJSONObject.optJSONArray("extra_params");
					if (extraParams != null) {
						for (int i=0; i < extraParams.length(); i++) {
							JSONObject extraParam = extraParams.optJSONObject(i);
							if (extraParam != null) {
								ACParameter parameter = new ACParameter(extraParam);
								parameter.setDefaultValue("");
								newAdArray.add(parameter);
							}
						}
					}
					
					this.setNewAdParameters(newAdArray);
					
				}
			}
		}
	}
	
	
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	
	public String getTypeId() {
		return this.typeId;
	}

	
	public void setListParameters(
			ArrayList<ACParameter> listParameters) {
		this.listParameters = listParameters;
	}
	
	public ArrayList<ACParameter> getListParameters() {
		return listParameters;
	}
	
	
	public void setNewAdParameters(
			ArrayList<ACParameter> newAdParameters) {
		this.newAdParameters = newAdParameters;
	}
	
	public ArrayList<ACParameter> getNewAdParameters() {
		return newAdParameters;
	}


	public void setMaxItems(int maxItems) {
		this.maxItems = maxItems;
	}


	public int getMaxItems() {
		return maxItems;
	}
	
}
