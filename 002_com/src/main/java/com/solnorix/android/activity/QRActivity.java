/*
 * Shows a payment QR page. onInit reads the description, amount and remarks from the launching
 * intent, binds the views and calls fillData. fillData fills the merchant name, deal type, amount
 * and tip, then renders the QR image from the "qr_content" extra. afterSetup wires the save and
 * continue buttons to listeners built with this activity. The rendered bitmap stays in qrBitmap,
 * and each text view keeps its layout text when its value is null or empty.
 */
package com.solnorix.android.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.android.utils.MerchantInfoStore;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.utils.QRCodeUtils;
import com.solnorix.merchant.R;

import java.text.DecimalFormat;

import org.apache.commons.lang.StringUtils;

/**
 * 二维码页面
 */
public class QRActivity extends BaseActivity {

    // 二维码描述
    private String merchantDescription;
    // 金额
    private String cost;
    // 备注
    private String remarks;
    // 打印区域布局
    LinearLayout printLayout;
    // 二维码图片
    private ImageView qrCodeImage;

    // 商家名称控件
    private TextView merchantNameView;
    // 业务类型控件
    private TextView dealTypeView;
    // 金额控件
    private TextView costView;
    // 商家提示内容
    private TextView tipView;
    // 保存图片控件
    private Button saveButton;
    // 继续制作二维码控件
    private Button createQrButton;
    // 二维码存储Bitmap
    private Bitmap qrBitmap;

    /**
     * 初始化数据
     */
    private void fillData() {
        // 商家名称
        String sellerName = MerchantInfoStore.loadMerchantInfo().getSellerName();
        if (StringUtils.isNotEmpty(sellerName)) {
            merchantNameView.setText(sellerName);
        }

        // 业务类型
        if (StringUtils.isNotEmpty(merchantDescription)) {
            dealTypeView.setText(merchantDescription);
        }

        // 金额
        if (StringUtils.isNotEmpty(cost)) {
            // cost must be a numeric string here, because parseDouble throws on anything else;
            // "12.5" is shown as "12.50" followed by the yuan string.
            Double costValue = Double.parseDouble(cost);
            costView.setText(new DecimalFormat("0.00").format(costValue)
                    + getString(R.string.yuan));
        }

        // 商家提示内容
        if (StringUtils.isNotEmpty(remarks)) {
            tipView.setText(remarks);
        }

        // 生成二维码
        int qrSize = getScreenSize()[0] * 3 / 4;
        // The bitmap is kept in qrBitmap as well as shown, so it stays reachable after this method
        // returns.
        qrBitmap = QRCodeUtils.createQrBitmap(getIntent().getStringExtra("qr_content"), qrSize, qrSize);
        qrCodeImage.setImageBitmap(qrBitmap);
    }

    /**
     * 获取屏幕尺寸
     *
     * @return [宽度,高度]
     */
    private int[] getScreenSize() {
        // Reads the default display's metrics through WindowManager in raw pixels; index 0 of the
        // returned array is the width and index 1 the height.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);

        int[] screenInfo = {metric.widthPixels, metric.heightPixels};
        return screenInfo;
    }

    @Override
    protected void onInit() {
        super.onInit();
        titleBar.setRightBtnVisibility(View.GONE);

        // 二维码摘要
        merchantDescription = getIntent().getStringExtra("qr_description");
        // 金额
        cost = getIntent().getStringExtra("cost");
        // 备注
        remarks = getIntent().getStringExtra("remarks");

        printLayout = (LinearLayout) findViewById(R.id.qr_print_ll);
        merchantNameView = (TextView) findViewById(R.id.qr_merchant_name);
        dealTypeView = (TextView) findViewById(R.id.qr_deal_type);
        costView = (TextView) findViewById(R.id.qr_cost);
        tipView = (TextView) findViewById(R.id.merchant_tip);
        qrCodeImage = (ImageView) findViewById(R.id.qr_code);
        saveButton = (Button) findViewById(R.id.save_to_picture);
        createQrButton = (Button) findViewById(R.id.create_qr_btn);

        // fillData needs every view found above and the three extras read earlier, so it must stay
        // last in onInit.
        fillData();
    }

    @Override
    protected void afterSetup() {
        super.afterSetup();
        // Both listeners are given the activity itself rather than single views, so they reach its
        // fields through it.
        saveButton.setOnClickListener(new QRSaveClickListener(this));
        createQrButton.setOnClickListener(new QRContinueClickListener(this));
    }

    @Override
    protected int getTitleResId() {
        return R.string.my_gathering_code;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.qr_layout;
    }

}
