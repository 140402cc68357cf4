/*
 * Backs the personal page. It loads user info, saves the avatar image to a local file, checks for
 * a newer app version, and downloads an update package while reporting progress. The first three
 * wrap model observables in RxUtils scheduling and an ErrorHandleSubscriber that reports to the
 * view. downloadApp instead builds its own Observable over an OkHttp callback, so progress,
 * failure and completion move from the network thread to the main thread. Its observer is
 * registered with addDispose.
 */
package com.elsavan.education.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.contract.MineContract;
import com.elsavan.education.mvp.model.entity.responsebody.ApkVersionBean;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.FileUtils;
import com.elsavan.education.utils.OkhttpClientHelper;
import com.elsavan.education.utils.PackageUtils;
import com.elsavan.education.utils.ProgressResponseBody;
import com.elsavan.education.utils.RxUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

@ActivityScope
public class MinePresenter extends BasePresenter<MineContract.Model, MineContract.View> {
    RxErrorHandler rxErrorHandler;

    @Inject
    public MinePresenter(MineContract.Model model, MineContract.View rootView, RxErrorHandler rxErrorHandler) {
        super(model, rootView);
        this.rxErrorHandler = rxErrorHandler;
    }

    /**
     * On success the UserInfoBean goes to the view; a rejected response and a stream error both
     * end in requestFailed with a message.
     */
    public void getUserInfo() {
        mModel.getInfo()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfoBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserInfoBean> response) {
                        if (response.isSuccess()) {
                            mRootView.getInfoSuccess(response.getResponse());
                        } else {
                            mRootView.requestFailed(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.requestFailed(t.getMessage());
                    }
                });

    }

    //下载头像，存为查看大图读取的文件；未设置头像时删除该文件，保留占位
    public void downloadAvatar(Context context) {
        mModel.downloadAvatar()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<retrofit2.Response<ResponseBody>>(rxErrorHandler) {
                    @Override
                    public void onNext(retrofit2.Response<ResponseBody> response) {
                        String imagePath = CommonUtils.avatarPath(context);
                        // A non-200 status or a missing body deletes the saved file and returns
                        // without calling the view.
                        if (response.code() != 200 || response.body() == null) {
                            FileUtils.existDelet(imagePath);
                            return;
                        }
                        // try-with-resources closes the stream even when the write fails; on an
                        // IOException the error is only printed and avatarDownloadSuccess is
                        // skipped.
                        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
                            fos.write(response.body().bytes());
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        mRootView.avatarDownloadSuccess(imagePath);
                    }
                });
    }

    //检测app最新版本
    public void checkAppVersion(Context context, int state) {

        // the model takes (appType, versionName, versionCode)
        mModel.apkVersionCheck("ANDROID", PackageUtils.getVersionName(context), String.valueOf(PackageUtils.getAppVersionCode(context)))
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ApkVersionBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ApkVersionBean> baseResponse) {
                        // state is passed back unchanged with every outcome. A null response goes
                        // to the failure branch with an empty message.
                        if (baseResponse != null && baseResponse.isSuccess()) {
                            mRootView.apkVersionCheckSuccess(baseResponse.getResponse(), state);
                        } else {
                            mRootView.apkVersionCheckFailed(baseResponse != null ? baseResponse.getMsg() : "", state);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.apkVersionCheckFailed(t.getMessage(), state);
                    }
                });


    }


    public void downloadApp(Context context, String url) {

        // The update is always written to update.apk in the external cache directory;
        // requireNonNull throws at once if that directory is unavailable, before any request
        // starts.
        final String downloadFilePath = Objects.requireNonNull(context.getExternalCacheDir()).getPath() + File.separator + "update.apk";
        // Any earlier file at this path is removed before the request is made.
        FileUtils.existDelet(downloadFilePath);

        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // A one-element array lets the anonymous progress listener change the last emitted
                // percent; it starts at 0.
                final int[] percent = new int[1];
                OkhttpClientHelper.downloadFile(url, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A connection failure ends the stream through onError, which reaches
                        // apkDownloadFailed on the main thread.
                        emitter.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        File file = null;
                        try {
                            // A non-2xx status is turned into an IOException, so it takes the same
                            // error path as a read or write failure.
                            if (!response.isSuccessful()) {
                                throw new IOException("Unexpected response code " + response.code());
                            }
                            is = Objects.requireNonNull(response.body()).byteStream();
                            file = new File(downloadFilePath);
                            fos = new FileOutputStream(file);
                            // Copies the body in 2048-byte chunks until read returns -1 at the end
                            // of the stream.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // tryOnError drops the error if the stream is already disposed or
                            // terminated, rather than sending it to the global RxJava error
                            // handler.
                            emitter.tryOnError(e);
                            return;
                        } finally {
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                        }

                        Log.i("test111", "下载完成");
                        // Completion is signalled only after the copy loop and the closes in
                        // finally have run, so apkDownloadSuccess gets a written file.
                        emitter.onComplete();

                    }
                }, new ProgressResponseBody.ProgressListener() {
                    @Override
                    public void update(long progress, long total, boolean done) {
                        // Converts bytes to a whole percent: for example, 512000 of 2048000 bytes
                        // gives 51200000 / 2048000 = 25.
                        int currentProgress = (int) (progress * 100 / total);
                        // Emits only when the percent has risen by at least one since the last
                        // emission, so the view gets whole-percent steps and not every byte-level
                        // update.
                        if ((currentProgress - percent[0]) >= 1) {
                            percent[0] = currentProgress;
                            emitter.onNext(percent[0]);
                        }

                    }
                });


            }
        });

        DisposableObserver<Integer> disposableObserver = new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer percent) {
                mRootView.apkDownloadProgress(percent);
            }

            @Override
            public void onError(Throwable t) {
                mRootView.apkDownloadFailed(t.getMessage());
            }

            @Override
            public void onComplete() {
                mRootView.apkDownloadSuccess(downloadFilePath);
            }
        };


        // subscribeOn(io) runs the subscribe body, which starts the request, off the main thread;
        // observeOn delivers every view callback on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);

        // Adds the observer to the presenter's disposables so it can be disposed along with the
        // presenter.
        addDispose(disposableObserver);

    }


}
