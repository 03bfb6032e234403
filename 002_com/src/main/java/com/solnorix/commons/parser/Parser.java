package com.solnorix.commons.parser;

import org.json.JSONException;

/**
 * 参数解析器。
 *
 * 用于实现JSON字符串跟JavaBean之间的转换。
 *
 */
public interface Parser<T> {

    /**
     * 转换JSON格式的字符串到JavaBean。
     *
     * @param jsonString
     *         JSON格式的字符串。
     * @return JavaBean。
     * @throws JSONException
     *         字符串不满足JSON格式。
     */
	T parse(String jsonString) throws JSONException;

}
