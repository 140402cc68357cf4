/*
 * Covers UploadImgActivity, where the user picks or shoots an ID photo that is compressed, sent
 * for checking, uploaded and shown with its review status. It also covers UserImageActivity's
 * viewing and picking modes. jpeg makes repeatable test images and file writes bytes into the
 * cache dir; MineTest uses both as well. Camera and picker results are returned with Robolectric's
 * receiveResult after the test has written the image where the screen reads it. Review states are
 * set up by editing PersonApi.photo(account) before the screen opens.
 */
package com.elsavan.education;

import static com.elsavan.education.ExamTest.click;
import static com.elsavan.education.ExamTest.open;
import static com.elsavan.education.ExamTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.elsavan.education.mvp.ui.activity.function.UploadImgActivity;
import com.elsavan.education.mvp.ui.activity.user.UserImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import stubserver.PersonApi;
import stubserver.Store;
import stubserver.StubServer;

/** The ID photo (upload, check, save) and the avatar (view, pick, upload). */
public class PhotoTest extends ServerTestBase {

    /** A JPEG of a colour gradient with some noise, as a camera would write it. */
    static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[width * height];
        // A fixed seed makes equal sizes give equal bytes, so tests can compare sent or cached
        // files with the source.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // Red rises across the row, green down the column, and blue is noise from 0 to 23.
            // With width 200, i=250 is x 50, y 1, giving red 63 and green 1.
            pixels[i] = Color.rgb(i % width * 255 / width, i / width * 255 / height, random.nextInt(24));
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps files large; 1500x2000 comes out above 200 KiB, which the compression
        // test needs.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    static File file(String name, byte[] data) throws IOException {
        // Writes into the app's cache dir and overwrites any file of that name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), data);
        return file;
    }

    @Test
    public void takenPhotoIsCompressedCheckedAndSaved() throws IOException {
        Store.Account account = signIn();
        UploadImgActivity upload = open(UploadImgActivity.class);
        click(upload, R.id.ivImgFile);
        // Chooser item 1 is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        byte[] shot = jpeg(1500, 2000);
        assertTrue(shot.length > 200 * 1024);
        // the camera writes to the FileProvider address of a file in the external cache dir
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The shot must exist before the result is delivered, because the screen reads it from the
        // output file.
        Files.write(new File(upload.getExternalCacheDir(), output.getLastPathSegment()).toPath(), shot);
        shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Waits for the check to be recorded and the loading dialog to close before the sent image
        // is read.
        idleUntil(() -> PersonApi.photo(account).checked != null && !ShadowDialog.getLatestDialog().isShowing());

        byte[] sent = Base64.decode(server.store.lastCall("CheckPhoto").field("fileBase64"), Base64.DEFAULT);
        // The compressed image must fit within 200 KiB, with both sides scaled by 0.8: 1500x2000
        // became 1200x1600.
        assertTrue(sent.length <= 200 * 1024);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(sent, 0, sent.length, bounds);
        assertEquals(1200, bounds.outWidth);
        assertEquals(1600, bounds.outHeight);

        click(upload, R.id.tvUpload);
        // The upload is confirmed by the pending-review status, a success toast and a hidden
        // upload row.
        idleUntil(() -> "待审核".equals(text(upload, R.id.tvImgStatus)));
        assertTrue(ShadowToast.showedToast("上传成功"));
        assertNotNull(PersonApi.photo(account).saved);
        assertEquals(View.GONE, upload.findViewById(R.id.llUpload).getVisibility());
    }

    @Test
    public void photoUploadChecksTheChoiceAndTheReview() {
        Store.Account account = signIn();
        click(open(UploadImgActivity.class), R.id.tvUpload);
        // Uploading before any photo is chosen gives only a prompt.
        assertEquals("请先选择照片", ShadowToast.getTextOfLatestToast());

        PersonApi.Photo photo = PersonApi.photo(account);
        photo.saved = jpeg(48, 64);
        // A refused review must show its remark and keep the upload row visible so a new photo can
        // be sent.
        photo.shbj = "-1";
        photo.shbz = "背景须为白色";
        UploadImgActivity refused = open(UploadImgActivity.class);
        assertEquals("审核不通过", text(refused, R.id.tvImgStatus));
        assertEquals("背景须为白色", text(refused, R.id.tvImgMark));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.llUpload).getVisibility());

        photo.shbj = "1";
        UploadImgActivity passed = open(UploadImgActivity.class);
        assertEquals("审核通过", text(passed, R.id.tvImgStatus));
        click(passed, R.id.ivImgFile);
        // Once passed, the photo can no longer be changed: tapping it shows a toast and starts
        // nothing.
        assertTrue(ShadowToast.showedToast("证件已通过"));
        assertNull(shadowOf(passed).getNextStartedActivity());
    }

    /**
     * openStatus picks the screen's mode; 3 starts the picker as soon as the screen is set up.
     */
    private static UserImageActivity avatarScreen(int openStatus) {
        return Robolectric.buildActivity(UserImageActivity.class, new Intent().putExtra("openStatus", openStatus)).setup().get();
    }

    @Test
    public void pickedAvatarReachesTheStandIn() throws IOException {
        Store.Account account = signIn();
        UserImageActivity avatar = avatarScreen(3);
        assertEquals("图片上传中", text(avatar, R.id.tvTitle));
        ShadowActivity.IntentForResult picker = shadowOf(avatar).getNextStartedActivityForResult();
        byte[] image = jpeg(200, 200);
        File picked = file("IMG_avatar.jpg", image);
        shadowOf(avatar).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picked.getPath()))));
        idleUntil(avatar::isFinishing);
        // The upload is stored under the account's phone with the exact picked bytes, and the
        // picked file is deleted afterwards.
        assertArrayEquals(image, PersonApi.AVATARS.get(account.sjh));
        assertFalse(picked.exists());
    }

    @Test
    public void cancelledOrRefusedAvatarClosesTheScreen() throws IOException {
        Store.Account account = signIn();
        UserImageActivity cancelled = avatarScreen(2);
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick finishes the screen at once, with no looper work needed.
        assertTrue(cancelled.isFinishing());

        UserImageActivity refused = avatarScreen(3);
        // Bytes that are not an image lead to the failure toast, nothing stored and the screen
        // closing.
        File notAnImage = file("IMG_note.jpg", "not an image".getBytes());
        shadowOf(refused).receiveResult(shadowOf(refused).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(notAnImage.getPath()))));
        idleUntil(refused::isFinishing);
        assertEquals("头像设置失败，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(PersonApi.AVATARS.get(account.sjh));
    }

    @Test
    public void avatarViewShowsTheCachedImage() throws IOException {
        // openStatus 1 shows the cached default_userIcon.jpg and hides the loading view.
        file("default_userIcon.jpg", jpeg(100, 100));
        UserImageActivity view = avatarScreen(1);
        assertEquals("查看大图", text(view, R.id.tvTitle));
        assertNotNull(((ImageView) view.findViewById(R.id.iv_imgzoom)).getDrawable());
        assertEquals(View.GONE, view.findViewById(R.id.ll_loadingView).getVisibility());
    }

    @Test
    public void galleryPickWithoutAPathAndCameraResultWithDataButNoUriAreChecked() throws IOException {
        signIn();
        UploadImgActivity upload = open(UploadImgActivity.class);
        // Kept so the wait below can tell when a new check has been recorded.
        StubServer.Call first = server.store.lastCall("CheckPhoto");
        // a provider that answers no file path (no cursor)
        shadowOf(upload).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("图片压缩失败，请重新选择", ShadowToast.getTextOfLatestToast());

        click(upload, R.id.ivImgFile);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
        byte[] shot = jpeg(90, 120);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(upload.getExternalCacheDir(), output.getLastPathSegment()).toPath(), shot);
        // The camera result has an Intent with no Uri; the screen must still read the output file.
        shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        idleUntil(() -> server.store.lastCall("CheckPhoto") != first);
        // The small 90x120 shot is sent byte for byte as written.
        assertArrayEquals(shot, Base64.decode(server.store.lastCall("CheckPhoto").field("fileBase64"), Base64.DEFAULT));
    }
}
