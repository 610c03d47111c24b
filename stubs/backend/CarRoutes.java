// Stand-in for the app's own backend: the paths of the car library (jobs 20-39).
package backend;

final class CarRoutes {
    private CarRoutes() {
    }

    static void register(BackendServer server) {
    }
}
