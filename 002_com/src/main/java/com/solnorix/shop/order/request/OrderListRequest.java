/*
 * Binds a BaseShopHttpTask to the vendor order list path and turns its loading indicator on; the
 * Activity given to the constructor goes straight to the base task.
 */
package com.solnorix.shop.order.request;

import android.app.Activity;

import com.solnorix.shop.http.BaseShopHttpTask;

/**
 * 获取订单列表
 */
public class OrderListRequest extends BaseShopHttpTask
{
    public OrderListRequest(Activity activity)
    {
        super(activity);
    }

    @Override
    protected void onSuccess(String response)
    {

    }

    @Override
    protected boolean isLoadingEnabled()
    {
        return true;
    }

    @Override
    protected void onFailed()
    {

    }

    @Override
    protected String getPath()
    {
        return "/vendor/order/get_list";
    }


}
