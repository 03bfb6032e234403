/*
 * Builds a LoginResponse from one JSON object: the top-level fields form the Session, and the
 * nested "user" field goes as a string to UserProfileParser for the profile. Session fields use
 * opt reads that default to 0 or empty, while a missing "user" key throws JSONException.
 */
package com.solnorix.commons.parser;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.commons.bean.LoginResponse;
import com.solnorix.commons.bean.Session;
import com.solnorix.commons.bean.UserProfile;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link LoginResponse}解析生成器。
 *
 */
public final class LoginResponseParser implements Parser {
    private static final LoginResponseParser INSTANCE = new LoginResponseParser();

    private LoginResponseParser() {
        // ignore
    }

    public static LoginResponseParser getInstance() {
        return INSTANCE;
    }
    
    /**
     * {@link LoginResponse}解析生成器。
     * 
     * @param jsonString JSON字符串。
     * @return {@link LoginResponse}。
     */
    public  LoginResponse parseLoginResponse(final String jsonString) throws JSONException {
        JSONObject loginResponse = JSONObjectInstrumentation.init(jsonString);
        LoginResponse userLoginResponse = new LoginResponse();

        Session session = new Session();
        session.setId(loginResponse.optLong("id"));
        session.setToken(loginResponse.optString("token"));
        // A missing startTime reads as 0, giving a Date at the Unix epoch rather than null.
        long startTime = loginResponse.optLong("startTime");
        session.setStartTime(new Date(startTime));
        session.setUserId(loginResponse.optLong("uid"));
        session.setTk(loginResponse.optString("tk"));

        userLoginResponse.setSession(session);

        // getString is the strict read here: unlike the session fields, a missing user fails the
        // whole parse, and a nested object comes back as its JSON text.
        final String userString = loginResponse.getString("user");
        UserProfileParser userProfileParser = UserProfileParser.getInstance();
        UserProfile userProfile = userProfileParser.parseUserProfile(userString);

        userLoginResponse.setProfile(userProfile);

        return userLoginResponse;
    }

	@Override
	public Object parse(final String jsonString) throws JSONException {
		return parseLoginResponse(jsonString);
	}
	


	
}
