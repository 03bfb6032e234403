// Stand-in for the script engine's result callback com.b.a.a.c (a library known only by this
// shortened name): a(result) gets the script function's result as text, or null.
package com.b.a.a;

public interface c {

    void a(String result);
}
