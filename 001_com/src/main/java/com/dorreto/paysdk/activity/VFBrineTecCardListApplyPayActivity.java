/*
 * Shows the user's saved bank cards, fetched from the trade card-list endpoint, and pays with the
 * one the user taps, or opens VFBrineTecApplyPayActivity so another card can be entered. A tap
 * stores the card in selectedCard, updates the check boxes, and then sends an event at once
 * through the activity listener: PayRequestCode with ecoBundle when forPay is set, otherwise event
 * 200 with a bundle built here. Before either event the typed identity fields in the shared
 * VFPayParam are cleared and the card's BrineTec extension is set. Destroying the screen posts
 * SUBMIT_TASK_END.
 */
package com.dorreto.paysdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.bean.BankCardList;
import com.dorreto.paysdk.bean.BankListItem;
import com.dorreto.paysdk.bean.CardInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.impl.RechargeOnlineBankCloseRechargeTaskImpl;
import com.dorreto.paysdk.utils.Utils;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class VFBrineTecCardListApplyPayActivity extends EngineActivity
		implements
			View.OnClickListener {

	public static final int BackToRealNameTaskCode = 100;
	/**
	 * Event code used by jumpToPay; ecoBundle is passed through as it was received.
	 */
	public static final int PayRequestCode = 800;
	private static final int MOBILE_LIENGTH = 10;
	private static final int MAXIMUM_CREDIT_CARD_LENGTH = 32;
	private static final int MINIMUM_CREDIT_CARD_LENGTH = 8;
	private static final int QUERY_REALNAME_BANK = 101;

	private final int SING_CHOICE_DIALOG = 1;
	private TextView tvTitle;
	private String mCardNumber = "";
	private String mName = "";
	private String mIDCard = "";
	private String mPhoneNumber = "";
	private String amount = "0.01";
	private String bankcode = "PAYECOVERIFY";
	private String instId = "19";
	private BankListItem bank_info = null;
	/**
	 * Filled by a successful card-list response; the rows built from it carry these same CardInfo
	 * objects as tags.
	 */
	private List<CardInfo> listCardListInfo;
	private Bundle ecoBundle;
	/**
	 * Set by a row click just before jumpToPay or jumpToOnlineBank, both of which read its
	 * extension.
	 */
	private CardInfo selectedCard = null;
	private boolean forPay = false;
	private VFPayParam mParam;
	private RelativeLayout useOtherCard;
	private LinearLayout llBankCards;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mParam = SDKDataManager.getInstance().getParam();
		if (mParam == null) {
			mParam = new VFPayParam();
		}

		if (getIntent() != null && getIntent().getExtras() != null) {
			ecoBundle = getIntent().getExtras().getBundle("ecoBundle");
			amount = ecoBundle.getString("amount");
			bank_info = ecoBundle.getParcelable("bank_info");
			instId = bank_info.getInstId();
			bankcode = bank_info.getBankCode();
			forPay = ecoBundle.getBoolean("forPay");
			tvTitle.setText(bank_info.getBankName());
			// The card list is requested only when extras arrived, so without them the screen
			// shows no cards.
			loadPayCardList();
		}

	}

	@Override
	public void initWidget() {
		this.setContentView(R.layout.vf_sdk_activity_brinetec_card_list);
		useOtherCard = (RelativeLayout) findViewById(R.id.layout_use_other_card);
		useOtherCard.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.eco_title);
		llBankCards = (LinearLayout) findViewById(R.id.ll_bank_cards);
	}

	@Override
	protected boolean shouldPostActivityFirstShowEvent() {
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void ActionBack(View v) {
		// The on-screen back action closes the screen directly, while the hardware back key below
		// shows the prompt dialog instead.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Utils.showPromptDialog(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void jumpToPay() {
		Engine engine = (Engine) getActivityListener();
		// Once the engine has finished, the selection is ignored and only a toast is shown.
		if (engine.isFinishEnd()) {
			showToast("充值被中断,请退出当前页面后,重新充值.", Toast.LENGTH_SHORT);
			return;
		}

		// Clears the typed identity details so the saved card is identified by its BrineTec
		// extension alone.
		mParam.setCardNo(null);
		mParam.setPhoneNumber(null);
		mParam.setIdNumber(null);
		mParam.setRealName(null);
		// selectedCard must be non-null here; the row click handler assigns it before calling this
		// method.
		mParam.setBrineTecExtension(selectedCard.getExtension());

		getActivityListener().onEvent(PayRequestCode, ecoBundle);
	}

	@Override
	protected void onDestroy() {
		getActivityListener().onEvent(RechargeOnlineBankCloseRechargeTaskImpl.SUBMIT_TASK_END, null);
		super.onDestroy();
	}

	/*
	 * 查询可用于支付的银行卡列表
	 */
	private void loadPayCardList() {
		showProgress();
		VFinHttpClient httpClient = VFinHttpClient.getInstance();
		RequestParams params = new RequestParams();
		// The request is authorised with the user id and token from the shared parameters and asks
		// for cards usable for payment.
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());
		params.put("payAttribute", "payment");// 消费属性
		httpClient.post(this, Constants.VFQueryTradeBankCardList, params,
				new VFinResponseHandler<BankCardList>(BankCardList.class) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							BankCardList responseBean, JSONObject response) {
						hideProgress();
						// A success shows the card container and rebuilds it; an error or
						// transport failure hides it, leaving only the other-card option.
						listCardListInfo = responseBean.getBankCardList();

						llBankCards.setVisibility(View.VISIBLE);
						updateCardList();
					}

					@Override
					public void onError(int statusCode, Header[] headers,
							ResponseError error) {
						hideProgress();
						llBankCards.setVisibility(View.GONE);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						hideProgress();
						llBankCards.setVisibility(View.GONE);
					}
				});
	}

	/**
	 * Matches rows by reference against selectedCard, so only the row tagged with that exact
	 * CardInfo object is checked.
	 */
	public void updateCardListStatus() {
		for (int i = 0; i < llBankCards.getChildCount(); i++) {
			View view = llBankCards.getChildAt(i);
			if (view.getTag() == selectedCard) {
				((CheckBox) view.findViewById(R.id.cb_bankcard_selected))
						.setChecked(true);
			} else {
				((CheckBox) view.findViewById(R.id.cb_bankcard_selected))
						.setChecked(false);
			}
		}
	}

	public void updateCardList() {
		llBankCards.removeAllViews();
		LayoutInflater inflater = getLayoutInflater();
		final int count = listCardListInfo.size();
		for (int i = 0; i < count; i++) {

			final CardInfo cardInfo = listCardListInfo.get(i);
			// One row is inflated per card, and its click handler keeps the CardInfo in a final
			// local so each row pays with its own card.
			View view = inflater.inflate(R.layout.vf_sdk_list_bank_card_name_item, null);
			TextView tvBankName = (TextView) view.findViewById(R.id.tv_bank_name);
			tvBankName.setText(cardInfo.getBankName());
			TextView tvBankcardNumberMask = (TextView) view.findViewById(R.id.tv_bank_card_mask);
			// Shows only the last four digits; for example "6222021234567890" displays as 7890
			// after the prefix.
			tvBankcardNumberMask.setText("尾号"+cardInfo.getCardNo().substring(cardInfo.getCardNo().length()-4, cardInfo.getCardNo().length()));
			TextView tvBankcardType = (TextView) view.findViewById(R.id.tv_bankcard_type);
    		// A card type of "1" is labelled debit, and any other value is labelled credit.
    		if(cardInfo.getCardType().equals("1")){
    			tvBankcardType.setText("借记卡");
    		}else{
    			tvBankcardType.setText("信用卡");
    		}
    		ImageView ivBankcard = (ImageView) view.findViewById(R.id.icon_bank_card);
    		int resource_icon_bank_card = findIconBankcard(cardInfo.getBankCode());
    		ivBankcard.setImageResource(resource_icon_bank_card);

			// Selecting a row acts at once: no separate confirm step follows the check-box update.
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					selectedCard = cardInfo;
					updateCardListStatus();
					if(forPay){
						jumpToPay();
					}else{
						jumpToOnlineBank();
					}
				}
			});
			view.setTag(cardInfo);
			llBankCards.addView(view);
		}
	}
	/**
	 * Maps known bank codes to their icons by exact, case-sensitive match; any other code gets the
	 * generic other-bank icon.
	 */
	private int findIconBankcard(String bankcode){
		int id = R.drawable.icon_wallet_otherbank;
		if (bankcode.equals("CCB")){
			return R.drawable.icon_wallet_ccb;
		}
		if (bankcode.equals("BOC")){
			return R.drawable.icon_wallet_boc;
		}
		if (bankcode.equals("ABC")){
			return R.drawable.icon_wallet_abc;
		}
		if (bankcode.equals("BCOM")){
			return R.drawable.icon_wallet_bankcomm;
		}
		if (bankcode.equals("CEB")){
			return R.drawable.icon_wallet_ceb;
		}
		if (bankcode.equals("GDB")){
			return R.drawable.icon_wallet_cgb;
		}
		if (bankcode.equals("CIB")){
			return R.drawable.icon_wallet_cib;
		}
		if (bankcode.equals("CMB")){
			return R.drawable.icon_wallet_cmb;
		}
		if (bankcode.equals("CMBC")){
			return R.drawable.icon_wallet_cmbc;
		}
		if (bankcode.equals("CITIC")){
			return R.drawable.icon_wallet_ecitic;
		}
		if (bankcode.equals("HXB")){
			return R.drawable.icon_wallet_hxb;
		}
		if (bankcode.equals("ICBC")){
			return R.drawable.icon_wallet_icbc;
		}
		if (bankcode.equals("SPDB")){
			return R.drawable.icon_wallet_spd;
		}
		if (bankcode.equals("PAB")){
			return R.drawable.icon_wallet_pingan;
		}
		if (bankcode.equals("PSBC")){
			return R.drawable.icon_wallet_psbc;
		}
		return id;
	}

	@Override
	public void onClick(View v) {
		// Only the use-other-card layout is registered with this listener, so other ids are
		// ignored.
		if (v.getId() == R.id.layout_use_other_card) {
			Intent intent = new Intent(this, VFBrineTecApplyPayActivity.class);
			// The same extras, including ecoBundle, are forwarded so the card-entry screen gets
			// the same amount and bank.
			if (getIntent().getExtras() != null) {
				intent.putExtras(getIntent().getExtras());
			}
			startActivity(intent);
		}
	}
    private void jumpToOnlineBank() {
        Engine engine = (Engine) getActivityListener();
        if (engine.isFinishEnd()) {
            showToast("充值被中断,请退出当前页面后,重新充值.", Toast.LENGTH_SHORT);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("instId", instId);
        bundle.putString("amount", amount);
        bundle.putString("bankCode", bankcode);
        if (bank_info != null) {
            bundle.putParcelable("bank_info", bank_info);
        }

        // Same clearing as jumpToPay: the saved card is identified by its extension rather than
        // typed details.
        mParam.setCardNo(null);
		mParam.setPhoneNumber(null);
		mParam.setIdNumber(null);
		mParam.setRealName(null);
		mParam.setBrineTecExtension(selectedCard.getExtension());
        
        // Raises event 200 with the fresh bundle instead of ecoBundle, matching the non-pay path
        // of the real-name screen.
        getActivityListener().onEvent(200, bundle);
    }
}
