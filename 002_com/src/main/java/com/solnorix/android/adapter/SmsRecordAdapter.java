/*
 * Shows sent SMS records, one row each with send time, content and a recipient summary. The
 * adapter holds the caller's list itself, and clear and addRecords change it directly. Neither
 * call notifies observers, so the list view redraws only when notifyDataSetChanged is called.
 */
package com.solnorix.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnorix.android.bean.SmsRecord;
import com.solnorix.commons.utils.DateUtils2;
import com.solnorix.merchant.R;

import java.util.Date;
import java.util.List;

public class SmsRecordAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        // Requires a non-null list; the constructor does not replace null.
        return records.size();
    }

    private Activity activity;
    private List<SmsRecord> records;

    public SmsRecordAdapter(Activity activity, List<SmsRecord> records) {
        this.activity = activity;
        this.records = records;
    }

    public void clear() {
        records.clear();
    }

    public void addRecords(List<SmsRecord> records) {
        this.records.addAll(records);
    }

    /**
     * Returns the live list, so changes made by the caller show up in this adapter.
     */
    public List<SmsRecord> getRecords() {
        return this.records;
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        SmsRecord record = records.get(position);
        
        SmsViewHolder holder;
        
        if (convertView == null) {
            holder = new SmsViewHolder();
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.sms_record_list_item, parent, false);
            holder.contentView = (TextView) convertView.findViewById(R.id.tvSmsContent);
            holder.dateView = (TextView) convertView.findViewById(R.id.tvDate);
            holder.plateView = (TextView) convertView.findViewById(R.id.tvPlateNumber);
            convertView.setTag(holder);
        } else {
            holder = (SmsViewHolder) convertView.getTag();
        }
        
        // sendTime is a string of epoch milliseconds; a non-numeric value makes parseLong throw
        // NumberFormatException.
        holder.dateView.setText(DateUtils2.formatDate(new Date(
                Long.parseLong(record.getSendTime())), "MM-dd HH:mm"));
        holder.contentView.setText("短信内容：" + record.getContent());
        
        String plate = record.getPlateNumber();
        // A plate text of 11 or more characters is cut to its first 11 and followed by the record
        // count with an "and others, one message each" suffix. Shorter text gets a space, the
        // count and a one-message suffix. Example: a 14-character text keeps 11 characters; an
        // 11-character one is kept whole.
        if (plate.length() > 10) {
            plate = plate.substring(0, 11).concat("等")
                    .concat(String.valueOf(record.getCount())).concat("人各一条短信");
        } else {
            plate = plate.concat(" ")
                    .concat(String.valueOf(record.getCount())).concat("人一条短信");
        }
        holder.plateView.setText(plate);
        
        return convertView;
    }

    static class SmsViewHolder {
        TextView contentView;
        TextView dateView;
        TextView plateView;
    }
}
