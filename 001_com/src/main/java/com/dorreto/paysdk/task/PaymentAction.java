/*
 * Base for a payment request holding the engine context; doPayAction sends the given VFEncryptData
 * and answers its listener with a result string or a code and message.
 */
package com.dorreto.paysdk.task;

import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.security.VFEncryptData;

public abstract class PaymentAction {
	protected EngineContext mContext;

	public PaymentAction(EngineContext context) {
		mContext = context;
	}

	public abstract void doPayAction(VFEncryptData encryptData, OnPaymentActionListener listener);
	
	public abstract void switchFundChannel();

	public static interface OnPaymentActionListener {
		void onSuccess(String result);

		void onFailure(int code, String msg);
	}
}
