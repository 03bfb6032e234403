/*
 * Shows one store. It takes a Store from the intent and shows its title and address at once. It
 * then asks StoreDetailTask for the full detail by seller id. When StoreDetailCallback gets the
 * result, it stores the detail, fills the text fields and discount list, and loads the image
 * pager. The call button and the navigation button rely on that detail, and do nothing until it
 * has loaded.
 */
package com.solnorix.android.activity.neaby;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.analytics.Tracker2;
import com.solnorix.android.adapter.ImagePagerAdapter;
import com.solnorix.android.bean.neaby.Store;
import com.solnorix.android.bean.neaby.StoreDetail;
import com.solnorix.android.nearby.task.StoreDetailTask;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.utils.ScreenUtils;
import com.solnorix.merchant.R;
import com.beltetia.wllocation.WLLatLonPoint;
import com.beltetia.wllocation.activity.WLRouteActivity;

import java.util.HashMap;
import java.util.List;

public class StoreDetailActivity extends BaseActivity {
    public static final String TAG = StoreDetailActivity.class.getSimpleName();

    private ViewPager imagePager;
    /**
     * Package-private so that PagePositionListener can update the counter text.
     */
    TextView pageNumberText;
    /**
     * One-based index of the shown image, set by PagePositionListener. It stays 0 until a page is
     * selected.
     */
    int currentPage;

    private Store store;
    private TextView titleText;
    private TextView categoryText;
    private TextView descriptionText;
    private LinearLayout salesLayout;
    private Button callButton;

    /**
     * Stays null until StoreDetailCallback assigns it. CallClickListener and onRightBtnClick check
     * it for null before use.
     */
    StoreDetail storeDetail;

    /**
     * Builds a new adapter and page listener on each call. The listener keeps the list size, so
     * the counter total matches the images given.
     */
    void setImages(List<String> imageUrls) {
        adapter = new ImagePagerAdapter(this, imageUrls);
        adapter.setScaleToView(true);
        imagePager.setAdapter(adapter);

        adapter.setImageUrls(imageUrls);
        int totalPageCount = imageUrls.size();

        // An empty list shows 0 of 0; otherwise the counter starts at 1.
        int cp = imageUrls.size()>0 ? 1 : 0;
        pageNumberText.setVisibility(View.VISIBLE);
        pageNumberText.setText(
                getString(R.string.page_number_format, cp, totalPageCount));
        PagePositionListener listener = new PagePositionListener(this, totalPageCount);
        imagePager.setOnPageChangeListener(listener);
        // currentPage is 0 on first load, so the pager opens on the first image.
        imagePager.setCurrentItem(currentPage);
    }

    private ImagePagerAdapter adapter;

    // Replaces the four characters before the last three with asterisks.
    final String maskPhone(String phone) {
        // For "13812345678" (11 characters), the result is "1381" + "****" + "678", which gives
        // "1381****678". With exactly 7 characters, the leading part is empty. Shorter input comes
        // back unchanged.
        if (phone.length() >= 7) {
            return phone.substring(0, phone.length()-7) +
                    "****" + phone.substring(phone.length()-3, phone.length());
        } else {
            return phone;
        }
    }



    /**
     * finish() does not stop this method or onCreate. That is why onCreate checks store for null
     * again before using it.
     */
    private void loadStoreFromIntent() {
        store = (Store) getIntent()
                .getSerializableExtra("INTENT_STORE");
        if (store == null) {
            finish();
        }
    }

    /**
     * The intent's address fills titleText for now. showDetail later replaces it with the detail's
     * address.
     */
    private void showTitleAndAddress() {
        setTitle(store.getTitle());
        titleText.setText(store.getAddress());
    }

    /**
     * Requires storeDetail to be set; StoreDetailCallback assigns it just before calling this.
     * Commas in the business scope become the ideographic comma U+3001. Each discount entry is
     * inflated as a row labelled with the store_activity text plus a one-based index and a colon,
     * such as label + "1:" for the first entry.
     */
    final void showDetail() {
        titleText.setText(storeDetail.getAddress());
        String category = getString(R.string.main_product) +
                storeDetail.getBusinessScope().replace(",", "\u3001");
        categoryText.setText(category);
        descriptionText.setText(storeDetail.getSellerDesp());

        if (storeDetail.getDiscountInfoList().size() > 0) {
            String activityLabel = getString(R.string.store_activity);
            List<String> activities = storeDetail.getDiscountInfoList();
            for (int i=0; i!=activities.size(); ++i) {
                View item = LayoutInflater.from(this).inflate(
                        R.layout.store_detail_sales_item, null);
                TextView itemIndexText = (TextView) item.findViewById(
                        R.id.store_detail_sales_item_index);
                TextView itemContentText = (TextView) item.findViewById(
                        R.id.store_detail_sales_item_content);

                itemIndexText.setText(activityLabel + (i+1) + ":");
                itemContentText.setText(activities.get(i));
                salesLayout.addView(item);
            }
            salesLayout.setVisibility(View.VISIBLE);
        } else {
            salesLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The request carries only sellerId, taken from the intent's store. The response arrives in
     * StoreDetailCallback.onSucceed.
     */
    private void loadDetail() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("sellerId", store.getId());
        StoreDetailTask task = new StoreDetailCallback(this, this);
        task.execute(new RequestParams2(map));
    }

    @Override
    protected void onInit() {
        super.onInit();
        // The right title button serves as the navigation button handled in onRightBtnClick.
        titleBar.setRightBtnText(getString(R.string.navigation));
        titleBar.setRightBtnBackground(getResources().getDrawable(R.drawable.wb_btn));
        imagePager = (ViewPager) findViewById(R.id.store_image_view_pager);
        pageNumberText = (TextView) findViewById(R.id.store_image_view_pager_page_number);
        titleText = (TextView) findViewById(R.id.store_detail_title);
        categoryText = (TextView) findViewById(R.id.store_detail_category);
        descriptionText = (TextView) findViewById(R.id.store_detail_description);
        salesLayout = (LinearLayout) findViewById(R.id.store_detail_sales_layout);
        callButton = (Button) findViewById(R.id.store_detail_call);

        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Gives a 5:3 width-to-height ratio. The division runs first and truncates, so a 1080 px
        // screen gives 216 * 3 = 648, and 1082 px also gives 648.
        int imageHeight = screenWidth / 5 * 3;
        ViewGroup.LayoutParams params = imagePager.getLayoutParams();
        params.height = imageHeight;
        imagePager.setLayoutParams(params);
    }

    @Override
    protected void afterSetup() {
        super.afterSetup();
        callButton.setOnClickListener(new CallClickListener(this));
    }

    @Override
    protected int getTitleResId() {
        // There is no fixed title resource; the title comes from the store through setTitle in
        // showTitleAndAddress.
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.store_detail_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The detail request is only sent when the intent carried a store.
        loadStoreFromIntent();
        if (store == null) {
            return;
        }
        showTitleAndAddress();
        loadDetail();
    }

    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
        if (storeDetail != null) {
            Tracker2.getInstance().trackEvent("mall", "detail_route");
            Intent intent = new Intent(this, WLRouteActivity.class);
            intent.putExtra("type", "current");
            intent.putExtra("endPoint", new WLLatLonPoint(
                    storeDetail.getLatitude(), storeDetail.getLongitude()));
            startActivity(intent);
       }
    }
}
