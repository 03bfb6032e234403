/*
 * Stateless shared parser that maps one JSON object response to a NewCarOrderBean via JsonUtils2;
 * parse exposes the typed parseOrder result through the untyped Parser interface.
 */
package com.solnorix.android.newcar.parser;

import com.solnorix.android.newcar.bean.NewCarOrderBean;
import com.solnorix.android.utils.JsonUtils2;
import com.solnorix.commons.parser.Parser;

import org.json.JSONException;

public class NewCarOrderParser implements Parser {

  private static final NewCarOrderParser INSTANCE = new NewCarOrderParser();

  public static NewCarOrderParser getInstance() {
    return INSTANCE;
  }

  @Override
  public Object parse(String resultFromServer) throws JSONException {
    return parseOrder(resultFromServer);
  }

  public NewCarOrderBean parseOrder(String resultFromServer) throws JSONException {
    return JsonUtils2.parseObject(resultFromServer, NewCarOrderBean.class);
  }

}
