/*
 * Checks the trade list screen against the seeded user's trades on the local backend. Rows show
 * the trade type and signed amount, and a click opens the detail screen. A saved filter with no
 * matches shows the empty view, and the home tab's title pops up the filter list. Each test starts
 * from Screens.login, and list(a) digs the ListView out of its pull-to-refresh wrapper.
 */
package com.dorreto.wallet.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorreto.ofa.utils.SharedPreferenceUtil;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.HomeActivity;
import com.dorreto.wallet.activity.TransactionActivity;
import com.dorreto.wallet.activity.wallet.TransactionDetailsActivity;
import com.dorreto.wallet.bean.TradeInfo;
import com.dorreto.wallet.pulltorefresh.PullToRefreshListView;
import com.dorreto.wallet.start.Flow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The trade list from the stand-in, a row opens its detail; the saved filter picks the query; the home tab's filters. */
@RunWith(RobolectricTestRunner.class)
public class TransactionTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}

	@Before
	public void setUp() throws Exception {
		Screens.login();
	}

	private ListView list(TransactionActivity a) {
		// The adapter and empty view belong to the inner ListView returned here, not to the
		// PullToRefreshListView around it.
		return ((PullToRefreshListView) a.findViewById(R.id.list_transactions)).getRefreshableView();
	}

	@Test
	public void listShowsTradesAndRowOpensDetail() throws Exception {
		final TransactionActivity a = Robolectric.buildActivity(TransactionActivity.class).setup().get();
		// Waits for more than one item because the test treats position 0 as something other than
		// a trade: the scan below starts at 1, and the empty-filter test still sees a count of 1.
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list(a).getAdapter().getCount() > 1;
			}
		});
		ListView lv = list(a);
		int i = 1;
		// Scans from position 1 for the first trade of type "1"; such a trade must exist among the
		// seeded ones, or getItem runs past the end of the list.
		while (!"1".equals(((TradeInfo) lv.getAdapter().getItem(i)).getTradeType())) {
			i++;
		}
		View row = lv.getAdapter().getView(i, null, lv);
		assertEquals("充值", ((android.widget.TextView) row.findViewById(R.id.tv_tradetype)).getText().toString());
		assertEquals("+1000.00", ((android.widget.TextView) row.findViewById(R.id.tv_amount)).getText().toString());
		// The item click starts the detail screen; its intent is read from the activity's shadow
		// and built by Flow.start.
		lv.performItemClick(row, i, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		TransactionDetailsActivity d = Flow.start(TransactionDetailsActivity.class, detail);
		assertEquals("充值", Flow.text(d, R.id.tv_trade_type));
		assertEquals("+1000.00", Flow.text(d, R.id.tv_pay_money));
		// For this trade the payment button and the remark area are both hidden.
		assertEquals(View.GONE, d.findViewById(R.id.btn_payment).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.layout_remark).getVisibility());
	}

	@Test
	public void savedFilterWithNoTradesShowsEmptyView() throws Exception {
		// 2: withdrawals; the seeded user has none
		SharedPreferenceUtil.setIntDataIntoSP(RuntimeEnvironment.getApplication().getPackageName(), "position", 2);
		final TransactionActivity a = Robolectric.buildActivity(TransactionActivity.class).setup().get();
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The empty view is attached only once the query has answered, so the test waits
				// on that rather than on a count.
				return list(a).getEmptyView() == a.findViewById(R.id.tv_emptyview);
			}
		});
		// One item remains even when no trades match.
		assertEquals(1, list(a).getAdapter().getCount());
	}

	@Test
	public void homeTabTitleOffersOneFilterPerIcon() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Flow.click(home, R.id.layout_tab_transaction_details);
		// Climbs two parents from the list to reach the tab view that holds the title.
		View tab = (View) home.findViewById(R.id.list_transactions).getParent().getParent();
		tab.findViewById(R.id.tv_title).performClick();
		// The filter popup appears through the main looper, so the looper is idled before the
		// latest popup window is read.
		Flow.idle();
		ListView filters = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.listview_poly);
		// Six filters are listed; the last, at index 5, is chosen below and its text becomes the
		// tab title.
		assertEquals(6, filters.getAdapter().getCount());
		View last = filters.getAdapter().getView(5, null, filters);
		assertEquals("支付", ((android.widget.TextView) last.findViewById(R.id.tv_poly)).getText().toString());
		filters.performItemClick(last, 5, 0);
		Flow.idle();
		assertEquals("支付", ((android.widget.TextView) tab.findViewById(R.id.tv_title)).getText().toString());
	}
}
