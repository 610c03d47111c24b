// Stand-in for the app's own backend: the paths of sign-in and account (jobs 73-81, 83-88).
package backend;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(BackendServer server) {
    }
}
