/*
 * Selects the bank-card binding flow by trade type. Types 1 and 4 set taskCode to
 * RechargeBindCardCode and type 2 to WithdrawBindCardCode, each notifying taskListener at once.
 */
package com.dorreto.paysdk.task.impl;

import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;

/**
 * 银行卡绑定
 * 
 */
public class BindBankCardTaskImpl extends AbstractTask {
	public final static int RechargeBindCardCode = 101;
	public final static int WithdrawBindCardCode = 102;
	private boolean isSuccess;
	private VFPayParam mParam;

	public BindBankCardTaskImpl(EngineContext ctx) {
		super(ctx);
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	protected void startTaskDelegate() {
		// Success is set before the switch, so it is true for every trade type. The default branch
		// sets no code and does not notify the listener.
		isSuccess = true;
		switch (mParam.getTradeType()) {
		case 1:
		case 4:
			taskCode = RechargeBindCardCode;
			taskListener.taskFinished(BindBankCardTaskImpl.this);
			break;
		case 2:
			taskCode = WithdrawBindCardCode;
			taskListener.taskFinished(BindBankCardTaskImpl.this);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}
}
