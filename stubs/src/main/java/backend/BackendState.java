/*
 * Back-end stand-in for the apps' servers: the in-memory state its answers are computed from,
 * one part per back end. Tests reach it through BackendServer.state() to seed users, a paid
 * merchant, vehicles and the like, and to read what a request changed.
 */
package backend;

public final class BackendState {

    /** The merchant back end (SSO, MTA, LOC, VOIP, MNG, HOST, TRUCK_UOMS, the shop JSON service). */
    public final MerchantState merchant = new MerchantState();

    /** The wallet and pay-SDK server (backend.wallet). */
    public final backend.wallet.WalletState wallet = new backend.wallet.WalletState();

    BackendState() {
    }
}
