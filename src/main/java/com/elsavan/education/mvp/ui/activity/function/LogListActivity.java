/*
 * Shows the audit log for one item, whose id arrives in the intent extra "gdbh". initData attaches
 * an adapter over the shared list, reads the id, sets up pull-to-refresh and starts the first
 * fetch. Each fetch appends its result to the list, and a pull clears the list before fetching, so
 * the rows come from a single response. Load-more is switched off, and the back button closes the
 * screen.
 */
package com.elsavan.education.mvp.ui.activity.function;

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
import com.elsavan.education.mvp.model.entity.responsebody.LogListBean;
import com.elsavan.education.mvp.ui.adapter.LogListAdapter;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogListActivity extends CustomNormalBaseActivity {
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shared with the adapter; changes show up only after notifyDataSetChanged.
     */
    private List<LogListBean> list = new ArrayList<>();
    private LogListAdapter adapter;
    /**
     * Null when the intent lacks the extra; getList sends it as it is.
     */
    private String gdbh;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvPageTitle.setText("审核日志");
        adapter = new LogListAdapter(this, R.layout.item_log_list, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Read before getList, which sends it with the request.
        gdbh = getIntent().getStringExtra("gdbh");
        initRefresher();
        getList();
    }

    private void getList() {
        showProgress(true);
        ApiManager.getInstance().commonService().getLogList(gdbh).enqueue(new Callback<BaseResponse<List<LogListBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<LogListBean>>> call, Response<BaseResponse<List<LogListBean>>> response) {
                if (isFinishing() || isDestroyed()) return;
                showProgress(false);
                // Only a pull-triggered fetch has a refresh animation to end; the first load skips
                // this.
                if (refreshLayout.isRefreshing())
                    refreshLayout.finishRefresh(true);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Appended rather than replaced; onRefresh clears the list beforehand, so a
                    // pull does not duplicate rows.
                    list.addAll(response.body().getResponse());
                    adapter.notifyDataSetChanged();
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                        return;
                    }
                    if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<LogListBean>>> call, Throwable t) {
                if (isFinishing() || isDestroyed()) return;
                showProgress(false);
                // Ends the pull animation with a failure result.
                if (refreshLayout.isRefreshing())
                    refreshLayout.finishRefresh(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void initRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying before the request removes the old rows right away.
                list.clear();
                adapter.notifyDataSetChanged();
                getList();
            }
        });
        // Load-more is off; if it ever fires, its listener only closes the footer after a 2000 ms
        // delay.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_log_list;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
