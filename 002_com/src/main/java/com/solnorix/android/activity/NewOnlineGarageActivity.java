/*
 * Shows online vehicles as markers on an AMap map for the part of the map currently on screen.
 * onCreate creates a 10-second load timer and the vehicle list, then sets up the map (including
 * moving the camera to a cached location) and then the listeners. loadVisibleRegion turns the
 * inset screen rectangle into map coordinates and sends a GarageSearchTask request that combines
 * those bounds with the SearchState filters. addVehicleMarkers draws the shared vehicles list in
 * batches of 40, tracked by offset, and asks for another request once the list is used up. Paging
 * and request state is shared across these methods through the loading, searchPending,
 * refreshNeeded, pageNumber and offset fields.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.solnorix.android.bean.OnlineVehicle;
import com.solnorix.android.bean.OnlineVehicleSearch;
import com.solnorix.android.searchstate.SearchState;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.bean.Region;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.merchant.R;
import com.beltetia.wllocation.LocationClient2;
import com.beltetia.wllocation.WLLocation;
import com.beltetia.wllocation.WLLocationClientOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class NewOnlineGarageActivity extends BaseActivity {
    View tipView;
    AMap aMap;
    private MapView mapView;
    private TextView swiftText;
    TextView vehicleNumText;
    ProgressBar progressBar;
    private Button searchButton;
    DisplayMetrics displayMetrics;
    /**
     * Bounds of the query rectangle in screen pixels, set 10 px inside the map view's edges by
     * onWindowFocusChanged; until then all four are 0.
     */
    private int boundTop;
    private int boundBottom;
    private int boundLeft;
    private int boundRight;
    protected WLLocation currentLocation;
    /**
     * Set to true before a request is sent and checked at the start of loadVehiclesInRegion, so a
     * second request cannot start while one is running; onActivityResult sets it back to false
     * before a new search.
     */
    boolean loading = false;
    private static final String TAG = "NewOnlineGarageActivity";
    /**
     * A request is only built while this is true; onActivityResult sets it back to true for each
     * new search.
     */
    private boolean searchPending = true;
    boolean hasSearched = false;
    boolean nearbyMode = true;
    private LocationClient2 locationClient;
    Marker selectedMarker;
    Marker currentLocationMarker;
    /**
     * Sent to the server as "ps", the number of vehicles asked for per page; markers are drawn
     * from the result 40 at a time.
     */
    int pageSize = 200;
    int pageNumber = 1;
    /**
     * Index into vehicles of the first item in the next batch of markers; addVehicleMarkers moves
     * it forward by 40 after each batch it draws.
     */
    int offset = 0;
    boolean refreshNeeded = true;
    CountDownTimer loadTimer;
    List<OnlineVehicle> vehicles;
    boolean unusedFlag = false;
    boolean infoWindowShown = false;

    /**
     * Creates the location client only on the first call and reuses it after that, so later calls
     * just start it again. It skips address lookup and asks for gcj02 coordinates, the coordinate
     * system AMap uses.
     */
    final void startLocating() {
        progressBar.setVisibility(View.VISIBLE);
        if (locationClient == null) {
            locationClient = new LocationClient2(this, "amap");
            WLLocationClientOption option = new WLLocationClientOption();
            option.setNeedAddress(false);
            option.setLocationMode(WLLocationClientOption.WLLocationMode.HYBRID);
            option.setCoordinateType("gcj02");
            locationClient.setOption(option);
            locationClient.setListener(new GarageLocationListener(this));
        }
        locationClient.start();
    }

    /**
     * Strips every '[', ']' and '"' from the text, so ["a","b"] becomes a,b; empty or null input
     * gives "".
     */
    String stripJsonChars(String content) {
        return StringUtils.isEmpty(content) ? "" : content.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\"", "");
    }

    /**
     * Does nothing while a request is running. The top-left corner supplies maxLat and minLng and
     * the bottom-right corner supplies minLat and maxLng, so the query box matches the visible
     * rectangle.
     */
    private void loadVehiclesInRegion(LatLng topLeftLat, LatLng bottomRightLat, boolean animate, final int pageNumber) {
        if (!loading) {
            loadTimer.start();
            progressBar.setVisibility(View.VISIBLE);
            loading = true;
            if (searchPending) {
                Map<String, Object> params = new HashMap<String, Object>();
                Map<String, Object> filterParams = SearchState.getSearchParams();
                // The lat, lng and calcDistance filters are removed so that only the bounds below
                // set the search area.
                if (!filterParams.isEmpty()) {
                    if (filterParams.containsKey("lat")) {
                        filterParams.remove("lat");
                    }
                    if (filterParams.containsKey("lng")) {
                        filterParams.remove("lng");
                    }
                    if (filterParams.containsKey("calcDistance")) {
                        filterParams.remove("calcDistance");
                    }
                    params.putAll(filterParams);
                }
                params.put("ps", pageSize);
                params.put("pn", pageNumber);
                params.put("maxLat", topLeftLat.latitude);
                params.put("maxLng", bottomRightLat.longitude);
                params.put("minLat", bottomRightLat.latitude);
                params.put("minLng", topLeftLat.longitude);

                swiftText.setText(SearchState.getCityFilter());
                new GarageSearchTask(this, this).execute(new RequestParams2(params));
            }
        }
    }

    /**
     * mapView.onCreate has to run before getMap. The camera is moved to the cached location before
     * any fix arrives.
     */
    private void initMapView(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnMapLoadedListener(new MapLoadedListener(this));
        aMap.setOnCameraChangeListener(new CameraChangeListener(this));
        moveCameraToLocation();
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
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if startLocating ran, so the null check covers the case where
        // location was never requested.
        if (locationClient != null) {
            locationClient.stop();
        }
        mapView.onDestroy();
    }

    /**
     * The map's edges are known only after layout, so the bounds are read here. For a map spanning
     * 0 to 720 px across, boundLeft is 10 and boundRight is 710.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int left = mapView.getLeft();
        int right = mapView.getRight();
        int bottom = mapView.getBottom();
        int top = mapView.getTop();
        boundLeft = left + 10;
        boundTop = top + 10;
        boundRight = right - 10;
        boundBottom = bottom - 10;
    }

    /**
     * infoWindowShown records whether an info window is open, so other handlers can check it.
     */
    void showMarkerInfo(Marker marker) {
        marker.showInfoWindow();
        infoWindowShown = true;
    }

    /**
     * A null marker is ignored, and in that case the flag is left unchanged.
     */
    void hideMarkerInfo(Marker marker) {
        if (marker != null) {
            marker.hideInfoWindow();
            infoWindowShown = false;
        }
    }

    @Override
    protected void onInit() {
        super.onInit();
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        titleBar.setRightBtnVisibility(View.GONE);
        searchButton = (Button) findViewById(R.id.btnSearch);
        mapView = (MapView) findViewById(R.id.new_onlie_garage_amap);
        swiftText = (TextView) findViewById(R.id.tvSwift);
        vehicleNumText = (TextView) findViewById(R.id.tvVehicleNum);
        progressBar = (ProgressBar) findViewById(R.id.new_oline_garage_progress);
    }

    @Override
    protected int getTitleResId() {
        return R.string.online_vehicle;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.new_online_garage_activity;
    }

    /**
     * Needs aMap, so it must run after initMapView, which is why onCreate calls it second. tipView
     * is inflated without a parent, and its child views are passed to the info window adapter,
     * which fills them in for a tapped marker.
     */
    protected void initListeners() {
        findViewById(R.id.imgChange).setOnClickListener(new GarageRefreshClickListener(this));
        searchButton.setOnClickListener(new GarageFilterClickListener(this));
        findViewById(R.id.btnLocate).setOnClickListener(new GarageLocateClickListener(this));

        tipView = LayoutInflater.from(this).inflate(R.layout.online_vehicle_tip, null);
        ImageView verifyImgView = (ImageView) tipView.findViewById(R.id.imgVerify);
        ImageView headerView = (ImageView) tipView.findViewById(R.id.imgHeader);
        ImageView orderImgView = (ImageView) tipView.findViewById(R.id.imgOrder);
        TextView plateNumView = (TextView) tipView.findViewById(R.id.tvPlateNumber);
        TextView contactView = (TextView) tipView.findViewById(R.id.tvContact);
        TextView lastLocateTimeView = (TextView) tipView.findViewById(R.id.tvLastLocateTime);
        TextView directionView = (TextView) tipView.findViewById(R.id.tvDirection);
        TextView commentView = (TextView) tipView.findViewById(R.id.tvComment);
        TextView locateAddressView = (TextView) tipView.findViewById(R.id.tvLocateAddress);
        Button smsBtn = (Button) tipView.findViewById(R.id.btnSendSms);
        Button callBtn = (Button) tipView.findViewById(R.id.btnCall);

        aMap.setOnMarkerClickListener(new GarageMarkerClickListener(this));
        aMap.setInfoWindowAdapter(new GarageInfoWindowAdapter(this, verifyImgView, orderImgView, commentView, lastLocateTimeView, plateNumView, contactView, directionView, smsBtn, locateAddressView, callBtn));
        aMap.setOnMapClickListener(new MapClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than cancel counts, but the search is applied only when SearchState
        // holds a vehicle search.
        if (resultCode != RESULT_CANCELED) {
            OnlineVehicleSearch searchedVehicle = SearchState.getVehicleSearch();
            if (searchedVehicle != null) {
                Region region = searchedVehicle.getRegion();
                if (region != null) {
                    // Region coordinates are stored as millionths of a degree; for example
                    // 31230416 divided by 1E6 gives 31.230416.
                    LatLng latLng = new LatLng(region.getLat() / 1E6, region.getLng() / 1E6);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
                }
                // Resets paging, re-enables requests and clears loading, so the new search starts
                // from page 1 and marker 0 even if an earlier request had not finished.
                pageNumber = 1;
                searchPending = true;
                refreshNeeded = true;
                loading = false;
                offset = 0;
                loadVisibleRegion();
                hasSearched = true;
            }
        }
        // The city filter text is cleared whenever no vehicle search is stored, including after a
        // cancelled result.
        if (SearchState.getVehicleSearch() == null) {
            swiftText.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts down 10 seconds with a tick every second; loadVehiclesInRegion starts it each
        // time it begins a request.
        loadTimer = new GarageCountDownTimer(this, 10 * 1000, 1000);
        vehicles = new ArrayList<OnlineVehicle>();
        initMapView(savedInstanceState);
        initListeners();
    }

    final void loadVisibleRegion() {
        // Converts the inset screen corners to map coordinates and asks for the current
        // pageNumber.
        loadVehiclesInRegion(aMap.getProjection().fromScreenLocation(new Point(boundLeft, boundTop)), aMap.getProjection().fromScreenLocation(new Point(boundRight, boundBottom)), true, pageNumber);
    }

    /**
     * Draws the next batch of up to 40 markers starting at offset. With 100 vehicles, successive
     * calls draw 0–39, 40–79 and then 80–99, and offset becomes 120. The next call finds offset
     * past the end. In nearby mode it then sends a new request and draws no vehicle markers.
     * Otherwise it wraps back to the start with a batch of at most 20. Each batch clears the map
     * first.
     */
    final void addVehicleMarkers() {
        List<OnlineVehicle> onlineVehicles = new ArrayList<OnlineVehicle>();
        int endOffset = offset + 40;
        if (endOffset < vehicles.size() && offset < vehicles.size()) {
            // subList returns a view backed by vehicles, not a copy.
            onlineVehicles = vehicles.subList(offset, endOffset);
            aMap.clear();
        } else {
            if (endOffset > vehicles.size() || endOffset == vehicles.size()) {
                if (offset < vehicles.size()) {
                    onlineVehicles = vehicles.subList(offset, vehicles.size());
                    aMap.clear();
                } else {
                    LatLng topLeftLat = aMap.getProjection().fromScreenLocation(new Point(boundLeft, boundTop));
                    LatLng btnLeftLat = aMap.getProjection().fromScreenLocation(new Point(boundRight, boundBottom));

                    // fromScreenLocation can return null, and then no request is made and no batch
                    // is chosen.
                    if (topLeftLat != null && btnLeftLat != null) {
                        if (nearbyMode) {
                            refreshNeeded = false;
                            loadVehiclesInRegion(topLeftLat, btnLeftLat, false, pageNumber);
                            hasSearched = false;
                            Toast.makeText(NewOnlineGarageActivity.this, R.string.near_car_load_data, Toast.LENGTH_LONG).show();
                        } else {
                            aMap.clear();
                            if (offset + 19 > vehicles.size() && offset < vehicles.size()) {
                                onlineVehicles = vehicles.subList(offset, vehicles.size());
                            } else {
                                offset = 0;
                                endOffset = offset + 20;
                                if (endOffset < vehicles.size()) {
                                    onlineVehicles = vehicles.subList(offset, endOffset);
                                } else {
                                    onlineVehicles = vehicles.subList(offset, vehicles.size());
                                }
                            }
                        }
                    }
                }
            }
        }
        LogUtils.info(TAG, "onlineVehicles.size()" + onlineVehicles.size());
        for (OnlineVehicle vehicle : onlineVehicles) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(vehicle.getLat(), vehicle.getLng()));
            markerOptions.draggable(false);
            markerOptions.title("");

            // Reserved vehicles get the order icon and all other vehicles get the car icon; status
            // names are compared as strings.
            if (vehicle.getStatus().name().equals(OnlineVehicle.Status.Reservation.name())) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.btn_order_normal));
            } else {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.btn_car_normal));
            }

            // The vehicle's details are attached to its marker with setObject, so a handler that
            // only has the Marker can read them back from this Bundle.
            Bundle bundle = new Bundle();
            bundle.putLong("vehicleLocationId", vehicle.getVehicleLocationId());
            bundle.putLong("bindId", vehicle.getBindId());
            bundle.putLong("userId", vehicle.getUserId());
            bundle.putInt("audited", vehicle.getAudited());
            bundle.putLong("lastLocateTime", vehicle.getLastLocateTime());
            bundle.putString("plateNumber", vehicle.getPlateNumber());
            bundle.putLong("vehicleId", vehicle.getVehicleId());

            // The mobile list is copied into an ArrayList because putStringArrayList only accepts
            // that type.
            ArrayList<String> mobiles = new ArrayList<String>();
            mobiles.addAll(vehicle.getMobileList());
            bundle.putStringArrayList("mobiles", mobiles);

            bundle.putString("comment", vehicle.getComment());
            bundle.putString("contact", vehicle.getContact());
            bundle.putString("boxStructure", vehicle.getBoxStructure());
            bundle.putString("trailerAxleType", vehicle.getTrailerAxleType());
            bundle.putString("lastAddress", vehicle.getLastAddress());
            bundle.putString("attachmentFolderUrl", vehicle.getAttachmentFolderUrl());
            bundle.putString("destinationsName", vehicle.getDestinationsName());
            bundle.putString("status", vehicle.getStatus().name());
            bundle.putString("comment", vehicle.getComment());

            bundle.putBoolean("hasFullShotPhoto", vehicle.isHasFullShotPhoto());
            bundle.putBoolean("hasVehicleBehind", vehicle.isHasVehicleBehind());
            bundle.putBoolean("hasVehicleSide", vehicle.isHasVehicleSide());
            bundle.putInt("type" , vehicle.getType());
            aMap.addMarker(markerOptions).setObject(bundle);
        }

        // aMap.clear also removes the current-location marker, so it is drawn again after each
        // batch. Any previous instance is removed first so only one stays on the map.
        if (currentLocation != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            LatLng curLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            markerOptions.position(curLatLng);
            markerOptions.draggable(false);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_current));
            if (currentLocationMarker != null) {
                currentLocationMarker.remove();
            }
            currentLocationMarker = aMap.addMarker(markerOptions);
        }

        // offset moves forward only when markers were drawn. After a nearby-mode reload it stays
        // where it was.
        if (onlineVehicles.size() > 0) {
            offset += 40;
        }
    }

    /**
     * Uses only the cached coordinates. On the first run, with nothing cached, they parse from
     * "0", so the camera moves to latitude 0, longitude 0.
     */
    private void moveCameraToLocation() {
        restoreLocationCache();
        LatLng curLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(curLatLng));
    }

    /**
     * Needs currentLocation to be non-null. Coordinates are stored as strings in the preferences
     * file named after TAG, and commit writes them synchronously.
     */
    final void saveLocationCache() {
        SharedPreferences settings = getSharedPreferences(
                TAG, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("locationCacheLat", String.valueOf(currentLocation.getLatitude()));
        editor.putString("locationCacheLon", String.valueOf(currentLocation.getLongitude()));
        editor.commit();
    }

    /**
     * Creates currentLocation if it does not exist yet and overwrites its coordinates with the
     * cached ones, or with 0.0 when nothing has been saved.
     */
    private void restoreLocationCache() {
        SharedPreferences settings = getSharedPreferences(TAG, MODE_PRIVATE);
        if (currentLocation == null) {
            currentLocation = new WLLocation();
        }
        double curLat = Double.parseDouble(settings.getString("locationCacheLat", "0"));
        double curLon = Double.parseDouble(settings.getString("locationCacheLon", "0"));
        currentLocation.setLatitude(curLat);
        currentLocation.setLongitude(curLon);
    }
}
