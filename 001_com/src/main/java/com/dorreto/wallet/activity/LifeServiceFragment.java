/*
 * Shows a grid of three wallet service tiles and starts a payment SDK flow when a tile is tapped.
 * onActivityCreated calls initWidget, which binds the adapter (icons from imgUrls, labels from a
 * string-array resource) and fills one shared VFPayParam with the stored user's id and token. The
 * click listener then sets that param's trade type and calls the SDK's recharge, withdraw or
 * transfer entry point. Withdraw and transfer first check the account's real-name flag and show a
 * one-button dialog if it is false. Each SDK callback shows the returned message as a short toast.
 */
package com.dorreto.wallet.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseFragment;
import com.dorreto.wallet.app.IApplication;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.utils.MyAlertDialogUtils;

/**
 * Description:生活服务
 */

public class LifeServiceFragment extends BaseFragment {

    /**
     * Shared by all three actions: each click overwrites its trade type, and the config bundle
     * attached by the transfer case is not cleared by the other cases.
     */
    private VFPayParam param;
    private GridView gridLife;
    /**
     * Tile labels indexed by grid position; getView reads it with the same index as imgUrls, so it
     * needs at least as many entries as imgUrls.
     */
    private String[] strArray;
    private MyAlertDialogUtils alertDialog;
    /**
     * Tile icons; the length sets the grid's item count (three), and the order matches the switch
     * cases: 0 recharge, 1 withdraw, 2 transfer.
     */
    private int[] imgUrls = {R.drawable.my_wallet_recharge_icon, R.drawable.my_wallet_withdraw_icon,
            R.drawable.my_wallet_transfer_icon};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.obtainContentView(R.layout.fragment_life_service, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs here rather than in onCreateView because initWidget also needs getActivity()
        // for resources and stored user data.
        initWidget();
    }

    private void initWidget() {
        gridLife = (GridView) findViewById(R.id.gridview_life_service);
        strArray = getActivity().getResources().getStringArray(R.array.life_service_array);
        // Color 0 is fully transparent, so nothing is drawn behind a pressed tile.
        gridLife.setSelector(new ColorDrawable(0)); // 设置gridview去掉选中时候的背景色
        gridLife.setAdapter(new LifeServiceAdapter());

        UserInfo userInfo = DataManager.getInstance().getUserInfo(getVFinActivity());
        param = new VFPayParam();
        // With no stored user the param keeps no user id or token, yet tapping a tile still passes
        // it to the SDK.
        if (userInfo != null) {
            Logger.e("userInfo: --->" + userInfo.toString());
            param.setUserId(userInfo.getUid());
            param.setToken(userInfo.getToken());
        }

        // 我的服务项单击事件
        gridLife.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case 0: // 充值
                        // The trade type is set before the channel check, so a rejected config
                        // still leaves RECHARGE on the shared param.
                        param.setTradeType(VFTradeTypeEnum.RECHARGE.getTradeType());

                        // 获取app的配置文件信息
                        String strChannel = IApplication.getInstance().getConfig("recharge_channel");

                        // 充值渠道配置错误
                        if (TextUtils.isEmpty(strChannel) || !TextUtils.isDigitsOnly(strChannel)) {
                            // Only a non-empty string made entirely of digits gets past this
                            // check: "2" passes, while "-2", " 2" or "" show this toast and stop.
                            showShortToast("充值渠道配置不对，请联系供应商。");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        int channel = Integer.valueOf(strChannel);
                        // The SDK reads the channel from this extras bundle under its own key
                        // constant.
                        bundle.putInt(VFPaySdk.RECHARGE_CHANNEL_KEY, channel);

                        //获取总余额。
                        SDKDataManager.getInstance().setTotalBalance(
                                DataManager.getInstance().getMemberDetail(getVFinActivity()).getTotalBalance());

                        // The total balance is handed over through SDKDataManager just before this
                        // call, so it is in place when the recharge flow starts.
                        VFPaySdk.VFRecharge(getActivity(), param, bundle, new VFPayListener() {
                            @Override
                            public void onFinished(VFSDKResultModel resultModel) {
                                // A null result shows nothing; otherwise the message is toasted
                                // whether or not the code equals OK.
                                if (resultModel != null) {
                                    if (resultModel.getResultCode() == VFPayCodeEnum.OK.getPayCode()) {
                                        showShortToast(resultModel.getMessage());
                                    } else {
                                        showShortToast(resultModel.getMessage());
                                    }
                                }
                            }
                        });

                        break;
                    case 1: // 提现
                        // 判断是否实名
                        boolean realName = DataManager.getInstance().getAccountInfo(getVFinActivity()).isRealName();
                        // The flag is read from DataManager at tap time, so it reflects whatever
                        // account data is stored when the tile is pressed.
                        if (realName) {
                            param.setTradeType(VFTradeTypeEnum.WITHDRAW.getTradeType());
                            // Unlike recharge, withdraw passes no extras bundle.
                            VFPaySdk.VFWithdraw(getActivity(), param, null, new VFPayListener() {
                                @Override
                                public void onFinished(VFSDKResultModel resultModel) {
                                    if (resultModel == null) {
                                        return;
                                    }
                                    if (resultModel.getResultCode() == VFPayCodeEnum.OK.getPayCode()) {
                                        showShortToast(resultModel.getMessage());
                                    } else {
                                        showShortToast(resultModel.getMessage());
                                    }
                                }
                            });
                        } else {
                            showRealName();
                        }

                        break;
                    case 2: // 转账
                        // 判断是否实名
                        boolean realName2 = DataManager.getInstance().getAccountInfo(getVFinActivity()).isRealName();
                        if (realName2) {
                            param.setTradeType(VFTradeTypeEnum.TRANSFER.getTradeType());
                            Bundle configBundle = new Bundle();
                            // The config value is put into the bundle unchecked, so an empty or
                            // missing setting still reaches the SDK.
                            String strTransferMode = IApplication.getInstance().getConfig("transfer_mode");
                            configBundle.putString("transfer_mode", strTransferMode);
                            param.setConfigBundle(configBundle);

                            VFPaySdk.VFTransfer(getActivity(), param, null, new VFPayListener() {
                                @Override
                                public void onFinished(VFSDKResultModel resultModel) {
                                    if (resultModel == null) {
                                        return;
                                    }
                                    if (resultModel.getResultCode() == VFPayCodeEnum.OK.getPayCode()) {
                                        showShortToast(resultModel.getMessage());
                                    } else {
                                        showShortToast(resultModel.getMessage());
                                    }
                                }
                            });

                        } else {
                            showRealName();
                        }
                        break;
                }
            }
        });
    }

    /**
     * The dialog is kept in a field so the button listener can dismiss that same instance.
     */
    private void showRealName() {
        alertDialog = MyAlertDialogUtils.getInstance(getActivity(), null, "请先到网站上进行实名认证!", false,
                "确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
        alertDialog.showDialog();
    }

    // 服务项适配器
    class LifeServiceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count comes from imgUrls alone; strArray must cover the same positions.
            return imgUrls.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row view is inflated and its child views cached in a ViewHolder tag only when
            // there is no view to recycle; recycled views get the holder back from the tag, which
            // saves findViewById calls on each bind.
            if (convertView == null) {
                convertView = LinearLayout.inflate(getActivity(),
                        R.layout.list_life_service_item, null);

                holder = new ViewHolder();
                holder.imgIcon = (ImageView) convertView
                        .findViewById(R.id.image_life_icon);
                holder.tvName = (TextView) convertView
                        .findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The icon is applied as the view's background, not as its image source.
            holder.imgIcon.setBackgroundResource(imgUrls[position]);
            holder.tvName.setText(strArray[position]);

            return convertView;
        }
    }

    /**
     * Caches one tile's child views so getView can rebind a recycled row without looking them up
     * again.
     */
    class ViewHolder {
        ImageView imgIcon;
        TextView tvName;
    }
}
