/*
 * Adapter for AMap input tips that shows each tip's name and district in a keyword row. setTips
 * copies a non-null list and notifies observers. A view holder kept in each row's tag avoids
 * repeated view lookups.
 */
package com.beltetia.wllocation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.List;

public class TipAdapter extends BaseAdapter {

	Context context;
	private List<Tip> tips;

	public TipAdapter(Context context) {
		this.context = context;
		this.tips = new ArrayList<Tip>();
	}

	public Tip getTip(int position) {
		return tips.get(position);
	}

	/**
	 * Empties the stored tips, first creating an empty list if the field is null.
	 */
	public void clear(){
		if (tips == null) {
			tips = new ArrayList<Tip>();
		}
		tips.clear();
	}

	public void setTips(List<Tip> tips) {
		// Recreates the backing list if it is null so getCount keeps working; a null argument
		// leaves the old tips shown.
		if (this.tips == null) {
			this.tips = new ArrayList<Tip>();
		}
		if (tips != null){
            this.tips.clear();
            this.tips.addAll(tips);
            notifyDataSetChanged();
        }
	}

	@Override
	public int getCount() {
		return tips.size();
	}

	@Override
	public Object getItem(int position) {
		return getTip(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		TipViewHolder holder;
		// Views are inflated and looked up only for a new row; recycled rows reuse their holder.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.keyword_list_item, parent, false);
			holder = new TipViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.keyword_list_item_name);
			holder.districtView = (TextView) view.findViewById(R.id.keyword_list_item_district);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (TipViewHolder) view.getTag();
		}

		Tip tip = tips.get(position);
		holder.nameView.setText(tip.getName());
		holder.districtView.setText(tip.getDistrict());
		return view;
	}
	public static class TipViewHolder {
		private TextView nameView;
		private TextView districtView;
	}
}
