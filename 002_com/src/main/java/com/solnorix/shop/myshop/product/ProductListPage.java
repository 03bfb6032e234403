/*
 * HTTP task that BaseShopHttpTask runs against the vendor product list path, with isLoadingEnabled
 * returning true so the loading indicator is switched on.
 */
package com.solnorix.shop.myshop.product;

import android.app.Activity;

import com.solnorix.shop.http.BaseShopHttpTask;

public class ProductListPage extends BaseShopHttpTask {
    public ProductListPage(Activity activity) {
        super(activity);
    }

    @Override
    protected boolean isLoadingEnabled() {
        return true;
    }

    @Override
    protected String getPath() {
        return "/vendor/product/get_list";
    }

    @Override
    protected void onSuccess(String body) {

    }

    @Override
    protected void onFailed() {

    }
}
