// Stand-in for the app's own backend: the paths of articles, videos, Q&A, topics, authors, comments, search,
// and the Mine tab's lists computed from them (favourites, history, my comments, notifications).
// Answers come from backend/data/content/, the car library's series and the state kept here: likes, collects,
// each user's browse log, comments, comment likes, pinned posts, views, reports and feedback; follows are the
// Store's, shared with the car part. Writes need a session the server opened.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class ContentRoutes {
    private final BackendServer server;
    private final List<JsonObject> contents = new ArrayList<>();
    private final List<JsonObject> authors = new ArrayList<>();
    private final List<JsonObject> series = new ArrayList<>();
    private final List<JsonObject> topics = new ArrayList<>();
    private final JsonObject reasons;
    /** content id -> users who like / collect it */
    private final Map<Integer, Set<String>> likes = new ConcurrentHashMap<>();
    private final Map<Integer, Set<String>> collects = new ConcurrentHashMap<>();
    /** user -> what the user follows (the Store's, which the car part's series page reads too) */
    private final Map<String, Set<String>> follows;
    /** user -> the contents the user read, last read first */
    private final Map<String, List<Integer>> browsed = new ConcurrentHashMap<>();
    private final List<JsonObject> comments = new CopyOnWriteArrayList<>();
    /** comment pid -> users who like it */
    private final Map<Integer, Set<String>> diggs = new ConcurrentHashMap<>();
    /** "pid:uid" -> when that user liked the comment */
    private final Map<String, String> diggedAt = new ConcurrentHashMap<>();
    private final Set<Integer> pinned = ConcurrentHashMap.newKeySet();
    private final Map<Integer, AtomicInteger> views = new ConcurrentHashMap<>();
    /** reports and feedback received, kept as sent */
    final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextPid = new AtomicInteger(100);

    private ContentRoutes(BackendServer server) throws IOException {
        this.server = server;
        follows = server.store().follows;
        for (JsonElement e : list("contents.json", "contents")) contents.add(e.getAsJsonObject());
        for (JsonElement e : list("authors.json", "authors")) {
            JsonObject a = e.getAsJsonObject();
            authors.add(a);
            Set<String> set = following(a.get("authorId").getAsString());
            for (JsonElement f : a.getAsJsonArray("follows")) set.add("4:" + f.getAsString());
            for (JsonElement f : a.getAsJsonArray("followSeries")) set.add("1:" + f.getAsString());
        }
        // the car library's series
        JsonObject library = server.store().data("car/library.json").getAsJsonObject();
        for (JsonElement e : library.getAsJsonArray("series")) {
            JsonObject s = CarRoutes.seriesBean(e.getAsJsonObject());
            s.add("brand_name", CarRoutes.find(library.getAsJsonArray("brands"), "brand_id",
                    e.getAsJsonObject().get("brand_id").getAsString()).get("brand_name"));
            series.add(s);
        }
        for (JsonElement e : list("topics.json", "topics")) topics.add(e.getAsJsonObject());
        for (JsonElement e : list("comments.json", "comments")) comments.add(e.getAsJsonObject().deepCopy());
        reasons = server.store().data("content/reasons.json").getAsJsonObject();
    }

    private JsonArray list(String file, String key) throws IOException {
        return server.store().data("content/" + file).getAsJsonObject().getAsJsonArray(key);
    }

    static void register(BackendServer server) {
        ContentRoutes c;
        try {
            c = new ContentRoutes(server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        c.routes();
    }

    private void routes() {
        // 内容详情 and 内容其它信息 (the viewer's like/collect/follow state and counters)
        server.route("/api/sxc/content/getContentInfo", r -> detail(r));
        server.route("/api/sxc/content/getContentOtherInfo", r -> detail(r));
        server.route("/api/browse/browserLog", r -> {
            JsonObject c = content(r.param("id"));
            if (c == null) return BackendServer.fail(404, "内容不存在");
            views.computeIfAbsent(id(c), k -> new AtomicInteger()).incrementAndGet();
            if (signedIn(r)) {
                List<Integer> log = browsed.computeIfAbsent(r.param("uid"), k -> new CopyOnWriteArrayList<>());
                log.remove(Integer.valueOf(id(c)));
                log.add(0, id(c));
            }
            return BackendServer.ok(JsonNull.INSTANCE);
        });
        server.route("/api/sxc/content/getSharePoster", r -> {
            JsonObject c = content(r.param("contentId"));
            return c == null ? BackendServer.fail(404, "内容不存在")
                    : BackendServer.ok(new JsonPrimitive(server.url() + "/img/poster" + id(c) + ".png"));
        });
        // 相关车系 / 相关内容: the series the content names; other contents sharing a series or topic
        server.route("/api/content/getRelatedSeriesList", r -> {
            JsonObject c = content(r.param("contentId"));
            JsonArray out = new JsonArray();
            if (c != null && c.has("seriesIds")) {
                for (JsonElement s : c.getAsJsonArray("seriesIds")) {
                    JsonObject b = find(series, "series_id", s.getAsString());
                    JsonObject o = new JsonObject();
                    o.addProperty("seriesId", b.get("series_id").getAsString());
                    o.addProperty("seriesName", b.get("series_name").getAsString());
                    o.addProperty("seriesImg", b.get("series_img").getAsString());
                    o.addProperty("levelName", b.get("level_name").getAsString());
                    o.addProperty("minPrice", b.get("min_price").getAsString());
                    o.addProperty("maxPrice", b.get("max_price").getAsString());
                    o.addProperty("stopSale", b.get("stop_sale").getAsString());
                    out.add(o);
                }
            }
            return BackendServer.ok(server.absolute(out));
        });
        server.route("/api/content/getRelatedContentList", r -> {
            JsonObject c = content(r.param("contentId"));
            if (c == null) return BackendServer.fail(404, "内容不存在");
            Set<String> links = new java.util.HashSet<>();
            for (String k : new String[]{"seriesIds", "topicIds"}) {
                if (c.has(k)) for (JsonElement e : c.getAsJsonArray(k)) links.add(k + e.getAsString());
            }
            return BackendServer.ok(array(views(contents.stream().filter(o -> id(o) != id(c) && live(o) && links.stream().anyMatch(l -> {
                String k = l.startsWith("series") ? "seriesIds" : "topicIds";
                return o.has(k) && o.getAsJsonArray(k).contains(new JsonPrimitive(l.substring(k.length())));
            })).limit(5).collect(Collectors.toList()), "0")));
        });
        // 视频流: one type of video, newest first
        server.route("/api/app/getVideoList", r -> BackendServer.ok(page(views(newest(o -> live(o)
                && String.valueOf(type(o)).equals(r.param("newsType"))), r.param("uid")), r, "pageSize")));
        server.route("/api/qa/getAnswerListByApp", r -> BackendServer.ok(page(views(newest(o -> live(o)
                && o.has("questionId") && o.get("questionId").getAsString().equals(r.param("questionId"))), r.param("uid")), r, "pageSize")));

        // 评论
        server.route("/api/sxc/comment/getCommentList", r -> commentPage(r, 0));
        server.route("/api/sxc/comment/getReplyListByReplyId", r -> commentPage(r, num(r.param("replyId"))));
        server.route("/api/sxc/comment/create", r -> {
            String uid = r.param("uid");
            if (!signedIn(r)) return BackendServer.fail(401, "请先登录");
            JsonObject c = contents.stream().filter(o -> o.get("TId").getAsInt() == num(r.param("tid"))).findFirst().orElse(null);
            String message = r.param("message").trim();
            if (c == null || !live(c)) return BackendServer.fail(404, "内容不存在");
            if (message.isEmpty()) return BackendServer.fail(400, "评论内容不能为空");
            int parent = num(r.param("posttid"));
            int root = num(r.param("replyId")) != 0 ? num(r.param("replyId")) : parent;
            JsonObject comment = new JsonObject();
            comment.addProperty("pid", nextPid.getAndIncrement());
            comment.addProperty("tid", c.get("TId").getAsInt());
            comment.addProperty("fid", num(r.param("fid")));
            comment.addProperty("replyId", root);
            comment.addProperty("parentid", parent);
            comment.addProperty("authorId", uid);
            comment.addProperty("message", message);
            comment.addProperty("postdatetime", new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new java.util.Date()));
            comment.addProperty("digg", 0);
            comments.add(comment);
            JsonObject out = new JsonObject();
            out.addProperty("contentId", id(c));
            out.addProperty("commentCount", commentCount(c));
            return BackendServer.ok(out);
        });
        server.route("/api/sxc/comment/updateCommentDigg", r -> {
            if (!signedIn(r)) return BackendServer.fail(401, "请先登录");
            JsonObject comment = comment(num(r.param("pid")));
            if (comment == null) return BackendServer.fail(404, "评论不存在");
            int pid = num(r.param("pid"));
            boolean on = toggle(diggs.computeIfAbsent(pid, k -> ConcurrentHashMap.newKeySet()), r.param("uid"));
            diggedAt.put(pid + ":" + r.param("uid"), new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new java.util.Date()));
            JsonObject out = new JsonObject();
            out.addProperty("id", String.valueOf(pid));
            out.addProperty("status", on);
            out.addProperty("diggCount", digg(comment));
            return BackendServer.ok(out);
        });
        // 删除自己的评论 (the replies of a deleted top comment go with it)
        server.route("/api/sxc/writingcenter/deleteComment", r -> {
            if (!signedIn(r)) return BackendServer.fail(401, "请先登录");
            List<Integer> ids = new ArrayList<>();
            for (String s : r.param("commentIds").split(",")) {
                JsonObject comment = comment(num(s.trim()));
                if (comment == null || !comment.get("authorId").getAsString().equals(r.param("uid"))) {
                    return BackendServer.fail(403, "只能删除自己的评论");
                }
                ids.add(num(s.trim()));
            }
            comments.removeIf(o -> ids.contains(o.get("pid").getAsInt()) || ids.contains(o.get("replyId").getAsInt()));
            return BackendServer.ok(JsonNull.INSTANCE);
        });

        // 我的 收藏 / 浏览记录: the contents the user collected (newest first) or read (last read first), of one tab's types
        server.route("/api/sxc/collect/getList", r -> mine(r, newest(c -> collects.getOrDefault(id(c), Collections.emptySet())
                .contains(r.param("uid"))), "pageSize"));
        server.route("/api/sxc/browse/getList", r -> mine(r, browsed.getOrDefault(r.param("uid"), Collections.emptyList()).stream()
                .map(i -> content(String.valueOf(i))).collect(Collectors.toList()), "pagesSize"));
        // (the ids joined by "|")
        server.route("/api/sxc/collect/delete", r -> forget(r, id -> collects.getOrDefault(id, new java.util.HashSet<>()).remove(r.param("uid"))));
        server.route("/api/sxc/browse/delete", r -> forget(r, id -> browsed.getOrDefault(r.param("uid"), new ArrayList<>()).remove(id)));
        // 我的评论: the user's comments whose text or content title holds `title`, newest first
        server.route("/api/sxc/writingcenter/getCommentList", r -> {
            if (!signedIn(r)) return BackendServer.fail(401, "请先登录");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject o : comments) {
                JsonObject row = o.get("authorId").getAsString().equals(r.param("uid")) ? withContent(o, r.param("uid")) : null;
                if (row != null && (row.get("message").getAsString().contains(r.param("title"))
                        || row.has("contenttitle") && row.get("contenttitle").getAsString().contains(r.param("title")))) rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonElement o) -> o.getAsJsonObject().get("postdatetime").getAsString())
                    .thenComparingInt(o -> o.getAsJsonObject().get("pid").getAsInt()).reversed());
            return BackendServer.ok(server.absolute(page(rows, r, "pageSize")));
        });
        // 消息: the replies (notifyType 1) and likes (2) others gave the user's comments, newest first ("100" all)
        server.route("/api/notify/getUserNotify", r -> {
            String uid = r.param("touserid");
            String type = r.param("notifyType");
            if (uid.isEmpty()) return BackendServer.fail(401, "请先登录");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject mine : comments) {
                if (!mine.get("authorId").getAsString().equals(uid)) continue;
                int pid = mine.get("pid").getAsInt();
                JsonObject c = thread(mine.get("tid").getAsInt());
                for (JsonObject reply : comments) {
                    if ((type.equals("100") || type.equals("1")) && reply.get("parentid").getAsInt() == pid && !reply.get("authorId").getAsString().equals(uid)) {
                        rows.add(notice("1", "Reply", reply.get("authorId").getAsString(), reply.get("postdatetime").getAsString(),
                                "回复了你的评论", reply.get("message").getAsString(), reply.get("pid").getAsString(), c));
                    }
                }
                for (String fan : diggs.getOrDefault(pid, Collections.emptySet())) {
                    if ((type.equals("100") || type.equals("2")) && !fan.equals(uid) && c != null) {
                        rows.add(notice("2", "Like", fan, diggedAt.get(pid + ":" + fan), "赞了你的评论", mine.get("message").getAsString(), String.valueOf(id(c)), c));
                    }
                }
            }
            rows.sort(Comparator.comparing((JsonElement o) -> o.getAsJsonObject().get("createdDate").getAsString()).reversed());
            return BackendServer.ok(server.absolute(page(rows, r, "pageSize")));
        });
        // 消息 回复详情: the reply `pid`, the comment it answers (with its content) and the thread they are in
        server.route("/api/comment/getCommentListDetailByNotify", r -> {
            JsonObject reply = comment(num(r.param("pid")));
            JsonObject answered = reply == null ? null : comment(reply.get("parentid").getAsInt());
            if (answered == null) return BackendServer.fail(404, "评论不存在");
            JsonObject info = withContent(answered, r.param("uid"));
            JsonObject replay = comment(reply, r.param("uid"), thread(reply.get("tid").getAsInt()));
            JsonObject quote = new JsonObject();
            quote.add("authorName", info.get("authorName"));
            quote.add("quote", answered.get("message"));
            replay.add("quote", quote);
            JsonObject detail = new JsonObject();
            detail.add("commentInfo", info);
            detail.add("replayInfo", replay);
            detail.add("tid", reply.get("tid"));
            detail.add("replyId", reply.get("replyId"));
            if (info.has("contentInfo")) detail.add("shareInfo", info.getAsJsonObject("contentInfo").get("shareInfo"));
            return BackendServer.ok(server.absolute(detail));
        });

        // 举报 / 反馈: the reasons for a content type, and what users send
        server.route("/api/report/getReportList", r -> BackendServer.ok(reasons("report", num(r.param("newsType")))));
        server.route("/api/report/getFeedbackList", r -> BackendServer.ok(reasons("feedback", num(r.param("newsType")))));
        server.route("/api/report/reportContent", r -> report(r, "report"));
        server.route("/api/report/feedbackContent", r -> report(r, "feedback"));

        // 点赞 / 收藏 / 关注 (each call turns the state over)
        server.route("/api/sxc/like/create", r -> {
            JsonObject c = content(r.param("articleId"));
            if (!signedIn(r)) return BackendServer.fail(401, "请先登录");
            if (c == null) return BackendServer.fail(404, "内容不存在");
            JsonObject out = new JsonObject();
            out.addProperty("id", String.valueOf(id(c)));
            out.addProperty("status", toggle(likes.computeIfAbsent(id(c), k -> ConcurrentHashMap.newKeySet()), r.param("uid")));
            out.addProperty("likeCount", count(c, "likeCount", likes));
            return BackendServer.ok(out);
        });
        server.route("/api/sxc/collect/create", r -> {
            JsonObject c = content(r.param("articleId"));
            if (!signedIn(r)) return BackendServer.fail(401, "请先登录");
            if (c == null) return BackendServer.fail(404, "内容不存在");
            JsonObject out = new JsonObject();
            out.addProperty("id", String.valueOf(id(c)));
            out.addProperty("status", toggle(collects.computeIfAbsent(id(c), k -> ConcurrentHashMap.newKeySet()), r.param("uid")));
            out.addProperty("collectCount", count(c, "collectCount", collects));
            return BackendServer.ok(out);
        });
        server.route("/api/sxc/follow/create", r -> {
            if (!signedIn(r)) return BackendServer.fail(401, "请先登录");
            String type = r.param("followType");
            String target = r.param(type.equals("1") ? "seriesId" : type.equals("2") ? "modelId" : type.equals("5") ? "topicId" : "authorId");
            if (target.isEmpty()) return BackendServer.fail(400, "参数错误");
            if (type.equals("4") && target.equals(r.param("uid"))) return BackendServer.fail(400, "不能关注自己");
            JsonObject out = new JsonObject();
            out.addProperty("id", target);
            out.addProperty("status", toggle(following(r.param("uid")), type + ":" + target));
            return BackendServer.ok(out);
        });
        server.route("/api/sxc/follow/getFollowList", r -> {
            String viewer = r.param("uid");
            String type = r.param("followType");
            List<JsonElement> rows = new ArrayList<>();
            for (String f : following(r.param("authorId"))) {
                if (!f.startsWith(type + ":")) continue;
                String target = f.substring(type.length() + 1);
                if (type.equals("1")) {
                    JsonObject s = find(series, "series_id", target);
                    if (s == null) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("seriesId", target);
                    o.addProperty("seriesName", s.get("series_name").getAsString());
                    o.addProperty("seriesImg", s.get("series_img").getAsString());
                    o.addProperty("levelName", s.get("level_name").getAsString());
                    o.addProperty("minPrice", s.get("min_price").getAsString());
                    o.addProperty("maxPrice", s.get("max_price").getAsString());
                    o.addProperty("isFollow", following(viewer).contains(f));
                    rows.add(o);
                } else {
                    rows.add(fan(target, viewer));
                }
            }
            return BackendServer.ok(page(rows, r, "pageSize"));
        });
        server.route("/api/follow/getFansList", r -> {
            String author = r.param("authorId");
            List<JsonElement> rows = new ArrayList<>();
            for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
                if (e.getValue().contains("4:" + author)) rows.add(fan(e.getKey(), r.param("uid")));
            }
            return BackendServer.ok(page(rows, r, "pageSize"));
        });

        // 作者主页 and the author's works by type (pinned first)
        server.route("/api/sxc/user/getHomePage", r -> {
            String authorId = r.param("authorId");
            JsonObject a = find(authors, "authorId", authorId);
            if (a == null) return BackendServer.fail(404, "用户不存在");
            JsonObject o = new JsonObject();
            o.addProperty("authorId", authorId);
            o.addProperty("nickname", a.get("nickname").getAsString());
            o.addProperty("avatarurl", a.get("avatarurl").getAsString());
            o.addProperty("summary", a.get("summary").getAsString());
            List<JsonObject> works = newest(c -> live(c) && c.get("authorId").getAsString().equals(authorId));
            o.addProperty("publishCount", works.size());
            o.addProperty("fansCount", follows.values().stream().filter(s -> s.contains("4:" + authorId)).count());
            o.addProperty("followCount", following(authorId).stream().filter(s -> s.startsWith("4:")).count());
            o.addProperty("likeCount", works.stream().mapToInt(c -> count(c, "likeCount", likes)).sum());
            o.addProperty("isFollow", following(r.param("uid")).contains("4:" + authorId));
            o.addProperty("isBlack", false);
            o.addProperty("shareLink", server.url() + "/share/author/" + authorId);
            o.addProperty("shareTile", a.get("nickname").getAsString() + "的主页");
            o.addProperty("shareDesc", a.get("summary").getAsString());
            o.addProperty("shareImage", a.get("avatarurl").getAsString());
            return BackendServer.ok(server.absolute(o));
        });
        server.route("/api/content/getWorksList", r -> {
            List<Integer> types = worksTypes(num(r.param("newsType")));
            List<JsonObject> works = newest(c -> live(c) && c.get("authorId").getAsString().equals(r.param("authorId"))
                    && (types.isEmpty() || types.contains(type(c))));
            works.sort(Comparator.comparing(c -> !pinned.contains(id(c))));
            return BackendServer.ok(page(views(works, r.param("uid")), r, "pagesSize"));
        });
        // 置顶: an author pins one of their own posts; pinning it again unpins it
        server.route("/api/content/updateUserTop", r -> {
            JsonObject c = content(r.param("contentId"));
            if (c == null) return BackendServer.fail(404, "内容不存在");
            if (!c.get("authorId").getAsString().equals(r.param("uid"))) return BackendServer.fail(403, "只能置顶自己的内容");
            if (!pinned.remove(id(c))) {
                contents.stream().filter(o -> o.get("authorId").equals(c.get("authorId"))).forEach(o -> pinned.remove(id(o)));
                pinned.add(id(c));
            }
            return BackendServer.ok(new JsonPrimitive(pinned.contains(id(c))));
        });

        // 话题
        server.route("/api/topic/getTopicInfo", r -> {
            JsonObject t = find(topics, "id", r.param("topicId"));
            return t == null ? BackendServer.fail(404, "话题不存在") : BackendServer.ok(topic(t));
        });
        server.route("/api/topic/app/getContentListByTopicId", r -> {
            List<JsonObject> rows = newest(c -> live(c) && c.has("topicIds")
                    && c.getAsJsonArray("topicIds").contains(new JsonPrimitive(r.param("topicId"))));
            if (r.param("orderby").equals("0")) {
                rows.sort(Comparator.comparingInt(c -> -(count(c, "likeCount", likes) + count(c, "browseCount", null))));
            }
            return BackendServer.ok(page(views(rows, r.param("uid")), r, "pageSize"));
        });
        server.route("/api/topic/hotTopic", r -> {
            List<JsonElement> rows = topics.stream().sorted(Comparator.comparingInt(t -> -t.get("browseCount").getAsInt()))
                    .map(this::topic).collect(Collectors.toList());
            return BackendServer.ok(page(rows, r, "pageSize"));
        });
        server.route("/api/topic/selectTopic", r -> BackendServer.ok(page(topics.stream()
                .filter(t -> t.get("title").getAsString().contains(r.param("Title").trim()))
                .map(this::topic).collect(Collectors.toList()), r, "pageSize")));

        // 热榜 and 全站搜索
        server.route("/api/ranks/getRanks", r -> {
            JsonArray hot = new JsonArray();
            contents.stream().filter(this::live).sorted(Comparator.comparingInt(c -> -count(c, "browseCount", null))).limit(10).forEach(c -> {
                JsonObject o = new JsonObject();
                o.addProperty("targetid", id(c));
                o.addProperty("newstype", String.valueOf(type(c)));
                o.addProperty("title", c.get("title").getAsString());
                if (c.has("videoInfo")) o.add("videoUrl", c.getAsJsonArray("videoInfo").get(0).getAsJsonObject().get("videoUrl"));
                hot.add(o);
            });
            JsonObject rank = new JsonObject();
            rank.addProperty("number", 1);
            rank.add("list", hot);
            JsonArray out = new JsonArray();
            out.add(rank);
            return BackendServer.ok(server.absolute(out));
        });
        server.route("/search/", r -> search(r));
    }

    private JsonObject detail(BackendServer.Request r) {
        JsonObject c = content(r.param("id"));
        if (c == null) return BackendServer.fail(404, "内容不存在");
        return BackendServer.ok(views(Collections.singletonList(c), r.param("uid")).get(0));
    }

    /** The comments of a content (thread 0) or the replies under one top comment, newest or most liked first. */
    private JsonObject commentPage(BackendServer.Request r, int thread) {
        int tid = num(r.param("tid"));
        String viewer = r.param("uid");
        List<JsonObject> rows = comments.stream().filter(o -> o.get("tid").getAsInt() == tid && o.get("replyId").getAsInt() == thread)
                .collect(Collectors.toList());
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject o) -> o.get("postdatetime").getAsString())
                .thenComparingInt(o -> o.get("pid").getAsInt()).reversed();
        rows.sort(r.param("orderType").equals("0") ? Comparator.comparingInt((JsonObject o) -> -digg(o)).thenComparing(newest) : newest);
        JsonObject c = contents.stream().filter(o -> o.get("TId").getAsInt() == tid).findFirst().orElse(null);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject o : rows) {
            JsonObject row = comment(o, viewer, c);
            if (thread == 0) {
                List<JsonObject> replies = comments.stream().filter(x -> x.get("replyId").getAsInt() == o.get("pid").getAsInt()).collect(Collectors.toList());
                row.addProperty("commentCount", replies.size());
                JsonObject replyList = new JsonObject();
                replyList.addProperty("totalCount", replies.size());
                JsonArray some = new JsonArray();
                replies.stream().limit(3).forEach(x -> some.add(comment(x, viewer, c)));
                replyList.add("list", some);
                row.add("replyList", replyList);
            } else if (o.get("parentid").getAsInt() != thread) {
                JsonObject parent = comment(o.get("parentid").getAsInt());
                if (parent != null) row.add("commentInfo", comment(parent, viewer, c));
            }
            out.add(row);
        }
        JsonObject page = page(out, r, "pageSize");
        page.addProperty("commentCount", c == null ? 0 : commentCount(c));
        return BackendServer.ok(server.absolute(page));
    }

    private JsonObject comment(JsonObject o, String viewer, JsonObject content) {
        JsonObject row = o.deepCopy();
        JsonObject a = find(authors, "authorId", o.get("authorId").getAsString());
        row.addProperty("authorName", name(a, o.get("authorId").getAsString()));
        row.addProperty("avatarUrl", a != null ? a.get("avatarurl").getAsString() : "/img/user.png");
        row.addProperty("product", 1);
        row.addProperty("digg", digg(o));
        row.addProperty("isDigg", diggs.getOrDefault(o.get("pid").getAsInt(), Collections.emptySet()).contains(viewer));
        row.addProperty("isCommentAuthor", o.get("authorId").getAsString().equals(viewer));
        if (content != null) {
            row.addProperty("isAuthor", o.get("authorId").getAsString().equals(content.get("authorId").getAsString()));
            row.addProperty("contentid", id(content));
            row.addProperty("title", content.get("title").getAsString());
        }
        return row;
    }

    /** A user's name: the author's, else the nickname of a user who signed up, else 用户 and the id. */
    private String name(JsonObject author, String userId) {
        if (author != null) return author.get("nickname").getAsString();
        try {
            String nickname = AccountRoutes.nickname(server, userId);
            return nickname != null ? nickname : "用户" + userId;
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private JsonObject comment(int pid) {
        return comments.stream().filter(o -> o.get("pid").getAsInt() == pid).findFirst().orElse(null);
    }

    private int digg(JsonObject comment) {
        return comment.get("digg").getAsInt() + diggs.getOrDefault(comment.get("pid").getAsInt(), Collections.emptySet()).size();
    }

    private int commentCount(JsonObject content) {
        return (int) comments.stream().filter(o -> o.get("tid").getAsInt() == content.get("TId").getAsInt()).count();
    }

    /** A page of the user's contents (a Mine list), of the types of the asked tab (0 all). */
    private JsonObject mine(BackendServer.Request r, List<JsonObject> rows, String sizeParam) {
        if (!signedIn(r)) return BackendServer.fail(401, "请先登录");
        List<Integer> types = worksTypes(num(r.param("newsType")));
        return BackendServer.ok(page(views(rows.stream().filter(c -> c != null && (types.isEmpty() || types.contains(type(c))))
                .collect(Collectors.toList()), r.param("uid")), r, sizeParam));
    }

    /** Takes the contents whose ids are given (joined by "|") off one of the user's lists. */
    private JsonObject forget(BackendServer.Request r, Predicate<Integer> remove) {
        if (!signedIn(r)) return BackendServer.fail(401, "请先登录");
        boolean removed = false;
        for (String id : r.param("ids").split("\\|")) removed |= id.matches("\\d+") && remove.test(num(id));
        return removed ? BackendServer.ok(new JsonObject()) : BackendServer.fail(404, "记录不存在");
    }

    /** A comment as the Mine tab shows it: with its replies counted and the content it is about. */
    private JsonObject withContent(JsonObject o, String viewer) {
        JsonObject c = thread(o.get("tid").getAsInt());
        JsonObject row = comment(o, viewer, c);
        row.addProperty("commentCount", comments.stream().filter(x -> x.get("replyId").getAsInt() == o.get("pid").getAsInt()).count());
        if (c != null) {
            row.addProperty("contenttitle", c.get("title").getAsString());
            row.addProperty("cover", c.get("coverUrl").getAsString());
            row.addProperty("newsType", type(c));
            row.add("contentInfo", views(Collections.singletonList(c), viewer).get(0));
        }
        return row;
    }

    /** A notification: who did what to the user's comment, about which content. */
    private JsonObject notice(String type, String action, String from, String date, String title, String text, String target, JsonObject c) {
        JsonObject a = find(authors, "authorId", from);
        JsonObject o = new JsonObject();
        o.addProperty("notifyType", type);
        o.addProperty("actionType", action);
        o.addProperty("contentid", target);
        o.addProperty("createdDate", date);
        o.addProperty("fromUserName", name(a, from));
        o.addProperty("fromUserHeadPic", a != null ? a.get("avatarurl").getAsString() : "/img/user.png");
        o.addProperty("notifyTitle", title);
        o.addProperty("notifyContent", text);
        o.addProperty("isTargetShow", c != null);
        if (c != null) {
            o.addProperty("targetTitle", c.get("title").getAsString());
            o.addProperty("targetPic", c.get("coverUrl").getAsString());
            o.addProperty("targetDetailType", type(c) == 3 ? "Video" : type(c) == 4 ? "ShortVideo" : "Article");
        }
        return o;
    }

    /** The content whose comment thread is tid, or null. */
    private JsonObject thread(int tid) {
        return contents.stream().filter(o -> o.get("TId").getAsInt() == tid).findFirst().orElse(null);
    }

    private JsonArray reasons(String kind, int newsType) {
        JsonArray out = new JsonArray();
        for (JsonElement e : reasons.getAsJsonArray(kind)) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("newsTypes") || o.getAsJsonArray("newsTypes").contains(new JsonPrimitive(newsType))) out.add(o);
        }
        return out;
    }

    private JsonObject report(BackendServer.Request r, String kind) {
        String uid = r.param("uid");
        if (uid.isEmpty() || uid.equals("0")) return BackendServer.fail(401, "请先登录");
        boolean known = false;
        for (JsonElement e : reasons.getAsJsonArray(kind)) known |= e.getAsJsonObject().get("id").getAsString().equals(r.param("reportId"));
        if (!known) return BackendServer.fail(400, "请选择原因");
        JsonObject o = new JsonObject();
        o.addProperty("kind", kind);
        r.params.forEach(o::addProperty);
        reports.add(o);
        return BackendServer.ok(JsonNull.INSTANCE);
    }

    private JsonObject search(BackendServer.Request r) {
        String key = r.param("content").trim();
        String type = r.param("stype");
        String viewer = r.param("uid");
        JsonObject out = new JsonObject();
        JsonArray seg = new JsonArray();
        JsonObject word = new JsonObject();
        word.addProperty("word", key);
        seg.add(word);
        out.add("segWord", seg);
        List<JsonElement> seriesRows = key.isEmpty() ? new ArrayList<>() : series.stream()
                .filter(s -> s.get("series_name").getAsString().contains(key) || s.get("brand_name").getAsString().contains(key))
                .map(s -> {
                    JsonObject o = s.deepCopy();
                    o.addProperty("isFollow", following(viewer).contains("1:" + s.get("series_id").getAsString()));
                    return o;
                }).collect(Collectors.toList());
        List<JsonElement> userRows = key.isEmpty() ? new ArrayList<>() : authors.stream()
                .filter(a -> a.get("nickname").getAsString().contains(key))
                .map(a -> user(a, viewer)).collect(Collectors.toList());
        JsonObject page;
        if (type.equals("9")) {
            page = page(seriesRows, r, "pageSize");
        } else if (type.equals("7")) {
            page = page(userRows, r, "pageSize");
        } else {
            List<Integer> types = type.equals("3") ? Arrays.asList(1) : type.equals("2") ? Arrays.asList(3, 4) : type.equals("4") ? Arrays.asList(2)
                    : type.equals("16") ? Arrays.asList(7) : type.equals("6") ? Arrays.asList(8, 9) : Collections.emptyList();
            page = page(views(key.isEmpty() ? new ArrayList<>() : newest(c -> live(c) && (types.isEmpty() || types.contains(type(c)))
                    && (c.get("title").getAsString().contains(key) || c.get("desc").getAsString().contains(key))), viewer), r, "pageSize");
            if (type.equals("1")) {
                out.add("carSeriesList", array(seriesRows));
                out.add("userList", array(userRows));
                out.add("topicList", array(topics.stream().filter(t -> !key.isEmpty() && t.get("title").getAsString().contains(key))
                        .map(this::topic).collect(Collectors.toList())));
            }
        }
        out.add("list", page.get("list"));
        out.add("totalPage", page.get("totalPage"));
        return BackendServer.ok(server.absolute(out));
    }

    private JsonObject user(JsonObject a, String viewer) {
        String id = a.get("authorId").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("userid", id);
        o.addProperty("nickname", a.get("nickname").getAsString());
        o.addProperty("avatarurl", a.get("avatarurl").getAsString());
        o.addProperty("summary", a.get("summary").getAsString());
        o.addProperty("product", a.get("product").getAsInt());
        o.addProperty("fansCount", follows.values().stream().filter(s -> s.contains("4:" + id)).count());
        o.addProperty("isFollow", following(viewer).contains("4:" + id));
        return o;
    }

    /** A user in a fans or following list; status as the viewer sees them: 0 not followed, 1 followed, 2 each other. */
    private JsonObject fan(String userId, String viewer) {
        JsonObject a = find(authors, "authorId", userId);
        JsonObject o = new JsonObject();
        o.addProperty("authorId", userId);
        o.addProperty("product", 1);
        o.addProperty("nickName", name(a, userId));
        o.addProperty("avatarUrl", server.url() + (a != null ? a.get("avatarurl").getAsString() : "/img/user.png"));
        boolean mine = following(viewer).contains("4:" + userId);
        o.addProperty("status", !mine ? "0" : following(userId).contains("4:" + viewer) ? "2" : "1");
        return o;
    }

    private JsonObject topic(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.addProperty("publishCount", contents.stream().filter(c -> live(c) && c.has("topicIds")
                && c.getAsJsonArray("topicIds").contains(t.get("id"))).count());
        JsonObject share = new JsonObject();
        share.addProperty("shareLink", server.url() + "/share/topic/" + t.get("id").getAsString());
        share.addProperty("shareTile", "#" + t.get("title").getAsString() + "#");
        share.addProperty("shareDesc", t.get("intro").getAsString());
        share.addProperty("shareImage", t.get("cover").getAsString());
        o.add("shareInfo", share);
        return (JsonObject) server.absolute(o);
    }

    /** Contents as the viewer sees them: author, counters, the viewer's state, share info. */
    private List<JsonElement> views(List<JsonObject> list, String viewer) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : list) {
            JsonObject o = c.deepCopy();
            int id = id(c);
            JsonObject a = find(authors, "authorId", c.get("authorId").getAsString());
            o.addProperty("authorName", a.get("nickname").getAsString());
            o.addProperty("avatarUrl", a.get("avatarurl").getAsString());
            JsonObject info = new JsonObject();
            info.addProperty("userid", a.get("authorId").getAsString());
            info.addProperty("nickname", a.get("nickname").getAsString());
            info.addProperty("avatarurl", a.get("avatarurl").getAsString());
            info.addProperty("product", a.get("product").getAsInt());
            o.add("authorInfo", info);
            o.addProperty("likeCount", count(c, "likeCount", likes));
            o.addProperty("collectCount", count(c, "collectCount", collects));
            o.addProperty("browseCount", count(c, "browseCount", null));
            o.addProperty("commentCount", commentCount(c));
            // an answer carries the answer count of its question
            int question = c.has("questionId") ? c.get("questionId").getAsInt() : id;
            o.addProperty("answerCount", contents.stream().filter(x -> live(x) && x.has("questionId") && x.get("questionId").getAsInt() == question).count());
            o.addProperty("isLike", likes.getOrDefault(id, Collections.emptySet()).contains(viewer));
            o.addProperty("isCollect", collects.getOrDefault(id, Collections.emptySet()).contains(viewer));
            o.addProperty("isFollow", following(viewer).contains("4:" + c.get("authorId").getAsString()));
            o.addProperty("isTop", pinned.contains(id));
            JsonObject share = new JsonObject();
            share.addProperty("shareLink", server.url() + "/share/" + id);
            share.addProperty("shareTile", c.get("title").getAsString());
            share.addProperty("shareDesc", c.get("desc").getAsString());
            share.addProperty("shareImage", c.get("coverUrl").getAsString());
            o.add("shareInfo", share);
            out.add(server.absolute(o));
        }
        return out;
    }

    /** One page of rows: pageIndex from 1, the size under the given parameter (20 when absent). */
    private static JsonObject page(List<JsonElement> rows, BackendServer.Request r, String sizeParam) {
        int index = Math.max(1, num(r.param("pageIndex")));
        int size = num(r.param(sizeParam)) > 0 ? num(r.param(sizeParam)) : 20;
        JsonArray items = new JsonArray();
        rows.stream().skip((long) (index - 1) * size).limit(size).forEach(items::add);
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", index);
        page.addProperty("totalCount", rows.size());
        page.addProperty("totalPage", (rows.size() + size - 1) / size);
        page.add("list", items);
        page.add("data", items);
        return page;
    }

    private List<JsonObject> newest(Predicate<JsonObject> filter) {
        return contents.stream().filter(filter)
                .sorted(Comparator.comparing((JsonObject c) -> c.get("publishTime").getAsString()).reversed())
                .collect(Collectors.toList());
    }

    /** The works tabs of an author's page: 0 all, 3 videos of both shapes, 8 questions and answers. */
    private static List<Integer> worksTypes(int tab) {
        return tab == 0 ? Collections.emptyList() : tab == 3 ? Arrays.asList(3, 4) : tab == 8 ? Arrays.asList(8, 9) : Collections.singletonList(tab);
    }

    private int count(JsonObject c, String key, Map<Integer, Set<String>> users) {
        int base = c.has(key) ? c.get(key).getAsInt() : 0;
        if (users == null) return base + views.getOrDefault(id(c), new AtomicInteger()).get();
        return base + users.getOrDefault(id(c), Collections.emptySet()).size();
    }

    private boolean signedIn(BackendServer.Request r) {
        return server.store().isSessionValid(r.param("uid"), r.param("m"));
    }

    private Set<String> following(String uid) {
        return follows.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
    }

    private static boolean toggle(Set<String> set, String value) {
        if (set.remove(value)) return false;
        set.add(value);
        return true;
    }

    private JsonObject content(String id) {
        return contents.stream().filter(c -> String.valueOf(id(c)).equals(id)).findFirst().orElse(null);
    }

    private boolean live(JsonObject c) {
        return c.get("status").getAsInt() != 106;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        return list.stream().filter(o -> o.get(key).getAsString().equals(value)).findFirst().orElse(null);
    }

    private static JsonArray array(List<JsonElement> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static int id(JsonObject c) {
        return c.get("id").getAsInt();
    }

    private static int type(JsonObject c) {
        return c.get("newsType").getAsInt();
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
