/*
 * Converts the seller's own store detail JSON into a MyStoreDetail. Scalar fields are copied with
 * opt defaults, the sellerDiscounts array goes to a ListParser wrapping PromotionsParser, and
 * picURLs goes to a ListParser wrapping StringParser. The instance is created on the first
 * getInstance call and reused afterwards.
 */
package com.solnorix.android.nearby;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.bean.MyStoreDetail;
import com.solnorix.android.bean.Promotions;
import com.solnorix.commons.parser.ListParser;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.parser.StringParser;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人商铺详情转换器
 */
public class MyStoreDetailParser  implements Parser {
    /**
     * Null until getInstance first runs; that call creates and caches it.
     */
    private static MyStoreDetailParser instance = null;

    public static MyStoreDetailParser getInstance() {

        if (instance == null) {
            instance = new MyStoreDetailParser();
        }

        return instance;
    }

    @Override
    public Object parse(String json) throws JSONException {
        return parseMyStoreDetail(json);
    }

    public MyStoreDetail parseMyStoreDetail(String json) throws JSONException {

        MyStoreDetail myStore = new MyStoreDetail();
        JSONObject jsonObj = JSONObjectInstrumentation.init(json);
        myStore.setUserId(jsonObj.optLong("userId"));
        myStore.setSellerId(jsonObj.optLong("sellerId"));
        myStore.setName(jsonObj.optString("name"));
        myStore.setMobile(jsonObj.optString("mobile"));
        myStore.setPhone(jsonObj.optString("phone"));
        myStore.setPid(jsonObj.optLong("pid"));
        myStore.setCid(jsonObj.optLong("cid"));
        myStore.setCtId(jsonObj.optLong("ctId"));
        myStore.setAddress(jsonObj.optString("address"));
        myStore.setLng(jsonObj.optString("lng"));
        myStore.setLat(jsonObj.optString("lat"));
        myStore.setDescription(jsonObj.optString("description"));
        myStore.setAttachment(jsonObj.optInt("attachment"));
        myStore.setAttachmentFolderUrl(jsonObj.optString("attachmentFolderUrl"));
        // Scope ids and names are kept as the raw strings from the server, not split into lists.
        myStore.setScopeIds(jsonObj.optString("scopeIds"));
        myStore.setScopeNames(jsonObj.optString("scopeNames"));

        // sellerDiscounts is read as a string and parsed without a check, so an absent key passes
        // an empty string to parseList.
        String sellerDiscounts = jsonObj.optString("sellerDiscounts");
        ListParser<Promotions> sellerDiscountsParser = ListParser.of(PromotionsParser.getInstance());
        myStore.setListPromotion(sellerDiscountsParser.parseList(sellerDiscounts));


        String picURLs = jsonObj.optString("picURLs");
        ListParser<String> picURLsParser = ListParser.of(StringParser.getInstance());
        // The image list is set only when picURLs is non-empty; otherwise the store keeps whatever
        // image list MyStoreDetail starts with.
        if(!StringUtils.isEmpty(picURLs)){
            myStore.setImageList(picURLsParser.parseList(picURLs));

        }

        return myStore;
    }

}
