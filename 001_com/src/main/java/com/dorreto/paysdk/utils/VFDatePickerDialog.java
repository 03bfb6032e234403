/*
 * Shows a full-width dialog with a year wheel and a month wheel and reports the picked pair as a
 * year-month string. getInstance and the constructor only store the context and listener.
 * showDialog builds the dialog, loads the text types, fills both wheels through addDateWheel, and
 * wires OK and cancel. OK hands the string to the listener without closing the dialog; cancel and
 * dismiss close it.
 */
package com.dorreto.paysdk.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dorreto.ofa.wheelview.adapter.NumericWheelAdapter;
import com.dorreto.ofa.wheelview.widget.OnWheelChangedListener;
import com.dorreto.ofa.wheelview.widget.WheelView;
import com.dorreto.paysdk.R;

import java.util.Calendar;

public class VFDatePickerDialog {

	private NumericWheelAdapter yearAdapter;
	private WheelView yearWheelView;
	private NumericWheelAdapter monthAdapter;
	private WheelView monthWheelView;
	/**
	 * Text types from R.array.date: index 0 is used for years and index 1 for months.
	 */
	private String[] dateType;
	private Context context = null;
	private onDateCompleteListener mOnCompleteListener = null;
	private AlertDialog alertDialog = null;

	/**
	 * Last string sent on OK; starts empty.
	 */
	private String result = "" ;
	
	public VFDatePickerDialog(Context context, onDateCompleteListener listener) {
		this.context = context;
		this.mOnCompleteListener = listener;
	}
	
	public static VFDatePickerDialog getInstance(Context context,onDateCompleteListener listener){
		return new VFDatePickerDialog(context,listener);
	}
	
	public void showDialog(){
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth(); // 得到屏幕的宽度
		
		alertDialog =new AlertDialog.Builder(context).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setLayout((int) (screenWidth * 1.0), ViewGroup.LayoutParams.WRAP_CONTENT); // 设置宽高
		window.setContentView(R.layout.vf_sdk_date_picker_dialog);

		yearWheelView = (WheelView)window.findViewById(R.id.add_cooling_measure_year_wheelview);
		monthWheelView=(WheelView)window.findViewById(R.id.add_cooling_measure_month_wheelview);
		// Loaded before addDateWheel, which reads indexes 0 and 1.
		dateType = context.getResources().getStringArray(R.array.date);
		addDateWheel();
		View okBtn = window.findViewById(R.id.my_alert_dialog_ok_layout);
		okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Joins the item texts at the two current positions with a dash. The month adapter
				// formats with %02d, so March gives 03 after the dash.
				result = yearAdapter.getItemText(yearWheelView.getCurrentItem())+"-"+monthAdapter.getItemText(monthWheelView.getCurrentItem());
				// The listener is called without a null check, so one must be supplied.
				mOnCompleteListener.onComplete(result);
			}
		});
		
		View cancelView = window.findViewById(R.id.my_alert_dialog_cancel_layout);
		cancelView.setVisibility(View.VISIBLE);
		cancelView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	/**
	 * Builds both wheel adapters from today's date: years run from the current year to ten years
	 * on, and months run from 1 to 12.
	 */
	private void addDateWheel() {
		Calendar calendar = Calendar.getInstance();
		final int curYear = calendar.get(Calendar.YEAR);
		yearAdapter = new NumericWheelAdapter(context, curYear, curYear + 10,0);
		yearAdapter.setItemResource(R.layout.vf_sdk_wheel_year_text_item);
		yearAdapter.setItemTextResource(R.id.text_year);
		yearAdapter.setTextType(dateType[0]);
		yearWheelView.setViewAdapter(yearAdapter);
		yearWheelView.setCurrentItem(curYear);
		// On every change the year adapter is rebuilt with the same range and item layout, passing
		// the wheel's current position, and set on the wheel again.
		yearWheelView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				yearAdapter = new NumericWheelAdapter(context, curYear, 
						curYear + 10, wheel.getCurrentItem());
				yearAdapter.setItemResource(R.layout.vf_sdk_wheel_year_text_item);
				yearAdapter.setItemTextResource(R.id.text_year);
				yearAdapter.setTextType(dateType[0]);
				wheel.setViewAdapter(yearAdapter);
			}
		});

		// Calendar.MONTH is zero-based, so as an index into the 1 to 12 range it selects the
		// current month; March is 2, which lands on 03.
		int curMonth = calendar.get(Calendar.MONTH);
		monthAdapter = new NumericWheelAdapter(context, 1, 12, curMonth, "%02d");
		monthAdapter.setItemResource(R.layout.vf_sdk_wheel_month_text_item);
		monthAdapter.setItemTextResource(R.id.text_month);
		monthAdapter.setTextType(dateType[1]);
		monthWheelView.setViewAdapter(monthAdapter);
		monthWheelView.setCurrentItem(curMonth);
		// Rebuilds the month adapter on each change, the same way the year listener does.
		monthWheelView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				monthAdapter = new NumericWheelAdapter(context, 1, 12,monthWheelView.getCurrentItem(),"%02d");
				monthAdapter.setItemResource(R.layout.vf_sdk_wheel_month_text_item);
				monthAdapter.setItemTextResource(R.id.text_month);
				monthAdapter.setTextType(dateType[1]);
				monthWheelView.setViewAdapter(monthAdapter);
			}
		});
		monthWheelView.setCyclic(true);
	}
	
	public void dismiss(){
		// Clearing the reference makes repeat calls, and calls before showDialog, do nothing.
		if(null != alertDialog){
			alertDialog.dismiss() ;
			alertDialog = null ;
		}
	}

	/**
	 * Receives the year-month string built when OK is pressed.
	 */
	public static interface onDateCompleteListener {
		public void onComplete(String result) ;
	} 
	
}
