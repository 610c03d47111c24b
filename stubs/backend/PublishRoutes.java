// Stand-in for the app's own backend: the paths of publishing (jobs 66-72).
package backend;

final class PublishRoutes {
    private PublishRoutes() {
    }

    static void register(BackendServer server) {
    }
}
