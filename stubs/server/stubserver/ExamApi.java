// Part of the stand-in for the exam portal's HTTP API (see StubServer): a candidate's exam record -
// scores, admission, bonus-point and exemption requests, the admission ticket and its files.
package stubserver;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ExamApi {
    private static final Map<String, Exam> EXAMS = new ConcurrentHashMap<>();

    /** What the portal holds of one candidate's exam; the exam office (tests) publishes into it. */
    public static final class Exam {
        /** 准考证号, null until the tickets are issued. */
        public String zkzh;
        /** Subject -> score, empty until the scores are published. */
        public final Map<String, String> scores = new LinkedHashMap<>();
        /** Admission status, school, major and time of the last change; zt null until published. */
        public String zt, yxmc, zymc, gxsj;
        /** Bonus-point type applied for ("00" none) and the review flag: "0" pending, "1" passed, "-1" refused. */
        public String kstzbz = "00", jfshbj = "0";
        /** Exemption type applied for ("0" none) and its review flag. */
        public String mslxdm = "0", shbj = "0";
        /** Texts of the ticket SMS sent to the candidate's phone. */
        public final List<String> sms = new ArrayList<>();
    }

    private ExamApi() {
    }

    public static Exam of(Store.Account account) {
        return EXAMS.computeIfAbsent(account.sjh, k -> new Exam());
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.on("GET", "api/api/Exam/ExamScore", c -> {
            Exam e = of(c.account());
            if (e.scores.isEmpty()) {
                throw new StubServer.Fail(400, "成绩尚未发布");
            }
            List<Map<String, String>> cj = new ArrayList<>();
            e.scores.forEach((subject, score) -> {
                Map<String, String> item = new HashMap<>();
                item.put("cjxmc", subject);
                item.put("cj", score);
                cj.add(item);
            });
            Map<String, Object> result = candidate(c.account(), e);
            result.put("cj", cj);
            return result;
        });
        s.on("GET", "api/api/Exam/GetOffer", c -> {
            Exam e = of(c.account());
            if (e.zt == null) {
                throw new StubServer.Fail(400, "录取结果尚未公布");
            }
            Map<String, Object> result = candidate(c.account(), e);
            result.put("zt", e.zt);
            result.put("yxmc", e.yxmc);
            result.put("zymc", e.zymc);
            result.put("gxsj", e.gxsj);
            return result;
        });
        s.on("GET", "api/api/Basic/GetKSTZ", c -> {
            c.token();
            return types(store, "KSTZ");
        });
        s.on("GET", "api/api/Exam/GetKSTZStatues", c -> {
            Exam e = of(c.account());
            Map<String, String> status = new HashMap<>();
            status.put("kstzbz", e.kstzbz);
            status.put("jfshbj", e.jfshbj);
            status.put("shztmc", reviewName(e.jfshbj));
            return status;
        });
        s.on("GET", "api/api/Exam/ApplyKSTZ", c -> {
            Exam e = of(c.account());
            if (!"00".equals(e.kstzbz)) {
                throw new StubServer.Fail(400, "已提交过加分申请");
            }
            e.kstzbz = checkedType(store, "KSTZ", c.query("code"), "加分类型无效");
            e.jfshbj = "0";
            return null;
        });
        s.on("GET", "api/api/Basic/GetMslx", c -> {
            c.token();
            return types(store, "MSLX");
        });
        s.on("GET", "api/api/Exam/GetKsMsStatues", c -> {
            Exam e = of(c.account());
            Map<String, String> status = new HashMap<>();
            status.put("mslxdm", e.mslxdm);
            status.put("shbj", e.shbj);
            status.put("shztmc", reviewName(e.shbj));
            return status;
        });
        s.on("GET", "api/api/Exam/ApplyKsMs", c -> {
            Exam e = of(c.account());
            if (!"0".equals(e.mslxdm)) {
                throw new StubServer.Fail(400, "已提交过免试申请");
            }
            e.mslxdm = checkedType(store, "MSLX", c.query("mslxdm"), "免试类型无效");
            e.shbj = "0";
            return null;
        });
        s.on("GET", "api/api/Exam/ExamCertification", c -> {
            Store.Account a = c.account();
            String url = ticket(s, of(a), "examCard");
            of(a).sms.add("【成人高考】" + a.xm + "，您的准考证号为" + of(a).zkzh + "，准考证下载地址：" + url);
            return null;
        });
        s.on("GET", "api/api/Exam/GetExamCertifyUrl", c -> ticket(s, of(c.account()), "examCard"));
        s.on("GET", "api/api/Exam/GetBodyTemperatureUrl", c -> ticket(s, of(c.account()), "bodyTemperature"));
        s.on("GET", "files/examCard", c -> new StubServer.Raw("application/pdf",
                pdf("Admission ticket", "Exam No: " + issued(store, c.query("zkzh")).zkzh)));
        s.on("GET", "files/bodyTemperature", c -> new StubServer.Raw("application/pdf",
                pdf("Body temperature record, 14 days before the exam", "Exam No: " + issued(store, c.query("zkzh")).zkzh)));
    }

    private static Map<String, Object> candidate(Store.Account a, Exam e) {
        Map<String, Object> result = new HashMap<>();
        result.put("ksh", a.ksh);
        result.put("zkzh", e.zkzh);
        result.put("xm", a.xm);
        return result;
    }

    private static JsonElement types(Store store, String name) {
        return store.seed.getAsJsonObject("exam").get(name);
    }

    private static String checkedType(Store store, String name, String code, String refusal) {
        for (JsonElement t : types(store, name).getAsJsonArray()) {
            if (t.getAsJsonObject().get("Code").getAsString().equals(code)) {
                return code;
            }
        }
        throw new StubServer.Fail(400, refusal);
    }

    private static String reviewName(String flag) {
        return "0".equals(flag) ? "待审核" : "1".equals(flag) ? "审核通过" : "审核不通过";
    }

    /** The address of one of the candidate's ticket files; there is none before the tickets are issued. */
    private static String ticket(StubServer s, Exam e, String file) {
        if (e.zkzh == null) {
            throw new StubServer.Fail(400, "准考证尚未生成");
        }
        return s.url() + "files/" + file + "?zkzh=" + e.zkzh;
    }

    private static Exam issued(Store store, String zkzh) {
        for (Exam e : EXAMS.values()) {
            if (e.zkzh != null && e.zkzh.equals(zkzh)) {
                return e;
            }
        }
        throw new StubServer.Fail(404, "文件不存在");
    }

    /** A one-page PDF with the lines in Helvetica. */
    private static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 24 TL");
        for (String line : lines) {
            text.append(" (").append(line).append(") '");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
