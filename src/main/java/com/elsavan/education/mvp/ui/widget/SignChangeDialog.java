/*
 * Non-cancelable dialog that shows a fixed layout when the package signature has changed.
 */
package com.elsavan.education.mvp.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.elsavan.education.R;

/**
 * 安装包签名被修改时的提示
 */
public class SignChangeDialog extends Dialog {

    public SignChangeDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_change);
        // Back key and outside taps do not close it.
        setCancelable(false);
    }
}
