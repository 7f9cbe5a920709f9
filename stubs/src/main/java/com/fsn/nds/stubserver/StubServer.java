/*
 * Stand-in for the shop's API server, which can't be had: a small HTTP server on 127.0.0.1 (JDK
 * com.sun.net.httpserver) whose answers the Shop class computes from stubserver/shop.json and from
 * what requests change in memory. The app reaches it two ways, both set at run time by install():
 * the API base URL (Environment2.setBaseUrl, done by the caller) and, for the hosts the code names
 * itself (https://api.shop.example/region, https://widgets.shop.example/..., ...), a JVM-wide proxy
 * (ProxySelector) that ends their TLS here with a certificate made by keytool for the host names the
 * data file lists, trusted through javax.net.ssl.trustStore.
 * Routes: a table of method + path pattern ("{name}" matches one segment) -> handler; parts add
 * theirs with route(...). A request no route serves gets a 404 and a line on stderr.
 */
package com.fsn.nds.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class StubServer {

    /** One request as a handler sees it. */
    public static final class Call {
        public final String method, host, path, body, remoteAddress;
        public final Map<String, String> query, params = new LinkedHashMap<>();
        final HttpExchange exchange;

        Call(HttpExchange exchange, String body) {
            this.exchange = exchange;
            URI uri = exchange.getRequestURI();
            this.method = exchange.getRequestMethod();
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            this.host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
            // A request target that starts with "//" (a base URL's slash before an endpoint's own) is all path, as the
            // shop's web servers merge the slashes; URI would read its first segment as an authority.
            this.path = trim(uri.getScheme() == null && uri.getRawAuthority() != null ? uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath());
            this.query = parseForm(uri.getRawQuery());
            this.body = body;
            this.remoteAddress = exchange.getRemoteAddress().getAddress().getHostAddress();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The token of the Authorization header, after its scheme word ("Bearer x", "token x"), or null. */
        public String token() {
            String auth = header("Authorization");
            if (auth == null || auth.trim().isEmpty()) return null;
            String[] words = auth.trim().split("\\s+");
            return words[words.length - 1];
        }

        /** The body as a JSON object (empty when there is none), or its form fields. */
        public JsonObject json() {
            if (body == null || body.isEmpty()) return new JsonObject();
            if (body.trim().startsWith("{")) return GSON.fromJson(body, JsonObject.class);
            JsonObject form = new JsonObject();
            parseForm(body).forEach(form::addProperty);
            return form;
        }
    }

    /** A computed answer: status, content type and body. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        public Reply(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value));
        }

        public static Reply text(String text) {
            return new Reply(200, "text/plain; charset=utf-8", text);
        }
    }

    public interface Handler {
        /** Returns a Reply, or any other value to send as JSON with status 200. */
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = trim(pattern).split("/", -1);
            this.handler = handler;
        }

        boolean matches(Call call) {
            if (!method.equals(call.method)) return false;
            String[] parts = call.path.split("/", -1);
            if (parts.length != segments.length) return false;
            Map<String, String> found = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String seg = segments[i];
                if (seg.startsWith("{") && seg.endsWith("}")) {
                    found.put(seg.substring(1, seg.length() - 1), decode(parts[i]));
                } else if (!seg.equals(parts[i])) {
                    return false;
                }
            }
            call.params.putAll(found);
            return true;
        }
    }

    public static final Gson GSON = new Gson();
    private static final String STORE_PASSWORD = "stubserver";

    private final List<Route> routes = Collections.synchronizedList(new ArrayList<>());
    private final Shop shop;
    private HttpServer http;
    private ServerSocket proxy;
    private ExecutorService pool;
    private SSLContext tls;
    private JsonObject network;

    public StubServer(Shop shop) {
        this.shop = shop;
        this.network = shop.network();
        shop.addRoutes(this);
    }

    public Shop shop() {
        return shop;
    }

    /** Adds a route; path patterns are relative to the server's root, e.g. "rest/appapi/V1/carts/mine". */
    public StubServer route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
        return this;
    }

    public synchronized StubServer start() throws IOException {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::acceptProxyConnections);
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        try {
            if (proxy != null) proxy.close();
        } catch (IOException ignored) {
        }
        if (pool != null) pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ followed by the given path, e.g. url("rest/appapi/V1/"). */
    public String url(String path) {
        return "http://127.0.0.1:" + port() + "/" + path;
    }

    /**
     * Points the JVM at this server for the hosts the data file names: a ProxySelector sends their
     * http and https requests here, and the trust store accepts the certificate made for them.
     */
    public synchronized void install() throws Exception {
        File dir = Files.createTempDirectory("stubserver").toFile();
        File keys = new File(dir, "server.p12"), cert = new File(dir, "server.crt"), trust = new File(dir, "trust.p12");
        for (File f : new File[] {dir, keys, cert, trust}) f.deleteOnExit();
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1,dns:localhost");
        network.getAsJsonArray("tlsNames").forEach(n -> san.append(",dns:").append(n.getAsString()));
        keytool("-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=stubserver", "-ext", san.toString(), "-keystore", keys.getPath(), "-storetype", "PKCS12");
        keytool("-exportcert", "-rfc", "-alias", "stubserver", "-keystore", keys.getPath(), "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "stubserver", "-file", cert.getPath(),
                "-keystore", trust.getPath(), "-storetype", "PKCS12");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys.toPath())) {
            store.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, STORE_PASSWORD.toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        final ProxySelector previous = ProxySelector.getDefault();
        final Proxy here = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), proxy.getLocalPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String scheme = uri.getScheme(), host = uri.getHost();
                if (host != null && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && proxied(host)) {
                    return Collections.singletonList(here);
                }
                return previous != null ? previous.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    private boolean proxied(String host) {
        String h = host.toLowerCase();
        for (JsonElement entry : network.getAsJsonArray("proxiedDomains")) {
            String domain = entry.getAsString();
            if (h.equals(domain) || h.endsWith("." + domain)) return true;
        }
        return false;
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool");
        Collections.addAll(cmd, args);
        Collections.addAll(cmd, "-storepass", STORE_PASSWORD);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        Call call = null;
        try {
            call = new Call(exchange, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply = dispatch(call);
        } catch (Exception e) {
            reply = Reply.json(500, error("stub server error: " + e));
        }
        if (reply.status == 404 && call != null) {
            System.err.println("stubserver: not served: " + call.method + " " + call.host + "/" + call.path);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(Call call) throws Exception {
        Route[] table;
        synchronized (routes) {
            table = routes.toArray(new Route[0]);
        }
        for (Route route : table) {
            if (route.matches(call)) {
                Object result = route.handler.handle(call);
                return result instanceof Reply ? (Reply) result : Reply.json(200, result);
            }
        }
        // The shop's image hosts: an image path that no route serves is a generated picture (Images).
        Reply picture = shop.images.picture(call);
        return picture != null ? picture : Reply.json(404, error("not served: " + call.method + " /" + call.path));
    }

    public static Map<String, Object> error(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "failure");
        m.put("message", message);
        return m;
    }

    // The proxy: CONNECT tunnels get TLS ended here; plain proxied requests pass through as they are.
    private void acceptProxyConnections() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                pool.execute(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            byte[] head = readHead(in);
            String firstLine = new String(head, StandardCharsets.ISO_8859_1).split("\r\n", 2)[0];
            Socket backend = new Socket(InetAddress.getLoopbackAddress(), port());
            if (firstLine.startsWith("CONNECT ")) {
                String[] target = firstLine.split(" ")[1].split(":");
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.getOutputStream().flush();
                SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, target[0],
                        target.length > 1 ? Integer.parseInt(target[1]) : 443, true);
                secure.setUseClientMode(false);
                secure.startHandshake();
                pipe(secure, backend, new byte[0]);
            } else {
                pipe(client, backend, head);
            }
        } catch (IOException e) {
            close(client);
        }
    }

    private void pipe(Socket a, Socket b, byte[] firstBytes) throws IOException {
        b.getOutputStream().write(firstBytes);
        pool.execute(() -> copy(a, b));
        copy(b, a);
    }

    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int c, matched = 0;
        while (matched < 4 && (c = in.read()) != -1) {
            head.write(c);
            matched = (c == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (c == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }

    static String trim(String path) {
        if (path == null) return "";
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) map.put(decode(pair), "");
            else map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return map;
    }
}
