// Stand-in for ImageSelector (com.donkingliang.imageselector), which no registry serves: only the members this app calls.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Starts the system gallery (with the camera offered beside it when asked) or the camera, copies
 * the picked image into the cache dir - centre-cropped to the crop ratio when one is set - and
 * finishes with RESULT_OK and the file's path in "select_result"; RESULT_CANCELED otherwise.
 */
public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_USE_CAMERA = "use_camera";
    public static final String EXTRA_ONLY_TAKE_PHOTO = "only_take_photo";
    public static final String EXTRA_CROP_RATIO = "crop_ratio";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // The library shows its own grid of images; this stub instead hands off to the system
        // gallery, the camera, or a chooser offering both.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent pick;
        if (getIntent().getBooleanExtra(EXTRA_ONLY_TAKE_PHOTO, false)) {
            pick = camera;
        } else {
            pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (getIntent().getBooleanExtra(EXTRA_USE_CAMERA, false)) {
                pick = Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
        }
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            try {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(save(data).getAbsolutePath());
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** A gallery pick comes as a content Uri, a camera shot as the Bitmap extra "data". */
    private File save(Intent data) throws IOException {
        File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        float ratio = getIntent().getFloatExtra(EXTRA_CROP_RATIO, 0f);
        Uri uri = data.getData();
        Bitmap bitmap;
        if (uri != null) {
            if (ratio <= 0) {
                try (InputStream in = getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return file;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } else {
            bitmap = data.getParcelableExtra("data");
        }
        if (bitmap == null) {
            throw new IOException("no image picked");
        }
        if (ratio > 0) {
            // The library lets the user pick the crop on its own crop screen; this stub crops the
            // centre at the given width-to-height ratio without asking.
            bitmap = centreCrop(bitmap, ratio);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static Bitmap centreCrop(Bitmap source, float ratio) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (width > height * ratio) {
            int w = Math.round(height * ratio);
            return Bitmap.createBitmap(source, (width - w) / 2, 0, w, height);
        }
        int h = Math.round(width / ratio);
        return Bitmap.createBitmap(source, 0, (height - h) / 2, width, h);
    }
}
