/*
 * Shows the signed-in user's profile page: name, phone and avatar, a version check, links to
 * account screens, and logout. initData and each pull-to-refresh call getData, which asks
 * MinePresenter for the user info, the avatar file and the latest app version. The presenter
 * answers through the MineContract.View callbacks below, which fill the views, end the refresh and
 * may offer an update. An accepted update downloads through the presenter, shows progress in the
 * CustomPopupWindowUtils popup, and then opens the package installer. avatarOpened links the
 * avatar dialog to onResume so the picture is fetched again when the user returns.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.BaseSupportFragment;
import com.elsavan.education.di.component.DaggerMineComponent;
import com.elsavan.education.di.module.MineModule;
import com.elsavan.education.mvp.contract.MineContract;
import com.elsavan.education.mvp.model.entity.responsebody.ApkVersionBean;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;
import com.elsavan.education.mvp.presenter.MinePresenter;
import com.elsavan.education.mvp.ui.activity.user.DomainLoginActivity;
import com.elsavan.education.mvp.ui.activity.user.LogoffActivity;
import com.elsavan.education.mvp.ui.activity.user.PrivacyPageActivity;
import com.elsavan.education.mvp.ui.activity.user.ResetPwdActivity;
import com.elsavan.education.mvp.ui.activity.user.UserImageActivity;
import com.elsavan.education.mvp.ui.activity.user.UserInfoActivity;
import com.elsavan.education.mvp.ui.activity.user.VerifyPhoneActivity;
import com.elsavan.education.mvp.ui.widget.RoundImageView;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.CustomPopupWindowUtils;
import com.elsavan.education.utils.PackageUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的：个人信息、版本检查、账号相关入口与退出登录
 */
public class MineFragment extends BaseSupportFragment<MinePresenter> implements MineContract.View {

    @BindView(R.id.tvLogout)
    TextView tv_logout;
    @BindView(R.id.iv_userInfo)
    RoundImageView iv_userInfo;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_phoneNum)
    TextView tv_phoneNum;
    @BindView(R.id.tvUserInfo)
    TextView tv_userInfo;
    @BindView(R.id.tvResetPwd)
    TextView tv_resetPwd;
    @BindView(R.id.tvChangePhone)
    TextView tv_changePhone;
    @BindView(R.id.tvAboutUs)
    TextView tv_aboutUs;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 0 进入页面时检查版本，1 下拉刷新时检查，已是最新版本时提示
     */
    private static final int CHECK_AUTO = 0;
    /**
     * The state passed to checkAppVersion comes back in the version callbacks; only CHECK_MANUAL
     * gets feedback when nothing is new or the check fails.
     */
    private static final int CHECK_MANUAL = 1;

    /**
     * 打开头像页后回到本页时重新下载头像
     */
    private boolean avatarOpened;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter with this fragment as the view; if it stays null, getData and
        // onResume do nothing.
        DaggerMineComponent
                .builder()
                .appComponent(appComponent)
                .mineModule(new MineModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Load-more is off; only pull-to-refresh triggers getData.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> getData(CHECK_MANUAL));
        getData(CHECK_AUTO);
    }

    private void getData(int state) {
        // The three requests go out together and finish independently; only the user-info answer
        // or a failure ends the refresh spinner.
        if (mPresenter != null) {
            mPresenter.getUserInfo();
            mPresenter.downloadAvatar(mContext);
            mPresenter.checkAppVersion(mContext, state);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before downloading, so a later resume does not fetch again without
        // another avatar tap.
        if (avatarOpened && mPresenter != null) {
            avatarOpened = false;
            mPresenter.downloadAvatar(mContext);
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @OnClick({R.id.tvLogout, R.id.tvUserInfo, R.id.tvResetPwd, R.id.tvChangePhone, R.id.tvAboutUs, R.id.ll_userDetail, R.id.tvLogoff})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLogout:
                logout();
                break;
            case R.id.tvUserInfo:
                ArmsUtils.startActivity(UserInfoActivity.class);
                break;
            case R.id.tvResetPwd:
                ArmsUtils.startActivity(ResetPwdActivity.class);
                break;
            case R.id.tvChangePhone:
                ArmsUtils.startActivity(VerifyPhoneActivity.class);
                break;
            case R.id.tvAboutUs:
                Intent intent = new Intent(mContext, PrivacyPageActivity.class);
                intent.putExtra("isFromMinePage", true);
                ArmsUtils.startActivity(intent);
                break;
            case R.id.ll_userDetail:
                // 1 查看大图，2 拍照，3 拍照或相册
                String[] items = {getString(R.string.avatar_view), getString(R.string.avatar_camera), getString(R.string.avatar_album)};
                // Set as soon as the dialog opens, even if it is dismissed without a choice, so
                // the next resume downloads the avatar again.
                avatarOpened = true;
                // which is 0-based, so the three items map to modes 1, 2 and 3; picking the album
                // passes 3.
                new AlertDialog.Builder(mContext)
                        .setItems(items, (dialog, which) -> UserImageActivity.startUserImageActivity(mContext, which + 1))
                        .show();
                break;
            case R.id.tvLogoff:
                ArmsUtils.startActivity(LogoffActivity.class);
                break;
        }
    }

    private void logout() {
        // The stored "logintype" (default "0") is cast to String and sent, and both callbacks
        // ignore the outcome.
        ApiManager.getInstance().commonService().logout((String) SpUtils.get(mContext, "logintype", "0")).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
        // 不等待服务端返回：清除用户信息，关闭所有页面并进入登录页
        CommonUtils.clearUserInfo(mContext);
        ArmsUtils.killAll();
        ArmsUtils.startActivity(DomainLoginActivity.class);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void getInfoSuccess(UserInfoBean bean) {
        // Any answer, even a null bean, ends the refresh as successful.
        refreshLayout.finishRefresh(true);
        if (bean != null) {
            tv_userName.setText(bean.getXm());
            tv_phoneNum.setText(bean.getLxdh());
        }
    }

    @Override
    public void avatarDownloadSuccess(String path) {
        // decodeFile returns null for an unreadable file, which leaves the image view empty.
        iv_userInfo.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    @Override
    public void requestFailed(String msg) {
        refreshLayout.finishRefresh(false);
        CommonUtils.toast(msg);
    }

    @Override
    public void apkVersionCheckSuccess(ApkVersionBean bean, int state) {
        // A "true" in haveNewVersion decides on its own. Otherwise versionCode is parsed and
        // compared: "15" against an installed 14 prompts, "14" does not. A non-numeric versionCode
        // makes parseInt throw whenever haveNewVersion is not "true".
        if (bean != null && ("true".equals(bean.getHaveNewVersion())
                || Integer.parseInt(bean.getVersionCode()) > PackageUtils.getAppVersionCode(mContext))) {
            // When mustUpdate is "true", the cancel label passed is null instead of "取消".
            CommonUtils.showHint(mContext, "检测到有更新版本" + bean.getVersionName() + "，是否更新？", "版本更新", "立即更新",
                    v -> {
                        // reset() runs before getInstance(getActivity()).show(); the progress,
                        // failure and success callbacks reach the popup through the same
                        // getInstance call.
                        CustomPopupWindowUtils.reset();
                        CustomPopupWindowUtils.getInstance(getActivity()).show();
                        mPresenter.downloadApp(mContext, bean.getUrl());
                    }, "true".equals(bean.getMustUpdate()) ? null : "取消");
        } else if (state == CHECK_MANUAL) {
            // When the app is up to date, the automatic check stays silent and a manual refresh
            // shows the latest-version string.
            CommonUtils.toast(getString(R.string.latest_version));
        }
    }

    @Override
    public void apkVersionCheckFailed(String msg, int state) {
        // Version-check errors appear only on a manual refresh.
        if (state == CHECK_MANUAL) {
            CommonUtils.toast(msg);
        }
    }

    @Override
    public void apkDownloadProgress(Integer percent) {
        CustomPopupWindowUtils.getInstance(getActivity()).setProgress(percent);
    }

    @Override
    public void apkDownloadFailed(String msg) {
        // The popup is dismissed before the toast so the user can start again.
        CustomPopupWindowUtils.getInstance(getActivity()).dimiss();
        CommonUtils.toast("下载失败，请重试");
    }

    @Override
    public void apkDownloadSuccess(String path) {
        CustomPopupWindowUtils.getInstance(getActivity()).dimiss();
        // 打开安装包
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI, and NEW_TASK
        // starts it as a separate task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // FileProvider.getUriForFile needs the authority declared in the manifest and a path it is
        // configured to share; otherwise it throws IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(mContext, "com.elsavan.education.fileProvider", new File(path)),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
