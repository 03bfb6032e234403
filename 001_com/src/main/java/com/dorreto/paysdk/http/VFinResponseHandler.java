/*
 * Turns a text HTTP response into a typed success, a business error or a parse failure, and
 * records the outcome for QoS reporting. onSuccess parses the body as JSON. When isError holds, it
 * parses the data field into mBeanType; otherwise it parses a ResponseError and dispatches on its
 * ErrorCode, either opening a dialog for a login elsewhere or asking the registered ErrorHandler
 * to re-log in. Every outcome passes through fireSuccess, fireError or fireParseFailure, which
 * fill mReportData and set mReportDataSet before calling the subclass. onFinish then sends the
 * report.
 */
package com.dorreto.paysdk.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorreto.ofa.app.VFinException;
import com.dorreto.ofa.httpclient.TextHttpResponseHandler;
import com.dorreto.ofa.httpclient.expand.MarkInterface;
import com.dorreto.ofa.httpclient.expand.QosApiReporter;
import com.dorreto.paysdk.activity.DialogActivity;
import com.dorreto.paysdk.activity.RetryPromptActivity;
import com.solnorix.commons.utils.ContextHolder;
import com.dorreto.ofa.log.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class VFinResponseHandler<JSON_TYPE> extends TextHttpResponseHandler implements MarkInterface {
    private static final String TAG = "VFinResponseHandler";

    /**
     * Set by the first recorded outcome. onFinish reports only when it is true, and onFailure
     * fills in transport errors only while it is still false.
     */
    private boolean mReportDataSet;

    // 用于为页面区分请求
    private String mMarker = "";

    /**
     * Raw body of the last non-204 success, exposed by getResponseString.
     */
    private String responseString = "";

    /**
     * Replaced only after the body parses as JSON, so a parse failure leaves the previous,
     * initially empty, object.
     */
    private JSONObject responseJSON = new JSONObject();

    private QosApiReporter.HttpReportData mReportData = new QosApiReporter.HttpReportData();

    /**
     * Null when the no-arg constructor is used. onSuccess then skips parsing the data field and
     * passes a null bean.
     */
    private Class<JSON_TYPE> mBeanType;

    public VFinResponseHandler() {
        super();
    }

    public VFinResponseHandler(Class<JSON_TYPE> beanType) {
        super();
        mBeanType = beanType;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (mReportDataSet) {
            // Elapsed time is the base handler's finish timestamp minus its start timestamp. The
            // request URI, parameter string and uuid are attached so each report identifies its
            // call.
            mReportData.setUrl(getRequestURI().toString());
            mReportData.param = getRequestParamString();
            mReportData.time = mFinishTimeMs - mStartTimeMs;
            mReportData.uuid = getUuid();
            QosApiReporter.getInstance().report(mReportData);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
        super.onFailure(statusCode, headers, responseBytes, throwable);
        // Keeps any outcome already recorded by a fire method. Otherwise the transport status code
        // and throwable become the report.
        if (!mReportDataSet) {
            mReportData.httpStatusCode = statusCode;
            mReportData.throwable = throwable;
            mReportDataSet = true;
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Logger.d("VFinResponseHandle", "success-->" + responseString);
        // 204的时候不需要对response进行解析，直接返回
        if (statusCode == 204) {
            // Both the bean and the raw JSON are null here, and responseString and responseJSON
            // keep their earlier values.
            fireSuccess(statusCode, headers, null, null);
            return;
        }

        this.responseString = responseString;
        try {

            // A body that is not a JSON object throws JSONException, which is caught at the end
            // and reported as a parse failure.
            JSONObject resultJson = new JSONObject(responseString);
            responseJSON = resultJson;

            // isError 为 true 表示业务成功
            if (isError(resultJson)) {
                JSON_TYPE t = null;
                if (mBeanType != null) {
                    try {
                        // getString throws JSONException when data is missing, and that reaches
                        // the outer catch. A non-string data value comes back as its JSON text,
                        // and an empty string yields a null bean.
                        t = parseResponse(resultJson.getString("data"));
                    } catch (VFinException e) {
                        fireParseFailure(statusCode, headers, responseString, e);
                        return;
                    }
                }
                // The raw argument is data only when data is a JSON object; an array or primitive
                // gives null.
                fireSuccess(statusCode, headers, t, resultJson.optJSONObject("data"));
            } else {
                try {
                    // parseError either returns a non-null ResponseError or throws VFinException,
                    // which becomes a parse failure in the catch below.
                    ResponseError resp = parseError(responseString);
                    if (resp != null) {
                        try {
                            // 错误码为枚举名时，换成对应的数字错误码
                            if (ErrorCode.SESSION_TIMEOUT.name().equalsIgnoreCase(resp.getErrorCode())) {
                                // For example, a code of "session_timeout" becomes "120001" with
                                // the session-expired message, so fromCode below picks
                                // SESSION_TIMEOUT.
                                resp.setErrorCode(String.valueOf(ErrorCode.SESSION_TIMEOUT.getErrorCode()));
                                resp.setMessage(ErrorCode.SESSION_TIMEOUT.getErrorMsg());
                            }

                            ErrorCode errorCode = ErrorCode.fromCode(resp.getErrorCode());

                            // LOGIN_FROM_OTHER_DEVICE only opens DialogActivity, so on that path
                            // onError runs only if the launch fails. Both session cases go through
                            // the ErrorHandler, and every other code, including unlisted ones
                            // mapped to UNKNOWN, goes straight to onError.
                            switch (errorCode) {
                                case LOGIN_FROM_OTHER_DEVICE://在别处登录，弹出提示框
                                    try {
                                        handleOtherDeviceLogin(statusCode, headers, resp);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        fireError(statusCode, headers, resp);
                                    }
                                    break;
                                case SESSION_TIMEOUT://session过期，尝试重新登录
                                case NOT_AUTHENTICATED:
                                    handleSessionTimeout(statusCode, headers, resp);
                                    break;
                                case UNKNOWN:
                                    fireError(statusCode, headers, resp);
                                    break;
                                case JSON_PARSE:
                                default:
                                    fireError(statusCode, headers, resp);
                                    break;
                            }
                        } catch (Exception e) {
                            // Any runtime failure during dispatch falls back to a plain onError
                            // carrying the parsed error.
                            e.printStackTrace();
                            fireError(statusCode, headers, resp);
                        }
                    } else {
                        fireError(statusCode, headers, resp);
                    }

                } catch (VFinException e) {
                    fireParseFailure(statusCode, headers, responseString, e);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fireParseFailure(statusCode, headers, responseString, e);
        }
    }

    /**
     * session 过期时交给 ErrorHandler 重新登录，之后回调错误
     */
    private void handleSessionTimeout(final int statusCode, final Header[] headers, final ResponseError error) {
        // With no handler registered, the error is fired at once with its message intact.
        final ErrorHandler errorHandler = ErrorHandler.getInstance();
        if (errorHandler != null) {
            Logger.d(TAG, "re-login start");
            // NOT_AUTHENTICATED is also passed to the handler as SESSION_TIMEOUT.
            errorHandler.handleError(getBindContext(), ErrorCode.SESSION_TIMEOUT, new OnErrorCallback() {
                @Override
                public void errorCallback(boolean success, ErrorCode errorCode) {
                    Logger.d(TAG, "re-login wallet is " + (success ? "success" : "failure"));
                    // The retry prompt appears only after a successful re-login. In either outcome
                    // the message is then cleared before onError runs, so the subclass sees a null
                    // message on this path.
                    if (success) {
                        openTimeoutPromptDialog();
                    }
                    if (error != null) {
                        error.setMessage(null);
                    }
                    fireError(statusCode, headers, error);
                }
            });
        } else {
            Logger.d(TAG, "error handle is null");
            fireError(statusCode, headers, error);
        }
    }

    /**
     * 处理在其他设备登录逻辑
     */
    private void handleOtherDeviceLogin(int statusCode, Header[] headers, ResponseError error) {

        Context context = getBindContext();
        // Falls back to the application-wide context when the handler has no bound context.
        if (context == null) {
            context = ContextHolder.getContext();
        }
        Intent intent = new Intent(context, DialogActivity.class);
        try {
            // On Android, starting an activity from a non-Activity context throws unless
            // FLAG_ACTIVITY_NEW_TASK is set. So the first attempt uses no flags and the retry adds
            // that flag. A second failure propagates to onSuccess, which then fires onError.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void openTimeoutPromptDialog() {
        Context context = getBindContext();
        if (context == null) {
            context = ContextHolder.getContext();
        }
        Intent intent = new Intent(context, RetryPromptActivity.class);
        try {
            // Same launch-and-retry scheme as handleOtherDeviceLogin.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void fireParseFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        mReportData.httpStatusCode = statusCode;
        // Parse failures are reported with JSON_PARSE's code and message, whatever the server
        // sent.
        mReportData.errorCode = ErrorCode.JSON_PARSE.getErrorCode();
        mReportData.errorMsg = ErrorCode.JSON_PARSE.getErrorMsg();
        mReportData.throwable = throwable;
        mReportDataSet = true;
        // Delivered through the base handler's String onFailure overload, not through onError.
        onFailure(statusCode, headers, responseString, throwable);
    }

    private void fireSuccess(int statusCode, Header[] headers, JSON_TYPE responseBean, JSONObject response) {
        // A success records only the status code; errorCode and errorMsg stay unset in the report.
        mReportData.httpStatusCode = statusCode;
        mReportDataSet = true;
        onSuccess(statusCode, headers, responseBean, response);
    }

    private void fireError(int statusCode, Header[] headers, ResponseError error) {
        mReportData.httpStatusCode = statusCode;
        // With no ResponseError, the report uses UNKNOWN's code and message, while onError still
        // receives null.
        if (error != null) {
            mReportData.errorCode = error.getErrorCode();
            mReportData.errorMsg = error.getMessage();
        } else {
            mReportData.errorCode = ErrorCode.UNKNOWN.getErrorCode();
            mReportData.errorMsg = ErrorCode.UNKNOWN.getErrorMsg();
        }
        mReportDataSet = true;

        onError(statusCode, headers, error);
    }

    /**
     * 请求返回业务错误时触发此方法
     */
    abstract public void onError(int statusCode, Header[] headers, ResponseError error);


    abstract public void onSuccess(int statusCode, Header[] headers, JSON_TYPE response,
                                   JSONObject rawResult);

    public boolean isError(JSONObject jsonObject) {
        // Business success needs success true and a message that is empty or the text "null",
        // which optString returns for an explicit JSON null. For example,
        // {"success":true,"message":""} gives true, "message":"bad card" gives false, and a
        // missing success gives false.
        boolean success = jsonObject.optBoolean("success");
        String message = jsonObject.optString("message");

        return success && (message.equals("null") || TextUtils.isEmpty(message));
    }

    /**
     * 解析出错误结果
     */
    public ResponseError parseError(String content) {
        try {
            // Gson returns null for empty input. Both that case and any Gson exception end as a
            // VFinException, and the null case's message is prefixed with the marker.
            ResponseError responseError = JsonUtils.jsonToObject(content, ResponseError.class);
            if (responseError == null) {
                throw new VFinException(mMarker + " 解析出的ResponseError对象为null");
            }
            return responseError;
        } catch (Exception e) {
            throw new VFinException(e);
        }
    }

    /**
     * 解析json数据
     */
    public JSON_TYPE parseResponse(String content) {
        JSON_TYPE t = null;
        // Empty content skips parsing and returns null without error. mBeanType must be non-null
        // here, which onSuccess checks before calling.
        if (!TextUtils.isEmpty(content)) {
            try {
                t = JsonUtils.jsonToObject(content, mBeanType);
                if (t == null) {
                    throw new VFinException(mMarker + " 解析出的" + mBeanType.getSimpleName() + "对象为null");
                }
            } catch (Exception e) {
                throw new VFinException(e);
            }
        }
        return t;
    }

    public Class<JSON_TYPE> getType() {
        return mBeanType;
    }

    @Override
    public void setMarker(String marker) {
        mMarker = marker;
    }

    @Override
    public String getMarker() {
        // Never returns null, even though setMarker accepts null.
        return mMarker == null ? "" : mMarker;
    }

    public String getResponseString() {
        return responseString;
    }

    public JSONObject getResponseJSON() {
        return responseJSON;
    }
}
