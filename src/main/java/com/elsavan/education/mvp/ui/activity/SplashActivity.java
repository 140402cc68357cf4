/*
 * Startup screen that decides where the app goes next. initData asks the presenter for a token. If
 * SignUtils reports a modified signature it stops at a timed dialog; otherwise it requests camera
 * and storage permissions through XXPermissions, which leads to a Retrofit version check. A newer
 * server version opens an update popup whose confirm path downloads the APK with OkHttp inside an
 * RxJava Observable and hands it to the system installer, while every check outcome that shows no
 * update goes to jump(), which routes by saved preference flags. Download subscriptions are
 * collected in mCompositeDisposable and disposed in onDestroy.
 */
package com.elsavan.education.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.di.component.DaggerSplashComponent;
import com.elsavan.education.di.module.SplashModule;
import com.elsavan.education.mvp.contract.SplashContract;
import com.elsavan.education.mvp.model.entity.responsebody.ApkVersionBean;
import com.elsavan.education.mvp.presenter.SplashPresenter;
import com.elsavan.education.mvp.ui.activity.user.PrivacyPageActivity;
import com.elsavan.education.mvp.ui.widget.SignChangeDialog;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.CustomPopupWindowUtils;
import com.elsavan.education.utils.FileUtils;
import com.elsavan.education.utils.OkhttpClientHelper;
import com.elsavan.education.utils.PackageUtils;
import com.elsavan.education.utils.ProgressResponseBody;
import com.elsavan.education.utils.SignUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SplashActivity extends CustomNormalBaseActivity<SplashPresenter> implements SplashContract.View {

    /**
     * Holds the activity only through a weak reference; here it just posts the delayed dismissal
     * of the signature dialog.
     */
    private final MyHandler handler = new MyHandler(this);
    /**
     * Current signature dialog, kept so a second show can close the first and so the delayed task
     * can dismiss it.
     */
    SignChangeDialog dialog;

    boolean storagePermission;
    boolean cameraPermission;
    boolean tag;

    @BindView(R.id.ivSplash)
    ImageView ivSplash;


    /**
     * Created lazily by downloadApp on its first call and disposed in onDestroy; stays null if no
     * download was started.
     */
    private CompositeDisposable mCompositeDisposable;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger injection supplies mPresenter, with SplashModule giving this activity to the
        // graph as the contract view.
        DaggerSplashComponent
                .builder()
                .appComponent(appComponent)
                .splashModule(new SplashModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.e("nima","11111111111111");
        // The token request runs before the signature check, so it is sent even when the dialog
        // below blocks navigation.
        if (mPresenter != null) {
            mPresenter.getToken();
        }

        // On a modified signature the method returns here, so no permission request, update check
        // or navigation follows from initData and the screen stays on the dialog.
        if (SignUtils.isSignatureModified(this)) {
            showSignChangedDialog();
            return;
        }

        checkPermission();
    }

    private void showSignChangedDialog() {
        // Closes any previous instance before the field is overwritten, so an older dialog is not
        // left showing with no reference to it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new SignChangeDialog(this);
        dialog.show();

        hideDialog();

    }

    private void hideDialog() {
        // Dismisses after 3000 ms; isShowing is checked again because the user may already have
        // closed the dialog.
        handler.postDelayed(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }, 3 * 1000);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    private void jump() {
        // SpUtils.get returns an Object that is cast to boolean, with false when the key is
        // absent, so a first run goes straight to PrivacyPageActivity.
        boolean isAgree = (boolean) SpUtils.get(SplashActivity.this, "isAgreePrivacy", false);
        if (isAgree) {
            // The login flag is read now, so the delayed task uses the value from before the 2000
            // ms wait.
            boolean isLogin = (boolean) SpUtils.get(SplashActivity.this, "isLogin", false);
            // A plain Handler, not the weak-reference one; the 2000 ms delay keeps the splash
            // visible before routing.
            new Handler().postDelayed(() -> {
                if (isLogin) {
                    ArmsUtils.startActivity(MainActivity.class);
                } else {
                    ArmsUtils.startActivity(WelcomeActivity.class);

                }
                // Finishing after the start call removes the splash from the back stack, so Back
                // from the next screen does not return here.
                finish();
            }, 2000);


        } else {
            ArmsUtils.startActivity(PrivacyPageActivity.class);
            finish();
        }
    }

    /**
     * Static nested Handler holding the activity through a WeakReference, so pending posts do not
     * keep it reachable; it overrides nothing, so posted Runnables run as on a plain Handler.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SplashActivity> mActivity;

        public MyHandler(SplashActivity activity) {
            mActivity = new WeakReference<>(activity);
        }


    }

    private void checkPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Permission.CAMERA);
        permissions.add(Permission.WRITE_EXTERNAL_STORAGE);
        // Both permissions are requested in one call and the callback below decides whether
        // startup continues.
        XXPermissions.with(this).
                permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // all is false when only some permissions were granted; this branch toasts
                        // and returns without calling checkUpdate or jump.
                        if (!all) {
                            CommonUtils.toast("获取部分权限成功，但部分权限未正常授予");
                            return;
                        } else {
                            checkUpdate();
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // never is true for a permanent denial; this path opens the app's system
                        // details page and does not continue to checkUpdate, while the else path
                        // toasts and continues anyway.
                        if (never) {
                            CommonUtils.toast("被永久拒绝授权，请手动授予录音和日历权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        } else {
                            CommonUtils.toast("拒绝了权限");
                            checkUpdate();
                        }
                    }
                });
    }


    private void checkUpdate() {
        // Sends the platform string, the local version code as a string and the version name;
        // Retrofit on Android delivers this callback on the main thread, so jump and the popup can
        // touch views directly.
        ApiManager.getInstance().commonService().checkVersion("ANDROID", String.valueOf(PackageUtils.getAppVersionCode(mContext)), PackageUtils.getVersionName(mContext)).enqueue(new Callback<BaseResponse<ApkVersionBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<ApkVersionBean>> call, Response<BaseResponse<ApkVersionBean>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    ApkVersionBean apkVersionBean = response.body().getResponse();
                    int versionCode = PackageUtils.getAppVersionCode(SplashActivity.this);
                    // Either flag triggers the hint; because of short-circuit evaluation the code
                    // is parsed only when haveNewVersion is not "true". Example: local code 12,
                    // server code "13", flag "false" gives 13 > 12, so the hint is shown.
                    if (apkVersionBean != null && (apkVersionBean.getHaveNewVersion().equals("true") || Integer.parseInt(apkVersionBean.getVersionCode()) > versionCode)) {
                        showUpdateHint(apkVersionBean);
                    } else {
                        jump();
                    }
                } else {
                    jump();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ApkVersionBean>> call, Throwable t) {
                jump();
            }
        });

    }

    private void showUpdateHint(ApkVersionBean bean) {
        String versionName = bean.getVersionName();
        String url = bean.getUrl();
        // Popup sized MATCH_PARENT in both directions below, so it covers the whole splash and
        // blocks touches to it.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_hint, null);
        // 创建 PopupWindow 对象
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        contentView.setFocusable(true); // 内容视图可获得焦点
        contentView.setFocusableInTouchMode(true); // 内容视图在触摸模式下可获得焦点
        // Returns false for every key, Back included, so the listener consumes no key events.
        contentView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return false;
            }
            return false;
        });

        // 显示 PopupWindow
        popupWindow.showAtLocation(ivSplash, Gravity.CENTER, 0, 0);
        TextView tvHintContent = contentView.findViewById(R.id.tvHintContent);
        TextView tvHintTitle = contentView.findViewById(R.id.tvHintTitle);
        TextView tvEnsure = contentView.findViewById(R.id.tvEnsure);
        TextView tvCancel = contentView.findViewById(R.id.tvCancel);
        tvHintTitle.setText("版本更新");
        tvEnsure.setText("立即更新");
        // A mustUpdate of "true" hides Cancel, leaving Update as the only way out of the popup.
        if (bean != null && bean.getMustUpdate().equals("true")) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
        }
        tvHintContent.setText("检测到有更新版本" + versionName + "，是否更新？");
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the hint, resets the progress popup singleton so a fresh one is built for
                // this activity, shows it, then starts the download that drives it.
                popupWindow.dismiss();
                CustomPopupWindowUtils.reset();
                CustomPopupWindowUtils.getInstance(SplashActivity.this).show();
                downloadApp(url);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining an optional update continues the normal route as if no update existed.
                popupWindow.dismiss();
                jump();
            }
        });
    }

    /**
     * 使用OKhttp下载文件
     */
    public void downloadApp(String url) {
        // Fixed file name in the external cache dir; requireNonNull throws if getExternalCacheDir
        // returns null, which it does when shared storage is unavailable. Any earlier copy is
        // deleted first.
        String downloadFilePath = Objects.requireNonNull(getExternalCacheDir()).getPath() + File.separator + "update.apk";//文件地址
        FileUtils.existDelet(downloadFilePath);
        Observable observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // One-element array so the anonymous progress listener can update the last emitted
                // percent.
                int[] progress = new int[1];
                okhttp3.Callback callback = new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        // tryOnError does nothing if the observer is already disposed, instead of
                        // sending the error to RxJava's global error handler.
                        emitter.tryOnError(e);
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                        // Registered only once a response arrives; from then on, disposing the
                        // subscription cancels the OkHttp call.
                        emitter.setCancellable(call::cancel);
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        try {
                            // A non-2xx code is thrown into the same catch as read errors, so it
                            // also deletes the partial file and emits an error.
                            if (!response.isSuccessful()) {
                                throw new IOException("Unexpected response code " + response.code());
                            }
                            is = Objects.requireNonNull(response.body()).byteStream();
                            // 下载文件的保存路径
                            File file = new File(downloadFilePath);
                            fos = new FileOutputStream(file);
                            // Copies the body to the file in 2048-byte chunks until read returns
                            // -1.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                            FileUtils.existDelet(downloadFilePath);
                            emitter.tryOnError(e);
                            // Returning skips onComplete after an error; the finally block still
                            // closes both streams.
                            return;
                        } finally {
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                        }
                        Log.i("test111", "下载完成");
                        emitter.onComplete();
                    }
                };
                OkhttpClientHelper.downloadFile(url, callback, new ProgressResponseBody.ProgressListener() {
                    @Override
                    public void update(long read, long count, boolean done) {
                        // Uses long arithmetic before the cast, so large sizes do not overflow.
                        // Example: read 1,000,000 of count 4,000,000 gives 100000000 / 4000000 =
                        // 25.
                        int percent = (int) ((100 * read) / count);
                        // Emits only when the percent has risen at least one point above the last
                        // emitted value, so the popup gets at most about a hundred updates instead
                        // of one per chunk.
                        if (percent - progress[0] >= 1) {
                            progress[0] = percent;
                            emitter.onNext(progress[0]);
                        }
                    }
                });
            }
        });

        DisposableObserver disposableObserver = new DisposableObserver<Integer>() {
            @Override
            public void onNext(@NonNull Integer integer) {
                Timber.e("progress:" + integer);
                // observeOn below puts this on the main thread, so the progress popup can be
                // updated directly.
                CustomPopupWindowUtils.getInstance(SplashActivity.this).setProgress(integer);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                CommonUtils.toast("下载失败，请重试");
                CustomPopupWindowUtils.getInstance(SplashActivity.this).dimiss();
                // After a failed download the version check runs again, so the update popup
                // returns if the server still reports a newer version.
                checkUpdate();
            }

            @Override
            public void onComplete() {
                CustomPopupWindowUtils.getInstance(SplashActivity.this).dimiss();
                File file = new File(downloadFilePath);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW); // 打开安装包
                    // Adds NEW_TASK to the installer intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri apkUri = FileProvider.getUriForFile(mContext, "com.elsavan.education.fileProvider", file);
                        /* 表明要读此 URI 指向的文件，而且希望返回一个可用来读取此文件的InputStream*/
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        /* 7.0 及以上通过 FileProvider 提供的 URI 设定 DATA 和 TYPE 值 */
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    } else {
                        /* 7.0之前的方法自己指定 */
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    }
                    SplashActivity.this.startActivity(intent);
                } catch (Exception e) {
                    // A failure to launch the installer is only logged; the progress popup is
                    // already gone and no navigation follows.
                    Timber.e("installApk 安装更新包出现异常" + e.toString());
                }

            }
        };

        // subscribe only enqueues the OkHttp call on the io scheduler; OkHttp calls back on its
        // own threads, and observeOn moves every event to the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // Tracked so onDestroy can dispose it; repeated downloads add further observers to the
        // same container.
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops events reaching the observer, so no UI work runs against a destroyed
        // activity.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

}
