/*
 * Builds a Store summary from one JSON text, copying listing fields by key and parsing the picURLs
 * array with ListParser over StringParser. A single shared instance is exposed, and parse forwards
 * to parseStore for callers that use the generic Parser interface.
 */
package com.solnorix.android.nearby;

import android.text.TextUtils;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.bean.neaby.Store;
import com.solnorix.commons.parser.ListParser;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.parser.StringParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class StoreParser implements Parser {

    private static final StoreParser instance = new StoreParser();

    public static StoreParser getInstance() {
        return instance;
    }

    public Store parseStore(String content) throws JSONException {
        // Null or empty content returns null without parsing.
        if (TextUtils.isEmpty(content)) {
            return null;

        }

        JSONObject obj = JSONObjectInstrumentation.init(content);
        Store store = new Store();
        // Absent keys fall back to the opt defaults: sellerId becomes 0, distance becomes NaN,
        // isFavorable becomes false and strings become empty.
        store.setId(obj.optInt("sellerId"));
        store.setTitle(obj.optString("title"));
        store.setAddress(obj.optString("address"));
        store.setBusinessScope(obj.optString("businessScope"));
        store.setAttachmentFolderUrl(obj.optString("attachmentFolderUrl"));
        store.setDistance(obj.optDouble("distance"));
        store.setIsFavorable(obj.optBoolean("isFavorable"));

        String picUrls = obj.optString("picURLs");
        List<String> imageUrls = ListParser.of(StringParser.getInstance()).parseList(picUrls);
        store.setImageList(imageUrls);

        return store;
    }

    @Override
    public Object parse(String content) throws JSONException {
        return parseStore(content);
    }
}
