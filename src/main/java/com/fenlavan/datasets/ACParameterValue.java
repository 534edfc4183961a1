/*
 * Builds one selectable value of a parameter from a JSON object. When the object has a key besides
 * its id, value and label, that key becomes a nested ACParameter. The nested parameter's values
 * are built by calling this same constructor again on each entry. Nesting depth is tracked through
 * the subparameter level, one above the parent's. A child that has its own subvalues marks its
 * subparameter as needing a reload. The default constructor and the setters let callers build or
 * adjust a value by hand.
 */
package com.fenlavan.datasets;

import com.fenlavan.utils.ACUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A selectable value of a parameter, optionally carrying a nested subparameter with its own values.
 */
public class ACParameterValue implements Serializable {

	private static final long serialVersionUID = 1L;

	String value;		//server value
	String title;		//visible value

	/**
	 * True only when the JSON constructor found an extra key and created a subparameter;
	 * setHasSubvalues can change it without touching subparameter.
	 */
	private boolean hasSubvalues;
	private ACParameter subparameter;

	public ACParameterValue() {
		// Default constructor empty
	}

	/**
	 * The "id" key becomes value and "value" becomes title, each read with optString, which gives
	 * an empty string when the key is absent. The parameter argument is read only for its
	 * subparameter level, and only when a subparameter is built. Example:
	 * {"id":"3","value":"Shoes","label":"Size","clothing_size":[{"id":"40","value":"40"}]} gives
	 * value "3" and title "Shoes", plus a subparameter keyed clothing_size, titled "Size", holding
	 * one value "40", with its default value set to "".
	 */
	public ACParameterValue(JSONObject jsonValues, ACParameter parameter) {

		this.title = jsonValues.optString("value");
		this.value = jsonValues.optString("id");

		JSONObject tmpJson = null;
		//check if values have sub-values
		try {
			// Works on a reparsed copy, so removing keys leaves jsonValues intact for the lookups
			// below. If parsing throws, tmpJson stays null and no subparameter is built.
			tmpJson = new JSONObject(jsonValues.toString());
			tmpJson.remove("value");
			tmpJson.remove("id");
            tmpJson.remove("label");
		} catch (JSONException e) {
			ACUtils.debug(e, "ACParameter", jsonValues.toString());
		}

		if (tmpJson != null && tmpJson.length() > 0) {

			// With several extra keys, only the first one the key iterator yields is used; the
			// others are ignored.
			String subparameterKey = tmpJson.keys().next();

			this.hasSubvalues = true;
			this.subparameter = new ACParameter();
			this.subparameter.setType(1);
			this.subparameter.setKey(subparameterKey);
			this.subparameter.setSubparameterLevel(parameter.getSubparameterLevel() + 1);

            // The outer label, if present, titles the subparameter; the object form below may
            // replace it with the nested object's own label.
            if(jsonValues.has("label")){
                this.subparameter.setTitle(jsonValues.optString("label"));
            } else {
                this.subparameter.setTitle(subparameterKey);
            }


			if (jsonValues.has(subparameterKey)) {

                // Only values whose class is exactly JSONArray or JSONObject are read. Any other
                // type leaves the subparameter with its key and title but with no value list set
                // here.
                if (jsonValues.opt(subparameterKey).getClass() == JSONArray.class) {
                    JSONArray subValues = (JSONArray) jsonValues.opt(subparameterKey);
                    int length = subValues.length();
                    ArrayList<ACParameterValue> newParameterValues = new ArrayList<ACParameterValue>(length);

                    for (int i = 0; i < subValues.length(); i++) {

                        // Entries that are not JSON objects are skipped, so the list can end up
                        // shorter than the array.
                        if (subValues.optJSONObject(i) != null) {
                            JSONObject value = subValues.optJSONObject(i);
                            ACParameterValue newParameterValue = new ACParameterValue(value, subparameter);

                            if (newParameterValue.hasSubvalues) {
                                this.subparameter.setNeedsReload(true);
                            }

							// For these two keys the subparameter's default value is cleared,
							// which happens only once at least one object entry is found.
							if(this.subparameter.getKey().equals("clothing_kind") || this.subparameter.getKey().equals("clothing_size")) {
								this.subparameter.setDefaultValue("");
							}

                            newParameterValues.add(newParameterValue);

                        }
                    }

                    this.subparameter.setArrayListOne(newParameterValues);
                } else if (jsonValues.opt(subparameterKey).getClass() == JSONObject.class){

                    // Object form: the nested object may carry its own label, and its options sit
                    // in an array under "values".
                    JSONObject subparameterJSON = (JSONObject) jsonValues.opt(subparameterKey);
                    if(subparameterJSON.has("label")) {
                        this.subparameter.setTitle(subparameterJSON.optString("label"));
                    } else {
                        this.subparameter.setTitle(subparameterKey);
                    }

                    JSONArray subValues = (JSONArray) subparameterJSON.opt("values");
                    int length = subValues.length();

                    ArrayList<ACParameterValue> newParameterValues = new ArrayList<ACParameterValue>(length);

                    for (int i = 0; i < subValues.length(); i++) {
                        if (subValues.optJSONObject(i) != null) {
                            JSONObject value = subValues.optJSONObject(i);
                            ACParameterValue newParameterValue = new ACParameterValue(value, subparameter);

                            if (newParameterValue.hasSubvalues) {
                                this.subparameter.setNeedsReload(true);
                            }

							if(this.subparameter.getKey().equals("clothing_kind") || this.subparameter.getKey().equals("clothing_size")) {
								this.subparameter.setDefaultValue("");
							}

                            newParameterValues.add(newParameterValue);
                        }
                    }
                    this.subparameter.setArrayListOne(newParameterValues);
                }
			}
		}

	}

    public boolean getHasSubvalues() {
        return hasSubvalues;
    }

    public void setHasSubvalues(boolean hasSubvalues) {
        this.hasSubvalues = hasSubvalues;
    }

    public void setValue(String v) {
		this.value = v;
	}

	public String getValue() {
		return this.value;
	}

	public void setTitle(String t) {
		this.title = t;
	}

	public String getTitle() {
		return this.title;
	}

	public void setSubparameter(ACParameter p) {
		this.subparameter = p;
	}

	public ACParameter getSubparameter() {
		return this.subparameter;
	}
}
