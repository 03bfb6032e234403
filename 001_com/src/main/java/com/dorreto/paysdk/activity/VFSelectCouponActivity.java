/*
 * Shows the coupons passed in by the caller and returns the user's pick. The list arrives as a
 * parcelable ArrayList under EXTRA_COUPON_LIST, CouponAdapter renders each entry, and a tap sends
 * a result under EXTRA_COUPON. Entries priced above zero are shown with amount, expiry date and
 * icon. An entry priced at zero or below is shown by name only and, when tapped, returns null
 * under EXTRA_COUPON.
 */
package com.dorreto.paysdk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.bean.Coupon;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class VFSelectCouponActivity extends EngineActivity implements AdapterView.OnItemClickListener {

    /**
     * Result key for the chosen coupon; its value is null when the chosen entry has no positive
     * price.
     */
    public static final String EXTRA_COUPON = "coupon";
    /**
     * Input key; the caller supplies the coupons as a parcelable ArrayList.
     */
    public static final String EXTRA_COUPON_LIST = "coupon_list";

    // 空View
    private TextView tvEmptyView;
    private ListView lvCoupon;
    private CouponAdapter mAdapter;
    private List<Coupon> mCouponList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.vf_sdk_select_coupon);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidget() {
        lvCoupon = (ListView)findViewById(R.id.list_coupon);
        tvEmptyView = (TextView)findViewById(R.id.text_emptyview);
        // The empty view is attached before the adapter is set, so an absent or empty coupon list
        // shows the empty text right away.
        lvCoupon.setEmptyView(tvEmptyView);

        // getParcelableArrayListExtra returns null when the extra is missing; CouponAdapter swaps
        // that for an empty list.
        mCouponList = getIntent().getParcelableArrayListExtra(EXTRA_COUPON_LIST);
        mAdapter = new CouponAdapter(this, mCouponList);
        lvCoupon.setAdapter(mAdapter);
        lvCoupon.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent output = new Intent();
        Coupon coupon = mAdapter.getItem(position);
        // Same price test as getView, so a row drawn without price and date returns null here;
        // e.g. a price of 0 gives a null EXTRA_COUPON.
        if (coupon.getPrice() > 0) {
            output.putExtra(EXTRA_COUPON, coupon);
        } else {
            // The cast selects a putExtra overload for a bare null; the result intent still
            // carries the key, holding null.
            output.putExtra(EXTRA_COUPON, (Coupon) null);
        }
        setResult(RESULT_OK, output);
        finish();
        overridePendingTransition(R.anim.vf_sdk_tran_pre_in,R.anim.vf_sdk_tran_pre_out);
    }

    public void ActionBack(View v) {
        finish();
        overridePendingTransition(R.anim.vf_sdk_tran_pre_in,R.anim.vf_sdk_tran_pre_out);
    }

    /**
     * 优惠
     */
    private static class CouponAdapter extends BaseAdapter {
        private final Context mContext;
        private final LayoutInflater mInflater;
        private final List<Coupon> mCoupons;
        private final DateFormat mDf;

        /**
         * Context is kept to format the price and expiry string resources.
         */
        public CouponAdapter(Context context, List<Coupon> coupons) {
            mContext = context;
            // A null list becomes an immutable empty list, so getCount returns 0 instead of
            // failing.
            mCoupons = coupons != null ? coupons : Collections.<Coupon>emptyList();
            mInflater = LayoutInflater.from(context);
            // The pattern yields a four-digit year, two-digit month and two-digit day separated by
            // dots, in the device's default time zone.
            mDf = new SimpleDateFormat("yyyy.MM.dd");
        }

        @Override
        public int getCount() {
            return mCoupons.size();
        }

        @Override
        public Coupon getItem(int position) {
            return mCoupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflating against the parent without attaching lets the row keep the layout
                // parameters from its XML while ListView adds the row itself.
                convertView = mInflater.inflate(R.layout.vf_sdk_list_coupon_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            Coupon coupon = getItem(position);
            // Recycled rows may have shown a priced coupon before, so the else branch clears date,
            // price and icon instead of leaving stale values.
            if (coupon.getPrice() > 0) {
                holder.tvName.setText(coupon.getName());
                // The formatted expiry date fills the placeholder in coupon_expire_date.
                holder.tvExpireDate.setText(mContext.getString(R.string.coupon_expire_date, getCouponExpireDate(coupon)));
                holder.tvExpireDate.setVisibility(View.VISIBLE);
                // getPrice is passed straight as the format argument of coupon_amount.
                holder.tvPrice.setText(mContext.getString(R.string.coupon_amount, coupon.getPrice()));
                holder.ivIcon.setImageResource(getCouponIcon(coupon));
            } else {
                holder.tvName.setText(coupon.getName());
                holder.tvExpireDate.setText("");
                holder.tvExpireDate.setVisibility(View.GONE);
                holder.tvPrice.setText("");
                holder.ivIcon.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return convertView;
        }

        private String getCouponExpireDate(Coupon coupon) {
            // getEndTime is read as milliseconds since the epoch, as Date(long) expects.
            return mDf.format(new Date(coupon.getEndTime()));
        }

        // 使用场景标志位 0x20 表示礼品券
        private int getCouponIcon(Coupon coupon) {
            // Example: a use scene of 0x21 gives 0x21 & 0x20 = 0x20, so the gift icon; 0x01 gives
            // 0, so the common icon.
            return (coupon.getUseScene() & 0x20) > 0 ? R.drawable.coupon_gift : R.drawable.coupon_common;
        }

        private static class ViewHolder {
            final TextView tvPrice;
            final TextView tvName;
            final TextView tvExpireDate;
            final ImageView ivIcon;

            /**
             * Looks up the four row views once per inflated row, so recycled rows reuse them.
             */
            private ViewHolder(View root) {
                tvPrice = (TextView) root.findViewById(R.id.tv_coupon_price);
                tvName = (TextView) root.findViewById(R.id.tv_coupon_title);
                tvExpireDate = (TextView) root.findViewById(R.id.tv_coupon_expire_date);
                ivIcon = (ImageView) root.findViewById(R.id.iv_coupon_icon);
            }
        }
    }
}
