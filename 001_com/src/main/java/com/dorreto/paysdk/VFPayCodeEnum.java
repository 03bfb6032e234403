/*
 * Lists the result codes a caller receives: 100 to 106 for failures, 200 for success and 300 when
 * a recharge is needed, each read as an int through getPayCode.
 */
package com.dorreto.paysdk;

/**
 * 外部调用结果码枚举
 */
public enum VFPayCodeEnum {
    //网络错误
    ERROR_CODE_NETWORK(100),
    //程序内部错误
    ERROR_CODE_EXCEPTION(101),
    //用户取消请求
    ERROR_CODE_USER_CANCEL(102),
    //无效参数
    ERROR_CODE_INVALID_ARGS(103),
    //重复请求
    ERROR_CODE_REPEAT_REQUEST(104),
    //业务错误 后台返回的错误可以直接提示用户
    ERROR_CODE_BUSINESS(105),
    //账户状态异常
    ERROR_CODE_ACCOUNT_STATUS_FORBID(106),
    //支付成功
    OK(200),
    //需要充值
    NEED_RECHARGE(300);

    private int payCode;

    private VFPayCodeEnum(int payCode){
        this.payCode = payCode;
    }

    public int getPayCode() {
        return payCode;
    }

    /**
     * Changes the shared constant itself, so the new value is seen everywhere that constant is
     * used.
     */
    public void setPayCode(int payCode) {
        this.payCode = payCode;
    }
}
