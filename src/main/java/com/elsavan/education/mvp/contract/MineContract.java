/*
 * Declares the profile tab's view callbacks and a model for user info, avatar download and version
 * check. The view has separate success and failure callbacks for the version check and for the APK
 * download, plus a progress callback, and both version check callbacks carry an int state.
 */
package com.elsavan.education.mvp.contract;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.ApkVersionBean;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 我的
 */
public interface MineContract {

    interface View extends IView {
        void getInfoSuccess(UserInfoBean bean);

        void requestFailed(String msg);

        void avatarDownloadSuccess(String path);

        void apkVersionCheckSuccess(ApkVersionBean bean, int state);

        void apkVersionCheckFailed(String msg, int state);

        void apkDownloadProgress(Integer percent);

        void apkDownloadFailed(String msg);

        void apkDownloadSuccess(String path);
    }

    interface Model extends IModel {
        Observable<BaseResponse<UserInfoBean>> getInfo();

        /**
         * Returns the whole Retrofit Response, so status and headers stay visible along with the
         * unparsed body.
         */
        Observable<Response<ResponseBody>> downloadAvatar();

        Observable<BaseResponse<ApkVersionBean>> apkVersionCheck(String appType, String versionName, String versionCode);
    }
}
