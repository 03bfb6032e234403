/*
 * Back-end stand-in for the apps' servers: the merchant app's shop service, plain JSON over HTTP
 * (BaseShopHttpTask posts a JSON body with sid, st, sv, city_code and vendor_code to
 * "<host>/vendor/..."). Answers {code: 0, ...} from the vendor's shop orders and goods in
 * MerchantState; code -32702 asks the app to renew an expired session, -32701 sends it to login.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ShopService implements HttpHandler {

    static final int SESSION_EXPIRED = -32702;
    static final int NOT_LOGGED_IN = -32701;
    static final int REFUSED = -1;
    static final int PAGE_SIZE = 10;
    /** order states, the codes the app's OrderState knows */
    static final int WAIT_PAY = 10, ORDER_WAIT_CONFIRM = 11, PAID_WAIT_CONFIRM = 21, WAIT_SERVICE = 41,
            WAIT_PAY_RETAINAGE = 48, WAIT_CUSTOM_CONFIRM = 49, CUSTOM_CONFIRMED = 59;

    static void register() {
        BackendServer.route("/vendor/", new ShopService());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> body;
        try {
            body = Json.parseObject(BackendServer.readBody(exchange));
        } catch (IllegalArgumentException e) {
            reply(exchange, Json.object("code", (long) REFUSED, "msg", "请求格式错误"));
            return;
        }
        MerchantState state = BackendServer.state().merchant;
        Map<String, Object> answer;
        synchronized (state) {
            long sid = Json.num(body, "sid", -1);
            MerchantState.Session session = state.liveSession(sid);
            if (session == null || !session.token.equals(Json.str(body, "st", ""))) {
                boolean expired = session == null && MerchantState.ENDED_EXPIRED.equals(state.endedSessions.get(sid));
                answer = expired ? Json.object("code", (long) SESSION_EXPIRED, "msg", "登录已失效")
                        : Json.object("code", (long) NOT_LOGGED_IN, "msg", "");
            } else {
                session.lastUsed = System.currentTimeMillis();
                answer = answer(path, body, state, state.merchantByUserId(session.userId));
            }
        }
        if (answer == null) {
            BackendServer.send(exchange, 404, "application/json", Json.write(Json.object("code", (long) REFUSED,
                    "msg", "no such path: " + path)));
        } else {
            reply(exchange, answer);
        }
    }

    private static Map<String, Object> answer(String path, Map<String, Object> body, MerchantState state,
                                              MerchantState.Merchant m) {
        if ("/vendor/order/has_new".equals(path)) {
            return Json.object("code", 0L, "last_time", m.shopOrdersChanged);
        } else if ("/vendor/order/get_list".equals(path)) {
            long status = Json.num(body, "status", 1);
            long page = Math.max(1, Json.num(body, "page", 1));
            List<MerchantState.ShopOrder> found = new ArrayList<MerchantState.ShopOrder>();
            for (int i = m.shopOrders.size() - 1; i >= 0; i--) {
                // status 1: the orders still waiting for the vendor, 2: the completed ones
                if ((m.shopOrders.get(i).status >= WAIT_CUSTOM_CONFIRM) == (status == 2)) {
                    found.add(m.shopOrders.get(i));
                }
            }
            List<Object> list = new ArrayList<Object>();
            for (int i = (int) ((page - 1) * PAGE_SIZE); i < found.size() && list.size() < PAGE_SIZE; i++) {
                MerchantState.ShopOrder o = found.get(i);
                list.add(Json.object("id", o.id, "title", o.title, "create_time", o.createTime,
                        "spec_name", o.specName, "total_fee", (double) (o.price * o.count), "quantity", (long) o.count,
                        "status_desc", statusDesc(o), "status", (long) o.status, "receiver_name", o.customer,
                        "receiver_phone", o.phone, "plan_time", o.planTime));
            }
            return Json.object("code", 0L, "list", list);
        } else if ("/vendor/order/get_detail".equals(path)) {
            MerchantState.ShopOrder o = order(m, body);
            return o == null ? refused("订单不存在") : Json.object("code", 0L, "item", detail(o, m));
        } else if ("/vendor/order/operate".equals(path)) {
            MerchantState.ShopOrder o = order(m, body);
            if (o == null) {
                return refused("订单不存在");
            }
            // op_code 1 takes the order one step on: confirmed (waiting for the service), then served
            // (waiting for the customer's confirmation)
            int next = o.status == ORDER_WAIT_CONFIRM || o.status == PAID_WAIT_CONFIRM ? WAIT_SERVICE
                    : o.status == WAIT_SERVICE ? WAIT_CUSTOM_CONFIRM : -1;
            if (Json.num(body, "op_code", -1) != 1 || next < 0) {
                return refused("该订单不能确认");
            }
            o.status = next;
            o.updateTime = System.currentTimeMillis();
            o.log.add(Json.object("status", (long) next, "status_desc", stateName(next), "time", o.updateTime));
            m.shopOrdersChanged = o.updateTime;
            return Json.object("code", 0L, "item", detail(o, m));
        } else if ("/vendor/product/get_list".equals(path)) {
            List<Object> list = new ArrayList<Object>();
            for (MerchantState.ShopProduct p : m.products) {
                list.add(Json.object("id", p.id, "spec_name", p.specName, "nstock", (long) p.stock,
                        "qr_code", "http://127.0.0.1:" + BackendServer.getPort() + "/vendor/product/buy?id=" + p.id
                                + "&vendor=" + m.sellerId,
                        "current_price", (double) p.currentPrice, "title", p.title, "preview_img", p.previewImg));
            }
            return Json.object("code", 0L, "list", list);
        }
        return null;
    }

    private static MerchantState.ShopOrder order(MerchantState.Merchant m, Map<String, Object> body) {
        long id = Json.num(body, "order_id", -1);
        for (MerchantState.ShopOrder o : m.shopOrders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    /** "state,payment" as the app splits it */
    private static String statusDesc(MerchantState.ShopOrder o) {
        return stateName(o.status) + "," + (o.status == WAIT_PAY || o.status == ORDER_WAIT_CONFIRM ? "未支付" : "已支付");
    }

    static String stateName(int state) {
        switch (state) {
            case WAIT_PAY: return "待支付";
            case ORDER_WAIT_CONFIRM: case PAID_WAIT_CONFIRM: return "待确认";
            case WAIT_SERVICE: return "待服务";
            case WAIT_PAY_RETAINAGE: return "待支付尾款";
            case WAIT_CUSTOM_CONFIRM: return "待客户确认";
            case CUSTOM_CONFIRMED: return "客户已确认";
            default: return "";
        }
    }

    private static Map<String, Object> detail(MerchantState.ShopOrder o, MerchantState.Merchant m) {
        long total = o.price * o.count;
        List<Object> fees = new ArrayList<Object>();
        fees.add(Json.object("title", "商品金额", "amount", total));
        return Json.object("order_id", o.id, "order_code", o.orderCode, "trade_no", o.orderCode,
                "create_time", o.createTime, "update_time", o.updateTime, "plan_time", o.planTime,
                "receiver_name", o.customer, "receiver_phone", o.phone,
                "product_info", Json.object("title", o.title, "preview_img", "", "quantity", (long) o.count,
                        "total_price", total, "subtitle", o.specName, "sku_code", String.valueOf(o.id),
                        "spec_name", o.specName),
                "detail_fee", fees, "total_fee", Json.object("title", "实付金额", "amount", total),
                "ori_status", (long) o.status, "ori_status_desc", statusDesc(o), "log_list", new ArrayList<Object>(o.log),
                "invitation", "", "vendor_info", Json.object("name", m.sellerName, "address", m.address, "phone", m.storeMobile),
                "supplier_name", m.sellerName, "count_down", 0L,
                "order_type", 1L, "service_phone", m.storeMobile);
    }

    private static Map<String, Object> refused(String msg) {
        return Json.object("code", (long) REFUSED, "msg", msg);
    }

    private static void reply(HttpExchange exchange, Map<String, Object> answer) throws IOException {
        BackendServer.send(exchange, 200, "application/json", Json.write(answer));
    }
}
