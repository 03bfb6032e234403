/*
 * Shows a single product passed in through the "ProductItem" serializable extra: its image, title,
 * spec, stock count, price and a square QR code drawn from its qrCode text. onInit builds the
 * image options, reads the product, finds the views and fills them.
 */
package com.solnorix.shop.myshop.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.solnorix.cache.PictureLoader;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.utils.DimenUtils;
import com.solnorix.commons.utils.QRCodeUtils;
import com.solnorix.merchant.R;
import com.solnorix.shop.myshop.bean.ProductItem;

import java.text.DecimalFormat;

public class ProductQRActivity extends BaseActivity {
    private ImageView qrCodeView;
    private ImageView productImage;
    private TextView titleView;
    private TextView specView;
    private TextView numbersView;
    private TextView pricesView;

    private ProductItem product;

    private DisplayImageOptions displayOptions;

    /**
     * The key matches the one that MyShopListActivity and ProductClickListener use when they start
     * this screen.
     */
    private void loadProductFromIntent() {
        product = (ProductItem) getIntent().getSerializableExtra("ProductItem");
        if (product == null) {
            finish();
        }
    }

    @Override
    protected void onInit() {
        super.onInit();
        titleBar.setRightBtnVisibility(View.GONE);

        // Empty or failed URLs show the default icon. RGB_565 uses two bytes per pixel instead of
        // the four that ARGB_8888 uses, and each image fades in over 300 ms.
        displayOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.icon_def)
            .showImageOnFail(R.drawable.icon_def)
            .resetViewBeforeLoading(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new FadeInBitmapDisplayer(300))
            .build();

        loadProductFromIntent();


        qrCodeView = (ImageView) findViewById(R.id.img_qr_code);
        productImage = (ImageView) findViewById(R.id.myshop_img_product);

        titleView = (TextView) findViewById(R.id.myshop_text_title);
        specView = (TextView) findViewById(R.id.myshop_text_specification);
        numbersView = (TextView) findViewById(R.id.myshop_text_numbers);
        pricesView = (TextView) findViewById(R.id.myshop_text_prices);

        // With no URL, nothing is loaded and the view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(product.imgUrls)) {
            PictureLoader.getInstance().display(product.imgUrls,
                productImage, displayOptions);
        }

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The price is divided by 100 as a double, and "0.00" keeps exactly two decimals: 1999
        // becomes "19.99" and 500 becomes "5.00".
        String formattedPrice = decimalFormat.format(product.prices / 100);
        pricesView.setText("¥" + formattedPrice);
        titleView.setText(product.title);

        if (TextUtils.isEmpty(product.specification)) {
            // INVISIBLE rather than GONE keeps the row's space, so the views around it stay in
            // place.
            specView.setVisibility(View.INVISIBLE);
        }
        else {
            specView.setText(getString(R.string.spec) + product.specification);
        }

        numbersView.setText(getString(R.string.num) + String.valueOf(product.numbers));

        // The same pixel size is passed as width and height, so the QR bitmap is square.
        int qrSize = DimenUtils.dp2px(this, 210.0F);
        Bitmap bitmap = QRCodeUtils.createQrBitmap(product.qrCode, qrSize, qrSize);
        qrCodeView.setImageBitmap(bitmap);
    }

    @Override
    protected int getTitleResId() {
        return R.string.my_shop;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_prodct_qr;
    }
}
