/*
 * Loads the card recharge products from the card product list endpoint and fills the recharge
 * center's product spinner with them. It stores the list on the activity so the selection listener
 * can map spinner positions back to products.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.solnorix.android.request.task.ProductsForCardTask;
import com.solnorix.commons.bean.Product;

import java.util.ArrayList;
import java.util.List;

class RechargeProductsTask extends ProductsForCardTask {
	final RechargeCenterActivity activity;

	RechargeProductsTask(RechargeCenterActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void handleProducts(List<Product> products) {
		super.handleProducts(products);
		activity.products = products;
		List<String> items = new ArrayList<String>();
		// Builds one label per product in the same order, formatted from getDp with a yuan suffix:
		// 50 becomes 50元. Spinner position i is therefore product i.
		for (int i = 0; i < activity.products.size(); i++) {
			items.add(String.format("%s元", activity.products.get(i).getDp()));
		}
		ArrayAdapter<String> adapter =
				new ArrayAdapter<String>(
						activity,
						android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.productSpinner.setAdapter(adapter);
	}

	@Override
	public String getRemoteServiceAPIUrl() {
		// Overrides the endpoint path used for this request.
		return "/mobile/product/card-product-list.do";
	}

	@Override
	protected void onSucceed(List<Product> result) {
		handleProducts(result);
	}
}
