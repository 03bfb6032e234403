/*
 * Edits a list of promotions that arrives in, and is returned through, the intent extra
 * param_promotions. onInit loads the list, and renderPromotions draws one read-only row per entry
 * with a delete button. It also draws a blank numbered row whose EditText is kept in
 * newPromotionEdit for new text; the save button's listener handles adding. The back key and the
 * title's left button both return the current list with RESULT_OK.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.android.bean.Promotions;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PromotionActivity extends BaseActivity {
	LinearLayout promotionContainer;
	private Button saveButton;
	EditText newPromotionEdit;
	ArrayList<Promotions> promotions = null;
	
	
	/**
	 * Null promotions or ids of 0 or below send nothing; otherwise the id goes out as discountId
	 * together with the row view.
	 */
	final void deletePromotion(final Promotions promotions,final View parent){
		if(promotions != null && promotions.getId() > 0){
			Map<String,Object> param = new HashMap<String,Object>();
			param.put("discountId", promotions.getId());
			new PromotionRemoveTask(this,this,parent,promotions).execute(new RequestParams2(param));
		}
	}

	private void loadPromotions() {
		// A missing extra gives an empty list, so renderPromotions can always call size().
		promotions = (ArrayList<Promotions>) getIntent().getSerializableExtra("param_promotions");
		if (promotions == null) {
			promotions = new ArrayList<Promotions>();
		}
	}
	
	/**
	 * Rebuilds every row on each call; three promotions give rows numbered 1 to 3 plus an empty
	 * row 4 for new text.
	 */
	final void renderPromotions() {
		promotionContainer.removeAllViews();
		int i = 0;
		int promotionsNum = promotions.size();
		for (i = 0; i < promotionsNum; i++) {
			final Promotions promotion = promotions.get(i);
			View view = LayoutInflater.from(this).inflate(R.layout.item_promotion, promotionContainer, false);
			final TextView sequance = (TextView) view.findViewById(R.id.index);
			final EditText editContent = (EditText) view.findViewById(R.id.edit_content);
			sequance.setText(String.format(getString(R.string.promotions_index), i + 1));
			view.findViewById(R.id.del).setOnClickListener(new PromotionDeleteClickListener(this,promotion, view));
			editContent.setText(promotion.getDicountDesp());
			// Existing entries cannot be edited; only the final row accepts input.
			editContent.setEnabled(false);
			promotionContainer.addView(view);
		}
		View view = LayoutInflater.from(this).inflate(R.layout.item_promotion, promotionContainer, false);
		final TextView sequance = (TextView) view.findViewById(R.id.index);
		// The new-entry row has no delete button.
		view.findViewById(R.id.del).setVisibility(View.GONE);
		newPromotionEdit = (EditText) view.findViewById(R.id.edit_content);
		sequance.setText(String.format(getString(R.string.promotions_index), promotionsNum + 1));
		promotionContainer.addView(view);
	}
	
	private void returnResult() {
		final Intent intent = new Intent();
		intent.putExtra("param_promotions", promotions);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onInit() {
		titleBar.setRightBtnVisibility(View.GONE);
		promotionContainer = (LinearLayout) findViewById(R.id.layout_list_promotions);
		saveButton = (Button) findViewById(R.id.save_add);
		loadPromotions();
		renderPromotions();
	}

	@Override
	protected void afterSetup() {
		saveButton.setOnClickListener(new PromotionAddClickListener(this));
	}

	@Override
	protected int getTitleResId() {
		return R.string.promotions;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.act_promotion;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean processed = false;
		// Back is consumed here: the list is returned as the result before the activity finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// back键
			processed = true;
			returnResult();
		} else {
			processed = super.onKeyDown(keyCode, event);
		}
		return processed;
	}
	
	@Override
	public void onLeftBtnClick(View view) {
		returnResult();
	}
	
}
