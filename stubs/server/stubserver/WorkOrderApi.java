// Part of the stand-in for the exam portal's HTTP API (see StubServer): the collected-volunteer
// round, the work orders that change the programme or the personal details and their audit log. The
// programmes come from SignUpApi's catalogue (seed "signup"), whose GetCCKL/GetZYYX/GetZYYXZY the change screens use;
// the current one is what the candidate's sign-up saved, the admission what ExamApi holds.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WorkOrderApi {
    /** The programme's codes, in the order of the levels of the collected round's tree. */
    private static final String[] PATH = {"ccdm", "kldm", "yxdm", "zydm"};
    /** The programme fields a change order carries. */
    private static final String[] VOLUNTEER = {"whcddm", "ccdm", "kldm", "wyyzdm", "yxdm", "zydm", "zyjgmc", "zyzgzbh", "ywlclbase64"};
    /** The personal details that can be changed by order: account field, name, control, dictionary. */
    private static final String[][] PERSON = {{"xm", "姓名", "text", ""}, {"zjlxdm", "证件类型", "select", "ZJLX"},
            {"sfzh", "证件号码", "text", ""}, {"xbdm", "性别", "select", "XB"}, {"mzdm", "民族", "select", "MZ"},
            {"csrq", "出生日期", "date", ""}};

    /** Collected-volunteer choices by the account's phone: ccdm, kldm, yxdm, zydm and tjzt. */
    public static final Map<String, Map<String, String>> COLLECTS = Collections.synchronizedMap(new HashMap<>());
    /** The work orders of every account, in the order they were filed. */
    public static final List<Order> ORDERS = Collections.synchronizedList(new ArrayList<>());

    /** A work order as the lists show it; its owner and audit log stay out of the JSON. */
    public static final class Order {
        public String gdbh;
        public String tjsj;
        public String shzt = "0";
        public String shztmc = "待审核";
        public Map<String, String> oldZhiYuanInfo;
        public Map<String, String> newZhiYuanInfo;
        public List<Map<String, String>> modifyItems;
        public transient String owner;
        public transient List<Map<String, String>> log = new ArrayList<>();
    }

    private WorkOrderApi() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        JsonObject seed = store.seed.getAsJsonObject("workOrder");
        JsonArray collectScope = seed.getAsJsonArray("collect");
        // the phones whose SMS check passed, each good for one order
        Set<String> verified = Collections.synchronizedSet(new HashSet<>());

        // 征集志愿: the round offers the places of collectScope; a saved choice stays open, a submitted one
        // is locked until withdrawn
        s.on("GET", "api/api/Person/GetZjZyInfo", c -> {
            Store.Account a = c.account();
            Map<String, Object> info = new HashMap<>();
            info.put("zy", volunteer(store, a));
            info.put("lq", admission(a));
            info.put("zjzy", collect(a));
            info.put("zjzyfw", collectScope);
            return info;
        });
        String[][] choose = {{"GET", "api/api/Person/SaveZjZy", "0"}, {"POST", "api/api/Person/SubmitZjZy", "1"}};
        for (String[] r : choose) {
            s.on(r[0], r[1], c -> {
                Map<String, String> choice = collect(c.account());
                if ("1".equals(choice.get("tjzt"))) {
                    throw new StubServer.Fail(400, "征集志愿已提交，请先撤回");
                }
                String[] codes = new String[PATH.length];
                for (int i = 0; i < PATH.length; i++) {
                    codes[i] = "GET".equals(r[0]) ? c.query(PATH[i]) : c.field(PATH[i]);
                }
                if (walk(collectScope, codes) == null) {
                    throw new StubServer.Fail(400, "所选志愿不在征集范围内");
                }
                for (int i = 0; i < PATH.length; i++) {
                    choice.put(PATH[i], codes[i]);
                }
                choice.put("tjzt", r[2]);
                return null;
            });
        }
        s.on("GET", "api/api/Person/RollbackZjZy", c -> {
            Map<String, String> choice = collect(c.account());
            if (!"1".equals(choice.get("tjzt"))) {
                throw new StubServer.Fail(400, "征集志愿未提交，无需撤回");
            }
            choice.put("tjzt", "-1");
            return null;
        });

        // 修改志愿: filed as a work order after the SMS check; the programme changes only once approved
        s.on("GET", "api/api/WorkOrder/GetZhiYuanInfo", c -> volunteer(store, c.account()));
        s.on("GET", "api/api/WorkOrder/GetMobileNumber", c -> {
            String phone = c.account().sjh;
            return phone.substring(0, 3) + "****" + phone.substring(7);
        });
        s.on("GET", "api/api/WorkOrder/SendMobileVerifyCode", c -> {
            store.issueCode(c.account().sjh, 6);
            return null;
        });
        s.on("GET", "api/api/WorkOrder/VerifyMobileVerifyCode", c -> {
            Store.Account a = c.account();
            if (!store.useCode(a.sjh, c.query("code"))) {
                throw new StubServer.Fail(400, "验证码错误或已失效");
            }
            verified.add(a.sjh);
            return null;
        });
        s.on("GET", "api/api/WorkOrder/CheckYwlZy", c -> {
            c.token();
            return String.valueOf(medical(seed, c.query("yxdm"), c.query("zydm")));
        });
        s.on("POST", "api/api/WorkOrder/SubmitZhiYuanWorkOrder", c -> {
            Store.Account a = c.account();
            if (!verified.remove(a.sjh)) {
                throw new StubServer.Fail(400, "请先完成短信验证");
            }
            pending(a, true);
            Map<String, String> next = new HashMap<>();
            for (String k : VOLUNTEER) {
                next.put(k, c.field(k));
            }
            Map<String, String> bean = bean(store, next);
            if (bean == null) {
                throw new StubServer.Fail(400, "报考志愿无效");
            }
            if ("1".equals(next.get("ccdm")) && !"6".equals(next.get("whcddm")) && !"7".equals(next.get("whcddm"))) {
                throw new StubServer.Fail(400, "报考专升本层次前置学历必须为专科及以上学历");
            }
            if (medical(seed, next.get("yxdm"), next.get("zydm")) && next.get("ywlclbase64").isEmpty()) {
                throw new StubServer.Fail(400, "医学类专业须上传业务材料");
            }
            Order o = new Order();
            o.oldZhiYuanInfo = volunteer(store, a);
            o.newZhiYuanInfo = bean;
            file(a, o);
            return null;
        });
        s.on("GET", "api/api/WorkOrder/GetZhiYuanWorkOrderList", c -> mine(c.account(), true));

        // 基本信息变更: the changed details go into one order; the ID fields are locked once the
        // real-name check passed
        s.on("GET", "api/api/WorkOrder/GetBasicInfoWorkOrderInfo", c -> {
            Store.Account a = c.account();
            List<Map<String, Object>> items = new ArrayList<>();
            for (String[] f : PERSON) {
                Map<String, Object> item = new HashMap<>();
                item.put("zdmc", f[1]);
                item.put("kjlx", f[2]);
                item.put("oldval", value(a, f));
                item.put("newval", value(a, f));
                item.put("enable", String.valueOf(!locked(a, f)));
                item.put("dictionarys", f[3].isEmpty() ? null : dict(store, f[3]));
                items.add(item);
            }
            return items;
        });
        s.on("POST", "api/api/WorkOrder/SubmitBasicInfoWorkOrder", c -> {
            Store.Account a = c.account();
            pending(a, false);
            JsonArray sent = c.jsonTree().getAsJsonArray();
            List<Map<String, String>> changes = new ArrayList<>();
            for (String[] f : PERSON) {
                JsonObject item = child(sent, "zdmc", f[1]);
                String old = value(a, f);
                String now = item == null || !item.has("newval") ? "" : item.get("newval").getAsString();
                if (now.isEmpty()) {
                    throw new StubServer.Fail(400, "请填写" + f[1]);
                }
                if (now.equals(old)) {
                    continue;
                }
                if (locked(a, f)) {
                    throw new StubServer.Fail(400, f[1] + "不可修改");
                }
                if (!f[3].isEmpty() && name(dict(store, f[3]), now) == null) {
                    throw new StubServer.Fail(400, f[1] + "无效");
                }
                Map<String, String> change = new HashMap<>();
                change.put("zdmc", f[1]);
                change.put("oldval", f[3].isEmpty() ? old : name(dict(store, f[3]), old));
                change.put("newval", f[3].isEmpty() ? now : name(dict(store, f[3]), now));
                changes.add(change);
            }
            if (changes.isEmpty()) {
                throw new StubServer.Fail(400, "未修改任何信息");
            }
            Order o = new Order();
            o.modifyItems = changes;
            return file(a, o).gdbh;
        });
        s.on("GET", "api/api/WorkOrder/GetBasicInfoWorkOrderList", c -> mine(c.account(), false));

        // both kinds: cancel while pending, and the audit log
        s.on("GET", "api/api/WorkOrder/CancelWorkOrder", c -> {
            Store.Account a = c.account();
            Order o = find(a, c.query("gdbh"));
            if (!"0".equals(o.shzt)) {
                throw new StubServer.Fail(400, "工单已处理，不能撤销");
            }
            o.shzt = "2";
            o.shztmc = "已撤销";
            o.log.add(log("撤销申请", a.xm, o));
            return null;
        });
        s.on("GET", "api/api/WorkOrder/GetWorkOrderLog", c -> find(c.account(), c.query("gdbh")).log);
    }

    /** The list entry whose key field holds the code, or null. */
    private static JsonObject child(JsonArray list, String key, String code) {
        for (JsonElement e : list == null ? new JsonArray() : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Follows the codes down the levels, subjects, schools and majors of the tree; null off the tree. */
    private static JsonObject walk(JsonArray tree, String... codes) {
        String[] lists = {"kl", "yx", "zy"};
        JsonObject node = null;
        for (int i = 0; i < codes.length; i++) {
            node = child(i == 0 ? tree : node.getAsJsonArray(lists[i - 1]), PATH[i], codes[i]);
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    /** The programme with its names (ChangeVolunteerBean, ZYBean); null when a code is unknown. */
    private static Map<String, String> bean(Store store, Map<String, String> codes) {
        Map<String, String> bean = new HashMap<>(codes);
        bean.put("whcdmc", name(dict(store, "WHCD"), codes.get("whcddm")));
        bean.put("wyyzmc", name(dict(store, "WYYZ"), codes.get("wyyzdm")));
        JsonObject names = new JsonObject();
        if (!SignUpApi.programme(store, new Gson().toJsonTree(codes).getAsJsonObject(), names)) {
            return null;
        }
        names.entrySet().forEach(e -> bean.put(e.getKey(), e.getValue().getAsString()));
        bean.put("ywlcllj", "");
        return bean.containsValue(null) ? null : bean;
    }

    private static boolean medical(JsonObject seed, String yxdm, String zydm) {
        return seed.getAsJsonArray("medical").contains(new JsonPrimitive(yxdm + "/" + zydm));
    }

    private static Map<String, String> collect(Store.Account a) {
        return COLLECTS.computeIfAbsent(a.sjh, k -> {
            Map<String, String> choice = new HashMap<>();
            for (String code : PATH) {
                choice.put(code, "");
            }
            choice.put("tjzt", "0");
            return choice;
        });
    }

    /** The account's programme as its sign-up saved it, with its names; empty fields before step 4. */
    private static Map<String, String> volunteer(Store store, Store.Account a) {
        JsonObject saved = SignUpApi.volunteer(a);
        Map<String, String> codes = new HashMap<>();
        for (String k : VOLUNTEER) {
            codes.put(k, saved.has(k) ? saved.get(k).getAsString() : "");
        }
        Map<String, String> bean = bean(store, codes);
        if (bean == null) {
            bean = new HashMap<>(codes);
            for (String k : new String[]{"whcdmc", "wyyzmc", "ccmc", "klmc", "yxmc", "zymc", "ywlcllj"}) {
                bean.put(k, "");
            }
        }
        return bean;
    }

    /** The account's admission (LQBean) as the exam office published it; 未录取 until then. */
    private static Map<String, String> admission(Store.Account a) {
        ExamApi.Exam e = ExamApi.of(a);
        Map<String, String> lq = new HashMap<>();
        lq.put("lqzt", e.zt == null ? "未录取" : e.zt);
        lq.put("yxmc", e.zt == null ? "" : e.yxmc);
        lq.put("zymc", e.zt == null ? "" : e.zymc);
        lq.put("gxsj", e.zt == null ? "" : e.gxsj);
        return lq;
    }

    private static JsonArray dict(Store store, String name) {
        return store.seed.getAsJsonObject("dict").getAsJsonArray(name);
    }

    private static String name(JsonArray dict, String code) {
        JsonObject entry = child(dict, "Code", code);
        return entry == null ? null : entry.get("Name").getAsString();
    }

    private static String value(Store.Account a, String[] field) throws ReflectiveOperationException {
        return (String) Store.Account.class.getField(field[0]).get(a);
    }

    private static boolean locked(Store.Account a, String[] field) {
        return "1".equals(a.sfzyz) && (field[0].equals("zjlxdm") || field[0].equals("sfzh"));
    }

    /** Refuses a second order of the kind while one is pending. */
    private static void pending(Store.Account a, boolean volunteer) {
        for (Order o : mine(a, volunteer)) {
            if ("0".equals(o.shzt)) {
                throw new StubServer.Fail(400, "已有待审核的申请，请勿重复提交");
            }
        }
    }

    /** The account's orders of one kind, newest first. */
    private static List<Order> mine(Store.Account a, boolean volunteer) {
        List<Order> out = new ArrayList<>();
        synchronized (ORDERS) {
            for (Order o : ORDERS) {
                if (o.owner.equals(a.sjh) && (o.newZhiYuanInfo != null) == volunteer) {
                    out.add(0, o);
                }
            }
        }
        return out;
    }

    private static Order find(Store.Account a, String gdbh) {
        synchronized (ORDERS) {
            for (Order o : ORDERS) {
                if (o.owner.equals(a.sjh) && o.gdbh.equals(gdbh)) {
                    return o;
                }
            }
        }
        throw new StubServer.Fail(400, "工单不存在");
    }

    /** Files the order for the account: its number, time and first log entry. */
    private static Order file(Store.Account a, Order o) {
        o.owner = a.sjh;
        o.tjsj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        synchronized (ORDERS) {
            o.gdbh = String.format("GD%s%04d", o.tjsj.substring(0, 10).replace("-", ""), ORDERS.size() + 1);
            ORDERS.add(o);
        }
        o.log.add(log("提交申请", a.xm, o));
        return o;
    }

    /** An audit-log entry (LogListBean) of the order's state after the candidate's act. */
    private static Map<String, String> log(String act, String who, Order o) {
        Map<String, String> entry = new HashMap<>();
        entry.put("czsj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        entry.put("czlx", act);
        entry.put("czr", who);
        entry.put("shjb", "考生");
        entry.put("shzt", o.shzt);
        entry.put("shztmc", o.shztmc);
        entry.put("bz", "");
        return entry;
    }
}
