/*
 * Recharge center for phone top-up cards. onCreate takes a catalog id and a title from the intent,
 * sets the title and starts RechargeProductsTask with the catalog id. onInit binds the views and
 * fills the card-type spinner from three fixed names. afterSetup attaches listeners built with
 * this activity to the bank account and outlet links, both spinners and the buy button.
 * validateInput gates a purchase: it needs a selected product plus a card number and password of
 * acceptable length, and reports the first problem as a toast.
 */
package com.solnorix.android.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.bean.Product;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 充值中心
 */
public class RechargeCenterActivity extends BaseActivity {

    private TextView bankAccountView;
    private TextView operatingPointView;
    private Spinner typeSpinner;
    protected TextView tipView;
    Spinner productSpinner;
    EditText cardNumInput;
    EditText cardPwdInput;
    TextView serviceView;
    String catalogId;

    Product selectedProduct;

    /**
     * Display names for the card-type spinner; index i lines up with productCodes[i], so
     * reordering one array without the other pairs names with the wrong codes.
     */
    private String[] cardTypeNames = {"移动充值卡", "联通充值卡", "电信充值卡"};
    String[] productCodes = {"SZX", "UNICOM", "TELECOM"};//默认数据
    /**
     * Starts empty; this class gives the product spinner no adapter of its own.
     */
    List<Product> products = new ArrayList<Product>();
    /**
     * Checks run in order and stop at the first failure, so only one toast appears: product, then
     * card number, then password. Card numbers need 10 to 19 characters and passwords 8 to 19,
     * counted on the raw text. A 9-character card number gives cardNumError, while a 10-character
     * one passes on to the password check. Blank input, including spaces only, gets its own
     * message before any length check.
     */
    final boolean validateInput() {
        boolean valid = false;
        if (selectedProduct == null) {
            Toast.makeText(this, getString(R.string.noChooseProduct), Toast.LENGTH_SHORT).show();
        } else {
            String cardNum = cardNumInput.getText().toString();
            if (StringUtils.isBlank(cardNum)) {
                Toast.makeText(this, getString(R.string.fillRechargeNum), Toast.LENGTH_SHORT).show();
            } else if (cardNum.length() < 10 || cardNum.length() > 19) {
                Toast.makeText(this, getString(R.string.cardNumError), Toast.LENGTH_SHORT).show();
            } else {
                String cardPwd = cardPwdInput.getText().toString();
                if (StringUtils.isBlank(cardPwd)) {
                    Toast.makeText(this, getString(R.string.fillRechargePassword), Toast.LENGTH_SHORT).show();
                } else if (cardPwd.length() < 8 || cardPwd.length() > 19) {
                    Toast.makeText(this, getString(R.string.passwordError), Toast.LENGTH_SHORT).show();
                } else {
                    valid = true;
                }
            }
        }
        return valid;
    }

    @Override
    protected void onInit() {
        super.onInit();
        titleBar.setRightBtnVisibility(View.GONE);
        tipView = (TextView) findViewById(R.id.tip);
        bankAccountView = (TextView) findViewById(R.id.bankAccount);
        operatingPointView = (TextView) findViewById(R.id.operatingPoint);
        // Underlines the two text links so they read as clickable.
        bankAccountView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        operatingPointView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        typeSpinner = (Spinner) findViewById(R.id.typeSpinner);
        productSpinner = (Spinner) findViewById(R.id.productSpinner);
        cardNumInput = (EditText) findViewById(R.id.cardNum);
        cardPwdInput = (EditText) findViewById(R.id.cardPwd);
        serviceView = (TextView) findViewById(R.id.service);

        // Uses the platform's simple spinner layouts for the closed item and for the drop-down
        // rows.
        ArrayAdapter<String> cardAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cardTypeNames);
        cardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(cardAdapter);
    }

    @Override
    protected void afterSetup() {
        super.afterSetup();
        bankAccountView.setOnClickListener(new RechargeBankAccountClickListener(this));
        operatingPointView.setOnClickListener(new RechargeSiteClickListener(this));
        typeSpinner.setOnItemSelectedListener(new RechargeCardTypeSelectedListener(this));
        productSpinner.setOnItemSelectedListener(new RechargeProductSelectedListener(this));
        findViewById(R.id.buyButton).setOnClickListener(new RechargeSubmitClickListener(this));
    }

    @Override
    protected int getTitleResId() {
        return R.string.rechargeCenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.recharge_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String catalogIdExtra = getIntent().getStringExtra("catalogId");
        String title = getIntent().getStringExtra("title");
        titleBar.setTitleText(title);

        // A missing catalogId extra is still put into the map as null; the task receives the map
        // wrapped in RequestParams2.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("catalogId", catalogIdExtra);
        new RechargeProductsTask(this, this).execute(new RequestParams2(params));
    }

}
