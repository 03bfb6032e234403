/*
 * Shows a location fix on a map view. It turns on the my-location layer, sets the fix's position
 * and accuracy radius as the location data, then animates the map centre to that point. Nothing
 * happens if the view returns no map.
 */
package com.solnorix.commons.map;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * 显示地图的定位信息
 */
public class MapLocationHelper {

    public static void showLocation(MapView mapView, BDLocation bdLocation) {

        BaiduMap baiduMap = mapView.getMap();
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(true);

            // A null marker argument leaves the SDK's default location icon in place.
            baiduMap.setMyLocationConfigeration(
                    new MyLocationConfiguration(
                            MyLocationConfiguration.LocationMode.NORMAL, true, null));

            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(-1.0f).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            // 设置定位数据
            baiduMap.setMyLocationData(locData);

            LatLng cenpt = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

            // Only the centre moves, and the zoom level stays as it was.
            MapStatusUpdate newLatLng = MapStatusUpdateFactory.newLatLng(cenpt);
            baiduMap.animateMapStatus(newLatLng);
        }
    }
}
