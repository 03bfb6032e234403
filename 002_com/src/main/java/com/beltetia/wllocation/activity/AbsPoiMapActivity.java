/*
 * Shows points of interest as markers on an AMap map, with a bottom panel for either the result
 * count or one selected point, and leaves the search and reaction hooks to subclasses. onCreate
 * inflates the layout and finds the views, binds the MapView lifecycle, and moves the camera to
 * the last location saved in SharedPreferences. It then attaches listener objects built around
 * this activity and starts the location client. Subclasses push data in through showPoiResults or
 * showSelectedPoi. The panel has three states: the count bar (showPoiCount/showPoiListHead), the
 * detail head with footer (showPoiDetail), and the expanded extras with image and correct button
 * (showExtrasList). bottomExpanded and extrasShown track these states, and isOutsideSearchBounds
 * reads them.
 */
package com.beltetia.wllocation.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solnorix.cache.PictureLoader;
import com.beltetia.wllocation.LocationClient2;
import com.beltetia.wllocation.ResourceIds.Array;
import com.beltetia.wllocation.ResourceIds.Color2;
import com.beltetia.wllocation.ResourceIds.Drawable2;
import com.beltetia.wllocation.ResourceIds.Id;
import com.beltetia.wllocation.ResourceIds.Layout;
import com.beltetia.wllocation.ResourceIds;
import com.beltetia.wllocation.WLLocation;
import com.beltetia.wllocation.WLLocationClientOption;
import com.beltetia.wllocation.WLPoi;
import com.beltetia.wllocation.WLPoiImage;
import com.beltetia.wllocation.adapter.PoiFieldAdapter;
import com.beltetia.wllocation.util.DistanceCalculator;

import java.util.ArrayList;
import java.util.List;

/**
 * activity抽象类
 */
public abstract class AbsPoiMapActivity extends BaseActivity {

    /**
     * Also used as the SharedPreferences file name holding the cached location, read in
     * loadCachedLocation and written in saveCachedLocation.
     */
    public static final String TAG = AbsPoiMapActivity.class.getSimpleName();

    private TextView titleView;

    private TextView backView;
    ProgressBar loadingProgress;

    private MapView mapView;
    //地图
    AMap aMap;

    private RouteSearch poiRouteSearch;

    private LinearLayout bottomLayout;
    private RelativeLayout bottomCountLayout;
    private RelativeLayout extrasLayout;
    private TextView countPrefix;
    private TextView countView;
    private LinearLayout bottomHeadLayout;
    private TextView headTitleView;
    private TextView distanceView;

    private FrameLayout headImageLayout;
    private ImageView thumbView;

    private TextView imageCountView;

    private RelativeLayout footerLayout;
    private LinearLayout correctButton;
    private ImageView telImage;
    private LinearLayout callButton;
    private LinearLayout routeButton;
    private TextView callText;
    private ImageView arrowUp;
    private ListView extrasList;

    private List<WLPoi> pois;
    private String category;
    private PoiFieldAdapter poiAdapter;
    /**
     * Together with isCorrectEnabled it decides whether showPoiDetail reveals the up arrow;
     * showSelectedPoi forces it to false.
     */
    boolean expandable = false;
    /**
     * Dereferenced without a null check by isOutsideSearchBounds once the guards pass and pois is
     * non-empty, so it must be set before that point.
     */
    LatLonPoint centerPoint;
    /**
     * Only the first non-empty result set fits the camera to the results; later result sets leave
     * the camera where the user moved it.
     */
    private boolean firstCameraFit = true;

    private String viewMode = "list";
    private int pageIndex = 0;
    private LocationClient2 locationClient;
    protected WLLocation currentLocation;
    /**
     * True while the detail or extras panel is shown; isOutsideSearchBounds returns false in that
     * case.
     */
    private boolean bottomExpanded = false;
    boolean extrasShown = false;
    boolean searchEnabled = false;
    /**
     * Set by showSelectedPoi; combined with isExtrasEnabled it stops the out-of-bounds check.
     */
    private boolean singlePoiMode = false;
    private boolean searchPending;

    /**
     * Drawn with the selected icon variant in refreshMarkers and read by showHeadImage and
     * updateCallButton, which need it non-null.
     */
    WLPoi selectedPoi;

    AMap.OnCameraChangeListener cameraChangeListener = new PoiMapCameraListener(this);

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call; the
     * onContactClick hook then lets subclasses react, e.g. by logging.
     */
    void dialPhone(String phone) {
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
        onContactClick();
    }

    /**
     * changeLatLng recentres the camera without changing the zoom level.
     */
    private void centerOnPoi(WLPoi poi) {
        LatLng poiLatLng = new LatLng(poi.getLatitude(), poi.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(poiLatLng));
    }

    /**
     * tempIndex is the 1-based marker number written by refreshMarkers, so the third marker's
     * title becomes "3.Name"; 0 means not numbered and shows the bare title. The distance divided
     * by 1000 is labelled km, so 2345 shows as "2.3km" followed by the address. currentLocation
     * must be non-null, which loadCachedLocation guarantees after onCreate.
     */
    final void showPoiInfo(WLPoi poi) {
        String poiTitle = poi.getTitle();
        if (poi.getTempIndex() > 0) {
            poiTitle = poi.getTempIndex() + "." + poi.getTitle();
        }
        headTitleView.setText(poiTitle);

        double distance = DistanceCalculator.getDistance(currentLocation.getLongitude(),
                currentLocation.getLatitude(), poi.getLongitude(), poi.getLatitude());
        distanceView.setText(String.format("%.1f", distance / 1000.0) + "km" +
                "   " + poi.getAddress());

        poiAdapter.setFields(poi.getPoiFieldList());
    }

    /**
     * Coordinates are stored as strings. A missing key falls back to "0", so on first run the
     * location is 0,0. Any existing currentLocation object is reused and only its latitude and
     * longitude are overwritten.
     */
    private void loadCachedLocation() {
        SharedPreferences cacehPrefs = getSharedPreferences(TAG, MODE_PRIVATE);
        if (currentLocation == null) {
            currentLocation = new WLLocation();
        }

        double locationLat = Double.parseDouble(cacehPrefs.getString("locationCacheLat", "0"));
        double locationLon = Double.parseDouble(cacehPrefs.getString("locationCacheLon", "0"));

        currentLocation.setLatitude(locationLat);
        currentLocation.setLongitude(locationLon);
    }

    /**
     * Runs in onCreate before any fix arrives, so the map opens near the last saved position.
     */
    private void moveToCurrentLocation() {
        //移动到经纬度
        loadCachedLocation();
        LatLng currLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(currLatLng));
    }


    /**
     * Must run after setContentView. It ends with showPoiCount, which reads pois.size(), so pois
     * has to exist first; onCreate creates it just before.
     */
    private void findViews() {
        titleView = (TextView) findViewById(Id.headview_title_textview);
        backView = (TextView) findViewById(Id.headview_back_textview);
        loadingProgress = (ProgressBar) findViewById(Id.poi_loading_progress);

        mapView = (MapView) findViewById(Id.poi_map);

        // poi bottom list
        bottomLayout = (LinearLayout) findViewById(Id.poi_bottom_layout);
        bottomCountLayout = (RelativeLayout) findViewById(Id.poi_bottom_count_layout);
        extrasLayout = (RelativeLayout) findViewById(Id.poi_bottom_extras_layout);
        countPrefix = (TextView) findViewById(Id.poi_bottom_count_prefix);
        countView = (TextView) findViewById(Id.poi_bottom_count);
        // extras head  title+distance
        headTitleView = (TextView) findViewById(Id.poi_img_head_title);
        distanceView = (TextView) findViewById(Id.poi_img_head_distance_and_address);
        extrasList = (ListView) findViewById(Id.poi_bottom_extras_list);

        bottomHeadLayout = (LinearLayout) findViewById(Id.poi_bottom_head_layout);
        arrowUp = (ImageView) findViewById(Id.poi_bottom_arrow_up);

        footerLayout = (RelativeLayout) findViewById(Id.poi_footer_action_layout);
        callButton = (LinearLayout) findViewById(Id.poi_footer_action_cal_button);
        routeButton = (LinearLayout) findViewById(Id.poi_footer_action_route_button);
        correctButton = (LinearLayout) findViewById(Id.poi_footer_action_correct_layout);
        callText = (TextView) findViewById(Id.poi_footer_action_cal_text);
        telImage = (ImageView)findViewById(Id.poi_footer_action_tel_image);

        headImageLayout = (FrameLayout) findViewById(Id.poi_img_head_image_layout);
        thumbView = (ImageView) findViewById(Id.poi_img_head_thumb);
        imageCountView = (TextView) findViewById(Id.poi_img_head_image_count);

        poiAdapter = new PoiFieldAdapter(this);
        extrasList.setAdapter(poiAdapter);

        showPoiCount();

        thumbView.setOnClickListener(new PoiImageClickListener(this));
    }

    /**
     * Held in a field so updateCallButton can re-attach the same listener after detaching it for a
     * point without a phone number.
     */
    private View.OnClickListener dialPhoneClickListener = new DialPhoneClickListener(AbsPoiMapActivity.this);


    /**
     * Registers on aMap, so it must run after mapView.getMap() in onCreate.
     */
    private void setListeners() {
        callButton.setOnClickListener(dialPhoneClickListener);

        backView.setOnClickListener(new BackClickListener(AbsPoiMapActivity.this));

        bottomCountLayout.setOnClickListener(new PoiActionClickListener(AbsPoiMapActivity.this));

        aMap.setOnMarkerClickListener(new PoiMarkerClickListener(AbsPoiMapActivity.this));

        aMap.setOnMapClickListener(new MapClickListener(AbsPoiMapActivity.this));

        aMap.setOnCameraChangeListener(cameraChangeListener);

        // 在线路径规划
        routeButton.setOnClickListener(new RouteToPoiClickListener(AbsPoiMapActivity.this));

        correctButton.setOnClickListener(new PoiMapConfirmListener(AbsPoiMapActivity.this));
        bottomHeadLayout.setOnClickListener(new PoiMapLocateClickListener(AbsPoiMapActivity.this));
    }

    /**
     * aMap.clear() also removes the current-location marker, which is redrawn at the end. Only the
     * first ten points get numbered icons, taken from the two typed arrays by index; the rest get
     * a generic icon. For example, with 12 points, points 1–10 are numbered, and 11 and 12 share
     * icon_location_other but still receive tempIndex 11 and 12. Each marker carries its point as
     * its object, for the click listener.
     */
    final void refreshMarkers() {
        if (pois != null) {
            aMap.clear();
            int i = 0;
            // Typed arrays hold resources and are recycled after the loop.
            TypedArray locIcons = getResources().obtainTypedArray(Array.poi_icon_array);
            TypedArray selectIcons = getResources().obtainTypedArray(Array.poi_selected_icon_array);
            for (WLPoi poi : pois) {
                MarkerOptions overlay = new MarkerOptions();
                overlay.position(new LatLng(poi.getLatitude(), poi.getLongitude()));
                overlay.draggable(false);
                if (i < 10) {
                    // The selected-icon variant is only possible among the first ten markers.
                    if (poi.equals(selectedPoi)) {
                        overlay.icon(BitmapDescriptorFactory.fromResource(selectIcons.getResourceId(i, Drawable2.icon_location)));
                    } else {
                        overlay.icon(BitmapDescriptorFactory.fromResource(locIcons.getResourceId(i, Drawable2.icon_location)));
                    }
                } else {
                    overlay.icon(BitmapDescriptorFactory.fromResource(Drawable2.icon_location_other));
                }
                Marker marker = aMap.addMarker(overlay);
                poi.setTempIndex(i + 1);
                marker.setObject(poi);
                i++;
            }
            locIcons.recycle();
            selectIcons.recycle();
        }

        // This marker has no object set, unlike the point markers.
        if (currentLocation != null) {
            MarkerOptions overlay = new MarkerOptions();
            overlay.position(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
            overlay.draggable(false);
            overlay.icon(BitmapDescriptorFactory.fromResource(Drawable2.icon_location_current));
            aMap.addMarker(overlay);
        }
    }

    /**
     * The client is built and configured only once; later calls just restart it. gcj02 matches the
     * coordinate system AMap draws in.
     */
    private void startLocation() {
        showLoading();

        if (locationClient == null) {
            locationClient = new LocationClient2(this, "amap");
            //初始化定位参数
            WLLocationClientOption option = new WLLocationClientOption();
            option.setNeedAddress(true);
            option.setLocationMode(WLLocationClientOption.WLLocationMode.HYBRID);
            option.setCoordinateType("gcj02");
            locationClient.setOption(option);

            locationClient.setListener(new PoiMapLocationCallback(this));
        }
        locationClient.start();
    }

    /**
     * Collapsed state: hides extras and footer and resets both panel flags. The prefix is built by
     * formatting the total_poi string with category.
     */
    final void showPoiCount() {
        hideExtrasList();
        hideFooter();
        bottomCountLayout.setVisibility(View.VISIBLE);
        bottomHeadLayout.setVisibility(View.GONE);
        arrowUp.setVisibility(View.GONE);
        String prefix = String.format(getString(ResourceIds.String.total_poi), category);
        countPrefix.setText(prefix);
        countView.setText(String.valueOf(pois.size()));
        bottomExpanded = false;
        extrasShown = false;
    }

    /**
     * The counter is reset to 0 first, so a point without images does not show the previous
     * point's count. Only the first image is loaded as the thumbnail, while the counter shows the
     * full list size.
     */
    private void showHeadImage() {
        headImageLayout.setVisibility(View.VISIBLE);
        imageCountView.setText(String.valueOf(0));
        List<WLPoiImage> imageList = selectedPoi.getPoiImageList();
        if (imageList != null && imageList.size() > 0) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .displayer(new RoundedBitmapDisplayer(0))
                    .build();
            // 缩略图尺寸后缀
            String url = imageList.get(0).getUrl() + "!110W";
            PictureLoader.getInstance().display(url, thumbView, options);
            imageCountView.setText(String.valueOf(imageList.size()));
        }
    }

    private void hideHeadImage() {
        headImageLayout.setVisibility(View.GONE);
    }

    /**
     * Intermediate state: the head row and footer are shown, but showFooter keeps the correct
     * button hidden, and the extras list and image are hidden.
     */
    final void showPoiDetail() {
        bottomExpanded = true;
        bottomCountLayout.setVisibility(View.GONE);
        if (expandable && isCorrectEnabled()) {
            arrowUp.setVisibility(View.VISIBLE);
        }
        bottomHeadLayout.setVisibility(View.VISIBLE);
        showFooter();
        hideExtrasList();
        updateCallButton();
        hideHeadImage();
    }

    /**
     * Fully expanded state. It changes neither the head row nor the count bar, which keep whatever
     * showPoiDetail or showPoiCount left.
     */
    final void showExtrasList() {
        bottomExpanded = true;
        extrasShown = true;
        extrasLayout.setVisibility(View.VISIBLE);
        arrowUp.setVisibility(View.GONE);
        showHeadImage();
        showFooterAction();
    }

    private void hideExtrasList() {
        extrasShown = false;
        extrasLayout.setVisibility(View.GONE);
    }

    /**
     * Same collapse as showPoiCount, but it leaves the count texts and the up arrow unchanged.
     */
    final void showPoiListHead() {
        bottomExpanded = false;
        bottomHeadLayout.setVisibility(View.GONE);
        bottomCountLayout.setVisibility(View.VISIBLE);
        hideExtrasList();
        hideFooter();
    }

    /**
     * With no phone number the listener is removed, so tapping does nothing and the label turns
     * gray. With a null selectedPoi the button keeps its previous state.
     */
    private void updateCallButton() {
        if (selectedPoi != null) {
            if (TextUtils.isEmpty(selectedPoi.getPhone())) {
                callButton.setOnClickListener(null);
                callText.setText(getString(ResourceIds.String.no_tel));
                callText.setTextColor(getResources().getColor(Color2.deep_gray));
                telImage.setVisibility(View.GONE);
            } else {
                callButton.setOnClickListener(dialPhoneClickListener);
                callText.setText(getString(ResourceIds.String.cal));
                callText.setTextColor(getResources().getColor(Color2.green));
                telImage.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showFooter() {
        footerLayout.setVisibility(View.VISIBLE);
        correctButton.setVisibility(View.GONE);
    }

    /**
     * Unlike showFooter, it only ever shows the correct button; it never hides it.
     */
    private void showFooterAction() {
        footerLayout.setVisibility(View.VISIBLE);
        if (isCorrectEnabled()) {
            correctButton.setVisibility(View.VISIBLE);
        }
    }

    private void hideFooter() {
        footerLayout.setVisibility(View.GONE);
    }

    final void showLoading() {
        loadingProgress.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        loadingProgress.setVisibility(View.GONE);
    }

    /**
     * 地图中心点发生变化后是否在搜索范围内
     * 
     * @return true:如果 地图中心点已经超出搜索范围
     */
    final boolean isOutsideSearchBounds() {
        if (!searchEnabled) {
            return false;
        }
        if (searchPending) {
            return false;
        }
        if (bottomExpanded) {
            return false;
        }
        if (isExtrasEnabled() && singlePoiMode) {
            return false;
        }
        if (pois.size() > 0) {
            WLPoi firstPoi = pois.get(0);
            double maxLat = firstPoi.getLatitude();
            double minLat = firstPoi.getLatitude();
            double maxLon = firstPoi.getLongitude();
            double minLon = firstPoi.getLongitude();
            for (WLPoi poi : pois) {
                if (poi.getLatitude() > maxLat) {
                    maxLat = poi.getLatitude();
                }
                if (poi.getLatitude() < minLat) {
                    minLat = poi.getLatitude();
                }
                if (poi.getLongitude() > maxLon) {
                    maxLon = poi.getLongitude();
                }
                if (poi.getLongitude() < minLon) {
                    minLon = poi.getLongitude();
                }
            }
            if (centerPoint.getLatitude() > maxLat || centerPoint.getLatitude() < minLat) {
                return true;
            }
            if (centerPoint.getLongitude() > maxLon || centerPoint.getLongitude() < minLon) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * commit() writes synchronously. Values are stored as strings that loadCachedLocation parses
     * back, and currentLocation must be non-null.
     */
    final void saveCachedLocation() {
        // save current location to shared preferences
        SharedPreferences cacehPrefs = getSharedPreferences(TAG, MODE_PRIVATE);
        SharedPreferences.Editor editor = cacehPrefs.edit();
        editor.putString("locationCacheLat", String.valueOf(currentLocation.getLatitude()));
        editor.putString("locationCacheLon", String.valueOf(currentLocation.getLongitude()));
        editor.commit();
    }

    /**
     * 选中poi点击时调用
     */
    protected abstract void onPoiClicked(WLPoi poi);

    protected abstract void onListClick();


    protected abstract void onLocationUpdated(WLLocation location);


    /**
     * Needs the views found, so call it after super.onCreate. It also rebuilds the count prefix,
     * which was formatted earlier with the old category.
     */
    protected void setPoiType(String poiType) {
        category = poiType;
        titleView.setText(poiType);
        String prefix = String.format(getString(ResourceIds.String.total_poi), category);
        countPrefix.setText(prefix);
    }


    /**
     * A null list only hides the progress bar. Any other list is copied into the activity's own
     * list, which replaces the markers and the count. An empty list clears the map to the
     * current-location marker, shows 0, and keeps firstCameraFit for the next result. The bounds
     * fit uses 100 px of padding.
     */
    protected void showPoiResults(List<WLPoi> pois) {
        hideLoading();
        if (pois != null) {
            if (this.pois == null) {
                this.pois = new ArrayList<>();
            }
            this.pois.clear();
            this.pois.addAll(pois);
            refreshMarkers();
            showPoiCount();
            if (pois.size() > 0 && firstCameraFit) {
                firstCameraFit = false;

                CameraUpdate cameraUpdate = CameraUpdateFactory
                        .newLatLngBounds(DistanceCalculator.getBounds(pois), 100);
                aMap.moveCamera(cameraUpdate);
            }
        }
    }

    protected void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    /**
     * Replaces the list with this single point, so the count shows 1. refreshMarkers runs before
     * showPoiInfo so the title gets its "1." prefix. Then the detail panel opens and the camera
     * centers on the point. A null point only hides the progress bar and changes the two flags.
     */
    protected void showSelectedPoi(WLPoi poi) {
        hideLoading();
        expandable = false;
        singlePoiMode = true;
        if (poi != null) {
            if (pois == null) {
                pois = new ArrayList<>();
            }
            pois.clear();
            pois.add(poi);
            this.selectedPoi = poi;
            refreshMarkers();
            showPoiInfo(selectedPoi);
            showPoiDetail();
            countView.setText(String.valueOf(pois.size()));
            centerOnPoi(poi);
        }
    }

    protected abstract boolean isExtrasEnabled();

    protected abstract boolean isCorrectEnabled();

    /**
     * Empty hooks for subclasses; onContactClick is invoked from dialPhone after the dialer opens.
     */
    protected void onRouteClick() {

    }

    protected void onContactClick() {

    }

    protected void onMapItemClick() {

    }

    /**
     * The order matters. pois is created before findViews reads it, mapView.onCreate runs before
     * getMap, and aMap is needed by moveToCurrentLocation and setListeners. The location client
     * starts last, once the listeners exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.poi_map_activity);

        pois = new ArrayList<>();

        findViews();

        mapView.onCreate(savedInstanceState);

        aMap = mapView.getMap();

        poiRouteSearch = new RouteSearch(this);
        poiRouteSearch.setRouteSearchListener(new DrivingRouteSearchListener(AbsPoiMapActivity.this));

        moveToCurrentLocation();
        
        setListeners();
        startLocation();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before the map view is torn down.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stop();
        }
        mapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
