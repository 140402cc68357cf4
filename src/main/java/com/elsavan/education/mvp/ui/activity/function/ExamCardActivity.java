/*
 * Offers three network actions behind buttons: requesting the exam card by SMS, and fetching the
 * download address of either the card or the temperature form. onViewClicked dispatches each click
 * id. The two downloads share downloadFile, which receives a not-yet-enqueued Retrofit Call and
 * opens the returned address with an ACTION_VIEW intent. Each request shows the progress indicator
 * first and hides it in both callbacks, then reports server or transport errors with a toast.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 准考证：短信获取准考证，下载准考证和体温检测表
 */
public class ExamCardActivity extends CustomNormalBaseActivity {
    /**
     * Assigned by ExamCardActivity_ViewBinding and written once in initData. It is non-null only
     * while that binding is in place.
     */
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_exam_card;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvPageTitle.setText("准考证");
    }

    /**
     * These four ids are the ones ExamCardActivity_ViewBinding wires to this method. A click from
     * any other view falls through the switch without effect.
     */
    @OnClick({R.id.ivBack, R.id.tvGetCard, R.id.tvDownloadCard, R.id.tvDownloadTemp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvGetCard:
                getExamCard();
                break;
            case R.id.tvDownloadCard:
                // The two download buttons differ only in which service Call they build. The call
                // is created here and executed inside downloadFile.
                downloadFile(ApiManager.getInstance().commonService().downloadCardFile());
                break;
            case R.id.tvDownloadTemp:
                downloadFile(ApiManager.getInstance().commonService().downloadTempFile());
                break;
        }
    }

    /**
     * 请求发送准考证短信
     */
    private void getExamCard() {
        showProgress(true);
        ApiManager.getInstance().commonService().getExamCard().enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                // Errors split three ways: a non-2xx status shows the HTTP message, and a 2xx body
                // with isSuccess false shows the server's msg. A 2xx status with a null body shows
                // nothing.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("准考证已发送，请查收短信");
                } else if (!response.isSuccessful()) {
                    CommonUtils.toast(response.message());
                } else if (response.body() != null && !response.body().isSuccess()) {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * 取得文件地址，交给系统浏览器下载
     */
    private void downloadFile(Call<BaseResponse<String>> fileCall) {
        showProgress(true);
        // The Call passed in must not have been executed yet, because Retrofit throws
        // IllegalStateException when enqueue is called on an already-executed call.
        fileCall.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // The response string is parsed into a Uri as-is, with no checking here. The
                    // system chooses which app handles the address.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getResponse())));
                } else if (!response.isSuccessful()) {
                    CommonUtils.toast(response.message());
                } else if (response.body() != null && !response.body().isSuccess()) {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }
}
