/*
 * Collects a deal type, an amount and optional remarks to create a payment QR code. onCreate
 * requests the store detail. onInit fills the type spinner from the remote "product_list" setting
 * or from the DealType values and appends a prompt entry, and afterSetup attaches the button,
 * spinner and amount listeners. validateInput checks the type and amount and stores the amount;
 * submitQrCode builds the order parameters from the merchant, user and store and starts
 * QrInfoTask; buildQrIntent packs the same values for QRActivity.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.umeng.analytics.MobclickAgent;
import com.solnorix.android.bean.MyStoreDetail;
import com.solnorix.android.utils.DealType;
import com.solnorix.android.utils.MerchantInfoStore;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.bean.MerchanInfo;
import com.solnorix.commons.bean.UserProfile;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.utils.ContextHolder;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 生成二维码页面
 */
public class CreateQRActivity extends BaseActivity {

    private Spinner typeSpinner;
    EditText priceInput;
    private EditText remarksInput;
    private Button createButton;

    private String amount;
    private String remarks;

    /**
     * Name of the selected type, used as the key into dealTypeCodes and as the description text.
     */
    String dealType;
    List<String> dealTypeNames;
    /**
     * Maps each type name to its numeric code. With duplicate names, the later code replaces the
     * earlier one while dealTypeNames keeps both entries.
     */
    private Map<String, Integer> dealTypeCodes;
    /**
     * Store detail, package-visible; submitQrCode does nothing while it is null.
     */
    MyStoreDetail store;

    boolean loadOnStart = true;

    /**
     * load my store info
     *
     * @param showProgress Indicate that we should show a progress dialog, or not
     */
    void loadStoreDetail(boolean showProgress) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The request carries an empty parameter map.
        new StoreDetailTask2(this, this, showProgress).execute(new RequestParams2(params));
    }

    private void loadDealTypes() {
        DealType[] depreciations = DealType.values();
        // Each DealType adds its content as a spinner label and maps that label to its type code.
        for (DealType dt : depreciations) {
            dealTypeNames.add(dt.content);
            dealTypeCodes.put(dt.content, dt.type);
        }
    }

    /**
     * submit a task to create QR code image.
     */
    final void submitQrCode() {
        // Remarks are read again on each submit, so edits made after validation are included.
        remarks = remarksInput.getText().toString();
        MerchanInfo merchant = MerchantInfoStore.loadMerchantInfo();
        UserProfile user = UserCache.getUserProfile();
        // Returns silently, with no toast, when any of the three sources is missing.
        if (merchant == null || user == null || store == null) {
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("o.sellerId", user.getId());// 从用户信息
        params.put("o.sellerName", merchant.getSellerName());
        params.put("o.sellerDomainId", 1);
        // dealTypeCodes.get returns null for a name that is not a key, such as the appended
        // prompt.
        params.put("o.productType", dealTypeCodes.get(dealType));
        params.put("o.amount", amount);
        if (StringUtils.isNotBlank(remarks)) {
            params.put("o.remark", remarks);
            // With remarks, the description is the type in brackets followed by the remarks, e.g.
            // "[T] note"; without them, it is the type alone.
            params.put("o.description", String.format("[%s] %s", dealType, remarks));
        } else {
            params.put("o.description", dealType);
        }
        // 区域ID依次取门店的区县、城市、省份ID，都没有时为0
        long regionId = 0;
        if (store != null) {
            // Example: ctId 0, cid 310 and pid 31 give 310; if all three are 0 or below, the id
            // stays 0.
            if (store.getCtId() > 0) {
                regionId = store.getCtId();
            } else if (store.getCid() > 0) {
                regionId = store.getCid();
            } else if (store.getPid() > 0) {
                regionId = store.getPid();
            }
        }
        params.put("o.regionId", regionId);
        new QrInfoTask(this, this).execute(new RequestParams2(params));
    }

    /**
     * 构建二维码页面 Intent
     *
     * @return Intent
     */
    final Intent buildQrIntent() {
        Intent intent = new Intent(this, QRActivity.class);
        intent.putExtra("qr_description", dealType);
        intent.putExtra("cost", amount);
        // Remarks are read again here, so the intent carries the field's current text, and blank
        // remarks are left out.
        remarks = remarksInput.getText().toString();
        if (StringUtils.isNotBlank(remarks)) {
            intent.putExtra("remarks", remarks);
        }
        return intent;
    }

    /**
     * 验证提交的信息是否有效
     *
     * @return Indicate whether the imput info is valid, or not
     */
    final boolean validateInput() {
        // A null or empty dealType and the prompt label both mean no type was chosen.
        if (StringUtils.isEmpty(dealType)) {
            showToast(getString(R.string.select_type));
            return false;
        }
        if (getString(R.string.select_type).equals(dealType)) {
            showToast(getString(R.string.select_type));
            return false;
        }
        // amount is only stored here, so submitQrCode and buildQrIntent use the value from the
        // last validation.
        amount = priceInput.getText().toString();
        if (StringUtils.isEmpty(amount)) {
            showToast(getString(R.string.please_input_money));
            return false;
        }
        // 金额须大于0且小于10万
        try {
            // The accepted range is above 0 and below 100000: 0.01 and 99999.99 pass, while 0 and
            // 100000 are rejected. Text such as 1,5 throws and is reported as missing money.
            double value = Double.parseDouble(amount);
            if (value <= 0) {
                showToast(getString(R.string.cost_tip));
                return false;
            }
            if (value >= 100000) {
                showToast(getString(R.string.low_ten_wan));
                return false;
            }
        } catch (Exception e) {
            // not a number
            showToast(getString(R.string.please_input_money));
            return false;
        }
        return true;
    }

    @Override
    protected void onInit() {
        super.onInit();

        // Created before the config is parsed, because both the config branch and loadDealTypes
        // add to them.
        dealTypeNames = new ArrayList<String>();
        dealTypeCodes = new HashMap<String, Integer>();
        titleBar.setRightBtnVisibility(View.GONE);
        typeSpinner = (Spinner) findViewById(R.id.deal_spinner);
        priceInput = (EditText) findViewById(R.id.commodity_prices);
        remarksInput = (EditText) findViewById(R.id.remarks_tip);
        createButton = (Button) findViewById(R.id.create_btn);
        // 配置查找主营业务
        String config = MobclickAgent.getConfigParams(ContextHolder.getContext(), "product_list");
        // Each config item contributes a name and a type; optString and optInt return an empty
        // string and 0 for missing keys. An empty array falls back to DealType. A parse error is
        // swallowed and keeps whatever entries were added before it.
        if (StringUtils.isNotEmpty(config)) {
            try {
                JSONArray json = new JSONArray(config);
                int len = json.length();
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        JSONObject item = json.getJSONObject(i);
                        dealTypeNames.add(item.optString("name"));
                        dealTypeCodes.put(item.optString("name"), item.optInt("type"));
                    }
                } else { // 配置为空时加载默认
                    loadDealTypes();
                }
            } catch (Exception e) {
                // ignore parse error
            }
        } else { // 未配置时加载默认
            loadDealTypes();
        }
        // 追加一个默认提示
        dealTypeNames.add(dealTypeNames.size(), getString(R.string.select_type));
        // 主营业务
        ArrayAdapter<String> adapter = new ProductTypeAdapter(this, this, R.layout.merchant_spinner_style, dealTypeNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
        // 设置默认item为最后一个
        typeSpinner.setSelection(adapter.getCount());
    }

    @Override
    protected void afterSetup() {
        super.afterSetup();

        // create qr code clicked
        createButton.setOnClickListener(new CreateQrClickListener(this));
        typeSpinner.setOnItemSelectedListener(new ProductTypeSelectListener(this));
        priceInput.addTextChangedListener(new DecimalInputWatcher(this));
    }

    @Override
    protected int getTitleResId() {
        return R.string.my_gathering_code;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.create_qr_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and asks for a progress dialog while the store detail loads.
        loadStoreDetail(true); // 获取门店信息
    }
}
