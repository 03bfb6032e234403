/*
 * Builds the wallet's server endpoint URLs by joining a base prefix with fixed paths. The base
 * prefix is read from IApplication.getServerLoc() when the class first initializes. Java runs
 * static initializers in source order, so the eager Constants instance must come before the API
 * fields: its constructor fills httpPrefix, and only then is each URL concatenated. Each URL is
 * built once and never recomputed.
 */
package com.dorreto.wallet.common;

import com.dorreto.wallet.app.IApplication;

/**
 * 常量管理类
 */
public class Constants {

    /**
     * 服务器请求地址前缀
     */
    public static String httpPrefix;

    // 必须先于接口地址初始化，构造时写入 httpPrefix
    public static Constants constants = new Constants();

    public Constants() {
        // This constructor writes a static field, so creating another Constants later changes
        // httpPrefix but not the API strings, which were already built when the class loaded.
        httpPrefix = IApplication.getInstance().getServerLoc();
    }

    public static Constants getInstance() {
        return constants;
    }

    /**************************************************************************
     *钱包接口地址
     *************************************************************************/
    public static String API_WALLET_LOGIN = httpPrefix + "/login/login.htm";

    /**
     * If httpPrefix were still null at this point, string concatenation would not throw; it would
     * silently produce paths beginning with the text null.
     */
    public static String API_WALLET_LOGIN_BY_THIRD_PARTY = httpPrefix + "/login/loginByThirdParty.htm";

    public static String API_REGISTER = httpPrefix + "/register/apply.htm";

    public static String API_CONFRIM_REGISTER = httpPrefix + "/register/confirm.htm";
    
    public static String API_RESEND_MESSAGE = httpPrefix + "/user/resendMessage.htm";
    
    public static String API_APPLY_SET_MOBILE = httpPrefix + "/user/applySetMobile.htm";
    
    public static String API_CONFIRM_SET_MOBILE = httpPrefix + "/user/confirmSetMobile.htm";

    public static String API_LOGIN_TICKET = httpPrefix + "/login/loginTicket.htm";

    public static String API_DOCERTIFICATION = httpPrefix + "/security/docertification.htm";

    public static String API_CHECK_HAVE_PAY_PWD = httpPrefix + "/user/checkhavepaypwd.htm";

    public static String API_QUERY_BIND_PHONE = httpPrefix + "/user/queryBindPhone.htm";
    
    
    
    /**************************************************************************
     * 企业钱包
     *************************************************************************/
    public static String API_ENTERPRISE_FIN_QUERY_SIGN_INFO = httpPrefix + "/my/querySignInfo.htm";
    public static String API_ENTERPRISE_FIN_DO_SIGN = httpPrefix + "/my/doSign.htm";
    public static String API_ENTERPRISE_FIN_DO_TERMINATION = httpPrefix + "/my/doTermination.htm";
    
    /**
     * 查询累计收益
     */
    public static String API_ENTERPRISE_FIN_DO_QUERY_TOTAL_PROFIT = httpPrefix + "/my/doQueryTotalProfit.htm";
    /**
     * 查询收益明细列表
     */
    public static String API_ENTERPRISE_FIN_DO_QUERY_PROFIT_DETAILS = httpPrefix + "/my/doQueryProfitDetails.htm";
    /**
     * 查询最近一笔收益
     */
    public static String API_ENTERPRISE_FIN_DO_QUERY_PROFIT_RECENT = httpPrefix + "/my/doQueryRecentProfit.htm";
    
    /**************************************************************************
     * 其它
     *************************************************************************/

    /**
     * 相机存放路径
     */
    public final static String CAMERA_DIR = android.os.Environment.getExternalStorageDirectory() + "/beltetia/client/camera/";

    /**
     * This is an instance field rather than a static one, so it can only be read through an object
     * such as the one returned by getInstance().
     */
    boolean DEBUG = true;

}
