/*
 * Shows one POI passed in the intent under "poi", with a header title from "title". onCreate reads
 * the intent and stops early if no POI arrived. Otherwise it fills the title, distance and
 * address, thumbnail, image count and field list, then attaches the click listeners. Those
 * listeners call back into this activity: back finishes it, call uses dialPhone, route opens
 * WLRouteActivity, and the thumbnail opens the image pager. Subclasses can override
 * shouldShowCorrect and onCorrectClick; the correction button is hidden otherwise.
 */
package com.beltetia.wllocation.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solnorix.cache.PictureLoader;
import com.beltetia.wllocation.ResourceIds;
import com.beltetia.wllocation.WLPoi;
import com.beltetia.wllocation.WLPoiImage;
import com.beltetia.wllocation.adapter.PoiFieldAdapter;

import java.util.List;

/**
 * POI详情
 */
public class WLPoiDetailActivity extends BaseActivity {

    public static final String TAG = WLPoiDetailActivity.class.getSimpleName();

    /**
     * Set from the intent in readIntent and protected so the package's listener classes can read
     * it; everything after readIntent assumes it is non-null.
     */
    protected WLPoi poi;
    private String title;
    private TextView backTextView;
    private TextView titleTextView;

    private ImageView thumbView;
    private TextView imageCountView;
    private TextView titleView;
    private TextView distanceView;

    private LinearLayout callLayout;
    private LinearLayout routeLayout;
    private LinearLayout correctLayout;

    private ListView extraList;
    private PoiFieldAdapter adapter;

    protected boolean pendingFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.poi_detail_activity);
        readIntent();
        // readIntent has already called finish and shown a toast; returning here skips initViews,
        // which calls methods on poi.
        if (poi == null) {
            return;
        }
        initViews();
        bindListeners();
    }

    /**
     * Hook for the correction button; it does nothing here, and the button stays hidden unless
     * shouldShowCorrect is overridden to return true.
     */
    protected void onCorrectClick() {

    }

    protected boolean shouldShowCorrect() {
        return false;
    }

    /**
     * Reads the POI and title extras. A missing POI finishes the activity and shows a toast, but
     * finish only schedules the close, so onCreate still runs on and must check poi itself.
     */
    private void readIntent() {
        poi = (WLPoi) getIntent().getSerializableExtra("poi");
        title = getIntent().getStringExtra("title");

        if (poi == null) {
            finish();
            Toast.makeText(this, getString(ResourceIds.String.err), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must run after initViews, because it attaches listeners to the views found there; each
     * listener keeps a reference back to this activity.
     */
    private void bindListeners() {
        backTextView.setOnClickListener(new PoiDetailBackListener(this));
        callLayout.setOnClickListener(new PoiDetailCallListener(this));
        routeLayout.setOnClickListener(new PoiDetailRouteListener(this));
        correctLayout.setOnClickListener(new PoiDetailCorrectListener(this));
        thumbView.setOnClickListener(new PoiDetailImagesListener(this));
    }

    private void initViews() {
        backTextView = (TextView) findViewById(ResourceIds.Id.headview_back_textview);
        titleTextView = (TextView) findViewById(ResourceIds.Id.headview_title_textview);

        thumbView = (ImageView) findViewById(ResourceIds.Id.poi_img_head_thumb);
        imageCountView = (TextView) findViewById(ResourceIds.Id.poi_img_head_image_count);
        titleView = (TextView) findViewById(ResourceIds.Id.poi_img_head_title);
        distanceView = (TextView) findViewById(ResourceIds.Id.poi_img_head_distance_and_address);

        callLayout = (LinearLayout) findViewById(ResourceIds.Id.poi_footer_action_cal_button);
        routeLayout = (LinearLayout) findViewById(ResourceIds.Id.poi_footer_action_route_button);
        correctLayout = (LinearLayout) findViewById(ResourceIds.Id.poi_footer_action_correct_layout);

        extraList = (ListView) findViewById(ResourceIds.Id.poi_detail_extra_list);

        titleTextView.setText(title);
        titleView.setText(poi.getTitle());
        // The distance is divided by 1000 and shown with one decimal: 1234 becomes "1.2km",
        // followed by three spaces and the address.
        distanceView.setText(
                String.format("%.1f", poi.getDistance() / 1000.0) + "km" +
                        "   "
                        + poi.getAddress());
        adapter = new PoiFieldAdapter(this);
        extraList.setAdapter(adapter);

        updateCallButton();
        updateCorrectButton();
        loadImages();
        if (poi.getPoiFieldList() != null) {
            adapter.setFields(poi.getPoiFieldList());
        }
    }

    /**
     * Shows the first image as the thumbnail through PictureLoader, cached in memory and on disk,
     * along with the total image count. With no images, the thumbnail and count keep their layout
     * defaults.
     */
    private void loadImages() {
        List<WLPoiImage> imageList = poi.getPoiImageList();
        if (imageList != null && imageList.size() > 0) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0)).build();
            String url = imageList.get(0).getUrl();
            PictureLoader.getInstance().display(url, thumbView, options);

            imageCountView.setText(String.valueOf(imageList.size()));
        }
    }

    /**
     * Opens the dialer with a tel: URI, so the user still has to start the call; package-visible
     * for PoiDetailCallListener.
     */
    final void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * 数据没有电话，隐藏电话按钮
     */
    private void updateCallButton() {
        // An empty or null phone hides the icon, dims the text, shows the no-phone string and
        // disables callLayout, so clicks no longer reach PoiDetailCallListener.
        if (TextUtils.isEmpty(poi.getPhone())) {
            ImageView telIcon = (ImageView) this.findViewById(ResourceIds.Id.poi_footer_action_tel_image);
            TextView telTextView = (TextView) this.findViewById(ResourceIds.Id.poi_footer_action_cal_text);
            telIcon.setVisibility(View.GONE);
            telTextView.setTextColor(getResources().getColor(ResourceIds.Color2.deep_gray));
            telTextView.setText(getString(ResourceIds.String.no_tel));
            callLayout.setEnabled(false);
        }
    }

    private void updateCorrectButton() {
        if (shouldShowCorrect()) {
            correctLayout.setVisibility(View.VISIBLE);
        } else {
            correctLayout.setVisibility(View.GONE);
        }
    }
}
