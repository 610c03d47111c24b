// Stand-in for the app's own backend: the paths of the Mine tab, user-centre lists and support (jobs 82, 89-95).
// Each user starts from a copy of data/mine/user.json and keeps what they change (deleted
// favourites, history and comments, push settings); FAQ marks and feedback are kept for all.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class MineRoutes {
    /** uid -> what that user has */
    private static final Map<String, User> USERS = new ConcurrentHashMap<>();
    /** question id -> [useful, useless] marks */
    private static final Map<String, int[]> MARKS = new ConcurrentHashMap<>();
    /** feedback received: each {uid, message, messageType, contact, files} */
    private static final List<JsonObject> FEEDBACK = new ArrayList<>();
    /** push-setting ids are unique over all users, as updateSubscriptionConfig sends no user */
    private static final AtomicInteger SETTING_IDS = new AtomicInteger(100);

    private MineRoutes() {
    }

    /** One user's lists, copied from data/mine/user.json on first use. */
    private static final class User {
        final List<Integer> collect = new ArrayList<>();
        final List<Integer> history = new ArrayList<>();
        final List<JsonObject> comments = new ArrayList<>();
        final List<JsonObject> settings = new ArrayList<>();

        User(JsonObject seed) {
            seed.getAsJsonArray("collect").forEach(id -> collect.add(id.getAsInt()));
            seed.getAsJsonArray("history").forEach(id -> history.add(id.getAsInt()));
            seed.getAsJsonArray("comments").forEach(c -> comments.add(c.getAsJsonObject().deepCopy()));
            for (JsonElement s : seed.getAsJsonArray("subscription")) {
                JsonObject item = s.getAsJsonObject().deepCopy();
                item.addProperty("id", SETTING_IDS.incrementAndGet());
                settings.add(item);
            }
        }
    }

    static void register(BackendServer server) {
        Store store = server.store();
        // 工具列表: every tool, the Mine grid and the AI page's tools, without an envelope
        server.route("/json/function.json", request -> server.absolute(store.data("mine/function.json")));

        // 我的 收藏 / 浏览记录: the user's content rows of one newsType (0 = all), newest first
        server.route("/api/sxc/collect/getList", request -> contentPage(server, request, u -> u.collect));
        server.route("/api/sxc/browse/getList", request -> contentPage(server, request, u -> u.history));
        server.route("/api/sxc/collect/delete", request -> deleteContent(server, request, u -> u.collect));
        server.route("/api/sxc/browse/delete", request -> deleteContent(server, request, u -> u.history));

        // 我的评论: the user's comments whose text or content title holds `title`
        server.route("/api/sxc/writingcenter/getCommentList", request -> {
            User user = user(server, request);
            if (user == null) {
                return signedOut();
            }
            String key = request.param("title");
            JsonArray rows = new JsonArray();
            synchronized (user) {
                for (JsonObject c : user.comments) {
                    JsonObject row = comment(server, c, request.param("uid"));
                    if (key.isEmpty() || row.get("message").getAsString().contains(key)
                            || row.get("contenttitle").getAsString().contains(key)) {
                        rows.add(row);
                    }
                }
            }
            return BackendServer.ok(page(rows, request));
        });
        server.route("/api/sxc/writingcenter/deleteComment", request -> {
            User user = user(server, request);
            if (user == null) {
                return signedOut();
            }
            List<String> ids = Arrays.asList(request.param("commentIds").split("[,|]"));
            synchronized (user) {
                if (!user.comments.removeIf(c -> ids.contains(c.get("pid").getAsString()))) {
                    return BackendServer.fail(404, "评论不存在");
                }
            }
            return BackendServer.ok(new JsonObject());
        });

        // 消息: the user's notifications of one notifyType ("100" = all)
        server.route("/api/notify/getUserNotify", request -> {
            String uid = request.param("touserid");
            if (uid.isEmpty()) {
                return signedOut();
            }
            String type = request.param("notifyType");
            JsonArray rows = new JsonArray();
            for (JsonElement n : seed(store).getAsJsonArray("notify")) {
                JsonObject row = n.getAsJsonObject().deepCopy();
                if ("100".equals(type) || row.get("notifyType").getAsString().equals(type)) {
                    JsonObject article = row.has("article") ? article(store, row.remove("article").getAsInt()) : null;
                    if (article != null) {
                        row.addProperty("targetTitle", article.get("title").getAsString());
                        row.addProperty("targetPic", article.get("coverUrl").getAsString());
                        row.addProperty("targetDetailType", article.get("newsType").getAsInt() == 3 ? "Video" : "Article");
                    }
                    rows.add(row);
                }
            }
            return BackendServer.ok(server.absolute(page(rows, request)));
        });
        // 消息 回复详情: the reply `pid` and the user's comment it answers
        server.route("/api/comment/getCommentListDetailByNotify", request -> {
            User user = user(server, request.param("uid"));
            for (JsonElement r : seed(store).getAsJsonArray("replies")) {
                JsonObject reply = r.getAsJsonObject();
                if (user != null && reply.get("pid").getAsString().equals(request.param("pid"))) {
                    JsonObject detail = new JsonObject();
                    JsonObject answered = null;
                    synchronized (user) {
                        for (JsonObject c : user.comments) {
                            if (c.get("pid").getAsInt() == reply.get("toPid").getAsInt()) {
                                answered = comment(server, c, request.param("uid"));
                            }
                        }
                    }
                    JsonObject replay = reply.deepCopy();
                    replay.addProperty("avatarUrl", "/img/user_" + reply.get("authorId").getAsString() + ".png");
                    if (answered != null) {
                        detail.add("commentInfo", answered);
                        replay.add("tid", answered.get("tid"));
                        JsonObject quote = new JsonObject();
                        quote.addProperty("authorName", answered.get("authorName").getAsString());
                        quote.addProperty("quote", answered.get("message").getAsString());
                        replay.add("quote", quote);
                        detail.add("tid", answered.get("tid"));
                    }
                    replay.addProperty("replyId", reply.get("toPid").getAsInt());
                    detail.add("replayInfo", replay);
                    detail.addProperty("replyId", reply.get("toPid").getAsInt());
                    return BackendServer.ok(server.absolute(detail));
                }
            }
            return BackendServer.fail(404, "评论不存在");
        });

        // 消息设置: one switch per kind of push, by the user
        server.route("/api/notify/getSubscriptionConfig", request -> {
            User user = user(server, request.param("userid"));
            if (user == null) {
                return signedOut();
            }
            JsonObject config = new JsonObject();
            JsonArray list = new JsonArray();
            synchronized (user) {
                user.settings.forEach(s -> list.add(s.deepCopy()));
            }
            config.add("list", list);
            return BackendServer.ok(config);
        });
        server.route("/api/notify/updateSubscriptionConfig", request -> {
            for (User user : USERS.values()) {
                synchronized (user) {
                    for (JsonObject s : user.settings) {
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

    private interface Rows {
        List<Integer> of(User user);
    }

    private static JsonObject seed(Store store) throws IOException {
        return store.data("mine/user.json").getAsJsonObject();
    }

    /** The user of a request that carries uid and its session m, or null when signed out. */
    private static User user(BackendServer server, BackendServer.Request request) throws IOException {
        String uid = request.param("uid");
        return server.store().isSessionValid(uid, request.param("m")) ? user(server, uid) : null;
    }

    private static User user(BackendServer server, String uid) throws IOException {
        if (uid.isEmpty()) {
            return null;
        }
        JsonObject seed = seed(server.store());
        return USERS.computeIfAbsent(uid, k -> new User(seed));
    }

    private static JsonObject signedOut() {
        return BackendServer.fail(401, "请先登录");
    }

    private static JsonObject article(Store store, int id) throws IOException {
        for (JsonElement a : seed(store).getAsJsonArray("articles")) {
            if (a.getAsJsonObject().get("id").getAsInt() == id) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject contentPage(BackendServer server, BackendServer.Request request, Rows rows) throws IOException {
        User user = user(server, request);
        if (user == null) {
            return signedOut();
        }
        String newsType = request.param("newsType");
        JsonArray list = new JsonArray();
        synchronized (user) {
            for (int id : rows.of(user)) {
                JsonObject article = article(server.store(), id);
                if (article != null && (newsType.isEmpty() || "0".equals(newsType)
                        || article.get("newsType").getAsString().equals(newsType))) {
                    list.add(article);
                }
            }
        }
        return BackendServer.ok(server.absolute(page(list, request)));
    }

    /** Removes the rows whose ids are given, joined by "|". */
    private static JsonObject deleteContent(BackendServer server, BackendServer.Request request, Rows rows) throws IOException {
        User user = user(server, request);
        if (user == null) {
            return signedOut();
        }
        boolean removed = false;
        synchronized (user) {
            for (String id : request.param("ids").split("\\|")) {
                removed |= id.matches("\\d+") && rows.of(user).remove(Integer.valueOf(id));
            }
        }
        return removed ? BackendServer.ok(new JsonObject()) : BackendServer.fail(404, "记录不存在");
    }

    /** A comment of the user as the app shows it: with the content it is about. */
    private static JsonObject comment(BackendServer server, JsonObject c, String uid) throws IOException {
        JsonObject row = c.deepCopy();
        JsonObject article = article(server.store(), c.get("contentid").getAsInt());
        row.addProperty("tid", c.get("contentid").getAsInt());
        row.addProperty("fid", 0);
        row.addProperty("authorId", uid);
        row.addProperty("authorName", "我");
        row.addProperty("isAuthor", true);
        if (article != null) {
            row.addProperty("contenttitle", article.get("title").getAsString());
            row.addProperty("title", article.get("title").getAsString());
            row.addProperty("cover", article.get("coverUrl").getAsString());
            row.addProperty("newsType", article.get("newsType").getAsInt());
            row.add("contentInfo", article);
        }
        return (JsonObject) server.absolute(row);
    }

    /** The page asked for by pageIndex/pageSize (1-based, 20 a page by default). */
    private static JsonObject page(JsonArray rows, BackendServer.Request request) {
        int index = Math.max(1, parse(request.param("pageIndex"), 1));
        int size = Math.max(1, parse(request.param("pageSize"), 20));
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", index);
        page.addProperty("totalCount", rows.size());
        page.addProperty("totalPage", (rows.size() + size - 1) / size);
        page.add("list", list);
        return page;
    }

    private static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
