/*
 * Adapter for the POI list rows: each row shows a title, an address and a distance in kilometres,
 * plus call and route buttons. The two button listeners are created once and shared by all rows.
 * getView stores the row's WLPoi in each button's tag, so the shared listener knows which POI was
 * clicked. A call goes through dial, which opens the dialer and then notifies the
 * PoiActionListener; the route listener does the same with onRouteRequested.
 */
package com.beltetia.wllocation.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetia.wllocation.WLPoi;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.List;

public class PoiListAdapter extends BaseAdapter {

    private View.OnClickListener callClickListener;
    private View.OnClickListener routeClickListener;

    Context context;
    List<WLPoi> pois;

    PoiActionListener listener;

    public PoiListAdapter(Context context, PoiActionListener listener) {
        this.context = context;
        pois = new ArrayList<WLPoi>();
        this.callClickListener = new DialClickListener(this);
        this.routeClickListener = new RouteClickListener(this);
        this.listener = listener;
    }

    /**
     * ACTION_DIAL opens the dialer pre-filled with tel:<number> without placing the call; the
     * listener is told only after startActivity returns.
     */
    void dial(String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + tel));
        context.startActivity(intent);
        if (this.listener != null) {
            this.listener.onCallRequested();
        }
    }

    public WLPoi getPoi(int position) {
        return pois.get(position);
    }

    /**
     * Replaces every row with a copy of the given POIs; the caller's list itself is not kept.
     */
    public void setPois(List<WLPoi> pois) {
        this.pois.clear();
        this.pois.addAll(pois);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows and keeps their order; a null list changes nothing and sends
     * no notification.
     */
    public void addPois(List<WLPoi> pois) {
        if (pois != null) {
            this.pois.addAll(pois);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public Object getItem(int position) {
        return getPoi(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        PoiItemViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.poi_list_item, parent, false);
            holder = new PoiItemViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.poi_list_item_title);
            holder.addressView = (TextView) view.findViewById(R.id.poi_list_item_address);
            holder.distanceView = (TextView) view.findViewById(R.id.poi_list_item_distance);

            holder.callButton = (LinearLayout) view.findViewById(R.id.poi_footer_action_cal_button);
            holder.routeButton = (LinearLayout) view.findViewById(R.id.poi_footer_action_route_button);
            holder.telImage = (ImageView) view.findViewById(R.id.poi_footer_action_tel_image);
            holder.callText = (TextView) view.findViewById(R.id.poi_footer_action_cal_text);

            // Attached once here; the phone check below then sets or clears it on every bind.
            holder.callButton.setOnClickListener(callClickListener);
            holder.routeButton.setOnClickListener(routeClickListener);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (PoiItemViewHolder) view.getTag();
        }

        WLPoi poi = pois.get(position);
        holder.titleView.setText(poi.getTitle());
        // The distance is divided by 1000 and printed with one decimal, so 1500 becomes "1.5km".
        // String.format uses the default locale, so the decimal separator may differ.
        holder.distanceView.setText(String.format("%.1f", poi.getDistance() / 1000.00) + "km");
        holder.addressView.setText(poi.getAddress());

        // The shared listeners read the POI from these tags, so the tags must be refreshed on
        // every bind, recycled rows included.
        holder.callButton.setTag(poi);
        holder.routeButton.setTag(poi);

        // A recycled row may have shown a POI with a phone, so the no-phone branch must detach the
        // listener and grey out the button, and the phone branch must restore both.
        if (TextUtils.isEmpty(poi.getPhone())) {
            holder.callButton.setOnClickListener(null);
            holder.callText.setText(context.getString(R.string.no_tel));
            holder.callText.setTextColor(context.getResources().getColor(R.color.deep_gray));
            holder.telImage.setVisibility(View.GONE);
        } else {
            holder.callButton.setOnClickListener(callClickListener);
            holder.callText.setText(context.getString(R.string.cal));
            holder.callText.setTextColor(context.getResources().getColor(R.color.green));
            holder.telImage.setVisibility(View.VISIBLE);
        }


        return view;
    }

    static class PoiItemViewHolder {
        private TextView titleView;
        private TextView distanceView;
        private TextView addressView;

        private LinearLayout callButton;
        private LinearLayout routeButton;
        private ImageView telImage;
        private TextView callText;
    }

    /**
     * Receives a notice right after the dialer or the route screen has been started from a row.
     */
    public interface PoiActionListener {

        void onCallRequested();

        void onRouteRequested();
    }
}
