package com.dorreto.paysdk.money;

import static com.dorreto.paysdk.money.MoneyFlow.click;
import static com.dorreto.paysdk.money.MoneyFlow.open;
import static com.dorreto.paysdk.money.MoneyFlow.type;
import static com.dorreto.paysdk.money.MoneyFlow.wallet;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.activity.VFTransferResultActivity;
import com.dorreto.paysdk.activity.VFTransferToWalletActivity;
import com.dorreto.paysdk.activity.deal.VFTransferModeSelectActivity;
import com.dorreto.wallet.app.IApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import backend.wallet.WalletState;

/** W11: VFTransfer as the wallet starts it, with the transfer mode of its configuration ("all": the chooser). */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
	private final MoneyFlow f = new MoneyFlow();

	@Before
	public void setUp() throws Exception {
		f.login();
	}

	private VFTransferModeSelectActivity start() throws Exception {
		VFPayParam param = new VFPayParam();
		param.setUserId(f.user().getUid());
		param.setToken(f.user().getToken());
		param.setTradeType(VFTradeTypeEnum.TRANSFER.getTradeType());
		Bundle args = new Bundle();
		args.putString("transfer_mode", IApplication.getInstance().getConfig("transfer_mode"));
		param.setConfigBundle(args);
		VFPaySdk.VFTransfer(f.entry(), param, null, f.listener);
		return open(VFTransferModeSelectActivity.class);
	}

	private VFTransferToWalletActivity toWallet() throws Exception {
		click(start(), R.id.layout_transfer_to_wallet);
		final VFTransferToWalletActivity screen = open(VFTransferToWalletActivity.class);
		MoneyFlow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) screen.findViewById(R.id.tv_withdraw_money)).getText().length() > 0;
			}
		});
		return screen;
	}

	@Test
	public void transferToWalletAccountMovesTheMoney() throws Exception {
		VFTransferToWalletActivity screen = toWallet();
		type(screen, R.id.et_account, WalletState.PAYEE_MOBILE);
		type(screen, R.id.et_money, "50.00");
		screen.ActionNext(null);
		MoneyFlow.payPassword(WalletState.SEED_PAY_PASSWORD);
		open(VFTransferResultActivity.class).ActionFinish(null);
		f.waitResult();
		assertEquals(200, f.result.getResultCode());
		assertEquals("转账成功!", f.result.getMessage());
		assertEquals(new BigDecimal("950.00"), wallet().user(WalletState.SEED_UID).balance);
		assertEquals(new BigDecimal("50.00"), wallet().userByMobile(WalletState.PAYEE_MOBILE).balance);
	}

	@Test
	public void emptyAccountAndTooLargeAmountAreRefused() throws Exception {
		VFTransferToWalletActivity screen = toWallet();
		type(screen, R.id.et_money, "50.00");
		screen.ActionNext(null);
		assertEquals("请输入账户!", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_account, WalletState.PAYEE_MOBILE);
		type(screen, R.id.et_money, "5000.00");
		screen.ActionNext(null);
		assertEquals("转账金额不能大于可转出金额!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backOnTheChooserAnswersCancel() throws Exception {
		start().ActionBack(null);
		f.waitResult();
		assertEquals(102, f.result.getResultCode());
	}
}
