/*
 * Adapter for a POI's photos. It copies the image list it is given and, for each row, hands the
 * image URL to the shared PictureLoader, which loads the picture into the row's ImageView. One
 * options object is built in the constructor and used for every load, caching images in memory and
 * on disc and drawing them with a corner radius of 0 pixels.
 */
package com.beltetia.wllocation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solnorix.cache.PictureLoader;
import com.beltetia.wllocation.WLPoiImage;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.List;

public class PoiImageAdapter extends BaseAdapter {

    List<WLPoiImage> images;
    Context context;

    private final DisplayImageOptions displayOptions;

    public PoiImageAdapter(Context context) {
        this.context = context;
        images = new ArrayList<WLPoiImage>();
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                                                          .cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0)).build();
    }

    public WLPoiImage getImage(int position) {
        return images.get(position);
    }

    public void setImages(List<WLPoiImage> images) {
        // Null input is ignored and keeps the previous images.
        if (images != null) {
            this.images.clear();
            this.images.addAll(images);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever setImages replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ImageViewHolder holder;
        // A row is inflated only once; a recycled row returns its holder from the tag, and the
        // loader is then called again on that same ImageView with the URL at this position.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.image_view_item, parent, false);
            holder = new ImageViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.images_view_item_imageview);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ImageViewHolder) view.getTag();
        }

        WLPoiImage image = images.get(position);
        String url = image.getUrl();
        PictureLoader.getInstance().display(url, holder.imageView, displayOptions);
        return view;
    }

    static class ImageViewHolder {
        ImageView imageView;
    }
}
