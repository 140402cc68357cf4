/*
 * Shows the user's volunteer application records in a pull-to-refresh list and lets each row be
 * cancelled or open its log. initData builds the adapter over the list field, wires the row
 * callbacks and the refresh layout, then calls getList for the first load. getList only appends
 * server results, so each reload path (pull to refresh and a successful cancel) clears the list
 * and notifies the adapter before calling it again. Retrofit callbacks hide the progress indicator
 * and show a toast when a request fails.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.ChangeVolunteerListBean;
import com.elsavan.education.mvp.ui.adapter.VolunteerApplyAdapter;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VolunteerListActivity extends CustomNormalBaseActivity {
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private VolunteerApplyAdapter adapter;
    /**
     * The activity only changes this list in place (clear, addAll) and then notifies the adapter
     * it was handed to.
     */
    private  List<ChangeVolunteerListBean> list=new ArrayList<>();
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvPageTitle.setText("申请记录");
        adapter=new VolunteerApplyAdapter(this,R.layout.item_volunteer_apply,list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter.setOnCancelClickListener(new VolunteerApplyAdapter.OnCancelClickListener() {
            @Override
            public void OnCancel(ChangeVolunteerListBean  bean) {
               // Cancels by the row's gdbh; the list is reloaded only if the server reports
               // success.
               cancelOrder(bean.getGdbh());
            }
        });
        adapter.setOnLogClickListener(new VolunteerApplyAdapter.OnLogClickListener() {
            @Override
            public void OnLog(ChangeVolunteerListBean bean) {
                Intent intent=new Intent();
                intent.setClass(VolunteerListActivity.this,LogListActivity.class);
                // The log screen receives the row's gdbh under the key "gdbh".
                intent.putExtra("gdbh",bean.getGdbh());
                ArmsUtils.startActivity(intent);
            }
        });
        initRefresher();
        getList();
    }

    /**
     * Fetches the whole record list in one request with no paging and appends it to list; it never
     * clears first, so calling it on a non-empty list would show each record twice.
     */
    private void getList() {
        showProgress(true);
        ApiManager.getInstance().commonService().getVolunteerList().enqueue(new Callback<BaseResponse<List<ChangeVolunteerListBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ChangeVolunteerListBean>>> call, Response<BaseResponse<List<ChangeVolunteerListBean>>> response) {
                // The reply can arrive after the screen has closed; returning early keeps it from
                // touching the views or list of a finished activity.
                if (isFinishing() || isDestroyed()) return;
                showProgress(false);
                // Only a pull-to-refresh leaves the layout refreshing; the first load from
                // initData does not, so finishRefresh is skipped then.
                if(refreshLayout.isRefreshing()){
                    refreshLayout.finishRefresh(true);
                }
               // Success needs all three: an HTTP 2xx status, a body, and the body's own success
               // flag.
               if(response.isSuccessful()&&response.body()!=null&&response.body().isSuccess()){
                   list.addAll(response.body().getResponse());
                   adapter.notifyDataSetChanged();
               }else{
                   // An HTTP error shows the status message, and a 2xx reply whose body reports
                   // failure shows the server's msg; a 2xx reply with no body shows nothing.
                   if(!response.isSuccessful()){
                       CommonUtils.toast(response.message());
                   }else if(response.body()!=null&& !response.body().isSuccess()){
                       CommonUtils.toast(response.body().getMsg());
                   }
               }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ChangeVolunteerListBean>>> call, Throwable t) {
              if (isFinishing() || isDestroyed()) return;
              showProgress(false);
                if(refreshLayout.isRefreshing()){
                    // Ends a pull-to-refresh as failed so the header does not stay in its
                    // refreshing state.
                    refreshLayout.finishRefresh(false);
                }
               CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Asks the server to cancel the record with this gdbh; on success it empties the list and
     * reloads it through getList, which shows its own progress again.
     */
    private void cancelOrder(String gdbh) {
        showProgress(true);
        ApiManager.getInstance().commonService().cancelOrder(gdbh).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                showProgress(false);
                if (response.isSuccessful()&&response.body()!=null&&response.body().isSuccess()){
                    CommonUtils.toast("撤销成功");
                    list.clear();
                    adapter.notifyDataSetChanged();
                    getList();
                }else{
                    if(!response.isSuccessful()){
                        CommonUtils.toast(response.message());
                    }else if(response.body()!=null&&!response.body().isSuccess()){
                        CommonUtils.toast(response.body().getMsg());
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void initRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before getList is what keeps a refresh from appending duplicate rows.
                list.clear();
                adapter.notifyDataSetChanged();
                getList();
            }
        });
        // Load-more is switched off, and getList has no paging to continue.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(
                new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        // This listener does no loading; it only marks load-more finished after
                        // 2000 ms.
                        refreshLayout.finishLoadMore(2000);
                    }
                });

    }

    /**
     * Bound to the ivBack view; a tap closes the screen.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.ivBack){
            finish();
        }
    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout that must contain every view this activity binds by id.
        return R.layout.activity_volunteer_list;
    }
    @Override
    public void setupActivityComponent(@NonNull  AppComponent appComponent) {

    }
}
