// Stand-in for the app's own backend: the paths of the AI car assistant (jobs 9-19).
package backend;

final class AiRoutes {
    private AiRoutes() {
    }

    static void register(BackendServer server) {
    }
}
