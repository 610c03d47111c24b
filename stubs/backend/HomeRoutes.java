// Stand-in for the app's own backend: the paths of the home feed, web pages, update and gold events (jobs 3-8).
package backend;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(BackendServer server) {
    }
}
