/*
 * Shows the applicant's volunteer status in an expandable list with three groups. initData calls
 * getCollectInfo, which fetches one CollectVolunteerBean asynchronously and, on success, passes it
 * to setCollectInfo. setCollectInfo builds a fresh CollectVolunteerAdapter from parallel group and
 * item lists and expands every group. The activity itself is handed to the adapter, so each
 * refresh replaces the whole adapter rather than updating the old one.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.os.Bundle;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.CollectVolunteerBean;
import com.elsavan.education.mvp.ui.adapter.CollectVolunteerAdapter;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 征集志愿：当前志愿、录取情况、征集志愿三组，征集志愿在适配器中保存、申报、撤回
 */
public class CollectVolunteerActivity extends CustomNormalBaseActivity {

    private ExpandableListView expandableListView;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_collect_volunteer;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initTitle();
        tvTitle.setText("征集志愿");
        // The list is looked up directly rather than through a bound field. It must be assigned
        // before getCollectInfo's callback reaches setCollectInfo, which is why the lookup comes
        // before the request.
        expandableListView = findViewById(R.id.expandableListView);
        getCollectInfo();
    }

    /**
     * 查询当前志愿情况；保存、申报、撤回成功后由适配器再次调用以刷新
     */
    public void getCollectInfo() {
        // The progress indicator is hidden in both callbacks. A 2xx status with a null body
        // matches none of the branches below, so no message is shown then.
        showProgress(true);
        ApiManager.getInstance().commonService().getCollect().enqueue(new Callback<BaseResponse<CollectVolunteerBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CollectVolunteerBean>> call, Response<BaseResponse<CollectVolunteerBean>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    setCollectInfo(response.body().getResponse());
                } else if (!response.isSuccessful()) {
                    CommonUtils.toast(response.message());
                } else if (response.body() != null && !response.body().isSuccess()) {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CollectVolunteerBean>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * 适配器按组位置取子项：0 当前志愿(ZYBean)，1 录取情况(LQBean)，2 征集志愿(ZJZYBean)
     */
    private void setCollectInfo(CollectVolunteerBean bean) {
        List<String> groupList = new ArrayList<>();
        groupList.add("当前志愿");
        groupList.add("录取情况");
        groupList.add("征集志愿");
        // itemList must stay index-aligned with groupList: item i is the child data for group i,
        // so adding or reordering groups means changing both lists together.
        List<Object> itemList = new ArrayList<>();
        itemList.add(bean.getZy());
        itemList.add(bean.getLq());
        itemList.add(bean.getZjzy());
        expandableListView.setAdapter(new CollectVolunteerAdapter(this, groupList, itemList, bean.getZjzyfw()));
        // Groups are expanded only after setAdapter, since expandGroup needs the adapter in place.
        // With three groups this runs for i = 0, 1 and 2, so every group opens on each refresh.
        for (int i = 0; i < groupList.size(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
