/*
 * Changes a signed-in user's password in two server steps through UserCentrePresenter. A confirm
 * tap validates the three fields locally and asks the presenter to check the old password. The
 * presenter's checkPwdSuccess callback then submits the old and new passwords, and resetPwdSuccess
 * clears stored user data, closes every activity and opens DomainLoginActivity. Failures from
 * either step come back as toasts.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.di.component.DaggerUserCentreComponent;
import com.elsavan.education.di.module.UserCentreModule;
import com.elsavan.education.mvp.contract.UserCenterContract;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;
import com.elsavan.education.mvp.presenter.UserCentrePresenter;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.ViewUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

/**
 * 修改密码：先校验原密码，通过后提交新密码，成功后重新登录
 */
public class ResetPwdActivity extends CustomNormalBaseActivity<UserCentrePresenter> implements UserCenterContract.View {

    @BindView(R.id.etOldPwd)
    EditText etOldPwd;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etConfirmPwd)
    EditText etConfirmPwd;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initTitle();
        tvTitle.setText("修改密码");
        ivRight.setVisibility(View.GONE);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter, passing this activity to UserCentreModule as its view.
        DaggerUserCentreComponent
                .builder()
                .appComponent(appComponent)
                .userCentreModule(new UserCentreModule(this))
                .build()
                .inject(this);
    }

    @OnClick(R.id.btnConfirm)
    public void onViewClicked(View view) {
        String oldPwd = etOldPwd.getText().toString();
        String pwd = etPwd.getText().toString();
        // For the old password only emptiness is checked here; whether it is correct is left to
        // checkPwd.
        if (TextUtils.isEmpty(oldPwd)) {
            CommonUtils.toast("请输入原密码");
            return;
        }
        // 密码规则同注册：不少于8位，同时包含大小写字母与数字
        if (pwd.length() < 8 || !pwd.matches(".*[A-Z].*") || !pwd.matches(".*[a-z].*") || !pwd.matches(".*\\d.*")) {
            // For example "Passw0rd" passes, while "password1" lacks a capital and "Pa1" is too
            // short.
            CommonUtils.toast("密码需不少于8位，且同时包含大小写字母与数字");
            return;
        }
        // The confirmation is only compared locally and is not passed to the presenter.
        if (!pwd.equals(etConfirmPwd.getText().toString())) {
            CommonUtils.toast("两次密码不一致");
            return;
        }
        ViewUtils.disableViewForAWhile(view, 1000);
        mPresenter.checkPwd(oldPwd);
    }

    /**
     * 原密码正确，提交新密码
     */
    @Override
    public void checkPwdSuccess() {
        // The fields are read again when this callback runs, so text edited while checkPwd was in
        // flight is what gets submitted.
        mPresenter.resetPwd(etOldPwd.getText().toString(), etPwd.getText().toString());
    }

    /**
     * 原密码错误(3009)
     */
    @Override
    public void checkPwdFailed(String message) {
        CommonUtils.toast(message);
    }

    @Override
    public void resetPwdSuccess() {
        CommonUtils.toast("修改密码成功，请重新登录");
        // Stored user info is cleared and every activity finished before the login screen opens,
        // so the user signs in again with the new password.
        CommonUtils.clearUserInfo(this);
        ArmsUtils.killAll();
        ArmsUtils.startActivity(DomainLoginActivity.class);
    }

    @Override
    public void requestFailed(String msg) {
        CommonUtils.toast(msg);
    }

    /**
     * This and the remaining empty overrides are required by UserCenterContract.View but have no
     * use on this screen.
     */
    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void getInfoSuccess(UserInfoBean bean) {

    }

    @Override
    public void changeTenantSuccess(String orgId) {

    }

    @Override
    public void resetSuccess() {

    }
}
