/*
 * Holds one labelled ad attribute, built either from a JSON object or from a label and value pair,
 * and is Serializable so it can be stored or passed whole.
 */
package com.fenlavan.datasets;

import java.io.Serializable;

import org.json.JSONObject;

public class ACAdParameter implements Serializable {
	private static final long serialVersionUID = 8268551093274647016L;
	private String label;
	private String value;
	private String id;
	private String realValue;
	private String priceType;
	private String priceTypeLabel;

	public ACAdParameter() {
	}
	
	/**
	 * optString gives an empty string for absent keys, so every field of a parsed instance is
	 * non-null, while the other constructors leave unset fields null. The price type fields have
	 * getters but no setters, so only this constructor fills them.
	 */
	public ACAdParameter(JSONObject json) {
		id = json.optString("id");
		value = json.optString("value");
		label = json.optString("label");
		realValue = json.optString("real_value");
		priceType = json.optString("price_type");
		priceTypeLabel = json.optString("price_type_label");
	}
	
	public ACAdParameter(String theLabel, String theValue) {
		label = theLabel;
		value = theValue;
	}
	
	public void setId(String theId) {
		id = theId;
	}
	
	public String getId() {
		return id;
	}
	
	public void setValue(String theValue) {
		value = theValue;
	}
	
	public String getValue() {
		return value; 
	}
	
	public void setLabel(String theLabel) {
		label = theLabel;
	}
	
	public String getLabel() {
		return label; 
	}
	
	public void setRealValue(String theValue) {
		realValue = theValue;
	}
	
	public String getRealValue() {
		return realValue; 
	}
	
	public String getPriceType() {
		return priceType;
	}
	
	public String getPriceTypeLabel() {
		return priceTypeLabel;
	}
}
