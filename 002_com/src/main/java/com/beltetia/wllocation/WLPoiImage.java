/*
 * Holds one immutable image URL, stored exactly as given, for WLPoi's image list.
 */
package com.beltetia.wllocation;

import java.io.Serializable;

/**
 * POI的一张图片。
 */
public class WLPoiImage implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String url;

	public WLPoiImage(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
