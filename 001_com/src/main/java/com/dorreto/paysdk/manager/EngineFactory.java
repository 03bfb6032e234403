/*
 * Maps an integer type code to a newly built business engine and remembers the most recently built
 * one in a static slot. Code 5 is handled apart: its query engine goes into its own slot and is
 * returned at once, so the engine reported as current stays whatever an earlier call built. Any
 * code outside 0 to 14 clears the current engine and returns null.
 */
package com.dorreto.paysdk.manager;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.impl.AddBankEngine;
import com.dorreto.paysdk.engine.impl.BindMobileEngine;
import com.dorreto.paysdk.engine.impl.CheckPwdEngine;
import com.dorreto.paysdk.engine.impl.CreditPaybackEngine;
import com.dorreto.paysdk.engine.impl.FoundPayPwdEngine;
import com.dorreto.paysdk.engine.impl.ModifyPayPwdEngine;
import com.dorreto.paysdk.engine.impl.PayPwdSetEngine;
import com.dorreto.paysdk.engine.impl.PaymentEngine;
import com.dorreto.paysdk.engine.impl.QueryEngine;
import com.dorreto.paysdk.engine.impl.RealNameAuthenEngine;
import com.dorreto.paysdk.engine.impl.RechargeEngine;
import com.dorreto.paysdk.engine.impl.RechargeOnlineBankEngine;
import com.dorreto.paysdk.engine.impl.TransferEngine;
import com.dorreto.paysdk.engine.impl.UnBundBankCardEngine;
import com.dorreto.paysdk.engine.impl.WithdrawEngine;

//业务引擎工厂
public class EngineFactory {
	/**
	 * Shared by all callers through static access; it changes on every call except code 5.
	 */
	private static Engine staticEngine = null;// 当前引擎
	private static Engine queryEngine = null;
	
	/**
	 * @param type
	 * @return 根据type创建对应的 Engine
	 */
	public static Engine createEngine(int type) {
		// Each call constructs a fresh instance, so two calls with the same code give two
		// different engines and only the later one is current.
		switch (type) {
		case 0:
			staticEngine = new RealNameAuthenEngine();// 实名认证引擎
			break;
		case 1:
			staticEngine = new RechargeEngine();// 充值引擎
			break;
		case 2:
			staticEngine = new WithdrawEngine();// 提现引擎
			break;
		case 3:
			staticEngine = new TransferEngine();// 转账引擎
			break;
		case 4:
			staticEngine = new PaymentEngine();// 支付引擎
			break;
		case 5:
			queryEngine = new QueryEngine();// 查询引擎
			Logger.d("新建查询引擎");
			// Returns early so the current-engine slot is left untouched; for example,
			// createEngine(4) then createEngine(5) leaves getCurrentEngine() returning the payment
			// engine.
			return queryEngine;
		case 6:
			staticEngine = new CheckPwdEngine();// 校验支付密码引擎
			break;
		case 7:
			staticEngine = new FoundPayPwdEngine();// 找回支付密码
			break;
		case 8:
			staticEngine = new UnBundBankCardEngine();// 解绑银行卡
			break;
		case 9:
			staticEngine = new RechargeOnlineBankEngine();// 网银充值
			Logger.d("新建充值引擎");
			break;
		case 10:
			staticEngine = new AddBankEngine();// 添加银行卡
			break;
		case 11:
			staticEngine = new ModifyPayPwdEngine();// 修改支付密码
			break;
		case 12:
			staticEngine = new PayPwdSetEngine();// 设置支付密码引擎
			break;
		case 13:
			staticEngine = new BindMobileEngine();// 绑定手机号引擎
			break;
		case 14:
			staticEngine = new CreditPaybackEngine();//信用卡还款引擎
			break;
		default:
			// An unknown code also drops the previously current engine, not just the return value.
			staticEngine = null;
			break;

		}
		return staticEngine;
	}

	/**
	 * 
	 * @return 获取当前处理引擎
	 */
	public static Engine getCurrentEngine() {
		// Returns null until createEngine has been called with a code other than 5, and again
		// after an unknown code.
		return staticEngine;
	}

}
