/*
 * Shared, stateless parser for responses whose body is ignored.
 */
package com.solnorix.commons.parser;

/**
 * 不需要返回内容的请求使用：忽略content，结果为null
 */
public final class EmptyResultParser implements Parser<Void> {

    private static final EmptyResultParser INSTANCE = new EmptyResultParser();

    private EmptyResultParser() {
        // ignore
    }

    public static EmptyResultParser getInstance() {
        return INSTANCE;
    }

    @Override
    public Void parse(final String jsonString) {
        // The input is never read, so null or malformed text still gives null.
        return null;
    }
}
