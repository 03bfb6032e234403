/*
 * Shows the user's credit loans as three paged pull-to-refresh lists, one per repayment status
 * (overdue, awaiting repayment, repaid), and lets the user tick unpaid loans and repay them in one
 * pay SDK request. init lays out the screen, calls initWidget and then refreshCreditLoans, which
 * sends one paged query per status through singleRefresh; each callback fills the matching list
 * and rebinds its adapter. The ticked loans live in the shared mPaybackSet, which row checkboxes,
 * the select-all box, onPaybackItemsChanged and payback() all read or write. When repayment
 * reports that a recharge is needed, recharge() runs, then account and member data are reloaded
 * and the payback button is clicked again with the same selection.
 */
package com.dorreto.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.CreditInfo;
import com.dorreto.paysdk.bean.LoanInfoList;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.app.IApplication;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.wallet.bean.MemberDetail;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.pulltorefresh.PullToRefreshBase;
import com.dorreto.wallet.pulltorefresh.PullToRefreshListView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implements OnRefreshListener2 so all three lists share one pair of pull-down and pull-up
 * handlers, which choose the target by currentTab rather than by the view passed in.
 */
public class CreditInfoDetailsActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener2 {
    /**
     * Holds a row's child views in the row's tag, so a recycled row is rebound without another
     * findViewById pass.
     */
    static class ViewHolder {
        public CheckBox cbNeedPayback;
        public TextView tvAmount;
        public TextView tvPurpose;
        public TextView tvProfit;
        public TextView tvStatus;
    }

    /**
     * Keeps the list it is given by reference, and the activity mutates that same list object
     * before calling notifyDataSetChanged. Replacing a backing list field after construction would
     * leave the adapter showing the old object.
     */
    class LoanAdapter extends BaseAdapter {
        private List<CreditInfo> infoList;

        public LoanAdapter(List<CreditInfo> infoList) {
            super();
            this.infoList = infoList;
        }

        @Override
        public int getCount() {
            return infoList.size();
        }

        @Override
        public CreditInfo getItem(int position) {
            return infoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is only the position; it does not follow a loan when the list is
            // reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // A row is inflated only when no recycled view is offered; the holder is created
                // once per inflated row and kept in its tag.
                convertView = LinearLayout.inflate(mActivity,
                        R.layout.list_loan_item, null);
                holder = new ViewHolder();
                holder.cbNeedPayback = (CheckBox) convertView
                        .findViewById(R.id.cb_need_payback);
                holder.tvAmount = (TextView) convertView
                        .findViewById(R.id.tv_amount);
                holder.tvPurpose = (TextView) convertView
                        .findViewById(R.id.tv_transaction_purpose);
                holder.tvStatus = (TextView) convertView
                        .findViewById(R.id.tv_status);
                holder.tvProfit = (TextView) convertView
                        .findViewById(R.id.tv_profit);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Declared final so the checkbox listener below captures this row's loan and not a
            // later position.
            final CreditInfo creditInfo = getItem(position);

            // A recycled row still carries the listener of its previous item
            holder.cbNeedPayback.setOnCheckedChangeListener(null);
            // The tick comes from mPaybackSet, not from the view, so a row that scrolls away and
            // back shows the current selection. The lookup goes through CreditInfo's equals and
            // hashCode.
            holder.cbNeedPayback.setChecked(mPaybackSet.contains(creditInfo));

            holder.cbNeedPayback
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                boolean isChecked) {
                            // Ticking adds the loan to the shared set; unticking removes it and
                            // also clears select-all, because the set is no longer complete.
                            if (isChecked) {
                                mPaybackSet.add(creditInfo);
                            } else {
                                mPaybackSet.remove(creditInfo);
                                // If select-all was checked, this setChecked fires its listener
                                // with false, and that listener empties the whole mPaybackSet, so
                                // the other items are put back afterwards.
                                HashSet<CreditInfo> kept = new HashSet<CreditInfo>(mPaybackSet);
                                mCbSelectAll.setChecked(false);
                                mPaybackSet.addAll(kept);
                            }
                            // Rebinds this adapter's rows, then recomputes the selected count and
                            // the total shown in the payback zone.
                            notifyDataSetChanged();
                            onPaybackItemsChanged();
                        }
                    });

            // A missing repay total is shown as zero and is not left blank.
            if (creditInfo.getNeedRepayTotal() != null) {
                holder.tvAmount
                        .setText(creditInfo.getNeedRepayTotal().getAmount()
                                + "元");
            } else {
                holder.tvAmount.setText("0元");
            }

            // Overdue and bad-debt loans are payable. They show the checkbox, the overdue day
            // count and the current penalty. getStatusCode() is dereferenced here, so every loan
            // needs a non-null status code.
            if (creditInfo.getStatusCode().equals(LOAN_STATUS_REPAY_OVERDUE)
                    || creditInfo.getStatusCode().equals(
                            LOAN_STATUS_FINISH_BAD_DEBT)) {
                holder.cbNeedPayback.setVisibility(View.VISIBLE);
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvProfit.setVisibility(View.VISIBLE);

                String tplString = getString(R.string.has_overdue);
                holder.tvStatus.setText(String.format(tplString,
                        creditInfo.getOverdueDay()));

                String tplString2 = getString(R.string.profit);
                // A null penalty is shown as "0" through the same template.
                if (creditInfo.getCurrNeedPenalty() != null) {
                    holder.tvProfit.setText(String.format(tplString2, creditInfo
                            .getCurrNeedPenalty().getAmount().toString()));
                } else {
                    holder.tvProfit.setText(String.format(tplString2, "0"));
                }
            } else if (creditInfo.getStatusCode().equals(LOAN_STATUS_REPAY_NORMAL)) {
                // A loan in normal repayment is payable. It shows the days left until its expiry
                // date, and the penalty text is hidden.
                holder.cbNeedPayback.setVisibility(View.VISIBLE);
                holder.tvProfit.setVisibility(View.INVISIBLE);
                holder.tvStatus.setVisibility(View.VISIBLE);
                String tplString = getString(R.string.daysfromRepay);
                // The clock is read in the Asia/Shanghai zone, and that calendar is what
                // getLimitHourTimeInMillis truncates.
                Calendar cal = Calendar.getInstance(Locale.CHINA);
                cal.setTimeZone(TimeZone
                        .getTimeZone("Asia/Shanghai"));
                cal.setTime(new Date());
                // Whole days between expiry and the start of the current hour, with the integer
                // division truncating toward zero. Example: at 10:37 the base is 10:00, and an
                // expiry 3 days and 5 hours after that gives (3*86,400,000 + 18,000,000) /
                // 86,400,000 = 3. The divisor 86,400,000 still fits in an int.
                long daysfromRepay=(creditInfo.getExpireDate() - getLimitHourTimeInMillis(cal))
                    /(1000*3600*24);
                // An expiry already past gives a negative count, which is shown as 0.
                if (daysfromRepay<0)
                    daysfromRepay=0;
                holder.tvStatus.setText(String.format(
                        tplString,(""+daysfromRepay)));
            }  else if ((creditInfo.getStatusCode().equals(LOAN_STATUS_FINISH_NORMAL))
                    || (creditInfo.getStatusCode().equals(LOAN_STATUS_FINISH_BAD_CLOSE))) {
                // Finished loans show the total paid in the amount field, replacing the repay
                // total set above.
                if (creditInfo.getTotalPaidAmount() != null) {
                    holder.tvAmount
                            .setText(creditInfo.getTotalPaidAmount().getAmount()
                                    + "元");
                } else {
                    holder.tvAmount.setText("0元");
                }
                // Finished loans cannot be ticked, so the checkbox is removed from the layout.
                holder.cbNeedPayback.setVisibility(View.GONE);
                Calendar cal = Calendar.getInstance(Locale.CHINA);
                cal.setTimeZone(TimeZone
                        .getTimeZone("Asia/Shanghai"));
                cal.setTimeInMillis(creditInfo.getRepayDate());
                // The formatter has no zone set, so it uses the device's default zone; the
                // calendar's Shanghai zone does not carry into it.
                SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("还款日期 " + df.format(cal.getTime()));
                holder.tvProfit.setVisibility(View.INVISIBLE);
            }else {
                // Other statuses hide the checkbox and both texts. Every branch sets all three
                // visibilities, because a recycled row keeps whatever the previous item left.
                holder.cbNeedPayback.setVisibility(View.GONE);
                holder.tvStatus.setVisibility(View.INVISIBLE);
                holder.tvProfit.setVisibility(View.INVISIBLE);
            }

            // Applied after the status branches, so it overrides any branch that made the checkbox
            // visible.
            if (!payback_enabled) {
                holder.cbNeedPayback.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    private CheckBox mCbSelectAll;
    private TextView mTvCountPayback;
    private TextView mTvAmountPayback;
    private LinearLayout mLayoutPayback;
    private Button mBtnPayback;

    /**
     * Tab labels; a click sets currentTab and redraws the tabs.
     */
    private TextView mTvOverDue; // 逾期
    private TextView mTvNotPaid; // 待还
    private TextView mTvPaid; // 已还

    /**
     * Tab containers whose background marks the selected tab.
     */
    private LinearLayout mLayoutOverDue;
    private LinearLayout mLayoutNotPaid;
    private LinearLayout mLayoutPaid;

    /**
     * One list view per tab; only the current tab's list is visible.
     */
    private PullToRefreshListView mLvLoansOverdue;
    private PullToRefreshListView mLvLoansNotPaid;
    private PullToRefreshListView mLvLoansPaid;

    private LoanAdapter mAdapterOverdue;
    private LoanAdapter mAdapterNotPaid;
    private LoanAdapter mAdapterPaid;

    /**
     * Backing lists for the three adapters. initWidget replaces them with new instances before the
     * adapters are built, and after that they are only cleared and refilled.
     */
    private List<CreditInfo> mOverdueLoanList = new ArrayList<CreditInfo>();
    private List<CreditInfo> mNotPaidLoanList = new ArrayList<CreditInfo>();
    private List<CreditInfo> mPaidLoanList = new ArrayList<CreditInfo>();

    /**
     * Loans ticked for repayment, shared by the row checkboxes, select-all, the total display and
     * payback(). Membership follows CreditInfo equality.
     */
    private HashSet<CreditInfo> mPaybackSet = new HashSet<CreditInfo>();

    private Activity mActivity;

    /**
     * Chooses which list is shown and which status a pull refresh reloads.
     */
    private int currentTab = 0; // 0:逾期  1：待还  2:已还

    private boolean payback_enabled = false; // 是否可以勾选还款

    /**
     * Status codes, compared with equals against each loan's getStatusCode().
     */
    public final String LOAN_STATUS_REPAY_OVERDUE = "REPAY_OVERDUE";
    public final String LOAN_STATUS_REPAY_NORMAL = "REPAY_NORMAL";
    public final String LOAN_STATUS_FINISH_NORMAL = "FINISH_NORMAL";
    public final String LOAN_STATUS_FINISH_BAD_DEBT = "FINISH_BAD_DEBT";
    public final String LOAN_STATUS_FINISH_BAD_CLOSE = "FINISH_BAD_CLOSE";
    /**
     * A page holding fewer than this many loans is treated as the last page, and pull-up is then
     * turned off.
     */
    public final int PAGE_SIZE = 10;
    /**
     * One-based page counters, one per tab, kept in step with the last page requested.
     */
    private int currentPageOverdue = 1;
    private int currentPageNotPaid = 1;
    private int currentPagePaid = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it is already assigned for any work done in the
        // superclass's onCreate; the adapter inflates rows with it.
        mActivity = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after the layout is set, because it looks up every view. It ends with fillLoanList
     * so the current tab is shown at once.
     */
    private void initWidget() {
        mLvLoansOverdue = (PullToRefreshListView) findViewById(R.id.listview_bills_overdue);
        mLvLoansNotPaid = (PullToRefreshListView) findViewById(R.id.listview_bills_repay);
        mLvLoansPaid = (PullToRefreshListView) findViewById(R.id.listview_bills_finish);
        mTvOverDue = (TextView) findViewById(R.id.overdue);
        mTvNotPaid = (TextView) findViewById(R.id.notpaid);
        mTvPaid = (TextView) findViewById(R.id.paid);

        mLayoutOverDue = (LinearLayout) findViewById(R.id.ll_overdue);
        mLayoutNotPaid = (LinearLayout) findViewById(R.id.ll_notpaid);
        mLayoutPaid = (LinearLayout) findViewById(R.id.ll_paid);

        // BOTH allows pull-down (reload) and pull-up (next page); singleRefresh narrows this to
        // PULL_FROM_START after a short page.
        mLvLoansOverdue.setMode(PullToRefreshBase.Mode.BOTH);
        mLvLoansNotPaid.setMode(PullToRefreshBase.Mode.BOTH);
        mLvLoansPaid.setMode(PullToRefreshBase.Mode.BOTH);
        mLvLoansOverdue.setScrollingWhileRefreshingEnabled(false);
        mLvLoansOverdue.setOnRefreshListener(this);
        mLvLoansNotPaid.setScrollingWhileRefreshingEnabled(false);
        mLvLoansNotPaid.setOnRefreshListener(this);
        mLvLoansPaid.setScrollingWhileRefreshingEnabled(false);
        mLvLoansPaid.setOnRefreshListener(this);

        // Fresh lists are created before the adapters, so each adapter holds exactly these
        // objects.
        mOverdueLoanList = new ArrayList<CreditInfo>();
        mNotPaidLoanList = new ArrayList<CreditInfo>();
        mPaidLoanList = new ArrayList<CreditInfo>();

        mAdapterOverdue = new LoanAdapter(mOverdueLoanList);
        mAdapterNotPaid = new LoanAdapter(mNotPaidLoanList);
        mAdapterPaid = new LoanAdapter(mPaidLoanList);

        mLvLoansOverdue.setAdapter(mAdapterOverdue);
        mLvLoansNotPaid.setAdapter(mAdapterNotPaid);
        mLvLoansPaid.setAdapter(mAdapterPaid);

        mTvOverDue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switching tabs only changes what is visible; it neither refetches nor clears the
                // selection.
                currentTab = 0;
                fillLoanList();
            }
        });

        mTvNotPaid.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentTab = 1;
                fillLoanList();
            }
        });

        mTvPaid.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentTab = 2;
                fillLoanList();
            }
        });

        mLayoutPayback = (LinearLayout) findViewById(R.id.payback_zone);
        mTvCountPayback = (TextView) findViewById(R.id.count_payback);
        mTvAmountPayback = (TextView) findViewById(R.id.amount_payback);

        mCbSelectAll = (CheckBox) findViewById(R.id.cb_select_all);
        mCbSelectAll
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        // Select-all gathers payable items from both the overdue and the not-paid
                        // lists. Paid items are never included. Both payable tabs' adapters are
                        // told to rebind.
                        if (isChecked) {
                            // Cleared first so the set ends up with exactly the payable loans now
                            // in the two lists.
                            mPaybackSet.clear();

                            // Paid loans are never gathered. A loan present in both lists lands in
                            // the set once only if CreditInfo's equals treats the two entries as
                            // equal.
                            for (CreditInfo tmp : mNotPaidLoanList) {
                                if (tmp.getStatusCode().equals(LOAN_STATUS_REPAY_OVERDUE) || tmp.getStatusCode().equals(LOAN_STATUS_REPAY_NORMAL)
                                        || tmp.getStatusCode().equals(LOAN_STATUS_FINISH_BAD_DEBT)) {
                                    mPaybackSet.add(tmp);
                                }
                            }

                            for (CreditInfo tmp : mOverdueLoanList) {
                                if (tmp.getStatusCode().equals(LOAN_STATUS_REPAY_OVERDUE) || tmp.getStatusCode().equals(LOAN_STATUS_REPAY_NORMAL)
                                        || tmp.getStatusCode().equals(LOAN_STATUS_FINISH_BAD_DEBT)) {
                                    mPaybackSet.add(tmp);
                                }
                            }
                            
                        } else {
                            // Unchecking select-all empties the whole selection, which is why the
                            // row listener saves and restores the other ticked loans around it.
                            mPaybackSet.clear();
                        }
                        // The paid adapter is not rebound, because its finished loans never show a
                        // checkbox.
                        mAdapterOverdue.notifyDataSetChanged();
                        mAdapterNotPaid.notifyDataSetChanged();
                        
                        onPaybackItemsChanged();
                    }
                });

        mBtnPayback = (Button) findViewById(R.id.btn_payback);
        mBtnPayback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                payback();
            }
        });

        fillLoanList();
    }

    /**
     * Shows the selected count and the sum of each selected loan's unpaid amount in cents, divided
     * by 100 to two decimals. Example: 12,345 and 500 cents give 12,845, shown as 128.45. Each
     * selected loan needs a non-null unpaid amount.
     */
    public void onPaybackItemsChanged() {
        mTvCountPayback.setText(Integer.toString(mPaybackSet.size()));
        // Reset before summing so repeated calls do not pile up earlier totals.
        totalAmountPayback = BigDecimal.ZERO;
        for (CreditInfo creditInfo : mPaybackSet) {
            totalAmountPayback = totalAmountPayback.add(creditInfo.getTotalUnPaidAmount().getCent());
        }
        mTvAmountPayback.setText(String.format("%.2f",
                totalAmountPayback.doubleValue() / 100));
    }

    private VFPayParam mParam;
    /**
     * Unpaid total of the current selection in cents, rebuilt on each onPaybackItemsChanged call.
     */
    private BigDecimal totalAmountPayback = BigDecimal.ZERO;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Layout must be set before initWidget looks views up, and initWidget must run before
        // refreshCreditLoans, which uses the select-all box and the lists.
        setContentView(R.layout.activity_credit_detail_due, 3);

        getTitlebarView().setTitle(R.string.bill_list);

        mParam = new VFPayParam();

        initWidget();
        refreshCreditLoans();
    }

    /**
     * Splits a cached LoanInfoList into the three lists, and an overdue loan goes into both the
     * overdue and the not-paid list. The cached object must be non-null; a null inner list leaves
     * the current lists and the screen unchanged.
     */
    private void loadCreditLoans() {
        LoanInfoList loanInfoList = DataManager.getInstance().getLoanInfoList(
                CreditInfoDetailsActivity.this);

        List<CreditInfo> allCreditInfos = loanInfoList.getLoanInfoList();

        if (allCreditInfos != null) {
            mOverdueLoanList.clear();
            mNotPaidLoanList.clear();
            mPaidLoanList.clear();

            for (CreditInfo tmp : allCreditInfos) {
                if (tmp.getStatusCode().equals(LOAN_STATUS_REPAY_OVERDUE)) {
                    mOverdueLoanList.add(tmp);
                }
            }
            for (CreditInfo tmp : allCreditInfos) {
                if (tmp.getStatusCode().equals(LOAN_STATUS_REPAY_OVERDUE) || tmp.getStatusCode().equals(LOAN_STATUS_REPAY_NORMAL)) {
                    mNotPaidLoanList.add(tmp);
                }
            }

            for (CreditInfo tmp : allCreditInfos) {
                if (tmp.getStatusCode().equals(LOAN_STATUS_FINISH_NORMAL)) {
                    mPaidLoanList.add(tmp);
                }
            }
            fillLoanList();
        }

    }

    /**
     * Shows only the current tab's list and shows the payback zone on the two payable tabs. A
     * currentTab outside 0 to 2 leaves visibilities as they were.
     */
    private void fillLoanList() {
        updateTab();
        if (currentTab == 0) {
            mLvLoansOverdue.setVisibility(View.VISIBLE);
            mLvLoansNotPaid.setVisibility(View.GONE);
            mLvLoansPaid.setVisibility(View.GONE);
            mLayoutPayback.setVisibility(View.VISIBLE);
        } else if (currentTab == 1) {
            mLvLoansOverdue.setVisibility(View.GONE);
            mLvLoansNotPaid.setVisibility(View.VISIBLE);
            mLvLoansPaid.setVisibility(View.GONE);
            mLayoutPayback.setVisibility(View.VISIBLE);
        } else if (currentTab == 2) {
            mLvLoansOverdue.setVisibility(View.GONE);
            mLvLoansNotPaid.setVisibility(View.GONE);
            mLvLoansPaid.setVisibility(View.VISIBLE);
            mLayoutPayback.setVisibility(View.GONE);
        }
        // When payback is not enabled, the zone stays hidden on every tab.
        if (!payback_enabled) {
            mLayoutPayback.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the current tab's label and container and resets the other two. The final branch
     * catches every value other than 0 and 1, so it also runs for out-of-range values.
     */
    private void updateTab() {
        if (currentTab == 0) {
            mTvOverDue.setTextColor(getResources().getColor(R.color.oriange));
            mLayoutOverDue.setBackgroundResource(R.color.oriange);
            mTvNotPaid.setTextColor(getResources().getColor(R.color.black));
            mLayoutNotPaid
                    .setBackgroundResource(R.color.transparent_all);
            mTvPaid.setTextColor(getResources().getColor(R.color.black));
            mLayoutPaid
                    .setBackgroundResource(R.color.transparent_all);
        } else if (currentTab == 1) {
            mTvOverDue.setTextColor(getResources().getColor(R.color.black));
            mLayoutOverDue
                    .setBackgroundResource(R.color.transparent_all);
            mTvNotPaid
                    .setTextColor(getResources().getColor(R.color.oriange));
            mLayoutNotPaid.setBackgroundResource(R.color.oriange);
            mTvPaid.setTextColor(getResources().getColor(R.color.black));
            mLayoutPaid
                    .setBackgroundResource(R.color.transparent_all);
        } else {
            mTvOverDue.setTextColor(getResources().getColor(R.color.black));
            mLayoutOverDue
                    .setBackgroundResource(R.color.transparent_all);
            mTvNotPaid.setTextColor(getResources().getColor(R.color.black));
            mLayoutNotPaid
                    .setBackgroundResource(R.color.transparent_all);
            mTvPaid.setTextColor(getResources().getColor(R.color.oriange));
            mLayoutPaid.setBackgroundResource(R.color.oriange);
        }
    }
    
    /**
     * Returns the start of the calendar's current hour in epoch milliseconds. Example:
     * 14:37:52.123 becomes 14:00:00.000.
     */
    private long getLimitHourTimeInMillis(Calendar cal) {
        // A copy of the calendar is truncated, so the fields stay in the calendar's own zone.
        Calendar hour = (Calendar) cal.clone();
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        return hour.getTimeInMillis();
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The selection is cleared because reloading page 1 replaces the rows the ticked loans
        // came from.
        clearPaybackSelection();
        if (currentTab == 0) {
            // Each tab resets its own counter and reloads its own status; the other two lists are
            // left alone.
            currentPageOverdue = 1;
            singleRefresh(LOAN_STATUS_REPAY_OVERDUE, currentPageOverdue);
        } else if (currentTab == 1) {
            currentPageNotPaid = 1;
            singleRefresh(LOAN_STATUS_REPAY_NORMAL, currentPageNotPaid);
        } else if (currentTab == 2) {
            currentPagePaid = 1;
            singleRefresh(LOAN_STATUS_FINISH_NORMAL, currentPagePaid);
        }
    }

    /**
     * The page counter is advanced before the request is sent and is stepped back if the
     * request fails.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The selection is kept here, because a new page is appended and existing rows stay.
        if (currentTab == 0) {
            currentPageOverdue++;
            singleRefresh(LOAN_STATUS_REPAY_OVERDUE, currentPageOverdue);
        } else if (currentTab == 1) {
            currentPageNotPaid++;
            singleRefresh(LOAN_STATUS_REPAY_NORMAL, currentPageNotPaid);
        } else if (currentTab == 2) {
            currentPagePaid++;
            singleRefresh(LOAN_STATUS_FINISH_NORMAL, currentPagePaid);
        }
    }

    /**
     * Repays every loan in mPaybackSet with one SDK call. The selection is sent as a comma-joined
     * list of loan numbers and a comma-joined list of unpaid amounts.
     */
    private void payback() {
        // The empty case also guards the trimming below, where an empty builder would give
        // substring(0, -1).
        if (mPaybackSet.size() <= 0) {
            showShortToast("请至少选择一个待还项目");
        } else {
            StringBuilder loanNoBuilder = new StringBuilder();
            StringBuilder amountBuilder = new StringBuilder();
            // Both strings are built in the same pass, so the n-th amount belongs to the n-th loan
            // number, whatever order the set gives. Example: loans A and B give "A,B" and their
            // amounts in that order.
            for (CreditInfo creditInfo : mPaybackSet) {
                loanNoBuilder.append(creditInfo.getLoanProjNo() + ",");
                amountBuilder.append(creditInfo.getTotalUnPaidAmount().getAmount() + ",");
            }

            String loanNos = loanNoBuilder.toString();
            // Removes the trailing comma left by the last append.
            loanNos = loanNos.substring(0, loanNos.length() - 1);
            String value = amountBuilder.toString();
            value = value.substring(0, value.length() - 1);

            UserInfo userInfo = DataManager.getInstance().getUserInfo(
                    CreditInfoDetailsActivity.this);
            VFPayParam param = new VFPayParam();
            // Without a cached user, the request goes out without user id, token or ticket.
            if (userInfo != null) {
                Logger.d("userInfo: --->" + userInfo.getUid());
                param.setUserId(userInfo.getUid());
                param.setToken(userInfo.getToken());
                param.setEncryptTicket(DataManager.getInstance()
                        .getEncryptTicket(CreditInfoDetailsActivity.this));
            }
            param.setLoanNos(loanNos);
            param.setValue(value);
            param.setRepayType("REPAY");
            param.setAccessChannel("WAP");
            param.setTradeType(VFTradeTypeEnum.PAYMENT.getTradeType());
            showLoadingDialog();
            Bundle bundle = new Bundle();
            // The current wallet balance is handed to the SDK. A cached member detail must exist,
            // because its getter is called without a null check.
            bundle.putString("balance_available", DataManager
                    .getInstance().getMemberDetail(
                            CreditInfoDetailsActivity.this).getWalletBalance());
            VFPaySdk.VFCreditPayback(CreditInfoDetailsActivity.this, param,
                    bundle, new VFPayListener() {
                        @Override
                        public void onFinished(VFSDKResultModel resultModel) {
                            // The loading dialog shown before the call is closed on every outcome.
                            dismissLoadingDialog();
                            if (resultModel.getResultCode() == VFPayCodeEnum.OK
                                    .getPayCode()) {
                                showShortToast(resultModel.getMessage());
                                // After a successful repayment all three lists are reloaded and
                                // the selection is cleared.
                                refreshCreditLoans();
                            } else if (resultModel.getResultCode() == 0) {
                                showShortToast(resultModel.getMessage());
                            } else if (resultModel.getResultCode() == VFPayCodeEnum.NEED_RECHARGE
                                    .getPayCode()) {
                                showShortToast(resultModel.getMessage());
                                // A short balance starts the recharge flow, which ends by pressing
                                // the payback button again.
                                recharge();
                            } else {
                                showShortToast(resultModel.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Resets the selection, lists and page counters, then sends three independent first-page
     * queries. Their callbacks may return in any order; each fills only its own list and each
     * dismisses the loading dialog.
     */
    private void refreshCreditLoans() {
        showLoadingDialog();
        clearPaybackSelection();
        mOverdueLoanList.clear();
        mNotPaidLoanList.clear();
        mPaidLoanList.clear();
        currentPageOverdue = 1;
        currentPageNotPaid = 1;
        currentPagePaid = 1;
        singleRefresh(LOAN_STATUS_REPAY_OVERDUE, currentPageOverdue);
        
        singleRefresh(LOAN_STATUS_REPAY_NORMAL, currentPageNotPaid);
        
        singleRefresh(LOAN_STATUS_FINISH_NORMAL, currentPagePaid);
    }

    /**
     * Requests one page of loans with one status. On success, page 1 replaces that list and later
     * pages are appended; on failure the page counter is stepped back and the message is shown.
     * Example: 23 loans come as pages of 10, 10 and 3, and the third page turns pull-up off.
     */
    private void singleRefresh(final String repayStatus, final int currentPage) {
        VFPayParam param = new VFPayParam();
        if (DataManager.getInstance().getUserInfo(
                CreditInfoDetailsActivity.this) != null) {
            param.setUserId(DataManager.getInstance().getUserInfo(
                    CreditInfoDetailsActivity.this).getUid());
            param.setToken(DataManager.getInstance().getUserInfo(this)
                    .getToken());
        }
        param.setRepayStatus(repayStatus);
        // The SDK takes the page number as a string.
        param.setCurrentPage(Integer.toString(currentPage));
        param.setQueryType(VFQueryTypeEnum.QUERY_CREDIT_DETAIL.getQueryType());
        VFPaySdk.VFCreditDetail(CreditInfoDetailsActivity.this, param, null,
                new VFPayListener() {
                    @Override
                    public void onFinished(VFSDKResultModel resultModel) {
                        // Ends the refresh on every list, since this callback does not know which
                        // list's pull started the request.
                        if (mLvLoansOverdue.isRefreshing()) {
                            mLvLoansOverdue.onRefreshComplete();
                        }
                        if (mLvLoansNotPaid.isRefreshing()) {
                            mLvLoansNotPaid.onRefreshComplete();
                        }
                        if (mLvLoansPaid.isRefreshing()) {
                            mLvLoansPaid.onRefreshComplete();
                        }
                        
                        if (resultModel.getJsonResult() != null) {
                            // The parsed inner list is used without a null check, so a successful
                            // reply must carry one.
                            LoanInfoList loanInfoList = JsonUtils
                                    .jsonToObject(resultModel.getJsonResult()
                                            .toString(), LoanInfoList.class);

                            if (repayStatus.equals(LOAN_STATUS_REPAY_NORMAL)) {
                                // Clearing on arrival, not at request time, keeps the old rows
                                // visible while a pull-down is still loading. BOTH is restored in
                                // case an earlier short page had turned pull-up off.
                                if (currentPage == 1) {
                                    mNotPaidLoanList.clear();
                                    mLvLoansNotPaid.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                                // A short page is taken as the end of the data, so only pull-down
                                // stays enabled.
                                if (loanInfoList.getLoanInfoList().size()<PAGE_SIZE){
                                    mLvLoansNotPaid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }
                                mNotPaidLoanList.addAll(loanInfoList
                                        .getLoanInfoList());
                                mAdapterNotPaid.notifyDataSetChanged();
                            } else if (repayStatus
                                    .equals(LOAN_STATUS_REPAY_OVERDUE)) {
                                if (currentPage == 1) {
                                    mOverdueLoanList.clear();
                                    mLvLoansOverdue.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                                if (loanInfoList.getLoanInfoList().size()<PAGE_SIZE){
                                    mLvLoansOverdue.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }
                                mOverdueLoanList.addAll(loanInfoList
                                        .getLoanInfoList());
                                mAdapterOverdue.notifyDataSetChanged();
                            } else  if(repayStatus.equals(LOAN_STATUS_FINISH_NORMAL)){
                                if (currentPage == 1) {
                                    mPaidLoanList.clear();
                                    mLvLoansPaid.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                                if (loanInfoList.getLoanInfoList().size()<PAGE_SIZE){
                                    mLvLoansPaid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }
                                mPaidLoanList.addAll(loanInfoList
                                        .getLoanInfoList());
                                mAdapterPaid.notifyDataSetChanged();
                            }
                        } else {
                            // Page 1 is never stepped back; only a failed next-page request is
                            // undone.
                            if (currentPage > 1) {
                                stepPageBack(repayStatus, currentPage);
                            }
                            showShortToast(resultModel.getMessage());
                        }
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Moves a counter back one page only if it still equals the failed page. If a pull-down reset
     * it or a later pull-up advanced it meanwhile, it is left alone. Example: counter 3 and failed
     * page 3 give 2, so the next pull-up asks for page 3 again.
     */
    private void stepPageBack(String repayStatus, int failedPage) {
        if (repayStatus.equals(LOAN_STATUS_REPAY_NORMAL) && currentPageNotPaid == failedPage) {
            currentPageNotPaid = failedPage - 1;
        } else if (repayStatus.equals(LOAN_STATUS_REPAY_OVERDUE) && currentPageOverdue == failedPage) {
            currentPageOverdue = failedPage - 1;
        } else if (repayStatus.equals(LOAN_STATUS_FINISH_NORMAL) && currentPagePaid == failedPage) {
            currentPagePaid = failedPage - 1;
        }
    }

    private void clearPaybackSelection() {
        // Unchecking fires the select-all listener only if the box was checked, so the set is also
        // cleared directly to cover the case where it was already unchecked.
        mCbSelectAll.setChecked(false);
        mPaybackSet.clear();
        // Resets the count and total display to the empty selection.
        onPaybackItemsChanged();
    }

    private void recharge() {
        // Builds a recharge request for the cached user; without one, no user id or token is set.
        VFPayParam param = new VFPayParam();
        if (DataManager.getInstance().getUserInfo(
                CreditInfoDetailsActivity.this) != null) {
            param.setUserId(DataManager.getInstance().getUserInfo(
                    CreditInfoDetailsActivity.this).getUid());
            param.setToken(DataManager.getInstance().getUserInfo(this)
                    .getToken());
        }
        param.setTradeType(VFTradeTypeEnum.RECHARGE.getTradeType());

        String strChannel = IApplication.getInstance().getConfig(
                "recharge_channel");
        // The recharge_channel config must be non-empty and all digits, because it is parsed with
        // Integer.valueOf below.
        if (TextUtils.isEmpty(strChannel) || !TextUtils.isDigitsOnly(strChannel)) {
            showShortToast("充值渠道配置不对，请联系供应商。");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(VFPaySdk.RECHARGE_CHANNEL_KEY,
                    Integer.valueOf(strChannel));
            // The SDK manager is given the cached total balance before the recharge screen opens.
            // A cached member detail must exist here.
            SDKDataManager.getInstance().setTotalBalance(
                    DataManager.getInstance().getMemberDetail(
                            CreditInfoDetailsActivity.this).getTotalBalance());
            VFPaySdk.VFRecharge(CreditInfoDetailsActivity.this, param, bundle,
                    new VFPayListener() {
                        @Override
                        public void onFinished(VFSDKResultModel resultModel) {
                            // A null result ends the flow with no message and no retry of the
                            // repayment.
                            if (resultModel != null) {
                                if (resultModel.getResultCode() == VFPayCodeEnum.OK
                                        .getPayCode()) {
                                    showShortToast(resultModel.getMessage());
                                    // After a successful recharge the account data is refreshed,
                                    // and the repayment is tried again.
                                    refreshAccountAndPay();
                                } else {
                                    showShortToast(resultModel.getMessage());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Both paths end in queryMemberDetails, which refreshes the balance and presses the payback
     * button. The account query runs first only when no account info is cached.
     */
    private void refreshAccountAndPay() {
        AccountInfo accountInfo = DataManager.getInstance().getAccountInfo(
                CreditInfoDetailsActivity.this);
        if (accountInfo == null) {
            queryMemberAccount();
        } else {
            queryMemberDetails();
        }
    }

    /**
     * Shows the loading dialog, fetches and caches the account info, then continues with
     * queryMemberDetails. On failure the dialog is closed and the chain stops.
     */
    private void queryMemberAccount() {
        showLoadingDialog();
        VFPayParam param = new VFPayParam();
        if (DataManager.getInstance().getUserInfo(
                CreditInfoDetailsActivity.this) != null) {
            param.setUserId(DataManager.getInstance().getUserInfo(
                    CreditInfoDetailsActivity.this).getUid());
            param.setToken(DataManager.getInstance().getUserInfo(this)
                    .getToken());
        }
        param.setQueryType(VFQueryTypeEnum.QUERY_MEMBER.getQueryType());
        VFPaySdk.VFMemberAccount(CreditInfoDetailsActivity.this, param, null,
                new VFPayListener() {
                    @Override
                    public void onFinished(VFSDKResultModel resultModel) {
                        if (resultModel.getJsonResult() != null) {
                            AccountInfo accountInfo = JsonUtils.jsonToObject(
                                    resultModel.getJsonResult().toString(),
                                    AccountInfo.class);
                            DataManager.getInstance().setAccountInfo(
                                    CreditInfoDetailsActivity.this, accountInfo);
                            queryMemberDetails();
                        } else {
                            dismissLoadingDialog();
                            showShortToast(resultModel.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches and caches the member detail that payback() reads the wallet balance from, then
     * retries the repayment. On failure it shows the message and does not retry.
     */
    private void queryMemberDetails() {
        VFPayParam param = new VFPayParam();
        if (DataManager.getInstance().getUserInfo(
                CreditInfoDetailsActivity.this) != null) {
            param.setUserId(DataManager.getInstance().getUserInfo(
                    CreditInfoDetailsActivity.this).getUid());
            param.setToken(DataManager.getInstance().getUserInfo(this)
                    .getToken());
        }
        param.setQueryType(VFQueryTypeEnum.QUERY_MEMBER_DETAIL.getQueryType());
        VFPaySdk.VFMemberDetail(CreditInfoDetailsActivity.this, param, null,
                new VFPayListener() {
                    @Override
                    public void onFinished(VFSDKResultModel resultModel) {
                        dismissLoadingDialog();
                        if (resultModel.getJsonResult() != null) {
                            MemberDetail memberDetail = JsonUtils.jsonToObject(
                                    resultModel.getJsonResult().toString(),
                                    MemberDetail.class);
                            DataManager.getInstance().setMemberDetail(
                                    CreditInfoDetailsActivity.this,
                                    memberDetail);
                            // Triggers the payback button's listener, so payback() runs again with
                            // the selection still in mPaybackSet, since the recharge flow never
                            // cleared it.
                            mBtnPayback.performClick();
                        } else {
                            dismissLoadingDialog();
                            showShortToast(resultModel.getMessage());
                        }
                    }
                });
    }
}
