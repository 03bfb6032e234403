/*
 * Declares a logging contract: five per-level message methods, a priority-based println, open and
 * close calls, and a way to obtain a File.
 */
package com.dorreto.ofa.log;

import java.io.File;

public interface ILogger {

    void d(String tag, String msg);

    void v(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void open();

    void close();

    void println(int priority, String tag, String msg);
    
    File getFreshFile();
}
