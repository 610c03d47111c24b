// Stand-in for the app's own backend: the paths of the Mine tab's tools, push settings and support.
// (The Mine tab's favourites, history, comments and notifications come from ContentRoutes' state.)
// Each user starts with the push settings of data/mine/user.json and keeps what they change; FAQ marks
// and feedback are kept for all.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class MineRoutes {
    /** uid -> that user's push settings */
    private static final Map<String, List<JsonObject>> USERS = new ConcurrentHashMap<>();
    /** question id -> [useful, useless] marks */
    private static final Map<String, int[]> MARKS = new ConcurrentHashMap<>();
    /** feedback received: each {uid, message, messageType, contact, files} */
    private static final List<JsonObject> FEEDBACK = new ArrayList<>();
    /** push-setting ids are unique over all users, as updateSubscriptionConfig sends no user */
    private static final AtomicInteger SETTING_IDS = new AtomicInteger(100);

    private MineRoutes() {
    }

    /** The feedback the user sent, as kept (screenshots by file name, joined by ","). */
    public static List<JsonObject> feedback(String uid) {
        synchronized (FEEDBACK) {
            return FEEDBACK.stream().filter(f -> f.get("uid").getAsString().equals(uid)).collect(java.util.stream.Collectors.toList());
        }
    }

    static void register(BackendServer server) {
        Store store = server.store();
        // 工具列表: every tool, the Mine grid and the AI page's tools, without an envelope
        server.route("/json/function.json", request -> server.absolute(store.data("mine/function.json")));

        // 消息设置: one switch per kind of push, by the user
        server.route("/api/notify/getSubscriptionConfig", request -> {
            List<JsonObject> user = user(server, request.param("userid"));
            if (user == null) {
                return BackendServer.fail(401, "请先登录");
            }
            JsonObject config = new JsonObject();
            JsonArray list = new JsonArray();
            synchronized (user) {
                user.forEach(s -> list.add(s.deepCopy()));
            }
            config.add("list", list);
            return BackendServer.ok(config);
        });
        server.route("/api/notify/updateSubscriptionConfig", request -> {
            for (List<JsonObject> user : USERS.values()) {
                synchronized (user) {
                    for (JsonObject s : user) {
                        if (s.get("id").getAsString().equals(request.param("id"))
                                && s.get("code").getAsString().equals(request.param("code"))) {
                            s.addProperty("value", Boolean.parseBoolean(request.param("value")));
                            return BackendServer.ok(new JsonObject());
                        }
                    }
                }
            }
            return BackendServer.fail(404, "设置项不存在");
        });

        // 常见问题 / 意见反馈: the kinds of question or feedback, the questions of a kind
        server.route("/getTypeM.aspx", request -> {
            JsonElement types = store.data("mine/questions.json").getAsJsonObject()
                    .getAsJsonObject("types").get(request.param("tName"));
            return types == null ? BackendServer.fail(404, "没有这一类") : BackendServer.ok(types);
        });
        // (id 0, as the older version's FAQ screen asks: all questions)
        server.route("/getQuestionList.aspx", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement q : store.data("mine/questions.json").getAsJsonObject().getAsJsonArray("questions")) {
                if ("0".equals(request.param("id")) || q.getAsJsonObject().get("type").getAsString().equals(request.param("id"))) {
                    list.add(q);
                }
            }
            return BackendServer.ok(list);
        });
        // 问题有用/没用
        server.route("/updateQuestion.aspx", request -> {
            String id = request.param("id");
            boolean known = false;
            for (JsonElement q : store.data("mine/questions.json").getAsJsonObject().getAsJsonArray("questions")) {
                known |= q.getAsJsonObject().get("id").getAsString().equals(id);
            }
            String use = request.param("useType");
            if (!known || !("useful".equals(use) || "useless".equals(use))) {
                return BackendServer.fail(404, "问题不存在");
            }
            int[] marks = MARKS.computeIfAbsent(id, k -> new int[2]);
            synchronized (marks) {
                marks[use.equals("useful") ? 0 : 1]++;
            }
            return BackendServer.ok(new JsonObject());
        });
        // 提交反馈: text, a feedback kind, an optional contact and screenshots; a signed-in
        // user's session must still be open
        server.route("/createFeedbackM.aspx", request -> {
            String uid = request.param("uid");
            if (!uid.isEmpty() && !store.isSessionValid(uid, request.param("m"))) {
                return BackendServer.fail(401, "登录已失效，请重新登录");
            }
            boolean kind = false;
            for (JsonElement t : store.data("mine/questions.json").getAsJsonObject()
                    .getAsJsonObject("types").getAsJsonArray("feedback")) {
                kind |= t.getAsJsonObject().get("id").getAsString().equals(request.param("messageType"));
            }
            if (!kind || request.param("message").trim().isEmpty()) {
                return BackendServer.fail(400, "请选择反馈类型并填写内容");
            }
            JsonObject feedback = new JsonObject();
            for (String field : new String[]{"uid", "message", "messageType", "contact", "files"}) {
                feedback.addProperty(field, request.param(field));
            }
            synchronized (FEEDBACK) {
                FEEDBACK.add(feedback);
            }
            return BackendServer.ok(new JsonObject());
        });
    }

    /** The push settings of the user, copied from data/mine/user.json on first use; null when signed out. */
    private static List<JsonObject> user(BackendServer server, String uid) throws IOException {
        if (uid.isEmpty()) {
            return null;
        }
        JsonArray seed = server.store().data("mine/user.json").getAsJsonObject().getAsJsonArray("subscription");
        return USERS.computeIfAbsent(uid, k -> {
            List<JsonObject> settings = new ArrayList<>();
            for (JsonElement s : seed) {
                JsonObject item = s.getAsJsonObject().deepCopy();
                item.addProperty("id", SETTING_IDS.incrementAndGet());
                settings.add(item);
            }
            return settings;
        });
    }
}
