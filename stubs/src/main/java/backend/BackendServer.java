/*
 * Back-end stand-in for the apps' servers: one plain HTTP server (JDK com.sun.net.httpserver) on
 * loopback that answers the paths the apps call, for both back ends, from the small in-memory
 * state of BackendState. Requests are dispatched by path prefix (the longest registered prefix
 * wins): the merchant half registers its handlers in MerchantHandlers; the wallet half registers
 * its own the same way.
 * Tests start it in-process (start(port), port 0 = a free port) and seed state through state();
 * main starts it on the port given as argument (default 18080) and keeps running.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class BackendServer {

    public static final int DEFAULT_PORT = 18080;

    private static final BackendState STATE = new BackendState();
    private static final Map<String, HttpHandler> ROUTES = new ConcurrentHashMap<String, HttpHandler>();

    private static HttpServer server;
    private static ExecutorService executor;

    static {
        MerchantHandlers.register();
        backend.wallet.WalletHandlers.register();
    }

    private static final String RUNNING = "backend.BackendServer.running";

    private BackendServer() {
    }

    /**
     * Starts the server on loopback; a second call while it runs changes nothing.
     *
     * @param port the port, or 0 for a free one
     * @return the port it listens on
     */
    public static synchronized int start(int port) {
        if (server != null) {
            return getPort();
        }
        // Under Robolectric each sandbox loads its own copy of this class: a copy that starts later takes the
        // port over from the one before it in this JVM (the JDK's HttpServer is shared by all sandboxes).
        Object before = System.getProperties().get(RUNNING);
        if (before instanceof HttpServer && port != 0
                && ((HttpServer) before).getAddress().getPort() == port) {
            ((HttpServer) before).stop(0);
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", new Dispatcher());
            executor = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                }
            });
            s.setExecutor(executor);
            s.start();
            server = s;
            System.getProperties().put(RUNNING, s);
            return getPort();
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on loopback port " + port, e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            System.getProperties().remove(RUNNING, server);
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    /** @return the port it listens on, or -1 when it is stopped */
    public static synchronized int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The in-memory state the answers are computed from; tests seed it. */
    public static BackendState state() {
        return STATE;
    }

    /** Registers the handler of every request whose path starts with the prefix; returns the one it replaces. */
    public static HttpHandler route(String pathPrefix, HttpHandler handler) {
        return ROUTES.put(pathPrefix, handler);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        int actual = start(port);
        System.out.println("back-end stand-in listening on http://127.0.0.1:" + actual);
        Thread.currentThread().join();
    }

    private static final class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String path = exchange.getRequestURI().getPath();
                HttpHandler handler = null;
                int best = -1;
                for (Map.Entry<String, HttpHandler> e : ROUTES.entrySet()) {
                    if (path.startsWith(e.getKey()) && e.getKey().length() > best) {
                        best = e.getKey().length();
                        handler = e.getValue();
                    }
                }
                if (handler == null) {
                    send(exchange, 404, "text/plain", "no such path: " + path);
                } else {
                    handler.handle(exchange);
                }
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", "error");
            } finally {
                exchange.close();
            }
        }
    }

    // ---- helpers for the handlers ----

    public static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The form fields of the query string and, for a form post, of the body. */
    public static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), form);
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String body = readBody(exchange);
            if (type == null || type.toLowerCase().contains("x-www-form-urlencoded")) {
                parseForm(body, form);
            }
        }
        return form;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
