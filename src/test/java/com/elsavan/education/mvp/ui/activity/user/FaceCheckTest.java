/*
 * Drives the real-name check with a face photo, the admin's face check at a venue, and the face
 * comparison that guards payment, against the server from ServerTestBase. What that server
 * received is read back from VerifyApi's static maps and sets and from the Store account. Liveness
 * results are built with liveness and handed to screens through onActivityResult with request code
 * 100, so no liveness screen runs. Admin tests log the seeded admin in on the app's token, then
 * pick a group and search by phone before a check can be submitted.
 */
package com.elsavan.education.mvp.ui.activity.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.TextView;

import com.elsavan.education.R;
import com.elsavan.education.ServerTestBase;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.activity.function.PayActivity;
import com.elsavan.education.mvp.ui.activity.function.RealNameAuthActivity;
import com.elsavan.education.mvp.ui.fragments.HomeFragment;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.RSAEncryptionUtils;
import com.elsavan.education.utils.SHA256Utils;
import com.elsavan.education.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubserver.Store;
import stubserver.VerifyApi;

/** Real-name check with a face photo, the admin's face check at the venue, and the face comparison before payment. */
public class FaceCheckTest extends ServerTestBase {

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** What the liveness screen returns: its verdict and its best image. */
    private static Intent liveness(boolean passed, byte[] best) {
        HashMap<String, byte[]> images = new HashMap<>();
        images.put("image_best", best);
        // A failed verdict is any text other than the app's success string.
        String verdict = passed ? RuntimeEnvironment.getApplication().getString(R.string.verify_success) : "未通过";
        return new Intent().putExtra("result", "{\"result\":\"" + verdict + "\"}").putExtra("images", images);
    }

    private static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void toastIs(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void started(Class<?> screen) {
        // Waits because some starts only happen after a network reply. getNextStartedActivity then
        // takes the intent off the queue, so the same start is not checked twice.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static RealNameAuthActivity realNameAuth(Store.Account a) {
        // Setting sfzyz to "0" puts the account back to unverified. The screen is opened as if
        // from login and is ready once its status shows as not verified.
        a.sfzyz = "0";
        RealNameAuthActivity page = Robolectric.buildActivity(RealNameAuthActivity.class,
                new Intent().putExtra("fromPage", "login")).setup().get();
        idleUntil(() -> "未认证".equals(text(page, R.id.tvStatus)));
        return page;
    }

    @Test
    public void candidatesPhotoPassesRealNameAuthentication() {
        Store.Account a = signIn();
        RealNameAuthActivity page = realNameAuth(a);
        assertEquals(a.xm, text(page, R.id.et_name));
        click(page, R.id.tvSubmit);
        // Submitting before any liveness result shows the authorisation toast; the result is then
        // delivered by hand.
        toastIs("授权失败,请重试");

        byte[] face = jpeg();
        shadowOf(page).callOnActivityResult(100, Activity.RESULT_OK, liveness(true, face));
        idleUntil(() -> "已通过".equals(text(page, R.id.tvStatus)));
        assertEquals("1", a.sfzyz);
        // The photo the server kept is byte for byte the best image from the liveness result.
        assertArrayEquals(face, VerifyApi.realName(a).photo);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvEnsure).performClick();
        // Confirming the popup opens MainActivity. Afterwards, tapping the photo slot only reports
        // that the check has already passed.
        started(MainActivity.class);

        click(page, R.id.ivImgFile);
        assertEquals("实名认证已通过", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repeatedFailuresSwitchToManualReview() {
        Store.Account a = signIn();
        RealNameAuthActivity page = realNameAuth(a);
        // Pads the JPEG with zeros to 2 MiB plus one byte. It is rejected before any request, so
        // the server's failure count stays at 0.
        byte[] large = Arrays.copyOf(jpeg(), 2 * 1024 * 1024 + 1);
        shadowOf(page).callOnActivityResult(100, Activity.RESULT_OK, liveness(true, large));
        toastIs("上传图片大小不要超过2M");
        assertEquals(0, VerifyApi.realName(a).failures);

        // Counts toasts from this point, so each pass waits for exactly one new toast. Three
        // images that are not faces make three failures.
        int toasts = ShadowToast.shownToastCount();
        for (int i = 1; i <= 3; i++) {
            assertEquals("提交认证", text(page, R.id.tvSubmit));
            shadowOf(page).callOnActivityResult(100, Activity.RESULT_OK, liveness(true, "not a face".getBytes()));
            int shown = toasts + i;
            idleUntil(() -> ShadowToast.shownToastCount() == shown);
        }
        // After the third failure the button switches to manual review. The next submission goes
        // out with rgyz=true, leaves sfzyz at 0 and disables the button.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("失败次数过多"));
        assertEquals("申请人工审核", text(page, R.id.tvSubmit));

        shadowOf(page).callOnActivityResult(100, Activity.RESULT_OK, liveness(true, jpeg()));
        idleUntil(() -> "人工审核中".equals(text(page, R.id.tvStatus)));
        assertEquals("true", server.store.lastCall("Person/VerifyIdentityCard").query("rgyz"));
        assertTrue(VerifyApi.realName(a).manual);
        assertEquals("0", a.sfzyz);
        assertFalse(page.findViewById(R.id.tvSubmit).isEnabled());
    }

    /** The seeded admin logged in on the app's token, as the login screen leaves it. */
    private static AdminActivity admin() {
        // fetchToken gives the app a token. The account 13900000001 is logged in on that token on
        // the server, and the isLogin and logintype preferences are set, so AdminActivity opens
        // logged in. It is ready once its 2 groups have loaded.
        fetchToken();
        server.store.login(token(), server.store.accounts.get("13900000001"));
        SpUtils.put(RuntimeEnvironment.getApplication(), "isLogin", true);
        SpUtils.put(RuntimeEnvironment.getApplication(), "logintype", "1");
        AdminActivity page = Robolectric.setupActivity(AdminActivity.class);
        idleUntil(() -> page.groupCodeList.size() == 2);
        return page;
    }

    private static void search(AdminActivity page, int group, String phone) {
        // The group is picked by index and confirmed before the phone is entered and the search
        // runs.
        click(page, R.id.tvGroup);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(group);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.tvPhone.setText(phone);
        click(page, R.id.tvSearch);
    }

    @Test
    public void adminFindsACandidateAndSubmitsASignedFaceCheck() {
        Store.Account stu = server.store.addCandidate();
        // VENUES places the candidate's phone at 430103. Searching in group 1 finds the candidate,
        // while group 0 reports that the candidate is not in the group.
        VerifyApi.VENUES.put(stu.sjh, "430103");
        AdminActivity page = admin();
        search(page, 1, stu.sjh);
        idleUntil(() -> stu.xm.equals(text(page, R.id.tvName)));
        assertEquals("长沙市天心区报名确认点", text(page, R.id.tvPlace));
        click(page, R.id.tvVerify);
        toastIs("授权失败,请重试");

        byte[] face = jpeg();
        // The result goes to the candidate that was found, and the server keeps the image under
        // that candidate's phone.
        shadowOf(page).callOnActivityResult(100, Activity.RESULT_OK, liveness(true, face));
        toastIs("已提交检测结果");
        assertArrayEquals(face, VerifyApi.FACE_CHECKS.get(stu.sjh));

        // tvRight, then the popup's confirm, logs the admin out: DomainLoginActivity opens, the
        // server session ends and isLogin becomes false.
        click(page, R.id.tvRight);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvEnsure).performClick();
        started(DomainLoginActivity.class);
        idleUntil(() -> server.store.session(token()) == null);
        assertEquals(false, SpUtils.get(RuntimeEnvironment.getApplication(), "isLogin", false));
    }

    @Test
    public void adminChecksGroupSearchAndSign() throws Exception {
        Store.Account stu = server.store.addCandidate();
        VerifyApi.VENUES.put(stu.sjh, "430103");
        AdminActivity page = admin();
        page.tvPhone.setText(stu.sjh);
        // A search without a group is refused, and so is verify before any search.
        click(page, R.id.tvSearch);
        assertEquals("请选择组别", ShadowToast.getTextOfLatestToast());
        click(page, R.id.tvVerify);
        assertEquals("请先检索考生信息", ShadowToast.getTextOfLatestToast());
        search(page, 0, stu.sjh);
        toastIs("该考生不在所选组别");

        // a sign made over another phone than the one sent
        String img = Base64.encodeToString(jpeg(), Base64.NO_WRAP);
        Map<String, Object> body = new HashMap<>();
        body.put("sjh", stu.sjh);
        body.put("imgBase64", img);
        // The sign covers the hash with a phone other than sjh, so the server rejects it and
        // records no check.
        body.put("sign", RSAEncryptionUtils.encryptWithPublicKey(page, SHA256Utils.sha256String(img) + "|13700000000", "public_key.pem"));
        assertEquals("签名校验失败", ApiManager.getInstance().commonService()
                .submitFaceVerify(CommonUtils.generateRequestBody(body)).execute().body().getMsg());
        assertNull(VerifyApi.FACE_CHECKS.get(stu.sjh));
    }

    @Test
    public void payTileOpensThePaymentDirectlyOrAfterAPassedFaceComparison() {
        Store.Account a = signIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // With no comparison pending, the tile opens payment at once.
        click(main, R.id.tvPay);
        started(PayActivity.class);

        VerifyApi.NEED_COMPARISON.add(a.sjh);
        // Once the phone is in NEED_COMPARISON and a second of looper time has passed, the tile
        // starts a liveness check instead of opening payment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(main, R.id.tvPay);
        toastIs("授权失败,请重试");
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        // The result goes to HomeFragment. A failed verdict shows the failure toast and starts
        // nothing; a passed one is compared on the server and opens payment.
        home.onActivityResult(100, Activity.RESULT_OK, liveness(false, jpeg()));
        assertEquals("活体检测失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        home.onActivityResult(100, Activity.RESULT_OK, liveness(true, jpeg()));
        started(PayActivity.class);
        assertTrue(VerifyApi.COMPARED.contains(a.sjh));
    }

    @Test
    public void aFaceCheckGoesToTheCandidateLastFound() {
        Store.Account stu = server.store.addCandidate();
        Store.Account other = server.store.addCandidate();
        VerifyApi.VENUES.put(stu.sjh, "430103");
        VerifyApi.VENUES.put(other.sjh, "430103");
        AdminActivity page = admin();
        search(page, 1, stu.sjh);
        idleUntil(() -> stu.xm.equals(text(page, R.id.tvName)));
        // Editing the phone field after the search does not change the target: the check goes to
        // the candidate found last.
        page.tvPhone.setText(other.sjh);
        shadowOf(page).callOnActivityResult(100, Activity.RESULT_OK, liveness(true, jpeg()));
        toastIs("已提交检测结果");
        assertTrue(VerifyApi.FACE_CHECKS.containsKey(stu.sjh));
        assertNull(VerifyApi.FACE_CHECKS.get(other.sjh));

        // A failed search clears the found candidate, so verify is refused again.
        search(page, 0, stu.sjh);
        toastIs("该考生不在所选组别");
        click(page, R.id.tvVerify);
        assertEquals("请先检索考生信息", ShadowToast.getTextOfLatestToast());
        // a passed check without its image
        shadowOf(page).callOnActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("result", liveness(true, null).getStringExtra("result")));
        assertEquals("活体检测失败", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the field's picker once its list has loaded, picks the item and confirms. */
    private static void pick(Activity page, int field, int items, int item) {
        // Clicks the field again until its picker lists the expected count, since the list may
        // still be loading on the first clicks.
        idleUntil(() -> {
            click(page, field);
            return ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() == items;
        });
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(item);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sexAndNationArePickedFromTheCodeLists() {
        Store.Account a = signIn();
        // With zjlxdm set to 2, the sex picker lists 2 entries and the nation picker lists 4.
        a.zjlxdm = "2";
        RealNameAuthActivity page = realNameAuth(a);
        pick(page, R.id.tv_sex, 2, 1);
        assertEquals("女", text(page, R.id.tv_sex));
        pick(page, R.id.tv_nation, 4, 2);
        assertEquals("回族", text(page, R.id.tv_nation));
    }

    @Test
    public void photoFromTheGalleryOrTheCameraAndACancel() throws IOException {
        Store.Account a = signIn();
        RealNameAuthActivity page = realNameAuth(a);
        // Request code 1 is the image pick, and a cancel leaves the placeholder text in place.
        shadowOf(page).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals("点击拍照或从相册选择", text(page, R.id.tvImgMark));
        // a provider that answers no file path (no cursor)
        shadowOf(page).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("图片压缩失败，请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals("点击拍照或从相册选择", text(page, R.id.tvImgMark));

        RealNameAuthActivity camera = realNameAuth(a);
        click(camera, R.id.ivImgFile);
        // Item 1 starts the camera. The capture is written to the external cache under the last
        // segment of the output URI, where the screen reads it, and the placeholder text is then
        // cleared.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult shot = shadowOf(camera).getNextStartedActivityForResult();
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(camera.getExternalCacheDir(), output.getLastPathSegment()).toPath(), jpeg());
        shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        assertEquals("", text(camera, R.id.tvImgMark));
    }

    @Test
    public void storedPhotoIsWrittenToTheCache() throws IOException {
        Store.Account a = signIn();
        RealNameAuthActivity page = realNameAuth(a);
        byte[] face = jpeg();
        shadowOf(page).callOnActivityResult(100, Activity.RESULT_OK, liveness(true, face));
        idleUntil(() -> "已通过".equals(text(page, R.id.tvStatus)));
        // Scans every cache file for one with the same bytes as the liveness image.
        boolean cached = false;
        for (File f : page.getCacheDir().listFiles()) {
            cached |= f.isFile() && Arrays.equals(face, Files.readAllBytes(f.toPath()));
        }
        assertTrue(cached);
    }
}
