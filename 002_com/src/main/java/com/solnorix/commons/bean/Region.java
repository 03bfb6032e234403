package com.solnorix.commons.bean;

import java.io.Serializable;

/**
 * An administrative region: province (level 1), city (level 2) or district (level 3).
 * <p>lat and lng are in micro-degrees (degrees x 1e6); parent is the id of the enclosing region,
 * 0 for a province.</p>
 */
public class Region implements Serializable {

  private static final long serialVersionUID = -5137712404627911741L;

  private long id;

  private String name;

  private int lat;

  private int lng;

  private int level;

  private long parent;

  public Region(long id, String name) {
    this.id = id;
    this.name = name;
  }

  public Region(long id, String name, int lat, int lng) {
    this(id, name);
    this.lat = lat;
    this.lng = lng;
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getLat() {
    return lat;
  }

  public void setLat(int lat) {
    this.lat = lat;
  }

  public int getLng() {
    return lng;
  }

  public void setLng(int lng) {
    this.lng = lng;
  }

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public long getParent() {
    return parent;
  }

  public void setParent(long parent) {
    this.parent = parent;
  }

  @Override
  public String toString() {
    return "Region{id=" + id + ", name='" + name + "', level=" + level + ", parent=" + parent + '}';
  }
}
