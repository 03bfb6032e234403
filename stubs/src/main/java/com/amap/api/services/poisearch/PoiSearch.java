/*
 * Stand-in for the AMap search SDK's PoiSearch: searches the stand-in place list (geo.Places) by
 * keyword, type and city, within a radius around a centre when a bound is set (distances by
 * haversine, nearest first when asked), one page at a time; the result reaches the listener on
 * the main looper, with result code 0 or the AMapException code.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import geo.MainThread;
import geo.Places;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    /** What to search: keyword, type (name or code, several joined by '|') and city, and paging. */
    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        /** Rows per page; less than 1 keeps the default of 20. */
        public void setPageSize(int size) {
            if (size > 0) {
                this.pageSize = size;
            }
        }

        public int getPageSize() {
            return pageSize;
        }

        /** Page to fetch, counted from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(0, pageNum);
        }

        public int getPageNum() {
            return pageNum;
        }

        Query copy() {
            Query q = new Query(query, category, city);
            q.pageSize = pageSize;
            q.pageNum = pageNum;
            return q;
        }

        private static boolean same(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) {
                return false;
            }
            Query other = (Query) o;
            return same(query, other.query) && same(category, other.category)
                    && same(city, other.city) && pageSize == other.pageSize
                    && pageNum == other.pageNum;
        }

        @Override
        public int hashCode() {
            int h = query == null ? 0 : query.hashCode();
            h = h * 31 + (category == null ? 0 : category.hashCode());
            h = h * 31 + (city == null ? 0 : city.hashCode());
            return (h * 31 + pageSize) * 31 + pageNum;
        }
    }

    /** A circle: centre and radius in metres; results nearest first when isDistanceSort. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.range = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this(center, radiusInMeters, true);
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }

        SearchBound copy() {
            return new SearchBound(center == null ? null : center.copy(), range, distanceSort);
        }
    }

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public Query getQuery() {
        return query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public SearchBound getBound() {
        return bound;
    }

    /** Searches with the query and bound as they are now; the answer is posted to the listener. */
    public void searchPOIAsyn() {
        final Query q = query == null ? null : query.copy();
        final SearchBound b = bound == null ? null : bound.copy();
        PoiResult result = null;
        int code;
        try {
            // The search runs on the calling thread and finishes before this method returns; only
            // the listener call is posted. The AMap SDK instead runs the search on a worker
            // thread.
            result = search(q, b);
            code = AMapException.CODE_SUCCESS;
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final PoiResult answer = result;
        final int rCode = code;
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(answer, rCode);
                }
            }
        });
    }

    private static boolean empty(String s) {
        return s == null || s.trim().length() == 0;
    }

    private static PoiResult search(Query q, SearchBound b) throws AMapException {
        if (q == null || (empty(q.getQueryString()) && empty(q.getCategory()))
                || (b != null && (b.getCenter() == null || b.getRange() <= 0))) {
            throw new AMapException(AMapException.ERROR_INVALID_PARAMETER);
        }
        List<Places.Place> places = Places.search(q.getQueryString(), q.getCategory(), q.getCity());
        List<PoiItem> found = new ArrayList<PoiItem>();
        for (Places.Place p : places) {
            PoiItem item = new PoiItem(p.id, new LatLonPoint(p.latitude, p.longitude), p.name,
                    p.address);
            item.setTel(p.phone);
            item.setTypeDes(p.typeDes);
            item.setProvinceName(p.city.province);
            item.setCityName(p.city.name);
            item.setCityCode(p.city.cityCode);
            item.setAdName(p.district);
            item.setAdCode(p.adCode);
            if (b != null) {
                double d = Places.distance(b.getCenter().getLatitude(),
                        b.getCenter().getLongitude(), p.latitude, p.longitude);
                if (d > b.getRange()) {
                    continue;
                }
                item.setDistance((int) Math.round(d));
            }
            found.add(item);
        }
        if (b != null && b.isDistanceSort()) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem c) {
                    return a.getDistance() - c.getDistance();
                }
            });
        }
        int size = q.getPageSize();
        int pageCount = (found.size() + size - 1) / size;
        int from = Math.min(found.size(), q.getPageNum() * size);
        int to = Math.min(found.size(), from + size);
        return new PoiResult(q, b, new ArrayList<PoiItem>(found.subList(from, to)), pageCount);
    }
}
