/*
 * Base for remote-call tasks. A subclass supplies the host type, API path and result parser, and
 * execute builds the request pipeline and hands it to a TaskHttpTask. The constructor registers
 * TaskHttpListener as the HTTP callback, so start, progress, success, failure and cancel events
 * come back into the protected onX hooks, which forward them to the current TaskListener. Each
 * execute builds a RequestParamsDecorator with a DES encryptor and a ResponseSuccessProcessor with
 * a DES decryptor, both chosen by host type and both sharing one static SessionProvider. Business
 * error codes pass through HttpErrorHandler before the listener sees them, and reExecute sends the
 * last prepared request again.
 */
package com.solnorix.commons.control.task;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.solnorix.commons.ResourceIds.StringRes;
import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.control.handler.ExceptionHandler;
import com.solnorix.commons.control.task.api.SessionPolicy;
import com.solnorix.commons.control.task.api.TaskApi;
import com.solnorix.commons.control.task.bean.WLQQErrorCode;
import com.solnorix.commons.control.task.bean.WLQQTaskResult;
import com.solnorix.commons.encypt.BaseDESDecryptor;
import com.solnorix.commons.encypt.BaseDESEncryptor;
import com.solnorix.commons.encypt.DESFactory;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.commons.utils.HostProvider;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.http.ResponseOptions;
import com.solnorix.http.callback.RequestCallback;
import com.solnorix.http.dialog.DialogCreator;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>http请求的入口</p>
 * <p>使用方法参见{@link VipCheckTask}、{@link MerchantProfileTask}</p>
 * <p>其中VipCheckTask内部派生出来的业务逻辑仅对{@link MerchantProfileTask}内逻辑的补充。</p>
 * <p/>
 * Task的定义：
 * 定义远程协议服务；
 * 定义远程协议服务的参数；
 * 继承并定义远程协议服务协议返回的结构化定义；
 * 利用远程协议服务协议返回的结构化定义，获取远程协议返回的特定成员；
 * </p>
 * <p/>
 * Task的特点：
 * 远程服务的调用；
 * 响应结果的解析；
 */
public abstract class BaseWLQQTask<T> implements TaskApi<T> {

    private static final String TAG = "BaseWLQQTask";

    /**
     * One SessionProvider shared by every task instance; it holds no state of its own and reads
     * the session from UserCache on each call.
     */
    private static final SessionPolicy AUTH_SESSION_PROVIDER = new SessionProvider();

    protected Activity mActivity;
    /**
     * 是否显示取消按钮
     */
    protected boolean mIsShowCancelButton = true;
    /**
     * Package-private so ProgressCancelListener can cancel the running request.
     */
    TaskResultCallback<T> mHttpTask;
    /**
     * 请求所带的参数
     */
    private RequestParams2 mTaskParams;
    /**
     * 结果回调对象
     */
    private TaskListener<T> mListener;
    /**
     * Task是否已经执行
     */
    private boolean mHasExecuted = false;
    /**
     * 统一处理任务返回错误的类
     */
    private HttpErrorHandler mErrorHandler;

    /**
     * Field initializers run before the constructor body, so this callback already exists when the
     * constructor registers it with mHttpTask.
     */
    private RequestCallback<WLQQTaskResult<T>> mInternalTaskListener =
            new TaskHttpListener(this);

    public BaseWLQQTask() {
        this(null);
    }

    /**
     * 会引用activity，需留意避免内存泄漏，不在当前页面执行请求也需要将activity置空
     */
    public BaseWLQQTask(Activity activity) {
        mActivity = activity;
        // Both helpers receive mActivity, which is null when the no-argument constructor is used.
        mErrorHandler = new HttpErrorHandler(this, mActivity);
        mHttpTask = new TaskHttpTask(this, mActivity);
        mHttpTask.setListener(mInternalTaskListener);

        // With no Activity a no-op listener is installed so the hooks always have a target;
        // setListener can replace it later, even with null, which every hook checks for.
        mListener = (activity == null) ? TaskListener.NO_OP_LISTENER :
                new TaskListener.TaskListenerAdapter<T>(mActivity);
    }

    private boolean activityAvailable() {
        return mActivity != null && !mActivity.isFinishing();
    }

    /**
     * A null input gives ErrorCode.UNKNOWN. Otherwise the shared ErrorCode.UNKNOWN_ERROR constant
     * has its code and message overwritten on every call, so any other holder of that constant
     * sees the latest values; it is returned for code "-1", and any other code is looked up with
     * ErrorCode.fromCode.
     */
    final ErrorCode convertErrorCode(WLQQErrorCode errorCode) {
        ErrorCode result = ErrorCode.UNKNOWN;
        if (errorCode != null) {
            String code = errorCode.code;
            String message = errorCode.message;
            ErrorCode.UNKNOWN_ERROR.setCode(code);
            ErrorCode.UNKNOWN_ERROR.setMessage(message);
            result = "-1".equals(code) ? ErrorCode.UNKNOWN_ERROR :
                    ErrorCode.fromCode(code);
        }

        return result;
    }

    /**
     * One-to-one translation between the two status enums; a null status or an unlisted value
     * falls back to UNKNOWN_ERROR.
     */
    final TaskResult.Status convertStatus(WLQQTaskResult.Status status) {
        TaskResult.Status result = TaskResult.Status.UNKNOWN_ERROR;
        if (status != null) {
            switch (status) {
                case DNS_ERROR:
                    result = TaskResult.Status.DNS_ERROR;
                    break;

                case ERROR:
                    result = TaskResult.Status.ERROR;
                    break;

                case IO_ERROR:
                    result = TaskResult.Status.IO_ERROR;
                    break;

                case JSON_ERROR:
                    result = TaskResult.Status.JSON_ERROR;
                    break;

                case INTERNAL_ERROR:
                    result = TaskResult.Status.INTERNAL_ERROR;
                    break;

                case UNKNOWN_ERROR:
                    result = TaskResult.Status.UNKNOWN_ERROR;
                    break;

                case TIMEOUT_ERROR:
                    result = TaskResult.Status.TIMEOUT_ERROR;
                    break;

                case OK:
                    result = TaskResult.Status.OK;
                    break;

                default:
                    result = TaskResult.Status.UNKNOWN_ERROR;
                    break;
            }
        }

        return result;
    }

    private DialogCreator createDialogCreator() {
        return new TaskDialogCreator(this);
    }

    /**
     * Called through TaskDialogCreator. Returns null when the Activity is missing or finishing.
     * The cancel button appears only when isCancelableForDialog and mIsShowCancelButton are both
     * true.
     */
    final Dialog createProgressDialog(Activity context) {
        Dialog dialog = null;

        if (context != null && !context.isFinishing()) {
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setTitle(getProgressDialogTitle());
            progressDialog.setMessage(getProgressDialogMessage());
            progressDialog.setCancelable(isCancelableForDialog());
            if (isCancelableForDialog() && mIsShowCancelButton) {
                String cancel = BelteTiaApplication.getAppContext().getString(StringRes.cancel);
                progressDialog.setButton(cancel,
                        new ProgressCancelListener(this, progressDialog));
            }

            // A failure while showing is only logged, and the dialog is still returned to the
            // caller.
            try {
                progressDialog.show();
            } catch (Exception e) {
                LogUtils.error(TAG, e.toString());
            }
            dialog = progressDialog;
        }
        return dialog;
    }

    /**
     * 去登录页
     */
    private void go2LoginActivity() {
        try {
            if (activityAvailable()) {
                // The login Activity class comes from the application object; finishing the
                // current Activity keeps it off the back stack.
                Intent intent = new Intent(mActivity,
                        ((BelteTiaApplication) (mActivity.getApplication())).getLoginActivityClass());
                mActivity.startActivity(intent);
                mActivity.finish();
            }
        } catch (Exception ex) {
            LogUtils.error(TAG, ex.toString());
        }
    }

    /**
     * Exact string match against a fixed list of paths that need no session; a path with a query
     * string or a trailing slash does not match.
     */
    private static boolean isNoSessionUrl(String urlPath) {
        return ("/mobile/tauth/merchant-sign-in".equals(urlPath)
                || "/mobile/profile/get-reset-pwd-sms.do".equals(urlPath)
                || "/common/login.do".equals(urlPath)
                || "/common/login.do".equals(urlPath)
                || "/mobile/profile/reset-pwd.do".equals(urlPath));
    }

    /**
     * Rebuilt on every execute. The host type picks the encryptor and decryptor, the request
     * decorator and success processor share the static session provider, and failures go to the
     * ResponseFailureProcessor singleton.
     */
    private void setParamsAndProcessor(Map<String, Object> params) {
        final HostProvider.HostType hostType = getHostType();
        final BaseDESEncryptor encryptor = DESFactory.factoryEncryptor(hostType);
        final BaseDESDecryptor decryptor = DESFactory.factoryDecryptor(hostType);

        RequestParamsDecorator requestData = new RequestParamsDecorator(this, params, encryptor);
        requestData.setCallback(AUTH_SESSION_PROVIDER);

        ResponseSuccessProcessor<T> successProcessor = new ResponseSuccessProcessor<T>(this, decryptor);
        successProcessor.setCallback(AUTH_SESSION_PROVIDER);

        ResponseFailureProcessor failureProcessor = ResponseFailureProcessor.getInstance();

        ResponseOptions options = new ResponseOptions.ResponseOptionsBuilder<WLQQTaskResult<T>>()
                .setResponseProcessor(successProcessor)
                .setErrorProcessor(failureProcessor)
                .build();

        mHttpTask.setRequestData(requestData);
        mHttpTask.setResponseOptions(options);
        // The dialog creator is handed over here; isShowProgressDialog then decides whether the
        // dialog is used.
        mHttpTask.setListener(createDialogCreator());
        mHttpTask.setDialogEnabled(isShowProgressDialog());
    }

    @Override
    public void actionIntent(Object... objs) {
        // The arguments are ignored; every call leads to the login screen.
        go2LoginActivity();
    }

    /**
     * TaskHttpTask.shouldUseContext returns this value.
     */
    protected boolean bindContextLifeCycle() {
        return true;
    }

    /**
     * 执行协议请求时需要手动调用执行
     */
    public BaseWLQQTask<T> execute(RequestParams2 params) {
        // UOMS类型的主机不发送请求
        if (getHostType() != HostProvider.HostType.UOMS) {
            // For UOMS hosts nothing is stored or sent and mHasExecuted stays false, so a later
            // reExecute does nothing either.
            mTaskParams = params;
            // A null params object becomes an empty map, while getTaskParams still returns null.
            Map<String, Object> parameters = params == null ? new HashMap<String, Object>() : params.getParameters();
            setParamsAndProcessor(parameters);
            mHttpTask.execute();
            // Set only after the request has been started, which arms reExecute.
            mHasExecuted = true;
        }
        return this;
    }

    @Override
    public String getDispatchApi() {
        return DESFactory.factoryDispatchApi(getHostType());
    }

    @Override
    public String getHost() {
        // First entry of the host list for this type; an empty list throws
        // ArrayIndexOutOfBoundsException.
        return HostProvider.getHosts(getHostType())[0];
    }

    /**
     * Default host type; it drives the encryptor, decryptor, dispatch API and host, and subclasses
     * override it.
     */
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.HOST;
    }

    public TaskListener<T> getListener() {
        return mListener;
    }

    /**
     * 进度对话框的信息
     */
    protected String getProgressDialogMessage() {
        return BelteTiaApplication.getAppContext().getString(StringRes.msg_loading);
    }

    /**
     * 进度对话框的标题
     */
    protected String getProgressDialogTitle() {
        return BelteTiaApplication.getAppContext().getString(StringRes.msg_wait_tips);
    }

    public TaskResultCallback<T> getRealHttpTask() {
        return this.mHttpTask;
    }

    public RequestParams2 getTaskParams() {
        return mTaskParams;
    }

    protected boolean isCancelableForDialog() {
        return true;
    }

    @Override
    public boolean isEncrypt() {
        return true;
    }

    @Override
    public boolean isNoSessionApi(String urlPath) {
        return isNoSessionUrl(urlPath);
    }

    protected boolean isShowProgressDialog() {
        return true;
    }

    /**
     * 当HTTP请求被用户停止
     */
    protected void onCancel() {
        // A user cancel is reported through onFinish, not as an error.
        if (mListener != null) {
            mListener.onFinish(this);
        }
    }

    /**
     * 当progress dialog被消除的执行事件
     */
    protected void onDialogDismiss() {
    }

    /**
     * 当HTTP请求发生了异常
     */
    protected void onError() {
    }

    protected void onError(TaskResult.Status status) {
        if (mListener != null) {
            mListener.onStatus(status);
        }
    }

    /**
     * 请注意避免返回false时操作本地UI上的progressbar
     *
     * @return true表示执行完本方法后继续其他后序流程，false表示到本方法为止结束流程
     */
    protected boolean onHandleResponseFailure(int statusCode, Throwable throwable) {
        // TaskHttpTask calls this after the failure has been tracked; returning false skips the
        // superclass failure handling.
        return true;
    }

    /**
     * 请求结束后通知请求的结果，没有返回数据时为null
     */
    public void onPostExecute(TaskResult<T> results) {

    }

    protected void onProgress(long current, long total) {
        if (mListener != null) {
            // For example, current 512 and total 2048 give 512 * 100.0f / 2048 = 25, reported as
            // "25%". The float math avoids long overflow; a total of zero gives NaN or infinity,
            // which the cast turns into 0 or Integer.MAX_VALUE.
            int percent = (int) (current * 100.0f / total);
            String percentStr = String.valueOf(percent).concat("%");
            LogUtils.debug(TAG, "onProgress percent " + percentStr);
            // Progress reaches the listener through onStartWithExtra, carrying the percent text.
            mListener.onStartWithExtra(this, percentStr);
        }
    }

    protected void onError(ErrorCode error) {
        // The error handler runs first, then the listener.
        mErrorHandler.handleError(error);
        if (mListener != null) {
            mListener.onError(error);
        }
    }

    /**
     * http请求执行开始
     */
    protected void onStart() {
        if (mListener != null) {
            mListener.onStart(this);
        }
    }

    /**
     * 解析数据也已成功
     */
    protected void onSucceed(T results) {
        if (mListener != null) {
            mListener.onResult(results);
        }
    }

    public void setShowCancelBtn(boolean isShowCancelBtn) {
        mIsShowCancelButton = isShowCancelBtn;
    }

    /**
     * 再次执行最后一次执行的请求
     *
     * @return 如果之前没有执行过，返回this
     */
    public BaseWLQQTask<T> reExecute() {
        // Before execute has run on a non-UOMS host this does nothing; otherwise the request data
        // set by the last execute is sent again.
        if (mHasExecuted) {
            LogUtils.debug(TAG, "re execute");
            mHttpTask.execute();
        }
        return this;
    }

    /**
     * 注册错误处理器，若失败需要有特殊处理按此注册错误处理器
     */
    public BaseWLQQTask<T> registerExceptionHandler(ErrorCode code, ExceptionHandler handler) {
        // Hands code and handler to the HttpErrorHandler built in the constructor, the same one
        // that onError(ErrorCode) passes each error to; a subclass that overrides that hook
        // without calling super bypasses it.
        mErrorHandler.handleError(code, handler);
        return this;
    }

    public BaseWLQQTask<T> setListener(TaskListener<T> listener) {
        // Replaces the listener chosen in the constructor; null is allowed because every hook
        // checks for it.
        mListener = listener;
        return this;
    }
}
