/*
 * Wraps one status code and classifies it as success or error; the constants repeat the values
 * VFPayCodeEnum uses from 100 to 105 and 200.
 */
package com.dorreto.paysdk;

/**
 * SDK支付对外结果模型
 */
public final class VFPayEvent
{
    private int statusCode;
    //网络错误
    public static final int ERROR_CODE_NETWORK = 100;
    //程序内部错误
    public static final int ERROR_CODE_EXCEPTION = 101;
    //用户取消请求
    public static final int ERROR_CODE_USER_CANCEL = 102;
    //无效参数
    public static final int ERROR_CODE_INVALID_ARGS = 103;
    //重复请求
    public static final int ERROR_CODE_REPEAT_REQUEST = 104;
    //业务错误 后台返回的错误可以直接提示用户
    public static final int ERROR_CODE_BUSINESS = 105;

    //支付成功
    public static final int OK = 200;

    /**
     * @param statusCode 状态码
     */
    public VFPayEvent(int statusCode)
    {
        this.statusCode = statusCode;
    }

    public boolean isSuccess()
    {
        return statusCode == OK;
    }

    public boolean isError()
    {
        // This is a range test rather than a list, so any code from 100 up to 199 is an error,
        // including 106; 300 makes both isSuccess and isError false.
        return statusCode >= ERROR_CODE_NETWORK && statusCode < OK;
    }
}
