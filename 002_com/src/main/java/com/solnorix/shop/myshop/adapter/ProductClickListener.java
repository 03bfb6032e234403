/*
 * Handles a tap on a product row's QR button. It starts ProductQRActivity from the adapter's
 * context and passes the bound product under the "ProductItem" key.
 */
package com.solnorix.shop.myshop.adapter;

import android.content.Intent;
import android.view.View;

import com.solnorix.shop.myshop.activity.ProductQRActivity;
import com.solnorix.shop.myshop.bean.ProductItem;

class ProductClickListener implements View.OnClickListener {
    final ProductAdapter adapter;
    final ProductItem item;

    ProductClickListener(ProductAdapter adapter, ProductItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // When the context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK here.
        // MyShopListActivity passes itself as the context.
        Intent intent = new Intent(adapter.context, ProductQRActivity.class);
        intent.putExtra("ProductItem", item);
        adapter.context.startActivity(intent);
    }
}
