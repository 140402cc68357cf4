package com.elsavan.education;

import static com.elsavan.education.AccountTest.click;
import static com.elsavan.education.AccountTest.newPhone;
import static com.elsavan.education.AccountTest.passwordLogin;
import static com.elsavan.education.AccountTest.started;
import static com.elsavan.education.AccountTest.toastIs;
import static com.elsavan.education.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.aliyun.identity.platform.api.IdentityOcrInfo;
import com.google.gson.Gson;
import com.elsavan.education.mvp.ui.activity.function.RealNameAuthActivity;
import com.elsavan.education.mvp.ui.activity.login.RegisterActivity;
import com.elsavan.education.mvp.ui.activity.login.RegisterOcrActivity;
import com.elsavan.education.mvp.ui.activity.login.RegisterOcrCardActivity;
import com.elsavan.education.mvp.ui.activity.user.DomainLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import stubserver.AccountApi;
import stubserver.Store;
import stubserver.StubServer;

/** Registration: the ID-document photo and its OCR, the form with its SMS code; the Aliyun OCR variant. */
public class RegisterTest extends ServerTestBase {
    /**
     * Counter behind newId, kept across the tests so each new candidate gets an ID number of its
     * own.
     */
    private static int ids;

    /** A JPEG of a smooth colour gradient. */
    static byte[] jpeg(int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Red follows the column and green the row, so the image is not one flat colour: at
            // width 300 and height 400, pixel 450 lies in column 150 and row 1, giving red 127 and
            // green 0.
            pixels[i] = Color.rgb(i % width * 255 / width, i / width * 255 / height, 128);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The JPEG bytes are what the photo test writes to the file that the media store row
        // points at.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** A new ID number of a man born 1995-03-07. */
    private static String newId() {
        ids++;
        // The count fills the two digits before the fixed 1 and the last digit: count 23 ends the
        // number in 0213. Numbers repeat after 1000 calls, since count 1001 gives the same ending,
        // 0011, as count 1.
        return String.format("43010219950307%02d1%d", ids / 10 % 100, ids % 10);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Picks an item of the open option picker and confirms. */
    private static void pick(int item) {
        // Takes the most recent dialog as the picker, so call this only right after the click that
        // opens it.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(d).clickOnItem(item);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the confirm posted to the main looper before the test reads the form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The registration form once all four of its lookups have answered: the nation list may come after the ID type and the sex. */
    private static RegisterActivity registerForm(Intent intent) {
        // setup() runs the lifecycle up to resume, which sends the form's lookups; replies() then
        // waits until OkHttp has no running call.
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        replies();
        // An empty dispatcher alone does not end the wait: the ID type must show its label and the
        // latest dialog must be closed.
        idleUntil(() -> "居民身份证".equals(text(page, R.id.tv_idcardType)) && !ShadowDialog.getLatestDialog().isShowing());
        return page;
    }

    private static void loaded() {
        // Treats the latest dialog as the page's progress dialog and waits for it to close.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newCandidateRegistersWithAnIdPhotoAndThenLogsIn() throws IOException {
        fetchToken();
        String phone = newPhone();
        String id = newId();
        RegisterOcrCardActivity card = Robolectric.setupActivity(RegisterOcrCardActivity.class);
        // The photo page loads its document types first, so the picker is opened only after its
        // progress dialog closes.
        loaded();
        click(card, R.id.tv_idcardType);
        // The first document type, which the form later receives as zjlxCode 1.
        pick(0);
        // a photo picked from the gallery, found by the media store's DATA column
        File photo = new File(card.getCacheDir(), "IMG_card.jpg");
        // The file lies in the app's cache dir; the cursor row below hands its path back as DATA
        // for the gallery URI.
        Files.write(photo.toPath(), jpeg(300, 400));
        Uri image = Uri.parse("content://gallery/images/1");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{photo.getPath()}});
        shadowOf(card.getContentResolver()).setCursor(image, row);
        // Granted up front so the page's permission check passes and the chooser opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(card, R.id.iv_idcard_zm);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent gallery = shadowOf(card).getNextStartedActivityForResult().intent;
        // Also drains the same start from the plain started-activity queue, so the next started()
        // call sees the form and not the gallery.
        shadowOf(card).getNextStartedActivity();
        // Answers as the gallery would; the page then resolves the URI through the content
        // resolver stubbed above.
        shadowOf(card).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(image));
        // The next-step button is enabled only after the picture has been read and compressed,
        // which can take several looper turns.
        idleUntil(() -> card.findViewById(R.id.tv_next_step).isEnabled());
        click(card, R.id.tv_next_step);
        Intent form = started(RegisterActivity.class);
        assertEquals("1", form.getStringExtra("zjlxCode"));

        RegisterActivity page = registerForm(form);
        type(page, R.id.et_sfzh, id);
        type(page, R.id.et_name, "赵六");
        click(page, R.id.tv_nation);
        pick(0);
        type(page, R.id.et_psw, "Regist2024");
        // The confirmation differs on purpose, so the first register attempt fails on that check
        // even though the code is valid.
        type(page, R.id.et_cpsw, "Regist2025");
        type(page, R.id.et_phone, phone);
        click(page, R.id.btn_getCode);
        toastIs("验证码已发送, 请注意查收");
        type(page, R.id.et_vcode, server.store.code(phone));
        click(page, R.id.tv_register);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_cpsw, "Regist2024");
        click(page, R.id.tv_register);
        toastIs("注册成功");
        started(DomainLoginActivity.class);
        // The account is keyed by phone; sex code and birth date come from the ID number, and the
        // nation code from the first nation item; none of them was typed.
        Store.Account a = server.store.accounts.get(phone);
        assertEquals(id, a.sfzh);
        assertEquals("1", a.xbdm);
        assertEquals("01", a.mzdm);
        assertEquals("1995-03-07", a.csrq);
        assertNotNull(AccountApi.DOCUMENTS.get(phone));

        // a new candidate has not passed the real-name check yet
        passwordLogin(phone, "Regist2024");
        assertEquals("login", started(RealNameAuthActivity.class).getStringExtra("fromPage"));
    }

    /** The Aliyun variant's page for 钱七's form with the phone, number and SMS code, its card being scanned. */
    private static RegisterOcrActivity aliyunPage(String phone, String id, String code) {
        // Keys and values alternate, so an odd length would throw on values[i + 1]; the 24 entries
        // give 12 fields, with validity and CertifyId left empty.
        Map<String, String> form = new HashMap<>();
        String[] values = {"sjh", phone, "sfzh", id, "jzzqx", "", "xm", "钱七", "mm", "Aliyun2024", "qrmm", "Aliyun2024",
                "zjlxdm", "1", "dxyzm", code, "xbdm", "1", "mzdm", "01", "csrq", "1995-03-07", "CertifyId", ""};
        for (int i = 0; i < values.length; i += 2) {
            form.put(values[i], values[i + 1]);
        }
        // The page reads its form back from the registerMap extra as JSON.
        Intent intent = new Intent().putExtra("registerMap", new Gson().toJson(form));
        RegisterOcrActivity page = Robolectric.buildActivity(RegisterOcrActivity.class, intent).setup().get();
        // Tapping the front-side area starts a scan run, whose certify ID request runs behind the
        // progress dialog that loaded() waits out.
        click(page, R.id.ll_idcard_zm);
        loaded();
        return page;
    }

    @Test
    public void aliyunOcrVariantRegistersWhenTheCardMatchesTheForm() {
        fetchToken();
        String phone = newPhone();
        String id = newId();
        // An issued code, so only the name check can refuse the first attempt.
        RegisterOcrActivity page = aliyunPage(phone, id, server.store.issueCode(phone, 6));
        // what the SDK reads from the card (no camera here)
        IdentityOcrInfo read = new IdentityOcrInfo();
        read.CertName = "孙八";
        read.CertNo = id;
        // setIdInfo stands in for the scan's result; the name differs from the form's, so
        // registering is refused.
        page.setIdInfo(read);
        click(page, R.id.tv_register);
        assertEquals("填写的姓名与证件不符", ShadowToast.getTextOfLatestToast());
        // The same object with the name corrected; passing it again replaces what the page holds.
        read.CertName = "钱七";
        page.setIdInfo(read);
        click(page, R.id.tv_register);
        toastIs("注册成功");
        started(DomainLoginActivity.class);
        assertEquals("Aliyun2024", server.store.accounts.get(phone).mm);

        RegisterOcrActivity again = Robolectric.buildActivity(RegisterOcrActivity.class, page.getIntent()).setup().get();
        again.setIdInfo(read);
        click(again, R.id.tv_register);
        toastIs("该手机号已注册");
    }

    @Test
    public void aliyunOcrVariantEndsItsProgressWhenTheCertifyIdRequestFails() throws Exception {
        fetchToken();
        Runnable restore = answer("GET", "api/api/Basic/InitIDCardVerifyInterface",
                c -> new StubServer.Raw(503, "text/plain", "busy".getBytes()));
        try {
            // An empty JSON form, since this test never submits it.
            Intent intent = new Intent().putExtra("registerMap", "{}");
            RegisterOcrActivity page = Robolectric.buildActivity(RegisterOcrActivity.class, intent).setup().get();
            click(page, R.id.ll_idcard_zm);
            // loaded() returns only if the failed request also closes the progress dialog.
            loaded();
            assertEquals(View.GONE, page.findViewById(R.id.ll_idcard_info).getVisibility());
        } finally {
            restore.run();
        }
    }

    /** The threads running now. */
    public static Set<Thread> threads() {
        // Copies the key set so that threads started later do not change this snapshot.
        return new HashSet<>(Thread.getAllStackTraces().keySet());
    }

    /** Waits (five seconds at most each) for the plain threads started since {@code before}; runs what they posted. */
    public static void joinThreadsSince(Set<Thread> before) throws InterruptedException {
        for (Thread t : threads()) {
            // Threads missing from the snapshot whose names start with Thread-, the default for
            // unnamed threads, are joined; pool threads and others are left running.
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                t.join(5000);
            }
        }
        // Work those threads posted runs only when the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cancelledOrUnreadableIdPhotoPickChangesNothing() throws Exception {
        fetchToken();
        RegisterOcrCardActivity card = Robolectric.setupActivity(RegisterOcrCardActivity.class);
        loaded();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(card, R.id.iv_idcard_zm);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent gallery = shadowOf(card).getNextStartedActivityForResult().intent;
        // The snapshot is taken before the result, because the page may handle a result on a
        // thread of its own.
        Set<Thread> before = threads();
        shadowOf(card).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        joinThreadsSince(before);
        // joinThreadsSince has already run anything the cancel posted, so an empty toast slot
        // means the page showed nothing.
        assertNull(ShadowToast.getTextOfLatestToast());

        // an image the media store answers no row for
        click(card, R.id.iv_idcard_zm);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        gallery = shadowOf(card).getNextStartedActivityForResult().intent;
        // No cursor is registered for this URI, so the path lookup finds no row and compressing
        // fails.
        shadowOf(card).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/404")));
        assertEquals("图片压缩失败，请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(card.findViewById(R.id.tv_next_step).isEnabled());
    }

    @Test
    public void idNumberWithALetterInItsSeventeenthPlaceIsRefusedWithoutACrash() {
        fetchToken();
        // The form is opened straight from an intent here, without the photo page.
        RegisterActivity page = registerForm(new Intent().putExtra("zjlxCode", "1"));
        // A well-formed number first, whose digits set the sex field checked next.
        type(page, R.id.et_sfzh, "430102199503070011");
        assertEquals("男", text(page, R.id.tv_sex));
        // Same length with X in the seventeenth place; the other fields are filled, so the refusal
        // comes from the number.
        type(page, R.id.et_sfzh, "4301021995030700X1");
        type(page, R.id.et_name, "赵六");
        click(page, R.id.tv_nation);
        pick(0);
        type(page, R.id.et_psw, "Regist2024");
        type(page, R.id.et_cpsw, "Regist2024");
        type(page, R.id.et_phone, newPhone());
        type(page, R.id.et_vcode, "123456");
        click(page, R.id.tv_register);
        assertEquals("请输入正确的证件号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aliyunOcrSendsTheCertifyIdOfTheRunThatReadTheCard() {
        fetchToken();
        String id = newId();
        RegisterOcrActivity page = aliyunPage(newPhone(), id, "000000");
        // the front side read: no validity dates
        IdentityOcrInfo read = new IdentityOcrInfo();
        read.CertName = "钱七";
        read.CertNo = id;
        page.setIdInfo(read);
        // A read without validity dates leaves the validity field empty.
        assertEquals("", text(page, R.id.tv_yxqx));
        click(page, R.id.tv_register);
        toastIs("验证码错误或已失效");
        // The recorded request carries the CertifyId of the run that read the card.
        StubServer.Call first = server.store.lastCall("StudentRegist");

        // scanned again, and this run reads nothing
        click(page, R.id.ll_idcard_zm);
        loaded();
        click(page, R.id.tv_register);
        // Waits for a newly recorded call, compared by object, not for the earlier one.
        idleUntil(() -> server.store.lastCall("StudentRegist") != first);
        // Equal IDs show that the page sent the first run's ID, tied to the card it read, rather
        // than the later run's.
        assertEquals(first.field("CertifyId"), server.store.lastCall("StudentRegist").field("CertifyId"));
    }
}
