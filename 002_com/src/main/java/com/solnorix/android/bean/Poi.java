package com.solnorix.android.bean;

import com.solnorix.commons.map.WuliuPoi;

/**
 * One place of a PoiPage: the map POI model (name, address, coordinates, distance text).
 */
public class Poi extends WuliuPoi {
}
