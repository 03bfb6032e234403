/*
 * Loads products from /mobile/member/products_for_card.do, secured and with a progress dialog, on
 * the base task's default host. On success the list goes through handleProducts, which first runs
 * the base success handling and then saves the list with PreferenceStore.saveProductList.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.commons.app.PreferenceStore;
import com.solnorix.commons.bean.Product;
import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.ListParser;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.parser.ProductParser;

import java.util.List;

public class ProductsForCardTask extends BaseWLQQTask<List<Product>> {

    public ProductsForCardTask(Activity reference) {
        super(reference);
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mobile/member/products_for_card.do";
    }

    @Override
    public Parser<List<Product>> getResultParser() {
        return ListParser.of(ProductParser.getInstance());
    }

    @Override
    public boolean isSecuredAction() {
        return true;
    }

    @Override
    protected boolean isShowProgressDialog() {
        return true;
    }

    @Override
    protected void onSucceed(List<Product> result) {
        handleProducts(result);
    }

    /**
     * Here super binds to BaseWLQQTask.onSucceed even when a subclass overrides onSucceed. A
     * subclass that overrides handleProducts without calling this version loses both the base
     * handling and the saved list.
     */
    protected void handleProducts(List<Product> products) {
        super.onSucceed(products);
        PreferenceStore.saveProductList(products);
    }
}
