/*
 * Holds one immutable name and value pair for WLPoi's field list; the constructor checks neither,
 * so both may be null.
 */
package com.beltetia.wllocation;

import java.io.Serializable;

/**
 * POI的附加字段：显示名和值。
 */
public class WLPoiField implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final String value;

	public WLPoiField(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
