package com.dorreto.paysdk;

import com.dorreto.paysdk.core.Constants;

/**
 * 交易类型枚举，数值与 Constants 中的交易类型及 EngineFactory 的引擎编号相同
 */
public enum VFTradeTypeEnum {
    //实名身份认证
    AUTHENALNAME(Constants.AUTHENALNAME),
    //充值
    RECHARGE(Constants.RECHARGE),
    //提现
    WITHDRAW(Constants.WITHDRAW),
    //转账
    TRANSFER(Constants.TRANSFER),
    //支付
    PAYMENT(Constants.PAYMENT),
    //查询
    QUERY(Constants.QUERY),
    //检查支付密码
    CHECKPAYPWD(Constants.CHECK_PAY_PWD),
    //找回支付密码
    FOUNDPAYPWD(Constants.FOUNDPAYPWD),
    //解绑银行卡
    UNBUNDCARD(Constants.UNBUNDCARD);

    private int tradeType;

    private VFTradeTypeEnum(int tradeType) {
        this.tradeType = tradeType;
    }

    public int getTradeType() {
        return tradeType;
    }
}
