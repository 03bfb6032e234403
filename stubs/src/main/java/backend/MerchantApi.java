/*
 * Back-end stand-in for the apps' servers: the merchant back end's APIs behind the encrypted
 * dispatch (SSO login and logout, MTA seller, discount and nearby-store APIs, HOST card products
 * and service sites, MNG gathering codes and bills, LOC vehicles and SMS, VOIP call-back and call
 * records, TRUCK_UOMS new-car orders). Every answer is computed from the request and
 * MerchantState. Business errors carry the codes of the app's ErrorCode.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MerchantApi {

    // the app's ErrorCode values
    static final String ACCESS_DENIED = "10001";
    static final String USERNAME_OR_PWD_WRONG = "10002";
    static final String USER_NOT_EXIST = "10003";
    static final String NOT_ENOUGH_CHARGES = "20001";
    /** a refused request: the app shows errorMsg */
    static final String REFUSED = "-1";

    /** A refused request: status ERROR with the code and the text the app shows. */
    static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its params, its session and the merchant of that session. */
    static final class Call {
        final String path;
        final Map<String, String> params;
        final MerchantState.Session session;
        final MerchantState state;
        final MerchantState.Merchant merchant;

        Call(String path, Map<String, String> params, MerchantState.Session session, MerchantState state) {
            this.path = path;
            this.params = params;
            this.session = session;
            this.state = state;
            this.merchant = session == null ? null : state.merchantByUserId(session.userId);
        }

        String str(String key) {
            String v = params.get(key);
            return v == null || "null".equals(v) ? "" : v.trim();
        }

        long num(String key, long fallback) {
            try {
                return Long.parseLong(str(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        double dbl(String key, double fallback) {
            try {
                return Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String required(String key, String what) {
            String v = str(key);
            if (v.isEmpty()) {
                throw new Refusal(REFUSED, what);
            }
            return v;
        }

        MerchantState.Merchant merchant() {
            if (merchant == null) {
                throw new Refusal(ACCESS_DENIED, "登录已失效，请重新登录");
            }
            return merchant;
        }
    }

    interface Api {
        Object answer(Call call);
    }

    private static final Map<String, Api> APIS = new LinkedHashMap<String, Api>();

    private MerchantApi() {
    }

    /** The answer JSON of the path, or null when no such API exists. */
    static Map<String, Object> call(String path, Map<String, String> params, MerchantState.Session session,
                                    String hostType) {
        Api api = APIS.get(path);
        if (api == null) {
            return null;
        }
        MerchantState state = BackendServer.state().merchant;
        try {
            Object content;
            synchronized (state) {
                content = api.answer(new Call(path, params, session, state));
            }
            return Json.object("status", "OK", "content", content == null ? "" : content);
        } catch (Refusal r) {
            return error(r.code, r.getMessage());
        }
    }

    static Map<String, Object> error(String code, String message) {
        return Json.object("status", "ERROR", "content", "", "errorCode", code, "errorMsg", message);
    }

    /** The answer to a request whose session is gone: ended by a later login elsewhere, expired, or none. */
    static Map<String, Object> sessionError(String reason) {
        if (MerchantState.ENDED_ELSEWHERE.equals(reason)) {
            return error(ACCESS_DENIED, "您的账号已在其他设备登录，请重新登录");
        }
        return error(ACCESS_DENIED, "登录已失效，请重新登录");
    }

    private static void api(String path, Api api) {
        APIS.put(path, api);
    }

    static {
        // ---- SSO ----
        api("/common/login.do", new Api() {
            @Override
            public Object answer(Call c) {
                String username = c.str("username");
                String password = c.params.get("password");
                if (username.isEmpty() || password == null || password.isEmpty()) {
                    throw new Refusal(USERNAME_OR_PWD_WRONG, "用户名或密码错误");
                }
                MerchantState.Merchant m = c.state.merchant(username);
                if (m == null) {
                    throw new Refusal(USER_NOT_EXIST, "用户不存在");
                }
                if (!m.password.equals(password)) {
                    throw new Refusal(USERNAME_OR_PWD_WRONG, "用户名或密码错误");
                }
                MerchantState.Session s = c.state.login(m, c.str("dfp"));
                return Json.object("id", s.id, "token", s.token, "startTime", s.startTime, "uid", m.userId,
                        "tk", s.tk, "user", Json.object("id", m.userId, "userType", (long) m.userType,
                                "mobile", m.mobile, "mobile1", m.mobile1, "mobile2", m.mobile2, "mobile3", m.mobile3,
                                "cityId", m.cityId, "countyId", m.countyId));
            }
        });
        api("/common/auth/logout.do", new Api() {
            @Override
            public Object answer(Call c) {
                c.state.end(c.session.id, MerchantState.ENDED_LOGOUT);
                return null;
            }
        });

        // ---- MTA: the merchant's own seller ----
        api("/mta/mobile/seller/get-my-profile.do", new Api() {
            @Override
            public Object answer(Call c) {
                MerchantState.Merchant m = c.merchant();
                return Json.object("viewCount", (long) m.viewCount, "memberShipAmount", m.memberShipAmount,
                        "voipAmount", m.voipAmount, "memberShipStartTime", m.memberShipStartTime,
                        "memberShipEndTime", m.memberShipEndTime, "mobile", m.storeMobile, "sellerName", m.sellerName,
                        "sellerId", String.valueOf(m.sellerId));
            }
        });
        api("/mta/mobile/seller/get-seller-detail.do", new Api() {
            @Override
            public Object answer(Call c) {
                MerchantState.Merchant m = c.merchant();
                List<Object> discounts = new ArrayList<Object>();
                for (MerchantState.Discount d : m.discounts) {
                    discounts.add(Json.object("id", d.id, "discountDesc", d.desc));
                }
                return Json.object("userId", m.userId, "sellerId", m.sellerId, "name", m.sellerName,
                        "mobile", m.storeMobile, "phone", m.phone, "pid", m.pid, "cid", m.cid, "ctId", m.ctId,
                        "address", m.address, "lng", String.valueOf(m.lng), "lat", String.valueOf(m.lat),
                        "description", m.description, "attachment", (long) m.pictures.size(),
                        "attachmentFolderUrl", m.attachmentFolderUrl, "scopeIds", m.scopeIds,
                        "scopeNames", m.scopeNames(), "sellerDiscounts", discounts,
                        "picURLs", new ArrayList<Object>(m.pictures));
            }
        });
        api("/mta/mobile/seller/update-seller.do", new Api() {
            @Override
            public Object answer(Call c) {
                MerchantState.Merchant m = c.merchant();
                if (c.num("sellerId", m.sellerId) != m.sellerId) {
                    throw new Refusal(REFUSED, "无权修改该店铺");
                }
                m.sellerName = c.required("name", "店铺名称不能为空");
                String mobile = c.required("mobile", "手机号码不能为空");
                if (!mobile.matches("1\\d{10}")) {
                    throw new Refusal(REFUSED, "手机号码格式不正确");
                }
                m.storeMobile = mobile;
                m.phone = c.str("phone");
                m.pid = c.num("pid", m.pid);
                m.cid = c.num("cid", m.cid);
                m.ctId = c.num("ctId", m.ctId);
                m.address = c.str("address");
                m.lng = c.dbl("lng", m.lng);
                m.lat = c.dbl("lat", m.lat);
                String scopes = c.params.containsKey("scopeIs") ? c.str("scopeIs") : c.str("scopeIds");
                m.scopeIds = scopes;
                m.description = c.str("description");
                return null;
            }
        });
        api("/mta/mobile/discount/add-discount.do", new Api() {
            @Override
            public Object answer(Call c) {
                MerchantState.Merchant m = c.merchant();
                String text = c.required("discount", "优惠信息不能为空");
                if (text.length() > 40) {
                    throw new Refusal(REFUSED, "优惠信息不能超过40个字");
                }
                MerchantState.Discount d = new MerchantState.Discount();
                d.id = c.state.newId();
                d.desc = text;
                m.discounts.add(d);
                return String.valueOf(d.id);
            }
        });
        api("/mta/mobile/discount/delete-discount.do", new Api() {
            @Override
            public Object answer(Call c) {
                MerchantState.Merchant m = c.merchant();
                long id = c.num("discountId", -1);
                for (MerchantState.Discount d : m.discounts) {
                    if (d.id == id) {
                        m.discounts.remove(d);
                        return null;
                    }
                }
                throw new Refusal(REFUSED, "优惠信息不存在");
            }
        });

        // ---- MTA: stores as a driver sees them ----
        api("/mta/mobile/seller/get-nearyby-sellers-by-driver.do", new Api() {
            @Override
            public Object answer(final Call c) {
                final double lat = c.dbl("lat", 0);
                final double lng = c.dbl("lng", 0);
                String scope = c.str("businessScope");
                boolean favorableOnly = "true".equals(c.str("isFavorable"));
                List<MerchantState.Merchant> found = new ArrayList<MerchantState.Merchant>();
                for (MerchantState.Merchant m : c.state.merchants.values()) {
                    if ((m.lat != 0 || m.lng != 0) && m.hasScope(scope) && (!favorableOnly || !m.discounts.isEmpty())) {
                        found.add(m);
                    }
                }
                Collections.sort(found, new Comparator<MerchantState.Merchant>() {
                    @Override
                    public int compare(MerchantState.Merchant a, MerchantState.Merchant b) {
                        return Double.compare(MerchantState.distance(lat, lng, a.lat, a.lng),
                                MerchantState.distance(lat, lng, b.lat, b.lng));
                    }
                });
                List<Object> list = new ArrayList<Object>();
                for (MerchantState.Merchant m : page(found, c)) {
                    list.add(Json.object("sellerId", m.sellerId, "title", m.sellerName, "address", m.address,
                            "businessScope", m.scopeNames(), "attachmentFolderUrl", m.attachmentFolderUrl,
                            "distance", (double) Math.round(MerchantState.distance(lat, lng, m.lat, m.lng)),
                            "isFavorable", !m.discounts.isEmpty(), "picURLs", new ArrayList<Object>(m.pictures)));
                }
                return list;
            }
        });
        api("/mta/mobile/seller/get-seller-detail-by-driver.do", new Api() {
            @Override
            public Object answer(Call c) {
                MerchantState.Merchant m = c.state.merchantBySellerId(c.num("sellerId", -1));
                if (m == null) {
                    throw new Refusal(REFUSED, "店铺不存在");
                }
                m.viewCount++;
                List<Object> discounts = new ArrayList<Object>();
                for (MerchantState.Discount d : m.discounts) {
                    discounts.add(d.desc);
                }
                return Json.object("sellerId", m.sellerId, "userId", m.userId, "title", m.sellerName,
                        "sellerDesp", m.description, "address", m.address, "businessScope", m.scopeNames(),
                        "mobile", m.storeMobile, "fixedPhone", m.phone, "lat", m.lat, "lng", m.lng,
                        "discountInfoList", discounts, "picURLs", new ArrayList<Object>(m.pictures));
            }
        });

        // ---- HOST / MTA: call-fee cards ----
        Api products = new Api() {
            @Override
            public Object answer(Call c) {
                String catalog = c.str("catalogId");
                List<Object> list = new ArrayList<Object>();
                for (MerchantState.CardProduct p : c.state.cardProducts) {
                    if (catalog.isEmpty() || catalog.equals(p.catalogId)) {
                        list.add(Json.object("n", p.name, "id", p.id, "dp", (long) p.dp, "p", (long) p.p, "up", (long) p.up));
                    }
                }
                return list;
            }
        };
        api("/mobile/product/card-product-list.do", products);
        api("/mobile/member/products_for_card.do", products);
        api("/mobile/product/buy-via-card.do", new Api() {
            @Override
            public Object answer(Call c) {
                MerchantState.Merchant m = c.merchant();
                MerchantState.CardProduct product = null;
                for (MerchantState.CardProduct p : c.state.cardProducts) {
                    if (p.id == c.num("pid", -1)) {
                        product = p;
                    }
                }
                if (product == null) {
                    throw new Refusal(REFUSED, "充值产品不存在");
                }
                if (c.num("amt", -1) != product.dp) {
                    throw new Refusal(REFUSED, "充值金额与产品不符");
                }
                String cn = c.str("cn");
                String cw = c.str("cw");
                if (!cn.matches("\\d{10,19}") || !cw.matches("\\d{8,19}")) {
                    throw new Refusal(REFUSED, "卡号或密码格式不正确");
                }
                MerchantState.CardPurchase purchase = new MerchantState.CardPurchase();
                purchase.id = c.state.newId();
                purchase.productId = product.id;
                purchase.amount = product.dp;
                purchase.cardType = c.str("sp");
                purchase.cardNumber = cn;
                purchase.time = System.currentTimeMillis();
                m.cardPurchases.add(purchase);
                return null;
            }
        });

        // ---- HOST: service sites ----
        api("/mobile/organization/list.do", new Api() {
            @Override
            public Object answer(Call c) {
                long pid = c.num("pid", -1);
                List<MerchantState.Organization> found = new ArrayList<MerchantState.Organization>();
                for (MerchantState.Organization o : c.state.organizations) {
                    if (pid < 0 || o.pid == pid || o.cid == pid) {
                        found.add(o);
                    }
                }
                List<Object> list = new ArrayList<Object>();
                for (MerchantState.Organization o : page(found, c)) {
                    list.add(Json.object("id", o.id, "pid", o.pid, "cid", o.cid, "n", o.name, "mn", o.contacts,
                            "addr", o.address, "lat", o.lat, "lng", o.lng));
                }
                return list;
            }
        });

        // ---- MNG: gathering codes and bills ----
        api("/cp/m/createCode.do", new Api() {
            @Override
            public Object answer(Call c) {
                MerchantState.Merchant m = c.merchant();
                // the app sends its user id as o.sellerId
                long seller = c.num("o.sellerId", m.userId);
                if (seller != m.userId && seller != m.sellerId) {
                    throw new Refusal(REFUSED, "无权为该店铺收款");
                }
                double amount = c.dbl("o.amount", -1);
                if (!(amount > 0 && amount < 100000)) {
                    throw new Refusal(REFUSED, "金额必须大于0且小于100000");
                }
                MerchantState.GatheringCode code = new MerchantState.GatheringCode();
                code.code = c.state.newToken();
                code.sellerId = m.sellerId;
                code.productType = c.required("o.productType", "请选择交易类型");
                code.amount = String.format(Locale.US, "%.2f", amount);
                code.remark = c.str("o.remark");
                code.description = c.str("o.description");
                code.regionId = c.num("o.regionId", 0);
                code.createTime = System.currentTimeMillis();
                c.state.codes.put(code.code, code);
                return Json.object("url", "http://127.0.0.1:" + BackendServer.getPort() + MerchantHandlers.PAY_PATH + "?code=" + code.code);
            }
        });
        api("/cp/m/orderSum.do", new Api() {
            @Override
            public Object answer(Call c) {
                long start = c.num("startTime", 0);
                double sum = 0;
                long count = 0;
                for (MerchantState.GatheringOrder o : c.merchant().orders) {
                    if (o.createTime >= start) {
                        sum += Double.parseDouble(o.amount);
                        count++;
                    }
                }
                return Json.object("amountSum", Math.round(sum * 100) / 100.0, "orderCount", count);
            }
        });
        api("/cp/m/orderList.do", new Api() {
            @Override
            public Object answer(Call c) {
                long start = c.num("startTime", 0);
                long lastId = c.num("lastId", Long.MAX_VALUE);
                int size = (int) c.num("ps", 10);
                List<MerchantState.GatheringOrder> orders = new ArrayList<MerchantState.GatheringOrder>(c.merchant().orders);
                Collections.reverse(orders);
                List<Object> list = new ArrayList<Object>();
                for (MerchantState.GatheringOrder o : orders) {
                    if (o.createTime >= start && o.id < lastId && list.size() < size) {
                        list.add(Json.object("id", (long) o.id, "orderNo", o.orderNo, "buyerId", o.buyerId,
                                "buyerDomainId", (long) o.buyerDomainId, "buyerName", o.buyerName,
                                "sellerName", o.sellerName, "amount", o.amount, "description", o.description,
                                "remark", o.remark, "status", o.status, "productType", o.productType,
                                "createTime", o.createTime, "updateTime", o.updateTime, "sellerId", o.sellerId,
                                "sellerDomainId", (long) o.sellerDomainId));
                    }
                }
                return list;
            }
        });

        // ---- LOC: online vehicles and SMS ----
        api("/mobile/vehicle/online-vehicle.do", new Api() {
            @Override
            public Object answer(Call c) {
                return vehiclePage(c);
            }
        });
        api("/mobile/sms/request-send-sms.do", new Api() {
            @Override
            public Object answer(Call c) {
                MerchantState.Merchant m = c.merchant();
                int recipients = vehiclesOf(c).size();
                return Json.object("companyName", m.sellerName, "companyContactPerson", m.sellerName,
                        "mobile", m.storeMobile, "perCharge", c.state.smsUnitPrice, "remainingCharge", m.voipAmount,
                        "mobileCount", (long) recipients, "remainingWordsLength", (long) smsRoom(m),
                        "totalCharge", Math.round(c.state.smsUnitPrice * recipients * 100) / 100.0);
            }
        });
        api("/mobile/sms/consignor-send.do", new Api() {
            @Override
            public Object answer(Call c) {
                MerchantState.Merchant m = c.merchant();
                String text = c.required("c", "短信内容不能为空");
                List<MerchantState.Vehicle> to = vehiclesOf(c);
                if (to.isEmpty()) {
                    throw new Refusal(REFUSED, "请选择接收短信的车辆");
                }
                // the message as sent: content, seller, mobile; 70 characters a message
                int length = text.length() + smsSignature(m).length();
                int messages = (length + 1) / 71 + 1;
                double charges = Math.round(messages * to.size() * c.state.smsUnitPrice * 100) / 100.0;
                if (charges > m.voipAmount) {
                    throw new Refusal(NOT_ENOUGH_CHARGES, "账户余额不足，请充值");
                }
                m.voipAmount = Math.round((m.voipAmount - charges) * 100) / 100.0;
                MerchantState.SmsRecord r = new MerchantState.SmsRecord();
                r.content = text;
                StringBuilder plates = new StringBuilder();
                for (MerchantState.Vehicle v : to) {
                    plates.append(plates.length() == 0 ? "" : ",").append(v.plateNumber);
                }
                r.plateNumber = plates.toString();
                r.count = to.size();
                r.charges = charges;
                // the app reads the send time as epoch milliseconds
                r.sendTime = String.valueOf(System.currentTimeMillis());
                // This stub only deducts the charge from voipAmount and stores a record; no text
                // message reaches any driver, whereas the real SMS service delivers the message to
                // the drivers of the chosen vehicles.
                m.smsRecords.add(r);
                return null;
            }
        });
        api("/mobile/sms/my-sms-records.do", new Api() {
            @Override
            public Object answer(Call c) {
                List<MerchantState.SmsRecord> records = new ArrayList<MerchantState.SmsRecord>(c.merchant().smsRecords);
                Collections.reverse(records);
                List<Object> list = new ArrayList<Object>();
                for (MerchantState.SmsRecord r : page(records, c)) {
                    list.add(Json.object("content", r.content, "plateNumber", r.plateNumber, "sendTime", r.sendTime,
                            "count", (long) r.count, "charges", r.charges));
                }
                return list;
            }
        });
        api("/mobile/vehicle/sms-clause.do", new Api() {
            @Override
            public Object answer(Call c) {
                return "<html><body><h3>短信服务条款</h3><p>每条短信" + price(c.state.smsUnitPrice)
                        + "元，70字为一条，从账户余额中扣除。</p><p>短信以" + c.merchant().sellerName
                        + "的名义发送给所选车辆的司机，请勿发送与货运无关的内容。</p></body></html>";
            }
        });
        api("/mobile/vehicle/bank.do", new Api() {
            @Override
            public Object answer(Call c) {
                return "<html><body><p>账户余额：" + price(c.merchant().voipAmount) + "元</p></body></html>";
            }
        });

        // ---- VOIP: call-back service ----
        api("/mobile/voip/get-setting-unit-price.do", new Api() {
            @Override
            public Object answer(Call c) {
                return price(c.state.voipUnitPrice);
            }
        });
        api("/mobile/voip/voip-clause.do", new Api() {
            @Override
            public Object answer(Call c) {
                return "<html><body><h3>网络电话服务条款</h3><p>系统先回拨您的号码" + c.merchant().voipMobile
                        + "，接通后再呼叫对方，每分钟" + price(c.state.voipUnitPrice) + "元，从账户余额中扣除。</p></body></html>";
            }
        });
        api("/mobile/voip/update-voip-mobile.do", new Api() {
            @Override
            public Object answer(Call c) {
                MerchantState.Merchant m = c.merchant();
                String mobile = c.required("mobile", "请选择默认拨打电话");
                if (!mobile.equals(m.mobile) && !mobile.equals(m.storeMobile) && !mobile.equals(m.mobile1) && !mobile.equals(m.mobile2)
                        && !mobile.equals(m.mobile3)) {
                    throw new Refusal(REFUSED, "该号码不是您的号码");
                }
                m.voipMobile = mobile;
                return null;
            }
        });
        api("/mobile/voip/request-callback.do", new Api() {
            @Override
            public Object answer(Call c) {
                MerchantState.Merchant m = c.merchant();
                String caller = c.str("fromSerNum").isEmpty() ? m.voipMobile : c.str("fromSerNum");
                String[] callee = callee(c);
                if (m.voipAmount < c.state.voipUnitPrice) {
                    throw new Refusal(NOT_ENOUGH_CHARGES, "网络电话余额不足");
                }
                MerchantState.CallRecord r = new MerchantState.CallRecord();
                r.id = c.state.newId();
                r.sourceType = c.str("sourceType");
                r.sourceId = c.num("sourceId", 0);
                r.vehicleId = callee[2].isEmpty() ? 0 : Long.parseLong(callee[2]);
                r.plateNumber = callee[3];
                r.contact = callee[1];
                r.called = callee[0];
                r.caller = caller;
                r.establishTime = System.currentTimeMillis();
                // This stub only stores the call record and places no call, so the record's
                // duration is never filled in; the real call-back service rings the caller's
                // number and then connects the callee.
                m.callRecords.add(r);
                long minutesLeft = (long) (m.voipAmount / c.state.voipUnitPrice);
                boolean needCharge = minutesLeft < 5;
                return Json.object("successMsg", "系统正在回拨您的电话" + caller + "，请注意接听",
                        "needCharge", needCharge,
                        "chargeMsg", needCharge ? "余额仅够通话" + minutesLeft + "分钟，请及时充值" : "");
            }
        });
        api("/mobile/voip/call-records.do", new Api() {
            @Override
            public Object answer(Call c) {
                List<MerchantState.CallRecord> records = new ArrayList<MerchantState.CallRecord>(c.merchant().callRecords);
                Collections.reverse(records);
                List<Object> list = new ArrayList<Object>();
                for (MerchantState.CallRecord r : page(records, c)) {
                    list.add(Json.object("id", r.id, "myVehicle", false, "vehicleId", r.vehicleId,
                            "plateNumber", r.plateNumber, "content", r.content, "duration", (long) r.duration,
                            "contact", r.contact, "called", r.called, "remark", r.remark, "msgId", 0L,
                            "sourceType", r.sourceType, "establishTime", r.establishTime));
                }
                return Json.object("pn", c.num("pn", 1), "ps", c.num("ps", 10), "tn", (long) records.size(),
                        "elements", list);
            }
        });
        api("/mobile/voip/save-remark.do", new Api() {
            @Override
            public Object answer(Call c) {
                long id = c.num("id", -1);
                for (MerchantState.CallRecord r : c.merchant().callRecords) {
                    if (r.id == id) {
                        r.remark = c.str("remark");
                        return null;
                    }
                }
                throw new Refusal(REFUSED, "通话记录不存在");
            }
        });

        // ---- TRUCK_UOMS: new-car loan orders ----
        api("/m/wishOrder/createMerchant", new Api() {
            @Override
            public Object answer(Call c) {
                MerchantState.Merchant m = c.merchant();
                // the app sends its user id as sellerId
                if (c.num("sellerId", m.userId) != m.userId) {
                    throw new Refusal(REFUSED, "无权为该商户下单");
                }
                long now = System.currentTimeMillis();
                Map<String, Object> order = Json.object("id", String.valueOf(c.state.newId()),
                        "orderNo", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(now)) + c.state.newId(),
                        "orderType", c.str("orderType"), "orderStatus", "", "applicantId", String.valueOf(m.sellerId),
                        "applicantName", m.sellerName, "applicantDomainId", c.str("sellerDomainId"),
                        "agentId", "", "agentName", "", "agentPhone", "", "agentDomainId", "",
                        "createTime", now, "updateTime", now);
                m.wishOrders.add(order);
                return Json.object("orderNo", order.get("orderNo"));
            }
        });
        api("/m/wishOrder/complete", new Api() {
            @Override
            public Object answer(Call c) {
                Map<String, Object> order = wishOrder(c);
                if (!"".equals(order.get("orderStatus"))) {
                    throw new Refusal(REFUSED, "订单已提交");
                }
                if (c.str("buyerName").isEmpty() || !c.str("buyerPhone").matches("1\\d{10}")) {
                    throw new Refusal(REFUSED, "请填写购车人姓名和手机号码");
                }
                if (c.dbl("truckPrice", 0) <= 0) {
                    throw new Refusal(REFUSED, "请填写车辆价格");
                }
                for (String key : new String[]{"truckPrice", "paymentBudget", "buyerName", "buyerPhone", "paymentRate",
                        "paymentPeriod", "paymentMonthly", "paymentType"}) {
                    order.put(key, c.str(key));
                }
                order.put("orderStatus", "1");
                order.put("updateTime", System.currentTimeMillis());
                return null;
            }
        });
        api("/m/wishOrder/list", new Api() {
            @Override
            public Object answer(Call c) {
                String type = c.str("orderType");
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> o : c.merchant().wishOrders) {
                    if (!"".equals(o.get("orderStatus")) && (type.isEmpty() || type.equals(o.get("orderType")))) {
                        found.add(0, o);
                    }
                }
                return new ArrayList<Object>(page(found, c));
            }
        });
        api("/m/wishOrder/get", new Api() {
            @Override
            public Object answer(Call c) {
                return wishOrder(c);
            }
        });
    }

    private static Map<String, Object> wishOrder(Call c) {
        String no = c.required("orderNo", "订单号不能为空");
        for (Map<String, Object> o : c.merchant().wishOrders) {
            if (no.equals(o.get("orderNo"))) {
                return o;
            }
        }
        throw new Refusal(REFUSED, "订单不存在");
    }

    /** The page pn (from 1) of size ps; without ps the whole list. */
    static <T> List<T> page(List<T> all, Call c) {
        long size = c.num("ps", Integer.MAX_VALUE);
        long number = Math.max(1, c.num("pn", 1));
        long from = (number - 1) * size;
        if (size <= 0 || from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static String price(double yuan) {
        return String.format(Locale.US, "%.2f", yuan);
    }

    private static String smsSignature(MerchantState.Merchant m) {
        return "," + m.sellerName + "," + m.storeMobile;
    }

    private static int smsRoom(MerchantState.Merchant m) {
        return Math.max(0, 70 - smsSignature(m).length());
    }

    private static List<MerchantState.Vehicle> vehiclesOf(Call c) {
        List<MerchantState.Vehicle> found = new ArrayList<MerchantState.Vehicle>();
        for (String id : c.str("vehicleIds").split(",")) {
            for (MerchantState.Vehicle v : c.state.vehicles) {
                if (String.valueOf(v.vehicleId).equals(id.trim())) {
                    found.add(v);
                }
            }
        }
        return found;
    }

    /** {number, contact, vehicle id, plate} of the call's source and mobile index. */
    private static String[] callee(Call c) {
        String type = c.str("sourceType");
        long id = c.num("sourceId", -1);
        int index = (int) c.num("mobileIdx", 0);
        if ("ORGANIZATION".equals(type)) {
            for (MerchantState.Organization o : c.state.organizations) {
                if (o.id == id) {
                    return new String[]{o.contacts, o.name, "", ""};
                }
            }
        } else if ("DAMCH".equals(type)) {
            // a redial from the call records: the callee of that record
            for (MerchantState.CallRecord r : c.merchant().callRecords) {
                if (r.id == id) {
                    return new String[]{r.called, r.contact, r.vehicleId == 0 ? "" : String.valueOf(r.vehicleId), r.plateNumber};
                }
            }
        } else if (type.contains("BUSINESS")) {
            MerchantState.Merchant m = c.state.merchantBySellerId(id);
            if (m == null) {
                m = c.state.merchantByUserId(id);
            }
            if (m != null) {
                String[] numbers = {m.storeMobile, m.mobile1, m.mobile2, m.mobile3, m.phone};
                String number = index >= 0 && index < numbers.length && !numbers[index].isEmpty() ? numbers[index] : m.storeMobile;
                return new String[]{number, m.sellerName, "", ""};
            }
        } else {
            for (MerchantState.Vehicle v : c.state.vehicles) {
                if (v.vehicleId == id || v.userId == id) {
                    String[] numbers = v.mobile.split(",");
                    String number = index >= 0 && index < numbers.length ? numbers[index] : numbers[0];
                    return new String[]{number, v.contact, String.valueOf(v.vehicleId), v.plateNumber};
                }
            }
        }
        throw new Refusal(REFUSED, "对方号码不存在");
    }

    /** The online vehicles inside the map bounds that pass the search filter, a page of them. */
    private static Object vehiclePage(Call c) {
        double maxLat = c.dbl("maxLat", 90);
        double minLat = c.dbl("minLat", -90);
        double maxLng = c.dbl("maxLng", 180);
        double minLng = c.dbl("minLng", -180);
        double lat = c.dbl("lat", Double.NaN);
        double lng = c.dbl("lng", Double.NaN);
        double range = c.dbl("distance", 0) * 1000;
        String box = c.str("boxStructure");
        String plate = c.str("plateNumber");
        String axle = c.str("trailerAxleType");
        String destinations = c.str("destinations");
        double minLoad = c.dbl("minLoad", 0);
        double maxLoad = c.dbl("maxLoad", Double.MAX_VALUE);
        double minLength = c.dbl("minVehicleLength", 0);
        double maxLength = c.dbl("maxVehicleLength", Double.MAX_VALUE);
        List<MerchantState.Vehicle> found = new ArrayList<MerchantState.Vehicle>();
        for (MerchantState.Vehicle v : c.state.vehicles) {
            if (v.lat > maxLat || v.lat < minLat || v.lng > maxLng || v.lng < minLng) {
                continue;
            }
            if (range > 0 && !Double.isNaN(lat) && !Double.isNaN(lng)
                    && MerchantState.distance(lat, lng, v.lat, v.lng) > range) {
                continue;
            }
            if (!box.isEmpty() && !listHas(box, v.boxStructure)) {
                continue;
            }
            if (!axle.isEmpty() && !listHas(axle, v.trailerAxleType)) {
                continue;
            }
            if (!plate.isEmpty() && !v.plateNumber.startsWith(plate)) {
                continue;
            }
            if (!destinations.isEmpty() && !sharesItem(destinations, v.destinations)) {
                continue;
            }
            if (v.weight < minLoad || v.weight > maxLoad || v.vehicleLength < minLength || v.vehicleLength > maxLength) {
                continue;
            }
            found.add(v);
        }
        List<Object> list = new ArrayList<Object>();
        for (MerchantState.Vehicle v : page(found, c)) {
            int distance = Double.isNaN(lat) || Double.isNaN(lng) ? 0 : (int) MerchantState.distance(lat, lng, v.lat, v.lng);
            list.add(Json.object("vehicleId", v.vehicleId, "userId", v.userId, "vehicleLocationId", v.vehicleLocationId,
                    "bindId", v.bindId, "consignorVehicleBindingId", v.bindId, "plateNumber", v.plateNumber,
                    "contact", v.contact, "mobile", v.mobile.split(",")[0], "mobileList", v.mobile,
                    "lat", String.valueOf(v.lat), "lng", String.valueOf(v.lng), "lastAddress", v.lastAddress,
                    "lastLocateTime", String.valueOf(v.lastLocateTime), "destinations", v.destinations,
                    "destinationsName", v.destinationsName, "boxStructure", v.boxStructure,
                    "trailerAxleType", v.trailerAxleType, "vehicleLength", v.vehicleLength, "weight", v.weight,
                    "comment", v.comment, "opened", true, "attachment", v.attachmentFolderUrl.isEmpty() ? 0L : 1L,
                    "attachmentFolderUrl", v.attachmentFolderUrl, "audited", (long) v.audited,
                    "distance", (long) distance, "type", 0L, "status", v.status));
        }
        return Json.object("pn", c.num("pn", 1), "ps", c.num("ps", found.size()), "tn", (long) found.size(),
                "elements", list);
    }

    private static boolean listHas(String commaList, String value) {
        for (String s : commaList.split(",")) {
            if (s.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean sharesItem(String a, String b) {
        for (String s : a.split(",")) {
            if (!s.trim().isEmpty() && listHas(b, s.trim())) {
                return true;
            }
        }
        return false;
    }
}
