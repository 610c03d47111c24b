// Stand-in for the app's own backend: the paths of the app's non-screen components (issue 13).
// The update helper (AppUtils) downloads a release's APK; the stand-in's file is a small JSON
// text naming the release it stands for.
package backend;

import com.google.gson.JsonObject;

final class ComponentRoutes {
    private ComponentRoutes() {
    }

    static void register(BackendServer server) {
        // the APK of a release, e.g. /download/elvalia-1.2.6.apk
        server.route("/download/{file}", request -> {
            JsonObject apk = new JsonObject();
            apk.addProperty("file", request.param("file"));
            apk.addProperty("type", "application/vnd.android.package-archive");
            return apk;
        });
    }
}
