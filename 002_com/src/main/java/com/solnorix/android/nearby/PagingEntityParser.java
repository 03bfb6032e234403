/*
 * Wraps any element Parser to read a paged JSON response into a PagingEntity. The elements array
 * is parsed through ListParser with the delegate. The pn, ps and tn keys fill page index, page
 * size and total count, and hasMore is derived from those three.
 */
package com.solnorix.android.nearby;

import android.text.TextUtils;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.bean.PagingEntity;
import com.solnorix.commons.parser.ListParser;
import com.solnorix.commons.parser.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分页通用模型转换器
 */
public class PagingEntityParser<T> implements Parser {
    private Parser<T> delegate;

    public PagingEntityParser(Parser<T> parser) {
        this.delegate = parser;
    }

    public static <T> PagingEntityParser<T> of(Parser<T> parser) {
        return new PagingEntityParser(parser);
    }

    public PagingEntity<T> parsePagingEntity(String json) throws JSONException {
        JSONObject jsonObj = JSONObjectInstrumentation.init(json);
        PagingEntity<T> entity = new PagingEntity<T>();
        String listJson = jsonObj.optString("elements");
        List<T> array = new ArrayList<T>();
        // An empty or absent elements value yields a fresh empty list instead of calling
        // ListParser.
        entity.setList(!TextUtils.isEmpty(listJson) ? ListParser.of(delegate)
                .parseList(listJson) : array);
        entity.setPageIndex(jsonObj.optInt("pn"));
        entity.setPageSize(jsonObj.optInt("ps"));
        entity.setTotalCount(jsonObj.optInt("tn"));
        // hasMore is true while the pages seen so far hold fewer items than the total. For
        // example, pn 2, ps 15, tn 40 gives 30 < 40, which is true; pn 3 gives 45, which is false.
        entity.setHasMore((entity.getPageIndex() * entity.getPageSize()) < entity
                .getTotalCount());
        return entity;
    }

    @Override
    public Object parse(String json) throws JSONException {
        return parsePagingEntity(json);
    }
}
