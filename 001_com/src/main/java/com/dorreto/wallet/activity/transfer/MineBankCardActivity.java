/*
 * Lists the user's bound bank cards in two sections, listSave and listCredit, and lets the user
 * add or unbind cards through VFPaySdk. init sets up the title bar's add button and the two lists,
 * then calls queryBankList. Its callback feeds parseJsonWithList, which sorts cards by type into
 * the two lists and calls updateActivityUI to show the sections. The add flow and each row's
 * unbind button call the SDK and, on success, rebuild the same lists. After setListCard, the
 * adapters read the activity's lists directly.
 */
package com.dorreto.wallet.activity.transfer;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFOrder;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.utils.Utils;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.wallet.bean.CardInfo;
import com.dorreto.wallet.bean.CardListInfo;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.utils.MyAlertDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义文件描述：我的银行卡界面
 */
public class MineBankCardActivity extends BaseActivity {

	/**
	 * Each card section is hidden when its list is empty, and layEmptyView takes the place of the
	 * whole card view when there are no cards.
	 */
	private LinearLayout layCreditCard, laySaveCard, layEmptyView;
	private ImageView ivAddCard;
	private ListView lvCreditCard, lvSaveCard;
	/**
	 * creditAdapter is built with isCreditBank true and saveAdapter with false, which changes how
	 * rows show the card number.
	 */
	private BankCardInfoAdapter creditAdapter, saveAdapter;

	/**
	 * Created once in init and then cleared rather than replaced, so adapters holding these lists
	 * keep seeing current data.
	 */
	private List<CardInfo> listSave, listCredit;

	private ScrollView layCardView;

	private MyAlertDialogUtils alertDialog;

	/**
	 * Built in initWidget with the user's id, token and encrypted ticket, and used only by the
	 * add-card call; querying and unbinding build their own param.
	 */
	private VFPayParam param;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_bank_card,
				3);
		getTitlebarView().setTitle(R.string.activity_title_my_bank_card_text);

		getTitlebarView().initRightBtn(R.drawable.btn_add_bankcart_selector,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 添加银行卡
						rightBtnClick();
					}
				});
		// 给集合实例化
		this.listCredit = new ArrayList<CardInfo>();
		this.listSave = new ArrayList<CardInfo>();
		// The lists are created before the widgets and the query, because the query callback
		// clears and fills them.
		initWidget();

		// 请求银行卡
		queryBankList();

	}

	private void initWidget() {

		layCreditCard = (LinearLayout) findViewById(R.id.layout_credit_card);
		laySaveCard = (LinearLayout) findViewById(R.id.layout_save_card);
		this.ivAddCard = (ImageView) findViewById(R.id.image_add_card);
		layEmptyView = (LinearLayout) findViewById(R.id.layout_empty_view);
		lvCreditCard = (ListView) findViewById(R.id.listview_credit_card);
		lvSaveCard = (ListView) findViewById(R.id.listview_save_card);
		layCardView = (ScrollView) findViewById(R.id.layout_card_view);
		creditAdapter = new BankCardInfoAdapter(true);
		saveAdapter = new BankCardInfoAdapter(false);
		lvCreditCard.setAdapter(creditAdapter);
		lvSaveCard.setAdapter(saveAdapter);
		lvCreditCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});

		// When no user info is stored, param stays without id, token or ticket and is still passed
		// to the add-card call.
		UserInfo userInfo = DataManager.getInstance().getUserInfo(this);
		param = new VFPayParam();
		if (userInfo != null) {

			param.setUserId(userInfo.getUid());// 设置用户Id
			param.setToken(userInfo.getToken());// 设置用户Token
			param.setEncryptTicket(DataManager.getInstance().getEncryptTicket(this));

		}
	}

	/**
	 * 右键添加银行卡按钮
	 */
	private void rightBtnClick() {
		// Only real-name verified accounts may add a card; others get the prompt dialog instead.
		// getAccountInfo must return non-null here, since isRealName is called on its result
		// directly.
		boolean isReal = DataManager.getInstance().getAccountInfo(this).isRealName();
		if (isReal) {
			VFPaySdk.VFAddBankCard(this, param, null, new VFPayListener() {

				@Override
				public void onFinished(VFSDKResultModel resultModel) {
					// A null result is ignored. On OK the card list is queried again so the new
					// card appears, and in both cases the SDK message is toasted.
					if (resultModel != null) {
						if (resultModel.getResultCode() == VFPayCodeEnum.OK.getPayCode()) {
							queryBankList();
							showShortToast(resultModel.getMessage());
						} else {
							showShortToast(resultModel.getMessage());
						}
					}
				}
			});
		} else {
			showRealName();
		}
	}

	private void showRealName() {
		// The dialog is kept in a field so the button's listener can dismiss it; it is assigned
		// before showDialog runs.
		alertDialog = MyAlertDialogUtils.getInstance(this, null, "请先到网站上进行实名认证!", false, "确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		alertDialog.showDialog();
	}

	/**
	 * 查询用户已经绑定的银行卡
	 */
	private void queryBankList() {
		// The loading dialog is dismissed first thing in the callback, whatever the result.
		showLoadingDialog();
		UserInfo userInfo = DataManager.getInstance().getUserInfo(this);
		// A fresh param rather than the field: it carries id, token and the QUERY_BANK_LIST query
		// type, but no encrypted ticket.
		VFPayParam param = new VFPayParam();
		if (userInfo != null) {
			Logger.d("userInfo: --->" + userInfo.toString());
			param.setUserId(userInfo.getUid());
			param.setToken(userInfo.getToken());
		}
		param.setQueryType(VFQueryTypeEnum.QUERY_BANK_LIST.getQueryType());
		VFPaySdk.VFQueryMyCardList(this, param, null, new VFPayListener() {

			@Override
			public void onFinished(VFSDKResultModel resultModel) {
				dismissLoadingDialog();
				// A JSON result is parsed as the card list; without one the SDK message is shown
				// and the current lists and views stay as they were.
				if (resultModel.getJsonResult() != null) {
					parseJsonWithList(resultModel.getJsonResult().toString());
				} else {
					showShortToast(resultModel.getMessage());
				}
			}
		});
	}

	/**
	 * Clears both lists first so each response replaces the earlier cards, then either shows the
	 * empty view or sorts the cards into the two lists.
	 */
	private void parseJsonWithList(String data) {
		CardListInfo info = JsonUtils.jsonToObject(data, CardListInfo.class);
		Logger.e("ddd: -->" + info);
		this.listSave.clear();
		this.listCredit.clear();
		// An empty list prints as [], so a null response, a missing list and an empty list all
		// hide the card view and show layEmptyView.
		if (info == null || info.getTradeCardList() == null || info.getTradeCardList().toString().equals("[]")) {
			layCardView.setVisibility(View.GONE);
			layEmptyView.setVisibility(View.VISIBLE);
		} else {
			List<CardInfo> listCardInfo = info.getTradeCardList();
			Logger.e(listCardInfo.size() + "张银行卡");
			for (int i = 0; i < listCardInfo.size(); i++) {
				// cardType "1" goes to listSave and "2" to listCredit; any other type is dropped.
				// For example, types 1, 2 and 3 give one save card, one credit card and nothing
				// for the third. cardType must be non-null, as equals is called on it.
				if (listCardInfo.get(i).getCardType().equals("1")) {
					listSave.add(listCardInfo.get(i));
				} else if (listCardInfo.get(i).getCardType().equals("2")) {
					listCredit.add(listCardInfo.get(i));
				}
			}
			updateActivityUI();
		}
	}

	/**
	 * 更新activity UI
	 */
	private void updateActivityUI() {
		// Shows the card view, then each section only when its list has cards; with one credit
		// card and no save cards, only layCreditCard is visible.
		layCardView.setVisibility(View.VISIBLE);
		layEmptyView.setVisibility(View.GONE);
		if (listSave != null && listCredit != null) {
			if (listSave.size() > 0) {
				// setListCard hands over the activity's own list, so later clear calls also empty
				// what the adapter shows.
				saveAdapter.setListCard(listSave);
				laySaveCard.setVisibility(View.VISIBLE);
			} else {
				laySaveCard.setVisibility(View.GONE);
			}
			if (listCredit.size() > 0) {
				creditAdapter.setListCard(listCredit);
				layCreditCard.setVisibility(View.VISIBLE);
			} else {
				layCreditCard.setVisibility(View.GONE);
			}
		} else {
			laySaveCard.setVisibility(View.GONE);
			layCreditCard.setVisibility(View.GONE);
			ivAddCard.setVisibility(View.VISIBLE);

		}
		// Both adapters are notified even when a section is hidden, so their rows redraw from the
		// refreshed lists.
		saveAdapter.notifyDataSetChanged();
		creditAdapter.notifyDataSetChanged();
	}

	/**
	 * 将银行编码转换成为对应的银行图标
	 */
	private int findIconBankcard(String bankcode) {
		// Chained comparisons map a bank code to its icon, e.g. "CMB" gives icon_wallet_cmb, and
		// an unknown code falls through to icon_wallet_otherbank. Some codes map to differently
		// named icons, such as GDB to icon_wallet_cgb and PAB to icon_wallet_pingan. bankcode must
		// be non-null because equals is called on it.
		return bankcode.equals("CCB") ? R.drawable.icon_wallet_ccb : bankcode.equals("BOC") ? R.drawable.icon_wallet_boc
				: bankcode.equals("ABC") ? R.drawable.icon_wallet_abc
						: bankcode.equals("BCOM") ? R.drawable.icon_wallet_bankcomm
								: bankcode.equals("CEB") ? R.drawable.icon_wallet_ceb
										: bankcode.equals("GDB") ? R.drawable.icon_wallet_cgb
												: bankcode.equals("CIB") ? R.drawable.icon_wallet_cib
														: bankcode.equals("CMB") ? R.drawable.icon_wallet_cmb
																: bankcode.equals("CMBC") ? R.drawable.icon_wallet_cmbc
																		: bankcode.equals("CITIC") ? R.drawable.icon_wallet_ecitic
																				: bankcode.equals("HXB") ? R.drawable.icon_wallet_hxb
																						: bankcode.equals("ICBC") ? R.drawable.icon_wallet_icbc
																								: bankcode
																										.equals("SPDB") ? R.drawable.icon_wallet_spd
																										: bankcode
																												.equals("PAB") ? R.drawable.icon_wallet_pingan
																												: bankcode
																														.equals("PSBC") ? R.drawable.icon_wallet_psbc
																														: R.drawable.icon_wallet_otherbank;
	}

	/**
	 * 解绑银行卡
	 */
	class unBundBankCardListener implements View.OnClickListener {

		/**
		 * Id of the card this row's button unbinds, fixed when getView creates the listener.
		 */
		private String bankcardId;

		public unBundBankCardListener(String bankcardId) {
			this.bankcardId = bankcardId;

		}

		@Override
		public void onClick(View v) {
			// Builds its own param with the user id and token, plus an order that carries only the
			// card id.
			VFPayParam param = new VFPayParam();
			VFOrder vfOrder = new VFOrder();
			UserInfo userInfo = DataManager.getInstance().getUserInfo(MineBankCardActivity.this);
			if (userInfo != null) {
				param.setUserId(userInfo.getUid());
				param.setToken(userInfo.getToken());
			}
			vfOrder.setBankcardId(bankcardId);
			param.setOrder(vfOrder);
			VFPaySdk.VFUnBundBankCard(MineBankCardActivity.this, param, null, new VFPayListener() {

				@Override
				public void onFinished(VFSDKResultModel resultModel) {
					if (resultModel != null) {
						if (resultModel.getResultCode() == VFPayCodeEnum.OK.getPayCode()) {
							// On success with a JSON result, the unbind response is parsed as the
							// new card list. Without JSON the lists stay unchanged, but the
							// message is still toasted.
							if (resultModel.getJsonResult() != null) {
								listSave.clear();
								listCredit.clear();
								parseJsonWithList(resultModel.getJsonResult().toString());
							}
							showShortToast(resultModel.getMessage());
						} else {
							showShortToast(resultModel.getMessage());
						}
					}
				}
			});
		}

	}

	class BankCardInfoAdapter extends BaseAdapter {

		/**
		 * Starts as an empty list so getCount returns 0 before setListCard is called.
		 */
		private List<CardInfo> listCard = new ArrayList<CardInfo>();

		private boolean isCreditBank;

		private BankCardInfoAdapter(boolean isCreditBank) {
			this.isCreditBank = isCreditBank;
		}

		public List<CardInfo> getListCard() {
			return listCard;
		}

		public void setListCard(List<CardInfo> listCard) {
			this.listCard = listCard;
		}

		@Override
		public int getCount() {
			return listCard.size();
		}

		@Override
		public CardInfo getItem(int position) {
			return listCard.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row is inflated and its child views cached in a ViewHolder tag only when no
			// recycled row is given; otherwise the cached holder is reused.
			if (convertView == null) {
				convertView = LinearLayout.inflate(MineBankCardActivity.this, R.layout.list_bank_card_item, null);
				holder = new ViewHolder();
				holder.ivBankLogo = (ImageView) convertView.findViewById(R.id.image_bank_logo);
				holder.tvBankName = (TextView) convertView.findViewById(R.id.tv_bank_name);
				holder.tvCardHolder = (TextView) convertView.findViewById(R.id.tv_card_holder);
				holder.tvCardType = (TextView) convertView.findViewById(R.id.tv_card_type);
				holder.itemLine = convertView.findViewById(R.id.item_line);
				holder.btnUnBund = (Button) convertView.findViewById(R.id.btn_unbund);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final int mPosition = position;
			final CardInfo cardInfo = getItem(mPosition);
			holder.ivBankLogo.setImageResource(findIconBankcard(cardInfo.getBankCode()));
			// Credit rows show the full number from getCardNo, while save rows show "尾号" followed
			// by Utils.formatCardNumber of it.
			if (isCreditBank) {
				holder.tvBankName.setText(cardInfo.getBankName());
				holder.tvCardHolder.setText(cardInfo.getCardNo());
				// payAttribute "normal" and "bsqpay" each get their own label, and any other value
				// gets the third label; payAttribute must be non-null.
				if (cardInfo.getPayAttribute().equals("normal")) {
					holder.tvCardType.setText("提现卡");
				} else if (cardInfo.getPayAttribute().equals("bsqpay")) {
					holder.tvCardType.setText("银商卡");
				} else {

					holder.tvCardType.setText("充值卡");
				}

				// The divider is hidden on the last row. For credit rows the check uses
				// listCredit, which is the same list the adapter holds after setListCard.
				if (position == listCredit.size() - 1) {
					holder.itemLine.setVisibility(View.GONE);
				} else {
					holder.itemLine.setVisibility(View.VISIBLE);
				}
			} else {
				holder.tvBankName.setText(cardInfo.getBankName());
				holder.tvCardHolder.setText("尾号" + Utils.formatCardNumber(cardInfo.getCardNo()));
				if (cardInfo.getPayAttribute().equals("normal")) {
					holder.tvCardType.setText("提现卡");
				} else if (cardInfo.getPayAttribute().equals("bsqpay")) {
					holder.tvCardType.setText("银商卡");
				} else {
					holder.tvCardType.setText("充值卡");
				}

				if (position == listCard.size() - 1) {
					holder.itemLine.setVisibility(View.GONE);
				} else {
					holder.itemLine.setVisibility(View.VISIBLE);
				}
			}
			// A new listener is set on each bind, so a recycled row's button unbinds the card now
			// shown in that row.
			holder.btnUnBund.setOnClickListener(new MineBankCardActivity.unBundBankCardListener(cardInfo.getBankcardId()));
			return convertView;
		}
	}

	/**
	 * Caches a row's child views so recycled rows skip repeated findViewById calls.
	 */
	class ViewHolder {
		ImageView ivBankLogo;
		TextView tvBankName, tvCardHolder, tvCardType;
		Button btnUnBund;
		View itemLine;
	}

}
