// Stand-in for the app's own backend: the paths of articles, videos, Q&A, topics, authors, comments, search (jobs 50-65).
package backend;

final class ContentRoutes {
    private ContentRoutes() {
    }

    static void register(BackendServer server) {
    }
}
