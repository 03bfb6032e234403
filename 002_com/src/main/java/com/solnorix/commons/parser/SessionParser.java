/*
 * Builds a Session from the top-level fields of a JSON object, and parse forwards to parseSession.
 * All reads are opt calls, so only input that is not a JSON object throws, and the field mapping
 * matches the session part of LoginResponseParser.
 */
package com.solnorix.commons.parser;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.commons.bean.Session;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link Session}解析生成器。
 * <p/>
 *
 */
public final class SessionParser implements Parser {
    private static final SessionParser INSTANCE = new SessionParser();

    private SessionParser() {
        // ignore
    }

    public static SessionParser getInstance() {
        return INSTANCE;
    }

    /**
     * {@link Session}解析生成器。
     *
     * @param jsonString JSON格式的字符串。
     * @return {@link Session}。
     */
    public Session parseSession(final String jsonString) throws JSONException {
        JSONObject sessionJson = JSONObjectInstrumentation.init(jsonString);
        Session session = new Session();
        session.setId(sessionJson.optLong("id"));
        session.setToken(sessionJson.optString("token"));
        // A missing startTime reads as 0 and becomes the epoch Date; the "uid" key fills the user
        // ID.
        long startTime = sessionJson.optLong("startTime");
        session.setStartTime(new Date(startTime));
        session.setUserId(sessionJson.optLong("uid"));
        session.setTk(sessionJson.optString("tk"));
        return session;
    }

    @Override
    public Object parse(final String jsonString) throws JSONException {
        return parseSession(jsonString);
    }


}
