/*
 * Sends one HTTP GET or POST per task through a single client that all tasks share, and reports
 * the outcome through overridable hooks and a callback. execute() builds headers and params on the
 * calling thread. A runnable handed to MainThread.runOnMainThread then sends the request and
 * registers its handle. The library's replies are posted to HANDLER on the worker thread. There
 * the body becomes a result through the task's own ResponseOptions, else the manager's default,
 * else it stays raw text. A second runnable then calls dispatchSuccess or dispatchFailure, which
 * run onResult and then onTaskSuccess or onTaskFailure, while start, progress and cancel events go
 * straight from the handler to the task.
 */
package com.solnorix.http;

import android.content.Context;
import android.os.Handler;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;
import com.solnorix.commons.thread.WorkerThread;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.commons.utils.MainThread;
import com.solnorix.http.request.RequestData;
import com.solnorix.http.bean.RequestMethod;
import com.solnorix.http.callback.RequestCallback;
import com.solnorix.http.processor.ErrorProcessor;
import com.solnorix.http.processor.ResponseProcessor;
import com.solnorix.http.params.ParamsBuilder;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * An asynchronous get or post request whose response is
 * processed on a worker thread and dispatched on the main thread.
 */
public abstract class AsyncHttpTask<T> {
    private static final String TAG = AsyncHttpTask.class.getSimpleName();

    /**
     * Every task uses this one client, and HttpClientManager configures it, so settings made there
     * apply to all requests.
     */
    private static final AsyncHttpClient HTTP_CLIENT;

    /**
     * Bound to the worker thread's looper, so the ResponseProcessor and ErrorProcessor calls run
     * there and not on the thread that delivered the response.
     */
    private static final Handler HANDLER;

    /**
     * Maps each task to its running request so cancel() can reach it.
     */
    private static final RequestRegistry REQUEST_REGISTRY;

    static {
        // Plain requests use port 80 and TLS requests use port 443 unless the URL names another
        // port.
        HTTP_CLIENT = new AsyncHttpClient(false, 80, 443) {
            @Override
            protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext,
                    HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
                    Context context) {
                // One child context per request (reads fall through to the shared one, such as cookies):
                // with one shared context, concurrent requests read each other's released connection.
                return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
                        responseHandler, context);
            }
        };
        // This is created during class initialization, so WorkerThread.getInstance() must already
        // be able to supply a looper when this class first loads.
        HANDLER = new Handler(WorkerThread.getInstance().getLooper());
        REQUEST_REGISTRY = new RequestRegistry();
    }

    /**
     * Passed to the client with each request while shouldUseContext() is true; it is null when the
     * no-argument constructor is used.
     */
    protected Context context;

    /**
     * Read by execute(). If setRequestData was never called, sendRequest passes on a null URL and
     * no headers, and POST params are built from null.
     */
    protected RequestData requestData;

    /**
     * Task-level options. When they are non-null they take precedence over the manager's default
     * even if their processors are null, so a null processor here means raw text, not a fallback
     * to the default.
     */
    protected ResponseOptions<T> responseOptions;

    /**
     * Per-task callback. When it is set, the manager's global listener is not called for this
     * task.
     */
    private RequestCallback<T> callback;

    /**
     * Leaves context null, so requests go out without a Context even though shouldUseContext()
     * returns true.
     */
    public AsyncHttpTask() {
        this(null);
    }

    public AsyncHttpTask(Context context) {
        this.context = context;
    }

    /**
     * Called from PostRequestTask once sendRequest has built everything. It registers the returned
     * handle, which replaces any earlier handle for this task, so after running a task twice only
     * the latest request can be cancelled.
     */
    void executePostRequest(
            String url,
            RequestParams params,
            Header[] headers,
            String encoding
    ) {
        // Guarded so that an exception while formatting the log line, for example from
        // params.toString(), cannot stop the send.
        try {
            LogUtils.debug(TAG, String.format("executePostRequest-->url:%s \n params:%s", url, params));
        } catch (Exception ignored) {
        }
        // A null content type leaves the Content-Type to the entity built from params.
        RequestHandle requestHandle = HTTP_CLIENT.post(shouldUseContext() ? context : null,
                url, headers, params, null, new TaskResponseHandler(encoding));
        REQUEST_REGISTRY.register(this, requestHandle);
    }

    /**
     * Same as the post path but with no body: null params are passed, so any query must already be
     * in the URL.
     */
    void executeGetRequest(
            String url,
            Header[] headers,
            String encoding
    ) {
        LogUtils.debug(TAG, String.format("executeGetRequest-->url:%s", url));
        RequestHandle requestHandle = HTTP_CLIENT.get(shouldUseContext() ? context : null,
                url, headers, null, new TaskResponseHandler(encoding));
        REQUEST_REGISTRY.register(this, requestHandle);
    }

    /**
     * Converts the map into BasicHeaders in the map's iteration order. For example, {"Accept":
     * "json"} gives one header, Accept: json. A null or empty map gives null, not an empty array.
     */
    private Header[] buildHeaders(Map<String, String> headersMap) {
        if (headersMap != null && !headersMap.isEmpty()) {
            List<Header> headers = new ArrayList<>(headersMap.size());
            for (Map.Entry<String, String> entry : headersMap.entrySet()) {
                headers.add(new BasicHeader(entry.getKey(), entry.getValue()));
            }
            return headers.toArray(new Header[headers.size()]);
        } else {
            return null;
        }
    }

    /**
     * Package access so that HttpClientManager configures this same instance.
     */
    static AsyncHttpClient getHttpClient() {
        return HTTP_CLIENT;
    }

    /**
     * Calls onResult first, then onTaskSuccess. The cast to T is erased at run time, so a result
     * of the wrong type fails only where an override or callback uses it. Any exception from
     * onTaskSuccess, including such a cast failure or one thrown by the per-task callback, becomes
     * onTaskFailure with a null result and that exception, while onResult keeps the success it
     * already saw.
     */
    protected void dispatchSuccess(final int statusCode, final Object result) {
        try {
            LogUtils.debug(TAG, String.format("onDispatchRequestSuccess-->" +
                            " statusCode:%s || result:%s",
                    statusCode, result == null ? "" : result.toString()));
        } catch (Exception ignored) {
        }
        dispatchResult(statusCode, result, null);

        try {
            //noinspection unchecked
            onTaskSuccess(statusCode, (T) result);
        } catch (Exception e) {
            e.printStackTrace();
            onTaskFailure(statusCode, null, e);
        }
    }

    /**
     * Hook for every outcome, called before onTaskSuccess or onTaskFailure. On success the
     * throwable is null. It does nothing by default.
     */
    public void onResult(int statusCode, T result, Throwable throwable) {

    }

    /**
     * Runs on HANDLER's thread and chooses one of five runnables. With the task's own options, it
     * uses their processor's result, or the raw body if that processor is null. Without them, it
     * does the same with the manager's default options, and if those are null too it passes the
     * raw body. Each runnable ends in dispatchSuccess.
     */
    @SuppressWarnings("unchecked")
    protected void handleSuccessResponse(int statusCode, Header[] headers, String content) {
        final ResponseOptions<T> options = getResponseOptions();
        if (options != null) {
            LogUtils.debug(TAG, "onHandleResponseSuccessRequest response result use set response option");
            final ResponseProcessor<T> processor = options.getResponseProcessor();
            if (processor != null) {
                // An exception from the processor is not caught here, so no runnable is posted for
                // this response.
                T result = processor.processResponse(statusCode, content);
                LogUtils.debug(TAG, "onHandleResponseSuccessRequest process result --> " + result);
                MainThread.runOnMainThread(new SetOptionSuccessTask(this, statusCode, result));
            } else {
                LogUtils.debug(TAG, "onHandleResponseSuccessRequest processor is null ||result --> " + content);
                MainThread.runOnMainThread(new SetOptionRawSuccessTask(this, statusCode, content));
            }
        } else {
            // The default options are raw-typed and not tied to this task's T, so their result
            // travels as Object and is cast only in dispatchSuccess.
            final ResponseOptions defOptions = HttpClientManager.getInstance().getResponseOptions();
            if (defOptions != null) {
                LogUtils.debug(TAG, "onHandleResponseSuccessRequest response result use def response option");
                final ResponseProcessor processor = defOptions.getResponseProcessor();
                if (processor != null) {
                    Object result = processor.processResponse(statusCode, content);
                    LogUtils.debug(TAG, "onHandleResponseSuccessRequest " +
                            "def response option process ||result --> " + result);
                    MainThread.runOnMainThread(new DefaultOptionSuccessTask(this, statusCode, result));
                } else {
                    LogUtils.debug(TAG, "onHandleResponseSuccessRequest " +
                            "def response option processor is null ||result --> " + content);
                    MainThread.runOnMainThread(new DefaultOptionRawSuccessTask(this, statusCode, content));
                }
            } else {
                LogUtils.debug(TAG, "onHandleResponseSuccessRequest def response option is null ||result --> " + content);
                MainThread.runOnMainThread(new NoOptionSuccessTask(this, statusCode, content));
            }
        }
    }

    /**
     * Follows the same choice order as handleSuccessResponse but uses ErrorProcessor. The
     * processor receives the status, body and throwable, and its return value becomes the failure
     * result. Every branch passes the original throwable on unchanged.
     */
    @SuppressWarnings("unchecked")
    protected void handleFailureResponse(int statusCode, Header[] headers,
                                         String content, Throwable throwable) {
        final ResponseOptions<T> options = getResponseOptions();
        if (options != null) {
            LogUtils.debug(TAG, "onHandleResponseFailureRequest response result use set response option");
            final ErrorProcessor<T> processor = options.getErrorProcessor();
            if (processor != null) {
                T result = processor.process(statusCode, content, throwable);
                LogUtils.debug(TAG, "onHandleResponseFailureRequest process result --> " + result);
                MainThread.runOnMainThread(new SetOptionFailureTask(this, statusCode, result, throwable));
            } else {
                LogUtils.debug(TAG, "onHandleResponseFailureRequest processor is null ||result --> " + content);
                MainThread.runOnMainThread(new SetOptionRawFailureTask(this, statusCode, content, throwable));
            }
        } else {
            final ResponseOptions defOptions = HttpClientManager.getInstance().getResponseOptions();
            if (defOptions != null) {
                LogUtils.debug(TAG, "onHandleResponseFailureRequest response result use def response option");
                final ErrorProcessor errorProcessor = defOptions.getErrorProcessor();
                if (errorProcessor != null) {
                    Object result = errorProcessor.process(statusCode, content, throwable);
                    LogUtils.debug(TAG, "onHandleResponseFailureRequest " +
                            "def response option process result --> " + result);
                    MainThread.runOnMainThread(new DefaultOptionFailureTask(this, statusCode, result, throwable));
                } else {
                    LogUtils.debug(TAG, "onHandleResponseFailureRequest " +
                            "def response option processor is null ||result --> " + content);
                    MainThread.runOnMainThread(new DefaultOptionRawFailureTask(this, statusCode, content, throwable));
                }
            } else {
                LogUtils.debug(TAG, "onHandleResponseFailureRequest def response option is null ||result --> " + content);
                MainThread.runOnMainThread(new NoOptionFailureTask(this, statusCode, content, throwable));
            }
        }
    }

    /**
     * Boxes the counts into {bytesWritten, totalSize}, for example {2048L, 8192L} a quarter of the
     * way through an 8192-byte upload. Exceptions from the per-task callback propagate, while the
     * global listener's are printed and dropped.
     */
    protected void onProgress(long bytesWritten, long totalSize) {
        if (callback != null) {
            callback.onProgress(this, new Object[]{bytesWritten, totalSize});
        } else {
            final RequestCallback listener = HttpClientManager.getInstance().getListener();
            if (listener != null) {
                try {
                    //noinspection unchecked
                    listener.onProgress(this, new Object[]{bytesWritten, totalSize});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setRequestData(RequestData data) {
        this.requestData = data;
    }

    /**
     * Prepares the URL, encoding, headers and params on the calling thread, then leaves the send
     * to PostRequestTask or GetRequestTask. Any method other than POST or GET sends nothing and
     * fires no callback.
     */
    protected void sendRequest(RequestData data, ResponseOptions<T> responseOptions) {
        final String url = data == null ? null : data.getUrl();
        String encoding = getEncoding();

        LogUtils.debug(TAG, "request url-->" + url);

        final RequestMethod method = getRequestMethod();
        // Charset.isSupported throws for a null or illegal charset name, so an override of
        // getEncoding must return a legal name. A legal but unknown name falls back to UTF-8.
        if (!Charset.isSupported(encoding)) {
            //noinspection HardcodedCharset
            encoding = "UTF-8";
        }

        final Header[] headers = buildHeaders(data == null ? null : data.getHeaders());
        if (method == RequestMethod.POST) {
            final RequestParams params;
            // Only IllegalArgumentException is caught; any other exception from ParamsBuilder
            // propagates out of execute().
            try {
                params = ParamsBuilder.build(data == null ? null : data.getParams());
            } catch (IllegalArgumentException e) {
                // An unreadable file parameter fails the task instead of sending without it.
                MainThread.runOnMainThread(new DefaultOptionFailureTask(this, 0, null, e));
                // The failure goes straight to dispatchFailure with status 0 and a null result. No
                // ErrorProcessor is consulted and no request is registered.
                return;
            }
            LogUtils.debug(TAG, "request params-->" + params);
            // The send happens later, so execute() returns before the handle is registered; a
            // cancel() in that gap finds no entry and does nothing.
            MainThread.runOnMainThread(new PostRequestTask(this, url, params, headers, encoding));
        } else if (method == RequestMethod.GET) {
            MainThread.runOnMainThread(new GetRequestTask(this, url, headers, encoding));
        }
    }

    /**
     * Passing null makes this task fall back to the manager's global listener again.
     */
    public void setListener(RequestCallback<T> callback) {
        this.callback = callback;
    }

    public void setResponseOptions(ResponseOptions<T> options) {
        this.responseOptions = options;
    }

    /**
     * Override to return false to send requests without the Context.
     */
    protected boolean shouldUseContext() {
        return true;
    }

    /**
     * Called from the handler's onStart. The per-task callback wins over the global listener, and
     * only the global listener's exceptions are caught.
     */
    protected void onTaskStart() {
        LogUtils.debug(TAG, "onTaskStart");
        if (callback != null) {
            callback.onStart(this);
        } else {
            final RequestCallback listener = HttpClientManager.getInstance().getListener();
            if (listener != null) {
                try {
                    //noinspection unchecked
                    listener.onStart(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Whatever escapes this method, including a callback exception, is caught by dispatchSuccess
     * and rerouted to onTaskFailure.
     */
    public void onTaskSuccess(int statusCode, T result) {
        try {
            LogUtils.debug(TAG, String.format("onTaskSuccess -->" +
                            " statusCode:%s || result:%s", statusCode,
                    result == null ? "" : result.toString()));
        } catch (Exception ignored) {
        }

        if (callback != null) {
            callback.handleSuccess(this, statusCode, result);
        } else {
            final RequestCallback listener = HttpClientManager.getInstance().getListener();
            if (listener != null) {
                try {
                    //noinspection unchecked
                    listener.handleSuccess(this, statusCode, result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Calls onResult, then onTaskFailure with the result cast to T. If that throws, onTaskFailure
     * is called once more with a null result and the original throwable, not the new exception,
     * and an exception from that second call is not caught.
     */
    protected void dispatchFailure(int statusCode, Object result, Throwable throwable) {
        try {
            LogUtils.debug(TAG, String.format("onDispatchRequestFailure--> " +
                            "statusCode:%s || result:%s || throwable:%s",
                    statusCode,
                    result == null ? "" : result.toString(),
                    throwable == null ? "" : throwable.getMessage()));
        } catch (Exception ignored) {
        }
        dispatchResult(statusCode, result, throwable);

        try {
            //noinspection unchecked
            onTaskFailure(statusCode, (T) result, throwable);
        } catch (Exception e) {
            e.printStackTrace();
            onTaskFailure(statusCode, null, throwable);
        }
    }

    /**
     * Reached only through the handler's onCancel, after the registry entry has been removed.
     */
    protected void onTaskCancelled() {
        LogUtils.debug(TAG, "onTaskCancelled");
        if (callback != null) {
            callback.onCancel(this);
        } else {
            final RequestCallback listener = HttpClientManager.getInstance().getListener();
            if (listener != null) {
                try {
                    //noinspection unchecked
                    listener.onCancel(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the same order as onTaskSuccess: the per-task callback first, otherwise the global
     * listener with its exceptions caught.
     */
    public void onTaskFailure(int statusCode, T result, Throwable throwable) {
        try {
            LogUtils.debug(TAG, String.format("onTaskFailure-->" +
                            " statusCode:%s || result:%s || throwable:%s",
                    statusCode,
                    result == null ? "" : result.toString(),
                    throwable == null ? "" : throwable.getMessage()));
        } catch (Exception ignored) {
        }

        if (callback != null) {
            callback.handleFailure(this, statusCode, result, throwable);
        } else {
            final RequestCallback listener = HttpClientManager.getInstance().getListener();
            if (listener != null) {
                try {
                    //noinspection unchecked
                    listener.handleFailure(this, statusCode, result, throwable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * POST by default; any value other than POST or GET makes sendRequest skip the request.
     */
    protected RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }

    /**
     * If onResult throws, for example while using a result of the wrong type, it is called once
     * more with a null result. That second call is not guarded.
     */
    final protected void dispatchResult(int statusCode, Object result, Throwable throwable) {
        try {
            //noinspection unchecked
            onResult(statusCode, (T) result, throwable);
        } catch (Exception e) {
            e.printStackTrace();
            onResult(statusCode, null, throwable);
        }
    }

    /**
     * The same name is validated by sendRequest and then used by the response handler to decode
     * bodies.
     */
    protected String getEncoding() {
        //noinspection HardcodedCharset
        return "UTF-8";
    }

    /**
     * The response handlers read this later on HANDLER's thread, so options set after execute()
     * still apply to a request that has not yet answered.
     */
    public ResponseOptions<T> getResponseOptions() {
        return responseOptions;
    }

    /**
     * Returns before the request is sent; everything after this point happens asynchronously.
     */
    public AsyncHttpTask execute() {
        sendRequest(requestData, responseOptions);
        return this;
    }

    /**
     * Has an effect only once the handle is registered and the request is still running.
     */
    public void cancel() {
        REQUEST_REGISTRY.cancelRequest(this);
    }

    /**
     * receives the callbacks of a running request
     * and hands them on to this task
     */
    class TaskResponseHandler extends TextHttpResponseHandler {

        /**
         * the task this handler belongs to
         */
        final AsyncHttpTask<T> outer = AsyncHttpTask.this;

        /**
         * Receives the encoding that sendRequest validated, so bodies are decoded with a supported
         * charset.
         */
        public TaskResponseHandler(String encoding) {
            super(encoding);
        }

        /**
         * Unregisters first so a later cancel() finds nothing to cancel, then moves result
         * processing onto HANDLER's thread.
         */
        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {
            try {
                LogUtils.debug(TAG, String.format("response handler onSuccess-->statusCode %s content %s", statusCode, content));
            } catch (Exception ignored) {
            }

            REQUEST_REGISTRY.unregister(AsyncHttpTask.this);
            HANDLER.post(new ResponseSuccessTask(this, statusCode, headers, content));
        }

        /**
         * Like onSuccess; the decoded error body and the throwable go on to handleFailureResponse.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
            try {
                LogUtils.error(TAG, String.format("response handler onFailure-->statusCode %s content %s", statusCode, content), throwable);
            } catch (Exception ignored) {
            }

            REQUEST_REGISTRY.unregister(AsyncHttpTask.this);
            HANDLER.post(new ResponseFailureTask(this, statusCode, headers, content, throwable));
        }

        /**
         * Forwards to the task after the library's own progress handling.
         */
        @Override
        public void onProgress(long bytesWritten, long totalSize) {
            super.onProgress(bytesWritten, totalSize);
            AsyncHttpTask.this.onProgress(bytesWritten, totalSize);
        }

        @Override
        public void onUserException(Throwable e) {
            super.onUserException(e);
        }

        /**
         * Keeps the library's start handling, then notifies the task's callback or the global
         * listener.
         */
        @Override
        public void onStart() {
            super.onStart();
            AsyncHttpTask.this.onTaskStart();
        }

        /**
         * Removes the registry entry, which cancelRequest may have already removed; removing an
         * absent key does nothing.
         */
        @Override
        public void onCancel() {
            super.onCancel();
            REQUEST_REGISTRY.unregister(AsyncHttpTask.this);
            onTaskCancelled();
        }


    }

    /**
     * keeps the running request of each task so that it can be cancelled
     */
    private static class RequestRegistry {
        /**
         * Weak keys let a task that nothing else holds drop out of the map, and the weak value
         * means a handle may already be cleared when it is looked up.
         */
        private final WeakHashMap<AsyncHttpTask, WeakReference<RequestHandle>> requests;

        private RequestRegistry() {
            requests = new WeakHashMap<>();
        }

        /**
         * A missing entry or a cleared reference does nothing. The entry is removed only when
         * cancel(true) is invoked.
         */
        public void cancelRequest(AsyncHttpTask task) {
            WeakReference<RequestHandle> ref = this.requests.get(task);
            RequestHandle requestHandle = ref == null ? null : ref.get();
            if (requestHandle != null) {
                if (!requestHandle.isFinished() && !requestHandle.isCancelled()) {
                    // Passing true lets the library interrupt a request that is already running.
                    requestHandle.cancel(true);
                    this.requests.remove(task);
                }
            }
        }

        /**
         * One handle per task; registering the same task again replaces the earlier handle.
         */
        public void register(AsyncHttpTask task, RequestHandle requestHandle) {
            requests.put(task, new WeakReference<>(requestHandle));
        }

        public void unregister(AsyncHttpTask task) {
            requests.remove(task);
        }
    }
}
