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
import com.elsavan.education.ServerTestBase;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.mvp.model.entity.responsebody.UploadFileBean;
import com.elsavan.education.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stubserver.SignUpApi;
import stubserver.Store;

/** Supplementary materials: a document the review refused is supplied again. */
public class SupplyFileTest extends ServerTestBase {

    private static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static PopupWindow hint() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String hintText(PopupWindow hint) {
        return hint == null ? null : ((TextView) hint.getContentView().findViewById(R.id.tvHintContent)).getText().toString();
    }

    private static void toastIs(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refusedDiplomaIsSuppliedAgain() throws Exception {
        Store.Account a = signIn();
        a.step = "5";
        Map<String, String> diploma = new HashMap<>();
        diploma.put("evidenceType", "20");
        diploma.put("isNeed", "T");
        diploma.put("filename", "diploma.jpg");
        diploma.put("fileBase64", Base64.encodeToString(jpeg(40, 30), Base64.NO_WRAP));
        assertTrue(ApiManager.getInstance().commonService().applyProveFile(
                CommonUtils.generateRequestBody(Collections.singletonList(diploma), "")).execute().body().isSuccess());

        // nothing refused, nothing to supply: the page says so and closes
        SupplyFileActivity none = Robolectric.buildActivity(SupplyFileActivity.class).setup().get();
        idleUntil(() -> "暂时没有要补交的材料".equals(hintText(hint())));
        PopupWindow first = hint();
        first.getContentView().findViewById(R.id.tvEnsure).performClick();
        assertTrue(none.isFinishing());

        SignUpApi.review(a, "20", "-1", "毕业证书照片不清晰");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SupplyFileActivity page = Robolectric.buildActivity(SupplyFileActivity.class).setup().get();
        // the refused image is shown with the review's remark
        idleUntil(() -> page.ivGraduateFile.getBackground() == null);
        assertEquals(View.VISIBLE, page.llGraduate.getVisibility());
        assertEquals("毕业证书照片不清晰", page.tvGraduateMark.getText().toString());
        page.tvBtn.performClick();
        toastIs("请重新上传毕业证书");

        // a new one from the gallery
        File photo = new File(page.getCacheDir(), "diploma2.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(jpeg(30, 40));
        }
        Uri image = Uri.parse("content://gallery/images/8");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{photo.getPath()}});
        shadowOf(page.getContentResolver()).setCursor(image, row);
        page.ivGraduateFile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(image));
        idleUntil(() -> ShadowLog.getLogsForTag("abc").stream().anyMatch(l -> l.msg.startsWith("图片压缩保存路径")));
        page.tvBtn.performClick();
        toastIs("上传成功");
        idleUntil(() -> hint() != first && "暂时没有要补交的材料".equals(hintText(hint())));

        // the stand-in holds the new image, awaiting review
        UploadFileBean saved = ApiManager.getInstance().commonService().getProveFile().execute().body().getResponse().get(2);
        assertEquals("20", saved.getEvidenceType());
        assertEquals("diploma2.jpg", saved.getFilename());
        assertEquals("0", saved.getShbj());
    }
}
