/*
 * Screen that fetches a score record from the service and displays it. initData sets the title,
 * shows a progress indicator and enqueues one asynchronous getScore request. On a successful reply
 * whose body is flagged as success, setScoreInfo fills three header text views and adds one
 * inflated row per score item to llScore. An error reply or a transport failure hides the
 * progress, shows a toast, and opens a hint dialog whose button closes the screen. Views are bound
 * through annotations, and the back arrow also closes the screen.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.jess.arms.utils.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchScoreActivity extends CustomNormalBaseActivity {
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvUserNo)
    TextView tvUserNo;
    @BindView(R.id.tvExamNo)
    TextView tvExamNo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llScore)
    LinearLayout llScore;

    @Override
    public int initView(@Nullable Bundle bundle) {
        // Returns the layout resource for this screen rather than inflating it here.
        return R.layout.activity_search_score;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        tvPageTitle.setText("成绩查询");
        // The indicator stays visible until one of the callbacks below hides it.
        showProgress(true);
        ApiManager.getInstance().commonService().getScore().enqueue(new Callback<BaseResponse<SearchResultBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<SearchResultBean>> call, Response<BaseResponse<SearchResultBean>> response) {
                // Left before the reply came: the page is finishing or its views are unbound.
                if (isFinishing() || isDestroyed()) return;
                showProgress(false);
                // There are three outcomes. An HTTP success with a body flagged as success fills
                // the page. An HTTP error shows the transport message. An HTTP success whose body
                // reports failure shows the server's message. A successful reply with a null body
                // matches none of these, so only the indicator is hidden.
                if (response.isSuccessful() && response.body()!=null && response.body().isSuccess()){
                    setScoreInfo(response.body().getResponse());
                }else if (!response.isSuccessful()){
                    CommonUtils.toast(response.message());
                    showHint(response.message());
                }else if (response.body()!=null && !response.body().isSuccess()){
                    CommonUtils.toast(response.body().getMsg());
                    showHint(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SearchResultBean>> call, Throwable t) {
                // Left before the reply came: the page is finishing or its views are unbound.
                if (isFinishing() || isDestroyed()) return;
                showProgress(false);
                // The toast carries the throwable's message, while the dialog shows fixed text.
                CommonUtils.toast(t.getLocalizedMessage());
                showHint("获取失败");
            }
        });
    }

    /**
     * Every error path uses this method, so any failed load ends with the screen closing once the
     * dialog's button is pressed.
     */
    private void showHint(String msg) {
        CommonUtils.showDialogHint(this, msg, "提示", "确定", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setScoreInfo(SearchResultBean searchResultBean) {
        tvUserNo.setText(searchResultBean.getKsh());
        tvExamNo.setText(searchResultBean.getZkzh());
        tvName.setText(searchResultBean.getXm());
        // Rows are appended without clearing llScore, so each call adds to what is already shown.
        // getCj() must not return null.
        for (int i=0;i<searchResultBean.getCj().size();i++) {
            // The row is inflated with no parent, so its root layout params from XML are not
            // applied. The explicit params below set its size and spacing instead.
            View view= LayoutInflater.from(this).inflate(R.layout.item_searchscore, null);
            TextView tvScoreName = view.findViewById(R.id.tvScoreName);
            TextView tvScoreNum = view.findViewById(R.id.tvScoreNum);
            tvScoreName.setText(searchResultBean.getCj().get(i).getCjxmc()+"：");
            tvScoreNum.setText(searchResultBean.getCj().get(i).getCj());
            LinearLayout.LayoutParams pl =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Adds 15dp above and below each row, converted to pixels and truncated to int. At a
            // density of 2.0 that is 30px on each side.
            pl.setMargins(0,(int)DeviceUtils.dpToPixel(this, 15),0,(int)DeviceUtils.dpToPixel(this, 15));
            view.setLayoutParams(pl);
            llScore.addView(view);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        // Only the back arrow is bound to this handler, so any other id is ignored.
        if (view.getId()== R.id.ivBack){
            finish();
        }
    }
}
