/*
 * Shows the notice list and opens a tapped notice in NoticeDetailActivity, passing the row's
 * notice code. initData builds the adapter over noticeList, wires row taps and the refresh layout,
 * then starts the first fetch with getNotice. Each fetch appends the server's list to noticeList
 * and notifies the adapter, so both read one shared list object. A pull-down empties the list
 * before fetching again, and load-more is switched off. Both fetch callbacks return early once the
 * activity is finishing or destroyed, so views are not touched after teardown.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.NoticeBean;
import com.elsavan.education.mvp.ui.adapter.NoticeAdapter;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 通知公告
 */
public class NoticeActivity extends CustomNormalBaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    /**
     * Backing list handed to the adapter by reference; every change to it must be followed by a
     * notify call on noticeAdapter.
     */
    private List<NoticeBean> noticeList = new ArrayList<>();
    private NoticeAdapter noticeAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_notice;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvPageTitle.setText("通知公告");
        // The adapter wraps this same noticeList instance, so later addAll and clear calls change
        // what it shows.
        noticeAdapter = new NoticeAdapter(this, R.layout.item_notice, noticeList);
        recyclerView.setAdapter(noticeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        noticeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A row still shown while a pull-down reloads the list has no position.
                if (position == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(NoticeActivity.this, NoticeDetailActivity.class);
                // position indexes noticeList directly, which matches the row only because the
                // adapter reads the same list; "ggdm" is the key NoticeDetailActivity uses to
                // build its page address.
                intent.putExtra("ggdm",noticeList.get(position).getGgdm());
                ArmsUtils.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        initRefresher();
        getNotice();
    }

    /**
     * Shows the progress indicator and requests the full notice list asynchronously. Results are
     * appended and never replace the list, so a caller wanting fresh data must clear noticeList
     * first.
     */
    private void getNotice() {
        showProgress(true);
        ApiManager.getInstance().commonService().getNotice().enqueue(new Callback<BaseResponse<List<NoticeBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<NoticeBean>>> call, Response<BaseResponse<List<NoticeBean>>> response) {
                // A response can arrive after the user has left the screen; returning here keeps
                // the progress and refresh views from being touched then.
                if (isFinishing() || isDestroyed()) return;
                showProgress(false);
                // Only a pull-down leaves the layout refreshing, so the first load from initData
                // skips this; true marks the refresh as successful.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(true);
                }
                // All three checks must pass: a 2xx HTTP status, a parsed body, and the body's own
                // success flag.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // 添加数据给list
                    noticeList.addAll(response.body().getResponse());
                    // 通知适配器更新数据
                    noticeAdapter.notifyDataSetChanged();

                } else {
                    // A non-2xx status shows the HTTP reason phrase and stops. A body whose flag
                    // is false shows its message. A 2xx response with a null body shows nothing.
                    if (!response.isSuccessful()) {
                        // 提示失败消息
                        CommonUtils.toast(response.message());
                        return;
                    }
                    if (response.body() != null && !response.body().isSuccess()) {
                        // 提示失败消息
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<NoticeBean>>> call, Throwable t) {
                if (isFinishing() || isDestroyed()) return;
                showProgress(false);
                // false ends the pull-down in a failed state; onRefresh already cleared the list,
                // so it stays empty until a later fetch succeeds.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(false);
                }
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }


    private void initRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // The clear is needed because getNotice appends with addAll; notifying at once
                // stops the adapter from drawing rows that are gone. For example, 5 notices
                // refreshed without this would show 10.
                noticeList.clear(); //可以解决重复添加数据
                noticeAdapter.notifyDataSetChanged();

                getNotice();

            }
        });
        // With load-more disabled the listener below should not fire; if it does, it only closes
        // the footer after 2000 ms and fetches nothing.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                layout.finishLoadMore(2000);
            }
        });
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        // The back icon is the only view bound to this handler, and it closes the screen.
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        }
    }
}
