// Stand-in for the app's own backend: the paths the older version's screens call:
// messages, browsing records and the car search. Its sign-in, register, password reset (AccountRoutes)
// and FAQ (MineRoutes) paths are shared with the current screens and answered there.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class OldRoutes {
    /** the filter groups of the car search: the name the app shows, the car field, the parameter */
    private static final String[][] GROUPS = {
            {"国别", "country", "country"}, {"级别", "level", "level"},
            {"座位数", "SeatNum", "seatnum"}, {"燃料形式", "FuelForm", "fuelform"}};

    /** browsing records by user id, then by type ("series", "news") */
    private final Map<String, JsonObject> records = new ConcurrentHashMap<>();
    private final BackendServer server;
    private final JsonObject data;

    private OldRoutes(BackendServer server) throws IOException {
        this.server = server;
        this.data = server.store().data("old/old.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("records").entrySet()) {
            records.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
    }

    static void register(BackendServer server) {
        OldRoutes routes;
        try {
            routes = new OldRoutes(server);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        routes.register();
    }

    private void register() {
        // 我的消息: a page of the signed-in user's messages
        server.route("/getMessageListByUidM.aspx", request -> {
            if (!server.store().isSessionValid(request.param("uid"), request.param("m"))) {
                return fail(401, "登录已失效");
            }
            JsonArray all = data.getAsJsonObject("messages").has(request.param("uid"))
                    ? data.getAsJsonObject("messages").getAsJsonArray(request.param("uid")) : new JsonArray();
            int size = Math.max(1, number(request.param("pagesize"), 20));
            JsonObject reply = BackendServer.ok(page(all, number(request.param("pageindex"), 1), size));
            reply.addProperty("TotalCount", all.size());
            reply.addProperty("TotalPage", (all.size() + size - 1) / size);
            return reply;
        });
        // 浏览记录: a page of the user's browsed series or articles
        server.route("/userBrowseRecord.aspx", request -> {
            if (!server.store().isSessionValid(request.param("uid"), request.param("m"))) {
                return fail(401, "登录已失效");
            }
            JsonArray all = recordsOf(request.param("uid"), request.param("bType"));
            int size = Math.max(1, number(request.param("pagesize"), 20));
            JsonObject reply = BackendServer.ok(server.absolute(page(all, number(request.param("pageindex"), 1), size)));
            reply.addProperty("totalCount", all.size());
            reply.addProperty("totalPage", (all.size() + size - 1) / size);
            return reply;
        });
        // 清空浏览记录 of one type
        server.route("/userClearBrowseRecord.aspx", request -> {
            if (!server.store().isSessionValid(request.param("uid"), request.param("m"))) {
                return fail(401, "登录已失效");
            }
            JsonArray all = recordsOf(request.param("uid"), request.param("bType"));
            while (all.size() > 0) {
                all.remove(0);
            }
            return BackendServer.ok(new JsonArray());
        });
        // 语音/文字找车: the cars the words name (series, country, level, fuel), narrowed by the
        // chosen filter, with the filter groups of what was found
        server.route("/aiSearch/", request -> {
            String keyword = request.param("keyword").trim();
            JsonArray items = new JsonArray();
            Map<String, Set<String>> values = new LinkedHashMap<>();
            for (String[] g : GROUPS) {
                values.put(g[0], new LinkedHashSet<>());
            }
            for (JsonElement c : data.getAsJsonArray("cars")) {
                JsonObject car = c.getAsJsonObject();
                boolean named = keyword.contains(car.get("series_name").getAsString())
                        || car.get("series_name").getAsString().contains(keyword);
                for (String[] g : GROUPS) {
                    named |= keyword.contains(car.get(g[1]).getAsString());
                }
                boolean kept = named;
                for (String[] g : GROUPS) {
                    String wanted = request.param(g[2]);
                    kept &= wanted.isEmpty() || wanted.equals(car.get(g[1]).getAsString());
                }
                if (named) {
                    for (String[] g : GROUPS) {
                        values.get(g[0]).add(car.get(g[1]).getAsString());
                    }
                }
                if (kept) {
                    items.add(server.absolute(car));
                }
            }
            JsonArray precise = new JsonArray();
            for (Map.Entry<String, Set<String>> e : values.entrySet()) {
                if (!e.getValue().isEmpty()) {
                    JsonObject group = new JsonObject();
                    group.addProperty("name", e.getKey());
                    JsonArray list = new JsonArray();
                    e.getValue().forEach(list::add);
                    group.add("value", list);
                    precise.add(group);
                }
            }
            JsonObject reply = BackendServer.ok(items);
            reply.add("PreciseSearch", precise);
            reply.addProperty("feedback", items.size() == 0 ? "没有找到“" + keyword + "”相关的车型，换个说法试试" : "");
            return reply;
        });
    }

    private JsonArray recordsOf(String uid, String type) {
        JsonObject byType = records.computeIfAbsent(uid, k -> new JsonObject());
        synchronized (byType) {
            if (!byType.has(type)) {
                byType.add(type, new JsonArray());
            }
            return byType.getAsJsonArray(type);
        }
    }

    private static JsonArray page(JsonArray all, int index, int size) {
        JsonArray page = new JsonArray();
        for (int i = (Math.max(1, index) - 1) * size; i < all.size() && page.size() < size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A refusal; the old screens read its text as "messagestr". */
    private static JsonObject fail(int code, String message) {
        JsonObject reply = BackendServer.fail(code, message);
        reply.addProperty("messagestr", message);
        return reply;
    }
}
