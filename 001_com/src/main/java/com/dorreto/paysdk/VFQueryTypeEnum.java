/*
 * Maps each query kind to an integer code taken from Constants, and callers read that code through
 * getQueryType(). The order of the constants has no bearing on the codes, because each code comes
 * from Constants and not from ordinal().
 */
package com.dorreto.paysdk;

import com.dorreto.paysdk.core.Constants;

/**
 * 查询类型枚举，数值与 Constants.QUERY_* 及 QueryTaskImpl 中的分支相同
 */
public enum VFQueryTypeEnum {
    //查询账户
    QUERY_MEMBER(Constants.QUERY_MEMBER),
    //查询账户详细信息
    QUERY_MEMBER_DETAIL(Constants.QUERY_MEMBER_DETAIL),
    //查询交易列表
    QUERY_TRADE_LIST(Constants.QUERY_TRADE_LIST),
    //查询用户绑定的银行卡列表
    QUERY_BANK_LIST(Constants.QUERY_BANK_LIST),
    //查询交易详情
    QUERY_TRADE_DETAIL(Constants.QUERY_TRADE_DETAIL),
    //查询认证详细信息
    QUERY_AUTH_INFO_DETAIL(Constants.QUERY_AUTH_INFO_DETAIL),
    //查询认证基本信息
    QUERY_AUTH_INFO_BASE(Constants.QUERY_AUTH_INFO_BASE),
    //查询授信及欠款信息
    QUERY_CREDIT_INFO(Constants.QUERY_CREDIT_INFO),
    //查询借款明细
    QUERY_CREDIT_DETAIL(Constants.QUERY_CREDIT_DETAIL);

    /**
     * Assigned only in the constructor and has no setter, so each constant keeps its code for the
     * life of the program.
     */
    private int queryType;

    private VFQueryTypeEnum(int queryType) {
        this.queryType = queryType;
    }

    public int getQueryType() {
        return queryType;
    }
}
