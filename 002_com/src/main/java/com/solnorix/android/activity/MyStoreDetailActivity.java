/*
 * Shows the merchant's own store: an image pager with a page counter, the address, scope names,
 * description and a list of promotions. onCreate starts a StoreDetailTask with empty parameters.
 * setupImages, showStoreDetail and showLoadError are package-visible entry points for filling the
 * screen or closing it. The edit and promotion buttons get their listeners in afterSetup.
 * onActivityResult applies results with request code 1 (promotion list) or 2 (whole edited store)
 * to storeDetail and redraws the affected part.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.android.adapter.ImagePagerAdapter;
import com.solnorix.android.bean.MyStoreDetail;
import com.solnorix.android.bean.Promotions;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.utils.ScreenUtils;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p/>
 * 门店详情
 */
public class MyStoreDetailActivity extends BaseActivity
{
    public final static String TAG = MyStoreDetailActivity.class.getSimpleName();

    private ViewPager imagePager;

    TextView pageNumberText;

    private TextView titleText;

    private TextView categoryText;

    private TextView descriptionText;

    private Button updateButton;

    private Button promotionsButton;

    private LinearLayout salesLayout;

    private LinearLayout salesDataLayout;

    private ImagePagerAdapter imageAdapter;

    MyStoreDetail storeDetail;

    /**
     * Page selected when setupImages attaches the adapter; as an int field it starts at 0.
     */
    int currentImageIndex;


    void setupImages(List<String> imageUrls)
    {
        // A null list is treated as empty; the counter is then still shown, formatted with 1 and a
        // count of 0.
        if (null == imageUrls)
        {
            imageUrls = new ArrayList<String>();
        }
        imageAdapter = new ImagePagerAdapter(this, imageUrls);
        //自适应大小
        imageAdapter.setScaleToView(true);

        imagePager.setAdapter(imageAdapter);
        imageAdapter.setImageUrls(imageUrls);
        int pageCount = imageUrls.size();
        pageNumberText.setVisibility(View.VISIBLE);
        // The counter starts at page 1 of pageCount, for example 1 and 5 for five images;
        // PhotoPageChangeListener receives the count for later pages.
        pageNumberText.setText(getString(R.string.page_number_format, 1, pageCount));
        ViewPager.OnPageChangeListener pageListener =
                new PhotoPageChangeListener(this, pageCount);
        imagePager.setOnPageChangeListener(pageListener);
        imagePager.setCurrentItem(currentImageIndex);
    }


    /**
     * 显示门店信息
     */
    final void showStoreDetail()
    {
        // The in-page title shows the address, while the store name goes to the title bar below.
        titleText.setText(storeDetail.getAddress());
        // Scope names are joined with "、" instead of commas, so "A,B" shows as "A、B" after the
        // main_product prefix; getScopeNames must not be null.
        String name = getString(R.string.main_product)
                + storeDetail.getScopeNames().replace(",", "、");
        categoryText.setText(name);
        descriptionText.setText(storeDetail.getDescription());
        titleBar.setTitleText(storeDetail.getName());

        //显示优惠信息
        showPromotions();
    }


    private void showPromotions()
    {
        List<Promotions> promotions = storeDetail.getListPromotion();
        //有优惠信息时显示优惠信息布局
        if (promotions != null && promotions.size() > 0)
        {
            // Old rows are cleared so that redrawing after onActivityResult does not duplicate
            // them.
            salesDataLayout.removeAllViews();
            String prefix = getString(R.string.store_activity);
            int index = 0, length = promotions.size();
            // One row per promotion, labelled with the prefix, a 1-based number and a colon; the
            // third promotion gets the prefix followed by "3:".
            while (index != length)
            {
                // Inflated against salesDataLayout for its layout params but not attached, because
                // addView attaches it below.
                View logLayout = LayoutInflater.from(this).inflate(
                        R.layout.store_detail_sales_item, salesDataLayout, false);
                TextView optionTextView
                        = (TextView) logLayout.findViewById(R.id.store_detail_sales_item_index);
                TextView dataTextView
                        = (TextView) logLayout.findViewById(R.id.store_detail_sales_item_content);
                optionTextView.setText(prefix + (index + 1) + ":");
                dataTextView.setText(promotions.get(index).getDicountDesp());
                salesDataLayout.addView(logLayout);

                index++;
            }
            salesLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            salesLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 显示加载错误信息
     */
    final void showLoadError()
    {
        // Any load error shows a toast and closes the screen.
        showToast(R.string.show_detail_error);
        finish();
    }


    @Override
    protected int getTitleResId()
    {
        return R.string.my_mall;
    }


    @Override
    protected int getLayoutResId()
    {
        return R.layout.act_my_store_detail;
    }


    @Override
    protected void onInit()
    {
        titleBar.setRightBtnVisibility(View.GONE);
        imagePager = (ViewPager) findViewById(R.id.store_image_view_pager);
        pageNumberText = (TextView) findViewById(R.id.store_image_view_pager_page_number);
        titleText = (TextView) findViewById(R.id.store_detail_title);
        categoryText = (TextView) findViewById(R.id.store_detail_category);
        descriptionText = (TextView) findViewById(R.id.store_detail_description);
        updateButton = (Button) findViewById(R.id.store_detail_update);
        promotionsButton = (Button) findViewById(R.id.store_detail_promotions);
        salesLayout = (LinearLayout) findViewById(R.id.store_detail_sales_layout);
        salesDataLayout = (LinearLayout) findViewById(R.id.store_detail_sales_data_layout);

        //校正图片显示比例，图片高度取宽度值的3/5
        int height = ScreenUtils.getScreenWidth(this) / 5 * 3;
        ViewGroup.LayoutParams layoutParams = imagePager.getLayoutParams();
        layoutParams.height = height;
        imagePager.setLayoutParams(layoutParams);
    }


    @Override
    protected void afterSetup()
    {
        updateButton.setOnClickListener(new EditStoreClickListener(this));
        promotionsButton.setOnClickListener(new PromotionClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied, and the data intent must then be present.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                // Code 1 returns the new promotion list under "param_promotions"; only the sales
                // block is redrawn.
                case 1:
                    ArrayList<Promotions> promotions =
                            (ArrayList<Promotions>) data.getSerializableExtra("param_promotions");
                    storeDetail.setListPromotion(promotions);
                    showPromotions();
                    break;
                // Code 2 returns the edited store under "param_store_info", the same key
                // EditStoreActivity reads; text fields and promotions are redrawn, while the
                // images are left as they were.
                case 2:
                    storeDetail = (MyStoreDetail) data.getSerializableExtra("param_store_info");
                    showStoreDetail();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The detail request starts on every creation, including recreation.
        loadStoreDetail();
    }

    private void loadStoreDetail()
    {
        HashMap<String, Object> params = new HashMap<String, Object>();
        new StoreDetailTask(this, this).execute(new RequestParams2(params));
    }
}
