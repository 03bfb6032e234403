/*
 * Composes a bulk SMS. onInit parses recipients from the "driverInfo" extra into chips in the grid
 * layout and keeps their names keyed by id. It then requests template data for the "vehicleId"
 * extra through SmsModelTask and may show a tip dialog. updateSmsInfo rebuilds the preview and the
 * cost line from the typed text, the stored merchant info and smsModelInfo. receiverNames and
 * receiverViews share the same keys and are handed, through this activity, to the remove listener.
 * activity is set in onCreate before super.onCreate.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solnorix.analytics.Tracker2;
import com.solnorix.android.bean.SmsModelInfo;
import com.solnorix.android.utils.MerchantInfoStore;
import com.solnorix.android.view.FixGridLayout;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.app.AppConstants;
import com.solnorix.commons.bean.MerchanInfo;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.utils.AppSettings;
import com.solnorix.merchant.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 群发短信
 */
public class SendSmsActivity extends BaseActivity {
    // 选择车辆返回的车辆ID
    private String vehicleId = "";
    // 选择车辆返回的车主信息
    private String driverInfo;
    // 账户余额控件
    private TextView accountView;

    // 最后一个接收方名称
    private String lastReceiverName = "";

    // 短信内容控件
    TextView smsContentView;

    // 修改内容控件
    private TextView editSmsView;

    // 短信条数及价格控件
    private TextView smsCountView;

    // 服务协议控件
    private TextView protocolView;

    // 短信贴士控件
    private TextView tipView;

    // 条款选择控件
    CheckBox protocolCheckBox;

    // 关闭按钮
    private Button cancelButton;

    // 短信内容输入框
    EditText contentInput;

    // 发送按钮
    private Button sendButton;

    // 常用语按钮
    private Button usedWordsButton;

    // 清空按钮
    private Button clearButton;

    // 接收方容器
    FixGridLayout receiverLayout;

    // 接收方控件列表
    HashMap<String, View> receiverViews;

    // 接收方列表
    HashMap<String, String> receiverNames;

    /**
     * Assigned in onCreate before super.onCreate runs; used as the context for inflating chips,
     * the tip dialog and the template task.
     */
    Activity activity;

    /**
     * Not set in this class; while it is null, updateSmsInfo does nothing.
     */
    SmsModelInfo smsModelInfo;

    final void updateSmsInfo() {
        if (smsModelInfo != null) {
            // The template tag falls back to the app name when AppConstants.defaultValueC is null.
            String templateName = AppConstants.defaultValueC == null ? getString(R.string.app_name)
                    : AppConstants.defaultValueC;
            String sellerName = "", mobile = "";
            MerchanInfo info = MerchantInfoStore.loadMerchantInfo();
            if (info != null) {
                mobile = info.getMobile();
                sellerName = info.getSellerName();
            }
            // Typed text gets a trailing comma only when it is not blank, so an empty box leaves
            // just the signature.
            String userInputContent = StringUtils.isBlank(contentInput.getText().toString()) ? ""
                    : contentInput.getText().toString() + ",";
            // The typed part is shown in red. The signature is seller name, mobile and the
            // template name in 【】, with empty strings when no merchant info is stored.
            smsContentView.setText(Html.fromHtml("<font color=\"#e6292a\">" + userInputContent
                    + "</font>" + sellerName + "," + mobile + "【" + templateName + "】"));

            accountView.setText("账户余额：" + smsModelInfo.getRemainingCharge() + "元");
            // The length is taken from the rendered preview, which no longer contains the HTML
            // tags, plus one.
            int contentLength = smsContentView.getText().length() + 1;
            // One message per 71 characters of that length, plus one. A length of 51 gives 51 / 71
            // = 0, so 1 message; a length of 101 gives 1 + 1 = 2.
            int count = contentLength / 71 + 1;
            int destSize = receiverNames.size();
            DecimalFormat df = new DecimalFormat("##0.0");
            // Cost is the per-message charge times the message count times the recipient count,
            // shown with one decimal by "##0.0": 0.1 × 2 × 3 shows as "0.6".
            double price = smsModelInfo.getPerCharge() * count * destSize;
            smsCountView.setText(Html.fromHtml("本次短信共:<font color=\"#e6292a\">" + contentLength
                    + "</font>字，将向<font color=\"#e6292a\">" + destSize
                    + "</font>人个发送<font color=\"#e6292a\">" + count
                    + "</font>条短信，费用<font color=\"#e6292a\">" + df.format(price)
                    + "</font>元"));
        }
    }

    @Override
    protected void onInit() {
        super.onInit();
        receiverViews = new HashMap<String, View>();
        receiverNames = new HashMap<String, String>();
        cancelButton = (Button) findViewById(R.id.btnCancel);
        sendButton = (Button) findViewById(R.id.btnSendSms);
        usedWordsButton = (Button) findViewById(R.id.btnUsedWords);
        clearButton = (Button) findViewById(R.id.btnClear);
        receiverLayout = (FixGridLayout) findViewById(R.id.llReceiver);
        protocolCheckBox = (CheckBox) findViewById(R.id.cbProtocol);
        accountView = (TextView) findViewById(R.id.tvAccount);
        smsContentView = (TextView) findViewById(R.id.tvSmsContent);
        editSmsView = (TextView) findViewById(R.id.tvEditSms);
        smsCountView = (TextView) findViewById(R.id.tvSmsCount);
        protocolView = (TextView) findViewById(R.id.tvProtocol);
        tipView = (TextView) findViewById(R.id.tvTip);
        contentInput = (EditText) findViewById(R.id.etContent);

        titleBar.setRightBtnVisibility(View.GONE);

        // When there is no intent, neither the recipients nor the template request are set up.
        Intent intent = getIntent();
        if (intent != null) {
            driverInfo = intent.getStringExtra("driverInfo");
            vehicleId = (String) intent.getSerializableExtra("vehicleId");

            if (StringUtils.isNotBlank(driverInfo)) {
                // driverInfo has the form "id,name|id,name". Each entry is split on commas, with
                // element 0 as the key and element 1 as the shown name, so every entry needs at
                // least one comma. A repeated id replaces the name in receiverNames, but its new
                // chip is not added, since receiverViews already holds that key.
                String[] receivers = driverInfo.split("\\|");
                for (String receiver : receivers) {
                    String[] receiverInfo = receiver.split(",");
                    receiverNames.put(receiverInfo[0], receiverInfo[1]);
                    // Ends as the name of the last parsed entry: with "1,A|2,B" it is "B".
                    lastReceiverName = receiverInfo[1];
                    // 显示收件人
                    View receiverView = LayoutInflater.from(activity).inflate(R.layout.des_city,
                            null);
                    TextView tipView = (TextView) receiverView.findViewById(R.id.tvTip);
                    ImageButton deleteButton = (ImageButton) receiverView
                            .findViewById(R.id.imbDelete);
                    tipView.setText(receiverInfo[1]);
                    if (!receiverViews.containsKey(receiverInfo[0])) {
                        receiverLayout.addView(receiverView);
                        receiverViews.put(receiverInfo[0], receiverView);
                    }
                    // 移除收件人
                    deleteButton.setOnClickListener(new SmsRecipientRemoveClickListener(this,
                            receiverView, receiverInfo));
                }
            }

            // vehicleId is sent as-is and is null when the extra is absent.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("vehicleIds", vehicleId);
            // 获取短信模板数据
            new SmsModelTask(this, activity).execute(new RequestParams2(params));
        }

        // The tip dialog appears while the "isShowSmsTip" setting is true or unset; its close
        // button gets the dialog through SmsTipCloseListener.
        if (AppSettings.getBoolean("isShowSmsTip", true)) {
            final Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
            View tipView = LayoutInflater.from(activity).inflate(R.layout.sms_tip_dailog, null);
            Button btnClose = (Button) tipView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new SmsTipCloseListener(this, dialog));
            dialog.setContentView(tipView);
            dialog.show();
        }

    }

    @Override
    protected void afterSetup() {
        super.afterSetup();
        tipView.setOnClickListener(new SmsTipDialogClickListener(this));
        usedWordsButton.setOnClickListener(new SmsTemplateDialogClickListener(this));
        protocolView.setOnClickListener(new SmsProtocolClickListener(this));
        // 更新短信字数等信息
        contentInput.addTextChangedListener(new SmsContentWatcher(this));
        // 清空短信内容
        clearButton.setOnClickListener(new ClearSmsInputListener(this));
        // 返回
        cancelButton.setOnClickListener(new FinishActivityListener(this));

        // 发送短信
        sendButton.setOnClickListener(new SendSmsClickListener(this));
    }

    @Override
    protected int getTitleResId() {
        return R.string.send_sms;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.send_sms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so anything that call triggers already sees activity as
        // non-null.
        activity = this;
        super.onCreate(savedInstanceState);
        Tracker2.getInstance().trackEvent("send_sms", "click");
    }
}
