// Part of the stand-in for the exam portal's HTTP API (see StubServer): client tokens, the app
// release, the SMS codes of login and registration, and the basic dictionaries.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the portal's basic GET/POST routes on the StubServer, answered from the seed: a token
 * only for an app_key and app_secret pair listed under clients, an update check against the seed
 * release, SMS codes for registered (login) or unregistered well-formed (registration) phones, and
 * dictionary lists from dict.
 */
final class BasicApi {
    /** The dictionaries served by their own path, by the seed key that holds them. */
    private static final String[][] DICTIONARIES = {
            {"api/api/Basic/GetXB", "XB"}, {"api/api/Basic/GetJzzSqd", "JZZQX"}, {"api/api/Basic/GetZJLX", "ZJLX"},
            {"api/api/Basic/GetWHCD", "WHCD"}, {"api/api/Basic/GetZZMM", "ZZMM"}, {"api/api/Basic/GetZYLB", "ZYLB"},
            {"api/api/Basic/GetZSLB", "ZSLB"}, {"api/api/Basic/GetMSLB", "MSLB"}, {"api/api/Basic/GetCC", "BKCC"},
    };

    private BasicApi() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.on("GET", "api/api/Basic/GetToken", c -> {
            JsonElement secret = store.seed.getAsJsonObject("clients").get(String.valueOf(c.query("app_key")));
            if (secret == null || !secret.getAsString().equals(c.query("app_secret"))) {
                throw new StubServer.Fail(401, "客户端认证失败");
            }
            Map<String, String> token = new HashMap<>();
            token.put("TokenHead", "Bearer");
            token.put("TokenString", store.newToken());
            token.put("RefreshToken", store.newToken());
            return token;
        });
        s.on("GET", "api/api/Basic/CheckAppUpdate", c -> {
            JsonObject release = store.seed.getAsJsonObject("release");
            int installed;
            try {
                installed = Integer.parseInt(c.query("VersionCode"));
            } catch (NumberFormatException e) {
                throw new StubServer.Fail(400, "版本号无效");
            }
            boolean newer = release.get("VersionCode").getAsInt() > installed;
            Map<String, String> bean = new HashMap<>();
            bean.put("AppType", c.query("AppType"));
            bean.put("VersionCode", release.get("VersionCode").getAsString());
            bean.put("VersionName", release.get("VersionName").getAsString());
            bean.put("MustUpdate", newer ? release.get("MustUpdate").getAsString() : "false");
            bean.put("HaveNewVersion", String.valueOf(newer));
            bean.put("Url", s.url() + "download/update.apk");
            return bean;
        });
        s.on("GET", "download/update.apk", c -> new StubServer.Raw("application/vnd.android.package-archive", releaseFile()));
        s.on("POST", "api/api/Login/SendMobileVerifyCode", c -> {
            c.token();
            String phone = c.field("sjh");
            if (!store.accounts.containsKey(phone)) {
                throw new StubServer.Fail(400, "该手机号未注册");
            }
            store.issueCode(phone, 6);
            return null;
        });
        s.on("POST", "api/api/Regist/SendMobileVerifyCode", c -> {
            c.token();
            String phone = c.field("sjh");
            if (!phone.matches("1\\d{10}")) {
                throw new StubServer.Fail(400, "手机号码格式不正确");
            }
            if (store.accounts.containsKey(phone)) {
                throw new StubServer.Fail(400, "该手机号已注册");
            }
            store.issueCode(phone, 6);
            return null;
        });
        for (String[] d : DICTIONARIES) {
            s.on("GET", d[0], c -> {
                c.token();
                return store.seed.getAsJsonObject("dict").get(d[1]);
            });
        }
        s.on("GET", "api/api/Basic/GetBaseCode", c -> {
            c.token();
            JsonObject codes = new JsonObject();
            for (String value : c.query.values()) {
                for (String name : value.split(",")) {
                    JsonArray list = store.seed.getAsJsonObject("dict").getAsJsonArray(name.trim());
                    if (list == null) {
                        throw new StubServer.Fail(400, "无此代码类型: " + name);
                    }
                    codes.add(name.trim(), list);
                }
            }
            return codes;
        });
        s.on("GET", "api/api/Basic/GetLoginPageTip", c -> {
            c.token();
            return store.seed.get("tip").getAsString();
        });
    }

    /** The release's package: 64 KB whose bytes count up. */
    static byte[] releaseFile() {
        // The download is not an installable package: bytes 0 to 255 repeat, so an install from it
        // fails.
        byte[] apk = new byte[64 * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        return apk;
    }
}
