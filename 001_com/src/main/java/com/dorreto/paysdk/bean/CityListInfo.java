/*
 * Wrapper holding one list of CityInfo by reference; the list is null until set.
 */
package com.dorreto.paysdk.bean;

import java.util.List;

/**
 * 城市列表
 */
public class CityListInfo {
    private List<CityInfo> city;// 城市

    public List<CityInfo> getCity() {
        return city;
    }

    public void setCity(List<CityInfo> city) {
        this.city = city;
    }
}
