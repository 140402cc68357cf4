/*
 * Image view that zooms its picture with a two-finger pinch. Every touch event goes to a
 * ScaleGestureDetector. Its listener multiplies the current image matrix by each step's scale
 * factor around the pinch center and writes it back, so zoom builds up across gestures.
 */
package com.elsavan.education.mvp.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 查看大图：双指缩放的图片控件
 */
public class ZoomImageView extends ImageView {
    private final ScaleGestureDetector scaleDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each onScale step applies only the change since the previous step, so factors multiply:
        // 1.1 then 1.2 gives a total of 1.32.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // 以当前显示的矩阵为起点，围绕双指中心缩放
                Matrix matrix = new Matrix(getImageMatrix());
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                // Switching to MATRIX makes the view draw with the matrix set next, rather than
                // recomputing it from the scale type.
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the scale detector sees touches; View.onTouchEvent is not called, so the base
        // view's click and long-click handling does not run.
        return scaleDetector.onTouchEvent(event);
    }
}
