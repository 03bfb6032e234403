/*
 * Lets the user pick a point on a map and collects that point's address into location. onCreate
 * sets up the views, the map and the geocoder, attaches the listeners and then calls locate. The
 * located position, a tip picked on the keyword screen (moveTo) and the user's own drags all end
 * as camera moves. After a move the new center goes to updateAddress, which clears the old address
 * and starts an asynchronous reverse geocode; the answer comes back through showAddress. The
 * location field is the state shared with the listener classes, and the confirm listener returns
 * it.
 */
package com.beltetia.wllocation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.help.Tip;
import com.beltetia.wllocation.LocationClient2;
import com.beltetia.wllocation.ResourceIds;
import com.beltetia.wllocation.WLLocation;
import com.beltetia.wllocation.WLLocationClientOption;

/**
 * 地址采集：拖动地图使中心标记对准目标，标记处的地址由逆地理编码得到；也可定位到当前位置，
 * 或输入关键字后跳到所选提示的地点。点完成时，有地址则以"data"返回WLLocation（RESULT_OK），
 * 否则返回RESULT_CANCELED。
 */
public class WLAddressCollectionActivity extends BaseActivity {

    private TextView backView;
    private TextView titleView;
    private MapView mapView;
    /**
     * Package-visible, like mapCenterView and location, for the listener classes that are given
     * this activity.
     */
    AMap aMap;
    /**
     * 地图中心的标记，其底部中点即所选位置
     */
    View mapCenterView;
    private View locateButton;
    private View completeButton;
    private EditText addressEditText;
    private ProgressBar progressBar;

    private LocationClient2 locationClient;
    private GeocodeSearch geocodeSearch;
    /**
     * 当前所选的位置及其地址
     */
    WLLocation location = new WLLocation();

    private void initViews() {
        backView = (TextView) findViewById(ResourceIds.Id.headview_back_textview);
        titleView = (TextView) findViewById(ResourceIds.Id.headview_title_textview);
        mapView = (MapView) findViewById(ResourceIds.Id.map);
        mapCenterView = findViewById(ResourceIds.Id.address_collection_marker);
        locateButton = findViewById(ResourceIds.Id.address_collection_location);
        completeButton = findViewById(ResourceIds.Id.address_collection_complete_button);
        addressEditText = (EditText) findViewById(ResourceIds.Id.address_collection_address_edittext);
        progressBar = (ProgressBar) findViewById(ResourceIds.Id.address_collection_progress);

        titleView.setText(ResourceIds.String.select_address);
        // 地址只能通过地图或关键字搜索选择，不能直接编辑
        addressEditText.setFocusable(false);
        progressBar.setVisibility(View.GONE);
    }

    private void setListeners() {
        backView.setOnClickListener(new CancelAddressClickListener(this));
        completeButton.setOnClickListener(new ConfirmAddressClickListener(this));
        locateButton.setOnClickListener(new LocateClickListener(this));
        addressEditText.setOnClickListener(new KeywordSearchClickListener(this));
        aMap.setOnCameraChangeListener(new AddressCameraChangeListener(this));
        geocodeSearch.setOnGeocodeSearchListener(new AddressGeocodeListener(this));
    }

    /**
     * 定位到当前位置；定位结果由LocationResultHandler移动地图，地图停下后再取地址。
     */
    final void locate() {
        // The client is built and configured on the first call only; later calls start it again
        // with the same option and handler.
        if (locationClient == null) {
            locationClient = new LocationClient2(this, "amap");
            WLLocationClientOption option = new WLLocationClientOption();
            option.setNeedAddress(false);
            option.setLocationMode(WLLocationClientOption.WLLocationMode.HYBRID);
            // 地图使用高德坐标系
            option.setCoordinateType("gcj02");
            locationClient.setOption(option);
            locationClient.setListener(new LocationResultHandler(this));
        }
        locationClient.start();
    }

    /**
     * 选中新的位置：记下坐标，清空旧地址，再按200米范围做逆地理编码。
     */
    final void updateAddress(LatLng latLng) {
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        // The address is cleared before the lookup, so the old address is never paired with the
        // new coordinates, whether the lookup is still running or has failed.
        location.setAddress(null);
        addressEditText.setText(ResourceIds.String.loading_address);
        progressBar.setVisibility(View.VISIBLE);
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude),
                200, "autonavi");
        // The answer arrives asynchronously at the listener attached in setListeners, which hands
        // it to showAddress.
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 逆地理编码的结果；address为null表示失败，所选位置没有地址。
     */
    final void showAddress(String province, String city, String cityCode, String address) {
        progressBar.setVisibility(View.GONE);
        // On failure location's address stays null, as updateAddress left it, so completing
        // returns RESULT_CANCELED; the box is emptied instead of keeping the loading text.
        if (address == null) {
            addressEditText.setText(null);
            return;
        }
        location.setProvince(province);
        location.setCity(city);
        location.setCityCode(cityCode);
        location.setAddress(address);
        addressEditText.setText(address);
    }

    /**
     * 把地图移到关键字搜索选中的地点。
     */
    final void moveTo(LatLonPoint point) {
        // changeLatLng moves only the center and keeps the current zoom.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(
                new LatLng(point.getLatitude(), point.getLongitude())));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // KeywordSearchClickListener以请求码1打开关键字输入页
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing tip, or a tip without a point, leaves the map where it is.
            Tip tip = data.getParcelableExtra("tip");
            // 地图移动结束后由AddressCameraChangeListener取新地址
            if (tip != null && tip.getPoint() != null) {
                moveTo(tip.getPoint());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.address_collection_activity);
        initViews();
        // The MapView must receive onCreate with the saved state before getMap returns a usable
        // map.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        geocodeSearch = new GeocodeSearch(this);
        // setListeners uses aMap and geocodeSearch, so both are obtained first; locate runs last,
        // so the listeners are already in place when its result moves the map.
        setListeners();
        locate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view follows the activity lifecycle; each of these forwarded calls is needed for
        // it to draw and to release its resources.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates are stopped before the map view is destroyed.
        if (locationClient != null) {
            locationClient.stop();
        }
        mapView.onDestroy();
    }
}
