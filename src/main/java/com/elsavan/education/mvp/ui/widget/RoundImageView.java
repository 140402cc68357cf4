/*
 * Image view clipped to an oval that fills its bounds, which is a circle when width equals height.
 */
package com.elsavan.education.mvp.ui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形头像
 */
public class RoundImageView extends AppCompatImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The outline is requested for the view's current size, so a 100x60 view is clipped to a
        // 100x60 ellipse.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this, the outline only shapes the shadow and the image itself is not clipped.
        setClipToOutline(true);
    }
}
