/*
 * Saves and restores the user's chosen online bank as four strings in the preferences named after
 * the app package. saveToLocal writes the fields that getLocalBank reads back into a BankListItem.
 */
package com.dorreto.paysdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorreto.ofa.utils.SharedPreferenceUtil;
import com.dorreto.paysdk.bean.BankListItem;

public class OnlineBankLocalStorageUtils {
	 private static final String KEY_BANK_NAME = "online_bank_name";
	 private static final String KEY_BANK_TYPE = "online_bank_type";
	 private static final String KEY_BANK_CODE = "online_bank_code";
	 private static final String KEY_BANK_INSTID = "online_bank_instId";
	 
	 /**
	  * Returns null when no bank name is stored, even if the other three keys hold values.
	  * Otherwise the type, code and instId are copied as read.
	  */
	 public static BankListItem getLocalBank(Context context) {
		 String bankName = SharedPreferenceUtil.getStringValueFromSP(context.getPackageName(), KEY_BANK_NAME);
		 String bankType = SharedPreferenceUtil.getStringValueFromSP(context.getPackageName(), KEY_BANK_TYPE);
		 String bankCode = SharedPreferenceUtil.getStringValueFromSP(context.getPackageName(), KEY_BANK_CODE);
		 String bankInstid = SharedPreferenceUtil.getStringValueFromSP(context.getPackageName(), KEY_BANK_INSTID);
		BankListItem bank = null;
		if (!TextUtils.isEmpty(bankName)) {
			bank = new BankListItem();
			bank.setBankName(bankName);
			bank.setCardType(bankType);
			bank.setBankCode(bankCode);
			bank.setInstId(bankInstid);
		}
		 return bank;
	 }
	 
	 /**
	  * A null bank leaves the stored values unchanged. The four keys are written separately, one
	  * call each.
	  */
	 public static void saveToLocal(Context context, BankListItem bank) {
		 if (bank != null) {
			 SharedPreferenceUtil.setStringDataIntoSP(context.getPackageName(), KEY_BANK_NAME, bank.getBankName());
			 SharedPreferenceUtil.setStringDataIntoSP(context.getPackageName(), KEY_BANK_TYPE, bank.getCardType());
			 SharedPreferenceUtil.setStringDataIntoSP(context.getPackageName(), KEY_BANK_CODE, bank.getBankCode());
			 SharedPreferenceUtil.setStringDataIntoSP(context.getPackageName(), KEY_BANK_INSTID, bank.getInstId());
		 }
		 
	 }
}
