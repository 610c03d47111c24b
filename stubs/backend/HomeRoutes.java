// Stand-in for the app's own backend: the paths of the home feed, web pages, update and gold rewards (jobs 3-8).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class HomeRoutes {
    /** uid -> gold earned through rewards (task progress is GoldRoutes' /task/) */
    private static final Map<String, Integer> GOLD = new ConcurrentHashMap<>();
    /** "uid/type/pid" of the rewards already given */
    private static final Set<String> REWARDED = ConcurrentHashMap.newKeySet();

    private HomeRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        // 首页: the module list, each module's api_url made a URL of this server
        server.route("/json/home/homepage_config.json", request -> {
            JsonObject config = store.data("home/config.json").deepCopy().getAsJsonObject();
            for (JsonElement module : config.getAsJsonArray("modules")) {
                JsonObject m = module.getAsJsonObject();
                m.addProperty("api_url", server.url() + m.get("api_url").getAsString());
            }
            return config;
        });
        // 首页 资讯列表/查询头部 (类型1, 类型100): the entries of the asked module
        server.route("/json/home/module/{id}.json", request -> {
            JsonElement entries = store.data("home/modules.json").getAsJsonObject().get(request.param("id"));
            // a video row's link names its clip by path: made a URL of this server as the images are
            return entries == null ? BackendServer.fail(404, "模块不存在") : BackendServer.ok(com.google.gson.JsonParser.parseString(
                    server.absolute(entries).toString().replace("videoUrl=/", "videoUrl=" + server.url() + "/")));
        });
        // 版本更新: the latest release, its package URL on this server
        server.route("/json/update.json", request -> {
            JsonObject update = store.data("home/update.json").deepCopy().getAsJsonObject();
            update.addProperty("app_url", server.url() + update.get("app_url").getAsString());
            return BackendServer.ok(update);
        });
        // the update package the dialog downloads (any bytes do for the installer hand-off)
        server.route("/download/{file}", request -> {
            JsonObject apk = new JsonObject();
            apk.addProperty("file", request.param("file"));
            return apk;
        });
        // 获取金币: the reward of the type for the object pid, once per user and object
        server.route("/score/", request -> {
            String uid = request.param("userid");
            if (!store.isSessionValid(uid, String.valueOf(request.header("statusid")))) {
                return BackendServer.fail(401, "登录已失效");
            }
            JsonElement reward = store.data("home/tasks.json").getAsJsonObject()
                    .getAsJsonObject("rewards").get(request.param("type"));
            if (reward == null) {
                return BackendServer.fail(400, "不支持的金币类型");
            }
            if (!REWARDED.add(uid + "/" + request.param("type") + "/" + request.param("pid"))) {
                return BackendServer.fail(409, "已领取过该奖励");
            }
            JsonObject gold = new JsonObject();
            gold.addProperty("add", reward.getAsInt());
            gold.addProperty("score", GOLD.merge(uid, reward.getAsInt(), Integer::sum));
            return BackendServer.ok(gold);
        });
    }
}
