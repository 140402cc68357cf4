/*
 * Shows a non-cancelable confirmation dialog with a text and two buttons, and reports the choice
 * to an OnBtnClick. The No button closes the dialog itself, while the Yes button leaves closing to
 * the caller.
 */
package com.elsavan.education.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elsavan.education.R;

/**
 * 通用确认弹框：内容 + 确定/取消
 */
public class CommonDialog extends Dialog {

    private final String content;
    private final OnBtnClick onBtnClick;

    /**
     * content and onBtnClick are read only in onCreate, so onBtnClick must be non-null by the time
     * the dialog is shown.
     */
    public CommonDialog(@NonNull Context context, String content, OnBtnClick onBtnClick) {
        super(context);
        this.content = content;
        this.onBtnClick = onBtnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // Back key and outside taps do not close the dialog. It closes only when dismiss is
        // called, either by the No button here or by the caller.
        setCancelable(false);
        ((TextView) findViewById(R.id.tvContent)).setText(content);
        // 确定由调用方决定何时关闭
        findViewById(R.id.tvYes).setOnClickListener(v -> onBtnClick.onYesClick());
        findViewById(R.id.tvNo).setOnClickListener(v -> {
            // Dismissed before the callback, so the dialog is already closed when onNoClick runs.
            dismiss();
            onBtnClick.onNoClick();
        });
    }

    public interface OnBtnClick {
        void onYesClick();

        void onNoClick();
    }
}
