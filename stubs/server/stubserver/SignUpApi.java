// Part of the stand-in for the exam portal's HTTP API (see StubServer): the sign-up of the logged-in
// candidate - the step itself (Store.Account.step; steps 1 and 2 are read on web pages), steps 3 to 7
// (personal info, programme, documents, confirmation point, record), the ID-photo and pay status, and
// the documents the review refused, to be supplied again.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SignUpApi {
    private static final String[] INFO = {"whcddm", "zzmmdm", "byxx", "byrq", "byzsh", "zylbdm", "gzrq", "lxdh", "yzbm", "txdz"};
    private static final String[] VOLUNTEER = {"zslbdm", "mslbdm", "ccdm", "kldm", "wyyzdm", "yxdm", "zydm", "hszmc"};
    private static final String[] FILE = {"evidenceType", "isNeed", "filename", "filePath", "fileType", "shbj", "shbz",
            "remarkStr", "certificateNo", "certificateName", "md5"};

    /** One candidate's sign-up: what steps 3-5 saved, the booked point, the phone verified by SMS. */
    private static final class SignUp {
        JsonObject info = new JsonObject();
        JsonObject volunteer = new JsonObject();
        final Map<String, JsonObject> files = new ConcurrentHashMap<>();
        String proof = "11";
        JsonObject place;
        String phone;
        final Set<String> certifyIds = new HashSet<>();
    }

    private static final Map<String, SignUp> SIGN_UPS = new ConcurrentHashMap<>();
    /** Phones of the candidates whose exam fee the payment side confirmed: empty (unpaid) unless a test adds one. */
    public static final Set<String> PAID = ConcurrentHashMap.newKeySet();

    private SignUpApi() {
    }

    /** The exam office's review of a document submitted in step 5 (tests): shbj "1" passed, "-1" refused with shbz. */
    public static void review(Store.Account a, String evidenceType, String shbj, String shbz) {
        JsonObject file = SIGN_UPS.get(a.sjh).files.get(evidenceType);
        file.addProperty("shbj", shbj);
        file.addProperty("shbz", shbz);
    }

    static void register(StubServer s) {
        Store store = s.store;
        Map<String, SignUp> signUps = SIGN_UPS;
        Map<String, byte[]> uploads = new ConcurrentHashMap<>();
        JsonObject seed = store.seed.getAsJsonObject("signup");

        s.on("GET", "api/api/Apply/GetStudentsBmInfo", c -> {
            Store.Account a = atLeast(c, 3);
            JsonObject info = pick(signUps.computeIfAbsent(a.sjh, k -> new SignUp()).info, INFO);
            if (info.get("lxdh").getAsString().isEmpty()) {
                info.addProperty("lxdh", a.sjh);
            }
            info.addProperty("whcdmc", name(store, "WHCD", text(info, "whcddm")));
            info.addProperty("zzmmmc", name(store, "ZZMM", text(info, "zzmmdm")));
            info.addProperty("zylbmc", name(store, "ZYLB", text(info, "zylbdm")));
            return info;
        });
        s.on("POST", "api/api/Apply/SaveStudentsBmInfo", c -> {
            Store.Account a = editable(c, 3);
            JsonObject info = pick(c.json(), INFO);
            for (String k : new String[]{"whcddm", "zzmmdm", "byxx", "byrq", "zylbdm", "lxdh", "yzbm", "txdz"}) {
                require(!text(info, k).isEmpty(), "报名信息不完整");
            }
            require(name(store, "WHCD", text(info, "whcddm")) != null, "文化程度代码无效");
            require(name(store, "ZZMM", text(info, "zzmmdm")) != null, "政治面貌代码无效");
            require(name(store, "ZYLB", text(info, "zylbdm")) != null, "职业类别代码无效");
            require(text(info, "lxdh").matches("1\\d{10}"), "联系电话格式不正确");
            require(text(info, "yzbm").matches("\\d{6}"), "邮政编码格式不正确");
            require(pastDate(text(info, "byrq")) && (text(info, "gzrq").isEmpty() || pastDate(text(info, "gzrq"))), "日期无效");
            signUps.computeIfAbsent(a.sjh, k -> new SignUp()).info = info;
            a.step = czlx(c) ? "4" : "3";
            return null;
        });
        s.on("GET", "api/api/Apply/GetStudentsZyInfo", c -> volunteer(atLeast(c, 4)));
        s.on("GET", "api/api/Apply/GetCCKL", c -> {
            c.account();
            JsonElement subjects = seed.getAsJsonObject("subjects").get(String.valueOf(c.query("ccdm")));
            require(subjects != null, "报考层次无效");
            return subjects;
        });
        s.on("GET", "api/api/Apply/GetZYYX", c -> {
            c.account();
            JsonArray schools = new JsonArray();
            for (JsonElement school : seed.getAsJsonArray("schools")) {
                if (!majors(school.getAsJsonObject(), c.query("ccdm"), c.query("kldm")).isEmpty()) {
                    schools.add(code(text(school.getAsJsonObject(), "yxdm"), text(school.getAsJsonObject(), "yxmc")));
                }
            }
            return schools;
        });
        s.on("GET", "api/api/Apply/GetZYYXZY", c -> {
            c.account();
            JsonObject school = school(seed, c.query("yxdm"));
            require(school != null, "报考院校无效");
            JsonArray majors = new JsonArray();
            for (JsonObject major : majors(school, c.query("ccdm"), c.query("kldm")).values()) {
                majors.add(code(text(major, "zydm"), text(major, "zymc")));
            }
            return majors;
        });
        s.on("POST", "api/api/Apply/SaveStudentsZyInfo", c -> {
            Store.Account a = editable(c, 4);
            SignUp su = signUps.computeIfAbsent(a.sjh, k -> new SignUp());
            JsonObject v = pick(c.json(), VOLUNTEER);
            for (String k : new String[]{"zslbdm", "ccdm", "kldm", "wyyzdm", "yxdm", "zydm", "hszmc"}) {
                require(!text(v, k).isEmpty(), "志愿信息不完整");
            }
            require(name(store, "BKCC", text(v, "ccdm")) != null, "报考层次代码无效");
            require(name(store, "WYYZ", text(v, "wyyzdm")) != null, "外语语种代码无效");
            require(major(seed, v) != null, "所选院校专业不在招生计划内");
            // 专升本须具有专科(6)或本科(7)及以上学历，与报考层次选择时的规则一致
            require(!"1".equals(text(v, "ccdm")) || text(su.info, "whcddm").matches("[67]"), "专升本须具有专科及以上学历");
            su.volunteer = v;
            a.step = czlx(c) ? "5" : "4";
            return null;
        });
        s.on("GET", "api/api/Apply/GetSupportingMaterialsInfo", c -> {
            Store.Account a = atLeast(c, 5);
            return files(seed, a, signUps.computeIfAbsent(a.sjh, k -> new SignUp()));
        });
        s.on("POST", "api/api/Apply/SaveSupportingMaterialsInfo", c -> {
            Store.Account a = editable(c, 5);
            SignUp su = signUps.computeIfAbsent(a.sjh, k -> new SignUp());
            Map<String, JsonObject> sent = new HashMap<>();
            for (JsonElement e : c.jsonTree().getAsJsonArray()) {
                sent.put(text(e.getAsJsonObject(), "evidenceType"), e.getAsJsonObject());
            }
            // 外省户籍考生在居住证(11)与实际居住证明(12，现场提交)中二选一
            su.proof = "T".equals(text(sent.getOrDefault("12", new JsonObject()), "isNeed")) ? "12" : "11";
            Map<String, JsonObject> saved = new HashMap<>();
            for (JsonElement e : files(seed, a, su)) {
                JsonObject file = e.getAsJsonObject();
                String type = text(file, "evidenceType");
                JsonObject in = sent.getOrDefault(type, new JsonObject());
                saved.put(type, file);
                if (!"T".equals(text(file, "isNeed")) || type.equals("12")) {
                    continue;
                }
                if (type.equals("30")) {
                    require(!text(in, "certificateNo").isEmpty() && !text(in, "certificateName").isEmpty(), "请填写执业证书编号和执业单位");
                    file.addProperty("certificateNo", text(in, "certificateNo"));
                    file.addProperty("certificateName", text(in, "certificateName"));
                }
                if (!text(in, "fileBase64").isEmpty()) {
                    byte[] bytes = decode(text(in, "fileBase64"));
                    boolean pdf = "pdf".equals(text(file, "fileType"));
                    require(pdf ? startsWith(bytes, "%PDF".getBytes()) : jpeg(bytes), pdf ? "文件须为PDF格式" : "文件须为JPG图片");
                    String id = UUID.randomUUID().toString();
                    uploads.put(id, bytes);
                    file.addProperty("filename", text(in, "filename"));
                    file.addProperty("filePath", s.url() + "files?id=" + id);
                    file.addProperty("md5", md5(bytes));
                    file.addProperty("shbj", "0");
                }
                require(!text(file, "filePath").isEmpty(), (type.equals("20") ? "毕业证书" : type.equals("11") ? "居住证" : "执业证书") + "未上传");
            }
            su.files.putAll(saved);
            a.step = "6";
            return null;
        });
        s.on("GET", "files", c -> {
            byte[] bytes = uploads.get(String.valueOf(c.query("id")));
            require(bytes != null, "文件不存在");
            return new StubServer.Raw(jpeg(bytes) ? "image/jpeg" : "application/pdf", bytes);
        });
        s.on("GET", "api/api/Apply/GetBmInfo", c -> {
            Store.Account a = atLeast(c, 6);
            return record(store, seed, a, signUps.computeIfAbsent(a.sjh, k -> new SignUp()));
        });
        s.on("GET", "api/api/Apply/GetCompleteBmInfo", c -> {
            Store.Account a = c.account();
            require(step(a) >= 7, "尚未完成报名");
            return record(store, seed, a, signUps.computeIfAbsent(a.sjh, k -> new SignUp()));
        });
        s.on("GET", "api/api/Apply/GetKsYYInfo", c -> {
            Store.Account a = atLeast(c, 6);
            SignUp su = signUps.computeIfAbsent(a.sjh, k -> new SignUp());
            JsonObject order = new JsonObject();
            order.addProperty("name", a.xm);
            order.addProperty("hjszd", name(store, "JZZQX", a.jzzqx));
            order.addProperty("szdm", su.place == null ? "" : text(su.place, "szdm"));
            order.addProperty("bmddm", su.place == null ? "" : text(su.place, "zbdm"));
            order.addProperty("zjlxdm", a.zjlxdm);
            order.addProperty("lxdh", text(su.info, "lxdh").isEmpty() ? a.sjh : text(su.info, "lxdh"));
            return order;
        });
        s.on("GET", "api/api/Apply/GetBmdList", c -> {
            c.account();
            require(name(store, "SZ", c.query("szdm")) != null, "市州代码无效");
            JsonArray places = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("places")) {
                if (text(e.getAsJsonObject(), "szdm").equals(c.query("szdm"))) {
                    places.add(pick(e.getAsJsonObject(), "zbdm", "zbmc"));
                }
            }
            return places;
        });
        s.on("GET", "api/api/Apply/GetYYBmdInfo", c -> {
            c.account();
            JsonObject place = place(seed, c.query("bmddm"));
            JsonObject info = pick(place, "lxdz", "lxr", "lxdh");
            info.addProperty("syrl", String.valueOf(left(signUps, place)));
            return info;
        });
        s.on("GET", "api/api/Notice/NoticeListBySzdm", c -> {
            c.token();
            JsonArray notices = new JsonArray();
            for (JsonElement e : store.seedArray("notices")) {
                if (text(e.getAsJsonObject(), "szdm").equals(c.query("szdm"))) {
                    notices.add(e);
                }
            }
            return notices;
        });
        s.on("POST", "api/api/Apply/SubmitYY", c -> {
            Store.Account a = atLeast(c, 6);
            require(step(a) < 7, "已选择报名确认点");
            SignUp su = signUps.computeIfAbsent(a.sjh, k -> new SignUp());
            String img = c.field("imgBase64");
            require(Crypto.signMatches(c.field("sign"), Crypto.sha256(img) + "|" + c.field("qtlxdh") + "|" + c.field("Bmddm")), "签名校验失败");
            require(su.certifyIds.contains(img) || jpeg(decode(img)), "人脸图像无效");
            JsonObject place = place(seed, c.field("Bmddm"));
            synchronized (signUps) {
                require(left(signUps, place) > 0, "该报名确认点名额已满");
                su.place = place;
            }
            a.step = "7";
            return null;
        });
        s.on("GET", "api/api/Apply/CancelYY", c -> {
            Store.Account a = c.account();
            require(step(a) == 7, "尚未选择报名确认点");
            signUps.computeIfAbsent(a.sjh, k -> new SignUp()).place = null;
            a.step = "6";
            return null;
        });
        s.on("POST", "api/api/Apply/SendRealMobileVerifyCode", c -> {
            c.account();
            require(c.field("xsjh").matches("1\\d{10}"), "手机号码格式不正确");
            store.issueCode(c.field("xsjh"), 6);
            return null;
        });
        s.on("POST", "api/api/Apply/VerifyRealMobileVerifyCode", c -> {
            Store.Account a = c.account();
            require(store.useCode(c.field("xsjh"), c.field("xdxyzm")), "验证码错误或已失效");
            signUps.computeIfAbsent(a.sjh, k -> new SignUp()).phone = c.field("xsjh");
            return null;
        });
        s.on("GET", "api/api/Apply/RefuseFaceRecognition", c -> {
            c.account();
            return null;
        });
        s.on("GET", "api", c -> {
            Store.Account a = c.account();
            SignUp su = signUps.computeIfAbsent(a.sjh, k -> new SignUp());
            require(c.query("qtlxdh") != null && c.query("qtlxdh").equals(su.phone), "请先验证手机号码");
            place(seed, c.query("Bmddm"));
            try {
                JsonParser.parseString(c.query("MetaInfo")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new StubServer.Fail(400, "MetaInfo无效");
            }
            JsonObject check = new JsonObject();
            // 身份证考生做人脸核身(0)，其他证件做人脸比对(1)
            check.addProperty("htlx", "1".equals(a.zjlxdm) ? "0" : "1");
            check.addProperty("certifyId", UUID.randomUUID().toString().replace("-", ""));
            su.certifyIds.add(check.get("certifyId").getAsString());
            return check;
        });
        s.on("GET", "api/api/Apply/GetCurrentStep", c -> c.account().step);
        s.on("GET", "api/api/Apply/NextStep", c -> {
            Store.Account a = c.account();
            // 只有阅读报名须知(1)、签订诚信承诺书(2)由此进入下一步，之后各步由其提交接口推进
            require(step(a) == 1 || step(a) == 2, "当前步骤须填写并提交");
            a.step = String.valueOf(step(a) + 1);
            return null;
        });
        s.on("GET", "api/api/Apply/GetIDPhotoAndPayStatus", c -> {
            Store.Account a = c.account();
            PersonApi.Photo p = PersonApi.photo(a);
            String photo = p.saved == null ? "未上传" : "1".equals(p.shbj) ? "已通过" : "-1".equals(p.shbj) ? "未通过" : "待审核";
            String pay = PAID.contains(a.sjh) ? "已缴费" : "未缴费";
            List<Map<String, Object>> status = new ArrayList<>();
            for (Object[] row : new Object[][]{{8, "证照上传", photo}, {9, "缴费", pay}}) {
                Map<String, Object> item = new HashMap<>();
                item.put("xh", row[0]);
                item.put("gnmc", row[1] + "(" + row[2] + ")");
                item.put("zt", row[2]);
                status.add(item);
            }
            return status;
        });
        s.on("GET", "api/api/Apply/GetRepairMaterialsInfo", c -> {
            Store.Account a = c.account();
            return refused(seed, a, signUps.computeIfAbsent(a.sjh, k -> new SignUp()));
        });
        s.on("POST", "api/api/Apply/SaveRepairMaterialsInfo", c -> {
            Store.Account a = c.account();
            SignUp su = signUps.computeIfAbsent(a.sjh, k -> new SignUp());
            JsonArray refused = refused(seed, a, su);
            require(refused.size() > 0, "暂时没有要补交的材料");
            Map<String, JsonObject> sent = new HashMap<>();
            for (JsonElement e : c.jsonTree().getAsJsonArray()) {
                sent.put(text(e.getAsJsonObject(), "evidenceType"), e.getAsJsonObject());
            }
            Map<String, JsonObject> saved = new HashMap<>();
            for (JsonElement e : refused) {
                JsonObject file = e.getAsJsonObject();
                String type = text(file, "evidenceType");
                String name = type.equals("20") ? "毕业证书" : type.equals("11") ? "居住证" : "执业证书";
                JsonObject in = sent.getOrDefault(type, new JsonObject());
                if (type.equals("30")) {
                    require(!text(in, "certificateNo").isEmpty() && !text(in, "certificateName").isEmpty(), "请填写执业证书编号和执业单位");
                    file.addProperty("certificateNo", text(in, "certificateNo"));
                    file.addProperty("certificateName", text(in, "certificateName"));
                }
                byte[] bytes = decode(text(in, "fileBase64"));
                require(bytes.length > 0 && !md5(bytes).equals(text(file, "md5")), "请重新上传" + name);
                boolean pdf = "pdf".equals(text(file, "fileType"));
                require(pdf ? startsWith(bytes, "%PDF".getBytes()) : jpeg(bytes), pdf ? "文件须为PDF格式" : "文件须为JPG图片");
                String id = UUID.randomUUID().toString();
                uploads.put(id, bytes);
                file.addProperty("filename", text(in, "filename"));
                file.addProperty("filePath", s.url() + "files?id=" + id);
                file.addProperty("md5", md5(bytes));
                file.addProperty("shbj", "0");
                file.addProperty("shbz", "");
                saved.put(type, file);
            }
            su.files.putAll(saved);
            return null;
        });
    }

    /** The documents asked for whose review refused them: they are to be supplied again. */
    private static JsonArray refused(JsonObject seed, Store.Account a, SignUp su) {
        JsonArray list = new JsonArray();
        for (JsonElement e : files(seed, a, su)) {
            if ("T".equals(text(e.getAsJsonObject(), "isNeed")) && "-1".equals(text(e.getAsJsonObject(), "shbj"))) {
                list.add(e);
            }
        }
        return list;
    }

    /**
     * The documents asked for: 11 or 12 (household outside the province, as the candidate chose), 20
     * (always) and 30 (majors that need a licence, as PDF or JPG), with what was uploaded for them.
     */
    private static JsonArray files(JsonObject seed, Store.Account a, SignUp su) {
        JsonObject major = major(seed, su.volunteer);
        String licence = major == null ? "" : text(major, "zyzg");
        boolean local = a.sfzh != null && a.sfzh.startsWith("43");
        JsonArray list = new JsonArray();
        for (String type : new String[]{"11", "12", "20", "30"}) {
            JsonObject file = pick(su.files.getOrDefault(type, new JsonObject()), FILE);
            file.addProperty("evidenceType", type);
            boolean need = type.equals("20") || (type.equals("30") ? !licence.isEmpty() : !local && type.equals(su.proof));
            file.addProperty("isNeed", need ? "T" : "F");
            file.addProperty("fileType", type.equals("30") && !licence.isEmpty() ? licence : "jpg");
            if (type.equals("30")) {
                file.addProperty("remarkStr", "报考" + (major == null ? "" : text(major, "zymc")) + "专业须上传本人执业证书");
            }
            list.add(file);
        }
        return list;
    }

    /** The whole sign-up as SeeInfoBean: person, info, programme, point and documents, by name. */
    private static JsonObject record(Store store, JsonObject seed, Store.Account a, SignUp su) {
        JsonObject r = pick(su.info, "byxx", "byrq", "byzsh", "gzrq", "lxdh", "yzbm", "txdz");
        r.addProperty("xm", a.xm);
        r.addProperty("xbmc", name(store, "XB", a.xbdm));
        r.addProperty("zjlxmc", name(store, "ZJLX", a.zjlxdm));
        r.addProperty("sfzh", a.sfzh);
        r.addProperty("mzmc", name(store, "MZ", a.mzdm));
        r.addProperty("csrq", a.csrq);
        r.addProperty("whcdmc", name(store, "WHCD", text(su.info, "whcddm")));
        r.addProperty("zzmmmc", name(store, "ZZMM", text(su.info, "zzmmdm")));
        r.addProperty("zylbmc", name(store, "ZYLB", text(su.info, "zylbdm")));
        JsonObject v = su.volunteer;
        r.addProperty("zslbmc", name(store, "ZSLB", text(v, "zslbdm")));
        programme(store, v, r);
        r.addProperty("wyyzmc", name(store, "WYYZ", text(v, "wyyzdm")));
        r.addProperty("mslbmc", name(store, "MSLB", text(v, "mslbdm")));
        r.addProperty("hszmc", text(v, "hszmc"));
        r.addProperty("hjszd", name(store, "JZZQX", a.jzzqx));
        JsonObject p = su.place == null ? new JsonObject() : su.place;
        r.addProperty("szmc", name(store, "SZ", text(p, "szdm")));
        r.addProperty("bmdmc", text(p, "zbmc"));
        r.addProperty("lxdz", text(p, "lxdz"));
        r.addProperty("lxr", text(p, "lxr"));
        r.addProperty("bmdlxdh", text(p, "lxdh"));
        r.add("zmcl", files(seed, a, su));
        return r;
    }

    /**
     * Adds the names of the programme v names (ccmc, klmc, yxmc, zymc) to r, as the record and WorkOrderApi
     * show them; false when the school doesn't offer that major at that level and subject.
     */
    static boolean programme(Store store, JsonObject v, JsonObject r) {
        JsonObject seed = store.seed.getAsJsonObject("signup");
        r.addProperty("ccmc", name(store, "BKCC", text(v, "ccdm")));
        JsonElement subjects = seed.getAsJsonObject("subjects").get(text(v, "ccdm"));
        for (JsonElement e : subjects == null ? new JsonArray() : subjects.getAsJsonArray()) {
            if (text(e.getAsJsonObject(), "kldm").equals(text(v, "kldm"))) {
                r.addProperty("klmc", text(e.getAsJsonObject(), "klmc"));
            }
        }
        JsonObject school = school(seed, text(v, "yxdm"));
        JsonObject major = major(seed, v);
        r.addProperty("yxmc", school == null ? "" : text(school, "yxmc"));
        r.addProperty("zymc", major == null ? "" : text(major, "zymc"));
        return major != null;
    }

    /** The programme step 4 saved for the candidate, with the education of step 3; "" for what is not saved yet. */
    static JsonObject volunteer(Store.Account a) {
        SignUp su = SIGN_UPS.computeIfAbsent(a.sjh, k -> new SignUp());
        JsonObject volunteer = pick(su.volunteer, VOLUNTEER);
        volunteer.addProperty("whcddm", text(su.info, "whcddm"));
        return volunteer;
    }

    private static int step(Store.Account a) {
        return Integer.parseInt(a.step);
    }

    /** The logged-in candidate, once the sign-up has reached that step. */
    private static Store.Account atLeast(StubServer.Call c, int step) {
        Store.Account a = c.account();
        require(step(a) >= step, "请先完成之前的步骤");
        return a;
    }

    /** As atLeast, and no point booked yet: steps 3-5 change only before the booking. */
    private static Store.Account editable(StubServer.Call c, int step) {
        Store.Account a = atLeast(c, step);
        require(step(a) < 7, "已选择报名确认点，请先取消选择再修改");
        require("0".equals(c.query("czlx")) || "1".equals(c.query("czlx")) || c.query("czlx") == null, "操作类型无效");
        return a;
    }

    /** czlx 1 submits the step, 0 only saves it. */
    private static boolean czlx(StubServer.Call c) {
        return "1".equals(c.query("czlx"));
    }

    private static void require(boolean ok, String msg) {
        if (!ok) {
            throw new StubServer.Fail(400, msg);
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The given keys of o as strings, "" where absent. */
    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            r.addProperty(k, text(o, k));
        }
        return r;
    }

    /** The name of a code in a seed dictionary; "" for no code, null for an unknown one. */
    private static String name(Store store, String dict, String code) {
        if (code == null || code.isEmpty()) {
            return "";
        }
        for (JsonElement e : store.seed.getAsJsonObject("dict").getAsJsonArray(dict)) {
            if (code.equals(text(e.getAsJsonObject(), "Code"))) {
                return text(e.getAsJsonObject(), "Name");
            }
        }
        return null;
    }

    private static JsonObject code(String code, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Name", name);
        return o;
    }

    private static JsonObject school(JsonObject seed, String yxdm) {
        for (JsonElement e : seed.getAsJsonArray("schools")) {
            if (text(e.getAsJsonObject(), "yxdm").equals(yxdm)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The school's majors of that level and subject, by code. */
    private static Map<String, JsonObject> majors(JsonObject school, String ccdm, String kldm) {
        Map<String, JsonObject> majors = new LinkedHashMap<>();
        for (JsonElement e : school.getAsJsonArray("majors")) {
            JsonObject m = e.getAsJsonObject();
            if (text(m, "ccdm").equals(ccdm) && text(m, "kldm").equals(kldm)) {
                majors.put(text(m, "zydm"), m);
            }
        }
        return majors;
    }

    /** The major a volunteer choice names, or null when the school doesn't offer it at that level and subject. */
    private static JsonObject major(JsonObject seed, JsonObject v) {
        JsonObject school = school(seed, text(v, "yxdm"));
        return school == null ? null : majors(school, text(v, "ccdm"), text(v, "kldm")).get(text(v, "zydm"));
    }

    private static JsonObject place(JsonObject seed, String zbdm) {
        for (JsonElement e : seed.getAsJsonArray("places")) {
            if (text(e.getAsJsonObject(), "zbdm").equals(zbdm)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.Fail(400, "报名确认点不存在");
    }

    /** Seats left at a point: its capacity less the candidates booked there. */
    private static int left(Map<String, SignUp> signUps, JsonObject place) {
        int left = place.get("rl").getAsInt();
        for (SignUp su : signUps.values()) {
            if (su.place != null && text(su.place, "zbdm").equals(text(place, "zbdm"))) {
                left--;
            }
        }
        return left;
    }

    private static boolean pastDate(String date) {
        try {
            return !LocalDate.parse(date).isAfter(LocalDate.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static byte[] decode(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    private static boolean jpeg(byte[] bytes) {
        return startsWith(bytes, new byte[]{(byte) 0xFF, (byte) 0xD8});
    }

    private static boolean startsWith(byte[] bytes, byte[] head) {
        if (bytes.length < head.length) {
            return false;
        }
        for (int i = 0; i < head.length; i++) {
            if (bytes[i] != head[i]) {
                return false;
            }
        }
        return true;
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
