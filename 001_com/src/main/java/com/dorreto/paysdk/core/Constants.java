/*
 * Holds the payment SDK's shared constants: endpoint URLs built by appending fixed paths to the
 * server base address from AppConfig, integer codes for operation and query types, payment channel
 * codes, a key string, a network error message, host package names and per-host app ids. The URL
 * fields are evaluated once, in declaration order, when the class is first initialized.
 * AppConfig.getConfig() must therefore already return a configured object at that moment, and
 * later changes to the server address are not picked up. Every other member is final and does not
 * depend on call order.
 */
package com.dorreto.paysdk.core;

/**
 * Only static members are declared here, and all values are read through the class name.
 */
public class Constants 
{
	// 接口服务地址
	public static String VFQueryUserInfo = AppConfig.getConfig().getPaySDKServer() + "/user/queryuserInfo.htm";// 查询会员信息
	/**
	 * Each URL is the base address followed directly by a fixed path, with no separator added. A
	 * base of "B" gives "B/user/setPayPwd.htm", so a base ending in a slash produces a double
	 * slash, and a null base yields a string starting with "null". These fields are not final, so
	 * any code may reassign them at runtime, and they are not inlined into callers as compile-time
	 * constants.
	 */
	public static String VFSetPaymentPwd = AppConfig.getConfig().getPaySDKServer() + "/user/setPayPwd.htm";// 设置支付密码
	public static String VFCardValidate = AppConfig.getConfig().getPaySDKServer() + "/my/cardValidate.htm";// 卡校验
	public static String VFQueryFastBank = AppConfig.getConfig().getPaySDKServer() + "/my/queryFastBank.htm";// 查询快捷支持银行列表
	public static String VFQueryBankLIST = AppConfig.getConfig().getPaySDKServer() + "/my/queryCashierBankList.htm";// 查询银行列表
	public static String VFQueryMyBank = AppConfig.getConfig().getPaySDKServer() + "/my/queryMyBank.htm";// 我绑定的银行卡
	public static String VFDeleteBankCard = AppConfig.getConfig().getPaySDKServer() + "/my/deleteBankCard.htm";// 删除银行卡
	public static String VFQueryTradeBankCardList = AppConfig.getConfig().getPaySDKServer() + "/my/queryBankAccount.htm";// 开户账号查询
	public static String VFAddFastBankAccount = AppConfig.getConfig().getPaySDKServer() + "/my/addFastBankAccount.htm";// 添加快捷银行卡
	public static String VFAddFastBankAccountConfirm = AppConfig.getConfig().getPaySDKServer()
			+ "/my/addFastBankAccountConfirm.htm";// 添加快捷银行卡确认
	public static String VFResendMsg = AppConfig.getConfig().getPaySDKServer() + "/my/resendMsg.htm";// 补发绑卡短信
	public static String VFRecharge = AppConfig.getConfig().getPaySDKServer() + "/my/recharge.htm";// 充值
	public static String VFRechargeOnlineBank = AppConfig.getConfig().getPaySDKServer() + "/my/applyPayOnlineBank.htm";// 网银充值
	public static String VFQueryTradeBank = AppConfig.getConfig().getPaySDKServer() + "/my/queryTradeBank.htm";// 开户银行查询
	public static String VFAddBankAccount = AppConfig.getConfig().getPaySDKServer() + "/my/addBankAccount.htm";// 添加普通银行卡
	public static String VFQueryProv = AppConfig.getConfig().getPaySDKServer() + "/my/queryProv.htm";// 省份查询
	public static String VFQueryCity = AppConfig.getConfig().getPaySDKServer() + "/my/queryCity.htm";// 城市查询
	public static String VFQueryBranch = AppConfig.getConfig().getPaySDKServer() + "/my/queryBranch.htm";// 支行查询
	public static String VFAddBankAccountConfirm = AppConfig.getConfig().getPaySDKServer()
			+ "/my/addBankAccountConfirm.htm";// 添加普通银行卡确认
	public static String VFVouCharge = AppConfig.getConfig().getPaySDKServer() + "/my/vouRecharge.htm";// 充值凭证获取
	public static String VFApplyCharge = AppConfig.getConfig().getPaySDKServer() + "/my/applyRecharge.htm";// 申请充值
	public static String VFApplyRechargeWithBankCard = AppConfig.getConfig().getPaySDKServer()
			+ "/my/applyRechargeWithBankCard.htm";// 申请充值使用快捷银行卡
	public static String VFConfirmCharge = AppConfig.getConfig().getPaySDKServer() + "/my/confirmRecharge.htm";// 确认充值
	public static String VFRechargeResendSms = AppConfig.getConfig().getPaySDKServer() + "/my/rechargeResendMessage.htm";// 充值确认重发短信
	public static String VFVouWithraw = AppConfig.getConfig().getPaySDKServer() + "/my/vouWithdraw.htm";// 提现凭证获取
	public static String VFApplyWithdraw = AppConfig.getConfig().getPaySDKServer() + "/my/applyWithdraw.htm";// 申请提现
	public static String VFConfirmWithdraw = AppConfig.getConfig().getPaySDKServer() + "/my/confirmWithdraw.htm";// 提现确认
	public static String VFApplyBindMobile = AppConfig.getConfig().getPaySDKServer() + "/my/applyBindMobile.htm";// 绑定手机：新手机号获取验证码
	public static String VFConfirmBindMobile = AppConfig.getConfig().getPaySDKServer() + "/my/confirmBindMobile.htm";// 绑定手机确认
	public static String VFVouTransfer = AppConfig.getConfig().getPaySDKServer() + "/my/vouTransfer.htm";// 转账凭证获取
	public static String VFApplyTransfer = AppConfig.getConfig().getPaySDKServer() + "/my/applyTransfer.htm";// 申请转账
	public static String VFConfirmTransfer = AppConfig.getConfig().getPaySDKServer() + "/my/confirmTransfer.htm";// 转账确认
	public static String VFVouTransfer2BankCard = AppConfig.getConfig().getPaySDKServer() + "/my/vouTransferToBankCard.htm";// 转账到卡凭证获取
	public static String VFApplyTransferTransfer2BankCard = AppConfig.getConfig().getPaySDKServer() + "/my/applyTransferToBankCard.htm";// 转账申请到卡
	public static String VFVouPay = AppConfig.getConfig().getPaySDKServer() + "/my/vouPay.htm";// 支付凭证
	public static String VFApplyPay = AppConfig.getConfig().getPaySDKServer() + "/my/applyPay.htm";// 申请支付
	public static String VFApplyPayMore = AppConfig.getConfig().getPaySDKServer() + "/my/applyPayMore.htm";// 支付连接服务器
	public static String VFApplyUnitPay = AppConfig.getConfig().getPaySDKServer() + "/my/uniPay.htm";// 单笔请求交易
	public static String VFApplyPayWithBankCard = AppConfig.getConfig().getPaySDKServer() + "/my/applyPayWithBankCard.htm";// 申请支付使用快捷银行卡
	public static String VFConfirmPay = AppConfig.getConfig().getPaySDKServer() + "/my/confirmPay.htm";// 确认支付
	public static String VFPayResendSms = AppConfig.getConfig().getPaySDKServer() + "/my/payResendMessage.htm";// 支付确认重发短信
	public static String VFQueryMemberDetail = AppConfig.getConfig().getPaySDKServer() + "/my/queryMemberDetail.htm";// 查询会员详细信息
	public static String VFQueryMemberAccountDetail = AppConfig.getConfig().getPaySDKServer()
			+ "/my/queryMemberAccountDetail.htm";// 查询会员账户收入，支出
	public static String VFQueryTradeList = AppConfig.getConfig().getPaySDKServer() + "/my/queryTradeList.htm";// 充值提现明细
	public static String VFQueryTradeDetail = AppConfig.getConfig().getPaySDKServer() + "/my/queryTradeDetail.htm";// 充值提现详情
	public static String VFQueryFundDetail = AppConfig.getConfig().getPaySDKServer() + "/my/queryFundDetail.htm";// 资金详情
	public static String VFRealNameNeed = AppConfig.getConfig().getPaySDKServer() + "/my/needNameCertification.htm";// 是否需要认证
	public static String VFRealNameApply = AppConfig.getConfig().getPaySDKServer() + "/my/applyNameCertification.htm";// 申请验证码
	public static String VFRealNameVerifySms = AppConfig.getConfig().getPaySDKServer()
			+ "/my/verifyNameCertification.htm";// 提交验证码
	public static String VFApplyRealName = AppConfig.getConfig().getPaySDKServer() + "/my/applyRealName.htm";// 申请实名认证
	public static String VFConfirmRealName = AppConfig.getConfig().getPaySDKServer() + "/my/confirmRealName.htm";// 确认实名认证
	public static String VFResentRealNameSms = AppConfig.getConfig().getPaySDKServer() + "/my/reSendRealName.htm";// 认证重发短信接口
	public static String VFReanlNameBank = AppConfig.getConfig().getPaySDKServer() + "/my/realNameBank.htm";// 实名认证银行
	/**
	 * The password endpoints use the /payPwd path prefix rather than /user or /my. The prefix is
	 * part of each literal, so moving one endpoint means editing only its own string.
	 */
	public static String VFCheckPwd = AppConfig.getConfig().getPaySDKServer() + "/payPwd/check.htm";// 支付密码验证
	public static String VFResetPayPwd = AppConfig.getConfig().getPaySDKServer() + "/payPwd/apply.htm";// 重置密码
	public static String VFConfirmPayPwd = AppConfig.getConfig().getPaySDKServer() + "/payPwd/confirm.htm";// 确认密码信息
	public static String VFResendPwdMsg = AppConfig.getConfig().getPaySDKServer() + "/payPwd/resendMsg.htm";// 重发短信

	public static String VFQueryAuthInfo = AppConfig.getConfig().getPaySDKServer() + "/user/queryAuthInfo.htm";// 认证信息
	/**
	 * AUTHENALNAME is 0, the same value as QUERY_MEMBER below, so an int alone cannot tell the two
	 * apart; callers must know from context which group a code belongs to.
	 */
	public static final int AUTHENALNAME = 0;// 实名身份认证

	public static String VFQueryAuthInfoDetail = AppConfig.getConfig().getPaySDKServer() + "/security/nameverifyInfo.htm";// 实名认证详细信息
	public static String VFQueryAuthBaseInfo = AppConfig.getConfig().getPaySDKServer() + "/security/certification.htm";// 查询基本信息

	/**
	 * The /loan prefix appears only in the first three credit endpoints, while the credit
	 * permission check that ends this group uses the /my prefix.
	 */
	public static String VFQueryCreditInfo = AppConfig.getConfig().getPaySDKServer() + "/loan/queryCreditLimit.htm";// 查询授信及欠款信息
	public static String VFQueryCreditDetail = AppConfig.getConfig().getPaySDKServer() + "/loan/queryApplySucceedCreditListByStatus.htm";// 查询未出账单借款记录
	public static String VFCreditPlacePaybackOrder = AppConfig.getConfig().getPaySDKServer() + "/loan/applyRepaymentMore.htm";// 还款下订单
	public static String VFCheckCreditPayPermit = AppConfig.getConfig().getPaySDKServer() + "/my/isCreditPay.htm";// 检查是否有信用支付权限

	/**
	 * Operation type codes run from 1 to 14 and are all distinct within this group, with 9
	 * assigned further down to RECHARGE_ONLINE_BANK. Because they are static final int literals,
	 * the compiler copies them into callers, so changing a value requires recompiling every class
	 * that uses it.
	 */
	public static final int RECHARGE = 1; // 充值
	public static final int WITHDRAW = 2; // 提现
	public static final int TRANSFER = 3; // 转账
	public static final int PAYMENT = 4; // 支付
	public static final int QUERY = 5; // 查询
	public static final int CHECK_PAY_PWD = 6; // 检查支付密码
	public static final int FOUNDPAYPWD = 7; // 找回支付密码

	public static final int UNBUNDCARD = 8; // 解绑
	public static final int ADD_BANK_CARD = 10; // 添加银行卡
	public static final int MODIFY_PAY_PASSWORD = 11; // 修改密码
	public static final int SET_PAY_PASSWORD = 12; // 设置密码
	public static final int BIND_MOBILE = 13; // 绑定手机号
	public static final int CREDIT_PAYBACK = 14; // 信用还款
	/**
	 * This code is declared out of numeric order and fills the gap between UNBUNDCARD (8) and
	 * ADD_BANK_CARD (10). Anyone adding an operation code must check this line as well as the end
	 * of the group to avoid reusing a number.
	 */
	public static final int RECHARGE_ONLINE_BANK = 9; // 网银充值
	/**
	 * Query type codes 0 to 9 reuse the numbers of the operation codes; for example,
	 * QUERY_MEMBER_DETAIL and RECHARGE are both 1. A single switch over both groups would
	 * therefore have duplicate case labels and fail to compile.
	 */
	public static final int QUERY_MEMBER = 0; // 查询账户
	public static final int QUERY_MEMBER_DETAIL = 1; // 查询账户详细信息
	/**
	 * QUERY_BANK_LIST (3) is declared before QUERY_TRADE_LIST (2). Only the values matter, not the
	 * declaration order, and the query group stays unique over 0 to 9.
	 */
	public static final int QUERY_BANK_LIST = 3; // 查询用户绑定的银行卡列表
	public static final int QUERY_TRADE_LIST = 2; // 查询交易列表
	public static final int QUERY_SINGLE_DETAIL = 4; // 查询单笔详情
	public static final int QUERY_TRADE_DETAIL = 5; // 查询交易详情
	public static final int QUERY_AUTH_INFO_DETAIL = 6; // 查询认证详细信息
	public static final int QUERY_AUTH_INFO_BASE = 7; // 查询认证基本信息
	public static final int QUERY_CREDIT_INFO = 8; // 查询授信及欠款信息
	public static final int QUERY_CREDIT_DETAIL = 9; // 查询借款明细

	/**
	 * Unlike the int codes, these String constants must be compared with equals. A string read
	 * from a response or from input is a different object from the literal, so == would not match
	 * it.
	 */
	public static final String WALLET_HAVE_MONEY = "wallet"; // 钱包中有钱
	/**
	 * The card id marker is held as text, not as a number, so it only matches a card id that is
	 * also kept as the same string.
	 */
	public static final String CARDID = "-999";

	/**
	 * Each channel has its own distinct upper-case code. BANK_BRINETEC_VERIFY_CODE has a value
	 * unrelated to BANK_BRINETEC_CODE, so the two cannot be matched by a shared prefix and need
	 * whole-string comparison.
	 */
	public static final String BANK_ALIPAY_CODE = "ALIPAY"; // 支付宝支付渠道
	public static final String BANK_WEIXIN_CODE = "WXPAY"; // 微信支付渠道
	public static final String BANK_YIBAO_CODE = "YEEPAY"; // 易宝支付渠道
	public static final String BANK_BRINETEC_CODE = "BRINETEC"; // PAYECO支付渠道
	public static final String BANK_BRINETEC_VERIFY_CODE = "PAYECOVERIFY"; // BRINETEC+验卡支付渠道

	/**
	 * These two constants are complete page addresses on a payment provider's host, one for
	 * success and one for error. They are fixed literals and, unlike the endpoints above, do not
	 * use the configurable server base.
	 */
	public static final String YEEPAY_SUCC = "https://ok.yeepay.com/paymobile/query/pay/success";
	public static final String YEEPAY_ERROR = "https://ok.yeepay.com/paymobile/error/payerror";
	// PUBLIC KEY
	public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDlA5EpaWmjKT2iO04h0wVK791d9SFrTAb5WiitqPHBevGSrtNxPhChkDYH03noxn7xqbr3XdtIOJbQwTWZQkdClYYSiY4e1bI2PEYmhe8qFvyGoiXlXSF1X1vuWb9mP2G9U5n66JExuPzZ1aqWPis32bPtjwF8nLaeW2ikBSh7KwIDAQAB";
	// PRIVATE KEY
	public static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";

	/**
	 * This user-facing message, in Chinese, says the server is having trouble and asks the user to
	 * try again later. As a final literal it is inlined, so changing the wording requires
	 * recompiling its callers.
	 */
	public static final String ERROR_NETWORK = "服务器开小差了,请稍后再试!";

	/**
	 * Package names of the host applications. Each one has matching _DEV and _PRO app id constants
	 * below with the same suffix word: DRIVER, NEW_DRIVER, CONSIGNOR, CONSIGNOR_COMMON,
	 * CONSIGNOR_TABLET, ADMIN or PARK.
	 */
	public final static String PACKAGE_NAME_NEW_DRIVER = "com.hcb.driver";// 新的司机包名
	public final static String PACKAGE_NAME_CONSIGNOR = "com.ellevik";// 货主包名
	public final static String PACKAGE_NAME_CONSIGNOR_COMMON = "com.ellevik.common";// 货主包名
	public final static String PACKAGE_NAME_CONSIGNOR_TABLET = "com.ellevik.tablet.landscape";// 货主平板
	public final static String PACKAGE_NAME_ADMIN = "com.beltetia.client";// 管理端包名
	public final static String PACKAGE_NAME_DRIVER = "com.solnorix";// 司机包名
	public final static String PACKAGE_NAME_PARK = "com.hcb.parking";// 停车场包名

	/**
	 * App ids come in a development (_DEV) and a production (_PRO) variant for each of the seven
	 * hosts above. Adding a host means adding its package name and both id variants so the pattern
	 * stays complete.
	 */
	public final static String WEIXIN_APPID_DRIVER_DEV = "YOUR_WEIXIN_APPID_DRIVER_DEV";
	public final static String WEIXIN_APPID_NEW_DRIVER_DEV = "YOUR_WEIXIN_APPID_NEW_DRIVER";
	public final static String WEIXIN_APPID_CONSIGNOR_DEV = "YOUR_WEIXIN_APPID_CONSIGNOR";
	public final static String WEIXIN_APPID_CONSIGNOR_COMMON_DEV = "YOUR_WEIXIN_APPID_CONSIGNOR_COMMON";
	public final static String WEIXIN_APPID_ADMIN_DEV = "YOUR_WEIXIN_APPID_ADMIN";
	public final static String WEIXIN_APPID_CONSIGNOR_TABLET_DEV = "YOUR_WEIXIN_APPID_ADMIN";
	public final static String WEIXIN_APPID_PARK_DEV = "YOUR_WEIXIN_APPID_PARK";
	public final static String WEIXIN_APPID_DRIVER_PRO = "YOUR_WEIXIN_APPID_DRIVER_PRO";
	public final static String WEIXIN_APPID_NEW_DRIVER_PRO = "YOUR_WEIXIN_APPID_NEW_DRIVER";
	public final static String WEIXIN_APPID_CONSIGNOR_PRO = "YOUR_WEIXIN_APPID_CONSIGNOR";
	public final static String WEIXIN_APPID_ADMIN_PRO = "YOUR_WEIXIN_APPID_ADMIN";
	public final static String WEIXIN_APPID_CONSIGNOR_COMMON_PRO = "YOUR_WEIXIN_APPID_CONSIGNOR_COMMON";
	public final static String WEIXIN_APPID_PARK_PRO = "YOUR_WEIXIN_APPID_PARK";
	public final static String WEIXIN_APPID_CONSIGNOR_TABLET_PRO = "YOUR_WEIXIN_APPID_ADMIN";
	public final static String WEIXIN_APPID_INVALID = "";
}
