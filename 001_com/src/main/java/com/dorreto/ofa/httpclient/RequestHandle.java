/*
 * Forwards cancel, state queries and tags to a wrapped loopj handle, so callers can hold this
 * package's type for any loopj request. The superclass is built with a null request, and each
 * overridden method goes to the wrapped handle rather than to that superclass state.
 */
package com.dorreto.ofa.httpclient;

/**
 * 一次请求的句柄，转交给 loopj 的 RequestHandle，用于取消请求和查询状态
 */
public class RequestHandle extends com.loopj.android.http.RequestHandle {

    private final com.loopj.android.http.RequestHandle mHandle;

    public RequestHandle(com.loopj.android.http.RequestHandle handle) {
        super(null);
        mHandle = handle;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return mHandle.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isFinished() {
        return mHandle.isFinished();
    }

    @Override
    public boolean isCancelled() {
        return mHandle.isCancelled();
    }

    @Override
    public boolean shouldBeGarbageCollected() {
        return mHandle.shouldBeGarbageCollected();
    }

    @Override
    public RequestHandle setTag(Object tag) {
        mHandle.setTag(tag);
        // Returns this wrapper, not the inner handle, so chained calls keep the package type.
        return this;
    }

    @Override
    public Object getTag() {
        return mHandle.getTag();
    }
}
