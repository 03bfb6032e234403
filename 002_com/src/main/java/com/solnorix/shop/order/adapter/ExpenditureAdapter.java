/*
 * List adapter that shows one inflated row per Expenditure, with its title and its amount
 * converted from hundredths to a two-decimal number. setExpenditures replaces the whole backing
 * list and refreshes the view. Item ids are simply row positions.
 */
package com.solnorix.shop.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnorix.merchant.R;
import com.solnorix.shop.order.bean.Expenditure;

import java.util.ArrayList;
import java.util.List;

public class ExpenditureAdapter extends BaseAdapter {
    private Context context;
    private List<Expenditure> expenditures;

    public ExpenditureAdapter(Context context) {
        this.context = context;
        expenditures = new ArrayList<>();
    }

    public Expenditure getExpenditure(int position) {
        return expenditures.get(position);
    }

    /**
     * Clears the backing list and copies the given items in, keeping this adapter's own list
     * instance. A null argument would throw in addAll.
     */
    public void setExpenditures(List<Expenditure> expenditures) {
        this.expenditures.clear();
        this.expenditures.addAll(expenditures);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return expenditures.size();
    }

    @Override
    public Object getItem(int i) {
        return getExpenditure(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, because rows have no stable identifier here.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call, and the passed convertView is not reused.
        view = LayoutInflater.from(context).inflate(R.layout.order_detail_payments_list_item, null);
        Expenditure item = expenditures.get(i);
        TextView name = (TextView) view.findViewById(R.id.payments_entry_title);
        TextView dist = (TextView) view.findViewById(R.id.payments_entry_money);
        name.setText(item.getTitle());
        // The amount is divided by 100 and printed with two decimals in the default locale, so
        // 1999 becomes "19.99" and 5 becomes "0.05".
        dist.setText(String.format("%.2f", item.getAmount() / 100d));
        return view;
    }
}
