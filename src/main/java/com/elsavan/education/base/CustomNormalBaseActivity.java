/*
 * Common activity base that wires the shared title bar, shows one reused progress dialog, fetches
 * and caches the person's certification status, and requests a liveness license before opening the
 * liveness screen. getPersonStatus stores the fetched status in a field that isEduVerify later
 * reads, so a check made before any successful fetch shows nothing. BaseSupportFragment reaches
 * these methods through its host activity.
 */
package com.elsavan.education.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavan.education.R;
import com.elsavan.education.mvp.model.entity.responsebody.PersonStatusBean;
import com.elsavan.education.mvp.ui.widget.CommonDialog;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.mvp.IPresenter;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 通用页面基类：标题栏(layout_title)、加载框、实名/学历认证状态与活体检测授权
 */
public abstract class CustomNormalBaseActivity<P extends IPresenter> extends BaseSupportActivity<P> {

    protected TextView tvTitle;
    protected ImageView ivRight;
    protected TextView tvRightDetail;
    /**
     * Kept in a field so BaseSupportFragment can dismiss this dialog from its own yes handler.
     */
    protected CommonDialog eduDialog;
    private ProgressDialog progressDialog;
    /**
     * Last status from a successful getPersonStatus; null until then.
     */
    private PersonStatusBean personStatus;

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
            // Created once and reused, and shown only when not already visible, so repeated show
            // calls keep a single dialog.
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

    /**
     * 查询实名认证、学历认证状态
     */
    public void getPersonStatus(PersonStatusCallback callback) {
        ApiManager.getInstance().commonService().getPersonStatus().enqueue(new Callback<BaseResponse<PersonStatusBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<PersonStatusBean>> call, Response<BaseResponse<PersonStatusBean>> response) {
                // Only an HTTP success whose body reports success updates the cached status and
                // calls back. HTTP errors toast the HTTP message, a body that reports failure
                // toasts its msg, and a successful response with no body does nothing; none of
                // these reach the callback.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    personStatus = response.body().getResponse();
                    callback.onResponse(personStatus);
                } else if (!response.isSuccessful()) {
                    CommonUtils.toast(response.message());
                } else if (response.body() != null) {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<PersonStatusBean>> call, Throwable t) {
                // Network or conversion failures also skip the callback.
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * 学历认证未通过时提示前往认证
     */
    public void isEduVerify(CommonDialog.OnBtnClick onBtnClick) {
        // Status "1" counts as passed; any other value, including null, shows the dialog.
        if (personStatus != null && !"1".equals(personStatus.getEducationStatus())) {
            eduDialog = new CommonDialog(this, getString(R.string.edu_verify_hint), onBtnClick);
            eduDialog.show();
        }
    }

    /**
     * 活体检测联网授权，成功后进入活体检测(requestCode 100)
     */
    public void initLivenessLicense() {
        // One UUID is used both for the context request and for the license request.
        String uuid = ConUtil.getUUIDString(this);
        // The license calls run on a new thread rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(CustomNormalBaseActivity.this);
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(CustomNormalBaseActivity.this);
                manager.registerLicenseManager(licenseManager);
                manager.getContext(uuid);
                manager.takeLicenseFromNetwork(uuid);
                // A positive cached-license result counts as authorized; the liveness result
                // returns to onActivityResult with request code 100.
                if (licenseManager.checkCachedLicense() > 0) {
                    startActivityForResult(new Intent(CustomNormalBaseActivity.this, LivenessActivity.class), 100);
                } else {
                    CommonUtils.toast("授权失败,请重试");
                }
            }
        }).start();
    }

    public interface PersonStatusCallback {
        void onResponse(PersonStatusBean bean);
    }
}
