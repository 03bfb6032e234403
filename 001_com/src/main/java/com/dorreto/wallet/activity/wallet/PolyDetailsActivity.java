/*
 * Hosts a details screen that swaps one of six fragments into layout_content, based on a choice
 * made in a popup opened by tapping the title. init builds the fragment list and loads the
 * poly_array strings. It creates TopPopupWindow with those strings, the icons and a position read
 * from shared preferences. It then wires the back button, the title tap and the list callback, and
 * finally shows fragment 0. The callback uses one index both to set the title text and to pick the
 * fragment that replaces the current one.
 */
package com.dorreto.wallet.activity.wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorreto.ofa.utils.SharedPreferenceUtil;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.view.TopPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class PolyDetailsActivity extends BaseActivity {

	private Button btnLeft;
	private TextView tvTtile; // 标题名字

	private String[] strArray; // 弹窗数据源
	/**
	 * Passed to the popup with strArray; the index the popup reports selects from strArray and
	 * mFragmentLists, so these icons follow the same order as the fragment list.
	 */
	private int[] imgUrls = { R.drawable.poly_total_money_icon, R.drawable.poly_turn_into_icon,
			R.drawable.poly_turn_out_icon, R.drawable.poly_income_icon,
			R.drawable.poly_wan_income_icon, R.drawable.poly_total_income_icon }; // 弹窗图片源

	private FragmentManager mFragmentManager;
	/**
	 * Filled once in init; each selection reuses the same instance at that index rather than
	 * creating a new fragment.
	 */
	private List<Fragment> mFragmentLists; // Fragment 集合
	private TopPopupWindow mTopPopupWindow; // 弹出窗口

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_poly_details);
		mFragmentManager = getSupportFragmentManager();
		mFragmentLists = new ArrayList<Fragment>();
		mFragmentLists.add(new com.dorreto.wallet.activity.wallet.fragment.TotalAmountFragment()); // 总资产
		mFragmentLists.add(new com.dorreto.wallet.activity.wallet.fragment.TurnIntoFragment()); // 转入
		mFragmentLists.add(new com.dorreto.wallet.activity.wallet.fragment.TurnOutFragment()); // 转出
		mFragmentLists.add(new com.dorreto.wallet.activity.wallet.fragment.PolyYearIncomeFragment()); // 每日多赚年收益
		mFragmentLists.add(new com.dorreto.wallet.activity.wallet.fragment.PolyWanIncomeFragment()); // 每日多赚万份收益
		mFragmentLists.add(new com.dorreto.wallet.activity.wallet.fragment.PolyTotalIncomeFragment()); // 总收益 		
		strArray = getResources().getStringArray(R.array.poly_array);
		
		tvTtile = (TextView) findViewById(R.id.tv_title);
		btnLeft = (Button) findViewById(R.id.btn_left);

		// 获取SharedPreferences 中弹窗的position值
		int position = SharedPreferenceUtil.getIntValueFromSP(getPackageName(),
				"pop_position", 0);
		mTopPopupWindow = new TopPopupWindow(this, strArray, imgUrls, position);

		// 返回
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 点击标题弹出列表
		tvTtile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mTopPopupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
			}
		});
		
		// 回调显示列表
		mTopPopupWindow.setOnListItemClickListener(new TopPopupWindow.OnListItemClickListener() {

			@Override
			public void onItemClickListener(int position) {
				// Choosing index 2 sets the title to strArray[2] and shows TurnOutFragment; an
				// index outside either array or list throws.
				tvTtile.setText(strArray[position]);
				addFragmentToStack(position);
			}
		});
		
		// 添加第一个fragment
		addFragmentToStack(0);
	}

	/**
	 * 替换主界面中的Fragment显示内容
	 * @param position --列表索引值
	 */
	private void addFragmentToStack(int position) {
		// replace removes whatever fragment sits in layout_content and adds the chosen one;
		// nothing is added to the back stack, so pressing back leaves the activity instead of
		// returning to an earlier fragment.
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		Fragment frag = mFragmentLists.get(position);
		ft.replace(R.id.layout_content, frag);
		// commit schedules the transaction to run on the main thread rather than applying it
		// immediately.
		ft.commit();
	}
}
