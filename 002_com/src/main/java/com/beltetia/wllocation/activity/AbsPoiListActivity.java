/*
 * Base screen for a pull-to-refresh list of points of interest. onCreate inflates the layout,
 * binds the views and the back button, then starts a location client while a spinner shows.
 * Subclasses supply loadInitialPois, loadMorePois and onPoiSelected. They hand results back
 * through showPois, which replaces the rows and ends the header refresh, or appendPois, which adds
 * rows and ends the footer refresh. computeDistances measures each POI from the current location,
 * and onDestroy stops the client.
 */
package com.beltetia.wllocation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solnorix.swipemenulistview.SwipeMenuListView;
import com.beltetia.wllocation.LocationClient2;
import com.beltetia.wllocation.WLLocation;
import com.beltetia.wllocation.WLLocationClientOption;
import com.beltetia.wllocation.WLPoi;
import com.solnorix.merchant.R;
import com.beltetia.wllocation.adapter.PoiListAdapter;
import com.beltetia.wllocation.util.DistanceCalculator;

import java.util.List;

public abstract class AbsPoiListActivity extends BaseActivity implements PoiListAdapter.PoiActionListener {

    public final static String TAG = AbsPoiListActivity.class.getSimpleName();

    private TextView backView;
    private TextView titleView;
    private SwipeMenuListView listView;
    protected WLLocation lastLocation;
    /**
     * Origin used by computeDistances; while it is null, that method leaves every POI's distance
     * unchanged.
     */
    protected WLLocation location;
    ProgressBar progressBar;
    PoiListAdapter adapter;

    private LocationClient2 locationClient;

    private void initViews() {

        backView = (TextView) findViewById(R.id.headview_back_textview);
        titleView = (TextView) findViewById(R.id.headview_title_textview);
        listView = (SwipeMenuListView) findViewById(R.id.poi_list_listview);
        progressBar = (ProgressBar) findViewById(R.id.poi_list_progress);

        // The activity is both context and action listener, so its subclasses get onCallRequested
        // and onRouteRequested after a row's call or route button starts its screen.
        adapter = new PoiListAdapter(this, this);
        listView.setAdapter(adapter);
        // Pull-down, pull-up and row taps go to helper listeners built around this activity.
        listView.setOnHeaderRefreshListener(new PoiListRefreshListener(this));
        listView.setOnFooterRefreshListener(new PoiListLoadListener(this));
        listView.setOnItemClickListener(new PoiListItemClickListener(this));
    }


    private void initListeners() {
        backView.setOnClickListener(new PoiListBackListener(this));
    }

    private void startLocation() {
        progressBar.setVisibility(View.VISIBLE);
        // The client is built only once; a repeated call reuses it with the same listener and
        // options and just starts it again.
        if (locationClient == null) {
            locationClient = new LocationClient2(this, "amap");
            WLLocationClientOption option = new WLLocationClientOption();
            option.setOpenGps(true);
            option.setLocationMode(WLLocationClientOption.WLLocationMode.HYBRID);
            option.setCoordinateType("gcj02");
            locationClient.setOption(option);
            locationClient.setListener(new PoiListLocationCallback(this));
        }
        locationClient.start();
    }

    protected abstract void loadInitialPois();

    protected void showTitle(final String title) {
        titleView.setText(title);
    }

    protected void appendPois(final List<WLPoi> pois) {
        progressBar.setVisibility(View.GONE);
        adapter.addPois(pois);
        listView.onFooterRefreshComplete();
    }

    protected abstract void loadMorePois();

    protected void showPois(List<WLPoi> pois) {
        progressBar.setVisibility(View.GONE);
        adapter.setPois(pois);
        listView.onHeaderRefreshComplete();
        // An empty result still clears the rows and stops the refresh indicator before the toast
        // tells the user nothing was found.
        if (pois.size() == 0) {
            Toast.makeText(this, getString(R.string.no_poi_tips), Toast.LENGTH_SHORT).show();
        }
    }

    protected void computeDistances(List<WLPoi> pois) {
        if (location == null || pois == null) {
            return;
        }
        for (WLPoi poi : pois) {
            // DistanceCalculator takes longitude before latitude for both points, and the result
            // is stored on the POI through setDistance.
            poi.setDistance(DistanceCalculator.getDistance(location.getLongitude(), location.getLatitude(), poi.getLongitude(), poi.getLatitude()));
        }
    }

    protected abstract void onPoiSelected(WLPoi poi);

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.poi_list_activity);
        // initViews must run before initListeners and startLocation, which use the backView and
        // progressBar it assigns.
        initViews();
        initListeners();
        startLocation();
    }

    @Override
    protected void onDestroy() {
        // locationClient is created lazily, hence the null check before stopping it.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }
}
