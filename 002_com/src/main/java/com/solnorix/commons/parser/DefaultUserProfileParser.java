/*
 * Singleton Parser that turns a JSON string into a UserProfile by delegating unchanged to
 * UserProfileParser.parseUserProfile; parse forwards there, so its Object result is always a
 * UserProfile.
 */
package com.solnorix.commons.parser;

import com.solnorix.commons.bean.UserProfile;

import org.json.JSONException;

public final class DefaultUserProfileParser extends UserProfileParser {
    public static final DefaultUserProfileParser INSTANCE = new DefaultUserProfileParser();

    private DefaultUserProfileParser() {
        // ignore
    }

    public static DefaultUserProfileParser getInstance() {
        return INSTANCE;
    }

    @Override
    public UserProfile parseUserProfile(final String jsonString) throws JSONException {
        return super.parseUserProfile(jsonString);
    }

    @Override
    public Object parse(final String jsonString) throws JSONException {
        return parseUserProfile(jsonString);
    }

}
