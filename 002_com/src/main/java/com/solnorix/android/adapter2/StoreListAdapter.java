/*
 * Binds Store objects to store_list_item rows, showing title, address, main business, distance, a
 * sales icon and a front image. The adapter owns its list: setStores replaces the contents and
 * addStores appends, and both refresh the view. getView reuses rows through a ViewHolder kept in
 * the view tag and loads images with shared display options.
 */
package com.solnorix.android.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solnorix.android.bean.neaby.Store;
import com.solnorix.cache.PictureLoader;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.List;

public class StoreListAdapter extends BaseAdapter {
    private Context context;
    private List<Store> stores;
    /**
     * Built once: stub, empty-uri and failure drawables, memory and disk caching, and a corner
     * radius of 0.
     */
    private final DisplayImageOptions displayOptions;

    public StoreListAdapter(Context context) {
        this.context = context;
        // Starts empty, so getCount returns 0 before any data is set.
        this.stores = new ArrayList<Store>();
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_shop_default_loading)
                .showImageForEmptyUri(R.drawable.img_shop_default_none)
                .showImageOnFail(R.drawable.img_shop_default_fail)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
    }

    public Store getStore(int position) {
        return stores.get(position);
    }

    public void setStores(List<Store> stores) {
        // Copies the given elements into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter.
        this.stores.clear();
        this.stores.addAll(stores);
        this.notifyDataSetChanged();
    }

    public void addStores(List<Store> stores) {
        this.stores.addAll(stores);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return getStore(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each store's getId.
        return stores.get(position).getId();
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder;
    	// A row is inflated only when there is none to recycle, and the holder caches its six
    	// views once.
    	if (convertView == null) {
    		convertView = LayoutInflater.from(context).inflate(R.layout.store_list_item, parent, false);
    		holder = new ViewHolder();
            holder.frontImage = (ImageView) convertView.findViewById(R.id.store_list_item_front);
    		holder.titleText = (TextView) convertView.findViewById(R.id.store_list_item_title);
            holder.addressText = (TextView) convertView.findViewById(R.id.store_list_item_address);
            holder.categoryText = (TextView) convertView.findViewById(R.id.store_list_item_category);
    		holder.distanceText = (TextView) convertView.findViewById(R.id.store_list_item_distance);
    		holder.salesIcon = (ImageView) convertView.findViewById(R.id.store_list_item_sales);
    		convertView.setTag(holder);
    	} else {
    		holder = (ViewHolder) convertView.getTag();
    	}
        Store store = stores.get(position);
        holder.titleText.setText(store.getTitle());
        holder.addressText.setText(store.getAddress());
        // Visibility is set in both branches because a recycled row keeps the previous store's
        // setting.
        if(store.isFavorable()){
            holder.salesIcon.setVisibility(View.VISIBLE);
        }else{
            holder.salesIcon.setVisibility(View.GONE);
        }
        String categoryStr =  context.getString(R.string.main_product) + store.getBusinessScope();
        holder.categoryText.setText(categoryStr);
        // The distance is divided by 1000 and printed with two decimals in the default locale,
        // e.g. 1.5 gives 1.50km.
        double distanceDouble = store.getDistance() / 1000;
        String distanceStr = String.format("%.2f", distanceDouble) + "km";
        holder.distanceText.setText(distanceStr);
        // With no images the URL stays an empty string, so the loader shows the empty-uri
        // drawable.
        String imgUrl = "";
        if (store.getImageList().size() > 0) {
            // Only the first image is used, with the suffix appended to its URL.
            imgUrl = store.getImageList().get(0) + "!220W";  // 加220W
        }
        PictureLoader.getInstance().display(imgUrl, holder.frontImage, displayOptions);
        return convertView;
    }

    /**
     * Holds a row's views so that findViewById runs only once per inflated row.
     */
    static class ViewHolder {
        private ImageView frontImage;
        private TextView titleText;
        private TextView addressText;
        private TextView categoryText;
        private TextView distanceText;
        private ImageView salesIcon;
    }

}
