/*
 * Shows the signed-in user's transaction history as a paged pull-to-refresh list, filled from
 * VFPaySdk trade-list queries. init builds the widgets and loads page 1 for the filter stored
 * under the SharedPreferences key "position". Pulling down reloads page 1; pulling up requests the
 * next page, and each reply either replaces or extends the shared listTradeInfo list behind the
 * adapter. Tapping a row opens the detail screen, and a RESULT_OK return reloads the list. On
 * every resume a separate chain of member account, member detail and credit queries refreshes the
 * cached data in DataManager.
 */
package com.dorreto.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreto.ofa.utils.SharedPreferenceUtil;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFQueryInfo;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.bean.LoanSummaryWrapper;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.wallet.TransactionDetailsActivity;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.wallet.bean.MemberDetail;
import com.dorreto.wallet.bean.TradeInfo;
import com.dorreto.wallet.bean.TradeListInfo;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.pulltorefresh.PullToRefreshBase;
import com.dorreto.wallet.pulltorefresh.PullToRefreshBase.Mode;
import com.dorreto.wallet.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.dorreto.wallet.pulltorefresh.PullToRefreshListView;
import com.dorreto.wallet.utils.Utils;
import com.dorreto.wallet.view.TopPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 功能： 交易流水实现类
 * 
 */
public class TransactionActivity extends BaseActivity {
	/**
	 * Set up in initWidget, which must run before any trade query because the query callback
	 * switches this view's mode and stops its refresh.
	 */
	private PullToRefreshListView lvTrans;
	private TextView tvTitle;
	private TransActionsAdapter transAdapter;
	private TopPopupWindow mTopPopupWindow;
	// 当前页都是从1开始
	private int currentPage = 1;
	private int pageSize = 10;
	/**
	 * Query filter read from SharedPreferences and kept here so pull-to-refresh and load-more
	 * reuse the same filter.
	 */
	private int mPosition;
	private String[] strArray;
	/**
	 * Alias of this Activity, used by the anonymous listeners and the adapter for context.
	 */
	private Activity mActivity;
	private TextView mEmptyView;
	/**
	 * Checked in onActivityResult; the row click passes the literal 100, which equals this value.
	 */
	public final static int REQUEST_CODE_DETAIL = 100;
	private String label = "";
	// 图片数组
	private int[] imgUrls = { R.drawable.poly_total_money_icon,
			R.drawable.poly_turn_into_icon, R.drawable.poly_turn_out_icon,
			R.drawable.poly_income_icon, R.drawable.poly_transfer_to_card_icon,
			R.drawable.poly_refund_icon };

	/**
	 * Backing list of the adapter; rows are only added or cleared inside the trade-query callback,
	 * always followed by notifyDataSetChanged.
	 */
	private List<TradeInfo> listTradeInfo = new ArrayList<TradeInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so it is already set if the base class runs init during
		// that call; init and queryTradeList both dereference it.
		mActivity = this;
		super.onCreate(savedInstanceState);
	}

	private void initWidget() {

		lvTrans = (PullToRefreshListView) this
				.findViewById(R.id.list_transactions);
		transAdapter = new TransActionsAdapter();
		lvTrans.setAdapter(transAdapter);
		// BOTH allows pull-down refresh and pull-up load-more; the query callback narrows this to
		// PULL_FROM_START once a short page arrives.
		lvTrans.setMode(Mode.BOTH);
		// 刷新时禁止滚动列表
		lvTrans.setScrollingWhileRefreshingEnabled(false);
		// 刷新和加载更多的事件监听
		lvTrans.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Both pull handlers stamp the current date and time onto the loading header
				// before starting the delayed query.
				label = DateUtils.formatDateTime(mActivity,
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// 显示最后的刷新时间
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						"最后更新时间:" + label);
				onRefresh();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				label = DateUtils.formatDateTime(mActivity,
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// 显示最后的加载时间
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						"最后加载时间:" + label);
				onLoadMore();

			}
		});

		strArray = mActivity.getResources().getStringArray(
				R.array.transaction_array);
		tvTitle = (TextView) this.findViewById(R.id.tv_title);
		mEmptyView = (TextView) this.findViewById(R.id.tv_emptyview);
		// 列表详情按钮响应事件
		lvTrans.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent it = new Intent(mActivity,
						TransactionDetailsActivity.class);
				// 列表头部占一个位置，所以这里减一
				it.putExtra("tradeInfo",
						transAdapter.getItem(position - 1));
				startActivityForResult(it, 100);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK return from the detail screen reloads the list, starting again
		// from page 1.
		if (requestCode == REQUEST_CODE_DETAIL && resultCode == Activity.RESULT_OK) {
			// The filter is read again rather than taken from mPosition, and stored back so later
			// refreshes use it too.
			int positin = SharedPreferenceUtil.getIntValueFromSP(
					mActivity.getPackageName(), "position", 0);
			mPosition = positin;
			currentPage = 1;
			queryTradeList(positin);
		}
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// Layout, title and widgets must exist before the first query, since its callback touches
		// lvTrans and transAdapter.
		setContentView(R.layout.fragment_transactions, 3);
		getTitlebarView().setTitle(R.string.bill);
		initWidget();
		int position = SharedPreferenceUtil.getIntValueFromSP(
				mActivity.getPackageName(), "position", 0);
		mPosition = position;
		queryTradeList(position);
	}

	/**
	 * Last step of the resume chain; it shows its own loading dialog and, on a JSON result, stores
	 * the parsed loan summary in DataManager, otherwise it toasts the SDK message.
	 */
	private void checkCreditInfo() {
		showLoadingDialog();
		VFPayParam mParam = new VFPayParam();
		if (DataManager.getInstance().getUserInfo(this) != null) {
			mParam.setUserId(DataManager.getInstance().getUserInfo(this)
					.getUid());
			mParam.setToken(DataManager.getInstance().getUserInfo(this)
					.getToken());
		}
		mParam.setQueryType(VFQueryTypeEnum.QUERY_CREDIT_INFO.getQueryType());
		VFPaySdk.VFCreditInfo(this, mParam, null, new VFPayListener() {
			public void onFinished(VFSDKResultModel resultModel) {
				dismissLoadingDialog();
				if (resultModel.getJsonResult() != null) {
					LoanSummaryWrapper loanSummaryWrapper = JsonUtils
							.jsonToObject(resultModel.getJsonResult()
									.toString(), LoanSummaryWrapper.class);
					DataManager.getInstance().setLoanSummary(
							TransactionActivity.this,
							loanSummaryWrapper.getLoanSummary());
				} else {
					showShortToast(resultModel.getMessage());
				}
			}
		});
	}

	/**
	 * 查询交易流水
	 * 
	 * @param queryType
	 */
	private void queryTradeList(int queryType) {
		// Every outcome of this query dismisses the dialog and ends any running pull-to-refresh at
		// the start of the callback.
		showLoadingDialog();
		UserInfo userInfo = DataManager.getInstance().getUserInfo(this);
		VFPayParam param = new VFPayParam();
		VFQueryInfo queryInfo = new VFQueryInfo();
		if (userInfo != null) {
			param.setUserId(userInfo.getUid());
			param.setToken(userInfo.getToken());
		}
		param.setQueryType(VFQueryTypeEnum.QUERY_TRADE_LIST.getQueryType());
		// The filter, page and page size are all sent as strings; for example page 2 with size 10
		// becomes "2" and "10".
		queryInfo.setQueryType(String.valueOf(queryType));
		queryInfo.setCurrentPage(String.valueOf(currentPage));
		queryInfo.setPageSize(String.valueOf(pageSize));
		param.setQueryInfo(queryInfo);
		VFPaySdk.VFTransactionList(mActivity, param, null, new VFPayListener() {
			public void onFinished(VFSDKResultModel resultModel) {
				dismissLoadingDialog();
				onStopRefresh();
				if (resultModel.getJsonResult() != null) {
					TradeListInfo tradeListInfo = JsonUtils
							.jsonToObject(resultModel.getJsonResult()
									.toString(), TradeListInfo.class);

					// A list counts as empty if it is null or its toString is "[]"; both go to the
					// empty branch below.
					if (tradeListInfo != null
							&& tradeListInfo.getList() != null
							&& !tradeListInfo.getList().toString().equals("[]")) {

						// A page shorter than pageSize means no more data, so pull-up is disabled;
						// for example 7 rows against 10 leaves only pull-down refresh.
						if (tradeListInfo.getList().size() < pageSize) {
							lvTrans.setMode(Mode.PULL_FROM_START);
						} else {
							lvTrans.setMode(Mode.BOTH);
						}

						// Page 1 replaces the old rows; any later page is appended to them.
						if (currentPage == Integer.valueOf(1)) {
							listTradeInfo.clear();
						}
						listTradeInfo.addAll(tradeListInfo.getList());
						transAdapter.notifyDataSetChanged();
					} else {
						// An empty first page clears the list and shows the empty view; an empty
						// later page keeps the rows and only shows a toast.
						if (currentPage == Integer.valueOf(1)) {
							if (listTradeInfo != null) {
								listTradeInfo.clear();
								transAdapter.notifyDataSetChanged();
							}
							lvTrans.setEmptyView(mEmptyView);
						} else {
							onStopRefresh();
							showShortToast("已经没有更多数据了!");
						}
					}
				} else {
					// A null JSON result on page 1 clears the list and shows the empty view. On a
					// later page the rows stay and the page counter is stepped back.
					if (currentPage > 1) {
						currentPage--;
					} else {
						if (listTradeInfo != null) {
							listTradeInfo.clear();
							transAdapter.notifyDataSetChanged();
						}
						lvTrans.setEmptyView(mEmptyView);
					}
				}
			}
		});
	}

	private void onStopRefresh() {
		lvTrans.onRefreshComplete();
	}

	// 刷新
	public void onRefresh() {
		// The query runs 100 ms later on a Handler bound to the calling thread's Looper, after the
		// pull gesture has been handled.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				currentPage = 1;
				queryTradeList(mPosition);
			}
		}, 100);
	}

	// 加载更多
	public void onLoadMore() {
		// currentPage is incremented before the request and is left as it is when the page
		// comes back empty; a failed request steps it back.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				currentPage++;
				queryTradeList(mPosition);
			}
		}, 100);
	}

	// 根据位置返回Item的标题
	private String setItemTitle(int position) {
		String title = null;
		switch (position) {
		case 0:
			title = "全部";
			break;
		case 1:
			title = "充值";
			break;
		case 2:
			title = "提现";
			break;
		case 3:
			title = "转账";
			break;
		case 4:
			title = "退款";
			break;
		case 5:
			title = "退款";
			break;
		default:
			break;
		}
		return title;
	}

	/**
	 * Caches a row's four TextViews in the row's tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView tvTradeType;
		TextView tvTime;
		TextView tvAmount;
		TextView tvState;
	}

	class TransActionsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listTradeInfo.size();
		}

		@Override
		public TradeInfo getItem(int position) {
			return listTradeInfo.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LinearLayout.inflate(mActivity,
						R.layout.list_transactions_item, null);
				holder = new ViewHolder();
				holder.tvTradeType = (TextView) convertView
						.findViewById(R.id.tv_tradetype);
				holder.tvTime = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.tvAmount = (TextView) convertView
						.findViewById(R.id.tv_amount);
				holder.tvState = (TextView) convertView
						.findViewById(R.id.tv_state);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			TradeInfo tradeInfo = getItem(position);
			holder.tvTradeType.setText(Utils.getTradeType(tradeInfo
					.getTradeType()));
			// The paid time is shown when it is positive; otherwise, for example when it is 0, the
			// submit time is shown.
			if (tradeInfo.getGmtPaid() > 0) {
				holder.tvTime.setText(Utils.formatTime(tradeInfo.getGmtPaid()));
			} else {
				holder.tvTime
						.setText(Utils.formatTime(tradeInfo.getGmtSubmit()));
			}

			holder.tvState.setText(Utils.getTradeStatus(tradeInfo.getStatus()));
			// Successful trades get a grey status text and all others orange; both branches set
			// the colour so recycled rows never keep a stale one.
			if (Utils.getSuccessStatus(tradeInfo.getStatus())) {
				holder.tvState.setTextColor(Color.parseColor("#808080"));
			} else {
				holder.tvState.setTextColor(Color.parseColor("#ff8c18"));
			}
			holder.tvAmount.setText(Utils.getPayAmount(tradeInfo.getTradeType(),
					tradeInfo));
			return convertView;
		}

	}

	/**
	 * 查询会员账号信息
	 */
	private void queryMemberAccount() {
		showLoadingDialog();
		VFPayParam mParam = new VFPayParam();
		if (DataManager.getInstance().getUserInfo(this) != null) {
			mParam.setUserId(DataManager.getInstance().getUserInfo(this)
					.getUid());
			mParam.setToken(DataManager.getInstance().getUserInfo(this)
					.getToken());
			// The encrypt ticket is sent only together with the user id and token, when a user is
			// cached.
			mParam.setEncryptTicket(DataManager.getInstance().getEncryptTicket(
					this));
		}
		mParam.setQueryType(VFQueryTypeEnum.QUERY_MEMBER.getQueryType());
		VFPaySdk.VFMemberAccount(this, mParam, null, new VFPayListener() {
			public void onFinished(VFSDKResultModel resultModel) {
				if (resultModel.getJsonResult() != null) {
					AccountInfo accountInfo = JsonUtils.jsonToObject(
							resultModel.getJsonResult().toString(),
							AccountInfo.class);
					DataManager.getInstance().setAccountInfo(
							TransactionActivity.this, accountInfo);
					queryMemberDetails();
				} else {
					dismissLoadingDialog();
					showShortToast(resultModel.getMessage());
				}
			}
		});
	}

	/**
	 * 查询会员详情信息
	 */
	private void queryMemberDetails() {
		VFPayParam mParam = new VFPayParam();
		if (DataManager.getInstance().getUserInfo(this) != null) {
			mParam.setUserId(DataManager.getInstance().getUserInfo(this)
					.getUid());
			mParam.setToken(DataManager.getInstance().getUserInfo(this)
					.getToken());
			mParam.setEncryptTicket(DataManager.getInstance().getEncryptTicket(
					this));
		}
		mParam.setQueryType(VFQueryTypeEnum.QUERY_MEMBER_DETAIL.getQueryType());
		VFPaySdk.VFMemberDetail(this, mParam, null, new VFPayListener() {
			public void onFinished(VFSDKResultModel resultModel) {
				dismissLoadingDialog();
				if (resultModel.getJsonResult() != null) {
					MemberDetail memberDetail = JsonUtils.jsonToObject(
							resultModel.getJsonResult().toString(),
							MemberDetail.class);
					DataManager.getInstance().setMemberDetail(
							TransactionActivity.this, memberDetail);
				} else {
					dismissLoadingDialog();
					showShortToast(resultModel.getMessage());
				}
				checkCreditInfo();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		AccountInfo accountInfo = DataManager.getInstance().getAccountInfo(
				this);
		if (accountInfo == null) {
			queryMemberAccount();
		} else {
			queryMemberDetails();
		}

	}

}
