/*
 * Plans and draws a driving route between two places on a Baidu map. The start and end can come
 * from two city selector widgets, from region ids in the launching Intent (action
 * "from_FreightDetailsActivity"), or from scaled integer coordinates (action "lng_lat").
 * startRegion, endRegion and policyIndex are the state shared between the widgets, the dialogs and
 * searchRoute(). searchRoute() starts an asynchronous drivingSearch, whose answer comes back in
 * onGetDrivingRouteResult. That method draws the first route, zooms the map to it and shows its
 * length. The map view's pause, resume and destroy calls are forwarded from the matching activity
 * callbacks.
 */
package com.solnorix.commons.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.solnorix.analytics.Tracker2;
import com.solnorix.commons.ResourceIds;
import com.solnorix.commons.ResourceIds.DimenRes;
import com.solnorix.commons.ResourceIds.DrawableRes;
import com.solnorix.commons.ResourceIds.IdRes;
import com.solnorix.commons.ResourceIds.LayoutRes;
import com.solnorix.commons.ResourceIds.StringRes;
import com.solnorix.commons.bean.AddressComponent;
import com.solnorix.commons.bean.Region;
import com.solnorix.commons.data.LocationCache;
import com.solnorix.commons.data.RegionCache;
import com.solnorix.commons.manager.BaseMenuActivity;
import com.solnorix.commons.map.MapLocationHelper;
import com.solnorix.commons.utils.ScreenUtils;
import com.solnorix.commons.widget.PopupSelectorWidget;
import com.solnorix.commons.widget.UrbanSelectorWidget;
import com.solnorix.commons.widget.titlebar.WLQQTitleBarWidget;

/**
 * 显示路线
 */
public class MapRouteActivity extends BaseMenuActivity implements BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener
{
    // 始发地列表
    UrbanSelectorWidget startCity;

    // 目的地列表
    UrbanSelectorWidget endCity;
    private Button searchButton;
    private ProgressDialog progressDialog;

    // 始发地
    Region startRegion;

    // 目的地
    Region endRegion;

    /**
     * Position in DrivingPolicy.values() used by searchRoute(); the default 0 selects the first
     * policy.
     */
    int policyIndex;

    private WLQQTitleBarWidget titleBar;

    // 弹出框标题
    CharSequence startTitle;
    CharSequence endTitle;

    // 路线序号
    int routeIndex = -1;
    /**
     * First route of the most recent successful search, reset to null at the start of every
     * search.
     */
    RouteLine routeLine = null;

    // 用于显示规划路线
    OverlayManager overlayManager = null;

    /**
     * While false, DrivingOverlay returns null for both markers, so only the route line is drawn.
     */
    boolean showMarkers = false;

    // 路程距离
    TextView distanceView;

    private TextView tipView = null;

    // 主地图控件
    MapView mapView = null;
    BaiduMap baiduMap = null;

    // 搜索相关
    RoutePlanSearch routePlanSearch = null;

    /**
     * 默认始发城市
     */
    private void loadDefaultStartCity()
    {
        // A null selected region leaves startRegion unset and the widget title unchanged.
        Region city = LocationCache.getSelectedRegion();
        if(city != null)
        {
            startRegion = city;
            startCity.setTitleText(city.getName());
            startTitle = city.getName();
        }
    }

    /**
     * 地图中心位置
     */
    private void centerMapOnLocation()
    {
        // Centering needs a cached address; without one, the map keeps its default view.
        if (LocationCache.getCurrentAddress() != null)
        {
            AddressComponent addressComponent = LocationCache.getCurrentAddress();
            BDLocation bdLocation = new BDLocation();
            bdLocation.setLatitude(addressComponent.getLatitude());
            bdLocation.setLongitude(addressComponent.getLongitude());
            MapLocationHelper.showLocation(mapView, bdLocation);
        }
    }

    /**
     * 初始化进度框
     */
    private void initProgressDialog()
    {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请耐心等待...");
    }

    /**
     * 选择路线策略
     */
    final void showPolicyDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(ResourceIds.StringRes.please_choice));
        // The listener receives the index of the tapped row in the "driving" string array.
        builder.setItems(ResourceIds.ArrayRes.driving, new MapRouteOptionClickListener(this));
        builder.show();
    }

    /**
     * 搜索路线
     */
    final void searchRoute()
    {
        try
        {
            try
            {
                // A failure to show the progress dialog is swallowed so the search still runs.
                progressDialog.show();
            }
            catch (Throwable e)
            {}

            routeLine = null;
            // Removes the previous route overlay before a new search draws on the map.
            baiduMap.clear();
            // Region coordinates are integers scaled by 1,000,000. For example, a lat of 39915000
            // becomes 39.915 degrees. Both regions must be non-null here.
            PlanNode start = PlanNode.withLocation(new LatLng(startRegion.getLat() / 1E6, startRegion.getLng() / 1E6));
            PlanNode end = PlanNode.withLocation(new LatLng(endRegion.getLat() / 1E6, endRegion.getLng() / 1E6));
            DrivingRoutePlanOption options = new DrivingRoutePlanOption();
            options.from(start).to(end);

            // policyIndex must be within the bounds of DrivingPolicy.values().
            options.policy(DrivingRoutePlanOption.DrivingPolicy.values()[policyIndex]);

            // Asynchronous: the result arrives in onGetDrivingRouteResult because onCreate
            // registered this activity as the listener.
            routePlanSearch.drivingSearch(options);
        }
        catch (WindowManager.BadTokenException e)
        {

        }
    }

    /**
     * Must run after titleBar and searchButton have been looked up in onCreate.
     */
    public void bindListeners()
    {
        titleBar.setOnBtnClickListener(new MapRouteTitleBarListener(this));
        searchButton.setOnClickListener(new MapRouteSearchClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(LayoutRes.map_route);

        mapView = (MapView) findViewById(IdRes.map);
        baiduMap = mapView.getMap();
        baiduMap.setOnMapClickListener(this);
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);

        startCity = (UrbanSelectorWidget) findViewById(IdRes.start_city);

        // 初始化城市选择器
        int cityPopupScreenMarginLeft = getResources().getDimensionPixelSize(DimenRes.layout_margin_3);
        // For example, a screen 1080 pixels wide gives 1080 / 1.3 = 830.76, which is truncated to
        // a popup 830 pixels wide.
        int cityPopupWidth = (int) (ScreenUtils.getScreenSize()[0] / 1.3);
        int popupMargin = getResources().getDimensionPixelSize(DimenRes.layout_margin_10);

        // 始发地
        startCity = (UrbanSelectorWidget) findViewById(IdRes.start_city);
        startCity.setPopupScreenMarginLeft(cityPopupScreenMarginLeft);
        startCity.setPopupWidth(cityPopupWidth);
        startCity.setSelectedLevel(3);
        startCity.setAlignModel(2);
        // popupDismissListener is a field initializer, so it already exists by the time onCreate
        // runs.
        startCity.setOnPopupDismissListener(popupDismissListener);
        startCity.setNumColumns(3);
        startCity.setAnchorMargins(popupMargin, 0, popupMargin, 0);
        startCity.setFlag(324);

        // 加载默认始发城市
        loadDefaultStartCity();

        // 目的地
        endCity = (UrbanSelectorWidget) findViewById(IdRes.end_city);
        endCity.setPopupScreenMarginLeft(cityPopupScreenMarginLeft);
        endCity.setPopupWidth(cityPopupWidth);
        endCity.setSelectedLevel(3);
        endCity.setAlignModel(2);
        endCity.setOnPopupDismissListener(popupDismissListener);
        endCity.setNumColumns(3);
        endCity.setAnchorMargins(popupMargin, 0, popupMargin, 0);
        endCity.setFlag(324);

        titleBar = (WLQQTitleBarWidget) findViewById(IdRes.title_bar);
        titleBar.setRightBtnVisibility(View.GONE);

        searchButton = (Button) findViewById(IdRes.search_button);

        // 距离栏
        distanceView = (TextView) findViewById(IdRes.twoCitiesDistance);
        // Stays hidden until a route result arrives.
        distanceView.setVisibility(View.GONE);

        // 负责搜索时弹出的进度框
        initProgressDialog();

        bindListeners();

        Intent intent = getIntent();
        // The Intent action selects the mode. Any other action leaves the search bar visible for
        // manual selection.
        final String type = intent.getAction();

        // 从运单详情界面过来
        if ("from_FreightDetailsActivity".equals(type))
        {
            // A missing extra gives id 0, and the region returned by RegionCache is used without a
            // null check.
            long startId = intent.getLongExtra("departurePlaceId", 0);
            startRegion = RegionCache.getRegion(startId);
            startCity.setTitleText(RegionCache.getRegionName(startRegion.getId()));

            String endIds = intent.getStringExtra("destinationPlaceId");
            // The raw id string is passed to MapRouteCityPickerListener in a one-element array,
            // together with the split ids.
            final String[] endID =
                { endIds };

            findViewById(IdRes.llSearch).setVisibility(View.GONE);

            // 目的地大于1的情况
            if (endID[0].contains(","))
            {
                // For example, "12,34,56" yields three ids and three region names, one for each
                // row of the chooser dialog.
                final String[] ends = endID[0].split(",");
                String[] items = new String[ends.length];
                for (int i = 0; i < ends.length; i++)
                {
                    items[i] = RegionCache.getRegionName(Long.parseLong(ends[i]));
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(StringRes.please_choice_des));
                builder.setItems(items, new MapRouteCityPickerListener(this, endID, ends));
                builder.show();
            }
            else
            {
                // A single id is parsed directly; a non-numeric value makes Long.parseLong throw
                // NumberFormatException.
                endRegion = RegionCache.getRegion(Long.parseLong(endID[0]));
                endCity.setTitleText(RegionCache.getRegionName(endRegion.getId()));
                showPolicyDialog();
            }
        }
        // 按经纬度规划路线
        else if ("lng_lat".equals(type))
        {
            findViewById(IdRes.llSearch).setVisibility(View.GONE);
            // Each coordinate defaults to -1 when its extra is missing. The regions built here
            // have id -1 and an empty name.
            int latStart = intent.getIntExtra("start_lat", -1);
            int lngStart = intent.getIntExtra("start_lng", -1);
            int latEnd = intent.getIntExtra("end_lat", -1);
            int lngEnd = intent.getIntExtra("end_lng", -1);
            startRegion = new Region(-1L, "", latStart, lngStart);
            endRegion = new Region(-1L, "", latEnd, lngEnd);
            showPolicyDialog();
        }

        // 定位
        centerMapOnLocation();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissed before the activity goes away, so the dialog window is not leaked.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        // The search object is released before the map view that shows its results.
        routePlanSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result)
    {
        // 隐藏进度框
        if (progressDialog != null && progressDialog.isShowing())
        {
            try
            {
                progressDialog.dismiss();
            }
            catch (Throwable e)
            {}
        }

        // Any result other than NO_ERROR, including null, ends here with a toast.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
        {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }

        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR)
        {
            return;
        }

        if (result.error == SearchResult.ERRORNO.NO_ERROR)
        {
            routeIndex = -1;
            // Only the first route line is used, and routeIndex goes back to -1.
            routeLine = result.getRouteLines().get(0);

            distanceView.setVisibility(View.VISIBLE);

            // 计算距离
            int distance = routeLine.getDistance();
            // Routes over 1000 m are shown in whole kilometres by integer division, so 2500 shows
            // as 2; exactly 1000 is shown as 1000 metres.
            if (distance > 1000)
            {
                distanceView.setText(String.format(getResources().getString(StringRes.road_mileage_remind), distance / 1000));
            }
            else
            {
                distanceView.setText(String.format(getResources().getString(StringRes.road_meter_remind), distance));
            }
            DrivingRouteOverlay overlay = new DrivingOverlay(baiduMap);
            overlayManager = overlay;
            // Marker taps go to the overlay that is currently drawn.
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            // Zooms and pans the map so the whole route fits on screen.
            overlay.zoomToSpan();
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result)
    {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result)
    {

    }

    @Override
    public void onMapClick(LatLng point)
    {
        // A tap on the map closes any open info window.
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi)
    {
        // Returning false leaves POI taps unhandled here.
        return false;
    }

    @Override
    protected void onPause()
    {
        // The map view is paused before the activity, following the map SDK's lifecycle
        // forwarding.
        mapView.onPause();
        super.onPause();
        Tracker2.getInstance().onPause(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        // getLong returns 0 for a missing key, so the > 0 checks below skip regions that were not
        // saved. Regions built with id -1, as in "lng_lat" mode, are skipped as well.
        long start_id = savedInstanceState.getLong("start_id");
        long end_id = savedInstanceState.getLong("end_id");

        if (start_id > 0)
        {
            startCity.setTitleText(RegionCache.getRegionName(start_id));
            startRegion = RegionCache.getRegion(start_id);
        }
        if (end_id > 0)
        {
            endCity.setTitleText(RegionCache.getRegionName(end_id));
            endRegion = RegionCache.getRegion(end_id);
        }
    }

    @Override
    protected void onResume()
    {
        mapView.onResume();
        super.onResume();
        Tracker2.getInstance().onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Null regions are not saved, and onRestoreInstanceState then reads 0 for them.
        if (startRegion != null)
        {
            outState.putLong("start_id", startRegion.getId());
        }
        if (endRegion != null)
        {
            outState.putLong("end_id", endRegion.getId());
        }
    }

    /**
     * One listener instance is shared by the start and end city selectors.
     */
    private PopupSelectorWidget.DismissListener popupDismissListener = new MapRoutePopupSelectorListener(this);

    // 定制RouteOverlay
    private class DrivingOverlay extends DrivingRouteOverlay
    {

        public DrivingOverlay(BaiduMap baiduMap)
        {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker()
        {
            return showMarkers ? BitmapDescriptorFactory.fromResource(DrawableRes.icon_st) : null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker()
        {
            return showMarkers ? BitmapDescriptorFactory.fromResource(DrawableRes.icon_en) : null;
        }
    }
}
