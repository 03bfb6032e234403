/*
 * Lists service organizations with name, contacts and address, plus route and call actions on each
 * row. The two listeners are created once and shared by all rows, and each finds its organization
 * through the tag set on the tapped view. The call action goes through OrganizationCallListener.
 * The route action goes through OrganizationRouteListener, which uses a cached or freshly
 * requested location before calling startRoute. Rows without usable coordinates get a gray route
 * style.
 */
package com.solnorix.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnorix.android.bean.OrganizationVO;
import com.solnorix.commons.bean.AddressComponent;
import com.solnorix.merchant.R;
import com.beltetia.wllocation.WLLatLonPoint;
import com.beltetia.wllocation.activity.WLRouteActivity;

import java.util.ArrayList;
import java.util.List;

public class OrganizationAdapter extends BaseAdapter {
    /**
     * Package-visible so the listeners and RouteLocateTask can use it for resources, toasts, calls
     * and starting activities.
     */
    Activity activity;

    private List<OrganizationVO> organizations;
    /**
     * One instance of each listener serves every row, so they must read the organization from the
     * view tag rather than hold it.
     */
    private View.OnClickListener callListener = new OrganizationCallListener(this);
    private View.OnClickListener routeListener = new OrganizationRouteListener(this);

    public OrganizationAdapter(Activity activity) {
        this.activity = activity;
        organizations = new ArrayList<OrganizationVO>();
    }

    /**
     * Opens WLRouteActivity with type current and the organization's latitude and longitude as the
     * end point.
     */
    public void startRoute(AddressComponent address, OrganizationVO organization) {
        Intent intent = new Intent(activity, WLRouteActivity.class);
        intent.putExtra("type", "current");
        intent.putExtra("endPoint", new WLLatLonPoint(organization.getLat(), organization.getLng()));
        activity.startActivity(intent);
    }

    /**
     * Keeps the given list reference and redraws; null is accepted and shows no rows.
     */
    public void setOrganizations(List<OrganizationVO> organizations) {
        this.organizations = organizations;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return organizations == null ? 0 : organizations.size();
    }

    @Override
    public Object getItem(int i) {
        // With a null list, getItem returns an empty OrganizationVO instead of throwing.
        return organizations == null ? new OrganizationVO() : organizations.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrganizationHolder holder;
        // Listeners are attached only on first inflation because they are shared, while the
        // per-row data travels in the tags set below on every bind.
        if(convertView == null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.cssit_item, parent, false);
            holder = new OrganizationHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.contactsView = (TextView) convertView.findViewById(R.id.tv_contacts);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
            holder.routeView = (TextView) convertView.findViewById(R.id.tv_route);
            holder.callView = (TextView) convertView.findViewById(R.id.tv_call);

            holder.routeView.setOnClickListener(routeListener);
            holder.callView.setOnClickListener(callListener);
            convertView.setTag(holder);
        }else {
            holder = (OrganizationHolder) convertView.getTag();
        }

        OrganizationVO organization = organizations.get(position);
        // The tags must be refreshed on each bind so a recycled row's buttons act on the
        // organization now shown.
        holder.routeView.setTag(organization);
        holder.callView.setTag(organization);
        holder.nameView.setText(organization.getName());
        holder.contactsView.setText(organization.getContacts());
        holder.addressView.setText(organization.getAddress());
        // A latitude or longitude of zero or less counts as no location, the same test
        // OrganizationRouteListener uses to refuse routing. Such rows get gray text and a gray
        // icon, and others get the active color and icon.
        if(organization.getLat() <= 0.0 || organization.getLng() <= 0.0){
            holder.routeView.setTextColor(Color.parseColor("#aaaaaa"));
            Drawable drawable= activity.getResources().getDrawable(R.drawable.icon_service_route_gray);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first or the icon would not appear.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.routeView.setCompoundDrawables(drawable,null,null,null);
        }else {
            holder.routeView.setTextColor(Color.parseColor("#8fac28"));
            Drawable drawable= activity.getResources().getDrawable(R.drawable.icon_service_route);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.routeView.setCompoundDrawables(drawable,null,null,null);
        }


        return convertView;
    }

    static class OrganizationHolder {
        private TextView nameView;
        private TextView contactsView;
        private TextView addressView;
        private TextView routeView;
        private TextView callView;
    }
}
