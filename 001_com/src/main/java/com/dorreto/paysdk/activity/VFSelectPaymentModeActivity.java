/*
 * Shows the cards a payment can use and records the user's pick in the shared SDKDataManager. The
 * list comes from the payment limit's trade cards plus any bound bank account, and trade type 2
 * reloads it from the server on restart. In trade type 4 an extra wallet-balance row sits at
 * adapter position 0. A pick is reported through the activity listener with BackToPayTaskCode in
 * trade type 4, or through setResult with the chosen CardInfo in trade types 1 and 2. The
 * adapter's getView sets isChose when it draws a selected row, and the back key and back button
 * are blocked until that happens.
 */
package com.dorreto.paysdk.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.bean.BankAccountInfo;
import com.dorreto.paysdk.bean.CardInfo;
import com.dorreto.paysdk.bean.CardListInfo;
import com.dorreto.paysdk.bean.PayVoucherInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.utils.Utils;
import com.dorreto.paysdk.utils.VFShowDialog;
import com.dorreto.paysdk.view.VFCornerListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class VFSelectPaymentModeActivity extends EngineActivity implements View.OnClickListener {

	/**
	 * Event code sent to the activity listener once a trade type 4 selection has been stored in
	 * SDKDataManager.
	 */
	public static final int BackToPayTaskCode = 120;
	/**
	 * Value sent as the "flag" extra to every add-card screen this activity opens.
	 */
	private static final String FLAG = "1";

	private VFCornerListView listParment;

	private VFPaymentModeAdapter paymentAdapter;
	private ImageView emptyView;
	private Button btnAddBank;
	private LayoutInflater inflater;

	private List<CardInfo> cardInfoList = new ArrayList<CardInfo>();
	private VFPayParam mParam;
	/**
	 * Becomes true only inside getView, when a row is drawn with the pressed radio image, and is
	 * never reset here.
	 */
	private boolean isChose = false;
	/**
	 * Adapter position of the current choice, so in trade type 4 it counts the wallet row at 0.
	 */
	private int mCurrentPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout, inflater and mParam are set before super.onCreate, so they are ready for any
		// work the base class does there.
		setContentView(R.layout.vf_sdk_activity_select_payment_mode);
		inflater = LayoutInflater.from(this);
		mParam = SDKDataManager.getInstance().getParam();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The adapter has to exist before initPaymentModList runs, because that method calls
		// notifyDataSetChanged on it.
		paymentAdapter = new VFPaymentModeAdapter();
		listParment.setAdapter(paymentAdapter);
		listParment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				completeListItemClick(position);
			}
		});

		initPaymentModList();
		for (CardInfo info : cardInfoList) {
			if (info.getBankcardId().equals(SDKDataManager.getInstance().getPayInstId())) {
				// For example, a matching card at index 2 of cardInfoList gives position 2, or
				// position 3 in trade type 4.
				mCurrentPosition = cardInfoList.indexOf(info);
				// in trade type 4 the wallet entry occupies adapter position 0
				if (mParam.getTradeType() == 4) {
					mCurrentPosition++;
				}
				break;
			}
		}
	}

	@Override
	public void initWidget() {
		listParment = (VFCornerListView) findViewById(R.id.listview_payment);
		emptyView = (ImageView) findViewById(R.id.img_emptyView);
		btnAddBank = (Button) findViewById(R.id.btn_add_bank);
		btnAddBank.setOnClickListener(this);
	}

	private void initPaymentModList() {
		// A null list from the payment limit becomes an empty list, so the adapter never sees
		// null.
		cardInfoList = SDKDataManager.getInstance().getPaymentLimit().getTradeCardList();
		BankAccountInfo bankAccountInfo = SDKDataManager.getInstance().getBankAccountInfo();
		if (cardInfoList == null) {
			cardInfoList = new ArrayList<CardInfo>();
		}
		// The list is copied so that adding the bound account below leaves the list held by
		// SDKDataManager unchanged.
		cardInfoList = new ArrayList<CardInfo>(cardInfoList);
		if (bankAccountInfo != null) {
			CardInfo cardInfo = new CardInfo();
			cardInfo.setBankName(bankAccountInfo.getBankName());
			cardInfo.setCardNo(bankAccountInfo.getBankAccountNum());
			cardInfo.setBankcardId(bankAccountInfo.getBankcardId());
			cardInfo.setMobileMask(bankAccountInfo.getMobile());
			// The duplicate check relies on CardInfo equality, so a bound account that matches an
			// existing card is not listed twice.
			if (!cardInfoList.contains(cardInfo))
				cardInfoList.add(cardInfo);
		}
		paymentAdapter.notifyDataSetChanged();

		int iCount = cardInfoList.size();
		if (iCount == 0) {
			listParment.setEmptyView(emptyView);
		}
	}

	/**
	 * Any tap stores the choice and closes the screen, so only one selection is made per visit.
	 */
	private void completeListItemClick(int position) {
		paymentAdapter.notifyDataSetChanged();
		mCurrentPosition = position;
		processPaymentModChange();
		finish();
	}

	/**
	 * In trade type 4, position 0 is handled on its own because getItem(0) returns null there. The
	 * wallet is stored only if its balance parses to more than zero. Otherwise nothing is stored
	 * and no event is sent.
	 */
	private void processPaymentModChange() {
		if (mParam.getTradeType() == 4) {
			PayVoucherInfo payVoucherInfo = new PayVoucherInfo();

			if (mCurrentPosition == 0) {
				String walletBalance = SDKDataManager.getInstance().getPaymentLimit().getWithdrawLimit();
				if (!TextUtils.isEmpty(walletBalance) && Double.parseDouble(walletBalance) > 0) {
					String bankName = "钱包余额: " + SDKDataManager.getInstance().getPaymentLimit().getWithdrawLimit() + "元";
					SDKDataManager.getInstance().setPayInstId("wallet");// 返回接口ID
					payVoucherInfo.setPaymentMode(bankName);// 显示内容
					payVoucherInfo.setInstid("wallet");// 传递接口ID
					SDKDataManager.getInstance().setBalance("true");// wallet
					SDKDataManager.getInstance().setPayVoucherInfo(payVoucherInfo);

					getActivityListener().onEvent(BackToPayTaskCode, null);
				}

			} else {
				String bankName = paymentAdapter.getItem(mCurrentPosition).getBankName();// 显示内容
				String accountNum = paymentAdapter.getItem(mCurrentPosition).getCardNo();
				String isntid = paymentAdapter.getItem(mCurrentPosition).getBankcardId();// 返回接口ID
				SDKDataManager.getInstance().setPayInstId(isntid);
				payVoucherInfo.setPaymentMode(bankName + "(" + Utils.formatCardNumber(accountNum) + ")");
				payVoucherInfo.setInstid(isntid);// 传递接口ID

				SDKDataManager.getInstance().setMobile(
					paymentAdapter.getItem(mCurrentPosition).getMobileMask());
				SDKDataManager.getInstance().setBalance("false");// sdk
				SDKDataManager.getInstance().setPayVoucherInfo(payVoucherInfo);// 存储选中信息

				getActivityListener().onEvent(BackToPayTaskCode, null);
			}

		} else if ((mParam.getTradeType() == 1 || mParam.getTradeType() == 2) && mCurrentPosition < cardInfoList.size()) {
			SDKDataManager.getInstance().setPayInstId(paymentAdapter.getItem(mCurrentPosition).getBankcardId());
			Intent intent = new Intent();
			intent.putExtra("cardInfo", paymentAdapter.getItem(mCurrentPosition));
			setResult(RESULT_OK, intent);
		}
	}

	@Override
	public void onBackPressed() {
		// The current choice is stored before the default back handling closes the activity, so
		// leaving by back keeps the preselected row.
		processPaymentModChange();
		super.onBackPressed();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		updateActivityUI();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Trade type 2 asks the server again. Other types rebuild the list from SDKDataManager, drop a
	 * bound account that is already listed with a toast, and make the first card the pay
	 * instrument id.
	 */
	private void updateActivityUI() {
		if (mParam.getTradeType() == 2) {
			queryTradeBankList();
		} else {
			List<CardInfo> listCardInfo = SDKDataManager.getInstance().getPaymentLimit().getTradeCardList();
			if (listCardInfo == null) {
				listCardInfo = new ArrayList<CardInfo>();
			}
			listCardInfo = new ArrayList<CardInfo>(listCardInfo);
			BankAccountInfo bankAccountInfo = SDKDataManager.getInstance().getBankAccountInfo();
			if (bankAccountInfo != null) {
				CardInfo cardInfo = new CardInfo();
				cardInfo.setBankName(bankAccountInfo.getBankName());
				cardInfo.setCardNo(bankAccountInfo.getBankAccountNum());
				cardInfo.setBankcardId(bankAccountInfo.getBankcardId());
				cardInfo.setMobileMask(bankAccountInfo.getMobile());
				if (!listCardInfo.contains(cardInfo)) {
					listCardInfo.add(cardInfo);
				} else {
					SDKDataManager.getInstance().setBankAccountInfo(null);
					showShortToast("此卡已绑定,请另绑一张新卡");
				}
			}
			if (!listCardInfo.isEmpty()) {
				SDKDataManager.getInstance().setPayInstId(listCardInfo.get(0).getBankcardId());
			}
			paymentAdapter.notifyDataSetChanged();

			int nCount = listCardInfo.size();
			if (nCount == 0) {
				listParment.setEmptyView(emptyView);
			}
		}
	}

	/**
	 * Posts the user id, token and trade type to the trade-bank query. A success replaces
	 * cardInfoList with the server's list. A null list shows the empty view instead. Errors and
	 * failures hide the progress view and are reported to the user.
	 */
	private void queryTradeBankList() {
		showProgress();
		VFinHttpClient httpClient = VFinHttpClient.getInstance();

		RequestParams params = new RequestParams();
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());
		params.put("tradeType", String.valueOf(mParam.getTradeType()));
		httpClient.post(this, Constants.VFQueryTradeBank, params, new VFinResponseHandler<CardListInfo>(CardListInfo.class) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, CardListInfo responseBean, JSONObject response) {
				hideProgress();
				List<CardInfo> listCardInfo = responseBean.getTradeCardList();
				if (listCardInfo != null) {
					cardInfoList = listCardInfo;
					paymentAdapter.notifyDataSetChanged();
				} else {
					listParment.setEmptyView(emptyView);
				}
			}

			@Override
			public void onError(int statusCode, Header[] headers, ResponseError error) {
				hideProgress();
				showShortToast(error.getMessage());
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				hideProgress();
				HttpFailureUtils.handleFailureInfo(VFSelectPaymentModeActivity.this, statusCode, throwable);
			}
		});
	}

	/**
	 * The back button only leaves after a row has been drawn as selected. It then stores that
	 * choice before finishing.
	 */
	public void ActionBack(View v) {
		if (!isChose) {
			showShortToast("请选择付款方式!");
		}
		else {
			processPaymentModChange();
			finish();
			overridePendingTransition(R.anim.vf_sdk_tran_pre_in, R.anim.vf_sdk_tran_pre_out);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_add_bank) {
			// Trade types 1 and 4 use the bank-card screen, and ask for confirmation first if an
			// account is already bound. Other types open the withdrawal-card screen.
			if (mParam.getTradeType() == 1 || mParam.getTradeType() == 4) {
				if (SDKDataManager.getInstance().getBankAccountInfo() != null) {
					addNewBankCard();
				} else {
					Intent newIntent = new Intent(VFSelectPaymentModeActivity.this, VFAddBankCardActivity.class);
					newIntent.putExtra("flag", FLAG);
					startActivity(newIntent);
					overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
				}
			} else {
				Intent newIntent = new Intent(VFSelectPaymentModeActivity.this, VFAddWithdrawBankCardActivity.class);
				newIntent.putExtra("flag", FLAG);
				startActivity(newIntent);
				overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
			}
		}
	}

	private void addNewBankCard() {
		VFShowDialog showDialog = new VFShowDialog(this);
		showDialog.setContent("是否更换交易银行卡!");
		showDialog.setOKText("确定");
		showDialog.setOnCompleteListener(new VFShowDialog.OnCompleteListener() {

			@Override
			public void onComplete(DialogInterface dialog) {
				dialog.dismiss();
				Intent newIntent = new Intent(VFSelectPaymentModeActivity.this, VFAddBankCardActivity.class);
				newIntent.putExtra("flag", FLAG);
				startActivity(newIntent);
				overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
			}

			@Override
			public void onCancel(DialogInterface dialog) {
				VFPaySdk.running = false;
				dialog.dismiss();
				finish();
			}
		});
		showDialog.show();
	}

	class VFPaymentModeAdapter extends BaseAdapter {
		/**
		 * The pay instrument id is read once, when the adapter is built, so onResume picks up
		 * changes by building a new adapter.
		 */
		private String isntId;

		public VFPaymentModeAdapter() {
			super();
			isntId = SDKDataManager.getInstance().getPayInstId();
		}

		@Override
		public int getCount() {
			int count = cardInfoList.size();
			// The wallet row adds one to the count, so 3 cards give 4 rows in trade type 4.
			if (mParam.getTradeType() == 4) {
				count = count + 1;
			}
			return count;
		}

		// in trade type 4 position 0 is the wallet balance entry, not a card
		@Override
		public CardInfo getItem(int position) {

			if (mParam.getTradeType() != 4) {
				return cardInfoList.get(position);
			} else if (position == 0) {
				return null;
			} else {
				return cardInfoList.get(position - 1);
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			VFViewHolder holder;
			CardInfo cardInfo=null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.vf_sdk_list_payment_mode_item, null);
				holder = new VFViewHolder();
				holder.tvBankName = (TextView) convertView.findViewById(R.id.tv_bank_name);
				holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
				holder.btnSelect = (ImageView) convertView.findViewById(R.id.btn_select);
				holder.layMode = (RelativeLayout) convertView.findViewById(R.id.layout_mode);
				convertView.setTag(holder);
			} else {
				holder = (VFViewHolder) convertView.getTag();
			}

			// The wallet row shows the formatted balance when it parses to more than zero, and a
			// grey "unavailable" text otherwise.
			if (mParam.getTradeType() == 4 && position == 0) {
				String walletBalance = SDKDataManager.getInstance().getPaymentLimit().getWithdrawLimit();
				if (!TextUtils.isEmpty(walletBalance) && Double.parseDouble(walletBalance) > 0) {
					String withdrawLimit = "钱包余额: " + Utils.formatMoney(SDKDataManager.getInstance().getPaymentLimit().getWithdrawLimit()) + "元";
					holder.tvBankName.setText(withdrawLimit);
				} else {
					holder.tvBankName.setText("钱包余额不可用");
					holder.tvBankName.setTextColor(Color.parseColor("#B7B7B7"));
				}

			} else {
				cardInfo = getItem(position);
				String bindCard = cardInfo.getBankName() + "\t(尾号" + Utils.formatCardNumber(cardInfo.getCardNo()) + ")";
				holder.tvBankName.setText(bindCard);
				// Card rows set their colour explicitly, because a recycled view may still carry
				// the grey of the unavailable wallet row.
				holder.tvBankName.setTextColor(Color.parseColor("#474747"));
			}

			// When an id is stored, the row matching it is drawn selected. With no id, position 0
			// is the default choice, and in trade type 4 that holds only for a positive wallet
			// balance.
			if (!TextUtils.isEmpty(isntId)) {
				if (mParam.getTradeType() == 4 && position == 0) {
					if (isntId.equals("wallet")) {
						isChose = true;
						holder.btnSelect.setImageResource(R.drawable.btn_wallet_radio_pressed);
					} else {
						holder.btnSelect.setImageResource(R.drawable.btn_wallet_radio_normal);
					}
				} else {
					if (isntId.equals(cardInfo.getBankcardId())) {
						isChose = true;
						holder.btnSelect.setImageResource(R.drawable.btn_wallet_radio_pressed);
					} else {
						holder.btnSelect.setImageResource(R.drawable.btn_wallet_radio_normal);
					}
				}
			} else {
				if (mParam.getTradeType() == 4 && position == 0) {

					String walletBalance = SDKDataManager.getInstance().getPaymentLimit().getWithdrawLimit();
					if (!TextUtils.isEmpty(walletBalance) && Double.parseDouble(walletBalance) > 0) {
						isChose = true;
						holder.btnSelect.setImageResource(R.drawable.btn_wallet_radio_pressed);
					} else {
						holder.btnSelect.setImageResource(R.drawable.btn_wallet_radio_normal);
					}
				} else {
					if (position == 0) {
						isChose = true;
						holder.btnSelect.setImageResource(R.drawable.btn_wallet_radio_pressed);
					} else {
						holder.btnSelect.setImageResource(R.drawable.btn_wallet_radio_normal);
					}
				}
			}
			return convertView;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled here. It is consumed while no row is drawn as selected.
		if (keyCode == KeyEvent.KEYCODE_BACK && !isChose) {
			showShortToast("请选择付款方式!");
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	class VFViewHolder {
		TextView tvBankName;
		ImageView btnSelect;
		TextView tvMoney;
		RelativeLayout layMode;
	}

}
