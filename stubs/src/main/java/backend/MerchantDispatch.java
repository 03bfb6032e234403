/*
 * Back-end stand-in for the apps' servers: the merchant back end's encrypted dispatch
 * ("<host>/v1.1/mobile/dispatch.do"). A request carries one form field, content =
 * DES(DES("<path>?k=v&...", token) + "|" + id, publicKey) with the key set of its host type (SSO;
 * UOMS and MNG; every other type the default set). id is the key set's no-session id for the
 * no-session APIs (login) and the session id otherwise; token the no-session token or the
 * session's token. The answer is DES(DES(json, token) + "|" + sid, publicKey), sid -1 with the
 * no-session token when there is no session, json {status OK|ERROR, content, errorCode, errorMsg}.
 * Each host type of the app's host lists points at its own path here, "/<type>" (lower case), so
 * the key set follows from the path; the bare path tries the key sets in turn.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

final class MerchantDispatch implements HttpHandler {

    static final String DISPATCH_API = "/v1.1/mobile/dispatch.do";

    /** The APIs a request reaches without a session (BaseWLQQTask.isNoSessionUrl). */
    private static final String[] NO_SESSION_PATHS = {"/mobile/tauth/merchant-sign-in",
            "/mobile/profile/get-reset-pwd-sms.do", "/common/login.do", "/mobile/profile/reset-pwd.do"};

    /** the host type of this path; null tries every key set */
    private final String hostType;

    MerchantDispatch(String hostType) {
        this.hostType = hostType;
    }

    /** The key set of the host type, as the app's DESFactory picks it. */
    private static KeyConfig.KeySet keysOf(String hostType) {
        KeyConfig config = KeyConfig.get();
        if (hostType == null) {
            return null;
        } else if ("SSO".equals(hostType)) {
            return config.ssoKeys;
        } else if ("UOMS".equals(hostType) || "MNG".equals(hostType)) {
            return config.uomsKeys;
        }
        return config.defaultKeys;
    }

    static void register() {
        BackendServer.route(DISPATCH_API, new MerchantDispatch(null));
        for (String type : new String[]{"HOST", "SSO", "ADV", "FIS", "ICS", "LOC", "PUSH", "VOIP", "SPECIAL_LINE",
                "BDCS", "DCS", "PAY_URL", "UOMS", "MTA", "MNG", "TRUCK_UOMS"}) {
            BackendServer.route("/" + type.toLowerCase() + DISPATCH_API, new MerchantDispatch(type));
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String content = BackendServer.readForm(exchange).get("content");
        KeyConfig.KeySet fixedKeys = keysOf(hostType);
        if (content == null || content.isEmpty()) {
            // the app sends an empty content when it holds no session for a secured API
            if (fixedKeys == null) {
                BackendServer.send(exchange, 200, "text/plain", "error");
            } else {
                reply(exchange, fixedKeys, null, MerchantApi.sessionError(null));
            }
            return;
        }
        KeyConfig.KeySet keys = null;
        String[] outer = null;
        for (KeyConfig.KeySet candidate : fixedKeys != null ? java.util.Collections.singletonList(fixedKeys)
                : KeyConfig.get().keySets()) {
            outer = splitOuter(Des.decrypt(content, candidate.publicKey));
            if (outer != null) {
                keys = candidate;
                break;
            }
        }
        if (outer == null) {
            BackendServer.send(exchange, 200, "text/plain", "error");
            return;
        }
        long id = Long.parseLong(outer[1]);
        MerchantState state = BackendServer.state().merchant;
        MerchantState.Session session = null;
        String token;
        if (id == keys.noSessionId) {
            token = keys.noSessionToken;
        } else {
            session = state.liveSession(id);
            if (session == null) {
                reply(exchange, keys, null, MerchantApi.sessionError(state.endedSessions.get(id)));
                return;
            }
            token = session.token;
        }
        String inner = Des.decrypt(outer[0], token);
        if (inner == null) {
            BackendServer.send(exchange, 200, "text/plain", "error");
            return;
        }
        int q = inner.indexOf('?');
        String path = q < 0 ? inner : inner.substring(0, q);
        Map<String, String> params = parseParams(q < 0 ? "" : inner.substring(q + 1));
        if (session == null && !isNoSessionPath(path)) {
            reply(exchange, keys, null, MerchantApi.sessionError(null));
            return;
        }
        if (session != null) {
            session.lastUsed = System.currentTimeMillis();
        }
        Map<String, Object> answer = MerchantApi.call(path, params, session, hostType);
        if (answer == null) {
            BackendServer.send(exchange, 404, "text/plain", "no such API: " + path);
            return;
        }
        // a session ended by this request (logout) still answers with its own token
        reply(exchange, keys, session, answer);
    }

    private static boolean isNoSessionPath(String path) {
        for (String p : NO_SESSION_PATHS) {
            if (p.equals(path)) {
                return true;
            }
        }
        return false;
    }

    /** "x|id" into {x, id}, or null when the text is not of that form. */
    private static String[] splitOuter(String plain) {
        if (plain == null) {
            return null;
        }
        int bar = plain.lastIndexOf('|');
        if (bar <= 0 || bar == plain.length() - 1) {
            return null;
        }
        String id = plain.substring(bar + 1);
        if (!id.matches("-?\\d{1,18}")) {
            return null;
        }
        return new String[]{plain.substring(0, bar), id};
    }

    /** "k1=v1&k2=v2" as the app writes it: neither keys nor values are URL-encoded. */
    static Map<String, String> parseParams(String query) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            } else if (!pair.isEmpty() && eq < 0) {
                params.put(pair, "");
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, KeyConfig.KeySet keys, MerchantState.Session session,
                              Map<String, Object> answer) throws IOException {
        String json = Json.write(answer);
        long sid = session == null ? -1 : session.id;
        String token = session == null ? keys.noSessionToken : session.token;
        String body = Des.encrypt(Des.encrypt(json, token) + "|" + sid, keys.publicKey);
        BackendServer.send(exchange, 200, "text/plain", body);
    }
}
