// Part of the stand-in for the exam portal's HTTP API (see StubServer): the logged-in person.
package stubserver;

import java.util.HashMap;
import java.util.Map;

final class PersonApi {
    private PersonApi() {
    }

    static void register(StubServer s) {
        s.on("GET", "api/api/Person/PersonStatus", c -> {
            Store.Account a = c.account();
            Map<String, String> status = new HashMap<>();
            status.put("sfzyz", a.sfzyz);
            status.put("xlrzzt", a.xlrzzt);
            return status;
        });
    }
}
