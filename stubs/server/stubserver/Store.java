// Part of the stand-in for the exam portal's HTTP API (see StubServer): its shared in-memory state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Client tokens, the accounts and the session each token carries, the SMS codes issued, the
 * requests seen, and the seed data (seed.json).
 */
public final class Store {
    public final JsonObject seed;
    final Set<String> tokens = Collections.synchronizedSet(new HashSet<>());
    final Map<String, Account> sessions = Collections.synchronizedMap(new HashMap<>());
    /** Tokens whose account has since logged in on another device. */
    final Set<String> replaced = Collections.synchronizedSet(new HashSet<>());
    /** Accounts by phone number. */
    public final Map<String, Account> accounts = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> codes = Collections.synchronizedMap(new HashMap<>());
    private final List<StubServer.Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();

    /** An account of the portal: a candidate (yhlx "0") or an admin (yhlx "1"). */
    public static final class Account {
        public String sjh;
        public String mm;
        public String yhlx = "0";
        public String xm;
        public String sfzh;
        public String zjlxdm;
        public String xbdm;
        public String mzdm;
        public String csrq;
        public String jzzqx;
        public String ksh;
        /** PersonStatus sfzyz: "1" once the real-name check passed. */
        public String sfzyz = "0";
        /** PersonStatus xlrzzt: "1" once the education check passed. */
        public String xlrzzt = "0";
        /** The sign-up step, 1..7. */
        public String step = "1";
    }

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseString(new String(StubServer.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            Account a = Crypto.GSON.fromJson(e, Account.class);
            accounts.put(a.sjh, a);
        }
    }

    /** A new candidate, a copy of the first seed account under a phone and ID number of its own. */
    public Account addCandidate() {
        synchronized (accounts) {
            Account a = Crypto.GSON.fromJson(seed.getAsJsonArray("accounts").get(0), Account.class);
            int n = accounts.size();
            a.sjh = String.format("137%08d", n);
            a.sfzh = String.format("4301021995%08d", n);
            a.ksh = String.format("2443010%04d", n);
            accounts.put(a.sjh, a);
            return a;
        }
    }

    public JsonArray seedArray(String name) {
        return seed.getAsJsonArray(name);
    }

    /** Issues a fresh numeric code of that length for the phone; the last one issued is valid. */
    public String issueCode(String phone, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        codes.put(phone, sb.toString());
        return sb.toString();
    }

    /** The last code issued for the phone, or null. */
    public String code(String phone) {
        return codes.get(phone);
    }

    /** True once for the phone's current code; a used code is gone. */
    public boolean useCode(String phone, String code) {
        return code != null && !code.isEmpty() && codes.remove(phone, code);
    }

    String newToken() {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.add(t);
        return t;
    }

    /** Binds the account to the token; a session of the account on another token ends. */
    public void login(String token, Account account) {
        synchronized (sessions) {
            sessions.entrySet().removeIf(e -> {
                boolean other = e.getValue() == account && !e.getKey().equals(token);
                if (other) {
                    replaced.add(e.getKey());
                }
                return other;
            });
            sessions.put(token, account);
            replaced.remove(token);
        }
    }

    public boolean isToken(String token) {
        return tokens.contains(token);
    }

    /** The account logged in on the token, or null. */
    public Account session(String token) {
        return sessions.get(token);
    }

    public void logout(String token) {
        sessions.remove(token);
    }

    void record(StubServer.Call call) {
        calls.add(call);
    }

    /** The last request to a path that ends with the given text, or null. */
    public StubServer.Call lastCall(String pathEnd) {
        synchronized (calls) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i).path.toLowerCase().endsWith(pathEnd.toLowerCase())) {
                    return calls.get(i);
                }
            }
        }
        return null;
    }
}
