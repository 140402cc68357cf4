// Part of the stand-in for the exam portal's HTTP API (see StubServer): notices.
package stubserver;

final class NoticeApi {
    private NoticeApi() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.on("GET", "api/api/Notice/NoticeList", c -> {
            c.token();
            return store.seedArray("notices");
        });
    }
}
