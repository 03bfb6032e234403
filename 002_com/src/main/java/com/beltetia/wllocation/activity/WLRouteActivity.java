/*
 * Plans and draws a driving route from the device's current location to the endPoint passed in the
 * intent. onCreate prepares the map and RouteSearch, reads the extras, then starts location and
 * shows the driving-mode dialog together. Once both a location fix and a chosen mode exist,
 * requestRoute sends an asynchronous drive query. onDriveRouteSearched then draws the first path
 * or shows a failure toast. The map view receives the activity's lifecycle calls.
 */
package com.beltetia.wllocation.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.beltetia.wllocation.LocationClient2;
import com.beltetia.wllocation.ResourceIds;
import com.beltetia.wllocation.WLLatLonPoint;
import com.beltetia.wllocation.WLLocation;
import com.beltetia.wllocation.WLLocationClientOption;

/**
 * 路径规划（仅驾车）
 */
public class WLRouteActivity extends BaseActivity implements
        RouteSearch.OnRouteSearchListener {

    public static final String TAG = WLRouteActivity.class.getSimpleName();

    private String routeType;
    private WLLatLonPoint startPoint;
    private WLLatLonPoint endPoint;

    private TextView backTextView;
    private TextView titleTextView;

    private MapView mapView;
    AMap aMap;
    ProgressBar progressBar;

    private LocationClient2 locationClient;

    WLLocation currentLocation;
    private RouteSearch routeSearch;

    /**
     * Set by RouteLocationCallback and RouteModeDialogListener; requestRoute should run only once
     * both are true, because it reads currentLocation and drivingMode.
     */
    boolean locationReady = false;
    boolean modeSelected = false;
    int drivingMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.route_activity);
        bindViews();

        // The map view is created with the saved state before the AMap is taken from it; onResume,
        // onPause, onSaveInstanceState and onDestroy also pass through to it.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        readArguments();

        //定位
        startLocation();
        //弹出驾驶方式选择框
        showModeDialog();

    }

    /**
     * Reads the "type" string and, when present, the serializable start and end points;
     * requestRoute later reads endPoint, so the caller must supply it.
     */
    private void readArguments() {
        Bundle bundle = getIntent().getExtras();
        routeType = bundle.getString("type");
        if (bundle.containsKey("startPoint")) {
            startPoint = (WLLatLonPoint) bundle.getSerializable("startPoint");
        }
        if (bundle.containsKey("endPoint")) {
            endPoint = (WLLatLonPoint) bundle.getSerializable("endPoint");
        }
    }

    /**
     * Shows the progress bar and sends an asynchronous query with the current drivingMode; the
     * result arrives in onDriveRouteSearched, which hides the bar again.
     */
    private void searchDriveRoute(LatLonPoint startPoint, LatLonPoint endPoint) {
        progressBar.setVisibility(View.VISIBLE);
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, drivingMode, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Converts currentLocation and endPoint to AMap points and starts the drive search;
     * currentLocation comes from RouteLocationCallback, endPoint from the intent.
     */
    final void requestRoute(){
        searchDriveRoute(new LatLonPoint(currentLocation.getLatitude(), currentLocation.getLongitude()),
                new LatLonPoint(endPoint.getLatitude(), endPoint.getLongitude()));
    }

    @Override
    protected void onDestroy() {
        // The client is only created in startLocation; stopping it here ends location updates when
        // the screen closes.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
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

    /**
     * 事件回调
     */

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Hides the progress bar first, then draws only the first path when rCode is 0 and at least
     * one path exists; every other case shows the same failure toast.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        progressBar.setVisibility(View.GONE);
        if (rCode == 0) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {

                    final DrivePath drivePath = driveRouteResult.getPaths()
                            .get(0);
                    aMap.clear();// 清理地图上的所有覆盖物
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos());
                    // Clearing the map and removing this overlay before adding it leaves only the
                    // new route drawn; zoomToSpan then fits the camera to it.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    Toast.makeText(this, getString(ResourceIds.String.search_route_failed), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getString(ResourceIds.String.search_route_failed), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getString(ResourceIds.String.search_route_failed), Toast.LENGTH_SHORT).show();
        }
    }

    private void bindViews(){

        backTextView = (TextView) findViewById(ResourceIds.Id.headview_back_textview);
        titleTextView = (TextView) findViewById(ResourceIds.Id.headview_title_textview);

        mapView = (MapView) findViewById(ResourceIds.Id.route_map);
        progressBar = (ProgressBar) findViewById(ResourceIds.Id.route_progress);

        backTextView.setOnClickListener(new RouteBackListener(this));

    }

    /**
     * 弹出驾车方式选择框
     */
    private void showModeDialog(){
        // Items come from driving_mode_str, and RouteModeDialogListener maps the clicked index
        // into driving_mode, so both arrays must keep matching order and length.
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle(getResources().getString(ResourceIds.String.please_choice));
        String[] items = getResources().getStringArray(ResourceIds.Array.driving_mode_str);
        ab.setItems(items, new RouteModeDialogListener(this));
        ab.show();
    }

    /**
     * 定位
     */
    private void startLocation() {
        // The progress bar stays visible until RouteLocationCallback hides it on a fix or an
        // error.
        progressBar.setVisibility(View.VISIBLE);
        // The client is built once, with GPS on, hybrid mode and gcj02 coordinates; any later call
        // only starts it again.
        if (locationClient == null) {
            locationClient = new LocationClient2(this, "amap");
            WLLocationClientOption ow = new WLLocationClientOption();
            ow.setOpenGps(true);
            ow.setLocationMode(WLLocationClientOption.WLLocationMode.HYBRID);
            ow.setCoordinateType("gcj02");
            locationClient.setOption(ow);
            locationClient.setListener(new RouteLocationCallback(this));
        }
        locationClient.start();
    }
}
