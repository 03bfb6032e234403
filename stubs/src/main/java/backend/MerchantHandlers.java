/*
 * Back-end stand-in for the apps' servers: registers the merchant half with BackendServer, the
 * encrypted dispatch of every merchant host type (MerchantDispatch, MerchantApi) and the shop's
 * plain JSON service (ShopService).
 */
package backend;

final class MerchantHandlers {

    /** The payer's page that /cp/m/createCode.do puts in the QR code; a customer pays outside the app. */
    static final String PAY_PATH = "/cp/pay";

    private MerchantHandlers() {
    }

    static void register() {
        MerchantDispatch.register();
        ShopService.register();
    }
}
