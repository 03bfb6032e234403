package com.dorreto.paysdk.money;

import static com.dorreto.paysdk.money.MoneyFlow.click;
import static com.dorreto.paysdk.money.MoneyFlow.open;
import static com.dorreto.paysdk.money.MoneyFlow.type;
import static com.dorreto.paysdk.money.MoneyFlow.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.activity.VFRechargeActivity;
import com.dorreto.paysdk.activity.VFRechargeOnlineBankCashierMainActivity;
import com.dorreto.paysdk.activity.VFRechargeSuccessActivity;
import com.dorreto.paysdk.activity.VFSmsVerificationActivity;
import com.dorreto.wallet.activity.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.wallet.WalletState;

/** W09: VFRecharge as the wallet starts it, quick (channel 0) and online bank (channel 1). */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	private final MoneyFlow f = new MoneyFlow();

	@Before
	public void setUp() throws Exception {
		f.login();
	}

	private VFRechargeActivity startQuick() throws Exception {
		PaymentActivity entry = f.entry();
		VFPayParam param = new VFPayParam();
		param.setUserId(f.user().getUid());
		param.setToken(f.user().getToken());
		param.setTradeType(VFTradeTypeEnum.RECHARGE.getTradeType());
		Bundle args = new Bundle();
		args.putInt(VFPaySdk.RECHARGE_CHANNEL_KEY, 0);
		VFPaySdk.VFRecharge(entry, param, args, f.listener);
		return open(VFRechargeActivity.class);
	}

	@Test
	public void quickRechargeRaisesBalanceAfterSmsCode() throws Exception {
		VFRechargeActivity screen = startQuick();
		type(screen, R.id.et_money, "100.00");
		click(screen, R.id.btn_recharge);
		MoneyFlow.payPassword(WalletState.SEED_PAY_PASSWORD);
		VFSmsVerificationActivity sms = open(VFSmsVerificationActivity.class);
		type(sms, R.id.et_code, wallet().lastSmsCode(WalletState.SEED_MOBILE));
		click(sms, R.id.btn_submit);
		f.waitResult();
		assertEquals(200, f.result.getResultCode());
		assertEquals(new BigDecimal("1100.00"), wallet().user(WalletState.SEED_UID).balance);
		MoneyFlow.started(VFRechargeSuccessActivity.class);
	}

	@Test
	public void wrongSmsCodeAndWrongPasswordAreRefused() throws Exception {
		VFRechargeActivity screen = startQuick();
		type(screen, R.id.et_money, "0");
		click(screen, R.id.btn_recharge);
		assertEquals("请输入正确的充值金额!", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_money, "100.00");
		click(screen, R.id.btn_recharge);
		MoneyFlow.payPassword("654321");
		f.waitResult();
		assertEquals(new BigDecimal("1000.00"), wallet().user(WalletState.SEED_UID).balance);
		// the pay actions hand on the server's message (with the HTTP status as code)
		assertEquals("支付密码错误", f.result.getMessage());

		f.result = null;
		VFPaySdk.running = false;
		screen = startQuick();
		type(screen, R.id.et_money, "100.00");
		click(screen, R.id.btn_recharge);
		MoneyFlow.payPassword(WalletState.SEED_PAY_PASSWORD);
		VFSmsVerificationActivity sms = open(VFSmsVerificationActivity.class);
		type(sms, R.id.et_code, "000000".equals(wallet().lastSmsCode(WalletState.SEED_MOBILE)) ? "111111" : "000000");
		click(sms, R.id.btn_submit);
		f.waitResult();
		assertEquals(true, f.result.getResultCode() != 200);
		assertEquals(new BigDecimal("1000.00"), wallet().user(WalletState.SEED_UID).balance);
	}

	@Test
	public void onlineBankRechargeGoesToBankPageAndStaysUnpaid() throws Exception {
		PaymentActivity entry = f.entry();
		VFPayParam param = new VFPayParam();
		param.setUserId(f.user().getUid());
		param.setToken(f.user().getToken());
		param.setTradeType(VFTradeTypeEnum.RECHARGE.getTradeType());
		Bundle args = new Bundle();
		args.putInt(VFPaySdk.RECHARGE_CHANNEL_KEY, 1);
		VFPaySdk.VFRecharge(entry, param, args, f.listener);
		VFRechargeOnlineBankCashierMainActivity cashier = open(VFRechargeOnlineBankCashierMainActivity.class);
		assertNull(f.result);
	}
}
