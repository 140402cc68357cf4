/*
 * Tests for SupplyFileActivity, the page where a candidate sends again a document that review
 * refused. Each test signs in, submits evidence files through the common service synchronously,
 * and refuses chosen evidence types with SignUpApi.review and the code "-1" plus a remark. It then
 * builds the page and drives it through its hint popup, its toasts, a gallery or camera pick and
 * the upload. Replies and downloads arrive off the main thread, so every check waits with
 * idleUntil, or joins the threads the page started.
 */
package com.elsavan.education.mvp.ui.activity.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsavan.education.R;
import com.elsavan.education.RegisterTest;
import com.elsavan.education.ServerTestBase;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.mvp.model.service.CommonService;
import com.elsavan.education.mvp.model.entity.responsebody.UploadFileBean;
import com.elsavan.education.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.SignUpApi;
import stubserver.Store;
import stubserver.StubServer;

/** Supplementary materials: a document the review refused is supplied again. */
public class SupplyFileTest extends ServerTestBase {

    /**
     * Encodes a blank ARGB bitmap of the given size as JPEG at quality 90, giving real image bytes
     * the app can decode and compress.
     */
    private static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * The most recent popup the application shadow saw; the page shows its hints as popups.
     */
    private static PopupWindow hint() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Returns null before any popup exists, so idleUntil predicates can poll this safely from the
     * start.
     */
    private static String hintText(PopupWindow hint) {
        return hint == null ? null : ((TextView) hint.getContentView().findViewById(R.id.tvHintContent)).getText().toString();
    }

    /**
     * Toasts follow asynchronous replies, so this waits for the latest toast text instead of
     * checking it once.
     */
    private static void toastIs(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refusedDiplomaIsSuppliedAgain() throws Exception {
        Store.Account a = signIn();
        a.step = "5";
        Map<String, String> diploma = new HashMap<>();
        // Evidence type "20" is the diploma, the type refused below and read back at the end.
        diploma.put("evidenceType", "20");
        diploma.put("isNeed", "T");
        diploma.put("filename", "diploma.jpg");
        diploma.put("fileBase64", Base64.encodeToString(jpeg(40, 30), Base64.NO_WRAP));
        // The list is sent as the request body with an empty second argument to
        // generateRequestBody, and the reply must report success.
        assertTrue(ApiManager.getInstance().commonService().applyProveFile(
                CommonUtils.generateRequestBody(Collections.singletonList(diploma), "")).execute().body().isSuccess());

        // nothing refused, nothing to supply: the page says so and closes
        SupplyFileActivity none = Robolectric.buildActivity(SupplyFileActivity.class).setup().get();
        // With no refused file, the page's only output is this hint popup.
        idleUntil(() -> "暂时没有要补交的材料".equals(hintText(hint())));
        // The popup is kept so the wait near the end can tell a new hint from this one.
        PopupWindow first = hint();
        first.getContentView().findViewById(R.id.tvEnsure).performClick();
        // Confirming the hint closes the page.
        assertTrue(none.isFinishing());

        // Refuses the diploma with a remark, which the page must show next to the image.
        SignUpApi.review(a, "20", "-1", "毕业证书照片不清晰");
        // Storage permission is granted up front, so tapping the image can go on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SupplyFileActivity page = Robolectric.buildActivity(SupplyFileActivity.class).setup().get();
        // the refused image is shown with the review's remark
        idleUntil(() -> page.ivGraduateFile.getBackground() == null);
        assertEquals(View.VISIBLE, page.llGraduate.getVisibility());
        assertEquals("毕业证书照片不清晰", page.tvGraduateMark.getText().toString());
        // Submitting before a new image is chosen is refused with a toast that asks for the
        // diploma again.
        page.tvBtn.performClick();
        toastIs("请重新上传毕业证书");

        // a new one from the gallery
        File photo = new File(page.getCacheDir(), "diploma2.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(jpeg(30, 40));
        }
        Uri image = Uri.parse("content://gallery/images/8");
        // A one-row cursor with the DATA column maps the content URI to that file's path, which is
        // how the page resolves the pick.
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{photo.getPath()}});
        shadowOf(page.getContentResolver()).setCursor(image, row);
        page.ivGraduateFile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap started the picker for a result; the intent is captured so the result can be
        // sent back to that same request.
        Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(image));
        // The page logs its compressed image path under the tag "abc"; the upload must wait for
        // that file.
        idleUntil(() -> ShadowLog.getLogsForTag("abc").stream().anyMatch(l -> l.msg.startsWith("图片压缩保存路径")));
        page.tvBtn.performClick();
        toastIs("上传成功");
        // After the upload the page checks again, finds nothing refused, and shows a new hint; the
        // inequality with first excludes the earlier popup.
        idleUntil(() -> hint() != first && "暂时没有要补交的材料".equals(hintText(hint())));

        // the stand-in holds the new image, awaiting review
        UploadFileBean saved = ApiManager.getInstance().commonService().getProveFile().execute().body().getResponse().get(2);
        assertEquals("20", saved.getEvidenceType());
        assertEquals("diploma2.jpg", saved.getFilename());
        assertEquals("0", saved.getShbj());
    }

    /**
     * A candidate from outside the province whose programme (major zydm) asks for a licence: the
     * residence permit, diploma and licence sent in step 5, then the given types refused.
     */
    private static void refused(String zydm, byte[] licence, String... types) throws Exception {
        Store.Account a = signIn();
        // The first two digits of the id number are replaced, making the candidate one from
        // outside the province.
        a.sfzh = "11" + a.sfzh.substring(2);
        a.step = "4";
        CommonService service = ApiManager.getInstance().commonService();
        // The volunteer choice carries the programme code zydm, which decides whether a licence is
        // required.
        assertTrue(service.applyVolunteerInfo("1", CommonUtils.generateRequestBody(Map.of("zslbdm", "1", "ccdm", "4",
                "kldm", "42", "wyyzdm", "1", "yxdm", "10541", "zydm", zydm, "hszmc", "长沙函授站"))).execute().body().isSuccess());
        List<Map<String, String>> files = List.of(
                Map.of("evidenceType", "11", "isNeed", "T", "filename", "permit.jpg", "fileBase64", Base64.encodeToString(jpeg(40, 30), Base64.NO_WRAP)),
                Map.of("evidenceType", "20", "isNeed", "T", "filename", "diploma.jpg", "fileBase64", Base64.encodeToString(jpeg(30, 40), Base64.NO_WRAP)),
                Map.of("evidenceType", "30", "isNeed", "T", "filename", "licence.jpg", "fileBase64", Base64.encodeToString(licence, Base64.NO_WRAP),
                        "certificateNo", "202043000123", "certificateName", "湖南省人民医院"));
        assertTrue(service.applyProveFile(CommonUtils.generateRequestBody(files, "")).execute().body().isSuccess());
        for (String type : types) {
            // Each listed type is refused with the same remark.
            SignUpApi.review(a, type, "-1", "不清晰");
        }
    }

    @Test
    public void refusedResidencePermitShowsInTheCacheAndAMissingLicenceIsAskedFor() throws Exception {
        // The licence bytes are a minimal PDF, and both the residence permit ("11") and the
        // licence ("30") are refused.
        refused("520201", "%PDF-1.4\n%%EOF\n".getBytes(), "11", "30");
        // A thread snapshot taken before the page opens, so joinThreadsSince can wait for exactly
        // the downloads the page starts.
        Set<Thread> before = RegisterTest.threads();
        SupplyFileActivity page = Robolectric.buildActivity(SupplyFileActivity.class).setup().get();
        idleUntil(() -> page.ivProveFile.getBackground() == null);
        assertEquals(View.VISIBLE, page.llProve.getVisibility());
        // The page downloads the refused permit into its cache dir under its file name.
        assertTrue(new File(page.getCacheDir(), "permit.jpg").exists());
        // the licence PDF on file counts as uploaded: the request goes out and the portal answers
        RegisterTest.joinThreadsSince(before);
        page.tvBtn.performClick();
        // The permit is still refused, so submitting asks for it first.
        toastIs("请重新上传居住证");

        // a licence the page could not fetch is missing
        Runnable restore = answer("GET", "files", c -> new StubServer.Raw(404, "text/plain", new byte[0]));
        try {
            Set<Thread> again = RegisterTest.threads();
            SupplyFileActivity missing = Robolectric.buildActivity(SupplyFileActivity.class).setup().get();
            // The button row appears once the page has handled its replies.
            idleUntil(() -> missing.llBtn.getVisibility() == View.VISIBLE);
            RegisterTest.joinThreadsSince(again);
            missing.tvBtn.performClick();
            // The licence it could not fetch counts as missing, so submitting asks for it.
            toastIs("请上传执业证书");
        } finally {
            restore.run();
        }
    }

    @Test
    public void refusedLicenceIsReplacedByACameraPhoto() throws Exception {
        // Here the licence is a JPEG and is the only refused type.
        refused("520301", jpeg(40, 30), "30");
        SupplyFileActivity page = Robolectric.buildActivity(SupplyFileActivity.class).setup().get();
        idleUntil(() -> page.ivWorkFile.getBackground() == null);
        assertTrue(new File(page.getCacheDir(), "licence.jpg").exists());
        // a gallery image the media store answers no row for
        Uri image = Uri.parse("content://gallery/images/9");
        // An empty cursor gives no row for the URI, so the path lookup fails.
        shadowOf(page.getContentResolver()).setCursor(image, new RoboCursor());
        // Request code 1 is delivered directly, as if a gallery pick had returned this URI; the
        // page then reports that compression failed.
        shadowOf(page).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(image));
        toastIs("图片压缩失败，请重新选择");
        page.ivWorkFile.performClick();
        // Item 1 of the chooser dialog starts the camera, with an output URI passed in
        // EXTRA_OUTPUT.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the photo itself into the external cache file named by the URI's last
        // segment, as a camera app would.
        try (FileOutputStream out = new FileOutputStream(new File(page.getExternalCacheDir(), output.getLastPathSegment()))) {
            out.write(jpeg(30, 40));
        }
        // the camera app answers with an intent that carries no data
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent());
        idleUntil(() -> ShadowLog.getLogsForTag("abc").stream().anyMatch(l -> l.msg.startsWith("图片压缩保存路径")));
        page.tvBtn.performClick();
        toastIs("上传成功");
    }
}
