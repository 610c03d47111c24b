// Stand-in for the app's own backend: the paths of daily sign-in, gold tasks and the wallet (jobs 96-105).
package backend;

final class GoldRoutes {
    private GoldRoutes() {
    }

    static void register(BackendServer server) {
    }
}
