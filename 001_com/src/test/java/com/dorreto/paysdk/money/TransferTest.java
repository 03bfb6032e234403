package com.dorreto.paysdk.money;

import static com.dorreto.paysdk.money.MoneyFlow.balance;
import static com.dorreto.paysdk.money.MoneyFlow.click;
import static com.dorreto.paysdk.money.MoneyFlow.open;
import static com.dorreto.paysdk.money.MoneyFlow.pick;
import static com.dorreto.paysdk.money.MoneyFlow.type;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.activity.VFSelectBankNameActivity;
import com.dorreto.paysdk.activity.VFSelectCityActivity;
import com.dorreto.paysdk.activity.VFSelectProvinceActivity;
import com.dorreto.paysdk.activity.VFSelectSubBranchActivity;
import com.dorreto.paysdk.activity.VFTransferResultActivity;
import com.dorreto.paysdk.activity.VFTransferToWalletActivity;
import com.dorreto.paysdk.activity.deal.VFTransfer2CardActivity;
import com.dorreto.paysdk.activity.deal.VFTransferModeSelectActivity;
import com.dorreto.wallet.app.IApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.wallet.WalletState;

/** W11: VFTransfer with the wallet's configured transfer mode ("all": the chooser first). */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}
	private final MoneyFlow f = new MoneyFlow();

	@Before
	public void setUp() throws Exception {
		f.login();
	}

	private VFTransferModeSelectActivity start() throws Exception {
		VFPayParam param = f.param(3);
		Bundle args = new Bundle();
		args.putString("transfer_mode", IApplication.getInstance().getConfig("transfer_mode"));
		param.setConfigBundle(args);
		VFPaySdk.VFTransfer(f.entry, param, null, f.listener);
		return open(VFTransferModeSelectActivity.class);
	}

	private void pay() throws Exception {
		MoneyFlow.payPassword(WalletState.SEED_PAY_PASSWORD);
		open(VFTransferResultActivity.class).ActionFinish(null);
		f.waitResult();
		assertEquals(200, f.result.getResultCode());
	}

	@Test
	public void transferToWalletAccountMovesTheMoney() throws Exception {
		click(start(), R.id.layout_transfer_to_wallet);
		VFTransferToWalletActivity screen = open(VFTransferToWalletActivity.class);
		MoneyFlow.waitText(screen, R.id.tv_withdraw_money);
		type(screen, R.id.et_money, "50.00");
		screen.ActionNext(null);
		assertEquals("请输入账户!", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_account, WalletState.PAYEE_MOBILE);
		screen.ActionNext(null);
		pay();
		assertEquals(new BigDecimal("950.00"), balance());
		assertEquals(new BigDecimal("50.00"), MoneyFlow.wallet().userByMobile(WalletState.PAYEE_MOBILE).balance);
	}

	@Test
	public void transferToCardWithPickedBranch() throws Exception {
		click(start(), R.id.layout_transfer_to_card);
		VFTransfer2CardActivity screen = open(VFTransfer2CardActivity.class);
		type(screen, R.id.tv_name, "李四");
		type(screen, R.id.et_account, "6222020200112233445");
		pick(screen, R.id.layout_province, VFSelectProvinceActivity.class, 0);
		pick(screen, R.id.layout_city, VFSelectCityActivity.class, 0);
		pick(screen, R.id.layout_bank, VFSelectBankNameActivity.class, 0);
		pick(screen, R.id.layout_subbranch, VFSelectSubBranchActivity.class, 0);
		type(screen, R.id.et_money, "30.00");
		screen.ActionNext(null);
		pay();
		assertEquals(new BigDecimal("970.00"), balance());
	}

	@Test
	public void backOnTheChooserAnswersCancel() throws Exception {
		start().ActionBack(null);
		f.waitResult();
		assertEquals(102, f.result.getResultCode());
	}
}
