/*
 * Sends the product-list request through ProductListPage. On success it lets the base class handle
 * the response first, then passes the same raw string to the owning activity's parseProducts.
 */
package com.solnorix.shop.myshop.activity;

import android.app.Activity;

import com.solnorix.shop.myshop.product.ProductListPage;

class ProductListTask extends ProductListPage {
    final MyShopListActivity listActivity;

    ProductListTask(MyShopListActivity myshoplistactivity, Activity activity) {
        super(activity);
        listActivity = myshoplistactivity;
    }

    @Override
    protected void onSuccess(String responseString) {
        super.onSuccess(responseString);
        listActivity.parseProducts(responseString);
    }
}
