// Stand-in for the JavaScript engine com.b.a.c (a library known only by this shortened name),
// handing on to Rhino (org.mozilla:rhino). a(script, callback, function, args...) runs the script,
// calls the named function with the arguments and gives the callback its result as text (null
// when the script fails, the function is missing or returns null/undefined). The script runs at
// once in interpreted mode, as on a device; the callback is posted to the caller's thread (the
// main thread when it has no Looper), so it may touch views.
package com.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class c {

    private static final String TAG = "JsEngine";

    private final Context context;

    public c(Context context) {
        this.context = context;
    }

    public void a(String script, final com.b.a.a.c callback, String functionName, Object... args) {
        final String result = run(script, functionName, args);
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : context.getMainLooper();
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                callback.a(result);
            }
        });
    }

    private static String run(String script, String functionName, Object[] args) {
        org.mozilla.javascript.Context cx = org.mozilla.javascript.Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            Scriptable scope = cx.initSafeStandardObjects();
            cx.evaluateString(scope, script, "script", 1, null);
            Object fn = scope.get(functionName, scope);
            if (!(fn instanceof Function)) {
                Log.w(TAG, "no function " + functionName + " in script");
                return null;
            }
            Object[] jsArgs = new Object[args == null ? 0 : args.length];
            for (int i = 0; i < jsArgs.length; i++) {
                jsArgs[i] = org.mozilla.javascript.Context.javaToJS(args[i], scope);
            }
            Object result = ((Function) fn).call(cx, scope, scope, jsArgs);
            if (result == null || result instanceof Undefined) {
                return null;
            }
            return org.mozilla.javascript.Context.toString(result);
        } catch (RuntimeException e) {
            Log.w(TAG, "script failed in " + functionName, e);
            return null;
        } finally {
            org.mozilla.javascript.Context.exit();
        }
    }
}
