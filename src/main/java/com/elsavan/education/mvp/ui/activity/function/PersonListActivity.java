/*
 * Lists the user's personnel change applications and lets each one be cancelled or its log opened.
 * initData wires the adapter's cancel and log callbacks, sets up the refresh layout, and fetches
 * once with getList. getList appends results to the list shared with the adapter. A successful
 * cancelOrder clears that list and fetches it again, and a pull-down does the same
 * clear-then-fetch; load-more is off. getList's callbacks return early once the activity is
 * finishing or destroyed.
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
import com.elsavan.education.mvp.model.entity.responsebody.ChangePersonListBean;
import com.elsavan.education.mvp.ui.adapter.PersonApplyAdapter;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 人员变动 - 列表
 */
public class PersonListActivity extends CustomNormalBaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;

    /**
     * Backing list passed to PersonApplyAdapter by reference; change it only on the main thread
     * and follow each change with a notify call.
     */
    private List<ChangePersonListBean> list = new ArrayList<>();
    private PersonApplyAdapter adapter;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_person_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvPageTitle.setText("申请记录");
        adapter = new PersonApplyAdapter(this,R.layout.item_person_apply,list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter hands back the row's bean, so no index into list is needed.
        adapter.setOnCancelClickListener(new PersonApplyAdapter.OnCancelClickListener() {
            @Override
            public void OnCancel(ChangePersonListBean bean) {
                // Only the bean's gdbh is sent to the cancel request.
                cancelOrder(bean.getGdbh());
            }
        });
        adapter.setOnLogClickListener(new PersonApplyAdapter.OnLogClickListener() {
            @Override
            public void OnLog(ChangePersonListBean bean) {
                Intent intent = new Intent();
                intent.setClass(PersonListActivity.this,LogListActivity.class);
                // The log screen receives the same gdbh under the "gdbh" key.
                intent.putExtra("gdbh",bean.getGdbh());
                ArmsUtils.startActivity(intent);
            }
        });


        initRefresher();

        getList();
    }



    /**
     * Shows progress and requests all applications asynchronously, with no paging. Results are
     * appended, so callers wanting a fresh list clear list first, as onRefresh and cancelOrder do.
     */
    private void getList() {
        showProgress(true);
        ApiManager.getInstance().commonService().getPersonList()
                .enqueue(new Callback<BaseResponse<List<ChangePersonListBean>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<ChangePersonListBean>>> call, Response<BaseResponse<List<ChangePersonListBean>>> response) {
                        if (isFinishing() || isDestroyed()) return;
                        showProgress(false);
                        // Only a pull-down leaves the layout refreshing; the first load and the
                        // reload after a cancel both skip this.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh(true);
                        }
                        // Rows are added only when the status is 2xx, the body parsed, and the
                        // body's own flag is true.
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            // 添加数据给list
                            list.addAll(response.body().getResponse());
                            // 通知适配器更新数据
                            adapter.notifyDataSetChanged();

                        } else {
                            // A non-2xx status shows the HTTP reason phrase and stops. A body
                            // whose flag is false shows its message. A 2xx response without a body
                            // is passed over silently.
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
                    public void onFailure(Call<BaseResponse<List<ChangePersonListBean>>> call, Throwable t) {
                        if (isFinishing() || isDestroyed()) return;
                        showProgress(false);
                        if (refreshLayout.isRefreshing()) {
                            // A pull-down already cleared the list, so after a failed fetch it
                            // stays empty until the next success.
                            refreshLayout.finishRefresh(false);
                        }
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });
    }


    /**
     * Sends the cancel request for one application and, only on full success, reloads the list so
     * its new state appears.
     */
    private void cancelOrder(String gdbh) {
        showProgress(true);
        ApiManager.getInstance().commonService().cancelOrder(gdbh).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("撤销成功");
                    // Clearing is required because getList appends; with 3 rows before a cancel,
                    // skipping this would show 6 afterwards.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    getList();
                } else {
                    // On either failure the list is left as it was and only a toast explains why.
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
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                showProgress(false);
                // A network or parsing failure hides the progress indicator and shows the error,
                // leaving the list untouched.
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void initRefresher(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // The same clear-then-fetch as after a cancel, so repeated pull-downs never stack
                // results.
                list.clear(); //可以解决重复添加数据
                adapter.notifyDataSetChanged();

                getList();
            }
        });
        // Load-more is disabled; if the listener still fires, it only closes the footer after 2000
        // ms and fetches nothing.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                layout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull @NotNull AppComponent appComponent) {

    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        // Only the back icon is bound here, and it closes the screen.
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        }
    }
}
