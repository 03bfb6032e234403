/*
 * Shared, stateless parser that passes the response content through.
 */
package com.solnorix.commons.parser;

/**
 * 返回content原文
 */
public final class StringParser implements Parser<String> {

    private static final StringParser INSTANCE = new StringParser();

    private StringParser() {
        // ignore
    }

    public static StringParser getInstance() {
        return INSTANCE;
    }

    @Override
    public String parse(final String jsonString) {
        // No trimming or JSON check is done; null in gives null out.
        return jsonString;
    }
}
