/*
 * Back-end stand-in for the apps' servers: the merchant back end's in-memory state (merchant
 * users and their stores, sessions, gathering codes and orders, call and SMS records, vehicles,
 * service sites, card products, new-car orders, shop orders and goods). Seeded with one merchant
 * user, SEED_MOBILE / SEED_PASSWORD, who like every merchant is unpaid (no membership end in the
 * future); only test code makes a paid one (setMembership). Tests add what else they need.
 */
package backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MerchantState {

    public static final String SEED_MOBILE = "13800000000";
    public static final String SEED_PASSWORD = "merchant123";

    /** The merchant user type of the login answer (UserType.SELLER). */
    public static final int SELLER = 22;

    /** The business scopes a store offers: id, name of the category, label. */
    public static final String[][] SCOPES = {
            {"1", "TIRE", "轮胎更换"}, {"2", "OIL", "补充机油"}, {"3", "CONFIGURE", "汽配服务"},
            {"4", "REPAIR", "维修"}, {"5", "RESCUE", "救援"}, {"6", "PARKING", "停车场"}};

    public static final class Merchant {
        public long userId;
        public long sellerId;
        public String mobile;
        public String password;
        public int userType = SELLER;
        public String mobile1 = "";
        public String mobile2 = "";
        public String mobile3 = "";
        public long cityId;
        public long countyId;
        /** the number the call-back service rings first (update-voip-mobile) */
        public String voipMobile;
        // membership: dates yyyy-MM-dd, empty while never paid
        public String memberShipStartTime = "";
        public String memberShipEndTime = "";
        public double memberShipAmount;
        /** the call and SMS balance in yuan */
        public double voipAmount;
        public int viewCount;
        // the store
        public String sellerName;
        /** the store's contact mobile (update-seller), at first the login mobile */
        public String storeMobile;
        public String phone = "";
        public long pid;
        public long cid;
        public long ctId;
        public String address = "";
        public double lat;
        public double lng;
        public String description = "";
        public String scopeIds = "";
        public String attachmentFolderUrl = "";
        public final List<String> pictures = new ArrayList<String>();
        public final List<Discount> discounts = new ArrayList<Discount>();
        public final List<GatheringOrder> orders = new ArrayList<GatheringOrder>();
        public final List<CallRecord> callRecords = new ArrayList<CallRecord>();
        public final List<SmsRecord> smsRecords = new ArrayList<SmsRecord>();
        public final List<CardPurchase> cardPurchases = new ArrayList<CardPurchase>();
        public final List<Map<String, Object>> wishOrders = new ArrayList<Map<String, Object>>();
        public final List<ShopOrder> shopOrders = new ArrayList<ShopOrder>();
        public final List<ShopProduct> products = new ArrayList<ShopProduct>();
        /** when the shop orders last changed (ms), for /vendor/order/has_new */
        public long shopOrdersChanged;

        public String scopeNames() {
            StringBuilder sb = new StringBuilder();
            for (String id : scopeIds.split(",")) {
                for (String[] scope : SCOPES) {
                    if (scope[0].equals(id.trim())) {
                        sb.append(sb.length() == 0 ? "" : ",").append(scope[2]);
                    }
                }
            }
            return sb.toString();
        }

        public boolean hasScope(String idOrName) {
            if (idOrName == null || idOrName.isEmpty()) {
                return true;
            }
            for (String id : scopeIds.split(",")) {
                for (String[] scope : SCOPES) {
                    if (scope[0].equals(id.trim()) && (scope[0].equals(idOrName)
                            || scope[1].equalsIgnoreCase(idOrName) || scope[2].equals(idOrName))) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public static final class Session {
        public long id;
        public String token;
        public long userId;
        public long startTime;
        /** the ticket the wallet plug-in logs in with */
        public String tk;
        public String dfp;
        public long lastUsed;
    }

    public static final class Discount {
        public long id;
        public String desc;
    }

    /** A code made by /cp/m/createCode.do. */
    public static final class GatheringCode {
        public String code;
        public long sellerId;
        public String productType;
        public String amount;
        public String remark;
        public String description;
        public long regionId;
        public long createTime;
    }

    public static final class GatheringOrder {
        public int id;
        public String orderNo;
        public long buyerId;
        public int buyerDomainId = 1;
        public String buyerName;
        public String sellerName;
        public String amount;
        public String description = "";
        public String remark = "";
        public String status = "PAID";
        public String productType;
        public long createTime;
        public long updateTime;
        public long sellerId;
        public int sellerDomainId = 1;
    }

    public static final class CallRecord {
        public long id;
        public String sourceType;
        public long sourceId;
        public long vehicleId;
        public String plateNumber = "";
        public String contact = "";
        public String called;
        public String caller;
        public String content = "";
        public String remark = "";
        public int duration;
        public long establishTime;
    }

    public static final class SmsRecord {
        public String content;
        public String plateNumber;
        public String sendTime;
        public int count;
        public double charges;
    }

    public static final class CardProduct {
        public long id;
        public String catalogId;
        public String name;
        /** price, deal price, unit price, in yuan */
        public int p;
        public int dp;
        public int up;
    }

    public static final class CardPurchase {
        public long id;
        public long productId;
        public int amount;
        public String cardType;
        public String cardNumber;
        public long time;
        public String status = "SUBMITTED";
    }

    public static final class Organization {
        public long id;
        public long pid;
        public long cid;
        public String name;
        public String contacts;
        public String address;
        public double lat;
        public double lng;
    }

    public static final class Vehicle {
        public long vehicleId;
        public long userId;
        public long vehicleLocationId;
        public long bindId;
        public String plateNumber;
        public String contact;
        public String mobile;
        public double lat;
        public double lng;
        public String lastAddress = "";
        public long lastLocateTime;
        public String destinations = "";
        public String destinationsName = "";
        public String boxStructure = "";
        public String trailerAxleType = "";
        public double vehicleLength;
        public double weight;
        public String comment = "";
        public int audited = 1;
        public String status = "Online";
        public String attachmentFolderUrl = "";
    }

    public static final class ShopOrder {
        public long id;
        public String orderCode;
        public String customer;
        public String phone;
        public String title;
        public String specName = "";
        public int count = 1;
        /** unit price in fen */
        public long price;
        /** the order's state code (ShopService: 21 paid and waiting for the vendor's confirmation, 41
         *  waiting for the service, 49 served and waiting for the customer's confirmation, ...) */
        public int status = 21;
        public long createTime;
        public long planTime;
        public long updateTime;
        /** the state log: status, status_desc, time */
        public final List<Map<String, Object>> log = new ArrayList<Map<String, Object>>();
    }

    public static final class ShopProduct {
        public long id;
        public String title;
        public String specName = "";
        public int stock;
        /** price in fen */
        public long currentPrice;
        public String previewImg = "";
    }

    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    public final Map<String, Merchant> merchants = new LinkedHashMap<String, Merchant>();
    public final Map<Long, Session> sessions = new LinkedHashMap<Long, Session>();
    /** ended sessions: id to why (see the ENDED_* reasons) */
    public final Map<Long, String> endedSessions = new LinkedHashMap<Long, String>();
    public final Map<String, GatheringCode> codes = new LinkedHashMap<String, GatheringCode>();
    public final List<Organization> organizations = new ArrayList<Organization>();
    public final List<Vehicle> vehicles = new ArrayList<Vehicle>();
    public final List<CardProduct> cardProducts = new ArrayList<CardProduct>();

    public static final String ENDED_EXPIRED = "expired";
    public static final String ENDED_ELSEWHERE = "elsewhere";
    public static final String ENDED_LOGOUT = "logout";

    /** A session unused for longer than this has expired. */
    public long sessionTimeoutMillis = 24L * 60 * 60 * 1000;

    /** the call-back service's price per minute, and the SMS price per message (yuan) */
    public double voipUnitPrice = 0.3;
    public double smsUnitPrice = 0.1;

    MerchantState() {
        reset();
    }

    /** Back to the seeded state. */
    public synchronized void reset() {
        merchants.clear();
        sessions.clear();
        endedSessions.clear();
        codes.clear();
        organizations.clear();
        vehicles.clear();
        cardProducts.clear();
        Merchant m = addMerchant(SEED_MOBILE, SEED_PASSWORD, "示例汽修店");
        m.scopeIds = "1,4";
        m.address = "北京市东城区示例路1号";
        m.lat = 39.9087;
        m.lng = 116.3975;
        m.voipAmount = 20;
        Merchant other = addMerchant("13800000001", SEED_PASSWORD, "示例轮胎店");
        other.scopeIds = "1,2,3";
        other.address = "北京市朝阳区示例路8号";
        other.lat = 39.9219;
        other.lng = 116.4436;
        Discount d = new Discount();
        d.id = newId();
        d.desc = "换胎九折";
        other.discounts.add(d);
        addVehicle("京A12345", "张师傅", "13900000001", 39.9150, 116.4040, "高栏", 9.6, 18);
        addVehicle("京B23456", "李师傅", "13900000002", 39.8990, 116.3800, "厢式", 7.2, 10);
        addVehicle("冀C34567", "王师傅", "13900000003", 38.0428, 114.5149, "平板", 13, 30);
        addOrganization(1, 101, "北京服务网点", "13700000001", "北京市西城区示例街3号", 39.9123, 116.3661);
        addProduct(m, "轮胎", "225/70R19.5", 12, 68000);
        addProduct(m, "机油保养", "15W-40 18L", 30, 45000);
        addShopOrder(m, "赵先生", "13600000001", m.products.get(0), 2, System.currentTimeMillis() + 86400000L);
        for (int amount : new int[]{30, 50, 100}) {
            CardProduct p = new CardProduct();
            p.id = newId();
            p.catalogId = "15";
            p.name = amount + "元";
            p.p = amount;
            p.dp = amount;
            p.up = amount;
            cardProducts.add(p);
        }
    }

    public synchronized long newId() {
        return ++nextId;
    }

    public String newToken() {
        StringBuilder sb = new StringBuilder();
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        for (int i = 0; i < 16; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    /** Adds a merchant user (unpaid) with a store of the given name. */
    public synchronized Merchant addMerchant(String mobile, String password, String sellerName) {
        Merchant m = new Merchant();
        m.userId = newId();
        m.sellerId = newId();
        m.mobile = mobile;
        m.voipMobile = mobile;
        m.storeMobile = mobile;
        m.password = password;
        m.sellerName = sellerName;
        merchants.put(mobile, m);
        return m;
    }

    public synchronized Merchant merchant(String mobile) {
        return merchants.get(mobile);
    }

    public synchronized Merchant merchantByUserId(long userId) {
        for (Merchant m : merchants.values()) {
            if (m.userId == userId) {
                return m;
            }
        }
        return null;
    }

    public synchronized Merchant merchantBySellerId(long sellerId) {
        for (Merchant m : merchants.values()) {
            if (m.sellerId == sellerId) {
                return m;
            }
        }
        return null;
    }

    public synchronized Vehicle addVehicle(String plate, String contact, String mobile, double lat, double lng,
                                           String boxStructure, double length, double weight) {
        Vehicle v = new Vehicle();
        v.vehicleId = newId();
        v.userId = newId();
        v.vehicleLocationId = newId();
        v.bindId = newId();
        v.plateNumber = plate;
        v.contact = contact;
        v.mobile = mobile;
        v.lat = lat;
        v.lng = lng;
        v.boxStructure = boxStructure;
        v.vehicleLength = length;
        v.weight = weight;
        v.lastLocateTime = System.currentTimeMillis();
        vehicles.add(v);
        return v;
    }

    public synchronized Organization addOrganization(long pid, long cid, String name, String contacts, String address,
                                                     double lat, double lng) {
        Organization o = new Organization();
        o.id = newId();
        o.pid = pid;
        o.cid = cid;
        o.name = name;
        o.contacts = contacts;
        o.address = address;
        o.lat = lat;
        o.lng = lng;
        organizations.add(o);
        return o;
    }

    public synchronized ShopProduct addProduct(Merchant m, String title, String spec, int stock, long priceFen) {
        ShopProduct p = new ShopProduct();
        p.id = newId();
        p.title = title;
        p.specName = spec;
        p.stock = stock;
        p.currentPrice = priceFen;
        m.products.add(p);
        return p;
    }

    /** A customer's paid order of the vendor's product, waiting for the service. */
    public synchronized ShopOrder addShopOrder(Merchant m, String customer, String phone, ShopProduct product,
                                               int count, long planTime) {
        ShopOrder o = new ShopOrder();
        o.id = newId();
        o.orderCode = "S" + o.id;
        o.customer = customer;
        o.phone = phone;
        o.title = product.title;
        o.specName = product.specName;
        o.count = count;
        o.price = product.currentPrice;
        o.createTime = System.currentTimeMillis();
        o.updateTime = o.createTime;
        o.planTime = planTime;
        Map<String, Object> paid = new LinkedHashMap<String, Object>();
        paid.put("status", 21L);
        paid.put("status_desc", "已支付");
        paid.put("time", o.createTime);
        o.log.add(paid);
        m.shopOrders.add(o);
        m.shopOrdersChanged = o.createTime;
        return o;
    }

    /** Test code only: a paid merchant, membership from start to end (yyyy-MM-dd). */
    public synchronized void setMembership(String mobile, String start, String end, double amount) {
        Merchant m = merchants.get(mobile);
        m.memberShipStartTime = start;
        m.memberShipEndTime = end;
        m.memberShipAmount = amount;
    }

    /** Starts a session; the user's earlier sessions end as logged in elsewhere. */
    public synchronized Session login(Merchant m, String dfp) {
        for (Session old : new ArrayList<Session>(sessions.values())) {
            if (old.userId == m.userId) {
                end(old.id, ENDED_ELSEWHERE);
            }
        }
        Session s = new Session();
        s.id = newId();
        s.token = newToken();
        s.userId = m.userId;
        s.startTime = System.currentTimeMillis();
        s.lastUsed = s.startTime;
        s.tk = newToken() + newToken();
        s.dfp = dfp;
        sessions.put(s.id, s);
        return s;
    }

    public synchronized void end(long sessionId, String reason) {
        if (sessions.remove(sessionId) != null) {
            endedSessions.put(sessionId, reason);
        }
    }

    /** Test code: lets the user's sessions expire. */
    public synchronized void expireSessions(String mobile) {
        Merchant m = merchants.get(mobile);
        for (Session s : new ArrayList<Session>(sessions.values())) {
            if (m != null && s.userId == m.userId) {
                end(s.id, ENDED_EXPIRED);
            }
        }
    }

    /** The live session of the id, or null (an idle one expires here). */
    public synchronized Session liveSession(long id) {
        Session s = sessions.get(id);
        if (s != null && System.currentTimeMillis() - s.lastUsed > sessionTimeoutMillis) {
            end(id, ENDED_EXPIRED);
            s = null;
        }
        return s;
    }

    public synchronized Session sessionByTicket(String tk) {
        for (Session s : sessions.values()) {
            if (s.tk.equals(tk)) {
                return s;
            }
        }
        return null;
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Distance in metres between two points (haversine). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
