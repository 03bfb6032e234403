/*
 * Stateless parser shared as a single instance that maps a JSON array response to a list of
 * NewCarOrderBean through the JsonUtils2 helper; parse returns the same list as parseList, typed
 * as Object.
 */
package com.solnorix.android.newcar.parser;

import com.solnorix.android.newcar.bean.NewCarOrderBean;
import com.solnorix.android.utils.JsonUtils2;
import com.solnorix.commons.parser.Parser;

import java.util.List;

import org.json.JSONException;

public class NewCarOrderListParser implements Parser {

  private static final NewCarOrderListParser INSTANCE = new NewCarOrderListParser();

  public static NewCarOrderListParser getInstance() {
    return INSTANCE;
  }

  @Override
  public Object parse(String resultFromServer) throws JSONException {
    return parseList(resultFromServer);
  }

  public List<NewCarOrderBean> parseList(String resultFromServer) throws JSONException {
    return JsonUtils2.parseArray(resultFromServer, NewCarOrderBean.class);
  }

}
