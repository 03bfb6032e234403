/*
 * Store profile editing screen. onInit looks up the views and asks StoreManager for the store
 * detail; StoreDetailCallback stores it in storeDetail and calls showStoreDetail to fill the form.
 * The title bar's right button saves: it checks the three editable fields, writes them into
 * storeDetail and sends the whole record through StoreManager.updateDetail, after which
 * StoreUpdateCallback closes the screen. storeDetail is package-private so both callbacks can set
 * and read it.
 */
package com.solnorix.shop.store;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.android.bean.MyStoreDetail;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.data.RegionCache;
import com.solnorix.commons.utils.PhoneUtils;
import com.solnorix.merchant.R;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class UpdateStoreInfoActivity extends BaseActivity
{
    private TextView areaView;
    private TextView addressView;
    private EditText nameEdit;
    private EditText mobileEdit;
    private EditText introEdit;
    private TextView telView;
    private LinearLayout telLayout;
    /**
     * Null until the detail load succeeds.
     */
    MyStoreDetail storeDetail;
    /** True once edits have been written into storeDetail and a save was sent. */
    private boolean saveSent;

    @Override
    protected int getTitleResId()
    {
        return R.string.store_title_info;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.act_store;
    }

    @Override
    protected void onInit()
    {
        super.onInit();
        titleBar.setRightBtnText(getString(R.string.save));
        titleBar.setRightBtnBackground(getResources().getDrawable(R.drawable.wb_btn));

        nameEdit = (EditText) findViewById(R.id.et_store_name);
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        introEdit = (EditText) findViewById(R.id.et_store_introduce);
        telView = (TextView) findViewById(R.id.tv_tel);
        areaView = (TextView) findViewById(R.id.tv_area);
        addressView = (TextView) findViewById(R.id.tv_detail_address);
        telLayout = (LinearLayout) findViewById(R.id.ll_tel);

        loadStoreDetail();
    }

    @Override
    public void onRightBtnClick(View v)
    {
        super.onRightBtnClick(v);
        // Without a loaded record there is no seller id or other field to send back, so the screen
        // closes with an error toast instead of saving.
        if (storeDetail == null)
        {
            showToast(R.string.store_detail_get_fail_tip);
            finish();
            return;
        }
        // Values are trimmed, so input made only of spaces counts as empty below.
        String name = nameEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String describe = introEdit.getText().toString().trim();

        // All three fields are required; a name of three spaces trims to empty and shows the edit
        // tip.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(mobile) || StringUtils.isEmpty(describe))
        {
            showToast(R.string.store_edit_tip);
        }
        else if (!PhoneUtils.isValidMobile(mobile))
        {
            // The mobile format check runs only once every field is non-empty; a rejected mobile
            // blocks the save.
            showToast(R.string.tel_number_error);
        }
        else
        {
            // If nothing changed and no save was sent yet, the network call is skipped and the
            // screen reports the store as saved.
            if (!saveSent && name.equals(storeDetail.getName()) && mobile.equals(storeDetail.getMobile())
                    && describe.equals(storeDetail.getDescription()))
            {
                showToast(R.string.saved);
                finish();
            }
            else
            {
                // storeDetail is updated before the request, so the params below and
                // StoreUpdateCallback's UserCache.saveMobile both see the edited values; fields
                // this screen does not edit are sent back as loaded.
                storeDetail.setName(name);
                storeDetail.setMobile(mobile);
                storeDetail.setDescription(describe);
                // Once set, the shortcut above no longer applies, so every later save click sends
                // a request even when the text is unchanged.
                saveSent = true;

                Map<String, Object> params = new HashMap<>();
                // The full record is sent, not only the three edited fields.
                params.put("sellerId", storeDetail.getSellerId());
                params.put("name", storeDetail.getName());
                params.put("mobile", storeDetail.getMobile());
                params.put("phone", storeDetail.getPhone());
                params.put("pid", storeDetail.getPid());
                params.put("cid", storeDetail.getCid());
                params.put("ctId", storeDetail.getCtId());
                params.put("address", storeDetail.getAddress());
                params.put("lng", storeDetail.getLng());
                params.put("lat", storeDetail.getLat());
                params.put("scopeIs", storeDetail.getScopeIds());
                params.put("description", storeDetail.getDescription());

                // This activity serves as both the task's Activity and the callback's target, so
                // the callback can finish it on success.
                StoreManager.getInstance().updateDetail(this, params, new StoreUpdateCallback(this));
            }

        }

    }

    private void loadStoreDetail()
    {
        // The result arrives later through StoreDetailCallback; until then the form stays empty
        // and storeDetail stays null.
        StoreManager.getInstance().loadDetail(this, new StoreDetailCallback(this));
    }

    final void showStoreDetail()
    {
        // Does nothing if called before a record has arrived.
        if (storeDetail != null)
        {
            nameEdit.setText(storeDetail.getName());
            mobileEdit.setText(storeDetail.getMobile());
            introEdit.setText(storeDetail.getDescription());

            // TextUtils.isEmpty also covers null, so a missing phone hides the row instead of
            // showing it blank.
            if (TextUtils.isEmpty(storeDetail.getPhone()))
            {
                telLayout.setVisibility(View.GONE);
            }
            else
            {
                telLayout.setVisibility(View.VISIBLE);
                telView.setText(storeDetail.getPhone());
            }

            // The area text comes from RegionCache, given the three region ids in ctId, cid, pid
            // order.
            areaView.setText(RegionCache.getRegionName(storeDetail.getCtId(), storeDetail.getCid(), storeDetail.getPid()));
            addressView.setText(storeDetail.getAddress());
        }
    }

}
