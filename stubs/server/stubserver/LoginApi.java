// Part of the stand-in for the exam portal's HTTP API (see StubServer): login by password or SMS
// code, logout, and the FAQ list of the home page.
package stubserver;

import com.google.gson.JsonObject;

final class LoginApi {
    private LoginApi() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.on("POST", "api/api/Login/LoginByPassword", c -> {
            String token = c.token();
            AccountApi.checkCaptcha(c);
            Store.Account a = store.accounts.get(c.field("sjh"));
            if (a == null || !a.mm.equals(c.field("mm"))) {
                throw new StubServer.Fail(400, "账号或密码错误");
            }
            AccountApi.checkInitial(token, a, c.field("sjh"));
            return login(store, token, a, c.field("yhlx"));
        });
        s.on("POST", "api/api/Login/LoginByMessage", c -> {
            String token = c.token();
            AccountApi.checkCaptcha(c);
            Store.Account a = store.accounts.get(c.field("sjh"));
            if (a == null || !store.useCode(a.sjh, c.field("dxyzm"))) {
                throw new StubServer.Fail(400, "验证码错误或已失效");
            }
            return login(store, token, a, c.field("yhlx"));
        });
        s.on("POST", "api/api/Login/Logout", c -> {
            store.logout(c.token());
            return null;
        });
        s.on("GET", "api/api/FAQ/FAQList", c -> {
            c.token();
            return store.seedArray("faqs");
        });
    }

    /** The session and what the app stores of it: the sign-up step and the pages' countdowns. */
    private static JsonObject login(Store store, String token, Store.Account a, String yhlx) {
        if (!a.yhlx.equals(yhlx)) {
            throw new StubServer.Fail(400, "用户类型不正确");
        }
        store.login(token, a);
        JsonObject bean = store.seed.getAsJsonObject("login").deepCopy();
        bean.addProperty("step", "0".equals(a.yhlx) ? a.step : "");
        return bean;
    }
}
