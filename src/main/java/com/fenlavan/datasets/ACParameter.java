/*
 * Describes one form field. The JSON constructor maps the field's "type" and "extended_type" to
 * one of the PARAMETER_TYPE_ codes and, for choice fields, builds the option list. Fields such as
 * secondKey, secondTitle, clothingItemId, subparameterLevel and viewPosition are set only through
 * setters.
 */
package com.fenlavan.datasets;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ACParameter implements Serializable, Cloneable {
	
	/**
	 * The codes are the values 1 to 15 written as bit patterns, and they are distinct numbers
	 * rather than combinable flags. For example, CHECKBOX is 1<<1|1 = 3, which equals
	 * SPINNER|DOUBLE_SPINNER, so compare a type with == and never test it bit by bit.
	 */
	public final static int PARAMETER_TYPE_SPINNER = 1;
	public final static int PARAMETER_TYPE_DOUBLE_SPINNER = 1<<1;
	public final static int PARAMETER_TYPE_CHECKBOX = 1<<1 | 1;
	public final static int PARAMETER_TYPE_CHOOSE_CAR_COLOR = 1<<2;
	public final static int PARAMETER_TYPE_CHOOSE_CAR_TYPE = 1<<2 | 1;
	public final static int PARAMETER_TYPE_CHECKBOX_EXTRA_LINES = 1<<2 | 1<<1;
	public final static int PARAMETER_TYPE_TEXT = 1<<2 | 1<<1 | 1;
	public final static int PARAMETER_TYPE_EDITTEXT = 1<<3;
	public final static int PARAMETER_TYPE_EDITTEXT_NUMBER = 1<<3 | 1;
	public final static int PARAMETER_TYPE_EDITTEXT_MULTIPLE_LINES = 1<<3 | 1<<1;
	public final static int PARAMETER_TYPE_ADD_GARMENT_BUTTON = 1<<3 | 1<<1 | 1;
	public final static int PARAMETER_TYPE_WEEK_CHECKBOX = 1<<3 | 1<<2;
	public final static int PARAMETER_TYPE_WHEN_BUTTON = 1<<3 | 1<<2 | 1;
	public final static int PARAMETER_TYPE_DIVIDER = 1<<3 | 1<<2 | 1<<1;
	public final static int PARAMETER_TYPE_REMOVE_GARMENT_BUTTON = 1<<3 | 1<<2 | 1<<1 | 1;
	
	private static final long serialVersionUID = 1L;
	private int type = 0;
	private String key = null;
	private String secondKey = null;
	private String title = null;
	private String secondTitle = null;
	private String group = null;
	private Object defaultValue = null;
	private String extendedType = null;
	private boolean needsReload = false;
	private int viewPosition;
	/**
	 * Unlike the other fields, these option lists are package-private. The JSON constructor fills
	 * only arrayListOne, and only for spinner types.
	 */
	List<ACParameterValue> arrayListOne;
	List<ACParameterValue> arrayListTwo;
	private int subparameterLevel;
	private int clothingItemId;
	
	public ACParameter() {}
	
	public ACParameter(JSONObject json) {
	    // Get the values from the parameter.
		key = json.optString("name");
		// An empty or missing "label" falls back to the name, so {"name":"rooms"} gives the title
		// "rooms".
		if(!json.optString("label").equals("")) {
			title = json.optString("label");
		} else {
			title = key;
		}
		group = json.optString("group");
		extendedType = json.optString("extended_type");
		String jsonType = json.optString("type");
		
		// All four of these JSON kinds become the same spinner code.
		if (jsonType.equals("dropdownlist") || jsonType.equals("linkshelf") || jsonType.equals("clothing_sex") || jsonType.equals("radiobutton")) {
			type = PARAMETER_TYPE_SPINNER;
			JSONArray parameterValuesJSONArray = json.optJSONArray("values");
			ArrayList<ACParameterValue> parameterValues = new ArrayList<ACParameterValue>(parameterValuesJSONArray.length());
			for (int i = 0; i < parameterValuesJSONArray.length(); i++) {
				// Each value is given this parameter as its owner. needsReload becomes true if any
				// value reports subvalues, and nothing in the loop resets it.
				ACParameterValue parameterValue = new ACParameterValue(parameterValuesJSONArray.optJSONObject(i), this);
				if (parameterValue.getHasSubvalues()) {
					needsReload = true;
				}
				parameterValues.add(parameterValue);
			}
			arrayListOne = parameterValues;
		} else if (jsonType.equals("weeks_checkbox")) {
			type = PARAMETER_TYPE_WEEK_CHECKBOX;
		} else if(jsonType.equals("checkbox")) {
			type = PARAMETER_TYPE_CHECKBOX;
		} else if(jsonType.equals("textfield")){
			// A textfield becomes a date button for "date_iso8601", a number field for "numeric",
			// and a plain text field for any other extended type.
			if (extendedType != null && extendedType.equals("date_iso8601")) {
				type = PARAMETER_TYPE_WHEN_BUTTON;
			} else if (extendedType != null && extendedType.equals("numeric")) {
				type = PARAMETER_TYPE_EDITTEXT_NUMBER;
			} else {
				type = PARAMETER_TYPE_EDITTEXT;
			}
		} else if (jsonType.equals("textarea")) {
			type = PARAMETER_TYPE_EDITTEXT_MULTIPLE_LINES;
		} else { // We know nothing about it. So it will be an edittext field.
			type = PARAMETER_TYPE_EDITTEXT;
		}
	}
	
	/**
	 * Codes the JSON constructor never produces, such as DIVIDER, CHOOSE_CAR_COLOR or the garment
	 * buttons, can only be assigned here.
	 */
	public void setType (int theType) {
		type = theType;
	}
	
	public int getType() {
		return type; 
	}

	public void setKey (String theKey) {
		key = theKey;
	}
	
	public String getKey() {
		return key; 
	}
	
	public void setTitle (String theTitle) {
		title = theTitle;
	}
	
	public String getTitle() {
		return title; 
	}
	
	public void setDefaultValue (Object theValue) {
		defaultValue = theValue;
	}
	
	public Object getDefaultValue() {
		return defaultValue; 
	}
	
	public void setNeedsReload (boolean theNeedsReload) {
		needsReload = theNeedsReload;
	}
	
	public boolean getNeedsReload() {
		return needsReload; 
	}
	
	public void setArrayListOne (List<ACParameterValue> theParameterValues) {
		arrayListOne = theParameterValues;
	}
	
	public List<ACParameterValue> getArrayListOne() {
		return arrayListOne; 
	}
	
	public void setArrayListTwo (List<ACParameterValue> theParameterValues) {
		arrayListTwo = theParameterValues;
	}
	
	public List<ACParameterValue> getArrayListTwo() {
		return arrayListTwo; 
	}
	
	public void setSubparameterLevel(int theLevel) {
		subparameterLevel = theLevel;
	}
	
	public int getSubparameterLevel() {
		return subparameterLevel; 
	}
	
	public void setGroup(String theGroup) {
		group = theGroup;
	}
	
	public String getGroup() {
		return group; 
	}

	public void setSecondTitle(String theTitle) {
		secondTitle = theTitle; 
	}
	
	public String getSecondTitle() {
		return secondTitle;
	}
	
	public void setSecondKey(String theKey) {
		secondKey = theKey; 
	}
	
	public String getSecondKey() {
		return secondKey;
	}
	
	public void setClothingItemId(int theCIId) {
		clothingItemId = theCIId; 
	}
	
	public int getClothingItemId() {
		return clothingItemId;
	}
	
	/**
	 * Object.clone copies the fields one by one, so the copy shares arrayListOne, arrayListTwo and
	 * defaultValue with the original. The catch is required only because the checked exception
	 * must be handled, and this class implements Cloneable.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	public void setViewPosition(int viewPosition) {
		this.viewPosition = viewPosition;
	}

	public int getViewPosition() {
		return viewPosition;
	}
	
	public void setExtendedType(String theExtendedType) {
		extendedType = theExtendedType;
	}
	
	public String getExtendedType() {
		return extendedType; 
	}
}
