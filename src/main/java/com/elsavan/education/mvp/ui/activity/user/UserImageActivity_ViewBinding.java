/*
 * Wires the image screen's zoomable image, loading panel and loading-GIF views into the activity's
 * fields by id, and clears them again on unbind. Each lookup is required and typed, so a missing
 * view or a view of the wrong class fails while the binding is being built rather than later when
 * the field is used.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.widget.ZoomImageView;

public class UserImageActivity_ViewBinding implements Unbinder {
  private UserImageActivity target;

  @UiThread
  public UserImageActivity_ViewBinding(UserImageActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserImageActivity_ViewBinding(UserImageActivity target, View source) {
    this.target = target;

    target.iv_imageZoom = Utils.findRequiredViewAsType(source, R.id.iv_imgzoom, "field 'iv_imageZoom'", ZoomImageView.class);
    target.ll_loadingView = Utils.findRequiredViewAsType(source, R.id.ll_loadingView, "field 'll_loadingView'", LinearLayout.class);
    target.iv_loadGif = Utils.findRequiredViewAsType(source, R.id.iv_loadGif, "field 'iv_loadGif'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserImageActivity target = this.target;
    // A second unbind finds the target already nulled and throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_imageZoom = null;
    target.ll_loadingView = null;
    target.iv_loadGif = null;
  }
}
