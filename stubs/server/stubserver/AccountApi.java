// Part of the stand-in for the exam portal's HTTP API (see StubServer): the ways into an account
// without a session - the login captcha, registration (status, ID-card OCR, Aliyun certify ids,
// the new account), the forgotten password, the change of phone by SMS and face check, and the
// first login of an account given out with an initial login name and password (bind a phone, then
// set a password).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.AbstractMap;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class AccountApi {
    /** Login answers of an account on its initial credentials: bind a phone first / set a password first. */
    static final int BIND_PHONE = 3001;
    static final int INITIAL_PASSWORD = 3002;
    /** The app's answer to a bind or set-password step without a pending first login. */
    static final int EXPIRED = 3004;
    /** Seven-segment patterns of the digits (bit 0 = top, then clockwise, bit 6 = middle). */
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final int[][] SEGMENTS = {{2, 0, 12, 3}, {13, 2, 3, 15}, {13, 19, 3, 15}, {2, 32, 12, 3},
            {0, 19, 3, 15}, {0, 2, 3, 15}, {2, 16, 12, 3}};
    private static final String[] REQUIRED = {"sjh", "sfzh", "xm", "mm", "qrmm", "zjlxdm", "xbdm", "mzdm", "csrq", "dxyzm"};

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Captcha codes by their id. */
    private static final Map<String, String> CAPTCHAS = new ConcurrentHashMap<>();
    /** Certify ids issued for the Aliyun ID-card OCR, not yet used by a registration. */
    private static final Set<String> CERTIFY_IDS = ConcurrentHashMap.newKeySet();
    /** Accounts whose login name is not a phone: they must bind one. */
    private static final Set<Store.Account> NO_PHONE = ConcurrentHashMap.newKeySet();
    /** Accounts still on the password they were given. */
    private static final Set<Store.Account> INITIAL = ConcurrentHashMap.newKeySet();
    /** A first login in progress, by client token: the login name used and its account. */
    private static final Map<String, Map.Entry<String, Store.Account>> PENDING = new ConcurrentHashMap<>();
    /** The ID-document photos of the registered accounts, by phone. */
    public static final Map<String, byte[]> DOCUMENTS = new ConcurrentHashMap<>();

    private AccountApi() {
    }

    /** A new candidate given out with an initial password, and unless withPhone under its exam number as login name (tests). */
    public static Store.Account initialAccount(Store store, boolean withPhone) {
        Store.Account a = store.addCandidate();
        if (!withPhone) {
            move(store, a, a.sjh, a.ksh);
            NO_PHONE.add(a);
        }
        INITIAL.add(a);
        return a;
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.on("GET", "api/auth/captcha", c -> {
            String code = String.format("%04d", RANDOM.nextInt(10000));
            String id = UUID.randomUUID().toString();
            CAPTCHAS.put(id, code);
            c.replyHeaders.set("captcha-id", id);
            return new StubServer.Raw("image/png", captcha(code));
        });
        s.on("GET", "api/api/Regist/GetRegistStatus", c -> {
            c.token();
            registered(store, c.query("lxdh"), c.query("sfzh"));
            return false;
        });
        // no OCR here: a readable image is accepted and the fields a real OCR would read come back blank
        s.on("POST", "api/api/Regist/StudentSfzOcr", c -> {
            c.token();
            image(c.field("fileBase64"), "请上传证件照片");
            Map<String, String> card = new HashMap<>();
            for (String field : new String[]{"idCode", "name", "birthday", "sex", "nation"}) {
                card.put(field, "");
            }
            return card;
        });
        s.on("GET", "api/api/Basic/InitIDCardVerifyInterface", c -> {
            c.token();
            JsonObject meta;
            try {
                meta = JsonParser.parseString(String.valueOf(c.query("MetaInfo"))).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new StubServer.Fail(400, "MetaInfo无效");
            }
            if (!meta.has("deviceType") || !meta.has("appName")) {
                throw new StubServer.Fail(400, "MetaInfo无效");
            }
            String id = UUID.randomUUID().toString().replace("-", "");
            CERTIFY_IDS.add(id);
            return id;
        });
        s.on("POST", "api/api/Regist/StudentRegist", c -> {
            c.token();
            for (String field : REQUIRED) {
                require(!c.field(field).isEmpty(), "请填写完整的注册信息");
            }
            String phone = c.field("sjh");
            require(phone.matches("1\\d{10}"), "手机号码格式不正确");
            registered(store, phone, c.field("sfzh"));
            password(c.field("mm"), c.field("qrmm"));
            byte[] document = null;
            if (c.field("CertifyId").isEmpty()) {
                JsonObject zj = c.json().has("zj") ? c.json().getAsJsonObject("zj") : new JsonObject();
                String base64 = zj.has("fileBase64") ? zj.get("fileBase64").getAsString() : "";
                document = image(base64, "请上传证件照片");
                require(zj.has("fileMd5") && PersonApi.md5(document).equalsIgnoreCase(zj.get("fileMd5").getAsString()), "证件照片校验失败，请重新上传");
            } else {
                require(CERTIFY_IDS.contains(c.field("CertifyId")), "证件识别信息无效");
            }
            require(store.useCode(phone, c.field("dxyzm")), "验证码错误或已失效");
            CERTIFY_IDS.remove(c.field("CertifyId"));
            Store.Account a = new Store.Account();
            a.sjh = phone;
            a.mm = c.field("mm");
            a.xm = c.field("xm");
            a.sfzh = c.field("sfzh");
            a.zjlxdm = c.field("zjlxdm");
            a.xbdm = c.field("xbdm");
            a.mzdm = c.field("mzdm");
            a.csrq = c.field("csrq");
            a.jzzqx = c.field("jzzqx");
            store.accounts.put(phone, a);
            if (document != null) {
                DOCUMENTS.put(phone, document);
            }
            return null;
        });
        s.on("POST", "api/api/Person/ResetPassword", c -> {
            c.token();
            Store.Account a = store.accounts.get(c.field("sjh"));
            require(a != null, "该手机号未注册");
            password(c.field("mm"), c.field("qrmm"));
            require(store.useCode(a.sjh, c.field("dxyzm")), "验证码错误或已失效");
            a.mm = c.field("mm");
            INITIAL.remove(a);
            return null;
        });
        s.on("GET", "api/api/Basic/SendNewMobileVerifyCode", c -> {
            c.token();
            owner(store, c.query("ysjh"), c.query("xm"), c.query("sfzh"));
            String phone = String.valueOf(c.query("xsjh"));
            require(phone.matches("1\\d{10}"), "手机号码格式不正确");
            require(!store.accounts.containsKey(phone), "该手机号已注册");
            store.issueCode(phone, 6);
            return null;
        });
        s.on("POST", "api/api/Basic/ChangeMobileNumber", c -> {
            c.token();
            Store.Account a = owner(store, c.field("ysjh"), c.field("xm"), c.field("sfzh"));
            String phone = c.field("xsjh");
            String img = c.field("imgBase64");
            require(Crypto.signMatches(c.field("sign"), Crypto.sha256(img) + "|" + a.sjh + "|" + phone), "签名校验失败");
            image(img, "人脸图像无效");
            require(!store.accounts.containsKey(phone), "该手机号已注册");
            require(store.useCode(phone, c.field("dxyzm")), "验证码错误或已失效");
            move(store, a, a.sjh, phone);
            return null;
        });
        s.on("POST", "api/user/send/bindPhoneCaptchaCode", c -> {
            pending(c.token());
            String phone = c.field("phone");
            require(phone.matches("1\\d{10}"), "手机号码格式不正确");
            require(!store.accounts.containsKey(phone), "该手机号已被绑定");
            store.issueCode(phone, 4);
            return null;
        });
        s.on("POST", "api/mine/phoneNum", c -> {
            Map.Entry<String, Store.Account> first = pending(c.token());
            String phone = c.field("phoneNum");
            if (!first.getKey().equals(c.field("account"))) {
                throw new StubServer.Fail(EXPIRED, "登录令牌已过期");
            }
            require(!store.accounts.containsKey(phone), "该手机号已被绑定");
            require(store.useCode(phone, c.field("captchaCode")), "验证码错误或已失效");
            move(store, first.getValue(), first.getValue().sjh, phone);
            NO_PHONE.remove(first.getValue());
            return true;
        });
        s.on("POST", "api/sso/password/v2", c -> {
            String token = c.token();
            Map.Entry<String, Store.Account> first = pending(token);
            Store.Account a = first.getValue();
            String phone = c.field("phoneNum");
            if (!first.getKey().equals(c.field("account")) || !(phone.isEmpty() || phone.equals(a.sjh))) {
                throw new StubServer.Fail(EXPIRED, "登录令牌已过期");
            }
            require(!NO_PHONE.contains(a), "请先绑定手机号");
            String pwd;
            try {
                // CommonUtils.encrypt(pwd, token): AES/ECB/PKCS5, key MD5(token); the app's token is ""
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(new byte[0]), "AES"));
                pwd = new String(cipher.doFinal(Base64.getDecoder().decode(c.field("newPassword"))), StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new StubServer.Fail(400, "密码格式不正确");
            }
            password(pwd, pwd);
            a.mm = pwd;
            INITIAL.remove(a);
            PENDING.remove(token);
            return null;
        });
    }

    /** LoginByPassword/LoginByMessage: a captcha is checked when the request carries one. */
    static void checkCaptcha(StubServer.Call c) {
        if (c.json().has("captcha") || c.json().has("captchaId")) {
            String code = CAPTCHAS.remove(c.field("captchaId"));
            require(code != null && code.equals(c.field("captcha")), "图形验证码错误");
        }
    }

    /** LoginByPassword, once the password matched: an account on initial credentials starts its first login instead. */
    static void checkInitial(String token, Store.Account a, String login) {
        if (NO_PHONE.contains(a) || INITIAL.contains(a)) {
            PENDING.put(token, new AbstractMap.SimpleEntry<>(login, a));
            throw NO_PHONE.contains(a) ? new StubServer.Fail(BIND_PHONE, "首次登录请绑定手机号")
                    : new StubServer.Fail(INITIAL_PASSWORD, "首次登录请修改初始密码");
        }
    }

    private static Map.Entry<String, Store.Account> pending(String token) {
        Map.Entry<String, Store.Account> first = PENDING.get(token);
        if (first == null) {
            throw new StubServer.Fail(EXPIRED, "登录令牌已过期");
        }
        return first;
    }

    private static void require(boolean condition, String msg) {
        if (!condition) {
            throw new StubServer.Fail(400, msg);
        }
    }

    private static void registered(Store store, String phone, String sfzh) {
        require(!store.accounts.containsKey(phone), "该手机号已注册");
        synchronized (store.accounts) {
            for (Store.Account a : store.accounts.values()) {
                require(!String.valueOf(sfzh).equalsIgnoreCase(a.sfzh), "该证件号码已注册");
            }
        }
    }

    private static void password(String mm, String qrmm) {
        require(mm.equals(qrmm), "两次密码不一致");
        require(mm.length() >= 8 && mm.matches(".*[A-Z].*") && mm.matches(".*[a-z].*") && mm.matches(".*\\d.*"),
                "密码需不少于8位，且同时包含大小写字母与数字");
    }

    /** The account of the old phone, when name and ID number are its own. */
    private static Store.Account owner(Store store, String phone, String xm, String sfzh) {
        Store.Account a = store.accounts.get(phone);
        require(a != null && a.xm.equals(xm) && a.sfzh.equalsIgnoreCase(sfzh), "原手机号、姓名或身份证号不正确");
        return a;
    }

    /** The decoded bytes of a Base64 image, refused when they are no image. */
    private static byte[] image(String base64, String msg) throws Exception {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            data = new byte[0];
        }
        require(data.length > 0 && ImageIO.read(new ByteArrayInputStream(data)) != null, msg);
        return data;
    }

    /** Moves the account from its login name to a new one (a phone). */
    private static void move(Store store, Store.Account a, String from, String to) {
        synchronized (store.accounts) {
            store.accounts.remove(from);
            a.sjh = to;
            store.accounts.put(to, a);
        }
    }

    /** The code drawn as seven-segment digits (no fonts needed), as PNG. */
    private static byte[] captcha(String code) throws Exception {
        BufferedImage img = new BufferedImage(8 + 24 * code.length(), 42, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < code.length(); i++) {
            for (int seg = 0; seg < 7; seg++) {
                if ((DIGITS[code.charAt(i) - '0'] >> seg & 1) == 1) {
                    int[] r = SEGMENTS[seg];
                    g.fillRect(6 + 24 * i + r[0], 4 + r[1], r[2], r[3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
