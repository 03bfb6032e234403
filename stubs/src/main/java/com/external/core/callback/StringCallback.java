// Stand-in for the script engine's com.external.core.callback.StringCallback: the readable form of
// the result callback com.b.a.a.c, whose a(result) hands on to onCallback(result).
package com.external.core.callback;

public interface StringCallback extends com.b.a.a.c {

    void onCallback(String result);

    @Override
    default void a(String result) {
        onCallback(result);
    }
}
