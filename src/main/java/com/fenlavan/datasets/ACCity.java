package com.fenlavan.datasets;

/**
 * A named place, keyed by its id.
 */
public class ACCity {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
