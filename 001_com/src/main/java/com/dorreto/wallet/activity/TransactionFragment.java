/*
 * Shows the signed-in user's transactions as a paged list that can be filtered by type, refreshed
 * by pulling down and extended by pulling up. onActivityCreated restores the saved filter index,
 * initWidget wires up the list, title popup and listeners, and then the first page is requested.
 * queryTradeList sends the filter, currentPage and pageSize through VFPaySdk, and its callback
 * merges each page into listTradeInfo, which TransActionsAdapter renders. Refresh, load-more, a
 * popup choice and an OK result from the detail screen all share currentPage and mPosition, and
 * each of them ends in queryTradeList.
 */
package com.dorreto.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.wallet.TransactionDetailsActivity;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.wallet.bean.TradeInfo;
import com.dorreto.wallet.bean.TradeListInfo;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.pulltorefresh.PullToRefreshBase;
import com.dorreto.wallet.pulltorefresh.PullToRefreshListView;
import com.dorreto.wallet.utils.Utils;
import com.dorreto.wallet.view.TopPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录
 */
public class TransactionFragment extends com.dorreto.wallet.app.BaseFragment
{
    /**
     * 请求交易详情
     */
    public static final int REQUEST_CODE_DETAIL = 100;

    /**
     * One-based page number sent with each query; page 1 replaces the list contents and higher
     * pages append to it.
     */
    private int currentPage = 1;
    /**
     * Page size requested from the server; a reply with fewer rows than this is taken to mean
     * there is no further page.
     */
    private int pageSize = 10;

    /**
     * Last formatted refresh time, shown in the pull header or footer label.
     */
    private String label = "";
    /**
     * 列表
     */
    private PullToRefreshListView lvTrans;
    /**
     * 交易列表数据存储
     */
    private List<TradeInfo> listTradeInfo = new ArrayList<TradeInfo>();

    /**
     * 交易记录适配器
     */
    private TransActionsAdapter transAdapter;

    /**
     * Drawable ids passed with strArray to TopPopupWindow, one per filter entry, for the popup's
     * rows.
     */
    private int[] imgUrls = { R.drawable.poly_total_money_icon,
            R.drawable.poly_turn_into_icon, R.drawable.poly_turn_out_icon,
            R.drawable.poly_income_icon, R.drawable.poly_transfer_to_card_icon,
            R.drawable.poly_refund_icon };

    private String[] strArray;
    private TopPopupWindow mTopPopupWindow;
    private TextView tvTitle;
    private TextView mEmptyView;

    /**
     * This filter index is used by refresh and load-more. It starts as the saved "position" and
     * changes when a popup item is chosen.
     */
    private int mPosition;

    /**
     * Caches a row's four text views in the row's tag, so recycled rows skip findViewById.
     */
    class ViewHolder
    {
        TextView tvTradeType;
        TextView tvTime;
        TextView tvAmount;
        TextView tvState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        return super.obtainContentView(R.layout.fragment_transactions,
                container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initWidget();

        // The filter index persisted under "position" (default 0) is used both as the initial
        // query type and as mPosition, so later refreshes use the same filter.
        int queryType = SharedPreferenceUtil.getIntValueFromSP(getActivity()
                .getPackageName(), "position", 0);
        mPosition = queryType;

        queryTradeList(queryType);
    }

    private void initWidget()
    {
        lvTrans = (PullToRefreshListView) findViewById(R.id.list_transactions);
        transAdapter = new TransActionsAdapter();
        lvTrans.setAdapter(transAdapter);

        // Allows both pull-down refresh and pull-up load; the query callback later narrows this to
        // pull-down only once a short page arrives.
        lvTrans.setMode(PullToRefreshBase.Mode.BOTH);

        // Blocks scrolling during a refresh, so the list cannot move while its contents are being
        // replaced.
        lvTrans.setScrollingWhileRefreshingEnabled(false);

        lvTrans.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // Timestamp such as a short date and time, formatted with abbreviated fields for
                // the "last updated" label.
                label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        "最后更新时间:" + label);

                onRefresh();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        "最后加载时间:" + label);

                onLoadMore();

            }

        });

        strArray = getActivity().getResources()
                .getStringArray(R.array.transaction_array);

        tvTitle = (TextView) findViewById(R.id.tv_title);

        // Shown only when a first-page query returns nothing, through setEmptyView in the
        // callback.
        mEmptyView = (TextView) findViewById(R.id.tv_emptyview);

        //设置弹出框所在位置
        int position = SharedPreferenceUtil.getIntValueFromSP(getActivity()
                .getPackageName(), "position", 0);

        // The initial title comes from setTitle, while later titles come from strArray at the
        // chosen index.
        tvTitle.setText(setTitle(position));

        mTopPopupWindow = new TopPopupWindow(getActivity(), strArray,
                imgUrls, position);

        tvTitle.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mTopPopupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
            }
        });

        lvTrans.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
            {
                // Subtracting one turns the list's click position into an index for the adapter
                // before the matching TradeInfo is passed to the detail screen.
                Intent intent = new Intent(getActivity(),
                        TransactionDetailsActivity.class);
                intent.putExtra("tradeInfo", transAdapter.getItem(position-1));
                startActivityForResult(intent, REQUEST_CODE_DETAIL);
            }
        });

        mTopPopupWindow.setOnListItemClickListener(new TopPopupWindow.OnListItemClickListener()
        {
            @Override
            public void onItemClickListener(int position)
            {
                // A new filter restarts paging at page 1 and persists the index, so the next
                // launch and onActivityResult reuse it.
                currentPage = 1;
                mPosition = position;
                SharedPreferenceUtil.setIntDataIntoSP(getActivity()
                        .getPackageName(), "position", mPosition);

                tvTitle.setText(strArray[mPosition]);
                queryTradeList(mPosition);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only an OK result from the detail screen reloads, from page 1 with the persisted filter;
        // other results leave the list as it is.
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == Activity.RESULT_OK)
        {
            currentPage = 1;
            queryTradeList(SharedPreferenceUtil.getIntValueFromSP(getActivity()
                    .getPackageName(), "position", 0));
        }
    }

    private void queryTradeList(int queryType)
    {
        // The dialog opened here is closed at the start of the response callback.
        showLoadingDialog();

        final UserInfo userInfo = DataManager.getInstance()
                .getUserInfo(getVFinActivity());

        VFPayParam param = new VFPayParam();
        VFQueryInfo queryInfo = new VFQueryInfo();
        // Without user info, the request goes out with no user id or token set.
        if (null != userInfo)
        {
            param.setUserId(userInfo.getUid());
            param.setToken(userInfo.getToken());
        }

        // Two separate query types: the param's type selects the trade-list operation, and
        // queryInfo's type carries the filter index as a string.
        param.setQueryType(VFQueryTypeEnum.QUERY_TRADE_LIST.getQueryType());
        queryInfo.setQueryType(String.valueOf(queryType));
        queryInfo.setCurrentPage(String.valueOf(currentPage));
        queryInfo.setPageSize(String.valueOf(pageSize));

        param.setQueryInfo(queryInfo);

        VFPaySdk.VFTransactionList(getActivity(), param, null,
                new VFPayListener()
                {
                    @Override
                    public void onFinished(VFSDKResultModel resultModel)
                    {
                        dismissLoadingDialog();
                        // Called on every response so the pull indicator stops whether or not data
                        // arrived.
                        onStopRefresh();

                        if (resultModel.getJsonResult() != null)
                        {

                            TradeListInfo tradeListInfo = JsonUtils
                                    .jsonToObject(resultModel.getJsonResult()
                                            .toString(), TradeListInfo.class);

                            // A non-empty page is required; a list whose string form is "[]"
                            // counts as empty.
                            if (tradeListInfo != null
                                    && tradeListInfo.getList() != null
                                    && !tradeListInfo.getList().toString()
                                            .equals("[]"))
                            {
                                // For example, with pageSize 10 a reply of 7 rows switches to
                                // pull-down only, so pull-up cannot request a page that does not
                                // exist, while 10 rows keeps both directions.
                                if (tradeListInfo.getList().size() < pageSize)
                                {
                                    lvTrans.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }
                                else
                                {
                                    lvTrans.setMode(PullToRefreshBase.Mode.BOTH);
                                }

                                // On page 1 the old rows are cleared first, so a refresh or a
                                // filter change replaces the list instead of appending to it.
                                if (currentPage == Integer.valueOf(1))
                                {
                                    listTradeInfo.clear();
                                }

                                listTradeInfo.addAll(tradeListInfo.getList());
                                transAdapter.notifyDataSetChanged();

                            }
                            else
                            {
                                // An empty reply on page 1 means no transactions for this filter,
                                // so the list is cleared and the empty view shown; on a later page
                                // it only reports the end.
                                if (currentPage == Integer.valueOf(1))
                                {
                                    if(listTradeInfo!=null){
                                        listTradeInfo.clear();
                                        transAdapter.notifyDataSetChanged();
                                    }
                                    lvTrans.setEmptyView(mEmptyView);
                                }
                                else
                                {
                                    onStopRefresh();
                                    showShortToast("已经没有更多数据了!");
                                }

                            }
                        }
                        else
                        {
                            // When the reply has no JSON result, page 1 is cleared; for a later
                            // page currentPage is stepped back, so the next pull-up asks for the
                            // same page again (for example 3 falls back to 2, then the next
                            // load-more requests 3).
                            if(listTradeInfo!=null && currentPage == Integer.valueOf(1)){
                                listTradeInfo.clear();
                                transAdapter.notifyDataSetChanged();
                            } else if (currentPage > 1) {
                                currentPage--;
                            }
                            lvTrans.setEmptyView(mEmptyView);
                        }
                    }

                });
    }

    private void onStopRefresh()
    {
        lvTrans.onRefreshComplete();
    }

    public void onRefresh()
    {
        // Defers the query by 100 ms through a Handler on the calling thread's looper; resetting
        // to page 1 makes the callback clear old rows.
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                currentPage = 1;
                queryTradeList(mPosition);
            }

        }, 100);

    }

    public void onLoadMore()
    {
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                // The page is incremented before the query, and a reply with no JSON result undoes
                // this.
                currentPage = currentPage + 1;
                queryTradeList(mPosition);
            }

        }, 100);
    }

    /**
     * Maps a filter index to a title for the first display only; indexes 4 and 5 share a title,
     * and any other value returns null.
     */
    private String setTitle(int position)
    {
        String title = null;

        switch (position)
        {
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
        case 5:
            title = "退款";
            break;

        default:
            break;
        }

        return title;
    }

    class TransActionsAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            return listTradeInfo.size();
        }

        @Override
        public TradeInfo getItem(int position)
        {
            return listTradeInfo.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Always 0; item ids are not used, since clicks look rows up by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // Inflates a new row and its holder only when there is no recycled view to reuse.
            if (convertView == null)
            {
                convertView = LinearLayout.inflate(getActivity(),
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
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            TradeInfo tradeInfo = getItem(position);

            holder.tvTradeType.setText(Utils.getTradeType(tradeInfo
                    .getTradeType()));

            // The paid time is shown when it is positive; otherwise the submit time is used, for
            // example for trades not yet paid.
            if(tradeInfo.getGmtPaid()>0){
                holder.tvTime.setText(Utils.formatTime(tradeInfo.getGmtPaid()));
            }else{
                holder.tvTime.setText(Utils.formatTime(tradeInfo.getGmtSubmit()));
            }

            holder.tvState.setText(Utils.getTradeStatus(tradeInfo.getStatus()));
            // Trades that count as successful are shown in grey and all other statuses in orange.
            if(Utils.getSuccessStatus(tradeInfo.getStatus())){
                holder.tvState.setTextColor(Color.parseColor("#808080"));
            }else{
                holder.tvState.setTextColor(Color.parseColor("#ff8c18"));
            }

            // The amount text depends on both the trade type and the full TradeInfo.
            holder.tvAmount.setText(Utils.getPayAmount(tradeInfo
                    .getTradeType(), tradeInfo));

            return convertView;
        }

    }
}
