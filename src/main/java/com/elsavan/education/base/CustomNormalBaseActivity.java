package com.elsavan.education.base;

import android.app.ProgressDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavan.education.R;
import com.jess.arms.mvp.IPresenter;

/**
 * 通用页面基类：标题栏(layout_title)与加载框
 */
public abstract class CustomNormalBaseActivity<P extends IPresenter> extends BaseSupportActivity<P> {

    protected TextView tvTitle;
    protected ImageView ivRight;
    protected TextView tvRightDetail;
    private ProgressDialog progressDialog;

    /**
     * 绑定标题栏，返回键关闭页面
     */
    public void initTitle() {
        tvTitle = findViewById(R.id.tvTitle);
        ivRight = findViewById(R.id.ivRight);
        tvRightDetail = findViewById(R.id.tvRightDetail);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
    }

    /**
     * 显示或关闭加载框
     */
    public void showProgress(boolean show) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loading));
            }
            if (!progressDialog.isShowing() && !isFinishing()) {
                progressDialog.show();
            }
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
