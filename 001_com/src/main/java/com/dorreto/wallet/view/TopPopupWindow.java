/*
 * A full-width popup that lists rows built from a string array and an image resource array, with a
 * check mark on the selected row. Tapping a row records its position, stores it under
 * "pop_position" through SharedPreferenceUtil, redraws the list, reports the position to the
 * listener and dismisses the popup. A touch released above the pop_layout view also dismisses it.
 */
package com.dorreto.wallet.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorreto.ofa.utils.SharedPreferenceUtil;
import com.dorreto.wallet.R;

public class TopPopupWindow extends PopupWindow {

	private Context context;
	private View mTopView;
	private int[] mImgUrls;
	private String[] mStrArray;
	private ListView listTop;
	private PolyTitleAdapter mAdapter;
	/**
	 * The index of the checked row; -1 means no row shows a check. It starts from the constructor
	 * argument and is updated on each tap.
	 */
	private int mPosition = 0;
	private OnListItemClickListener mOnListItemClickListener;

	public TopPopupWindow(final Context context, final String[] strArray, final int[] imgUrls,
			int position) {
		super(context);
		this.context = context;
		mImgUrls = imgUrls;
		mStrArray = strArray;
		mPosition = position;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mTopView = inflater.inflate(R.layout.popwindow_poly_layout, null);
		listTop = (ListView) mTopView.findViewById(R.id.listview_poly);
		mAdapter = new PolyTitleAdapter();
		listTop.setAdapter(mAdapter);

		listTop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The steps run in this order: save the position, persist it, redraw the check
				// marks, notify the listener, then dismiss. The listener is called without a null
				// check, so setOnListItemClickListener must be called before any row is tapped.
				mPosition = position;
				SharedPreferenceUtil.setIntDataIntoSP(context.getPackageName(), "pop_position",
						mPosition);
				mAdapter.notifyDataSetChanged();
				mOnListItemClickListener.onItemClickListener(position);
				dismiss();
			}
		});
		setContentView(mTopView);

		setContentView(mTopView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimTop2);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		// dismiss when the touch is released above the popup content
		mTopView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Touches are compared only on release. For example, if pop_layout's top is 200
				// and the finger lifts at y=150, the popup closes, while at y=250 it stays open.
				// Returning true consumes every touch that mTopView itself receives.
				int height = mTopView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
	}

	public void setOnListItemClickListener(OnListItemClickListener mOnListItemClickListener) {
		this.mOnListItemClickListener = mOnListItemClickListener;
	}

	public interface OnListItemClickListener {
		public void onItemClickListener(int position);
	}

	class ViewHolder {
		private TextView tvPoly;
		private ImageView imgIcon;
		private ImageView imgCheck;
	}

	class PolyTitleAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count comes from the image array, so the string array needs at least as many
			// entries, or getView would index past its end.
			return mImgUrls.length;
		}

		@Override
		public Object getItem(int position) {
			// The click handler uses only the position, so getItem and getItemId are never needed
			// and return placeholder values.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// New rows are inflated and their child views cached in a ViewHolder tag. Recycled
			// rows reuse the holder, so every path below sets the check mark's visibility
			// explicitly rather than keeping a stale state.
			if (convertView == null) {
				convertView = LinearLayout.inflate(context, R.layout.list_poly_item, null);
				holder = new ViewHolder();
				holder.tvPoly = (TextView) convertView.findViewById(R.id.tv_poly);
				holder.imgIcon = (ImageView) convertView.findViewById(R.id.image_icon);
				holder.imgCheck = (ImageView) convertView.findViewById(R.id.image_check);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (mPosition != -1) {
				if (mPosition == position) {
					holder.imgCheck.setVisibility(View.VISIBLE);
				} else {
					holder.imgCheck.setVisibility(View.GONE);
				}
			} else {
				holder.imgCheck.setVisibility(View.GONE);
			}
			holder.tvPoly.setText(mStrArray[position]);
			// The icon is set as the ImageView's background, not its image source.
			holder.imgIcon.setBackgroundResource(mImgUrls[position]);
			return convertView;
		}
	}
}
