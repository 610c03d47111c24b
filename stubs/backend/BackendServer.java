// Stand-in for the app's own backend (the hosts in car.network.Constact), for tests and the start
// command. A plain JDK HTTP server on 127.0.0.1 that answers the paths the app calls, computing each
// answer from the request, the small data set in backend/data/ and the state kept in Store.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer {
    /** The system property car.network.base.NetworkApi reads to replace every host. */
    public static final String BASE_URL_PROPERTY = "car.network.baseUrl";

    private static BackendServer shared;

    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    /** routes whose path has {name} segments, tried in the order they were added */
    private final List<Object[]> patterns = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;

    /** Answers one path; returns the JSON to send. */
    public interface Route {
        JsonElement answer(Request request) throws IOException;
    }

    /** One request: method, path, query and form parameters, headers. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final HttpExchange exchange;
        /** the JSON body of an application/json request, or null */
        public JsonElement json;

        Request(HttpExchange exchange, Map<String, String> params) {
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.params = params;
            this.exchange = exchange;
        }

        /** The parameter, or "" when absent. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    /**
     * The one server of this run: started on first use, and the app pointed at it through
     * BASE_URL_PROPERTY.
     */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            BackendServer server = new BackendServer();
            try {
                server.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty(BASE_URL_PROPERTY, server.url());
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
            shared = server;
        }
        return shared;
    }

    public BackendServer() {
        // 公用 获取当前登录状态信息: "login" while the session is one this server opened for uid
        route("/getUserSessionIdStatus.aspx", request -> {
            JsonObject status = new JsonObject();
            boolean valid = store.isSessionValid(request.param("uid"), request.param("m"));
            status.addProperty("status", valid ? "login" : "logout");
            return ok(status);
        });
        // 决策页轮播图: the banner slots (startPage, myCenter, ...)
        route("/json/getAdvList.json", request -> ok(absolute(store.data("banners.json"))));
        // 首页tab: the bottom bar config, decoded by the app without an envelope
        route("/json/home/homepage_menu.json", request -> absolute(store.data("home_tab.json")));
        // the paths of each part of the app; where two parts answer one path, the later one answers
        OldRoutes.register(this);
        HomeRoutes.register(this);
        AiRoutes.register(this);
        SalesRoutes.register(this);
        ContentRoutes.register(this);
        CarRoutes.register(this);
        PublishRoutes.register(this);
        AccountRoutes.register(this);
        MineRoutes.register(this);
        GoldRoutes.register(this);
    }

    /** Answers a path; {name} segments match one path segment each and become parameters. */
    public void route(String path, Route route) {
        if (path.contains("{")) {
            List<String> names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            patterns.add(new Object[]{Pattern.compile(regex.toString()), names, route});
        } else {
            Route earlier = routes.get(path);
            // where two parts answer one path, the later one answers and hands on to the earlier
            // one what is not in its data (its 404)
            routes.put(path, earlier == null ? route : request -> {
                JsonElement answer = route.answer(request);
                boolean notMine = answer.isJsonObject() && answer.getAsJsonObject().has("code")
                        && answer.getAsJsonObject().get("code").getAsInt() == 404;
                return notMine ? earlier.answer(request) : answer;
            });
        }
    }

    private Route find(String path, Map<String, String> params) {
        Route route = routes.get(path);
        if (route != null) {
            return route;
        }
        for (Object[] p : patterns) {
            Matcher m = ((Pattern) p[0]).matcher(path);
            if (m.matches()) {
                @SuppressWarnings("unchecked")
                List<String> names = (List<String>) p[1];
                for (int i = 0; i < names.size(); i++) {
                    params.put(names.get(i), m.group(i + 1));
                }
                return (Route) p[2];
            }
        }
        return null;
    }

    public Store store() {
        return store;
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        // started from a daemon thread so the server's dispatcher thread is a daemon too and
        // never keeps the JVM alive at the end of a run
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Base URL, e.g. http://127.0.0.1:41234 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", placeholderPng(path));
                return;
            }
            // every video the stand-in names (/video/*.mp4, /img/*.mp4) is the one short clip in its data
            if ((path.startsWith("/video/") || path.startsWith("/img/")) && path.endsWith(".mp4")) {
                send(exchange, 200, "video/mp4", store.bytes("clip.mp4"));
                return;
            }
            Map<String, String> params = new HashMap<>();
            JsonElement json = params(exchange, params);
            Route route = find(path, params);
            if (route == null) {
                send(exchange, 404, "application/json; charset=utf-8",
                        fail(404, "no such path: " + path).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request(exchange, params);
            request.json = json;
            JsonElement answer = route.answer(request);
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json; charset=utf-8",
                    fail(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Query parameters, plus the fields of a form-encoded body, the text parts of a multipart body
     * and the top-level fields of a JSON body; returns the JSON body, or null.
     */
    private static JsonElement params(HttpExchange exchange, Map<String, String> params) throws IOException {
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null) {
            return null;
        }
        byte[] body = readAll(exchange.getRequestBody());
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
            return json;
        } else if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                Matcher m = Pattern.compile("name=\"([^\"]+)\"(; filename=\"([^\"]*)\")?[^\\r]*\\r\\n(?:[^\\r]+\\r\\n)*\\r\\n", Pattern.DOTALL).matcher(part);
                if (m.find()) {
                    String value = part.substring(m.end(), Math.max(m.end(), part.length() - 2));
                    // a file part is kept as its name; a text part as its UTF-8 text; the parts of
                    // one name (several files) are all kept, joined by ","
                    params.merge(m.group(1), m.group(2) != null ? m.group(3)
                            : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), (a, b) -> a + "," + b);
                }
            }
        }
        return null;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Envelope of a successful reply; the payload is given as both items and data. */
    public static JsonObject ok(JsonElement payload) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("message", "ok");
        envelope.addProperty("messageStr", "");
        envelope.add("items", payload);
        envelope.add("data", payload);
        return envelope;
    }

    /** Envelope of a refused request: the reason in message (what ResponseParser.getMsg shows) and messageStr (getErrMsg). */
    public static JsonObject fail(int code, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.addProperty("messageStr", message);
        return envelope;
    }

    /** A copy in which every string starting with "/img/" is made a URL of this server. */
    public JsonElement absolute(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("/img/")) {
            return new JsonPrimitive(url() + element.getAsString());
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), absolute(entry.getValue()));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            com.google.gson.JsonArray copy = new com.google.gson.JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(absolute(item));
            }
            return copy;
        }
        return element;
    }

    /** Plain one-colour 64x64 placeholder art, the colour taken from the file name. */
    private static byte[] placeholderPng(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
