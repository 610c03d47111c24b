// Stand-in for the app's own backend: the paths of the home feed, web pages and update (gold rewards are GoldRoutes').
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeRoutes {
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
    }
}
