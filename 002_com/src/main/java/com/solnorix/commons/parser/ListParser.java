/*
 * Parses a JSON array string into a List by handing each element's string form to an element
 * Parser and collecting the results in array order.
 */
package com.solnorix.commons.parser;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 列表解析器。
 *
 * 返回List类型。
 *
 */
public final class ListParser<T> implements Parser {

    private Parser<T> mElementParser;

    public ListParser(final Parser<T> elementParser) {
        mElementParser = elementParser;
    }

    public static <T> ListParser<T> of(final Parser<T> elementParser) {
        return new ListParser<T>(elementParser);
    }

    public List<T> parseList(final String jsonArray) throws JSONException {
        JSONArray list = JSONArrayInstrumentation.init(jsonArray);
        int length = list.length();
        List<T> stringList = new ArrayList<T>();
        for (int i = 0; i < length; i++) {
            // getString hands over each element as text, so nested objects and arrays arrive as
            // JSON strings the element parser can parse again; an empty array yields an empty
            // list.
            String element = list.getString(i);
            stringList.add(mElementParser.parse(element));
        }
        return stringList;
    }

	@Override
	public Object parse(final String jsonString) throws JSONException {
		return parseList(jsonString);
	}

}
