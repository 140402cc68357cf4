// Part of the stand-in for the exam portal's HTTP API (see StubServer): the user centre of the mine
// tab - the avatar download, the change of the bound phone, the change of the password and the
// closing of the account.
package stubserver;

import java.nio.charset.StandardCharsets;

final class MineApi {
    private MineApi() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.on("GET", "api/mine/downloadAvatar", c -> {
            byte[] avatar = PersonApi.AVATARS.get(c.account().sjh);
            if (avatar == null) {
                return new StubServer.Raw(404, "text/plain; charset=utf-8", "未设置头像".getBytes(StandardCharsets.UTF_8));
            }
            return new StubServer.Raw("image/jpeg", avatar);
        });
        // the SMS code to the number the account moves to
        s.on("POST", "api/api/Person/SendNewMobileVerifyCode", c -> {
            c.account();
            String phone = c.field("xsjh");
            if (!phone.matches("1\\d{10}")) {
                throw new StubServer.Fail(400, "手机号码格式不正确");
            }
            if (store.accounts.containsKey(phone)) {
                throw new StubServer.Fail(400, "该手机号已注册");
            }
            store.issueCode(phone, 6);
            return null;
        });
        s.on("POST", "api/api/Person/BindNewMobileNumber", c -> {
            Store.Account a = c.account();
            String phone = c.field("xsjh");
            if (!a.sjh.equals(c.field("sjh"))) {
                throw new StubServer.Fail(400, "原手机号不正确");
            }
            if (!store.useCode(a.sjh, c.field("dxyzm")) || !store.useCode(phone, c.field("xdxyzm"))) {
                throw new StubServer.Fail(400, "验证码错误或已失效");
            }
            synchronized (store.accounts) {
                if (store.accounts.containsKey(phone)) {
                    throw new StubServer.Fail(400, "该手机号已注册");
                }
                store.accounts.remove(a.sjh);
                a.sjh = phone;
                store.accounts.put(phone, a);
            }
            endSessions(store, a);
            return null;
        });
        s.on("POST", "api/sso/checkPassword", c -> {
            if (!c.account().mm.equals(c.field("password"))) {
                throw new StubServer.Fail(3009, "原密码错误");
            }
            return null;
        });
        s.on("POST", "api/sso/password", c -> {
            Store.Account a = c.account();
            if (!a.mm.equals(c.field("oldPassword"))) {
                throw new StubServer.Fail(3009, "原密码错误");
            }
            String password = c.field("newPassword");
            if (!password.matches("(?=.*[A-Z])(?=.*[a-z])(?=.*\\d).{8,}")) {
                throw new StubServer.Fail(400, "密码需不少于8位，且同时包含大小写字母与数字");
            }
            a.mm = password;
            endSessions(store, a);
            return null;
        });
        s.on("GET", "api/api/Person/DeleteStudentInfo_SendMobileVerifyCode", c -> {
            store.issueCode(c.account().sjh, 6);
            return null;
        });
        s.on("GET", "api/api/Person/DeleteStudentInfo", c -> {
            Store.Account a = c.account();
            if (!store.useCode(a.sjh, c.query("code"))) {
                throw new StubServer.Fail(400, "验证码错误或已失效");
            }
            store.accounts.remove(a.sjh);
            endSessions(store, a);
            return null;
        });
    }

    /** The account's sessions end: it must log in again (or can no longer, once deleted). */
    private static void endSessions(Store store, Store.Account a) {
        synchronized (store.sessions) {
            store.sessions.values().removeIf(x -> x == a);
        }
    }
}
