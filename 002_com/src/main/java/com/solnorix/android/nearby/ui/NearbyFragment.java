package com.solnorix.android.nearby.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetia.wllocation.LocationClient2;
import com.beltetia.wllocation.WLLocation;
import com.beltetia.wllocation.WLLocationClientOption;
import com.solnorix.android.adapter2.StoreListAdapter;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.merchant.R;
import com.solnorix.swipemenulistview.SwipeMenuListView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores of one category near the current location, nearest first. The sales page shows only
 * stores with promotions (ARGUMENT_IS_FAVORABLE). A refresh locates again and reloads the first
 * page; load-more asks for the next page of PAGE_SIZE stores.
 */
public class NearbyFragment extends Fragment {

    public static final String ARGUMENT_CATEGORY = "ARGUMENT_CATEGORY";
    public static final String ARGUMENT_IS_FAVORABLE = "ARGUMENT_IS_FAVORABLE";

    /**
     * NearbyStoresCallback treats a shorter page as the last one.
     */
    static final int PAGE_SIZE = 15;

    /**
     * Last location fix, set by LocationCallback before loadNearbyStores runs.
     */
    WLLocation location;
    StoreListAdapter adapter;
    View emptyView;
    SwipeMenuListView listView;
    /**
     * True while the first page is being reloaded, so the callback replaces the list instead of
     * appending to it.
     */
    boolean refreshing;
    boolean noMoreData;

    private String category;
    private boolean isFavorable;
    private int pageNumber = 1;
    private LocationClient2 locationClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            category = args.getString(ARGUMENT_CATEGORY);
            isFavorable = args.getBoolean(ARGUMENT_IS_FAVORABLE, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_list_fragment, container, false);
        listView = (SwipeMenuListView) view.findViewById(R.id.store_list);
        emptyView = view.findViewById(R.id.store_list_no_store_tips_layout);
        emptyView.setVisibility(View.GONE);

        adapter = new StoreListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnHeaderRefreshListener(new NearbyRefreshListener(this));
        listView.setOnFooterRefreshListener(new NearbyLoadMoreListener(this));
        listView.setOnItemClickListener(new StoreItemClickListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refresh();
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Locates again and reloads the first page once the fix arrives.
     */
    void refresh() {
        refreshing = true;
        noMoreData = false;
        pageNumber = 1;
        startLocation();
    }

    /**
     * Asks for the page after the stores already shown. After the last page only the footer is
     * closed.
     */
    void loadMore() {
        if (noMoreData || location == null) {
            listView.stopLoadMore();
            if (noMoreData) {
                listView.showNoMoreData();
            }
            return;
        }
        refreshing = false;
        pageNumber = adapter.getCount() / PAGE_SIZE + 1;
        loadNearbyStores();
    }

    /**
     * Requests one page of stores around the last fix. Does nothing before the first fix.
     */
    void loadNearbyStores() {
        if (location == null) {
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("lat", location.getLatitude());
        params.put("lng", location.getLongitude());
        params.put("businessScope", category);
        params.put("isFavorable", isFavorable);
        params.put("pn", pageNumber);
        params.put("ps", PAGE_SIZE);
        new NearbyStoresCallback(this, getActivity()).execute(new RequestParams2(params));
    }

    private void startLocation() {
        if (locationClient == null) {
            locationClient = new LocationClient2(getActivity(), "amap");
            WLLocationClientOption option = new WLLocationClientOption();
            option.setNeedAddress(false);
            option.setLocationMode(WLLocationClientOption.WLLocationMode.HYBRID);
            option.setCoordinateType("gcj02");
            locationClient.setOption(option);
            locationClient.setListener(new LocationCallback(this));
        }
        locationClient.start();
    }
}
