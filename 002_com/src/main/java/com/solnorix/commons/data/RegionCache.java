/*
 * Reads every row of the region table once, on first use, into three in-memory indexes: all
 * regions by id in id order, non-province regions grouped by parent id, and the provinces. Lookups
 * load the table first, then answer from these indexes without touching the database again. Full
 * names and province or city ids are found by walking parent ids upward until a province is
 * reached. Methods under other names forward to getById, getName, getRegionName or getPlaceName.
 */
package com.solnorix.commons.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solnorix.commons.bean.Region;
import com.solnorix.commons.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 地区缓存：省、市、区县，首次使用时从本地数据库的region表读入内存。
 * <p>Unknown ids give null regions, empty names and -1 ids.</p>
 */
public final class RegionCache {

    private static final int LEVEL_PROVINCE = 1;

    private static final int LEVEL_CITY = 2;

    private static final int LEVEL_COUNTY = 3;

    /**
     * Null until the first load has finished; ensureLoaded uses it as the loaded flag, so it is
     * assigned last.
     */
    private static Map<Long, Region> regions;

    /**
     * Lists of every region whose level is not province, keyed by its parent id.
     */
    private static Map<Long, List<Region>> children;

    /**
     * Provinces in id order.
     */
    private static List<Region> provinces;

    private RegionCache() {
    }

    /**
     * Synchronized so that threads racing on first use load the table only once. The three fields
     * are set only after the whole cursor is read, with regions last, so a non-null regions means
     * children and provinces are set too.
     */
    private static synchronized void ensureLoaded() {
        if (regions != null) {
            return;
        }
        Map<Long, Region> all = new LinkedHashMap<Long, Region>();
        Map<Long, List<Region>> byParent = new HashMap<Long, List<Region>>();
        List<Region> roots = new ArrayList<Region>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        // Ordered by id, so the map and the province and child lists all come out in id order.
        Cursor cursor = db.query(DatabaseHelper.TABLE_REGION,
                new String[]{"id", "name", "parent_id", "level", "lat", "lng"},
                null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                // Columns are read by their position in the projection above: 0 id, 1 name, 2
                // parent_id, 3 level, 4 lat, 5 lng. Changing the projection means changing these
                // indexes.
                Region region = new Region(cursor.getLong(0), cursor.getString(1),
                        cursor.getInt(4), cursor.getInt(5));
                region.setParent(cursor.getLong(2));
                region.setLevel(cursor.getInt(3));
                all.put(region.getId(), region);
                // The level alone marks a province; its parent_id is not looked at, so provinces
                // are never filed under a parent.
                if (region.getLevel() == LEVEL_PROVINCE) {
                    roots.add(region);
                } else {
                    List<Region> list = byParent.get(region.getParent());
                    if (list == null) {
                        list = new ArrayList<Region>();
                        byParent.put(region.getParent(), list);
                    }
                    list.add(region);
                }
            }
        } finally {
            // Closed even when reading a row throws; the fields then stay null, and the next call
            // tries the whole load again.
            cursor.close();
        }
        children = byParent;
        provinces = roots;
        regions = all;
    }

    public static boolean isValidId(long id) {
        ensureLoaded();
        // Any id missing from the table, such as 0 or -1, is invalid.
        return regions.containsKey(id);
    }

    public static Region getById(long id) {
        ensureLoaded();
        return regions.get(id);
    }

    public static Region getRegion(long id) {
        return getById(id);
    }

    public static Region getRegionById(long id) {
        return getById(id);
    }

    public static String getName(long id) {
        Region region = getById(id);
        // An unknown id gives an empty string rather than null, so the result can be appended or
        // compared without a null check.
        return region == null ? "" : region.getName();
    }

    public static String getRegionName(long id) {
        return getName(id);
    }

    /**
     * 最具体的有效地区(区县、市、省)的全称
     */
    public static String getRegionName(long countyId, long cityId, long provinceId) {
        // Example: county 0 with a valid city 5 falls through to the city's full name; if none of
        // the three ids is valid, the province call gives an empty string.
        if (isValidId(countyId)) {
            return getFullName(countyId);
        } else if (isValidId(cityId)) {
            return getFullName(cityId);
        }
        return getFullName(provinceId);
    }

    public static String getAreaName(long countyId, long cityId, long provinceId) {
        return getRegionName(countyId, cityId, provinceId);
    }

    /**
     * 地区所在城市的名称；省份返回省名
     */
    public static String getCityName(long id) {
        Region region = getById(id);
        if (region == null) {
            return "";
        }
        // A county reports its parent city's name; cities and provinces report their own. A county
        // whose parent is missing gives an empty string.
        if (region.getLevel() == LEVEL_COUNTY) {
            return getName(region.getParent());
        }
        return region.getName();
    }

    /**
     * 从省到该地区的名称连在一起，如 "河南郑州中原区"；与上级同名的(直辖市)只写一次
     */
    public static String getFullName(long id) {
        Region region = getById(id);
        if (region == null) {
            return "";
        }
        List<String> names = new ArrayList<String>();
        while (region != null) {
            // Names are put at the front while the walk goes up, so the list reads province first.
            // A name equal to the one just put in front (the level below) is skipped, so a
            // municipality stored both as province and as city appears once.
            if (names.isEmpty() || !names.get(0).equals(region.getName())) {
                names.add(0, region.getName());
            }
            // The walk stops at a province or at a parent that is not found; then the names
            // gathered so far are joined.
            region = region.getLevel() == LEVEL_PROVINCE ? null : getById(region.getParent());
        }
        StringBuilder builder = new StringBuilder();
        for (String name : names) {
            builder.append(name);
        }
        return builder.toString();
    }

    public static String getPlaceName(long id) {
        return getName(id);
    }

    /**
     * ids is one id or several separated by ','; the names are joined the same way
     */
    public static String getPlaceName(String ids) {
        if (ids == null || ids.trim().length() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Example: " 12, x,34" trims each part. "x" fails to parse and, like an unknown id, adds
        // nothing, so the result is the two names joined by one comma with no empty slots.
        for (String part : ids.split(",")) {
            String name;
            try {
                name = getName(Long.parseLong(part.trim()));
            } catch (NumberFormatException e) {
                name = "";
            }
            if (name.length() > 0) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(name);
            }
        }
        return builder.toString();
    }

    public static List<Region> getProvinces() {
        ensureLoaded();
        // Read-only view of the cached list; callers cannot change the cache through it.
        return Collections.unmodifiableList(provinces);
    }

    public static List<Region> getChildren(long id) {
        ensureLoaded();
        List<Region> list = children.get(id);
        // An id with no children, such as a county or an unknown id, gives an empty list rather
        // than null.
        return list == null ? Collections.<Region>emptyList() : Collections.unmodifiableList(list);
    }

    public static long getProvinceId(long id) {
        Region region = getById(id);
        // Climbs parent links while the level is above province; a parent that is not found ends
        // the climb with null, and so gives -1.
        while (region != null && region.getLevel() > LEVEL_PROVINCE) {
            region = getById(region.getParent());
        }
        return region == null ? -1 : region.getId();
    }

    public static long getCityId(long id) {
        Region region = getById(id);
        // Provinces and unknown ids have no city and give -1.
        if (region == null || region.getLevel() == LEVEL_PROVINCE) {
            return -1;
        }
        // For a county the stored parent id is returned as it is.
        return region.getLevel() == LEVEL_CITY ? region.getId() : region.getParent();
    }

    /**
     * 按名称查找地区，如定位得到的城市名 "郑州市"；优先城市，省、市、区县的后缀可以省略
     */
    public static Region findByName(String name) {
        if (name == null) {
            return null;
        }
        ensureLoaded();
        String wanted = stripSuffix(name.trim());
        Region found = null;
        // Scans all regions in id order. The first city that matches returns at once; otherwise
        // the first province or county that matched is kept. Example: "郑州" matches "郑州市" once both
        // are stripped.
        for (Region region : regions.values()) {
            if (stripSuffix(region.getName()).equals(wanted)) {
                if (region.getLevel() == LEVEL_CITY) {
                    return region;
                }
                if (found == null) {
                    found = region;
                }
            }
        }
        return found;
    }

    private static String stripSuffix(String name) {
        // Drops one trailing 省, 市, 区 or 县 only from a name longer than two characters, so
        // two-character names stay whole. Both sides of a comparison are stripped the same way.
        if (name.length() > 2 && (name.endsWith("省") || name.endsWith("市")
                || name.endsWith("区") || name.endsWith("县"))) {
            return name.substring(0, name.length() - 1);
        }
        return name;
    }
}
