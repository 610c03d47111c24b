// Stand-in for the app's own backend: the paths of car cost tools and sales data (jobs 40-49).
package backend;

final class SalesRoutes {
    private SalesRoutes() {
    }

    static void register(BackendServer server) {
    }
}
