// Part of the stand-in for the exam portal's HTTP API (see StubServer): the logged-in person, their
// ID photo and their avatar.
package stubserver;

import com.google.gson.JsonElement;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class PersonApi {
    /** The ID photo's size after the portal's processing (3:4, as the app scales it). */
    private static final int PHOTO_WIDTH = 480;
    private static final int PHOTO_HEIGHT = 640;
    private static final Map<String, Photo> PHOTOS = new ConcurrentHashMap<>();
    /** Avatars by the account's phone. */
    public static final Map<String, byte[]> AVATARS = new ConcurrentHashMap<>();

    /** A candidate's ID photo: the saved one under review, and a checked one awaiting its save. */
    public static final class Photo {
        public byte[] saved;
        public byte[] checked;
        /** Review of the saved photo: "0" pending, "1" passed, "-1" refused (with shbz). */
        public String shbj = "0";
        public String shbz = "";
        String fileId;
    }

    private PersonApi() {
    }

    public static Photo photo(Store.Account account) {
        return PHOTOS.computeIfAbsent(account.sjh, k -> new Photo());
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.on("GET", "api/api/Person/PersonStatus", c -> {
            Store.Account a = c.account();
            Map<String, String> status = new HashMap<>();
            status.put("sfzyz", a.sfzyz);
            status.put("xlrzzt", a.xlrzzt);
            return status;
        });
        // the SMS code to an account's own phone (forgotten password, change of phone)
        s.on("POST", "api/api/Person/SendMobileVerifyCode", c -> {
            c.token();
            String phone = c.field("sjh");
            if (!store.accounts.containsKey(phone)) {
                throw new StubServer.Fail(400, "该手机号未注册");
            }
            store.issueCode(phone, 6);
            return null;
        });
        s.on("GET", "api/api/Person/PersonInfo", c -> {
            Store.Account a = c.account();
            Map<String, String> info = new HashMap<>();
            info.put("xm", a.xm);
            info.put("xbmc", name(store, "XB", a.xbdm));
            info.put("zjlxmc", name(store, "ZJLX", a.zjlxdm));
            info.put("sfzh", a.sfzh);
            info.put("mzmc", name(store, "MZ", a.mzdm));
            info.put("csrq", a.csrq);
            info.put("ksh", a.ksh);
            info.put("lxdh", a.sjh);
            return info;
        });
        s.on("GET", "api/Api/Person/GetPhoto", c -> {
            Photo p = photo(c.account());
            Map<String, String> bean = new HashMap<>();
            bean.put("evidenceType", "zp");
            bean.put("filename", p.saved == null ? "" : c.account().ksh + ".jpg");
            bean.put("filePath", p.saved == null ? "" : s.url() + "files/photo?id=" + p.fileId);
            bean.put("md5", p.saved == null ? "" : md5(p.saved));
            bean.put("shbj", p.saved == null ? "" : p.shbj);
            bean.put("shbz", p.saved == null ? "" : p.shbz);
            return bean;
        });
        s.on("POST", "api/Api/Person/CheckPhoto", c -> {
            Photo p = photo(c.account());
            if (p.saved != null && "1".equals(p.shbj)) {
                throw new StubServer.Fail(400, "照片已审核通过，不能修改");
            }
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(c.field("fileBase64"));
            } catch (IllegalArgumentException e) {
                throw new StubServer.Fail(400, "照片格式不正确");
            }
            if (image.length > 2 * 1024 * 1024) {
                throw new StubServer.Fail(400, "照片大小不能超过2M");
            }
            if (!md5(image).equals(c.field("md5"))) {
                throw new StubServer.Fail(400, "照片校验失败，请重新上传");
            }
            p.checked = standardPhoto(image);
            return Base64.getEncoder().encodeToString(p.checked);
        });
        s.on("GET", "api/Api/Person/SavePhoto", c -> {
            Photo p = photo(c.account());
            if (p.checked == null) {
                throw new StubServer.Fail(400, "请先上传照片");
            }
            p.saved = p.checked;
            p.checked = null;
            p.shbj = "0";
            p.shbz = "";
            p.fileId = UUID.randomUUID().toString();
            return null;
        });
        s.on("GET", "files/photo", c -> {
            for (Photo p : PHOTOS.values()) {
                if (p.fileId != null && p.fileId.equals(c.query("id"))) {
                    return new StubServer.Raw("image/jpeg", p.saved);
                }
            }
            throw new StubServer.Fail(404, "文件不存在");
        });
        s.on("POST", "api/mine/modifyAvatar", c -> {
            Store.Account a = c.account();
            byte[] image = part(c, "faceImg");
            if (image == null || ImageIO.read(new ByteArrayInputStream(image)) == null) {
                throw new StubServer.Fail(400, "头像格式不正确");
            }
            AVATARS.put(a.sjh, image);
            return null;
        });
    }

    private static String name(Store store, String dict, String code) {
        for (JsonElement e : store.seed.getAsJsonObject("dict").getAsJsonArray(dict)) {
            if (e.getAsJsonObject().get("Code").getAsString().equals(code)) {
                return e.getAsJsonObject().get("Name").getAsString();
            }
        }
        return "";
    }

    /** The portal's processing: any readable image becomes a 480x640 JPEG. */
    private static byte[] standardPhoto(byte[] image) throws IOException {
        BufferedImage source = ImageIO.read(new ByteArrayInputStream(image));
        if (source == null) {
            throw new StubServer.Fail(400, "照片格式不正确");
        }
        BufferedImage photo = new BufferedImage(PHOTO_WIDTH, PHOTO_HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = photo.createGraphics();
        g.drawImage(source, 0, 0, PHOTO_WIDTH, PHOTO_HEIGHT, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(photo, "jpg", out);
        return out.toByteArray();
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** The content of the named part of a multipart/form-data body, or null. */
    private static byte[] part(StubServer.Call c, String name) {
        String type = String.valueOf(c.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + type.substring(at + 9)))) {
            int end = part.indexOf("\r\n\r\n");
            if (end > 0 && part.substring(0, end).contains("name=\"" + name + "\"")) {
                return part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
