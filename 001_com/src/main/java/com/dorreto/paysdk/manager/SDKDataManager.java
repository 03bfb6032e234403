/*
 * Holds the SDK's session data in one shared instance, keeping each value in a field and, for most
 * of them, also writing it as a string into a private SharedPreferences file. Setters write the
 * preferences entry first and then the field. Getters return the field and read the entry back
 * only while the field is null. Strings are stored as they are, JSONObject values as their text,
 * and other types through JsonUtils. param, infoBundle and voucherIds live only in memory. cleanup
 * resets every field and wipes the whole preferences file.
 */
package com.dorreto.paysdk.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.bean.AddWithdrawBankInfo;
import com.dorreto.paysdk.bean.ApplyResultInfo;
import com.dorreto.paysdk.bean.AuthRealNameInfo;
import com.dorreto.paysdk.bean.BankAccountInfo;
import com.dorreto.paysdk.bean.CardBinInfo;
import com.dorreto.paysdk.bean.PayVoucherInfo;
import com.dorreto.paysdk.bean.PaymentLimit;
import com.dorreto.paysdk.bean.RealNameResultInfo;
import com.dorreto.paysdk.bean.RequestTicket;
import com.dorreto.paysdk.bean.ResultInfo;
import com.dorreto.paysdk.bean.VoucherInfo;
import com.dorreto.paysdk.bean.VoucherResultInfo;
import com.dorreto.paysdk.bean.WithdrawAccountSuccessInfo;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.paysdk.security.VFEncryptData;
import com.solnorix.commons.utils.ContextHolder;

import java.util.ArrayList;

import org.json.JSONObject;

//单例模式实现数据管理者,负责存储、读取、并销毁SDK数据
public class SDKDataManager {

    /**
     * Built as soon as the class loads, which also opens mPreferences. ContextHolder.getContext()
     * must already return a context before any code touches this class.
     */
    private static SDKDataManager dataManager = new SDKDataManager();

    /**
     * Opened once while the instance is built; getPreferences then hands back this same object
     * instead of asking the context again.
     */
    private SharedPreferences mPreferences = getPreferences();

    private final static String DATA_PREFS_FILE_NAME = "prefs_sdk_data_info";

    /**
     * Each key below names one preferences entry, and every entry holds a string: plain text for
     * String fields, JSON text for the others.
     */
    private final static String KEY_PARAM = "VFPayParam";

    private final static String KEY_RESULT_INFO = "ResultInfo";

    private final static String KEY_VFENCRYPT_DATA = "VFEncryptData";

    private final static String KEY_ACCOUNT = "account";

    private final static String KEY_MOBILE = "mobile";

    private final static String KEY_IS_BALANCE = "isBalance";

    private final static String KEY_TOTAL_BALANCE = "totalBalance";

    private final static String KEY_WITHDRAW_ACCOUNT_SUCCESS_INFO = "resAccountInfo";

    private final static String KEY_CARD_BIN_INFO = "cardBinInfo";

    private final static String KEY_VOUCHER_RESULT_INFO = "VoucherResultInfo";

    private final static String KEY_APPLY_RESULT_INFO = "ApplyResultInfo";

    private final static String KEY_BANK_ACCOUNT_INFO = "bankAccountInfo";

    private final static String KEY_ADD_WITHDRAW_BANK_INFO = "withdrawBankInfo";

    private final static String KEY_VOUCHER_INFO = "voucherInfo";

    private final static String KEY_REAL_NAME_RESULT_INFO = "realNameResultInfo";

    private final static String KEY_PAYMENT_LIMIT = "paymentLimit";

    private final static String KEY_PAY_VOUCHER_INFO = "payVoucherInfo";

    private final static String KEY_REQUEST_TICKET = "requestTicket";

    private final static String KEY_TRADE_TICKET = "tradeTicket";

    private final static String KEY_CHECK_PAY_PWD_RESPONSE = "checkPayPwdResponse";

    private final static String KEY_AUTH_REAL_NAME_INFO = "authRealNameInfo";

    private final static String KEY_BUNDLE = "infoBundle";

    private final static String KEY_PAY_INST_ID = "payInstId";

    private final static String KEY_VOUCHER_IDS ="voucherIds";

    /**
     * Kept only in memory; it is never written to or read from preferences.
     */
    private VFPayParam param;

    private ResultInfo resultInfo;

    private VFEncryptData encryptDataResult;

    private String account;

    private String mobile;

    /**
     * Starts as "false" rather than null, so isBalance() answers from this field and reads
     * preferences only after the field has been set to null.
     */
    private String isBalance = "false";

    /**
     * Like isBalance, starts non-null, so getTotalBalance() returns "0" without reading
     * preferences until the field is set to null.
     */
    private String totalBalance = "0";

    private WithdrawAccountSuccessInfo resAccountInfo;

    private VoucherResultInfo voucherResultInfo;

    private CardBinInfo cardBinInfo;

    private ApplyResultInfo applyInfo;

    private BankAccountInfo bankAccountInfo;

    private AddWithdrawBankInfo withdrawBankInfo;

    private VoucherInfo voucherInfo;

    private PaymentLimit paymentLimit;

    private RealNameResultInfo realNameResultInfo;

    private PayVoucherInfo payVoucherInfo;

    private RequestTicket requestTicket;

    private String tradeTicket;

    private String payInstId;

    private JSONObject checkPayPwdResponse;

    private AuthRealNameInfo authRealNameInfo;

    /**
     * Memory-only, like voucherIds below; cleanup nulls it but nothing restores it.
     */
    private Bundle infoBundle;

    private ArrayList<String> voucherIds;

    private SDKDataManager() {
    }

    /**
     * Opens the file in MODE_PRIVATE on first use and caches it in mPreferences, so later calls
     * reuse one SharedPreferences object.
     */
    private SharedPreferences getPreferences() {
        if (null == mPreferences) {
            mPreferences = ContextHolder.getContext().getSharedPreferences(DATA_PREFS_FILE_NAME,
                    Context.MODE_PRIVATE);
        }
        return mPreferences;
    }

    /**
     * The static field is filled when the class loads, so this normally returns that same
     * instance; the null check only builds a new one if the field is empty.
     */
    public static SDKDataManager getInstance() {
        if (null == dataManager) {
            dataManager = new SDKDataManager();
        }
        return dataManager;
    }

    /**
     * 获取SDK接入参数
     */
    public VFPayParam getParam() {
        return param;
    }

    /**
     * 设置SDK接入参数
     */
    public void setParam(VFPayParam param) {
        this.param = param;
    }

    /**
     * 获取支付的结果(成功)/错误码(失败)
     */
    public ResultInfo getResultInfo() {
        // Lazy restore: a null field triggers a read of the stored JSON. If nothing is stored, the
        // result stays null and the next call reads preferences again.
        if (resultInfo == null) {
            resultInfo = (ResultInfo) restorePOJO(KEY_RESULT_INFO, ResultInfo.class);
        }
        return resultInfo;
    }

    /**
     * 保存支付的结果(成功)/错误码(失败)
     * @param resultInfo
     */
    public void setResultInfo(ResultInfo resultInfo) {
        // The entry is committed before the field is set, so the stored copy and the field agree
        // once this returns. Every setter of this form makes a synchronous disk write on the
        // calling thread.
        storePOJO(KEY_RESULT_INFO, resultInfo);
        this.resultInfo = resultInfo;
    }

    /**
     * 获取登录帐号
     */
    public String getAccount() {
        if (account == null) {
            account = (String) restorePOJO(KEY_ACCOUNT, String.class);
        }
        return account;
    }

    /**
     * 设置登录帐号
     */
    public void setAccount(String account) {
        // For example, setAccount("u1") stores "u1" under "account" and sets the field. After
        // cleanup both are gone, so getAccount() reads getString("account", null) and returns
        // null.
        storePOJO(KEY_ACCOUNT, account);
        this.account = account;
    }

    /**
     * 获取当前帐号绑定的手机号
     */
    public String getMobile() {
        if (mobile == null) {
            mobile = (String) restorePOJO(KEY_MOBILE, String.class);
        }
        return mobile;
    }

    /**
     * 设置当前帐号绑定的手机号
     */
    public void setMobile(String mobile) {
        storePOJO(KEY_MOBILE, mobile);
        this.mobile = mobile;
    }

    /**
     * 获取余额状态
     */
    public boolean isBalance() {
        if (isBalance == null) {
            isBalance = (String) restorePOJO(KEY_IS_BALANCE, String.class);
        }
        // Only the exact string "true" counts; null, "TRUE" or any other text gives false.
        return "true".equals(isBalance);
    }

    /**
     * 设置余额状态
     */
    public void setBalance(String isBalance) {
        // Takes the raw string; passing null removes the stored entry and makes isBalance() return
        // false.
        storePOJO(KEY_IS_BALANCE, isBalance);
        this.isBalance = isBalance;
    }

    /**
     * 获取提现返回值
     */
    public WithdrawAccountSuccessInfo getResAccountInfo() {
        if (resAccountInfo == null) {
            resAccountInfo = (WithdrawAccountSuccessInfo) restorePOJO(
                    KEY_WITHDRAW_ACCOUNT_SUCCESS_INFO, WithdrawAccountSuccessInfo.class);
        }
        return resAccountInfo;
    }

    /**
     * 设置提现返回值
     * @param resAccountInfo
     */
    public void setResAccountInfo(WithdrawAccountSuccessInfo resAccountInfo) {
        storePOJO(KEY_WITHDRAW_ACCOUNT_SUCCESS_INFO, resAccountInfo);
        this.resAccountInfo = resAccountInfo;
    }

    /**
     * 获取代金券余额信息
     */
    public VoucherInfo getVoucherInfo() {
        if (voucherInfo == null) {
            voucherInfo = (VoucherInfo) restorePOJO(KEY_VOUCHER_INFO, VoucherInfo.class);
        }
        return voucherInfo;
    }

    /**
     * 设置代金券余额信息
     * @param voucherInfo
     */
    public void setVoucherInfo(VoucherInfo voucherInfo) {
        storePOJO(KEY_VOUCHER_INFO, voucherInfo);
        this.voucherInfo = voucherInfo;
    }

    /**
     * 获取用于支付的代金券列表
     */
    public PayVoucherInfo getPayVoucherInfo() {
        if (payVoucherInfo == null) {
            payVoucherInfo = (PayVoucherInfo) restorePOJO(KEY_PAY_VOUCHER_INFO, PayVoucherInfo.class);
        }
        return payVoucherInfo;
    }

    /**
     * 设置用于支付的代金券列表
     * @param payVoucherInfo
     */
    public void setPayVoucherInfo(PayVoucherInfo payVoucherInfo) {
        storePOJO(KEY_PAY_VOUCHER_INFO, payVoucherInfo);
        this.payVoucherInfo = payVoucherInfo;
    }

    /**
     * 获取银行卡信息
     */
    public CardBinInfo getCardBinInfo() {
        if (cardBinInfo == null) {
            cardBinInfo = (CardBinInfo) restorePOJO(KEY_CARD_BIN_INFO, CardBinInfo.class);
        }
        return cardBinInfo;
    }

    /**
     * 设置银行卡信息
     * @param cardBinInfo
     */
    public void setCardBinInfo(CardBinInfo cardBinInfo) {
        storePOJO(KEY_CARD_BIN_INFO, cardBinInfo);
        this.cardBinInfo = cardBinInfo;
    }

    /**
     * 获取代金券返回值
     */
    public VoucherResultInfo getVoucherResultInfo() {
        if (voucherResultInfo == null) {
            voucherResultInfo = (VoucherResultInfo) restorePOJO(KEY_VOUCHER_RESULT_INFO,
                    VoucherResultInfo.class);
        }
        return voucherResultInfo;
    }

    /**
     * 设置代金券返回值
     * @param voucherResultInfo
     */
    public void setVoucherResultInfo(VoucherResultInfo voucherResultInfo) {
        storePOJO(KEY_VOUCHER_RESULT_INFO, voucherResultInfo);
        this.voucherResultInfo = voucherResultInfo;
    }

    /**
     * @return 获取用户提现的绑定的银行账号返回结果
     */
    public ApplyResultInfo getApplyInfo() {
        if (applyInfo == null) {
            applyInfo = (ApplyResultInfo) restorePOJO(KEY_APPLY_RESULT_INFO, ApplyResultInfo.class);
        }
        return applyInfo;
    }

    /**
     * 设置用户提现的绑定的银行账号返回结果
     * @param applyInfo
     */
    public void setApplyInfo(ApplyResultInfo applyInfo) {
        storePOJO(KEY_APPLY_RESULT_INFO, applyInfo);
        this.applyInfo = applyInfo;
    }

    /**
     * @return 获取用户的银行卡信息
     */
    public BankAccountInfo getBankAccountInfo() {
        if (bankAccountInfo == null) {
            bankAccountInfo = (BankAccountInfo) restorePOJO(KEY_BANK_ACCOUNT_INFO,
                    BankAccountInfo.class);
        }
        return bankAccountInfo;
    }

    /**
     * 设置用户的银行卡信息
     * @param bankAccountInfo
     */
    public void setBankAccountInfo(BankAccountInfo bankAccountInfo) {
        storePOJO(KEY_BANK_ACCOUNT_INFO, bankAccountInfo);
        this.bankAccountInfo = bankAccountInfo;
    }

    /**
     * @return 获取用户要选择提现的银行卡账户
     */
    public AddWithdrawBankInfo getWithdrawBankInfo() {
        if (withdrawBankInfo == null) {
            withdrawBankInfo = (AddWithdrawBankInfo) restorePOJO(KEY_ADD_WITHDRAW_BANK_INFO,
                    AddWithdrawBankInfo.class);
        }
        return withdrawBankInfo;
    }

    /**
     * 设置用户要选择提现的银行卡账户
     * @param withdrawBankInfo
     */
    public void setWithdrawBankInfo(AddWithdrawBankInfo withdrawBankInfo) {
        storePOJO(KEY_ADD_WITHDRAW_BANK_INFO, withdrawBankInfo);
        this.withdrawBankInfo = withdrawBankInfo;
    }

    /**
     * @return 获取用户实名认证的返回结果
     */
    public RealNameResultInfo getRealNameResultInfo() {
        if (realNameResultInfo == null) {
            realNameResultInfo = (RealNameResultInfo) restorePOJO(KEY_REAL_NAME_RESULT_INFO,
                    RealNameResultInfo.class);
        }
        return realNameResultInfo;
    }

    /**
     * 设置用户实名认证的返回结果
     * @param realNameResultInfo
     */
    public void setRealNameResultInfo(RealNameResultInfo realNameResultInfo) {
        storePOJO(KEY_REAL_NAME_RESULT_INFO, realNameResultInfo);
        this.realNameResultInfo = realNameResultInfo;
    }

    /**
     * @return 获取 用于支付的请求订单
     */
    public RequestTicket getRequestTicket() {
        if (requestTicket == null) {
            requestTicket = (RequestTicket) restorePOJO(KEY_REQUEST_TICKET, RequestTicket.class);
        }
        return requestTicket;
    }

    /**
     * 设置 用于支付的请求订单
     * @param requestTicket
     */
    public void setRequestTicket(RequestTicket requestTicket) {
        storePOJO(KEY_REQUEST_TICKET, requestTicket);
        this.requestTicket = requestTicket;
    }

    /**
     * @return 获取支付限制
     */
    public PaymentLimit getPaymentLimit() {
        if (paymentLimit == null) {
            paymentLimit = (PaymentLimit) restorePOJO(KEY_PAYMENT_LIMIT, PaymentLimit.class);
        }
        return paymentLimit;
    }

    /**
     * 设置支付限制
     * @param paymentLimit
     */
    public void setPaymentLimit(PaymentLimit paymentLimit) {
        storePOJO(KEY_PAYMENT_LIMIT, paymentLimit);
        this.paymentLimit = paymentLimit;
    }

    /**
     * @return 获取注入交易的票据
     */
    public String getTradeTicket() {
        if (tradeTicket == null) {
            tradeTicket = (String) restorePOJO(KEY_TRADE_TICKET, String.class);
        }
        return tradeTicket;
    }

    /**
     * 设置注入交易的票据
     * @param tradeTicket
     */
    public void setTradeTicket(String tradeTicket) {
        storePOJO(KEY_TRADE_TICKET, tradeTicket);
        this.tradeTicket = tradeTicket;
    }

    /**
     * @return 获取用户拥有的支付工具id
     */
    public String getPayInstId() {
        if (payInstId == null) {
            payInstId = (String) restorePOJO(KEY_PAY_INST_ID, String.class);
        }
        return payInstId;
    }

    /**
     * 设置用户拥有的支付工具id
     * @param payInstId
     */
    public void setPayInstId(String payInstId) {
        storePOJO(KEY_PAY_INST_ID, payInstId);
        this.payInstId = payInstId;
    }

    /**
     * @return 获取校验支付密码的返回结果
     */
    public JSONObject getCheckPayPwdResponse() {
        // Restored by parsing the stored text; a parse failure is caught inside restorePOJO and
        // leaves this null.
        if (checkPayPwdResponse == null) {
            checkPayPwdResponse = (JSONObject) restorePOJO(KEY_CHECK_PAY_PWD_RESPONSE,
                    JSONObject.class);
        }
        return checkPayPwdResponse;
    }

    /**
     * 设置校验支付密码的返回结果
     * @param checkPayPwdResponse
     */
    public void setCheckPayPwdResponse(JSONObject checkPayPwdResponse) {
        // Stored as the object's toString() text, which is the same form restorePOJO parses back.
        storePOJO(KEY_CHECK_PAY_PWD_RESPONSE, checkPayPwdResponse);
        this.checkPayPwdResponse = checkPayPwdResponse;
    }

    /**
     * @return 获取实名认证返回结果
     */
    public AuthRealNameInfo getAuthRealNameInfo() {
        if (authRealNameInfo == null) {
            authRealNameInfo = (AuthRealNameInfo) restorePOJO(KEY_AUTH_REAL_NAME_INFO,
                    AuthRealNameInfo.class);
        }
        return authRealNameInfo;
    }

    /**
     * 设置实名认证返回结果
     * @param authRealNameInfo
     */
    public void setAuthRealNameInfo(AuthRealNameInfo authRealNameInfo) {
        storePOJO(KEY_AUTH_REAL_NAME_INFO, authRealNameInfo);
        this.authRealNameInfo = authRealNameInfo;
    }

    /**
     * @return 获取帐户余额
     */
    public String getTotalBalance() {
        // Since the field begins and is reset as "0", this usually returns "0" or the last value
        // set, not a stored one.
        if (totalBalance == null) {
            totalBalance = (String) restorePOJO(KEY_TOTAL_BALANCE, String.class);
        }
        return totalBalance;
    }

    /**
     * 设置帐户余额
     */
    public void setTotalBalance(String totalBalance) {
        storePOJO(KEY_TOTAL_BALANCE, totalBalance);
        this.totalBalance = totalBalance;
    }

    /**
     * 获取加密请求
     */
    public VFEncryptData getEncryptDataResult() {
        if (encryptDataResult == null) {
            encryptDataResult = (VFEncryptData) restorePOJO(KEY_VFENCRYPT_DATA,
                    VFEncryptData.class);
        }
        return encryptDataResult;
    }

    /**
     * 设置加密请求
     * @param encryptDataResult
     */
    public void setEncryptDataResult(VFEncryptData encryptDataResult) {
        storePOJO(KEY_VFENCRYPT_DATA, encryptDataResult);
        this.encryptDataResult = encryptDataResult;
    }

    /**
     * @return 获取用于存储Bundle数据的Bundle
     */
    public Bundle getInfoBundle() {
        // Never persisted: after cleanup or a new instance this is null until set again.
        return infoBundle;
    }

    /**
     * 设置用于存储Bundle数据的Bundle
     * @param infoBundle
     */
    public void setInfoBundle(Bundle infoBundle) {
        this.infoBundle = infoBundle;
    }

    /**
     * @return 获取代金券唯一id
     */
    public ArrayList<String> getVoucherIds() {
        return voucherIds;
    }

    /**
     * 设置代金券唯一id
     * @param voucherIds
     */
    public void setVoucherIds(ArrayList<String> voucherIds) {
        this.voucherIds = voucherIds;
    }

    /**
     * 重置信息
     */
    public void cleanup() {

        // Nulls every restorable field so the next getter falls through to preferences, which the
        // final step empties.
        param = null;
        resultInfo = null;
        encryptDataResult = null;
        account = null;
        resAccountInfo = null;
        voucherResultInfo = null;
        voucherInfo = null;
        cardBinInfo = null;
        applyInfo = null;
        bankAccountInfo = null;
        paymentLimit = null;
        withdrawBankInfo = null;
        mobile = null;
        realNameResultInfo = null;
        payVoucherInfo = null;
        requestTicket = null;
        tradeTicket = null;
        payInstId = null;
        checkPayPwdResponse = null;
        authRealNameInfo = null;
        // Reset to the same non-null defaults the fields start with, rather than null.
        totalBalance = "0";
        isBalance = "false";
        infoBundle = null;
        voucherIds = null;
        // Removes every key in the file, so later getters find nothing to restore and return null;
        // commit blocks until the write is done.
        getPreferences().edit().clear().commit();
    }

    /***
     * 恢复POJO对象
     * 
     * @param key
     * @param cls
     */
    private Object restorePOJO(String key, Class cls) {
        // Picks the decoding by exact class match, so a subclass of String or JSONObject would go
        // to the JsonUtils branch.
        Object result = null;

        if (cls.equals(String.class)) {
            // Strings come back exactly as stored, or null when the key is absent.
            result = getPreferences().getString(key, null);
        } else if (cls.equals(JSONObject.class)) {
            try {
                result = new JSONObject(getPreferences().getString(key, null));
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
        } else {
            try {
                // Any other type is rebuilt from its stored JSON through JsonUtils; an exception
                // is printed and turns into null rather than reaching the getter.
                result = JsonUtils.jsonToObject(getPreferences().getString(key, null), cls);
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }

        }

        return result;
    }

    /**
     * 保存POJO对象
     * 
     * @param key
     * @param o
     */
    private void storePOJO(String key, Object o) {

        // A null value removes the key, so the getter does not restore an earlier value.
        if (null == o) {
            getPreferences().edit().remove(key).commit();
        } else {
            if (o instanceof String) {
                // Strings are written raw, matching the String branch of restorePOJO that reads
                // them without conversion.
                getPreferences().edit().putString(key, (String) o).commit();
            } else if (o instanceof JSONObject) {
                getPreferences().edit().putString(key, o.toString()).commit();
            } else {
                try {
                    // Serialization happens before the editor opens, so a failure here writes
                    // nothing for this key.
                    String json = JsonUtils.toJson(o);
                    getPreferences().edit().putString(key, json).commit();
                } catch (Exception e) {
                    // After a failure any earlier entry under this key stays in the file, while
                    // the calling setter still assigns the new value to its field.
                    e.printStackTrace();
                }
            }
        }

    }

}
