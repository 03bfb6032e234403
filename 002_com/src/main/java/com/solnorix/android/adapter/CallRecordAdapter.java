/*
 * Backs a list of call records with one row per call and groups rows under day headers labelled
 * today, yesterday or the date. It also shows the call duration in minutes and seconds, a title
 * built from route places or plate and contact, and the remark. getView binds each row and
 * attaches listeners that capture the row's record and position. The redial, add-remark and
 * edit-remark listeners reach back into this adapter's records and activity. The remark listeners
 * later call replaceRecord so the row redraws with the new remark.
 */
package com.solnorix.android.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnorix.android.bean.CallRecord;
import com.solnorix.android.bean.SourceType;
import com.solnorix.commons.data.RegionCache;
import com.solnorix.commons.utils.DateUtils2;
import com.solnorix.merchant.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CallRecordAdapter extends BaseAdapter {

    /**
     * Used as the inflater context and passed on to the listeners for dialogs, toasts and calls.
     */
    final Activity activity;
    /**
     * Package-visible so CallRedialListener can look up a record by the position stored in a view
     * tag.
     */
    List<CallRecord> records;
    /**
     * Both day strings use the same yyyy-MM-dd pattern as the row dates, so a plain string
     * comparison decides the header label.
     */
    private String today;
    private String yesterday;

    public CallRecordAdapter(Activity activity, List<CallRecord> records) {
        this.records = records;
        this.activity = activity;
        // today and yesterday are computed once here, so headers compare against the dates at the
        // moment the adapter was built.
        today = DateUtils2.formatDate(new Date(), "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        yesterday = DateUtils2.formatDate(calendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * Unlike replaceRecord, this does not notify the list, so the caller has to call
     * notifyDataSetChanged for the change to show.
     */
    public void clearRecords() {
        records.clear();
    }

    public void replaceRecord(int index, CallRecord record) {
        records.set(index, record);
        notifyDataSetChanged();
    }

    /**
     * Appends without notifying; the caller triggers the redraw once the batch is added.
     */
    public void addRecords(List<CallRecord> callRecords) {
        records.addAll(callRecords);
    }

    public List<CallRecord> getRecords() {
        return records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CallRecordHolder holder;

        // View lookups are done only when a row is first inflated and are cached in the holder set
        // as the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.call_records_item, parent, false);
            holder = new CallRecordHolder();
            holder.establishTimeView = (TextView) convertView.findViewById(R.id.establishTime);
            holder.plateNumberView = (TextView) convertView.findViewById(R.id.plate_number_textview);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.contactView = (TextView) convertView.findViewById(R.id.contact_textview);
            holder.createTimeView = (TextView) convertView.findViewById(R.id.create_time_textview);
            holder.markView = (TextView) convertView.findViewById(R.id.mark);
            holder.addMarkView = (TextView) convertView.findViewById(R.id.addMark);
            holder.callImageButton = (ImageView) convertView.findViewById(R.id.call_img_button);
            holder.addButton = (ImageView) convertView.findViewById(R.id.btnAdd);
            holder.dividerView = convertView.findViewById(R.id.divider_img);
            convertView.setTag(holder);
        } else {
            holder = (CallRecordHolder) convertView.getTag();
        }

        final CallRecord record = records.get(position);
        // Listeners are recreated on every bind because the remark listeners capture this row's
        // record and position, and a recycled view must not keep the old row's values.
        holder.callImageButton.setOnClickListener(new CallRedialListener(this));
        /* 添加备注 */
        holder.addMarkView.setOnClickListener(new MarkDialogListener(this, record, position));
        holder.markView.setOnClickListener(new EditMarkListener(this, holder, record, position));
        // The first row compares against a single space, which never equals a formatted date, so
        // its header always shows. Later rows hide the header when the previous row has the same
        // day, so a day gets one header only if its records are adjacent.
        String lastDate = position > 0 ? DateUtils2.formatDate(records.get(position - 1).getEstablishTime(), "yyyy-MM-dd") : " ";
        String date = DateUtils2.formatDate(record.getEstablishTime(), "yyyy-MM-dd");
        if (date.equals(lastDate)) {
            holder.establishTimeView.setVisibility(View.GONE);
        } else {
            holder.establishTimeView.setVisibility(View.VISIBLE);
            if (date.equals(today)) {
                holder.establishTimeView.setText("今天");
            } else if (date.equals(yesterday)) {
                holder.establishTimeView.setText("昨天");
            } else {
                holder.establishTimeView.setText(date);
            }
        }

        // The redial listener reads the position back from this tag, so the tag must be refreshed
        // on each bind.
        holder.callImageButton.setTag(position);
        holder.addMarkView.setTag(position);
        holder.addButton.setTag(position);


        // Durations of a minute or more show minutes and seconds, for example 125 gives 2 minutes
        // 5 seconds, while 45 shows only seconds.
        if (record.getDuration() >= 60) {
            holder.timeView.setText(record.getDuration() / 60 + "分" + record.getDuration() % 60 + "秒");
        } else {
            holder.timeView.setText(record.getDuration() % 60 + "秒");
        }

        // Records of these four source types are shown by route, and all others by vehicle and
        // contact.
        boolean isDispath = SourceType.CDCM.equals(record.getSourceType()) || SourceType.CIMCM.equals(record.getSourceType()) ||
                SourceType.DAMCM.equals(record.getSourceType()) || SourceType.CAMCM.equals(record.getSourceType()) ? true : false;

        // Route rows join the departure and destination place names from RegionCache with a
        // hyphen. Other rows show plate number then contact, or only the contact when the plate
        // number is empty.
        String plateNumber = isDispath ? RegionCache.getPlaceName(record.getDeparturePlaceId()).concat("-")
                .concat(RegionCache.getPlaceName(record.getDestinationPlaceId()))
                : TextUtils.isEmpty(record.getPlateNumber()) ? record.getContact() :
                record.getPlateNumber().concat(" ").concat(record.getContact());

        // The add button and divider are hidden on every row regardless of the record.
        holder.addButton.setVisibility(View.GONE);
        holder.dividerView.setVisibility(View.GONE);
        holder.plateNumberView.setText(plateNumber);
        holder.createTimeView.setText(DateUtils2.formatDate(record.getEstablishTime(),"HH:mm"));
        holder.contactView.setText(record.getContent());
        // The row shows exactly one of the two remark views: the add-remark prompt when no remark
        // exists, or the remark itself.
        if (TextUtils.isEmpty(record.getMark())) {
            holder.markView.setVisibility(View.GONE);
            holder.addMarkView.setVisibility(View.VISIBLE);
        } else {
            // The remark is HTML-escaped before being wrapped in underline tags, so characters
            // such as angle brackets in user text display literally instead of being parsed.
            holder.markView.setText(Html.fromHtml("<u>" + TextUtils.htmlEncode(record.getMark()) + "</u>"));
            holder.markView.setVisibility(View.VISIBLE);
            holder.addMarkView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * markView is package-visible so EditMarkListener can prefill its dialog with the row's
     * displayed remark.
     */
    static class CallRecordHolder {
        private TextView establishTimeView;
        private TextView plateNumberView;
        private TextView timeView;
        private TextView contactView;
        private TextView createTimeView;
        TextView markView;
        private TextView addMarkView;
        private ImageView callImageButton;
        private ImageView addButton;
        private View dividerView;
    }
}
