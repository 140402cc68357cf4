// Part of the stand-in for the exam portal's HTTP API (see StubServer): the candidate's real-name
// check with a face photo (and its manual review), the admin's face check of a candidate at the
// venue, and the live face comparison the payment may ask for first.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class VerifyApi {
    /** Failed automatic checks after which only a manual review is offered. */
    private static final int MAX_FAILURES = 3;
    /** The app's limit for an uploaded photo. */
    private static final int MAX_PHOTO = 2 * 1024 * 1024;
    private static final Map<String, RealName> REAL_NAMES = new ConcurrentHashMap<>();
    /** Candidates' venues (bmddm) by phone: seed verify.venues, and what tests set. */
    public static final Map<String, String> VENUES = new ConcurrentHashMap<>();
    /** The face image an admin submitted for a candidate, by the candidate's phone. */
    public static final Map<String, byte[]> FACE_CHECKS = new ConcurrentHashMap<>();
    /** Candidates whose payment asks for a live face comparison first (tests add them). */
    public static final Set<String> NEED_COMPARISON = ConcurrentHashMap.newKeySet();
    /** Candidates whose live face comparison passed. */
    public static final Set<String> COMPARED = ConcurrentHashMap.newKeySet();

    /** A candidate's real-name check: failed attempts, a manual review asked for, the photo sent. */
    public static final class RealName {
        public int failures;
        public boolean manual;
        public byte[] photo;
    }

    private VerifyApi() {
    }

    public static RealName realName(Store.Account a) {
        return REAL_NAMES.computeIfAbsent(a.sjh, k -> new RealName());
    }

    static void register(StubServer s) {
        Store store = s.store;
        JsonObject seed = store.seed.getAsJsonObject("verify");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("venues").entrySet()) {
            VENUES.put(e.getKey(), e.getValue().getAsString());
        }
        s.on("GET", "api/api/Person/getVerifyIdentityCard", c -> {
            Store.Account a = candidate(c);
            RealName r = realName(a);
            String status = "1".equals(a.sfzyz) ? "1" : r.manual ? "0" : "-2";
            Map<String, Object> bean = new HashMap<>();
            bean.put("idCardStatus", status);
            bean.put("statusMessage", "1".equals(status) ? "已通过" : r.manual ? "人工审核中"
                    : r.failures > 0 ? "认证未通过，请重新认证" : "未认证");
            bean.put("idCardType", a.zjlxdm);
            bean.put("idCardTypeName", name(store, "ZJLX", a.zjlxdm));
            bean.put("idCardNumber", a.sfzh);
            bean.put("name", a.xm);
            bean.put("sex", a.xbdm);
            bean.put("sexName", name(store, "XB", a.xbdm));
            bean.put("nationCode", a.mzdm);
            bean.put("nationName", name(store, "MZ", a.mzdm));
            bean.put("bithday", a.csrq);
            bean.put("fileBase64", r.photo == null ? null : Base64.getEncoder().encodeToString(r.photo));
            bean.put("isManualReview", "-2".equals(status) && r.failures >= MAX_FAILURES ? 1 : 0);
            return bean;
        });
        // rgyz: a manual review of the photo, offered once the automatic check failed MAX_FAILURES times
        s.on("POST", "api/api/Person/VerifyIdentityCard", c -> {
            Store.Account a = candidate(c);
            RealName r = realName(a);
            require(!"1".equals(a.sfzyz), "实名认证已通过");
            require(!r.manual, "实名认证信息待审核");
            boolean manual = "true".equals(c.query("rgyz"));
            require(manual || r.failures < MAX_FAILURES, "认证失败次数过多，请申请人工验证");
            require(!manual || r.failures >= MAX_FAILURES, "请先进行人脸识别认证");
            byte[] photo = decode(c.field("wjBase64"));
            require(photo.length <= MAX_PHOTO, "上传图片大小不要超过2M");
            // the automatic check: a face image, and sex, nation and birth date as on the ID document
            boolean passed = image(photo) && c.field("xbdm").equals(a.xbdm) && c.field("mzdm").equals(a.mzdm)
                    && c.field("csrq").equals(a.csrq);
            if (manual) {
                require(image(photo), "人像无法识别");
                r.manual = true;
            } else if (passed) {
                a.sfzyz = "1";
            } else {
                r.failures++;
                throw new StubServer.Fail(400, r.failures >= MAX_FAILURES ? "认证失败次数过多，请申请人工验证"
                        : image(photo) ? "认证信息与证件不符，请重新认证" : "人像无法识别，请重新认证");
            }
            r.photo = photo;
            return null;
        });
        s.on("GET", "api/api/Admin/GetAdminGroups", c -> groups(seed, admin(c)));
        s.on("GET", "api/api/Admin/GetStudentInfo", c -> {
            Store.Account stu = candidateAt(store, seed, admin(c), c.query("ks_sjh"));
            require(VENUES.get(stu.sjh).equals(c.query("bmddm")), "该考生不在所选组别");
            Map<String, String> info = new HashMap<>();
            info.put("xm", stu.xm);
            info.put("sfzh", stu.sfzh);
            info.put("zjlxdm", stu.zjlxdm);
            info.put("bmddm", VENUES.get(stu.sjh));
            info.put("bmdmc", venueName(store, VENUES.get(stu.sjh)));
            return info;
        });
        s.on("POST", "api/api/Admin/Submit", c -> {
            Store.Account admin = admin(c);
            String img = c.field("imgBase64");
            require(Crypto.signMatches(c.field("sign"), Crypto.sha256(img) + "|" + c.field("sjh")), "签名校验失败");
            Store.Account stu = candidateAt(store, seed, admin, c.field("sjh"));
            byte[] photo = decode(img);
            require(photo.length <= MAX_PHOTO && image(photo), "人像无法识别");
            FACE_CHECKS.put(stu.sjh, photo);
            return null;
        });
        s.on("GET", "api/api/Apply/GetNeedLiveFaceComparisonFlag", c -> {
            Store.Account a = candidate(c);
            return NEED_COMPARISON.contains(a.sjh) && !COMPARED.contains(a.sjh) ? 1 : 0;
        });
        s.on("POST", "api/api/Apply/LiveFaceComparison", c -> {
            Store.Account a = candidate(c);
            String img = c.field("imgBase64");
            require(Crypto.sha256(img).equals(c.field("sign")), "签名校验失败");
            require("1".equals(a.sfzyz), "请先完成实名认证");
            byte[] photo = decode(img);
            require(photo.length <= MAX_PHOTO && image(photo), "人脸比对失败");
            COMPARED.add(a.sjh);
            return 1;
        });
    }

    private static Store.Account candidate(StubServer.Call c) {
        Store.Account a = c.account();
        require("0".equals(a.yhlx), "仅限考生办理");
        return a;
    }

    private static Store.Account admin(StubServer.Call c) {
        Store.Account a = c.account();
        require("1".equals(a.yhlx), "仅限管理员办理");
        return a;
    }

    private static JsonArray groups(JsonObject seed, Store.Account admin) {
        JsonElement groups = seed.getAsJsonObject("groups").get(admin.sjh);
        return groups == null ? new JsonArray() : groups.getAsJsonArray();
    }

    /** The candidate with that phone, whose venue is one of the admin's groups. */
    private static Store.Account candidateAt(Store store, JsonObject seed, Store.Account admin, String phone) {
        Store.Account stu = store.accounts.get(phone);
        require(stu != null && "0".equals(stu.yhlx), "未找到该考生");
        boolean mine = false;
        for (JsonElement g : groups(seed, admin)) {
            mine |= g.getAsJsonObject().get("GroupId").getAsString().equals(VENUES.get(stu.sjh));
        }
        require(mine, "该考生不在所选组别");
        return stu;
    }

    private static String venueName(Store store, String bmddm) {
        for (JsonElement e : store.seed.getAsJsonObject("signup").getAsJsonArray("places")) {
            if (e.getAsJsonObject().get("zbdm").getAsString().equals(bmddm)) {
                return e.getAsJsonObject().get("zbmc").getAsString();
            }
        }
        return "";
    }

    private static String name(Store store, String dict, String code) {
        for (JsonElement e : store.seed.getAsJsonObject("dict").getAsJsonArray(dict)) {
            if (e.getAsJsonObject().get("Code").getAsString().equals(code)) {
                return e.getAsJsonObject().get("Name").getAsString();
            }
        }
        return "";
    }

    private static byte[] decode(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    private static boolean image(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes)) != null;
        } catch (Exception e) {
            return false;
        }
    }

    private static void require(boolean ok, String msg) {
        if (!ok) {
            throw new StubServer.Fail(400, msg);
        }
    }
}
