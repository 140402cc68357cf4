/*
 * Shows a server-supplied list of personal-info fields, lets the user change each one, and submits
 * the whole list back. getPersonInfo fills the shared list once from initData, and the inner
 * Adapter draws each ChangePersonBean by its kjlx: "select" rows open an option picker, "date"
 * rows open a date picker, and other rows use an EditText unless enable is "false". A row's click
 * handler must set tvContent and index before a picker opens, because the activity's single pair
 * of picker callbacks writes the result through them. Every edit stores newval and calls isApply,
 * which turns the apply button on or off; tapping it runs check and then posts the list.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.ChangePersonBean;
import com.elsavan.education.mvp.ui.adapter.BaseRecyclerAdapter;
import com.elsavan.education.mvp.ui.holder.RecyclerViewHolder;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both picker listeners itself, so one pair of callbacks serves every row; which row
 * they update comes from the index and tvContent fields.
 */
public class ChangePersonActivity extends CustomNormalBaseActivity implements OnDatePickedListener, OnOptionPickedListener {

    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvApply)
    TextView tvApply;
    /**
     * The view the last picker was opened from; the picker callbacks write the chosen text
     * straight into it instead of rebinding the row.
     */
    private TextView tvContent;
    /**
     * One instance shared by the adapter, the picker callbacks, the text watchers, check, isApply
     * and commit, so filling it and notifying the adapter is enough to show the rows.
     */
    private List<ChangePersonBean> list = new ArrayList<>();
    private Adapter adapter;

    @Override
    public int initView(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_person;
    }

    @Override
    public void initData(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        tvPageTitle.setText("修改信息");
        tvRight.setVisibility(View.GONE);

        // The adapter is built over the still-empty list before the request, so the response only
        // has to add to it.
        adapter = new Adapter(this, R.layout.item_person_info, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        getPersonInfo();
    }


    @Override
    public void setupActivityComponent(@NonNull @NotNull AppComponent appComponent) {

    }

    private void getPersonInfo() {
        showProgress(true);
        ApiManager.getInstance().commonService().getPerson().enqueue(new Callback<BaseResponse<List<ChangePersonBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ChangePersonBean>>> call, Response<BaseResponse<List<ChangePersonBean>>> response) {
                showProgress(false);
                // Success needs a 2xx HTTP status, a non-null body and isSuccess; a 2xx response
                // with a null body shows no toast at all.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Appends rather than replaces; this stays correct only because getPersonInfo
                    // runs once, from initData.
                    list.addAll(response.body().getResponse());
                    adapter.notifyDataSetChanged();
                } else {
                    if (!response.isSuccessful())
                        CommonUtils.toast(response.message());
                    else if (response.body() != null && !response.body().isSuccess())
                        CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ChangePersonBean>>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Position of the row whose picker is open, set together with tvContent in the row's click
     * handler.
     */
    private int index;

    @Override
    public void onDatePicked(int year, int month, int day) {
        // Month and day are zero-padded to two digits, so month 3 and day 7 give the suffix
        // "-03-07".
        String date = year + String.format("-%02d", month) + String.format("-%02d", day);
        tvContent.setText(date);
        // The stored newval is the same text the row shows, so a later rebind displays it
        // unchanged.
        list.get(index).setNewval(date);
        isApply();

    }

    @Override
    public void onOptionPicked(int position, Object item) {
        // The cast holds because selectList only passes BasicCode items to the picker.
        BasicCode code = (BasicCode) item;
        tvContent.setText(code.getName());
        // The row shows the name but stores the code; the adapter maps the code back to a name
        // when the row is redrawn.
        list.get(index).setNewval(code.getCode());
        isApply();
    }

    private void selectList(List<BasicCode> objects) {
        List<BasicCode> options = new ArrayList<>();
        options.addAll(objects);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(options);
        // Opens on the first option, whatever the row's current value is.
        picker.setDefaultPosition(0);
        picker.show();
    }

    private void showSelectDate() {
        DateEntity dateEntity = DateEntity.today();
        DatePicker picker = new DatePicker(this);
        picker.setOnDatePickedListener(this);
        picker.getWheelLayout().setDateMode(0);
        picker.getWheelLayout().setDateLabel("年", "月", "日");
        // Today is both the upper bound and the default selection, so a future date can't be
        // picked.
        picker.getWheelLayout().setRange(DateEntity.target(1950, 1, 1), dateEntity, dateEntity);
        picker.show();
    }


    /**
     * An inner class, so it can reach the activity's list, index, tvContent and picker methods.
     */
    class Adapter extends BaseRecyclerAdapter<ChangePersonBean> {

        public Adapter(Context context, int layoutId, List<ChangePersonBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(final RecyclerViewHolder holder, final ChangePersonBean bean, final int position) {
            holder.setText(R.id.tvTitle, bean.getZdmc());

            String value;

            // The edited value takes precedence over the server's original, so an edit survives
            // the row being scrolled away and rebound.
            if (bean.getNewval() != null) {
                value = bean.getNewval();
            } else {
                value = bean.getOldval();
            }

            // kjlx and enable are compared by calling equals on them, so each bean needs non-null
            // values there.
            if (bean.getKjlx().equals("select")) {
                holder.setVisible(R.id.etContent, false);
                holder.setVisible(R.id.tvContent, true);
                holder.setHint(R.id.tvContent, "请选择" + bean.getZdmc());

                // Shows the name whose code equals the value. If no entry matches, tvContent is
                // left empty, so a recycled row shows its hint, not the previous row's name.
                if (bean.getDictionarys() != null && value != null) {
                    List<BasicCode> list = bean.getDictionarys();
                    holder.setText(R.id.tvContent, "");
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCode().equals(value)) {
                            holder.setText(R.id.tvContent, list.get(i).getName());
                        }
                    }

                } else {
                    // Without a dictionary the raw value is shown as is.
                    holder.setText(R.id.tvContent, value == null ? "" : value);
                }

                holder.setOnClickListener(R.id.tvContent, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Only the exact string "false" locks a row; any other value allows
                        // editing.
                        if (bean.getEnable().equals("false")) {
                            CommonUtils.toast("此项不可修改");
                            return;
                        }
                        // The tapped view and this position are recorded before the picker opens,
                        // so its callback updates this row.
                        tvContent = (TextView) view;
                        index = position;
                        selectList(bean.getDictionarys());
                    }
                });
            } else if (bean.getKjlx().equals("date")) {
                holder.setVisible(R.id.etContent, false);
                holder.setVisible(R.id.tvContent, true);
                holder.setHint(R.id.tvContent, "请选择" + bean.getZdmc());
                holder.setText(R.id.tvContent, value == null ? "" : value);
                holder.setOnClickListener(R.id.tvContent, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.getEnable().equals("false")) {
                            CommonUtils.toast("此项不可修改");
                            return;
                        }
                        tvContent = (TextView) view;
                        index = position;
                        showSelectDate();
                    }
                });
            } else {

                // A locked text row is shown as a read-only TextView that only answers a tap with
                // a toast.
                if (bean.getEnable().equals("false")) {
                    holder.setVisible(R.id.etContent, false);
                    holder.setVisible(R.id.tvContent, true);
                    holder.setHint(R.id.tvContent, "请输入" + bean.getZdmc());
                    holder.setText(R.id.tvContent, value == null ? "" : value);
                    holder.setOnClickListener(R.id.tvContent, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonUtils.toast("此项不可修改");
                        }
                    });
                } else {
                    holder.setVisible(R.id.etContent, true);
                    holder.setVisible(R.id.tvContent, false);
                    holder.setHint(R.id.etContent, "请输入" + bean.getZdmc());
                    EditText etContent = holder.getView(R.id.etContent);
                    // A recycled row still carries the watcher of the row it showed before; it goes
                    // first, so neither this text nor later typing lands in that other row.
                    etContent.removeTextChangedListener((TextWatcher) etContent.getTag(R.id.etContent));
                    // The text is filled in after the old watcher is removed and before the new
                    // one is added, so filling it doesn't change newval or call isApply.
                    holder.setText(R.id.etContent, value == null ? "" : value);
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Writes to the position captured at bind time; rebinding the view to
                            // another row replaces this watcher.
                            list.get(position).setNewval(s.toString());
                            isApply();
                        }
                    };
                    etContent.addTextChangedListener(watcher);
                    // Keeping the watcher as a tag lets the next bind of this view find and remove
                    // it.
                    etContent.setTag(R.id.etContent, watcher);
                }
            }
        }
    }

    /**
     * Back closes the screen without saving; apply submits.
     */
    @OnClick({R.id.ivBack, R.id.tvApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvApply:
                commit();
                break;
        }
    }


    private void commit() {
        // Validation runs before any progress dialog or request, so an empty row costs only a
        // toast.
        if (!check()) {
            return;
        }
        showProgress(true);

        // The whole list is sent, including rows that were never changed.
        ApiManager.getInstance().commonService().applyPerson(CommonUtils.generateRequestBody(list, "")).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // Once the activity is finishing or destroyed, the response is dropped without
                // touching the UI.
                if (isFinishing() || isDestroyed()) return;
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("提交成功");
                    // The button stays off after a successful submit until a later edit makes
                    // isApply find a difference again.
                    tvApply.setEnabled(false);
                } else {
                    if (!response.isSuccessful())
                        CommonUtils.toast(response.message());
                    else if (response.body() != null && !response.body().isSuccess())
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

    /**
     * Stops at the first row whose value (newval, or oldval while the row is unedited) is empty and
     * prompts with "select" or "enter" wording to match its control type. Returns true only if no row
     * is empty.
     */
    private boolean check() {

        for (int i = 0; i < list.size(); i++) {

            // The field name goes into the prompt, such as "请输入" plus the name for a text row.
            String name = list.get(i).getZdmc();
            String type = list.get(i).getKjlx();

            String value = list.get(i).getNewval() != null ? list.get(i).getNewval() : list.get(i).getOldval();
            if (value == null || value.isEmpty()) {
                if (type.equals("select")) {
                    CommonUtils.toast("请选择" + name);
                    return false;
                } else if (type.equals("date")) {
                    CommonUtils.toast("请选择" + name);
                    return false;
                } else {
                    CommonUtils.toast("请输入" + name);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Turns the apply button on as soon as any row has both values non-null and different,
     * otherwise off. A row with null oldval never counts, even after editing. With oldval "A",
     * newval "B" enables it, and changing newval back to "A" disables it again if no other row
     * differs.
     */
    private void isApply() {
        for (int i = 0; i < list.size(); i++) {


            String oldValue = list.get(i).getOldval();
            String newValue = list.get(i).getNewval();

            if (oldValue == null || newValue == null) {
                continue;
            }
            if (!oldValue.equals(newValue)) {
                tvApply.setEnabled(true);
                return;
            }
        }

        tvApply.setEnabled(false);
    }


}
