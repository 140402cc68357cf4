/*
 * Shows the user's admission result. initData requests it once and copies seven values from the
 * reply into text views. An HTTP error, a reply marked unsuccessful, or a network failure shows a
 * message and a dialog whose button closes the screen. Only the back button is clickable.
 */
package com.elsavan.education.mvp.ui.activity.function;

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
import com.elsavan.education.mvp.model.entity.responsebody.SearchResultBean;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 录取结果
 */
public class AdmitResultActivity extends CustomNormalBaseActivity {


    /**
     * Bound by AdmitResultActivity_ViewBinding; only a successful reply fills the seven fields
     * below the title.
     */
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvUserNo)
    TextView tvUserNo;
    @BindView(R.id.tvExamNo)
    TextView tvExamNo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAdmitResult)
    TextView tvAdmitResult;
    @BindView(R.id.tvAdmitSchool)
    TextView tvAdmitSchool;
    @BindView(R.id.tvAdmitMajor)
    TextView tvAdmitMajor;
    @BindView(R.id.tvUpdateTime)
    TextView tvUpdateTime;

    /**
     * 返回当前activity所需的layout的id
     *
     * @return layout的id
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_admit_result;
    }

    /**
     * Left empty, so nothing is injected here.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvPageTitle.setText("录取结果");

        // Shown before the request and hidden in both callbacks.
        showProgress(true);
        ApiManager.getInstance().commonService()
                .getAdmitResult()
                .enqueue(new Callback<BaseResponse<SearchResultBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<SearchResultBean>> call, Response<BaseResponse<SearchResultBean>> response) {
                        showProgress(false);
                        // Each getter's value goes straight to one view with no formatting, for
                        // example getKsh to tvUserNo and getGxsj to tvUpdateTime.
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            tvUserNo.setText(response.body().getResponse().getKsh());
                            tvExamNo.setText(response.body().getResponse().getZkzh());
                            tvName.setText(response.body().getResponse().getXm());
                            tvAdmitResult.setText(response.body().getResponse().getZt());
                            tvAdmitSchool.setText(response.body().getResponse().getYxmc());
                            tvAdmitMajor.setText(response.body().getResponse().getZymc());
                            tvUpdateTime.setText(response.body().getResponse().getGxsj());

                        } else if (!response.isSuccessful()) {
                            CommonUtils.toast(response.message());
                            showHint(response.message());
                        } else if (response.body() != null && !response.body().isSuccess()) {
                            CommonUtils.toast(response.body().getMsg());
                            showHint(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<SearchResultBean>> call, Throwable t) {
                        showProgress(false);
                        CommonUtils.toast(t.getLocalizedMessage());
                        // The exception's text goes to the toast, while the dialog shows a fixed
                        // message.
                        showHint("获取失败");
                    }
                });
    }

    /**
     * Same dialog as in AddScoreActivity: its button finishes this screen.
     */
    private void showHint(String hint) {
        CommonUtils.showDialogHint(this, hint, "提示", "确定",
                false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }


    /**
     * ivBack is the only id handled, so any other view id does nothing.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
