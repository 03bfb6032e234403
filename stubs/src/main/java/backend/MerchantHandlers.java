/*
 * Back-end stand-in for the apps' servers: registers the merchant half with BackendServer, the
 * encrypted dispatch of every merchant host type (MerchantDispatch, MerchantApi), the shop's
 * plain JSON service (ShopService) and the payer's side of a gathering code: the URL that
 * /cp/m/createCode.do puts in the QR code, which pays the code (code, buyer) into the merchant's
 * bill.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

final class MerchantHandlers {

    static final String PAY_PATH = "/cp/pay";

    private MerchantHandlers() {
    }

    static void register() {
        MerchantDispatch.register();
        ShopService.register();
        BackendServer.route(PAY_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = BackendServer.readForm(exchange);
                String buyer = form.get("buyer");
                MerchantState.GatheringOrder order = BackendServer.state().merchant.payCode(form.get("code"),
                        buyer == null || buyer.isEmpty() ? "付款人" : buyer);
                if (order == null) {
                    BackendServer.send(exchange, 404, "application/json",
                            Json.write(Json.object("code", -1L, "msg", "收款码不存在")));
                } else {
                    BackendServer.send(exchange, 200, "application/json", Json.write(Json.object("code", 0L,
                            "orderNo", order.orderNo, "amount", order.amount, "sellerName", order.sellerName)));
                }
            }
        });
    }
}
