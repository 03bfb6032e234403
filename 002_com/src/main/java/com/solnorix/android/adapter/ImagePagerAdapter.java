/*
 * Supplies a ViewPager with one page per image URL. Each page is inflated from a layout holding an
 * image and a status text, and its image is fetched through PictureLoader with shared display
 * options. An ImageLoadingListener2 reports that load's progress to the page and reads this
 * adapter's scaleToView flag once the image arrives.
 */
package com.solnorix.android.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.solnorix.cache.PictureLoader;
import com.solnorix.merchant.R;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    /**
     * Package-private so ImageLoadingListener2 can read it; it defaults to off and is changed
     * through setScaleToView.
     */
    boolean scaleToView = false;
    private List<String> imageUrls;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;

    public ImagePagerAdapter(Activity activity, List<String> imageUrls) {
        this.imageUrls = imageUrls;
        inflater = activity.getLayoutInflater();

        // Empty URIs and failed loads both fall back to the default icon, and the view is reset
        // before each load. RGB_565 uses 2 bytes per pixel, against 4 for ARGB_8888.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.icon_def)
                .showImageOnFail(R.drawable.icon_def).resetViewBeforeLoading(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300)).build();
    }

    public void setImageUrls(List<String> imageUrls) {
        // A null or empty list is ignored, so the pager keeps its previous images instead of going
        // blank.
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    public void setScaleToView(boolean scale) {
        this.scaleToView = scale;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.item_pager_image, view,
                false);
        final ImageView imageView = (ImageView) imageLayout
                .findViewById(R.id.image);
        final TextView loadingStateView = (TextView) imageLayout
                .findViewById(R.id.loading_state);

        PictureLoader loader = PictureLoader.getInstance();
        String url = imageUrls.get(position);

        loader.display(url, imageView, displayOptions,
                new ImageLoadingListener2(this, loadingStateView, imageView));

        ((ViewPager) view).addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key object only when the key is the layout returned by
        // instantiateItem.
        return view.equals(object);
    }
}
