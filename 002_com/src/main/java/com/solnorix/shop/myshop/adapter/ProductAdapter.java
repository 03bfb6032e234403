/*
 * Adapts a list of ProductItems to rows of the my_shop_item layout, reusing recycled views through
 * a ViewHolder kept in each view's tag. The caller supplies the list with setItems and then calls
 * notifyDataSetChanged. Each bind formats the price and spec, loads the image, and wires the row's
 * QR button to a ProductClickListener for that product.
 */
package com.solnorix.shop.myshop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.solnorix.cache.PictureLoader;
import com.solnorix.merchant.R;
import com.solnorix.shop.myshop.bean.ProductItem;

import java.text.DecimalFormat;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
    /**
     * Package-visible so that ProductClickListener can start activities from this context.
     */
    Context context;
    private List<ProductItem> items;
    private DisplayImageOptions imageOptions;

    public ProductAdapter(Context context) {
        this.context = context;

        imageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.icon_def)
            .showImageOnFail(R.drawable.icon_def)
            .resetViewBeforeLoading(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new FadeInBitmapDisplayer(300))
            .build();
    }

    /**
     * Stores the caller's list reference. The rows only change once the caller calls
     * notifyDataSetChanged.
     */
    public void setItems(List<ProductItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Before the first setItems, the count is 0, so the list shows no rows and never asks for
        // an item.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_shop_item, parent, false);
            holder = new ViewHolder();

            holder.productImage = (ImageView) convertView.findViewById(R.id.myshop_img_product);
            holder.title = (TextView) convertView.findViewById(R.id.myshop_text_title);
            holder.qrButton = (Button) convertView.findViewById(R.id.myshop_btn_qr_pay);

            holder.specification = (TextView) convertView.findViewById(R.id.myshop_text_specification);
            holder.numbers = (TextView) convertView.findViewById(R.id.myshop_text_numbers);
            holder.prices = (TextView) convertView.findViewById(R.id.myshop_text_prices);

            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);

        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProductItem item = items.get(position);
        if (!TextUtils.isEmpty(item.imgUrls)) {
            PictureLoader.getInstance().display(item.imgUrls, holder.productImage, imageOptions);
        }
        else {
            // The empty URL also cancels the row's earlier load, which would otherwise land later.
            PictureLoader.getInstance().display("", holder.productImage, imageOptions);
        }

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Same conversion as the QR screen: 1999 divided by 100 shows as "¥19.99".
        String formattedPrice = decimalFormat.format(item.prices / 100);
        holder.prices.setText("¥" + formattedPrice);
        holder.title.setText(item.title);

        if (TextUtils.isEmpty(item.specification)) {
            // INVISIBLE keeps the row height the same whether or not a spec is shown.
            holder.specification.setVisibility(View.INVISIBLE);
        }
        else {
            // recycled rows may have been hidden before
            holder.specification.setVisibility(View.VISIBLE);
            holder.specification.setText(context.getString(R.string.spec) + item.specification);
        }

        holder.numbers.setText(context.getString(R.string.num) + String.valueOf(item.numbers));
        // A fresh listener on every bind means a recycled button opens the product now shown, not
        // the one the view held before.
        holder.qrButton.setOnClickListener(new ProductClickListener(this, item));

        return convertView;
    }

    /**
     * Caches one row's child views so getView looks them up only when a view is first inflated.
     */
    private static class ViewHolder {
        private ImageView productImage;
        private TextView title;
        private Button qrButton;
        private TextView specification;
        private TextView numbers;
        private TextView prices;
    }
}
