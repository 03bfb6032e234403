/*
 * Runs each SDK query kind once for the seed user and checks one field of each JSON answer against
 * the wallet state. query() fills the param with the query type and info, clears the last result,
 * calls the SDK entry that matches the enum case, and waits for the listener, asserting code 200
 * with the type and message in the failure text. The trade-detail query reuses the tradeType and
 * tradeVoucherNo of the first trade-list row, so it depends on the list query running first.
 */
package com.dorreto.paysdk.account;

import static org.junit.Assert.assertEquals;

import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFQueryInfo;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.wallet.activity.PaymentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.wallet.WalletState;

/** The SDK queries as the wallet screens make them, each answering the listener JSON with code 200. */
@RunWith(RobolectricTestRunner.class)
public class QueryTest {

	/**
	 * Runs after the single test, while login settles at its start, so pending answers are drained
	 * at both ends.
	 */
	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}
	private final AccountFlow f = new AccountFlow();

	private JSONObject query(VFQueryTypeEnum type, VFQueryInfo info) throws Exception {
		PaymentActivity entry = AccountFlow.entry();
		VFPayParam param = AccountFlow.param();
		param.setQueryType(type.getQueryType());
		param.setQueryInfo(info);
		// Cleared so that waitResult waits for this query's answer rather than returning the
		// previous one.
		f.result = null;
		// The query type set on the param picks what the SDK asks for, and the switch only picks
		// the entry method.
		switch (type) {
		case QUERY_MEMBER:
			VFPaySdk.VFMemberAccount(entry, param, null, f.listener);
			break;
		case QUERY_MEMBER_DETAIL:
			VFPaySdk.VFMemberDetail(entry, param, null, f.listener);
			break;
		case QUERY_TRADE_LIST:
			VFPaySdk.VFTransactionList(entry, param, null, f.listener);
			break;
		case QUERY_BANK_LIST:
			VFPaySdk.VFQueryMyCardList(entry, param, null, f.listener);
			break;
		case QUERY_TRADE_DETAIL:
			VFPaySdk.VFTransactionTradeDetail(entry, param, null, f.listener);
			break;
		case QUERY_CREDIT_INFO:
			VFPaySdk.VFCreditInfo(entry, param, null, f.listener);
			break;
		case QUERY_CREDIT_DETAIL:
			VFPaySdk.VFCreditDetail(entry, param, null, f.listener);
			break;
		// Every case not listed above lands here, so both QUERY_AUTH_INFO_DETAIL and
		// QUERY_AUTH_INFO_BASE call VFAuthInfoDetail and differ only by the param's query type.
		default:
			VFPaySdk.VFAuthInfoDetail(entry, param, null, f.listener);
		}
		f.waitResult();
		// Putting the type and message in the failure text shows which of the nine queries failed.
		assertEquals(type + ": " + f.result.getMessage(), 200, f.result.getResultCode());
		return f.result.getJsonResult();
	}

	@Test
	public void everyQueryAnswersFromTheWalletState() throws Exception {
		f.login(WalletState.SEED_MOBILE);
		assertEquals(WalletState.SEED_MOBILE, query(VFQueryTypeEnum.QUERY_MEMBER, null).getString("mobile"));
		// The seed user's balance is 1000.00.
		assertEquals("1000.00", query(VFQueryTypeEnum.QUERY_MEMBER_DETAIL, null).getString("walletBalance"));
		// Query type "0", page 1, ten rows per page; only the first row is read.
		VFQueryInfo page = new VFQueryInfo();
		page.setQueryType("0");
		page.setCurrentPage("1");
		page.setPageSize("10");
		JSONObject trade = query(VFQueryTypeEnum.QUERY_TRADE_LIST, page).getJSONArray("list").getJSONObject(0);
		// Only the characters from index 12 on are compared, so the start of the listed card
		// number is not checked.
		assertEquals(WalletState.SEED_CARD_NO.substring(12),
				query(VFQueryTypeEnum.QUERY_BANK_LIST, null).getJSONArray("tradeCardList").getJSONObject(0)
						.getString("cardNo").substring(12));
		VFQueryInfo detail = new VFQueryInfo();
		detail.setQueryType(trade.getString("tradeType"));
		detail.setTradeId(trade.getString("tradeVoucherNo"));
		// Asking for a detail with the first row's voucher number must answer that same voucher
		// number.
		assertEquals(trade.getString("tradeVoucherNo"),
				query(VFQueryTypeEnum.QUERY_TRADE_DETAIL, detail).getString("tradeVoucherNo"));
		assertEquals(WalletState.SEED_ID_NO, query(VFQueryTypeEnum.QUERY_AUTH_INFO_DETAIL, null).getString("authNo"));
		assertEquals("PASS", query(VFQueryTypeEnum.QUERY_AUTH_INFO_BASE, null).getJSONObject("member")
				.getString("nameVerifyStatus"));
		// The seed user's credit limit is 5000.00, and the detail below lists exactly one loan.
		assertEquals("5000.00", query(VFQueryTypeEnum.QUERY_CREDIT_INFO, null).getJSONObject("loanSummary")
				.getJSONObject("creditLimit").getString("amount"));
		assertEquals(1, query(VFQueryTypeEnum.QUERY_CREDIT_DETAIL, null).getJSONArray("loanInfoList").length());
	}
}
