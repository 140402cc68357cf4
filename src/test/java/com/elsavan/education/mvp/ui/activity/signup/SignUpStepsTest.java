/*
 * Drives the sign-up screens from personal info through programme choice, document upload, review
 * and booking a confirmation point, to the final record, against the server that ServerTestBase
 * provides. Each test first puts a signed-in Store.Account at a step with candidateAt, which sets
 * the account's step and the app's saved "signupstatus" together so the server and the screens
 * agree. Screens are built with Robolectric and driven by clicks and picker choices. The main
 * looper is idled after each action so posted UI work runs, and idleUntil waits on replies that
 * arrive later. Some tests call the app's CommonService directly to put the server in a given
 * state before a screen opens.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import static com.elsavan.education.RegisterTest.joinThreadsSince;
import static com.elsavan.education.RegisterTest.threads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.elsavan.education.R;
import com.elsavan.education.ServerTestBase;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.service.CommonService;
import com.elsavan.education.mvp.ui.activity.h5.H5PageActivity;
import com.elsavan.education.mvp.ui.widget.CommonDialog;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.RSAEncryptionUtils;
import com.elsavan.education.utils.SHA256Utils;
import com.elsavan.education.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import stubserver.Store;

/** Sign-up steps 3 to 7: personal info, programme, documents, confirmation point with face check, record. */
public class SignUpStepsTest extends ServerTestBase {

    /** A new candidate whose sign-up has reached the step, in the stand-in and in the app. */
    private static Store.Account candidateAt(String step) {
        // signIn returns the account the app is logged in as. The step is written to the account
        // and to the app's preferences with the same string, so neither side lags behind the
        // other.
        Store.Account a = signIn();
        a.step = step;
        SpUtils.put(RuntimeEnvironment.getApplication(), "signupstatus", step);
        return a;
    }

    /** A candidate at step 4 who has sent the programme form for the major. */
    private static Store.Account volunteered(String major) throws Exception {
        // This goes through the app's own request, so the server records the programme choice and
        // moves the account on. Only the major differs between callers; the other codes are fixed,
        // and the assertion fails here if the server rejects the form.
        Store.Account a = candidateAt("4");
        assertTrue(call(service().applyVolunteerInfo("1", CommonUtils.generateRequestBody(map("zslbdm", "1", "ccdm", "4",
                "kldm", "42", "wyyzdm", "1", "yxdm", "10541", "zydm", major, "hszmc", "长沙函授站")))).isSuccess());
        return a;
    }

    private static String status() {
        // Reads the step the app last saved, or the empty string when nothing was saved.
        return (String) SpUtils.get(RuntimeEnvironment.getApplication(), "signupstatus", "");
    }

    private static void click(Activity page, int id) {
        // Idling the main looper after the click runs the handlers and dialogs the click posted,
        // so the next assertion sees their effect.
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the open option picker (or, with -1, the date shown) and confirms. */
    private static void pick(int item) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // With -1 no item is clicked, and the positive button confirms what the dialog already
        // shows, as with the graduation-date picker.
        if (item >= 0) {
            shadowOf(d).clickOnItem(item);
        }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toastIs(String text) {
        // Polls instead of asserting at once, because the toast may only appear after a network
        // reply.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static Intent started(Class<?> screen) {
        // getNextStartedActivity removes the intent from the application's queue, so each call
        // checks a different start. If nothing was started, next is null and the assertion throws.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 40 by 30 bitmap compressed at quality 90 gives a small, valid JPEG wherever an image
        // is needed.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** What the liveness screen returns on success. */
    private static Intent liveness() {
        // The extras match what the screens read back from the liveness screen: a JSON "result"
        // that carries the app's own success string, and an "images" map that holds the best frame
        // under "image_best".
        HashMap<String, byte[]> images = new HashMap<>();
        images.put("image_best", jpeg());
        String ok = RuntimeEnvironment.getApplication().getString(R.string.verify_success);
        return new Intent().putExtra("result", "{\"result\":\"" + ok + "\"}").putExtra("images", images);
    }

    private static CommonService service() {
        // Uses the app's own client, so direct requests go out the same way the screens send
        // theirs.
        return ApiManager.getInstance().commonService();
    }

    /** Runs one of the app's requests here and returns its reply. */
    private static BaseResponse call(Call<? extends BaseResponse> request) throws Exception {
        // Runs synchronously on the test thread. body() is null for an unsuccessful HTTP status,
        // and callers that read isSuccess or getMsg would then throw.
        return request.execute().body();
    }

    /** Books a point the way the confirmation screens do: the image, the phone and the point, signed. */
    private static BaseResponse book(String place, String phone, boolean validSign) throws Exception {
        // The image is encoded as Base64 without line breaks, so the SHA-256 of this exact string
        // is what the sign covers.
        String img = Base64.encodeToString(jpeg(), Base64.NO_WRAP);
        // The sign is the RSA encryption of "hash|phone|place". When validSign is false, the place
        // inside it is a different code from the Bmddm that is sent, so the server sees the two
        // disagree.
        String sign = RSAEncryptionUtils.encryptWithPublicKey(RuntimeEnvironment.getApplication(),
                SHA256Utils.sha256String(img) + "|" + phone + "|" + (validSign ? place : "430199"), "public_key.pem");
        Map<String, String> body = new HashMap<>();
        body.put("imgBase64", img);
        body.put("Bmddm", place);
        body.put("qtlxdh", phone);
        body.put("sign", sign);
        return call(service().applyOrderInfo(CommonUtils.generateRequestBody(body)));
    }

    private static Map<String, Object> map(String... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Reads the arguments as key, value pairs. An odd count throws on the last key, which has
        // no value.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void personalInfoIsSavedAndOpensTheProgramme() {
        // Step 3 is the personal-info step this screen serves.
        Store.Account a = candidateAt("3");
        SignUpInfoActivity page = Robolectric.buildActivity(SignUpInfoActivity.class).setup().get();
        // The pickers are empty until the education, political and work-type lists load (4, 3 and
        // 4 entries here) and the phone is filled in, so the test waits for all four.
        idleUntil(() -> page.eduCodeList.size() == 4 && page.politicCodeList.size() == 3
                && page.workTypeCodeList.size() == 4 && page.tvUserPhone.length() > 0);
        assertEquals(a.sjh, page.tvUserPhone.getText().toString());
        // Applying with nothing chosen stops at the first empty field, the education level.
        click(page, R.id.tvApply);
        toastIs("请选择文化程度");

        // Item 2 is picked for education and politics and item 3 for work type. The reopened
        // screen below must show these same choices by name.
        click(page, R.id.tvEdu);
        pick(2);
        click(page, R.id.tvPolitic);
        pick(2);
        page.tvSch.setText("长沙市第一中学");
        click(page, R.id.tvSchData);
        // Confirms the date picker on the date it opens with. The value is not fixed; it is
        // compared later against the reopened screen.
        pick(-1);
        click(page, R.id.tvWorkType);
        pick(3);
        page.tvAdress.setText("长沙市芙蓉区五一大道1号");
        // A five-digit postcode is rejected, and the server's step is still 3 afterwards, so the
        // check runs before anything is sent.
        page.tvCode.setText("41000");
        click(page, R.id.tvApply);
        toastIs("邮政编码格式不正确");
        assertEquals("3", a.step);

        page.tvCode.setText("410000");
        // Saving succeeds on its own. Apply then sends the form, finishes the screen, opens the
        // programme screen and moves both the account and the saved status to 4.
        click(page, R.id.tvSave);
        toastIs("保存成功");
        click(page, R.id.tvApply);
        idleUntil(page::isFinishing);
        started(SubmitVolunteerActivity.class);
        assertEquals("4", a.step);
        assertEquals("4", status());

        // the stand-in keeps it: the step shows it again
        SignUpInfoActivity again = Robolectric.buildActivity(SignUpInfoActivity.class).setup().get();
        // A fresh screen loads the saved record from the server; the postcode field being filled
        // marks that this load has finished.
        idleUntil(() -> again.tvCode.length() > 0);
        assertEquals("专科毕业", text(again, R.id.tvEdu));
        assertEquals("群众", text(again, R.id.tvPolitic));
        assertEquals("其他", text(again, R.id.tvWorkType));
        assertEquals(page.tvSchData.getText().toString(), text(again, R.id.tvSchData));
    }

    @Test
    public void programmeIsChosenDownTheChainAndOpensTheDocuments() {
        Store.Account a = candidateAt("4");
        SubmitVolunteerActivity page = Robolectric.buildActivity(SubmitVolunteerActivity.class).setup().get();
        // Waits for the level and language lists (3 entries each) that load when the screen opens.
        idleUntil(() -> page.levelCodeList.size() == 3 && page.languageCodeList.size() == 3);
        // The subject picker refuses to open until a level is chosen.
        click(page, R.id.tvSubject);
        toastIs("请先选择报考层次");
        click(page, R.id.tvLevel);
        // Level item 0 is not allowed for this candidate, so the choice is refused and levelCode
        // stays empty.
        pick(0);
        toastIs("不符合条件");
        assertEquals("", page.levelCode);

        click(page, R.id.tvLevel);
        // Each later list is fetched only after the field above it is chosen, hence the waits: 2
        // subjects, then 1 school, then 2 majors.
        pick(1);
        click(page, R.id.tvSubject);
        idleUntil(() -> page.subjectCodeList.size() == 2);
        pick(1);
        click(page, R.id.tvLanguage);
        pick(0);
        click(page, R.id.tvSch);
        idleUntil(() -> page.schCodeList.size() == 1);
        pick(0);
        click(page, R.id.tvMajor);
        idleUntil(() -> page.majorCodeList.size() == 2);
        pick(0);
        assertEquals("湖南中医药大学", text(page, R.id.tvSch));
        assertEquals("护理", text(page, R.id.tvMajor));
        click(page, R.id.tvApply);
        toastIs("请输入函授站");

        page.tvTeach.setText("长沙函授站");
        // With the account's step set to 7, apply is refused as if a point were already chosen.
        // The step is put back to 4 before the apply that succeeds.
        a.step = "7";
        click(page, R.id.tvApply);
        toastIs("已选择报名确认点，请先取消选择再修改");
        a.step = "4";
        click(page, R.id.tvApply);
        idleUntil(page::isFinishing);
        started(UploadFileActivity.class);
        // The successful apply moves both the account and the saved status to 5.
        assertEquals("5", a.step);
        assertEquals("5", status());
    }

    @Test
    public void upgradeLevelNeedsTheEducationCheck() throws Exception {
        candidateAt("3");
        // Personal info is sent directly with whcddm 6. Level item 0 then brings up a
        // CommonDialog, where the previous test got a plain refusal.
        assertTrue(call(service().applySignUpInfo("1", CommonUtils.generateRequestBody(map("whcddm", "6", "zzmmdm", "13",
                "byxx", "长沙民政职业技术学院", "byrq", "2020-06-30", "zylbdm", "4", "lxdh", "13700000000", "yzbm", "410000",
                "txdz", "长沙市")))).isSuccess());
        SubmitVolunteerActivity page = Robolectric.buildActivity(SubmitVolunteerActivity.class).setup().get();
        idleUntil(() -> page.levelCodeList.size() == 3);
        click(page, R.id.tvLevel);
        pick(0);
        // The dialog's yes button opens H5PageActivity with the education-check title, and
        // levelCode stays empty throughout.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        Intent verify = started(H5PageActivity.class);
        assertEquals(page.getString(R.string.text_edu_verify), verify.getStringExtra("h5Title"));
        assertEquals("", page.levelCode);
    }

    @Test
    public void documentsAreUploadedAsImageAndPdfAndOpenTheReview() throws Exception {
        Store.Account a = volunteered("520201");
        // volunteered leaves the account at step 5 on the server, and the app's saved status is
        // brought in line before the screen opens.
        SpUtils.put(RuntimeEnvironment.getApplication(), "signupstatus", a.step);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UploadFileActivity page = Robolectric.buildActivity(UploadFileActivity.class).setup().get();
        // The buttons appear once the list of required documents has loaded. For major 520201 the
        // proof slot is hidden and both the diploma slot and the PDF licence slot are shown.
        idleUntil(() -> page.llBtn.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.llProve.getVisibility());
        assertEquals(View.VISIBLE, page.llGraduate.getVisibility());
        assertEquals(View.VISIBLE, page.noPdfFile.getVisibility());
        click(page, R.id.tvBtn);
        // Sending before the diploma is added stops at the diploma toast.
        toastIs("请上传毕业证书");

        // the graduation certificate from the gallery
        File photo = new File(page.getCacheDir(), "diploma.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(jpeg());
        }
        // The gallery returns a content URI, and the screen looks up the file path in its DATA
        // column. The registered cursor answers that query with the file written above.
        Uri image = Uri.parse("content://gallery/images/7");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{photo.getPath()}});
        ContentResolver resolver = page.getContentResolver();
        shadowOf(resolver).setCursor(image, row);
        click(page, R.id.ivGraduateFile);
        Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(image));
        // The slot's placeholder background is cleared once the picked image has been loaded into
        // it.
        idleUntil(() -> page.ivGraduateFile.getBackground() == null);

        // the licence as a PDF document (PDFView can't render here: its native library doesn't load)
        File pdf = new File(page.getCacheDir(), "source.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF\n".getBytes());
        }
        // The document URI is answered with a display-name row and a stream of the PDF bytes. The
        // screen copies the stream into its cache under that name, which is why licence.pdf must
        // exist afterwards.
        Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/9");
        RoboCursor name = new RoboCursor();
        name.setColumnNames(Arrays.asList(OpenableColumns.DISPLAY_NAME));
        name.setResults(new Object[][]{{"licence.pdf"}});
        shadowOf(resolver).setCursor(document, name);
        shadowOf(resolver).registerInputStream(document, new FileInputStream(pdf));
        click(page, R.id.noPdfFile);
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", picker.getType());
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        assertEquals(View.VISIBLE, page.pdfView.getVisibility());
        assertTrue(new File(page.getCacheDir(), "licence.pdf").exists());

        // Even with both files present, the licence number and workplace are still required, and
        // the step stays at 5 until they are filled in.
        click(page, R.id.tvBtn);
        toastIs("请填写执业证书编号和执业单位");
        assertEquals("5", a.step);
        page.tvWorkNo.setText("202043000123");
        page.tvHospital.setText("湖南省人民医院");
        click(page, R.id.tvBtn);
        // A successful send finishes the screen, opens OrderInfoActivity and moves the step to 6
        // in both places.
        idleUntil(page::isFinishing);
        started(OrderInfoActivity.class);
        assertEquals("6", a.step);
        assertEquals("6", status());
    }

    @Test
    public void reviewCountsDownThenOpensThePoints() {
        Store.Account a = candidateAt("6");
        // With timeorder set to 5, the button is disabled when the screen opens and is enabled
        // after 6 seconds of looper time have passed.
        SpUtils.put(RuntimeEnvironment.getApplication(), "timeorder", "5");
        OrderInfoActivity page = Robolectric.buildActivity(OrderInfoActivity.class).setup().get();
        idleUntil(() -> page.tvName.length() > 0);
        assertEquals(a.sfzh, text(page, R.id.tvIdNo));
        assertEquals("汉族", text(page, R.id.tvNation));
        assertEquals("长沙市芙蓉区", text(page, R.id.tvLocation));
        assertFalse(page.tvBtn.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(page.tvBtn.isEnabled());
        click(page, R.id.tvBtn);
        started(OrderPlaceActivity.class);

        // Opening the review while the account is at step 5 is refused with the earlier-steps
        // toast.
        a.step = "5";
        Robolectric.buildActivity(OrderInfoActivity.class).setup();
        toastIs("请先完成之前的步骤");
    }

    @Test
    public void pointIsBookedBehindTheLivenessCheckWithOtherDocuments() {
        Store.Account a = candidateAt("6");
        // With zjlxdm set to 2, the book button runs the liveness check on this screen. The
        // default account in faceCheckConfirmsThePhoneThenBooksThePoint is sent to
        // SureFaceIdentifyActivity instead.
        a.zjlxdm = "2";
        OrderPlaceActivity page = Robolectric.buildActivity(OrderPlaceActivity.class).setup().get();
        idleUntil(() -> page.cityCodeList.size() == 3);
        click(page, R.id.tvBtn);
        toastIs("请选择市州");
        click(page, R.id.tvCity);
        pick(0);
        // Choosing city item 0 loads its two points, both into the list and into the place picker.
        // Picking item 0 then fills in the contact and the address.
        idleUntil(() -> page.rv.getAdapter().getItemCount() == 2);
        click(page, R.id.tvPlace);
        idleUntil(() -> page.placeCodeList.size() == 2);
        pick(0);
        idleUntil(() -> "王老师".equals(text(page, R.id.tvContact)));
        assertEquals("长沙市芙蓉区五一大道100号", text(page, R.id.tvAdress));
        click(page, R.id.tvBtn);
        // The liveness screen's result is delivered by hand, with request code 100 and the success
        // extras.
        toastIs("授权失败,请重试");

        shadowOf(page).callOnActivityResult(100, Activity.RESULT_OK, liveness());
        // A passed result books the point: step 7 in both places and the button turned to cancel.
        // The popup's confirm then opens SeeInfoActivity and finishes this screen.
        idleUntil(() -> "7".equals(status()));
        assertEquals("7", a.step);
        assertEquals("取消选择", text(page, R.id.tvBtn));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvEnsure).performClick();
        started(SeeInfoActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void bookedPointIsCancelledBeforeAnyChange() throws Exception {
        Store.Account a = candidateAt("6");
        // The point is booked directly, so the screen opens on an existing booking.
        assertTrue(book("430101", a.sjh, true).isSuccess());
        SpUtils.put(RuntimeEnvironment.getApplication(), "signupstatus", a.step);
        OrderPlaceActivity page = Robolectric.buildActivity(OrderPlaceActivity.class).setup().get();
        idleUntil(() -> "长沙市芙蓉区报名确认点".equals(text(page, R.id.tvPlace)));
        // While a point is booked, changing the city is refused and tvRight does not close the
        // screen.
        click(page, R.id.tvCity);
        toastIs("请先取消选择");
        click(page, R.id.tvRight);
        assertFalse(page.isFinishing());

        // The button now cancels the booking: the screen closes, the step goes back to 6, and a
        // second cancel is told nothing is booked.
        click(page, R.id.tvBtn);
        idleUntil(page::isFinishing);
        assertEquals("6", a.step);
        assertEquals("6", status());
        assertEquals("尚未选择报名确认点", call(service().cancelOrderInfo()).getMsg());
    }

    @Test
    public void pointIsBookedOnlyWithAValidSignAndAFreeSeat() throws Exception {
        Store.Account first = candidateAt("6");
        // A sign over a different place is rejected and the step stays at 6. A valid sign books
        // the point, and sending it again is answered with the already-chosen message.
        assertEquals("签名校验失败", book("430103", first.sjh, false).getMsg());
        assertEquals("6", first.step);
        assertTrue(book("430103", first.sjh, true).isSuccess());
        assertEquals("已选择报名确认点", book("430103", first.sjh, true).getMsg());

        // After the first booking, point 430103 has no seat left for a second candidate, whose
        // step stays at 6.
        Store.Account second = candidateAt("6");
        assertEquals("该报名确认点名额已满", book("430103", second.sjh, true).getMsg());
        assertEquals("6", second.step);
    }

    @Test
    public void faceCheckConfirmsThePhoneThenBooksThePoint() {
        Store.Account a = candidateAt("6");
        OrderPlaceActivity place = Robolectric.buildActivity(OrderPlaceActivity.class).setup().get();
        idleUntil(() -> place.cityCodeList.size() == 3);
        click(place, R.id.tvCity);
        // City item 1 has a single point, 430201, which is passed to SureFaceIdentifyActivity as
        // placeCode.
        pick(1);
        click(place, R.id.tvPlace);
        idleUntil(() -> place.placeCodeList.size() == 1);
        pick(0);
        click(place, R.id.tvBtn);
        Intent next = started(SureFaceIdentifyActivity.class);
        assertEquals("430201", next.getStringExtra("placeCode"));

        // Backing out of the face screen finishes it, and a RefuseFaceRecognition call then
        // reaches the server.
        SureFaceIdentifyActivity declined = Robolectric.buildActivity(SureFaceIdentifyActivity.class, next).setup().get();
        click(declined, R.id.ivBack);
        assertTrue(declined.isFinishing());
        idleUntil(() -> server.store.lastCall("RefuseFaceRecognition") != null);

        SureFaceIdentifyActivity face = Robolectric.buildActivity(SureFaceIdentifyActivity.class, next).setup().get();
        // A second screen built from the same intent shows the candidate's name in its tip.
        assertTrue(text(face, R.id.tvTipText).contains(a.xm));
        face.etPhone.setText(a.sjh);
        click(face, R.id.btnGetCode);
        toastIs("验证码已发送, 请注意查收");
        // The submit button becomes enabled only once the agreement box is checked.
        assertFalse(face.tvBtn.isEnabled());
        face.cbAgree.setChecked(true);
        assertTrue(face.tvBtn.isEnabled());
        // The five-digit code gets the invalid-code toast, and a wrong six-digit code gets the
        // wrong-or-expired toast. Only the code the server issued reaches the liveness step.
        face.etVerCode.setText("12345");
        click(face, R.id.tvBtn);
        toastIs("验证码无效");
        // Picks whichever of the two six-digit codes differs from the issued one, so the code is
        // always wrong.
        face.etVerCode.setText("000000".equals(server.store.code(a.sjh)) ? "111111" : "000000");
        click(face, R.id.tvBtn);
        toastIs("验证码错误或已失效");
        face.etVerCode.setText(server.store.code(a.sjh));
        click(face, R.id.tvBtn);
        toastIs("授权失败,请重试");

        // The passed result books the point. The popup's confirm then opens the record and
        // finishes both the face screen and the point screen.
        shadowOf(face).callOnActivityResult(100, Activity.RESULT_OK, liveness());
        idleUntil(() -> "7".equals(status()));
        assertEquals("7", a.step);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvEnsure).performClick();
        started(SeeInfoActivity.class);
        assertTrue(face.isFinishing());
        assertTrue(place.isFinishing());
    }

    @Test
    public void oldFaceCheckVerifiesTheCertifyIdThenBooksThePoint() {
        Store.Account a = candidateAt("6");
        // This screen takes name, placeCode and cityCode as extras. After the code check it books
        // with no liveness result, shows the passed-face toast and moves the step to 7.
        SureFaceIdentifyActivityBake face = Robolectric.buildActivity(SureFaceIdentifyActivityBake.class, new Intent()
                .putExtra("name", a.xm).putExtra("placeCode", "430101").putExtra("cityCode", "4301")).setup().get();
        face.etPhone.setText(a.sjh);
        click(face, R.id.btnGetCode);
        toastIs("验证码已发送, 请注意查收");
        face.etVerCode.setText(server.store.code(a.sjh));
        click(face, R.id.tvBtn);
        idleUntil(() -> "7".equals(status()));
        assertEquals("人脸认证通过", ShadowToast.getTextOfLatestToast());
        assertEquals("7", a.step);
    }

    @Test
    public void recordShowsEveryStepWithThePoint() throws Exception {
        Store.Account a = candidateAt("3");
        // Steps 3 to 5 are sent straight through the service, with no screens. Even so, the record
        // refuses to open until a point is booked.
        call(service().applySignUpInfo("1", CommonUtils.generateRequestBody(map("whcddm", "1", "zzmmdm", "03",
                "byxx", "长沙市第一中学", "byrq", "2015-06-30", "zylbdm", "1", "lxdh", a.sjh, "yzbm", "410000", "txdz", "长沙市"))));
        call(service().applyVolunteerInfo("1", CommonUtils.generateRequestBody(map("zslbdm", "1", "ccdm", "4",
                "kldm", "41", "wyyzdm", "1", "yxdm", "10542", "zydm", "570102", "hszmc", "长沙函授站"))));
        Map<String, String> diploma = new HashMap<>();
        // Only an evidenceType 20 entry is sent. The record later shows llGraduate and hides
        // llWork.
        diploma.put("evidenceType", "20");
        diploma.put("isNeed", "T");
        diploma.put("fileBase64", Base64.encodeToString(jpeg(), Base64.NO_WRAP));
        assertTrue(call(service().applyProveFile(CommonUtils.generateRequestBody(Collections.singletonList(diploma), ""))).isSuccess());
        Robolectric.buildActivity(SeeInfoActivity.class).setup();
        toastIs("尚未完成报名");

        assertTrue(book("430101", a.sjh, true).isSuccess());
        SeeInfoActivity page = Robolectric.buildActivity(SeeInfoActivity.class).setup().get();
        // Waits for the place name to load before checking the record's other fields.
        idleUntil(() -> page.tvPlace.length() > 0);
        assertEquals("高中毕业", text(page, R.id.tvEdu));
        assertEquals("湖南师范大学", text(page, R.id.tvSchool));
        assertEquals("语文教育", text(page, R.id.tvMajor));
        assertEquals("长沙市", text(page, R.id.tvCity));
        assertEquals("长沙市芙蓉区报名确认点", text(page, R.id.tvPlace));
        assertEquals(View.VISIBLE, page.llGraduate.getVisibility());
        assertEquals(View.GONE, page.llWork.getVisibility());
        click(page, R.id.tvBtn);
        assertTrue(page.isFinishing());
    }

    @Test
    public void cancelledGalleryLeavesTheWorkPhotoInItsOwnSlot() throws Exception {
        Store.Account a = volunteered("520301");
        SpUtils.put(RuntimeEnvironment.getApplication(), "signupstatus", a.step);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UploadFileActivity page = Robolectric.buildActivity(UploadFileActivity.class).setup().get();
        idleUntil(() -> page.llBtn.getVisibility() == View.VISIBLE);
        page.tvWorkNo.setText("202043000123");
        page.tvHospital.setText("湖南省人民医院");
        click(page, R.id.ivWorkFile);
        // Item 1 of the source dialog starts the camera. The JPEG is written to the screen's
        // imagePath before the result arrives, where the screen reads the capture.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(page.imagePath)) {
            out.write(jpeg());
        }
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        idleUntil(() -> page.ivWorkFile.getBackground() == null);

        click(page, R.id.ivGraduateFile);
        Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
        // Every thread started while the cancelled result is handled is joined before the next
        // step.
        Set<Thread> before = threads();
        shadowOf(page).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        joinThreadsSince(before);
        // and an image the media store answers no row for
        click(page, R.id.ivGraduateFile);
        gallery = shadowOf(page).getNextStartedActivityForResult().intent;
        // This image URI has no registered cursor row, so no path is found. The diploma slot stays
        // empty, send still stops at the diploma toast, and the step stays at 5.
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/404")));
        click(page, R.id.tvBtn);
        toastIs("请上传毕业证书");
        assertEquals("5", a.step);
    }

    @Test
    public void savedPdfLicenceCountsWhenTheDocumentsAreSentAgain() throws Exception {
        Store.Account a = volunteered("520201");
        // The diploma (type 20) and a PDF licence (type 30), with its number and workplace, are
        // both saved before the screen opens.
        assertTrue(call(service().applyProveFile(CommonUtils.generateRequestBody(Arrays.asList(
                map("evidenceType", "20", "isNeed", "T", "fileBase64", Base64.encodeToString(jpeg(), Base64.NO_WRAP)),
                map("evidenceType", "30", "isNeed", "T", "certificateNo", "202043000123", "certificateName", "湖南省人民医院",
                        "fileBase64", Base64.encodeToString("%PDF-1.4\n%%EOF\n".getBytes(), Base64.NO_WRAP))), ""))).isSuccess());
        SpUtils.put(RuntimeEnvironment.getApplication(), "signupstatus", a.step);

        // The screen fetches the saved files when it opens. The threads that does this are joined
        // here, so their work ends before the send.
        Set<Thread> before = threads();
        UploadFileActivity page = Robolectric.buildActivity(UploadFileActivity.class).setup().get();
        idleUntil(() -> page.llBtn.getVisibility() == View.VISIBLE && page.ivGraduateFile.getBackground() == null);
        joinThreadsSince(before);
        // With the saved files counted, the send succeeds without any new pick and opens the
        // review.
        click(page, R.id.tvBtn);
        idleUntil(page::isFinishing);
        started(OrderInfoActivity.class);
    }

    @Test
    public void ineligibleUpgradeLevelIsClearedWhenTheSavedSchoolIsGone() throws Exception {
        Store.Account a = candidateAt("3");
        Map<String, Object> info = map("whcddm", "6", "zzmmdm", "13", "byxx", "长沙民政职业技术学院", "byrq", "2020-06-30",
                "zylbdm", "4", "lxdh", "13700000000", "yzbm", "410000", "txdz", "长沙市");
        assertTrue(call(service().applySignUpInfo("1", CommonUtils.generateRequestBody(info))).isSuccess());
        // The programme is saved at ccdm 1 while whcddm is 6. The personal info is then sent again
        // with whcddm 1.
        assertTrue(call(service().applyVolunteerInfo("0", CommonUtils.generateRequestBody(map("zslbdm", "1", "ccdm", "1",
                "kldm", "17", "wyyzdm", "1", "yxdm", "10541", "zydm", "101101", "hszmc", "长沙函授站")))).isSuccess());
        info.put("whcddm", "1");
        assertTrue(call(service().applySignUpInfo("1", CommonUtils.generateRequestBody(info))).isSuccess());
        SpUtils.put(RuntimeEnvironment.getApplication(), "signupstatus", a.step);
        // the school has left the programme's catalogue since
        JsonObject school = server.store.seed.getAsJsonObject("signup").getAsJsonArray("schools").get(1).getAsJsonObject();
        school.addProperty("yxdm", "10549");
        try {
            SubmitVolunteerActivity page = Robolectric.buildActivity(SubmitVolunteerActivity.class).setup().get();
            idleUntil(() -> page.schCodeList.size() == 1);
            // With the saved school gone, opening the screen leaves levelCode empty instead of
            // keeping the earlier level.
            assertEquals("", page.levelCode);
        } finally {
            school.addProperty("yxdm", "10541");
        }
    }

    @Test
    public void closedScreensAreNotKeptByTheirStaticReference() {
        candidateAt("6");
        ActivityController<OrderPlaceActivity> place = Robolectric.buildActivity(OrderPlaceActivity.class).setup();
        // Also waits until the latest dialog has closed, so the screen is idle when it is
        // destroyed.
        idleUntil(() -> place.get().cityCodeList.size() == 3 && !ShadowDialog.getLatestDialog().isShowing());
        // instance is a static field on the screen. After destroy it must be null again, so a
        // closed activity is not kept alive.
        place.pause().stop().destroy();
        assertNull(OrderPlaceActivity.instance);
        ActivityController<UploadFileActivity> upload = Robolectric.buildActivity(UploadFileActivity.class).setup();
        idleUntil(() -> upload.get().llBtn.getVisibility() == View.VISIBLE);
        upload.pause().stop().destroy();
        assertNull(UploadFileActivity.instance);
    }
}
