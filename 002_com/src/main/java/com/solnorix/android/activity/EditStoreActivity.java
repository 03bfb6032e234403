/*
 * Lets a merchant edit a store's name, mobile number, description and business scope, starting
 * from a MyStoreDetail passed in the intent extra "param_store_info". onInit binds the views and
 * then calls loadStoreInfo, which fills the fields and turns on the scope tiles named by the
 * store's comma-separated scope ids. After that, onClick flips each tile between selected and
 * normal, and one boolean field per tile holds its state. The save button in the title bar checks
 * the text fields and rebuilds the scope id and name lists from those booleans. It then writes the
 * results back into the same storeDetail and sends the store's fields to SaveStoreTask.
 */
package com.solnorix.android.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.android.bean.MyStoreDetail;
import com.solnorix.android.bean.StoreBusiness;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.data.RegionCache;
import com.solnorix.commons.utils.PhoneUtils;
import com.solnorix.merchant.R;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 编辑门店信息页
 *
 */
public class EditStoreActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Editable fields; on save their trimmed text is checked and then copied back into
     * storeDetail.
     */
    private EditText nameEdit;

    private EditText mobileEdit;

    private EditText introduceEdit;

    /**
     * Read-only phone text, filled only when the store has a phone; otherwise telLayout hides the
     * whole row.
     */
    private TextView telText;

    /**
     * Area and address are display-only here; save sends the values already held in storeDetail,
     * not text read from these views.
     */
    private TextView areaText;

    private TextView addressText;

    private LinearLayout telLayout;

    /**
     * Label of each scope tile; its top drawable and text colour show whether the tile is chosen.
     */
    private TextView tireText;

    private TextView oilText;

    private TextView configureText;

    private TextView repairText;

    private TextView rescueText;

    private TextView parkingText;

    /**
     * Clickable background of each scope tile; all six route to onClick, which tells them apart by
     * view id.
     */
    private View tireView;

    private View oilView;

    private View configureView;

    private View repairView;

    private View rescueView;

    private View parkingView;

    /**
     * Selection state of each tile. These flags, not the tile looks, decide which scope ids are
     * saved, so every change of look must be paired with a change of flag.
     */
    private boolean tireSelected = false;

    private boolean oilSelected = false;

    private boolean configureSelected = false;

    private boolean repairSelected = false;

    private boolean rescueSelected = false;

    private boolean parkingSelected = false;

    /**
     * Store being edited, read from the intent in loadStoreInfo; on a valid save its name, mobile,
     * description and scope fields are overwritten in place before the request is built.
     */
    MyStoreDetail storeDetail;


    @Override
    protected int getTitleResId()
    {
        return R.string.store_title_info;
    }


    @Override
    protected int getLayoutResId()
    {
        return R.layout.act_edit_store;
    }


    @Override
    protected void onInit()
    {
        super.onInit();
        // The right title button acts as save and is handled in onRightBtnClick.
        titleBar.setRightBtnText(getString(R.string.save));
        titleBar.setRightBtnBackground(getResources().getDrawable(R.drawable.wb_btn));

        nameEdit = (EditText) findViewById(R.id.et_store_name);
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        introduceEdit = (EditText) findViewById(R.id.et_store_introduce);
        telText = (TextView) findViewById(R.id.tv_tel);
        areaText = (TextView) findViewById(R.id.tv_area);
        addressText = (TextView) findViewById(R.id.tv_detail_address);
        telLayout = (LinearLayout) findViewById(R.id.ll_tel);
        tireText = (TextView) findViewById(R.id.tv_tire);
        oilText = (TextView) findViewById(R.id.tv_oil);
        configureText = (TextView) findViewById(R.id.tv_configure);
        repairText = (TextView) findViewById(R.id.tv_repair);
        rescueText = (TextView) findViewById(R.id.tv_rescue);
        parkingText = (TextView) findViewById(R.id.tv_parking);
        tireView = findViewById(R.id.v_tire);
        oilView = findViewById(R.id.v_oil);
        configureView = findViewById(R.id.v_configure);
        repairView = findViewById(R.id.v_repair);
        rescueView = findViewById(R.id.v_rescue);
        parkingView = findViewById(R.id.v_parking);

        // Must run after every findViewById above, because loadStoreInfo writes into those views.
        loadStoreInfo();
    }


    /**
     * Initialize basic info of the mall.
     */
    private void loadStoreInfo()
    {
        // Null when the extra is absent; then every field stays empty and no tile starts selected.
        storeDetail = (MyStoreDetail) getIntent().
                getSerializableExtra("param_store_info");

        if (storeDetail != null)
        {
            nameEdit.setText(storeDetail.getName());
            mobileEdit.setText(storeDetail.getMobile());
            introduceEdit.setText(storeDetail.getDescription());
            // A null or empty phone hides the tel row rather than showing blank text.
            if (storeDetail.getPhone() == null || "".equals(storeDetail.getPhone()))
            {
                telLayout.setVisibility(View.GONE);
            }
            else
            {
                telLayout.setVisibility(View.VISIBLE);
                telText.setText(storeDetail.getPhone());
            }
            // The area text is looked up from the store's three region ids.
            areaText.setText(RegionCache.getAreaName(
                    storeDetail.getCtId(), storeDetail.getCid(), storeDetail.getPid()));
            addressText.setText(storeDetail.getAddress());

            // Scope ids arrive as a list such as "1,3". Empty entries, as in "1,,3", are skipped,
            // each other entry must parse as a decimal integer, and an id for which fromtTypeId
            // returns null is ignored.
            if (!StringUtils.isEmpty(storeDetail.getScopeIds()))
            {
                String[] businessIds = storeDetail.getScopeIds().split(",");
                for (String id : businessIds)
                {
                    StoreBusiness business = null;
                    if (!TextUtils.isEmpty(id))
                    {
                        business = StoreBusiness.fromtTypeId(Integer.parseInt(id));
                    }
                    if (business != null)
                    {
                        // Each recognised id paints its tile as selected and sets the matching
                        // flag, so later clicks and the save see it as chosen; a repeated id just
                        // repaints the same tile.
                        switch (business)
                        {
                            case TIRE:
                                showBusinessSelected(tireText, tireView, StoreBusiness.TIRE);
                                tireSelected = true;
                                break;
                            case OIL:
                                showBusinessSelected(oilText, oilView, StoreBusiness.OIL);
                                oilSelected = true;
                                break;
                            case CONFIGURE:
                                showBusinessSelected(
                                        configureText, configureView, StoreBusiness.CONFIGURE);
                                configureSelected = true;
                                break;
                            case REPAIR:
                                showBusinessSelected(repairText, repairView, StoreBusiness.REPAIR);
                                repairSelected = true;
                                break;
                            case RESCUE:
                                showBusinessSelected(rescueText, rescueView, StoreBusiness.RESCUE);
                                rescueSelected = true;
                                break;
                            case PARKING:
                                showBusinessSelected(parkingText, parkingView, StoreBusiness.PARKING);
                                parkingSelected = true;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void afterSetup()
    {
        super.afterSetup();
        // All six tiles share this activity as their listener.
        tireView.setOnClickListener(this);
        oilView.setOnClickListener(this);
        configureView.setOnClickListener(this);
        repairView.setOnClickListener(this);
        rescueView.setOnClickListener(this);
        parkingView.setOnClickListener(this);
    }


    /**
     * Paints a tile as chosen: orange background, the enum's select drawable above the label and
     * white text. It changes looks only; callers set the flag.
     */
    public void showBusinessSelected(TextView textView, View view, StoreBusiness business)
    {
        view.setBackgroundColor(getResources().getColor(R.color.orange));
        textView.setCompoundDrawablesWithIntrinsicBounds(
                null, getResources().getDrawable(business.select), null, null);
        textView.setTextColor(getResources().getColor(R.color.white));
    }


    /**
     * Reverses showBusinessSelected: white background, the enum's normal drawable and text_color2.
     */
    public void showBusinessNormal(TextView textView, View view, StoreBusiness business)
    {
        view.setBackgroundColor(getResources().getColor(R.color.white));
        textView.setCompoundDrawablesWithIntrinsicBounds(
                null, getResources().getDrawable(business.normal), null, null);
        textView.setTextColor(getResources().getColor(R.color.text_color2));
    }


    @Override
    public void onClick(View v)
    {
        // Toggles the clicked tile. If its flag is set, the tile is painted normal and the flag
        // cleared; otherwise the reverse happens. Any other id falls to default and does nothing.
        switch (v.getId())
        {
            case R.id.v_tire:
                if (tireSelected)
                {
                    showBusinessNormal(tireText, tireView, StoreBusiness.TIRE);
                    tireSelected = false;
                }
                else
                {
                    showBusinessSelected(tireText, tireView, StoreBusiness.TIRE);
                    tireSelected = true;
                }
                break;
            case R.id.v_oil:
                if (oilSelected)
                {
                    showBusinessNormal(oilText, oilView, StoreBusiness.OIL);
                    oilSelected = false;
                }
                else
                {
                    showBusinessSelected(oilText, oilView, StoreBusiness.OIL);
                    oilSelected = true;
                }
                break;
            case R.id.v_configure:
                if (configureSelected)
                {
                    showBusinessNormal(configureText, configureView, StoreBusiness.CONFIGURE);
                    configureSelected = false;
                }
                else
                {
                    showBusinessSelected(
                            configureText, configureView, StoreBusiness.CONFIGURE);
                    configureSelected = true;
                }
                break;
            case R.id.v_repair:
                if (repairSelected)
                {
                    showBusinessNormal(repairText, repairView, StoreBusiness.REPAIR);
                    repairSelected = false;
                }
                else
                {
                    showBusinessSelected(repairText, repairView, StoreBusiness.REPAIR);
                    repairSelected = true;
                }
                break;
            case R.id.v_rescue:
                if (rescueSelected)
                {
                    showBusinessNormal(rescueText, rescueView, StoreBusiness.RESCUE);
                    rescueSelected = false;
                }
                else
                {
                    showBusinessSelected(rescueText, rescueView, StoreBusiness.RESCUE);
                    rescueSelected = true;
                }
                break;
            case R.id.v_parking:
                if (parkingSelected)
                {
                    showBusinessNormal(parkingText, parkingView, StoreBusiness.PARKING);
                    parkingSelected = false;
                }
                else
                {
                    showBusinessSelected(parkingText, parkingView, StoreBusiness.PARKING);
                    parkingSelected = true;
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onRightBtnClick(View v)
    {
        super.onRightBtnClick(v);

        // Name, mobile and description must all be non-empty after trimming, so whitespace-only
        // input counts as empty and gets the same tip as having no scope selected.
        if (StringUtils.isEmpty(nameEdit.getText().toString().trim())
                || StringUtils.isEmpty(mobileEdit.getText().toString().trim())
                || StringUtils.isEmpty(introduceEdit.getText().toString().trim()))
        {
            showToast(R.string.store_edit_tip);
        }
        else if (!PhoneUtils.isValidMobile(mobileEdit.getText().toString().trim()))
        {
            showToast(R.string.tel_number_error);
        }
        else
        {
            // Each selected scope appends its id and name, each followed by a comma. The order is
            // always tire, oil, configure, repair, rescue, parking, whatever order the tiles were
            // tapped in. With tire and repair chosen, the ids become the tire typeId, a comma, the
            // repair typeId and a trailing comma.
            StringBuilder scopeIds = new StringBuilder();
            StringBuilder scopeNames = new StringBuilder();
            if (tireSelected)
            {
                scopeIds.append(StoreBusiness.TIRE.typeId).append(",");
                scopeNames.append(StoreBusiness.TIRE.name).append(",");
            }
            if (oilSelected)
            {
                scopeIds.append(StoreBusiness.OIL.typeId).append(",");
                scopeNames.append(StoreBusiness.OIL.name).append(",");
            }
            if (configureSelected)
            {
                scopeIds.append(StoreBusiness.CONFIGURE.typeId).append(",");
                scopeNames.append(StoreBusiness.CONFIGURE.name).append(",");
            }
            if (repairSelected)
            {
                scopeIds.append(StoreBusiness.REPAIR.typeId).append(",");
                scopeNames.append(StoreBusiness.REPAIR.name).append(",");
            }
            if (rescueSelected)
            {
                scopeIds.append(StoreBusiness.RESCUE.typeId).append(",");
                scopeNames.append(StoreBusiness.RESCUE.name).append(",");
            }
            if (parkingSelected)
            {
                scopeIds.append(StoreBusiness.PARKING.typeId).append(",");
                scopeNames.append(StoreBusiness.PARKING.name).append(",");
            }

            // With no tile selected the builders stay empty and the save is refused.
            if (StringUtils.isEmpty(scopeIds.toString()))
            {
                showToast(R.string.store_edit_tip);
            }
            else
            {
                storeDetail.setName(nameEdit.getText().toString().trim());
                storeDetail.setMobile(mobileEdit.getText().toString().trim());
                storeDetail.setDescription(introduceEdit.getText().toString().trim());
                // Dropping the last character removes the trailing comma, turning "a,b," into
                // "a,b". The empty check above guarantees there is a character to drop.
                storeDetail.setScopeIds(scopeIds.substring(0, scopeIds.length() - 1));
                storeDetail.setScopeNames(scopeNames.substring(0, scopeNames.length() - 1));

                // The request carries the edited fields together with the unchanged phone, region
                // ids, address and coordinates from storeDetail. The joined scope ids are sent,
                // but the scope names are not.
                Map<String, Object> params = new HashMap<String, Object>();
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
                // storeDetail has already been changed at this point, before the request is sent.
                new SaveStoreTask(this, this).execute(new RequestParams2(params));
            }
        }
    }
}
