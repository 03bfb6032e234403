/*
 * Collects a new-car loan request and shows an estimated monthly repayment. The form holds name,
 * phone, budget, price, down payment and term. afterSetup attaches helper listeners that each
 * receive this activity. refreshInstallment reads the form, turns the two picker labels into a
 * rate and a year count, and passes them to a calculator script taken from MobclickAgent online
 * config, with RepaymentPlanCallback receiving the result. validateInput requires every field
 * before submission. The title's right button leaves for the order list.
 */
package com.solnorix.android.newcar.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solnorix.android.newcar.bean.BaseOrder;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.merchant.R;

public class ApplyLoanActivity extends BaseActivity {
    BaseOrder order;
    private LinearLayout downPaymentLayout;
    private LinearLayout installmentLayout;
    EditText priceEdit;
    EditText phoneEdit;
    EditText nameEdit;
    EditText budgetEdit;
    TextView downPaymentText;
    TextView installmentText;
    private Button submitButton;

    double installmentAmount;
    int downPaymentSelection = 2;
    int installmentSelection = 1;

    /**
     * Created on first use in calculateInstallment and reused on later calls.
     */
    private com.b.a.c calculator;
    LinearLayout repaymentLayout;
    TextView repaymentText;


    /**
     * Any failure returns defaultValue. This covers non-numeric text and also null, because
     * Double.valueOf throws on null.
     */
    final double parseDoubleOrDefault(String text, double defaultValue) {
        double result;
        try {
            result = Double.valueOf(text);
        } catch (Exception ex) {
            result = defaultValue;
        }
        return result;
    }

    // Runs the remotely configured calculator script; reports null when no script is configured.
    private void calculateInstallment(double price, double downPaymentRate, int years, com.b.a.a.c callback) {
        if (null == calculator) {
            calculator = new com.b.a.c(this);
        }
        // The script text is looked up on every call, so a changed online value applies to the
        // next estimate.
        String jsScript = MobclickAgent.getConfigParams(this, "car_loan_calculator");
        if (TextUtils.isEmpty(jsScript)) {
            callback.a(null);
        } else {
            // The term is passed in months: 2 years becomes 24.
            calculator.a(jsScript, callback, "calculateInstallment", price, downPaymentRate, years * 12);
        }
    }

    /**
     * selection is the index checked when the dialog opens, itemsId names a string-array resource,
     * and titleId names the title. The int listener is passed through to PickerDialogListener
     * together with the item strings.
     */
    final void showChoiceDialog(int selection, int listener, int itemsId, int titleId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleId);
        String[] data = getResources().getStringArray(itemsId);

        PickerDialogListener dlistener = new PickerDialogListener(this, listener, data);
        builder.setSingleChoiceItems(data, selection, dlistener);
        builder.create().show();
    }

    private void bindViews() {
        phoneEdit = (EditText) findViewById(R.id.loan_edit_tel);
        nameEdit = (EditText) findViewById(R.id.loan_edit_name);
        budgetEdit = (EditText) findViewById(R.id.loan_edit_newcar_budget);
        priceEdit = (EditText) findViewById(R.id.loan_edit_newcar_prices);
        downPaymentText = (TextView) findViewById(R.id.loan_text_down_payment);
        installmentText = (TextView) findViewById(R.id.loan_text_installment);
        repaymentText = (TextView) findViewById(R.id.loan_text_repayment);
        submitButton = (Button) findViewById(R.id.loan_btn_submit);
        downPaymentLayout = (LinearLayout) findViewById(R.id.loan_layout_down_payment);
        installmentLayout = (LinearLayout) findViewById(R.id.loan_layout_installment);
        repaymentLayout = (LinearLayout) findViewById(R.id.loan_layout_repayment);
        // The repayment row starts hidden. refreshInstallment hides it again whenever an input is
        // missing or the price is not a number.
        repaymentLayout.setVisibility(View.GONE);
    }

    final void refreshInstallment() {
        String priceStr = priceEdit.getText().toString();
        String downPayStr = downPaymentText.getText().toString();
        String installmentStr = installmentText.getText().toString();

        // If any of the three inputs is empty, the estimate is hidden and the calculator is not
        // called.
        if (TextUtils.isEmpty(priceStr)
                || TextUtils.isEmpty(downPayStr)
                || TextUtils.isEmpty(installmentStr)) {
            repaymentLayout.setVisibility(View.GONE);
            return;
        }

        // A priceStr that is not numeric hides the estimate, because Double.parseDouble throws on it.
        double price;
        try {
            price = Double.parseDouble(priceStr);
        } catch (NumberFormatException e) {
            repaymentLayout.setVisibility(View.GONE);
            return;
        }
        // The last character of each label is dropped and the rest is read as a number.
        // Down-payment digits of 3 give downRate 0.3; installment digits of 2 give years 2.
        double downRate = Double.parseDouble(downPayStr.substring(0, downPayStr.length() - 1)) / 10;
        int years = Integer.parseInt(installmentStr.substring(0, installmentStr.length() - 1));

        // Price is entered in units of ten thousand. A price of 12 reaches the calculator as
        // 120000, and with rate 0.3 the callback gets 12 × 0.3 = 3.6 as the down payment, in the
        // entry's units.
        calculateInstallment(price * 10000, downRate, years, new RepaymentPlanCallback(this, price * downRate, years));
    }

    final boolean validateInput() {
        String name = nameEdit.getText().toString();
        String tel = phoneEdit.getText().toString();
        String price = budgetEdit.getText().toString();
        String usingNewCarPrice = priceEdit.getText().toString();
        String downpayment = downPaymentText.getText().toString();
        String installment = installmentText.getText().toString();

        // The form is rejected when any field is empty.
        if (TextUtils.isEmpty(name)
                || TextUtils.isEmpty(tel)
                || TextUtils.isEmpty(usingNewCarPrice)
                || TextUtils.isEmpty(price)
                || TextUtils.isEmpty(downpayment)
                || TextUtils.isEmpty(installment)) {
            showToast(R.string.loan_request_null_tips);
            return false;
        }
        return true;
    }

    @Override
    protected void onInit() {
        // The order passed by the caller under OrderInfo; it is null when the extra is absent.
        order = (BaseOrder) getIntent().getSerializableExtra("OrderInfo");
        bindViews();
        // The right title button is relabelled as a close button with no background; its click is
        // handled in onRightBtnClick.
        titleBar.setRightBtnText(getString(R.string.closed));
        titleBar.setRightBtnBackground(null);
    }

    @Override
    protected void afterSetup() {
        submitButton.setOnClickListener(new ApplyLoanSubmitListener(this));
        downPaymentLayout.setOnClickListener(new DownPaymentPickListener(this));
        installmentLayout.setOnClickListener(new InstallmentPickListener(this));
        priceEdit.addTextChangedListener(new PriceTextWatcher(this));
    }

    @Override
    protected int getTitleResId() {
        return R.string.loan_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_apply_loan;
    }

    @Override
    public void onRightBtnClick(View view) {
        super.onRightBtnClick(view);
        // Opens the order list and finishes this screen, so back does not return to the form.
        startActivity(new Intent(this, NewCarOrderListActivity.class));
        finish();
    }
}
