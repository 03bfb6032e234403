/*
 * Stand-in data for the map SDKs' remote search services (AMap com.amap.api.services.*, Baidu
 * com.baidu.mapapi.search.*): the one small place list that POI search, input tips, geocoding and
 * the location stand-ins answer from, with the haversine distance and the area lookups they share.
 * Coordinates are taken as they are in the map's own system (no datum shift between the SDKs).
 */
package geo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A few Chinese cities and some tens of places around them: name, type code and type description
 * (category;sub-category;kind), address, district with its area code, city, phone, latitude and
 * longitude.
 */
public final class Places {

    public static final class City {
        public final String name;
        public final String province;
        /** Telephone area code, which the SDKs call the city code. */
        public final String cityCode;
        public final String adCode;
        public final double latitude;
        public final double longitude;
        final double radiusMetres;

        City(String name, String province, String cityCode, String adCode, double latitude,
             double longitude, double radiusKm) {
            this.name = name;
            this.province = province;
            this.cityCode = cityCode;
            this.adCode = adCode;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radiusMetres = radiusKm * 1000;
        }
    }

    public static final class Place {
        public final String id;
        public final String name;
        public final String typeCode;
        public final String typeDes;
        public final String address;
        public final String district;
        public final String adCode;
        public final String phone;
        public final City city;
        public final double latitude;
        public final double longitude;

        Place(String id, String[] f, City city) {
            this.id = id;
            this.name = f[0];
            this.typeCode = f[1];
            this.typeDes = TYPES[typeIndex(f[1])][1];
            this.address = f[2];
            this.district = f[3];
            this.adCode = f[4];
            this.phone = f[6];
            this.city = city;
            this.latitude = Double.parseDouble(f[7]);
            this.longitude = Double.parseDouble(f[8]);
        }

        /** District and place name, as a tip or a list row shows where it is. */
        public String area() {
            return city.name + district;
        }
    }

    /** What a point falls in: its city and district, and the nearest place within the radius. */
    public static final class Area {
        public final City city;
        public final String district;
        public final String adCode;
        public final Place near;

        Area(City city, String district, String adCode, Place near) {
            this.city = city;
            this.district = district;
            this.adCode = adCode;
            this.near = near;
        }

        public String province() {
            return city == null ? "" : city.province;
        }

        public String cityName() {
            return city == null ? "" : city.name;
        }

        public String cityCode() {
            return city == null ? "" : city.cityCode;
        }

        /** Province, city (when it is not the province itself), district, then the nearby place. */
        public String formatted() {
            if (city == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder(city.province);
            if (!city.name.equals(city.province)) {
                sb.append(city.name);
            }
            sb.append(district);
            if (near != null) {
                sb.append(near.address).append(near.name).append("附近");
            }
            return sb.toString();
        }
    }

    private static final String[][] TYPES = {
            {"010100", "汽车服务;加油站;加油站"},
            {"030100", "汽车维修;汽车综合维修;汽车综合维修"},
            {"050100", "餐饮服务;中餐厅;中餐厅"},
            {"070500", "生活服务;物流速递;物流速递"},
            {"100100", "住宿服务;宾馆酒店;宾馆酒店"},
            {"150900", "交通设施服务;停车场;停车场"},
            {"160100", "金融保险服务;银行;银行"},
            {"180300", "道路附属设施;服务区;高速服务区"},
    };

    private static final City[] CITIES = {
            new City("北京市", "北京市", "010", "110000", 39.904200, 116.407400, 60),
            new City("上海市", "上海市", "021", "310000", 31.230400, 121.473700, 55),
            new City("广州市", "广东省", "020", "440100", 23.129100, 113.264400, 45),
            new City("深圳市", "广东省", "0755", "440300", 22.543100, 114.057900, 40),
            new City("杭州市", "浙江省", "0571", "330100", 30.274100, 120.155100, 45),
    };

    // name | type code | address | district | district code | city code | phone | lat | lon
    private static final String[] ROWS = {
            "东三环加油站|010100|东三环中路12号|朝阳区|110105|010|010-65012231|39.913200|116.461500",
            "东坝物流园|070500|东坝乡驹子房路8号|朝阳区|110105|010|010-84392210|39.958400|116.548700",
            "建国门停车场|150900|建国门内大街18号|东城区|110101|010||39.908100|116.434900",
            "中关村大酒店|100100|中关村大街27号|海淀区|110108|010|010-62658899|39.983700|116.315900",
            "海淀桥汽车维修中心|030100|万泉河路66号|海淀区|110108|010|010-62561188|39.978300|116.303000",
            "丰台货运站|070500|南四环西路188号|丰台区|110106|010|010-83671020|39.833900|116.287500",
            "马家堡加油站|010100|马家堡西路30号|丰台区|110106|010|010-67531142|39.846200|116.369800",
            "大兴物流基地|070500|京开高速西红门出口东侧|大兴区|110115|010|010-69241576|39.781700|116.327100",
            "通州运河停车场|150900|新华大街99号|通州区|110112|010||39.905000|116.656300",
            "王府井烤鸭店|050100|王府井大街255号|东城区|110101|010|010-65253310|39.914900|116.411300",
            "国贸银行网点|160100|建国门外大街1号|朝阳区|110105|010|010-65052288|39.908600|116.458800",
            "京港澳服务区|180300|京港澳高速杜家坎段|丰台区|110106|010|010-83312001|39.841900|116.228700",
            "浦东外高桥加油站|010100|洲海路1000号|浦东新区|310115|021|021-58661234|31.351600|121.587900",
            "外高桥物流园|070500|富特北路456号|浦东新区|310115|021|021-50461177|31.337700|121.601200",
            "人民广场停车场|150900|人民大道120号|黄浦区|310101|021||31.231500|121.475900",
            "南京路酒家|050100|南京东路318号|黄浦区|310101|021|021-63224455|31.236900|121.482100",
            "闵行汽车维修厂|030100|沪闵路6088号|闵行区|310112|021|021-64301212|31.112900|121.381600",
            "宝山货运中心|070500|蕰川路2500号|宝山区|310113|021|021-56045566|31.392000|121.446300",
            "陆家嘴大酒店|100100|陆家嘴环路88号|浦东新区|310115|021|021-58828888|31.240200|121.503500",
            "莘庄服务区|180300|沪昆高速莘庄段|闵行区|310112|021|021-64929001|31.111700|121.354800",
            "天河路加油站|010100|天河路385号|天河区|440106|020|020-38801122|23.137400|113.329800",
            "白云物流园|070500|机场路1688号|白云区|440111|020|020-86051234|23.196900|113.272500",
            "北京路停车场|150900|北京路238号|越秀区|440104|020||23.127900|113.269700",
            "番禺汽车维修中心|030100|市桥大北路66号|番禺区|440113|020|020-84821133|22.947200|113.366100",
            "珠江新城酒店|100100|华夏路16号|天河区|440106|020|020-38856666|23.120900|113.324800",
            "上下九茶楼|050100|上下九路93号|荔湾区|440103|020|020-81380808|23.118900|113.249500",
            "福田加油站|010100|深南大道6008号|福田区|440304|0755|0755-83451188|22.541000|114.055100",
            "平湖物流园|070500|平湖大道888号|龙岗区|440307|0755|0755-84681234|22.681200|114.128700",
            "南山科技园停车场|150900|科技南十二路2号|南山区|440305|0755||22.537700|113.953800",
            "宝安汽车维修厂|030100|宝安大道4018号|宝安区|440306|0755|0755-27781020|22.574300|113.883600",
            "华强北酒店|100100|华强北路1019号|福田区|440304|0755|0755-83226666|22.544700|114.085500",
            "机荷服务区|180300|机荷高速坪山段|龙岗区|440307|0755|0755-28701001|22.678900|114.202100",
            "西湖边停车场|150900|湖滨路28号|上城区|330102|0571||30.258800|120.164500",
            "萧山物流园|070500|萧山经济开发区建设一路55号|萧山区|330109|0571|0571-82871234|30.181900|120.279700",
            "文三路加油站|010100|文三路398号|西湖区|330106|0571|0571-88211166|30.277300|120.131000",
            "楼外楼餐厅|050100|孤山路30号|西湖区|330106|0571|0571-87969023|30.255600|120.148400",
            "余杭汽车维修中心|030100|临平南苑街道世纪大道6号|余杭区|330110|0571|0571-86221188|30.419800|120.299800",
            "杭州东站银行网点|160100|天城路1号|上城区|330102|0571|0571-86901111|30.291100|120.212600",
            "杭甬服务区|180300|杭甬高速萧山段|萧山区|330109|0571|0571-82801001|30.165200|120.350400",
    };

    private static final List<Place> PLACES;

    static {
        List<Place> list = new ArrayList<Place>();
        for (int i = 0; i < ROWS.length; i++) {
            String[] f = ROWS[i].split("\\|", -1);
            list.add(new Place("P" + (100000 + i), f, cityByCode(f[5])));
        }
        PLACES = Collections.unmodifiableList(list);
    }

    private Places() {
    }

    private static int typeIndex(String code) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i][0].equals(code)) {
                return i;
            }
        }
        throw new IllegalArgumentException(code);
    }

    private static City cityByCode(String cityCode) {
        for (City c : CITIES) {
            if (c.cityCode.equals(cityCode)) {
                return c;
            }
        }
        throw new IllegalArgumentException(cityCode);
    }

    public static List<Place> all() {
        return PLACES;
    }

    private static String bare(String name) {
        String s = name.trim();
        return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }

    /**
     * The city named by its name (with or without 市), its city code or its area code; null for an
     * empty argument (the whole country) or a city not in the list.
     */
    public static City city(String nameOrCode) {
        if (nameOrCode == null || nameOrCode.trim().length() == 0) {
            return null;
        }
        String key = bare(nameOrCode);
        for (City c : CITIES) {
            if (bare(c.name).equals(key) || c.cityCode.equals(key) || c.adCode.equals(key)) {
                return c;
            }
        }
        return null;
    }

    /** True when the place lies in the named city; an empty name means the whole country. */
    public static boolean inCity(Place p, String cityNameOrCode) {
        if (cityNameOrCode == null || cityNameOrCode.trim().length() == 0) {
            return true;
        }
        City c = city(cityNameOrCode);
        if (c == null) {
            // a district code or a district name narrows further than the city
            return p.adCode.equals(cityNameOrCode.trim()) || p.district.equals(cityNameOrCode.trim());
        }
        return p.city == c;
    }

    /**
     * Type filter: empty matches all; several types are separated by '|'. A numeric code matches
     * by its category prefix ("010000" all of 01, "010100" that kind); a word matches a part of
     * the type description.
     */
    public static boolean hasType(Place p, String types) {
        if (types == null || types.trim().length() == 0) {
            return true;
        }
        for (String t : types.split("\\|")) {
            t = t.trim();
            if (t.length() == 0) {
                continue;
            }
            if (t.matches("\\d+")) {
                String prefix = t;
                while (prefix.length() > 2 && prefix.endsWith("00")) {
                    prefix = prefix.substring(0, prefix.length() - 2);
                }
                if (p.typeCode.startsWith(prefix)) {
                    return true;
                }
            } else {
                for (String part : p.typeDes.split(";")) {
                    if (part.contains(t) || t.equals(part)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Keyword filter on name, address and type description; empty matches all. */
    public static boolean hasKeyword(Place p, String keyword) {
        if (keyword == null || keyword.trim().length() == 0) {
            return true;
        }
        String k = keyword.trim();
        return p.name.contains(k) || p.address.contains(k) || p.typeDes.contains(k)
                || p.district.contains(k);
    }

    /** Places that match keyword, type and city, in list order. */
    public static List<Place> search(String keyword, String types, String city) {
        List<Place> found = new ArrayList<Place>();
        for (Place p : PLACES) {
            if (inCity(p, city) && hasType(p, types) && hasKeyword(p, keyword)) {
                found.add(p);
            }
        }
        return found;
    }

    /** The city whose area covers the point (the nearest centre within its radius), or null. */
    public static City cityAt(double lat, double lon) {
        City best = null;
        double bestDistance = Double.MAX_VALUE;
        for (City c : CITIES) {
            double d = distance(lat, lon, c.latitude, c.longitude);
            if (d <= c.radiusMetres && d < bestDistance) {
                best = c;
                bestDistance = d;
            }
        }
        return best;
    }

    /** The nearest place within maxMetres of the point, or null. */
    public static Place nearest(double lat, double lon, double maxMetres) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : PLACES) {
            double d = distance(lat, lon, p.latitude, p.longitude);
            if (d <= maxMetres && d < bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /**
     * Reverse lookup: the city covering the point, the district of the city's place nearest to
     * it, and the nearest place within radiusMetres. Outside every city all fields are empty.
     */
    public static Area areaAt(double lat, double lon, double radiusMetres) {
        City city = cityAt(lat, lon);
        if (city == null) {
            return new Area(null, "", "", null);
        }
        Place closest = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : PLACES) {
            if (p.city != city) {
                continue;
            }
            double d = distance(lat, lon, p.latitude, p.longitude);
            if (d < bestDistance) {
                closest = p;
                bestDistance = d;
            }
        }
        if (closest == null) {
            return new Area(city, "", city.adCode, null);
        }
        return new Area(city, closest.district, closest.adCode,
                bestDistance <= radiusMetres ? closest : null);
    }

    /** Great-circle distance in metres (haversine, mean earth radius). */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371008.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Initial bearing from the first point to the second, degrees clockwise from north. */
    public static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dl = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** The bearing as one of eight compass words. */
    public static String direction(double bearing) {
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return names[(int) Math.round(bearing / 45) % 8];
    }

    /** Road routing covers mainland China only. */
    public static boolean inChina(double lat, double lon) {
        return lat > 3.8 && lat < 53.6 && lon > 73.5 && lon < 135.1;
    }
}
