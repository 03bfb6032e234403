/*
 * Logs a host-app user into the wallet with a third-party token and, when the launch comes from an
 * Activity, chains wallet SDK queries before opening the wallet, a payment or the payment history.
 * loginByThirdPartyRequest posts the login, and its success handler stores the returned UserInfo.
 * For Activity launches it then runs queryMemberAccount, then QueryAuthBaseInfo, optionally
 * QueryAuthDetailInfo, then queryMemberDetails and checkCreditInfo, and each step stores its
 * result in DataManager before starting the next. All steps share the static loading dialog and
 * sLoginContext. dismissDialog closes the dialog and clears the context, and a failing step
 * reports an error message to the WalletLoginListener. Later code depends on what earlier steps
 * stored: doPayment reads the member detail, auth detail and loan summary, and goWallet reads the
 * account info.
 */
package com.dorreto.wallet.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorreto.ofa.log.Logger;
import com.dorreto.ofa.ui.LoadingDialog;
import com.dorreto.ofa.utils.PhoneUtil;
import com.dorreto.ofa.utils.SharedPreferenceUtil;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFPaymentInfo;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.AuthInfo;
import com.dorreto.paysdk.bean.AuthInfoDetail;
import com.dorreto.paysdk.bean.LoanSummaryWrapper;
import com.dorreto.paysdk.bean.ResultStatus;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.SecurityRequestParams;
import com.dorreto.paysdk.track.StepTrackManager;
import com.dorreto.paysdk.utils.ImeiUtils;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.TransactionActivity;
import com.dorreto.wallet.activity.WalletMainActivity;
import com.dorreto.wallet.activity.login.BindMobileActivity;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.wallet.app.http.VFinHttpClient;
import com.dorreto.wallet.app.http.VFinResponseHandler;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.wallet.bean.MemberDetail;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.Constants;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.common.UserLocalStorage;
import com.solnorix.commons.utils.LogUtils;

import org.apache.http.Header;
import org.json.JSONObject;

public class LoginByThirdParty
{
  /**
   * doPayment puts this value under origin_request_code in the result Intent it sets on the
   * activity when a payment finishes.
   */
  public static final int CODE_REQUEST = 1001;
  public static final String EXTRA_ORIGIN_REQUEST_CODE = "origin_request_code";
  /**
   * Keys of the start Bundle read by doPayment. The literals it uses match these values, so
   * callers should fill the Bundle with these constants. KEY_EXTRAS names a nested Bundle that
   * holds the coupon, scene, QR and price keys.
   */
  public static final String KEY_COUPON_JSON = "couponJson";
  public static final String KEY_COUPON_PAYMENT_ONLY = "couponPaymentOnly";
  public static final String KEY_EXTRAS = "extras";
  public static final String KEY_HOST_SID = "sid";
  public static final String KEY_HOST_ST = "st";
  public static final String KEY_MONEY = "money";
  public static final String KEY_PAYEE = "payee";
  public static final String KEY_PAYMENT_SCENE = "paymentScene";
  public static final String KEY_PRODUCT_PRICE_JSON = "productPriceJson";
  public static final String KEY_QR_ID = "qrId";
  public static final String KEY_SOURCE = "source";
  public static final String KEY_SUPPORT_CREDIT_PAY = "supportCreditPay";
  public static final String KEY_VOUCHERID = "voucherId";
  /**
   * Request codes for the activities started by goWallet and goPaymentHistory, which pass the same
   * numbers (101, 102, 201) as literals.
   */
  private static final int REQUEST_CODE_BIND_MOBILE = 101;
  private static final int REQUEST_CODE_CHECK_PAYMENT_HISTORY = 201;
  private static final int REQUEST_CODE_GOTO_WALLET = 102;
  public static final String TAG_SUCCESS = "success";
  /**
   * Created only by loginByThirdPartyRequest for Activity launches, and shared by every later step
   * of that launch. reset drops the reference.
   */
  private static LoadingDialog mLoadingDialog;

  /**
   * Set by loginByThirdPartyRequest for Activity launches and cleared by dismissDialog and at the
   * end of checkCreditInfo. It stays null for RELOGIN, AUTO_LOGIN and non-Activity logins, which
   * also switches off step tracking for those logins.
   */
  private static LoginTaskContext sLoginContext = null;

  /**
   * Fetches the base auth info for the stored user. The result only picks the next step and is not
   * stored.
   */
  private static void QueryAuthBaseInfo(Activity activity, StartMode mode, Bundle startParam  , WalletLoginListener listener)
  {
    VFPayParam mParam = new VFPayParam();
    if (DataManager.getInstance().getUserInfo(activity) != null)
    {
      mParam.setUserId(DataManager.getInstance().getUserInfo(activity).getUid());
      mParam.setToken(DataManager.getInstance().getUserInfo(activity).getToken());
      mParam.setQueryType(VFQueryTypeEnum.QUERY_AUTH_INFO_BASE
        .getQueryType());
      VFPaySdk.VFAuthInfoDetail(activity, mParam, null, new VFPayListener() {
          public void onFinished(VFSDKResultModel sdkResultModel) {
            if (sdkResultModel.getJsonResult() != null) {
              AuthInfoDetail accountInfo = JsonUtils.jsonToObject(sdkResultModel
                .getJsonResult().toString(), AuthInfoDetail.class);
              // If there is no parsed object, no member, or a name-verification status that is
              // null or NOT_FOUND, the detail query is skipped and member details are fetched
              // directly. For example, NOT_FOUND goes straight to queryMemberDetails, while any
              // other non-null status goes through QueryAuthDetailInfo first.
              if ((accountInfo == null) || (accountInfo.getMember() == null) || ((accountInfo.getMember().getNameVerifyStatus() == null) || (accountInfo.getMember().getNameVerifyStatus() == ResultStatus.NOT_FOUND)))
              {
                queryMemberDetails(activity, mode, startParam, listener);
              } else {
                QueryAuthDetailInfo(activity, mode, startParam, listener);
              }
            } else {
              dismissDialog();
              if (listener != null)
                listener.onFinished(sdkResultModel.getMessage());
            }
          }
        });
    } else {
      // With no stored user info the chain stops: the dialog closes, the task context is cleared
      // and the listener gets a fixed error text.
      mLoadingDialog.dismiss();
      sLoginContext = null;
      listener.onFinished("无法获取钱包帐户信息");
    }
  }

  /**
   * Fetches the detailed auth record and stores whatever JsonUtils parsed, so getRealNameResult
   * can read the name verification later. It then continues with queryMemberDetails.
   */
  private static void QueryAuthDetailInfo(Activity activity, StartMode mode, Bundle startParam, WalletLoginListener listener)
  {
    VFPayParam mParam = new VFPayParam();
    if (DataManager.getInstance().getUserInfo(activity) != null)
    {
      mParam.setUserId(DataManager.getInstance().getUserInfo(activity).getUid());
      mParam.setToken(DataManager.getInstance().getUserInfo(activity).getToken());
      mParam.setQueryType(VFQueryTypeEnum.QUERY_AUTH_INFO_DETAIL
        .getQueryType());
      VFPaySdk.VFAuthInfoDetail(activity, mParam, null, new VFPayListener() {
          public void onFinished(VFSDKResultModel sdkResultModel) {
            if (sdkResultModel.getJsonResult() != null) {
              AuthInfoDetail accountInfo = JsonUtils.jsonToObject(sdkResultModel
                .getJsonResult().toString(), AuthInfoDetail.class);
              DataManager.getInstance().setAuthInfoDetail(activity, accountInfo);
              queryMemberDetails(activity, mode, startParam, listener);
            } else {
              dismissDialog();
              if (listener != null)
                listener.onFinished(sdkResultModel.getMessage());
            }
          }
        });
    } else {
      mLoadingDialog.dismiss();
      sLoginContext = null;
      listener.onFinished("无法获取钱包帐户信息");
    }
  }

  /**
   * Last query in the chain: stores the credit summary, opens the target for the start mode, then
   * ends the task by clearing the context and closing the dialog.
   */
  private static void checkCreditInfo(Activity activity, StartMode mode, Bundle startParam, WalletLoginListener listener)
  {
    VFPayParam memberParam = new VFPayParam();
    // The user id and token are set only when user info exists, but the credit query is sent
    // either way.
    if (DataManager.getInstance().getUserInfo(activity) != null) {
      memberParam.setUserId(DataManager.getInstance().getUserInfo(activity).getUid());
      memberParam.setToken(DataManager.getInstance().getUserInfo(activity).getToken());
    }

    memberParam.setQueryType(VFQueryTypeEnum.QUERY_CREDIT_INFO
      .getQueryType());
    VFPaySdk.VFCreditInfo(activity, memberParam, null, new VFPayListener() {
        public void onFinished(VFSDKResultModel sdkResultModel) {
          boolean ret = true;
          if (sdkResultModel.getJsonResult() != null) {
            LoanSummaryWrapper loanSummaryWrapper = JsonUtils.jsonToObject(sdkResultModel
              .getJsonResult().toString(), LoanSummaryWrapper.class);
            DataManager.getInstance().setLoanSummary(activity, loanSummaryWrapper
              .getLoanSummary());
            // ret decides whether the listener hears success. The three launch modes open their
            // target and report success. AUTO_LOGIN reopens the target stored in sLoginContext
            // without notifying the listener. It reports success only when no context is stored or
            // the stored mode is not a launch mode.
            ret = false;

            if (mode == LoginByThirdParty.StartMode.START_WALLET_MAIN) {
              LoginByThirdParty.goWallet(activity);
              ret = true;
            } else if (mode == LoginByThirdParty.StartMode.START_PAYMENT) {
              LoginByThirdParty.goPayment(activity, startParam);
              ret = true;
            } else if (mode == LoginByThirdParty.StartMode.START_PAYMENT_HISTORY) {
              LoginByThirdParty.goPaymentHistory(activity);
              ret = true;
            }
            else if (mode == LoginByThirdParty.StartMode.AUTO_LOGIN) {
              // The stored context must be read here, because it is cleared at the end of this
              // callback.
              if (LoginByThirdParty.sLoginContext != null) {
                LoginByThirdParty.StartMode startMode = LoginByThirdParty.sLoginContext.mode;
                LogUtils.debug("LoginByThirdParty", new StringBuilder()
                  .append("auto login start mode is ")
                  .append(startMode == null ? "null" : startMode.name()).toString());
                if (startMode == LoginByThirdParty.StartMode.START_WALLET_MAIN) {
                  LoginByThirdParty.goWallet(LoginByThirdParty.sLoginContext.activity);
                } else if (startMode == LoginByThirdParty.StartMode.START_PAYMENT) {
                  LoginByThirdParty.goPayment(LoginByThirdParty.sLoginContext.activity, LoginByThirdParty.sLoginContext.param);
                } else if (startMode == LoginByThirdParty.StartMode.START_PAYMENT_HISTORY)
                  LoginByThirdParty.goPaymentHistory(activity);
                else {
                  ret = true;
                }
              }
              else {
                ret = true;
              }
            }
            else {
              ret = true;
            }

            if ((listener != null) && (ret)) {
              listener.onFinished("success");
            }
          }
          else {
            if (listener != null) {
              listener.onFinished(sdkResultModel.getMessage());
            }
          }
          // Runs after both the success and failure branches; the dismissDialog call that follows
          // clears it again.
          LoginByThirdParty.sLoginContext = null;

          LoginByThirdParty.dismissDialog();
        }
      }
    );
  }

  /**
   * Closes the shared dialog if it is showing and swallows any exception thrown by dismiss. It
   * clears sLoginContext every time, even when there is no dialog.
   */
  private static void dismissDialog()
  {
    if ((mLoadingDialog != null) && (mLoadingDialog.isShowing()))
      try {
        mLoadingDialog.dismiss();
      }
      catch (Exception e) {
      }
    sLoginContext = null;
  }

  /**
   * Builds the payment request from the start Bundle and the data stored during login, then starts
   * the SDK payment. When the payment completes, it sets the activity result and finishes the
   * activity.
   */
  private static void doPayment(final Activity activity, Bundle param)
  {
    String voucherId = param.getString("voucherId");
    String money = param.getString("money");
    String payee = param.getString("payee");
    String source = param.getString("source");

    UserInfo uInfo = DataManager.getInstance().getUserInfo(activity);

    VFPayParam payParam = new VFPayParam();

    // Without user info, the request goes out with no user id, token or encrypted ticket.
    if (uInfo != null) {
      Logger.d("userInfo: --->" + uInfo.toString());
      payParam.setUserId(uInfo.getUid());
      payParam.setToken(uInfo.getToken());
      payParam.setEncryptTicket(DataManager.getInstance().getEncryptTicket(activity));
    }
    payParam.setTradeType(VFTradeTypeEnum.PAYMENT.getTradeType());

    VFPaymentInfo payVouInfo = new VFPaymentInfo();
    payVouInfo.setVoucherId(voucherId);
    payVouInfo.setPayMoney(money);
    payVouInfo.setPayee(payee);
    payVouInfo.setSource(source);

    Bundle extras = new Bundle();
    // Needs the MemberDetail stored by queryMemberDetails; its wallet balance goes to the SDK as
    // balance_available.
    extras.putString("balance_available", DataManager.getInstance().getMemberDetail(activity).getWalletBalance());

    boolean supportCreditPay = false;
    if (param.containsKey("supportCreditPay")) {
      supportCreditPay = param.getBoolean("supportCreditPay");
    }
    // credit_available is a real amount only when the caller allowed credit pay, the stored
    // verification is PASS or CHECK_PASS, and a loan summary exists. For example, supportCreditPay
    // true, PASS and an available credit of 500 give "500". A missing flag, a failed verification
    // or no summary all give N/A.
    if ((!supportCreditPay) || (!isVerifyedRealName(activity))) {
      extras.putString("credit_available", "N/A");
    }
    else if (DataManager.getInstance().getLoanSummary(activity) != null) {
      extras.putString("credit_available", DataManager.getInstance().getLoanSummary(activity).getAvailableCredit().getAmount());
    } else {
      extras.putString("credit_available", "N/A");
    }

    // Bundle getters return 0 for a missing sid and null for a missing st, and these values are
    // still forwarded.
    long hostSid = param.getLong("sid");
    String hostSt = param.getString("st");

    // These defaults apply when there is no nested extras Bundle. If one is present, each missing
    // key gives false, null or 0 from the Bundle getters instead.
    boolean couponOnly = false;
    String couponJson = "";
    int paymentScent = 0;
    String qrId = "";
    String productPriceJson = "";

    Bundle bundle = param.getBundle("extras");
    if (bundle != null) {
      couponOnly = bundle.getBoolean("couponPaymentOnly");
      couponJson = bundle.getString("couponJson");
      paymentScent = bundle.getInt("paymentScene");
      qrId = bundle.getString("qrId");
      productPriceJson = bundle.getString("productPriceJson");
    }
    // couponJson is forwarded only when it is non-empty; every other value is always put, defaults
    // included.
    if (!TextUtils.isEmpty(couponJson)) {
      extras.putString("couponJson", couponJson);
    }
    extras.putLong("sid", hostSid);
    extras.putString("st", hostSt);
    extras.putBoolean("couponPaymentOnly", couponOnly);
    extras.putInt("paymentScene", paymentScent);
    extras.putString("qrId", qrId);
    extras.putString("productPriceJson", productPriceJson);

    payParam.setPayVouInfo(payVouInfo);
    payParam.setIsOuterTradeNo(true);
    VFPaySdk.VFPayment(activity, payParam, extras, new VFPayListener() {
        public void onFinished(VFSDKResultModel sdkResultModel) {
          Intent intent = new Intent();
          intent.putExtra("origin_request_code", LoginByThirdParty.CODE_REQUEST);
          // Only the SDK's OK code maps to RESULT_OK; any other code gives RESULT_CANCELED. In
          // both cases the SDK message is shown as a toast, DataManager is cleaned up and the
          // activity finishes.
          if (sdkResultModel.getResultCode() == VFPayCodeEnum.OK
            .getPayCode())
            activity.setResult(Activity.RESULT_OK, intent);
          else {
            activity.setResult(Activity.RESULT_CANCELED, intent);
          }
          Toast.makeText(activity, sdkResultModel.getMessage(), Toast.LENGTH_SHORT)
            .show();
          DataManager.getInstance().cleanup();
          activity.finish();
        }
      });
  }

  private static void goPayment(Activity activity, Bundle param) {
    doPayment(activity, param);
  }

  /**
   * Opens the transaction list for a result, using the history request code.
   */
  private static void goPaymentHistory(Activity activity)
  {
    Intent intent = new Intent(activity, TransactionActivity.class);
    activity.startActivityForResult(intent, 201);
  }

  /**
   * Needs the AccountInfo stored by queryMemberAccount. A null or empty bound phone sends the user
   * to mobile binding first; otherwise the wallet main screen opens.
   */
  private static void goWallet(Activity activity) {
    if (TextUtils.isEmpty(DataManager.getInstance().getAccountInfo(activity).getBindPhone())) {
      Intent intent = new Intent(activity, BindMobileActivity.class);
      activity.startActivityForResult(intent, 101);
    } else {
      Intent intent = new Intent(activity, WalletMainActivity.class);
      activity.startActivityForResult(intent, 102);
    }
  }

  /**
   * Passes a step track id of 0, which makes LoginTaskContext.nextStep skip all reporting.
   */
  public static void loginByThirdPartyRequest(Context context, String tk, StartMode mode, Bundle param, WalletLoginListener listener)
  {
    loginByThirdPartyRequest(context, tk, mode, param, listener, 0);
  }

  /**
   * Entry point: checks the context, sets up the dialog and task context for Activity launches,
   * saves the token and posts the login request.
   */
  public static void loginByThirdPartyRequest(final Context context, String tk, final StartMode mode, final Bundle param, final WalletLoginListener listener, int stepTrackId)
  {
    // A null context reports a fixed error at once, and no request is sent.
    if (context == null) {
      listener.onFinished("钱包连接断开，请退出重试");
    } else {
      // RELOGIN, AUTO_LOGIN and non-Activity callers run silently, with no dialog and no task
      // context. On success they only store the user and report success.
      if ((mode == StartMode.RELOGIN) || (mode == StartMode.AUTO_LOGIN) || 
        (!(context instanceof Activity))) {
        sLoginContext = null;
      } else {
        // Any dialog left from an earlier login is closed first. This also clears the old task
        // context before the new one is set.
        if (mLoadingDialog != null) {
          dismissDialog();
        }
        mLoadingDialog = new LoadingDialog(context);
        mLoadingDialog.show();
        sLoginContext = new LoginTaskContext((Activity)context, mode, param, listener, stepTrackId);
        LogUtils.debug("LoginByThirdParty", new StringBuilder().append("auto login start mode is ")
          .append(sLoginContext.mode == null ? "null" : sLoginContext.mode.name()).toString());
      }
      SecurityRequestParams params = new SecurityRequestParams();
      params.put("imei", ImeiUtils.getDeviceId(context));
      params.put("appVersion", PhoneUtil.getCurrentVersionName(context));
      params.put("platform", "android");

      // The token is not part of the request params; it is saved to shared preferences under
      // third_party_token before the post.
      SharedPreferenceUtil.setStringDataIntoSP("third_party_token", tk);

      VFinHttpClient.getInstance().post(context, Constants.API_WALLET_LOGIN_BY_THIRD_PARTY, params, new VFinResponseHandler<UserInfo>(UserInfo.class)
      {
        public void onError(int code, Header[] header, ResponseError error)
        {
          // The dialog is dismissed only on the paths that created it, using the same test as
          // before the request.
          if ((mode != StartMode.RELOGIN) && (mode != StartMode.AUTO_LOGIN) && ((context instanceof Activity))) {
            LoginByThirdParty.dismissDialog();
          }
          listener.onFinished(error.getMessage());
        }

        public void onFailure(int code, Header[] header, String response, Throwable throwable) {
          if ((mode != StartMode.RELOGIN) && (mode != StartMode.AUTO_LOGIN) && ((context instanceof Activity))) {
            LoginByThirdParty.dismissDialog();
          }
          listener.onFinished(response);
        }

        public void onSuccess(int code, Header[] header, UserInfo uInfo, JSONObject rsp) {
          // Records the login step only for Activity launches, because only they have a task
          // context.
          if (LoginByThirdParty.sLoginContext != null) {
            LoginByThirdParty.sLoginContext.nextStep(R.string.track_step_login);
          }
          // Overwrites the stored mobile with an empty string, then saves the new user info,
          // encrypted ticket and serialized UserInfo. The later steps read the user id and token
          // from what is stored here.
          UserLocalStorage.getInstance().saveMobile("");
          DataManager.getInstance().setUserInfo(context, uInfo);
          DataManager.getInstance().setEncryptTicket(context, uInfo.getEncryptTicket());
          uInfo.serialize();
          Logger.d("登录成功：uid: -->" + DataManager.getInstance().getUserInfo(context).getUid());

          // Silent modes end here; Activity launches continue with the SDK query chain.
          if ((mode == StartMode.RELOGIN) || (mode == StartMode.AUTO_LOGIN) || 
            (!(context instanceof Activity))) {
            LoginByThirdParty.dismissDialog();
            listener.onFinished("success");
          } else {
            LoginByThirdParty.queryMemberAccount((Activity)context, mode, param, listener);
          }
        }
      });
    }
  }

  /**
   * First SDK query after login: stores the AccountInfo that goWallet later needs, then moves on
   * to QueryAuthBaseInfo.
   */
  private static void queryMemberAccount(Activity activity, StartMode mode, Bundle startParam, WalletLoginListener listener)
  {
    VFPayParam mParam = new VFPayParam();
    if (DataManager.getInstance().getUserInfo(activity) != null)
    {
      mParam.setUserId(DataManager.getInstance().getUserInfo(activity).getUid());
      mParam.setToken(DataManager.getInstance().getUserInfo(activity).getToken());
      mParam.setQueryType(VFQueryTypeEnum.QUERY_MEMBER.getQueryType());
      VFPaySdk.VFMemberAccount(activity, mParam, null, new VFPayListener() {
          public void onFinished(VFSDKResultModel sdkResultModel) {
            if (sdkResultModel.getJsonResult() != null) {
              AccountInfo mAccountInfo = JsonUtils.jsonToObject(sdkResultModel
                .getJsonResult().toString(), AccountInfo.class);
              DataManager.getInstance().setAccountInfo(activity, mAccountInfo);
              LoginByThirdParty.QueryAuthBaseInfo(activity, mode, startParam, listener);
            } else {
              // On failure the dialog is dismissed directly and the context cleared before the
              // listener gets the SDK message.
              LoginByThirdParty.mLoadingDialog.dismiss();
              LoginByThirdParty.sLoginContext = null;
              listener.onFinished(sdkResultModel.getMessage());
            }
          }
        });
    } else {
      dismissDialog();
      listener.onFinished("无法获取钱包帐户信息");
    }
  }

  /**
   * Stores the MemberDetail that doPayment reads for the balance, then calls checkCreditInfo. Both
   * auth branches reach this method.
   */
  private static void queryMemberDetails(Activity activity, StartMode mode, Bundle startParam, WalletLoginListener listener)
  {
    VFPayParam mParam = new VFPayParam();
    if (DataManager.getInstance().getUserInfo(activity) != null)
    {
      mParam.setUserId(DataManager.getInstance().getUserInfo(activity).getUid());
      mParam.setToken(DataManager.getInstance().getUserInfo(activity).getToken());
      mParam.setQueryType(VFQueryTypeEnum.QUERY_MEMBER_DETAIL
        .getQueryType());
      VFPaySdk.VFMemberDetail(activity, mParam, null, new VFPayListener() {
          public void onFinished(VFSDKResultModel sdkResultModel) {
            if (sdkResultModel.getJsonResult() != null) {
              MemberDetail mMemberDetail = JsonUtils.jsonToObject(sdkResultModel
                .getJsonResult().toString(), MemberDetail.class);
              DataManager.getInstance().setMemberDetail(activity, mMemberDetail);
              LoginByThirdParty.checkCreditInfo(activity, mode, startParam, listener);
            } else {
              LoginByThirdParty.dismissDialog();
              if (listener != null)
                listener.onFinished(sdkResultModel.getMessage());
            }
          }
        });
    }
    else {
      dismissDialog();
      listener.onFinished("无法获取钱包帐户信息");
    }
  }

  /**
   * Returns the name-verification result from the stored auth detail. It returns null when no
   * detail was stored, as when the base query skipped it, or when the detail has no name-verify
   * entry.
   */
  private static ResultStatus getRealNameResult(Activity activity) {
    ResultStatus retStatus = null;
    AuthInfoDetail accountInfo = DataManager.getInstance().getAuthInfoDetail(activity);
    if ((accountInfo != null) && (accountInfo.getNameVerify() != null)) {
      AuthInfo authInfo = accountInfo.getNameVerify();
      retStatus = authInfo.getResult();
    }
    return retStatus;
  }

  /**
   * True only for PASS and CHECK_PASS; a null result counts as not verified.
   */
  private static boolean isVerifyedRealName(Activity activity) {
    boolean ret = false;

    ResultStatus result = getRealNameResult(activity);
    if ((result == ResultStatus.PASS) || (result == ResultStatus.CHECK_PASS)) {
      ret = true;
    }

    return ret;
  }

  /**
   * Drops the dialog reference without dismissing the dialog or touching sLoginContext, so the
   * next login skips closing the old dialog.
   */
  public static void reset() {
    mLoadingDialog = null;
  }

  /**
   * Holds the Activity launch in progress so the callbacks can read its mode, activity and
   * parameters and report tracking steps.
   */
  private static class LoginTaskContext
  {
    public Activity activity;
    public LoginByThirdParty.StartMode mode;
    public Bundle param;
    public WalletLoginListener listener;
    public int stepTrackId;

    public LoginTaskContext(Activity activity, LoginByThirdParty.StartMode mode, Bundle param, WalletLoginListener listener, int stepTrackId)
    {
      this.activity = activity;
      this.mode = mode;
      this.param = param;
      this.listener = listener;
      this.stepTrackId = stepTrackId;
    }

    /**
     * Reports a named step to StepTrackManager only when tracking is on (id not 0), the resource
     * id is positive, an activity exists and the resolved string is non-empty.
     */
    public void nextStep(int stepResId) {
      if ((this.stepTrackId != 0) && (stepResId > 0) && (this.activity != null)) {
        String step = this.activity.getString(stepResId);
        if (!TextUtils.isEmpty(step))
          StepTrackManager.getInstance().nextStep(this.stepTrackId, step);
      }
    }
  }

  /**
   * The three launch targets carry a string resource used as a tracking type label. RELOGIN,
   * AUTO_LOGIN and NULL carry 0, so getType returns null for them, and it also returns null for a
   * null context.
   */
  public static enum StartMode
  {
    START_WALLET_MAIN(R.string.track_type_wallet_main), 
    START_PAYMENT(R.string.track_type_payment), 
    START_PAYMENT_HISTORY(R.string.track_type_history), 
    RELOGIN(0), 
    AUTO_LOGIN(0), 
    NULL(0);

    private int mTypeResId;

    private StartMode(int typeResId) { this.mTypeResId = typeResId; }

    public String getType(Context context) {
      return context != null && this.mTypeResId > 0 ? context.getResources().getString(this.mTypeResId) : null;
    }
  }
}
