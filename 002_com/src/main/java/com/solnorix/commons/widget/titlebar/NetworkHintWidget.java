package com.solnorix.commons.widget.titlebar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnorix.merchant.R;
import com.solnorix.commons.utils.DimenUtils;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.commons.utils.NetworkUtils;

/**
 * This class is used to show the network state of the system.
 * When there is no network available, it will show its view with a message
 * telling the user the current network state and a btn leads to the network
 * error page.
 * 
 */
public class NetworkHintWidget extends FrameLayout {
    private TextView hintTextView;
    private TextView detailButton;

    private NetworkChangeReceiver networkReceiver = null;

    /**
     * Read only in onAttachedToWindow, so a change made while attached takes effect on the next
     * attach.
     */
    private boolean canRegister = true;

    public NetworkHintWidget(Context context) {
        this(context, null);
    }

    public NetworkHintWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkHintWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 设置当前的widget是否可以注册NetworkReceiver
     * <p>
     * The default intent filter is "android.net.conn.CONNECTIVITY_CHANGE"
     * 
     * @param canRegister -- whether the receiver may be registered
     */
    public void setCanRegister(boolean canRegister) {
        this.canRegister = canRegister;
    }

    /**
     * Sets the visibility of the detail-button in this view.<br/>
     * The detail-button will open the network error page when it is
     * clicked.
     * 
     * @param visibility may be with values one of {@link android.view.View#VISIBLE}
     *        , {@link android.view.View#INVISIBLE},
     *        {@link android.view.View#GONE}.
     */
    public void setDetailBtnVisibility(int visibility) {
        detailButton.setVisibility(visibility);
    }

    /**
     * Sets the hint text of this view.
     * 
     * @param hintText -- the text that will be showed when no network is
     *        available
     */
    public void setHintText(CharSequence hintText) {
        hintTextView.setText(hintText);
    }

    /**
     * Registers the receiver for connectivity changes.
     */
    private void registerNetworkReceiver() {
        // A new receiver is created after each unregister, because unregistering nulls the field.
        if (null == networkReceiver) {
            networkReceiver = new NetworkChangeReceiver();
        }
        // A registration failure is only printed, and the widget keeps whatever visibility it had.
        try {
            getContext().registerReceiver(networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes the view of this widget
     * 
     * @param context -- Context
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wlqq_widget_network_hint, this);
        hintTextView = (TextView) findViewById(R.id.hint_text);
        detailButton = (TextView) findViewById(R.id.detail_btn);

        detailButton.setOnClickListener(new DetailBtnClickListener(NetworkHintWidget.this));

        int back = this.getResources().getColor(R.color.listpress);
        this.setBackgroundColor(back);
    }

    /**
     * Unregister the receiver.
     */
    private void unregisterNetworkReceiver() {
        if (null != networkReceiver) {
            try {
                getContext().unregisterReceiver(networkReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even if unregistering threw. A later attach then starts with a new receiver,
            // and no second unregister is attempted.
            networkReceiver = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 40 dp, converted to pixels for the current density.
        setMinimumHeight(DimenUtils.dipToPx(getContext(), 40.0F));
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current state at
        // once and sets the initial visibility.
        if (canRegister) {
            registerNetworkReceiver();
        } else {
            unregisterNetworkReceiver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register in onAttachedToWindow, so no receiver outlives the attachment.
        unregisterNetworkReceiver();
    }

    /**
     * Receives connectivity changes and shows or hides this widget.
     * 
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception is printed and the visibility is left unchanged.
            try {
                // When offline, the widget is shown and the detail button and hint text are reset,
                // overwriting values set through the public setters. When online, the whole widget
                // is hidden.
                if (!NetworkUtils.isNetworkAvailable()) {
                    LogUtils.debug("NetworkHintWidget", "无网络");
                    setVisibility(View.VISIBLE);
                    setDetailBtnVisibility(View.VISIBLE);
                    setHintText(context.getString(R.string.no_network_tip));
                } else {
                    LogUtils.debug("NetworkHintWidget", "有网络");
                    setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
