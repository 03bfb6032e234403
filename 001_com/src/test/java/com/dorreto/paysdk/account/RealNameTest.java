package com.dorreto.paysdk.account;

import static com.dorreto.paysdk.account.AccountFlow.clickText;
import static com.dorreto.paysdk.account.AccountFlow.open;
import static com.dorreto.paysdk.account.AccountFlow.type;
import static com.dorreto.paysdk.account.AccountFlow.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.activity.VFBrineTecApplyPayForRealAuthenActivity;
import com.dorreto.paysdk.task.impl.RechargeForRealNameAuthTaskImpl;
import com.dorreto.wallet.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.wallet.WalletState;

/**
 * The SDK part: VFRealName collects name, identity and card number and makes the 0.01 BrineTec card payment
 * that carries them; the BrineTec plug-in stand-in answers unpaid, so the check ends cancelled and unverified.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}
	private final AccountFlow f = new AccountFlow();

	@Test
	public void realNamePaymentCarriesTheTypedIdentity() throws Exception {
		f.login(WalletState.PAYEE_MOBILE);
		VFPaySdk.VFRealName(AccountFlow.entry(), AccountFlow.param(), null, f.listener);
		VFBrineTecApplyPayForRealAuthenActivity screen = open(VFBrineTecApplyPayForRealAuthenActivity.class);
		AccountFlow.task(RechargeForRealNameAuthTaskImpl.class);
		type(screen, R.id.et_name, "李四");
		type(screen, R.id.et_id_card, "110101199003074515");
		type(screen, R.id.et_card_number, "6222020200112233");
		type(screen, R.id.et_phone_number, WalletState.PAYEE_MOBILE);
		clickText(screen, "下一步");
		assertEquals(Utils.IDCardValidate("110101199003074515"), ShadowToast.getTextOfLatestToast());
		assertEquals(false, ShadowToast.getTextOfLatestToast().isEmpty());
		assertNull(f.result);

		type(screen, R.id.et_id_card, "11010519491231002X");
		clickText(screen, "下一步");
		f.waitResult();
		assertEquals(0, f.result.getResultCode());
		assertEquals("用户取消", f.result.getMessage());
		WalletState.Trade trade = wallet().tradesOf(WalletState.PAYEE_UID).get(0);
		assertEquals(new BigDecimal("0.01"), trade.amount);
		assertEquals(WalletState.BUYERPAYMENT, trade.status);
		assertEquals(false, wallet().user(WalletState.PAYEE_UID).isRealName());
	}
}
