/*
 * Reads one seller promotion JSON object into a Promotions holding its id and description;
 * MyStoreDetailParser uses it for each sellerDiscounts entry. The instance is created on the first
 * getInstance call.
 */
package com.solnorix.android.nearby;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.bean.Promotions;
import com.solnorix.commons.parser.Parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家促销信息转换器
 */
public class PromotionsParser  implements Parser {
    
    private static PromotionsParser instance = null;

    public static PromotionsParser getInstance() {

        if (instance == null ) {

            instance = new PromotionsParser();

        }

        return instance;
    }

    @Override
    public Object parse(String json) throws JSONException {

        return parsePromotions(json);

    }
    
    public Promotions parsePromotions(String json) throws JSONException {

        Promotions promotion = new Promotions();

        JSONObject jsonObj = JSONObjectInstrumentation.init(json);

        promotion.setId(jsonObj.optLong("id"));
        // The server key discountDesc is stored through setDicountDesp.
        promotion.setDicountDesp(jsonObj.optString("discountDesc"));

        return promotion;
    }

}
