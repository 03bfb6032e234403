package com.dorreto.paysdk.money;

import static com.dorreto.paysdk.money.MoneyFlow.click;
import static com.dorreto.paysdk.money.MoneyFlow.open;
import static com.dorreto.paysdk.money.MoneyFlow.type;
import static com.dorreto.paysdk.money.MoneyFlow.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.activity.VFTransferResultActivity;
import com.dorreto.paysdk.activity.VFWithdrawActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import backend.wallet.WalletState;

/** W10: VFWithdraw as the wallet starts it. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
	private final MoneyFlow f = new MoneyFlow();

	@Before
	public void setUp() throws Exception {
		f.login();
	}

	private VFWithdrawActivity start() throws Exception {
		VFPayParam param = new VFPayParam();
		param.setUserId(f.user().getUid());
		param.setToken(f.user().getToken());
		param.setTradeType(VFTradeTypeEnum.WITHDRAW.getTradeType());
		VFPaySdk.VFWithdraw(f.entry(), param, null, f.listener);
		final VFWithdrawActivity screen = open(VFWithdrawActivity.class);
		// the limits of /user/queryuserInfo.htm are shown once the auth task is done
		MoneyFlow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) screen.findViewById(R.id.tv_money)).getText().length() > 0;
			}
		});
		return screen;
	}

	@Test
	public void withdrawTakesMoneyToTheCard() throws Exception {
		VFWithdrawActivity screen = start();
		assertEquals("招商银行", ((TextView) screen.findViewById(R.id.tv_bank_name)).getText().toString());
		type(screen, R.id.et_money, "200.00");
		click(screen, R.id.btn_withdraw);
		MoneyFlow.payPassword(WalletState.SEED_PAY_PASSWORD);
		VFTransferResultActivity done = open(VFTransferResultActivity.class);
		done.ActionFinish(null);
		f.waitResult();
		assertEquals(200, f.result.getResultCode());
		assertEquals("提现成功!", f.result.getMessage());
		assertEquals(new BigDecimal("800.00"), wallet().user(WalletState.SEED_UID).balance);
	}

	@Test
	public void tooLargeAmountAndWrongPasswordAreRefused() throws Exception {
		VFWithdrawActivity screen = start();
		type(screen, R.id.et_money, "1000.01");
		click(screen, R.id.btn_withdraw);
		assertEquals("提现金额不能大于可转出金额!", ShadowToast.getTextOfLatestToast());
		assertNull(f.result);
		type(screen, R.id.et_money, "10.00");
		click(screen, R.id.btn_withdraw);
		MoneyFlow.payPassword("111111");
		f.waitResult();
		assertEquals("支付密码错误", f.result.getMessage());
		assertEquals(new BigDecimal("1000.00"), wallet().user(WalletState.SEED_UID).balance);
	}
}
