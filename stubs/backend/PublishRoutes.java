// Stand-in for the app's own backend: the paths of publishing.
// Articles (图文, 轻文, 视频, 车主帮) and car shoots are kept per user, drafts and published alike;
// an article id is issued by getArticleNewId to one user and used once. Upload tokens are issued
// per file key and kept; the Qiniu SDK stand-in uploads to /qiniu/upload here, which takes a file
// only with the token issued for its key and keeps it (key, size).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PublishRoutes {
    private static final AtomicInteger IDS = new AtomicInteger(30000);
    /** issued article id -> the user it was issued to, until used */
    private static final Map<String, String> ISSUED = new ConcurrentHashMap<>();
    /** article id -> article (uid, newstype, status 1 draft / 5 published, fields as sent) */
    private static final Map<String, JsonObject> ARTICLES = new ConcurrentHashMap<>();
    /** car shoot id -> shoot (uid, state 0 draft / 1 under review, fields as sent) */
    private static final Map<String, JsonObject> SHOOTS = new ConcurrentHashMap<>();
    /** file key -> upload token issued for it */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** file key -> uploaded file (key, size, hash) */
    private static final Map<String, JsonObject> FILES = new ConcurrentHashMap<>();
    /** published posts a user may make a day */
    private static final int DAILY = 5;

    private PublishRoutes() {
    }

    /** The article, or null: for tests that check what a job kept. */
    public static JsonObject article(String id) {
        return ARTICLES.get(id);
    }

    /** The user's articles, oldest first. */
    public static List<JsonObject> articles(String uid) {
        List<JsonObject> list = new ArrayList<>();
        ARTICLES.values().stream().filter(a -> a.get("uid").getAsString().equals(uid))
                .sorted((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt()).forEach(list::add);
        return list;
    }

    /** The uploaded file, or null. */
    public static JsonObject file(String key) {
        return FILES.get(key);
    }

    /** The user's car shoots. */
    public static List<JsonObject> shoots(String uid) {
        List<JsonObject> list = new ArrayList<>();
        SHOOTS.values().stream().filter(s -> s.get("uid").getAsString().equals(uid)).forEach(list::add);
        return list;
    }

    static void register(BackendServer server) {
        Store store = server.store();
        // 获取文章ID: a fresh id for a new post of this user
        server.route("/getArticleNewId.aspx", request -> {
            if (!signedIn(store, request)) {
                return signedOut();
            }
            String id = String.valueOf(IDS.incrementAndGet());
            ISSUED.put(id, request.param("uid"));
            return BackendServer.ok(new JsonPrimitive(id));
        });
        server.route("/getChannel.aspx", request -> BackendServer.ok(data(store).get("channels")));
        // 七牛上传凭证: scope bucket:key, valid for an hour
        server.route("/getQiniuToken.aspx", request -> {
            String key = request.param("key");
            String bucket = request.param("type");
            if (key.isEmpty() || bucket.isEmpty()) {
                return BackendServer.fail(400, "参数错误");
            }
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", bucket + ":" + key);
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            String token = "standin:" + Integer.toHexString(key.hashCode()) + ":" + Base64.getUrlEncoder()
                    .encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            TOKENS.put(key, token);
            return BackendServer.ok(new JsonPrimitive(token));
        });
        // 七牛上传 (the SDK stand-in's form upload): key, token, size and the file; answers as the cloud does
        server.route("/qiniu/upload", request -> {
            String key = request.param("key");
            if (key.isEmpty() || !request.param("token").equals(TOKENS.get(key))) {
                return BackendServer.fail(401, "bad token");
            }
            JsonObject file = new JsonObject();
            file.addProperty("key", key);
            file.addProperty("size", parse(request.param("size"), 0));
            file.addProperty("hash", "Fh" + Integer.toHexString((key + file.get("size")).hashCode()));
            FILES.put(key, file);
            return file;
        });
        // 获取文章: one of the user's own posts, as the editors re-open it
        server.route("/getArticle_V2.aspx", request -> {
            if (!signedIn(store, request)) {
                return signedOut();
            }
            JsonObject a = ARTICLES.get(request.param("Id"));
            if (a == null || !a.get("uid").getAsString().equals(request.param("uid"))) {
                return BackendServer.fail(404, "文章不存在");
            }
            return BackendServer.ok(editBean(a));
        });
        // 发布文章 / 视频: a new post under an issued tempId, or a change of one's own post (id)
        server.route("/addArticle_V2.aspx", request -> save(store, request, "title", "columnid", "newstype",
                "content", "coverList", "customLabel", "videoUrl", "videoDesc"));
        server.route("/addCheZhuBang.aspx", request -> {
            request.params.put("newstype", "车主帮");
            return save(store, request, "title", "content", "coverList", "modelid", "modelname", "shoppingtime",
                    "shoppingaddress", "dealerid", "dealername", "mileage", "faultsite", "videoURL", "videoDuration",
                    "videoDirection", "newstype");
        });
        // 发布内容数据统计: published posts and how many more may be published today
        server.route("/getPublishCount.aspx", request -> {
            if (!signedIn(store, request)) {
                return signedOut();
            }
            long published = articles(request.param("uid")).stream()
                    .filter(a -> a.get("status").getAsInt() == 5).count();
            JsonObject count = new JsonObject();
            count.addProperty("publishCount", String.valueOf(published));
            count.addProperty("residueCount", String.valueOf(Math.max(0, DAILY - published)));
            return BackendServer.ok(count);
        });
        // 删除资讯: ids comma separated, the user's own only
        server.route("/ManageNewsDelete.aspx", request -> {
            String uid = request.param("uid");
            int removed = 0;
            for (String id : request.param("ids").split(",")) {
                JsonObject a = ARTICLES.get(id.trim());
                if (a != null && a.get("uid").getAsString().equals(uid) && ARTICLES.remove(id.trim()) != null) {
                    removed++;
                }
            }
            return removed == 0 ? BackendServer.fail(404, "删除失败") : BackendServer.ok(new JsonPrimitive(removed));
        });

        // 故障选项
        server.route("/json/fault_option.json", request -> BackendServer.ok(data(store).get("faults")));
        // 车款口碑经销商: the library's dealers of the model's brand in the city
        server.route("/getSeriesKBDealer.aspx", request -> {
            JsonArray rows = new JsonArray();
            JsonObject library = store.data("car/library.json").getAsJsonObject();
            JsonObject model = CarRoutes.find(library.getAsJsonArray("models"), "model_id", request.param("model_id"));
            JsonObject series = model == null ? null : CarRoutes.find(library.getAsJsonArray("series"), "series_id", model.get("series_id").getAsString());
            for (JsonElement d : library.getAsJsonArray("dealers")) {
                JsonObject dealer = d.getAsJsonObject();
                if (series != null && dealer.get("brand_id").equals(series.get("brand_id"))
                        && request.param("cityname").startsWith(dealer.get("city").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.add("id", dealer.get("dealer_id"));
                    row.add("name", dealer.get("dealer_name"));
                    row.add("address", dealer.get("address"));
                    row.add("city", dealer.get("city"));
                    rows.add(row);
                }
            }
            JsonObject page = new JsonObject();
            page.addProperty("pageIndex", 1);
            page.addProperty("totalPage", 1);
            page.addProperty("totalCount", rows.size());
            page.add("data", rows);
            return BackendServer.ok(page);
        });
        // 拍摄看车: the shots to take of a model, its colours, the example shots
        server.route("/json/model_img/{model_id}.json", request -> {
            JsonObject model = model(store, request.param("model_id"));
            if (model == null) {
                return BackendServer.fail(404, "该车型暂不支持拍摄");
            }
            JsonArray groups = model.getAsJsonArray("shots").deepCopy();
            for (JsonElement g : groups) {
                JsonObject group = g.getAsJsonObject();
                for (JsonElement i : group.getAsJsonArray("item")) {
                    JsonObject item = i.getAsJsonObject();
                    item.add("id", item.get("title_id"));
                    item.add("type_id", group.get("type_id"));
                    item.add("type_name", group.get("type_name"));
                    item.addProperty("filename", "");
                }
            }
            return BackendServer.ok(groups);
        });
        server.route("/getModelColor.aspx", request -> {
            JsonObject model = model(store, request.param("model_id"));
            return model == null ? BackendServer.ok(new JsonArray()) : BackendServer.ok(model.get("colors"));
        });
        server.route("/json/example_pczq.json", request -> BackendServer.ok(server.absolute(data(store).get("examples"))));
        server.route("/ImgTitle/AddChexingContent.aspx", request -> saveShoot(store, request, null));
        server.route("/ImgTitle/UserChexingContentDetail.aspx", request -> {
            if ("POST".equals(request.method)) {
                return saveShoot(store, request, request.param("id"));
            }
            if (!signedIn(store, request)) {
                return signedOut();
            }
            JsonObject shoot = SHOOTS.get(request.param("contentid"));
            if (shoot == null || !shoot.get("uid").getAsString().equals(request.param("uid"))) {
                return BackendServer.fail(404, "内容不存在");
            }
            JsonObject copy = shoot.deepCopy();
            copy.add("data", copy.remove("items"));
            return BackendServer.ok(copy);
        });
        // 用户发表的车型实拍: state "" for all, else that state; newest first
        server.route("/imgtitle/UserChexingContentList.aspx", request -> {
            if (!signedIn(store, request)) {
                return signedOut();
            }
            List<JsonObject> mine = shoots(request.param("uid"));
            mine.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
            JsonArray rows = new JsonArray();
            for (JsonObject s : mine) {
                if (request.param("state").isEmpty() || s.get("state").getAsString().equals(request.param("state"))) {
                    rows.add(s);
                }
            }
            int size = Math.max(1, parse(request.param("pagesize"), 20));
            int index = Math.max(1, parse(request.param("pageindex"), 1));
            JsonArray slice = new JsonArray();
            for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
                slice.add(rows.get(i));
            }
            JsonObject page = new JsonObject();
            page.addProperty("pageIndex", index);
            page.addProperty("totalCount", rows.size());
            page.addProperty("totalPage", (rows.size() + size - 1) / size);
            page.add("data", slice);
            return BackendServer.ok(page);
        });
        server.route("/ImgTitle/userChexingContentDelete.aspx", request -> {
            JsonObject shoot = SHOOTS.get(request.param("id"));
            if (!signedIn(store, request) || shoot == null
                    || !shoot.get("uid").getAsString().equals(request.param("uid"))) {
                return BackendServer.fail(404, "删除失败");
            }
            SHOOTS.remove(request.param("id"));
            return BackendServer.ok(new JsonPrimitive(request.param("id")));
        });
    }

    /** Keeps a post: a new one under the tempId issued to this user, or a change of the user's own (id). */
    private static JsonObject save(Store store, BackendServer.Request request, String... fields) throws IOException {
        if (!signedIn(store, request)) {
            return signedOut();
        }
        String uid = request.param("uid");
        String id = request.param("id");
        JsonObject article;
        if (!id.isEmpty()) {
            article = ARTICLES.get(id);
            if (article == null || !article.get("uid").getAsString().equals(uid)) {
                return BackendServer.fail(404, "文章不存在");
            }
        } else {
            id = request.param("tempId");
            if (!uid.equals(ISSUED.remove(id))) {
                return BackendServer.fail(400, "文章ID无效");
            }
            article = new JsonObject();
            article.addProperty("id", id);
            article.addProperty("uid", uid);
        }
        int status = parse(request.param("status"), 1);
        for (String field : fields) {
            article.addProperty(field, request.param(field));
        }
        article.addProperty("status", status);
        ARTICLES.put(id, article);
        return BackendServer.ok(new JsonPrimitive(id));
    }

    /** The post as the editors read it back (NewsEditBean). */
    private static JsonObject editBean(JsonObject a) {
        JsonObject bean = new JsonObject();
        bean.add("id", a.get("id"));
        bean.add("columnid", a.get("columnid"));
        bean.add("title", a.get("title"));
        bean.add("content", a.get("content"));
        bean.add("dynamicTags", a.get("customLabel"));
        JsonArray covers = new JsonArray();
        if (a.has("coverList")) {
            for (String url : a.get("coverList").getAsString().split(",")) {
                if (!url.isEmpty()) {
                    JsonObject cover = new JsonObject();
                    cover.addProperty("url", url);
                    covers.add(cover);
                }
            }
        }
        bean.add("coverList", covers);
        bean.add("SDUrl", a.has("videoUrl") ? a.get("videoUrl") : a.get("videoURL"));
        bean.add("videoUrl", a.has("videoUrl") ? a.get("videoUrl") : a.get("videoURL"));
        bean.add("videoDesc", a.get("videoDesc"));
        bean.add("videoDuration", a.get("videoDuration"));
        bean.add("videoDirection", a.get("videoDirection"));
        bean.add("modelId", a.get("modelid"));
        bean.add("modelName", a.get("modelname"));
        bean.add("dealerId", a.get("dealerid"));
        bean.add("dealerName", a.get("dealername"));
        bean.add("shoppingTime", a.get("shoppingtime"));
        bean.add("shoppingAddress", a.get("shoppingaddress"));
        bean.add("mileage", a.get("mileage"));
        bean.add("faultSite", a.get("faultsite"));
        return bean;
    }

    /** Keeps a car shoot sent as JSON (CarShootBean); id null for a new one. */
    private static JsonObject saveShoot(Store store, BackendServer.Request request, String id) {
        if (request.json == null || !signedIn(store, request)) {
            return signedOut();
        }
        JsonObject shoot = request.json.getAsJsonObject().deepCopy();
        String uid = request.param("uid");
        if (id != null) {
            JsonObject old = SHOOTS.get(id);
            if (old == null || !old.get("uid").getAsString().equals(uid)) {
                return BackendServer.fail(404, "内容不存在");
            }
        } else {
            id = String.valueOf(IDS.incrementAndGet());
        }
        if (request.param("model_id").isEmpty() || request.param("CSYS").isEmpty()) {
            return BackendServer.fail(400, "请选择车型和颜色");
        }
        shoot.remove("m");
        shoot.addProperty("id", id);
        JsonArray items = shoot.has("items") ? shoot.getAsJsonArray("items") : new JsonArray();
        shoot.add("items", items);
        shoot.addProperty("filename", items.size() > 0 ? items.get(0).getAsJsonObject().get("filename").getAsString() : "");
        shoot.addProperty("uploadtime", java.time.LocalDate.now().toString());
        SHOOTS.put(id, shoot);
        return BackendServer.ok(new JsonPrimitive(id));
    }

    private static JsonObject data(Store store) throws IOException {
        return store.data("publish/publish.json").getAsJsonObject();
    }

    /** The shots every model takes and the colours of its series, for a model of the library; else null. */
    private static JsonObject model(Store store, String modelId) throws IOException {
        JsonObject library = store.data("car/library.json").getAsJsonObject();
        JsonObject model = CarRoutes.find(library.getAsJsonArray("models"), "model_id", modelId);
        if (model == null) {
            return null;
        }
        JsonElement colors = data(store).getAsJsonObject("colors").get(model.get("series_id").getAsString());
        JsonObject shoot = new JsonObject();
        shoot.add("colors", colors == null ? new JsonArray() : colors);
        shoot.add("shots", data(store).get("shots"));
        return shoot;
    }

    private static boolean signedIn(Store store, BackendServer.Request request) {
        return store.isSessionValid(request.param("uid"), request.param("m"));
    }

    private static JsonObject signedOut() {
        return BackendServer.fail(401, "请先登录");
    }

    private static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
