// Stand-in for ImageSelector (com.donkingliang.imageselector), which no registry serves: only the members this app calls.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

/**
 * Picks one image through the system (gallery, camera, or either) in ImageSelectorActivity, which
 * answers the request code with RESULT_OK and the picked file's path in the ArrayList<String> extra
 * "select_result".
 */
public class ImageSelector {
    /** The result extra: an ArrayList<String> of file paths. */
    public static final String SELECT_RESULT = "select_result";

    private ImageSelector() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean useCamera;
        private boolean crop;
        private float cropRatio = 1;
        private boolean onlyTakePhoto;

        /** Offers the camera beside the gallery. */
        public Builder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        /** Centre-crops the picked image to the crop ratio (width / height). */
        public Builder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public Builder setCropRatio(float cropRatio) {
            this.cropRatio = cropRatio;
            return this;
        }

        /** The system picker picks one image. */
        public Builder setSingle(boolean single) {
            return this;
        }

        /** The system picker shows its own preview. */
        public Builder canPreview(boolean canPreview) {
            return this;
        }

        public Builder onlyTakePhoto(boolean onlyTakePhoto) {
            this.onlyTakePhoto = onlyTakePhoto;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class)
                    .putExtra(ImageSelectorActivity.EXTRA_USE_CAMERA, useCamera)
                    .putExtra(ImageSelectorActivity.EXTRA_ONLY_TAKE_PHOTO, onlyTakePhoto)
                    .putExtra(ImageSelectorActivity.EXTRA_CROP_RATIO, crop ? cropRatio : 0f);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
