/*
 * Builds a UserProfile from the text of a JSON object, copying a fixed set of fields. parse hands
 * back the same result through the raw Parser interface. One instance is shared, and the
 * constructor is protected so subclasses can extend the class.
 */
package com.solnorix.commons.parser;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.commons.bean.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link UserProfile}解析生成器。
 */
public class UserProfileParser implements Parser {

    private static final UserProfileParser INSTANCE = new UserProfileParser();

    protected UserProfileParser() {
        // ignore
    }

    public static UserProfileParser getInstance() {
        return INSTANCE;
    }

    public UserProfile parseUserProfile(final String jsonString) throws JSONException {
        // Text that cannot be parsed as a JSON object ends in a JSONException.
        JSONObject object = JSONObjectInstrumentation.init(jsonString);
        UserProfile profile = new UserProfile();
        // Missing keys fall back to the opt defaults, 0 for numbers and an empty string for text;
        // for example, no mobile2 gives "".
        profile.setId(object.optLong("id"));
        profile.setUserType(object.optInt("userType"));
        profile.setMobile(object.optString("mobile"));
        profile.setMobile1(object.optString("mobile1"));
        profile.setMobile2(object.optString("mobile2"));
        profile.setMobile3(object.optString("mobile3"));
        profile.setCityId(object.optLong("cityId"));
        profile.setCountyId(object.optLong("countyId"));
        return profile;
    }

    @Override
    public Object parse(final String jsonString) throws JSONException {
        return parseUserProfile(jsonString);
    }
}
