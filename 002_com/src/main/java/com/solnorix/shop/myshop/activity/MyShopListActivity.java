/*
 * Lists the merchant's products and opens a QR screen for the one tapped. onInit finds the views,
 * attaches a ProductAdapter and starts loadProducts. The ProductListTask it creates later calls
 * back into parseProducts with the response. parseProducts reads each entry of the "list" array
 * into a ProductItem, then either fills the adapter or swaps in the empty view. Because the
 * response uses listView, emptyView and adapter, onInit must set all three before the request is
 * sent.
 */
package com.solnorix.shop.myshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.merchant.R;
import com.solnorix.shop.myshop.adapter.ProductAdapter;
import com.solnorix.shop.myshop.bean.ProductItem;
import com.solnorix.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyShopListActivity extends BaseActivity {
    private SwipeMenuListView listView;
    private TextView emptyView;

    ProductAdapter adapter;

    /**
     * ProductQRActivity reads the item back from the "ProductItem" extra.
     */
    private void openProductQr(ProductItem item) {
        Intent intent = new Intent(this, ProductQRActivity.class);
        intent.putExtra("ProductItem", item);
        startActivity(intent);
    }

    /**
     * Package-private so that ProductListTask can call it. If any parse step throws, the stack
     * trace is printed and the list keeps whatever it showed before.
     */
    final void parseProducts(String responseString) {
        try {
            JSONObject object = JSONObjectInstrumentation.init(responseString);
            JSONArray products = object.getJSONArray("list");

            int count = products.length();
            List<ProductItem> items = new ArrayList<ProductItem>();
            for (int i = 0; i < count; ++i) {
                JSONObject productObject = products.getJSONObject(i);
                ProductItem item = new ProductItem();
                item.id = productObject.optLong("id");
                // A missing spec becomes "", which the adapter and the QR screen treat as empty
                // and hide.
                item.specification = productObject.optString("spec_name", "");
                item.numbers = productObject.optInt("nstock");
                item.qrCode = productObject.optString("qr_code");
                // The two display screens divide this value by 100 before showing it.
                item.prices = productObject.optDouble("current_price");
                // The title shown is the base title with the spec appended: "Tea" with spec "500g"
                // becomes "Tea 500g".
                item.title = productObject.optString("title") + " " + item.specification;

                item.imgUrls = productObject.optString("preview_img");

                items.add(item);
            }

            // No products hides the list and shows the empty text. The other branch leaves the
            // visibility unchanged.
            if (items.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            else {
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadProducts() {
        // The request is sent with an empty parameter map.
        Map<String, Object> params = new HashMap<String, Object>();
        // The activity is passed twice: once as the target for parseProducts, and once as the
        // Activity that the base task needs.
        ProductListTask task = new ProductListTask(this, MyShopListActivity.this);
        task.request(params);
    }

    @Override
    protected void onInit() {
        super.onInit();
        titleBar.setRightBtnVisibility(View.GONE);

        listView = (SwipeMenuListView) findViewById(R.id.store_list);
        emptyView = (TextView) findViewById(R.id.text_null);

        adapter = new ProductAdapter(this);
        listView.setAdapter(adapter);
        loadProducts();
    }

    @Override
    protected void afterSetup() {
        super.afterSetup();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // ListView positions count header rows, so the header count is subtracted to get
                // the adapter index: with one header, position 3 is item 2.
                final ProductItem item = (ProductItem) adapter.getItem(position - listView.getHeaderViewsCount());
                openProductQr(item);
            }
        });

    }



    @Override
    protected int getTitleResId() {
        return R.string.my_shop;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_my_shop_list;
    }
}
