// Stand-in for the app's own backend: the paths of the Mine tab, user-centre lists and support (jobs 82, 89-95).
package backend;

final class MineRoutes {
    private MineRoutes() {
    }

    static void register(BackendServer server) {
    }
}
