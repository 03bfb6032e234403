/*
 * Defines the has-new-order request on BaseShopHttpTask: it supplies the path, turns the loading
 * flag off, and overrides its success and failure hooks with empty bodies.
 */
package com.solnorix.shop.home.order;

import android.app.Activity;

import com.solnorix.shop.http.BaseShopHttpTask;

public class HasNewOrderTask extends BaseShopHttpTask {


    public HasNewOrderTask(Activity activity) {
        super(activity);
    }


    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected String getPath() {
        return "/vendor/order/has_new";
    }

    @Override
    protected void onSuccess(String responseString) {

    }

    @Override
    protected void onFailed() {

    }


}
