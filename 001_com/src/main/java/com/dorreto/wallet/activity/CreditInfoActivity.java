/*
 * Shows the user's available and total credit, taken from the loan summary cached in DataManager.
 * It also rotates a gauge image according to the share still available, and opens the detail
 * screen when the bill row is tapped. The base class's init hook sets the layout and title, then
 * calls initWidget. The activity closes itself when no summary is cached.
 */
package com.dorreto.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.bean.LoanInfoList;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.wallet.common.DataManager;

public class CreditInfoActivity extends BaseActivity {

    private TextView mTvAvailableQuota;
    private TextView mTvTotalQuota;
    private VFPayParam mParam;
    private Activity mActivity;
    private ImageView mIvQuotaPercentage;
    private LinearLayout mLayoutAllBill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so it is already set for anything the base class runs
        // from there.
        mActivity=this;
        super.onCreate(savedInstanceState);
    }

    private void initWidget() {
        mTvAvailableQuota = (TextView) findViewById(R.id.amount_available_quota);
        mTvTotalQuota = (TextView) findViewById(R.id.amount_total_quota);

        // With no cached summary there is nothing to show, so the activity closes and skips the
        // remaining setup.
        if (DataManager.getInstance().getLoanSummary(this) == null) {
            finish();
            return;
        }

        String mAvailableCredit = DataManager.getInstance().getLoanSummary(this).getAvailableCredit().getAmount();
        if (mAvailableCredit != null) {
            mTvAvailableQuota.setText(mAvailableCredit + " 元");
        }

        String mCreditLimit = DataManager.getInstance().getLoanSummary(this).getCreditLimit().getAmount();
        if (mCreditLimit != null) {
            String tplString = getString(R.string.amount_total_quota);
            // The string resource is a format template, and the credit limit is inserted into it.
            mTvTotalQuota.setText(String.format(tplString, mCreditLimit));
        }

        mIvQuotaPercentage = (ImageView) findViewById(R.id.iv_quota_percentage);
        if (mAvailableCredit != null && mCreditLimit != null) {
            // The rotation is 180 × (available / limit − 1). For example, 2500 of 10000 gives 180
            // × (0.25 − 1) = −135°, full credit gives 0° and none gives −180°. Both strings must
            // parse as floats.
            float mDegree = 180 * ((Float.parseFloat(mAvailableCredit) / Float.parseFloat(mCreditLimit)) - 1);
            mIvQuotaPercentage.setRotation(mDegree);
        }

        mLayoutAllBill = (LinearLayout) findViewById(R.id.ll_all_bill);
        mLayoutAllBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mActivity serves as the context because this code runs inside the anonymous
                // listener.
                Intent mIntent = new Intent(mActivity, CreditInfoDetailsActivity.class);
                startActivity(mIntent);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_credit_info, 3);
        getTitlebarView().setTitle(R.string.credit_info_detail);
        // A fresh parameter object is created each time init runs.
        mParam = new VFPayParam();
        initWidget();
    }

    private void loadCreditLoans() {
        showLoadingDialog();

        if (DataManager.getInstance().getUserInfo(this) != null) {
            mParam.setUserId(DataManager.getInstance().getUserInfo(this).getUid());
            mParam.setToken(DataManager.getInstance().getUserInfo(this).getToken());
        }
        mParam.setQueryType(VFQueryTypeEnum.QUERY_CREDIT_DETAIL.getQueryType());

        VFPaySdk.VFCreditDetail(this, mParam, null, new VFPayListener() {

            @Override
            public void onFinished(VFSDKResultModel payResult) {
                dismissLoadingDialog();
                if (payResult.getJsonResult() != null) {
                    LoanInfoList mLoanInfoList = JsonUtils.jsonToObject(payResult.getJsonResult().toString(), LoanInfoList.class);
                    DataManager.getInstance().setLoanInfoList(CreditInfoActivity.this, mLoanInfoList);

                } else {
                    showShortToast(payResult.getMessage());
                }
            }
        });
    }


}
