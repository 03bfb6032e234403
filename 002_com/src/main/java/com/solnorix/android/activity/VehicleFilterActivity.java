/*
 * Vehicle search filter form. It has plate-letter, region and search-range spinners, minimum and
 * maximum length and load fields, a box-structure dialog, destination city tags, and a choice
 * between the current location and another city. onInit finds the views, fills the spinners from
 * string-array resources, builds the dialogs and binds the listener classes. Each listener class
 * receives this activity and works on its package-private fields. onInit then restores the last
 * saved search from SearchState. validateInputs checks the min/max pairs, and the back, title-bar
 * and left-button paths all end in onBackPressed, which also hides the header.
 */
package com.solnorix.android.activity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solnorix.android.adapter.VehicleAdapter;
import com.solnorix.android.bean.OnlineVehicleSearch;
import com.solnorix.android.searchstate.SearchState;
import com.solnorix.android.view.FixGridLayout;
import com.solnorix.commons.bean.AddressComponent;
import com.solnorix.commons.bean.Region;
import com.solnorix.commons.data.LocationCache;
import com.solnorix.commons.data.RegionCache;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.commons.widget.RegionSelector;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 车辆查询条件Activity
 */
@SuppressWarnings("all")
public class VehicleFilterActivity extends SwipeBackActivity {

    /**
     * These fields are package-private so the listener classes built in bindListeners, each given
     * this activity, can reach them; the same holds for the other fields below that have no access
     * modifier.
     */
    int searchRangeIndex;
    int letterIndex;

    int regionIndex;

    /**
     * 重置按钮
     */
    private Button resetButton;

    /**
     * 关闭按钮
     */
    private Button closeButton;

    /**
     * 提交按钮
     */
    private Button searchButton;
    /**
     * 当前定位地址
     */
    protected TextView locateAddressView;


    /**
     * 车辆查询条件存储字段
     */
    EditText lengthMinEdit;
    EditText lengthMaxEdit;
    Button vehicleTypeSpinner;
    EditText loadMinEdit;
    EditText loadMaxEdit;

    String selectedLetter = "";
    String selectedRegion = "";
    int pageSize = 10;

    /**
     * 搜索范围（公里）
     */
    int searchDistance = 10;

    /**
     * 筛选条件摘要
     */
    String filterSummary = SearchState.getCityFilter();

    HashMap<String, Object> extraParams;

    /**
     * 搜索范围地区选择的 RadioButton
     */
    RadioButton changeCityRadio;
    RadioButton myLocationRadio;

    /**
     * 期望地区
     */
    FixGridLayout destinationLayout;
    /**
     * Maps each destination tag view to its region id. loadSavedSearch checks the values to reject
     * duplicate ids and the size to stop recording after five ids.
     */
    Map<View, Long> destinationViews;

    /**
     * 选择地区
     */
    RegionSelector expectRegionSelector;
    RegionSelector changeCitySelector;

    /**
     * 城市选择
     */
    String selectedCity = "";

    /**
     * 搜索范围
     */
    Spinner searchRangeSpinner;
    Spinner regionSpinner;
    Spinner letterSpinner;

    protected TextView trailerTipTextView;

    VehicleAdapter boxStructureAdapter;
    protected Dialog trailerAxleDialog;
    protected Button vehicleTypeOkButton;

    protected Dialog vehicleTypeDialog;

    protected TextView boxTipTextView;

    protected GridView boxGridView;

    /**
     * These arrays are filled in onInit from string-array resources and back the adapters below;
     * they are null until then.
     */
    String[] regionArray = null;
    String[] letterArray = null;
    String[] searchRangeArray = null;

    private ArrayAdapter<String> letterAdapter;
    private ArrayAdapter<String> regionAdapter;
    private ArrayAdapter<String> searchRangeAdapter;


    @Override
    protected void onInit() {
        titleBar.setRightBtnVisibility(View.GONE);

        // Both maps are created before loadSavedSearch runs, because the restore fills
        // destinationViews.
        extraParams = new HashMap<>();
        destinationViews = new HashMap<>();

        locateAddressView = (TextView) findViewById(R.id.tvLocateAddress);

        closeButton = (Button) findViewById(R.id.closeButton);
        resetButton = (Button) findViewById(R.id.resetButton);
        vehicleTypeSpinner = (Button) findViewById(R.id.vehicle_type_spinner);
        lengthMinEdit = (EditText) findViewById(R.id.lengthSmallerEditText);
        lengthMaxEdit = (EditText) findViewById(R.id.lengthBiggerEditText);
        loadMinEdit = (EditText) findViewById(R.id.loadSmallerEditText);
        loadMaxEdit = (EditText) findViewById(R.id.loadBiggerEditText);

        changeCitySelector = (RegionSelector) findViewById(R.id.changeCityRegionSelector);
        expectRegionSelector = (RegionSelector) findViewById(R.id.expectRegionSelector);

        searchButton = (Button) findViewById(R.id.search_button);

        destinationLayout = (FixGridLayout) findViewById(R.id.llDestination);


        // 初始化地区选择信息
        regionArray = getResources().getStringArray(R.array.regionArrayAll);
        letterArray = getResources().getStringArray(R.array.letterArrayAll);
        searchRangeArray = getResources().getStringArray(R.array.searchRange);

        // Each spinner shows its current choice with spinner_style. Once the drop-down resource is
        // set below, its open list uses simple_spinner_text.
        regionAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style,regionArray);
        letterAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style, letterArray);
        searchRangeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style, searchRangeArray);

        regionSpinner = (Spinner) findViewById(R.id.regionSpinner);
        letterSpinner = (Spinner) findViewById(R.id.letterSpinner);
        searchRangeSpinner = (Spinner) findViewById(R.id.searchRangeSpinner);
        searchRangeSpinner.setAdapter(searchRangeAdapter);


        letterSpinner.setAdapter(letterAdapter);
        regionSpinner.setAdapter(regionAdapter);

        regionAdapter.setDropDownViewResource(R.layout.simple_spinner_text);
        letterAdapter.setDropDownViewResource(R.layout.simple_spinner_text);
        searchRangeAdapter.setDropDownViewResource(R.layout.simple_spinner_text);

        myLocationRadio = (RadioButton) findViewById(R.id.rbMyLocation);
        changeCityRadio = (RadioButton) findViewById(R.id.rbChangeCity);

        // 从 OnlineVehicleListActivity 打开时显示搜索范围选择

        String from = getIntent().getStringExtra("from");
        // The search-range block is made visible only when the caller passed
        // "OnlineVehicleListActivity" as the "from" extra; otherwise it keeps the visibility set
        // in the layout.
        if ("OnlineVehicleListActivity".equals(from)) {
            findViewById(R.id.searchRangeLayout).setVisibility(View.VISIBLE);
        }

        AddressComponent addressComponent = LocationCache.getCurrentAddress();
        // With no cached address, the location label keeps its layout text.
        if (addressComponent != null) {
            locateAddressView.setText(addressComponent.getFormattedAddress());
        }

        // 创建车辆类型的组件
        initVehicleTypeDialog();
        // Both dialogs must exist before bindListeners, which attaches to the vehicle-type dialog
        // and its OK button. They must also exist before loadSavedSearch, which marks items in
        // boxStructureAdapter. Listeners are bound before the restore, so restored radio checks
        // and spinner selections reach the same listeners as a user's choice.
        initTrailerAxleDialog();

        // 绑定事件监听器
        bindListeners();

        // 载入缓存的数据
        loadSavedSearch();

    }

    /**
     * 初始化搜索条件
     */
    private void loadSavedSearch() {
        // With no saved search nothing changes. Any exception, such as a non-numeric destination
        // id or a null field, is logged and ends the restore, and the steps already done stay
        // applied.
        OnlineVehicleSearch search = SearchState.getVehicleSearch();
        if (search != null) {
            try {

                String destinations = search.getDestinations();
                // Destinations are comma-separated region ids. For "12,34,12", the third item only
                // shows the "city already selected" toast and gets no tag.
                if (StringUtils.isNotBlank(destinations)) {
                    // 加载到达地点
                    String[] items = destinations.split(",");
                    for (String item : items) {
                        View tagView = LayoutInflater.from(this).inflate(R.layout.des_city, null);
                        TextView tvTip = (TextView) tagView.findViewById(R.id.tvTip);
                        ImageButton btnRemove = (ImageButton) tagView.findViewById(R.id.imbDelete);

                        tvTip.setText(RegionCache.getRegionName(Long.parseLong(item)));

                        // An id already present among the map's values is rejected before its tag
                        // is added to the layout.
                        if (!destinationViews.containsValue(Long.parseLong(item))) {
                            destinationLayout.addView(tagView);
                            // The map records ids while it holds fewer than five; later ids show
                            // the five-city limit toast instead of being recorded.
                            if (destinationViews.size() < 5) {
                                destinationViews.put(tagView, Long.parseLong(item));
                            } else {
                                Toast.makeText(VehicleFilterActivity.this, "最多只能选择5个到达城市", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(VehicleFilterActivity.this, "该城市已选择", Toast.LENGTH_LONG).show();
                        }
                        // Each tag's delete button gets its own listener, bound to that tag view.
                        btnRemove.setOnClickListener(new VehicleTagRemoveListener(this, tagView));
                    }
                }
                letterSpinner.setSelection(search.getLetterIndex());
                regionSpinner.setSelection(search.getRegionIndex());
                searchRangeSpinner.setSelection(search.getSearchRangeIndex()) ;
                // 加载车长和载重
                lengthMaxEdit.setText(search.getMaxVehicleLength());
                lengthMinEdit.setText(search.getMinVehicleLength());
                loadMaxEdit.setText(search.getMaxLoad());
                loadMinEdit.setText(search.getMinLoad());

                // 加载改派地址
                Region region = search.getRegion();
                // A saved region whose name matches the current city checks "my location".
                // Otherwise, including when no address is cached, "change city" is checked and its
                // selector is set to the region's parent and id.
                if (region != null) {
                    AddressComponent address = LocationCache.getCurrentAddress();
                    if (address != null && region.getName().equals(address.getCity())) {
                        myLocationRadio.setChecked(true);
                    } else {
                        changeCityRadio.setChecked(true);
                        changeCitySelector.setPid(region.getParent());
                        changeCitySelector.setCid(region.getId());
                    }
                }

                String trailerType = search.getTrailerAxleType();
                if (trailerType.startsWith(",")) {
                    trailerType = trailerType.substring(1, trailerType.length());
                }

                // 载入缓存的车辆类型
                String type = search.getBoxStructure();

                // A leading comma is trimmed, so ",X,Y" becomes "X,Y". That string is split into
                // the checked items X and Y and is also shown as the button text.
                if (type.startsWith(",")) {
                    type = type.substring(1, type.length());
                }
                String[] strings = type.split(",");
                if (strings.length > 0) {
                    boxStructureAdapter.setCheckedItems(new ArrayList<String>(Arrays.asList(strings)));
                }
                vehicleTypeSpinner.setText(type);

            } catch (Exception e) {
                LogUtils.error(VehicleFilterActivity.class.getSimpleName(), e.toString());
            }
        }
    }

    /**
     * 初始化车辆类型对话框
     */
    private void initVehicleTypeDialog() {
        // Builds the box-structure dialog from the vehicle_type layout. Its grid is backed by
        // boxStructureAdapter, whose checked items loadSavedSearch restores later, and its tip
        // text states a limit of three.
        vehicleTypeDialog = new Dialog(this, R.style.myDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.vehicle_type, null);

        vehicleTypeOkButton = (Button) view.findViewById(R.id.okButton);
        boxGridView = (GridView) view.findViewById(R.id.gridView);
        boxTipTextView = (TextView) view.findViewById(R.id.tipTextView);
        boxTipTextView.setText("货箱结构最多可选择3个");
        vehicleTypeDialog.setContentView(view);
        boxStructureAdapter = new VehicleAdapter(this);
        boxGridView.setAdapter(boxStructureAdapter);
    }

    /**
     * 初始化拖挂轮轴选择对话框
     */
    private void initTrailerAxleDialog() {
        // This dialog inflates its own copy of the vehicle_type layout, so its tip view is
        // separate from the box-structure dialog's. Only the tip text and the content view are set
        // here.
        trailerAxleDialog = new Dialog(this, R.style.myDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.vehicle_type, null);
        trailerTipTextView = (TextView) view.findViewById(R.id.tipTextView);
        trailerTipTextView.setText("拖挂轮轴最多可选择3个");
        trailerAxleDialog.setContentView(view);
    }

    /**
     * 绑定控件监听器
     */
    private void bindListeners() {
        // Each control gets a separate listener class constructed with this activity, so the
        // selection and button logic lives in those classes.
        letterSpinner.setOnItemSelectedListener(new PlateLetterSelectedListener(this));

        regionSpinner.setOnItemSelectedListener(new RegionSelectedListener(this));

        changeCityRadio.setOnCheckedChangeListener(new CustomRegionCheckedListener(this));

        myLocationRadio.setOnCheckedChangeListener(new MyLocationCheckedListener(this));

        // 关闭按钮

        closeButton.setOnClickListener(new VehicleFilterCancelListener(this));
        searchRangeSpinner.setOnItemSelectedListener(new SearchRangeSelectedListener(this));

        // 车辆结构类型确定按钮
        vehicleTypeOkButton.setOnClickListener(new DialogDismissListener(this));

        // 重置按钮

        resetButton.setOnClickListener(new VehicleFilterResetListener(this));

        // 车辆类型按钮

        vehicleTypeSpinner.setOnClickListener(new VehicleTypeDialogListener(this));

        // 车辆结构选择对话框关闭时回调
        vehicleTypeDialog.setOnDismissListener(new VehicleTypeDismissListener(this));

        // 提交按钮
        searchButton.setOnClickListener(new VehicleSearchSubmitListener(this));

        // 期望到达地区回调
        expectRegionSelector.setOnRegionChangeListener(new DestinationRegionCallback(this));

    }

    /**
     * Returns true when each min/max pair has a blank side or min <= max; equal values pass. For
     * example, min length 9.6 with max 6.8 fails. Only the first failing pair shows a toast.
     * Text that does not parse as a number shows a toast and fails validation.
     */
    final boolean validateInputs() {
        // Starts false so that both a failing pair and a parse error return false.
        boolean validated = false;
        String minLength = lengthMinEdit.getText().toString();
        String maxLength = lengthMaxEdit.getText().toString();
        try {
            // Short-circuit && means Double.valueOf runs only when both fields have text, so a
            // single blank side never throws. Double.valueOf also accepts forms such as " 9.6 " or
            // "1e1".
            if (StringUtils.isNotBlank(maxLength) && StringUtils.isNotBlank(minLength)
                    && Double.valueOf(minLength) > Double.valueOf(maxLength)) {
                Toast.makeText(this, "最小车长不能大于最大车长", Toast.LENGTH_LONG).show();
            } else {

                // The load pair is read and checked only after the length pair has passed.
                String minLoad = loadMinEdit.getText().toString();
                String maxLoad = loadMaxEdit.getText().toString();
                if (StringUtils.isNotBlank(minLoad) && StringUtils.isNotBlank(maxLoad)
                        && Double.valueOf(minLoad) > Double.valueOf(maxLoad)) {
                    Toast.makeText(this, "最小载重不能大于最大载重", Toast.LENGTH_LONG).show();
                } else {
                    validated = true;
                }
            }
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入有效的数字", Toast.LENGTH_LONG).show();
            validated = false;
        }
        return validated;
    }

    @Override
    protected int getTitleResId() {
        return R.string.online_vehicle;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.vehiclefilter;
    }

    @Override
    protected void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The header is hidden only after the parent back handling returns. onBackClicked and
        // onLeftBtnClick both route here, so every back path does this.
        super.onBackPressed();
        findViewById(R.id.header).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLeftBtnClick(View v) {
        onBackPressed();
    }
}
