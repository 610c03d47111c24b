// Stand-in for the app's own backend: the paths the older version's screens call (jobs 109-114):
// sign-in, register and password reset, FAQ, messages, browsing records and the car search.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class OldRoutes {
    /** the filter groups of the car search: the name the app shows, the car field, the parameter */
    private static final String[][] GROUPS = {
            {"国别", "country", "country"}, {"级别", "level", "level"},
            {"座位数", "SeatNum", "seatnum"}, {"燃料形式", "FuelForm", "fuelform"}};

    /** the accounts, by user id: the data set's and those registered since */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** the last code sent to each mobile number */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** browsing records by user id, then by type ("series", "news") */
    private final Map<String, JsonObject> records = new ConcurrentHashMap<>();
    /** how often each FAQ answer was rated, by question id and rating */
    private final Map<String, Integer> ratings = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final BackendServer server;
    private final JsonObject data;

    private OldRoutes(BackendServer server) throws IOException {
        this.server = server;
        this.data = server.store().data("old/old.json").getAsJsonObject();
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("userid").getAsString(), user.getAsJsonObject().deepCopy());
        }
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
        // 用户字段是否已存在: "ok" when an account has fieldval in the field fieldname names
        server.route("/testuserfieldsM.aspx", request -> find(request.param("fieldname"), request.param("fieldval")) != null
                ? BackendServer.ok(new JsonArray()) : fail(404, "用户不存在"));
        // 发送验证码: a new 6-digit code for the number, returned as the old screens read it
        server.route("/elvalia/createmobileM.aspx", request -> {
            String mobile = request.param("m");
            if (!mobile.matches("1\\d{10}")) {
                return fail(400, "手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile, code);
            JsonObject reply = BackendServer.ok(new JsonArray());
            reply.addProperty("mobile", mobile);
            reply.addProperty("mobileCode", code);
            return reply;
        });
        // 登录: 1 password, 4 SMS code, 2/3/5 Weibo/QQ/WeChat id; the account with a new session
        server.route("/elvalia/loginM.aspx", request -> {
            String name = request.param("username");
            String type = request.param("logintype");
            JsonObject user;
            if ("4".equals(type)) {
                user = find("shouji", name);
                if (user != null && !request.param("mobilecode").equals(codes.get(name))) {
                    return fail(401, "验证码错误");
                }
            } else {
                user = find("2".equals(type) ? "weibohao" : "3".equals(type) ? "qqhao" : "5".equals(type) ? "weixinhao" : "username", name);
                if (user != null && !user.get("password").getAsString().equals(request.param("password"))) {
                    return fail(401, "用户名或密码错误");
                }
            }
            if (user == null) {
                return fail(404, "用户不存在");
            }
            return BackendServer.ok(signedIn(user));
        });
        // 注册 (the form's fields are named as the old screens fill them)
        server.route("/elvalia/createUserM.aspx", request -> {
            String name = request.param("username");
            if (name.isEmpty() || request.param("password").isEmpty()) {
                return fail(400, "用户名和密码不能为空");
            }
            if (find("username", name) != null) {
                return fail(409, "用户名已存在");
            }
            JsonObject user = new JsonObject();
            synchronized (users) {
                user.addProperty("userid", String.valueOf(1001 + users.size()));
                user.addProperty("username", name);
                user.addProperty("nickname", name);
                user.addProperty("password", request.param("password"));
                user.addProperty("shouji", name.matches("1\\d{10}") ? name : "");
                user.addProperty("weibohao", request.param("weibo"));
                user.addProperty("qqhao", request.param("qq"));
                user.addProperty("weixinhao", request.param("weixinhao"));
                user.addProperty("avatarurl", request.param("avatarurl"));
                users.put(user.get("userid").getAsString(), user);
            }
            return BackendServer.ok(new JsonArray());
        });
        // 修改密码: the signed-in user's new password
        server.route("/elvalia/setPasswordM.aspx", request -> {
            JsonObject user = users.get(request.param("uid"));
            if (user == null || !server.store().isSessionValid(request.param("uid"), request.param("m"))) {
                return fail(401, "登录已失效");
            }
            String password = request.param("password");
            if (password.length() < 8) {
                return fail(400, "密码不能少于8位");
            }
            user.addProperty("password", password);
            return BackendServer.ok(new JsonArray());
        });
        // 常见问题: of one type, or all for id 0
        server.route("/getQuestionList.aspx", request -> {
            JsonArray items = new JsonArray();
            for (JsonElement q : data.getAsJsonArray("questions")) {
                String type = q.getAsJsonObject().get("type").getAsString();
                if (request.param("id").isEmpty() || "0".equals(request.param("id")) || type.equals(request.param("id"))) {
                    JsonObject item = q.getAsJsonObject().deepCopy();
                    item.remove("type");
                    items.add(item);
                }
            }
            return BackendServer.ok(items);
        });
        // 问题分类
        server.route("/getTypeM.aspx", request -> {
            JsonElement types = data.getAsJsonObject("questionTypes").get(request.param("tName"));
            return types == null ? fail(404, "分类不存在") : BackendServer.ok(types);
        });
        // 问题是否有用: counts the rating of the question
        server.route("/updateQuestion.aspx", request -> {
            boolean known = false;
            for (JsonElement q : data.getAsJsonArray("questions")) {
                known |= q.getAsJsonObject().get("id").getAsString().equals(request.param("id"));
            }
            if (!known) {
                return fail(404, "问题不存在");
            }
            ratings.merge(request.param("id") + "/" + request.param("useType"), 1, Integer::sum);
            return BackendServer.ok(new JsonArray());
        });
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

    /** The account whose field (username also matching the mobile number) holds value, or null. */
    private JsonObject find(String field, String value) {
        if (value.isEmpty()) {
            return null;
        }
        synchronized (users) {
            for (JsonObject user : users.values()) {
                boolean match = user.has(field) && value.equals(user.get(field).getAsString());
                if (match || ("username".equals(field) && value.equals(user.get("shouji").getAsString()))) {
                    return user;
                }
            }
        }
        return null;
    }

    /** The account as a signed-in user sees it: without its password, with a new session. */
    private JsonArray signedIn(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.addProperty("SessionID", server.store().openSession(user.get("userid").getAsString()));
        copy.addProperty("status", 2);
        JsonArray list = new JsonArray();
        list.add(server.absolute(copy));
        return list;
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
