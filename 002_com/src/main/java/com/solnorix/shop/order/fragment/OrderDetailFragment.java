/*
 * Shows one Order on the order detail screen, whichever comes first: the view being created or the
 * order arriving. showOrder always stores the order, and onCreateView binds a stored order once
 * the views are found. Whether binding can run yet is decided by paymentsAdapter being non-null.
 * bindOrder writes every field and replaces both call listeners, so binding a new order updates
 * the page, except sections whose data is null. callPhone is the static entry that dials a number.
 */
package com.solnorix.shop.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.android.utils.PhoneDialer;
import com.solnorix.merchant.R;
import com.solnorix.shop.order.adapter.ExpenditureAdapter;
import com.solnorix.shop.order.bean.Coupon;
import com.solnorix.shop.order.bean.Order;
import com.solnorix.shop.order.bean.Product;
import com.solnorix.shop.order.bean.Vendor;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * Second page of the order detail screen: order number and times, customer, goods, fee list,
 * coupon, invitation and the serving store. The customer and the service line can be called.
 */
public class OrderDetailFragment extends Fragment {
    private TextView orderCodeText;
    private TextView createTimeText;
    private TextView planTimeText;
    private TextView customNameText;
    private TextView customPhoneText;
    private View callCustomerView;
    private TextView goodsNameText;
    private TextView goodsSpecText;
    private TextView goodsCountText;
    private ListView paymentsList;
    private TextView totalFeeText;
    private View couponIcon;
    private View couponUnitText;
    private TextView couponPriceText;
    private TextView invitationText;
    private TextView vendorNameText;
    private TextView vendorAddressText;
    private TextView vendorPhoneText;
    private TextView supplierNameText;
    private View callServiceView;

    /**
     * Created only in onCreateView, after every view field is found, so a non-null value means
     * bindOrder can touch the views.
     */
    private ExpenditureAdapter paymentsAdapter;
    /**
     * An order that arrives before the view exists is kept and shown once it does.
     */
    private Order order;

    /**
     * Dials the number with the phone app. An empty number does nothing.
     */
    static void callPhone(OrderDetailFragment fragment, String phone) {
        // getActivity is null while the fragment is not attached, so a tap in that window does
        // nothing instead of passing a null context.
        if (!TextUtils.isEmpty(phone) && fragment.getActivity() != null) {
            PhoneDialer.dialPhone(fragment.getActivity(), phone);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.frg_shop_order_detail, container, false);
        orderCodeText = (TextView) view.findViewById(R.id.order_detail_order_code);
        createTimeText = (TextView) view.findViewById(R.id.order_detail_create_time);
        planTimeText = (TextView) view.findViewById(R.id.order_detail_plan_time);
        customNameText = (TextView) view.findViewById(R.id.custom_name);
        customPhoneText = (TextView) view.findViewById(R.id.custom_phone);
        callCustomerView = view.findViewById(R.id.call_customer);
        goodsNameText = (TextView) view.findViewById(R.id.order_detail_goods_name);
        goodsSpecText = (TextView) view.findViewById(R.id.order_detail_goods_spec);
        goodsCountText = (TextView) view.findViewById(R.id.order_detail_goods_count);
        paymentsList = (ListView) view.findViewById(R.id.order_detail_payments_list);
        totalFeeText = (TextView) view.findViewById(R.id.order_detail_total_fee);
        couponIcon = view.findViewById(R.id.coupon_icon);
        couponUnitText = view.findViewById(R.id.coupon_unit);
        couponPriceText = (TextView) view.findViewById(R.id.coupon_price);
        invitationText = (TextView) view.findViewById(R.id.invitation);
        vendorNameText = (TextView) view.findViewById(R.id.vendor_name);
        vendorAddressText = (TextView) view.findViewById(R.id.vendor_address);
        vendorPhoneText = (TextView) view.findViewById(R.id.vendor_phone);
        supplierNameText = (TextView) view.findViewById(R.id.supplier_name);
        callServiceView = view.findViewById(R.id.call_service);

        // A recreated view gets a new empty adapter, and the stored order below refills it.
        paymentsAdapter = new ExpenditureAdapter(getActivity());
        paymentsList.setAdapter(paymentsAdapter);
        // Covers an order passed to showOrder before the view existed; without this rebind the
        // page would stay empty.
        if (order != null) {
            bindOrder(order);
        }
        return view;
    }

    /**
     * The order is stored even when it can't be bound yet, so a later or repeated onCreateView
     * shows it.
     */
    public void showOrder(Order order) {
        this.order = order;
        // Before onCreateView every view field is null and bindOrder would throw a
        // NullPointerException.
        if (paymentsAdapter != null) {
            bindOrder(order);
        }
    }

    private void bindOrder(Order order) {
        // Formats in the device's default time zone, for example "2024-01-31 09:05".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Amounts are in fen, e.g. 12345 -> "123.45".
        DecimalFormat format = new DecimalFormat("0.00");

        orderCodeText.setText(order.getOrderCode());
        createTimeText.setText(sdf.format(order.getCreateTime()));
        planTimeText.setText(sdf.format(order.getPlanTime()));

        customNameText.setText(order.getReceiverName());
        customPhoneText.setText(order.getReceiverPhone());
        // A new listener is set on each bind and holds that bind's order, so the call goes to the
        // customer shown.
        callCustomerView.setOnClickListener(new ReceiverCallListener(this, order));

        Product product = order.getProduct();
        // A null product skips the goods section, so those views keep their earlier text.
        if (product != null) {
            goodsNameText.setText(product.getTitle());
            goodsSpecText.setText(product.getSpecName());
            // Turned into text first, so a numeric count reaches setText as a string and not as a
            // resource id.
            goodsCountText.setText(String.valueOf(product.getQuantity()));
        }

        // A null fee list leaves the adapter with the rows it already had.
        if (order.getDetailFeeList() != null) {
            paymentsAdapter.setExpenditures(order.getDetailFeeList());
        }
        if (order.getTotalFee() != null) {
            // Dividing by 100D keeps the fraction: 12345 gives 123.45, where integer division
            // would give 123. A 5 shows as "0.05".
            totalFeeText.setText(format.format(order.getTotalFee().getAmount() / 100D));
        }

        // The coupon row shows only when the order used one.
        Coupon coupon = order.getCoupon();
        // Visibility is set on every bind, so an order without a coupon hides the row that an
        // earlier order showed.
        int couponVisibility = coupon == null ? View.GONE : View.VISIBLE;
        couponIcon.setVisibility(couponVisibility);
        couponUnitText.setVisibility(couponVisibility);
        couponPriceText.setVisibility(couponVisibility);
        if (coupon != null) {
            couponPriceText.setText(format.format(coupon.getPrice() / 100D));
        }

        invitationText.setText(order.getInvitation());

        Vendor vendor = order.getVendor();
        // A null vendor leaves the store fields with their earlier text.
        if (vendor != null) {
            vendorNameText.setText(vendor.getName());
            vendorAddressText.setText(vendor.getAddress());
            vendorPhoneText.setText(vendor.getPhone());
        }
        supplierNameText.setText(order.getSupplierName());
        // Replaced like the customer listener, so it always holds the order bound last.
        callServiceView.setOnClickListener(new ServiceCallListener(this, order));
    }
}
