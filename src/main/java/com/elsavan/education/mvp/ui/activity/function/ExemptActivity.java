/*
 * Shows whether the user already has an exemption application and lets them submit one when none
 * exists. initData puts the four type buttons into a list and calls getStatus. getStatus picks
 * which panels are visible and stores status, code, statusName and type. Unless the HTTP call
 * itself fails, it then calls getselectType, which labels the buttons with the fetched type names.
 * When an application already exists, getselectType also locks the buttons and shows the recorded
 * type and review state. Tapping a button stores typeIndex, and tvExempt submits that type through
 * exempt, which on success calls getStatus again so the screen switches to the status view.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.ExemptBean;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExemptActivity extends CustomNormalBaseActivity {
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.llExempt)
    LinearLayout llExempt;
    @BindView(R.id.llExemptStatus)
    LinearLayout llExemptStatus;
    @BindView(R.id.llExemptType)
    LinearLayout llExemptType;
    @BindView(R.id.llSelectType)
    LinearLayout llSelectType;
    @BindView(R.id.rgExempt)
    RadioGroup rgExempt;
    @BindView(R.id.rb0)
    RadioButton rb0;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.tvExempt)
    TextView tvExempt;
    @BindView(R.id.tvExemptStatus)
    TextView tvExemptStatus;
    @BindView(R.id.tvExemptType)
    TextView tvExemptType;
    /**
     * Type codes from getselectType: entry i labels radioButtons entry i, and exempt uses
     * typeIndex to pick the code it sends.
     */
    private List<BasicCode> typeList = new ArrayList<>();
    /**
     * Filled in the fixed order rb0..rb3, so each position matches both a typeList position and
     * the typeIndex value onViewClicked sets.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();

    /**
     * 0 when the server reports no application (mslxdm "0") and 1 otherwise; getselectType reads
     * it to decide whether to lock the buttons and fill in the status row.
     */
    private int status = 0;
    /**
     * Review flag from getShbj; getselectType colours the status text by it: "0", "1" or anything
     * else.
     */
    private String code = "0";
    private String statusName = "";
    /**
     * Code of the type already applied for, compared with each BasicCode code to find which button
     * to check.
     */
    private String type = "00";
    /**
     * Starts at 0, so submitting without tapping sends the first loaded type; exempt rejects any
     * index at or beyond typeList's size.
     */
    private int typeIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler for this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvPageTitle.setText("免试申请");
        // The adding order must match the indices 0-3 that onViewClicked assigns, or a tap would
        // check the wrong button.
        radioButtons.add(rb0);
        radioButtons.add(rb1);
        radioButtons.add(rb2);
        radioButtons.add(rb3);
        getStatus();
    }

    private void getStatus() {
        // On success the spinner stays visible until getselectType's callback hides it.
        showProgress(true);
        ApiManager.getInstance().commonService().exemptStatus().enqueue(new Callback<BaseResponse<ExemptBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<ExemptBean>> call, Response<BaseResponse<ExemptBean>> response) {
                // Skips all UI work once the activity is closing.
                if (isFinishing() || isDestroyed()) return;
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // "0" means no application yet, so the submit panel is shown; any other code
                    // hides it and shows the status row instead.
                    if (response.body().getResponse().getMslxdm().equals("0")) {
                        llSelectType.setVisibility(View.VISIBLE);
                        llExempt.setVisibility(View.VISIBLE);
                        llExemptType.setVisibility(View.GONE);
                        llExemptStatus.setVisibility(View.GONE);
                        status = 0;
                    } else {
                        llSelectType.setVisibility(View.VISIBLE);
                        llExempt.setVisibility(View.GONE);
                        llExemptType.setVisibility(View.GONE);
                        llExemptStatus.setVisibility(View.VISIBLE);
                        status = 1;
                    }
                    // Both branches store these values, and getselectType reads them after this
                    // callback.
                    code = response.body().getResponse().getShbj();
                    statusName = response.body().getResponse().getShztmc();
                    type = response.body().getResponse().getMslxdm();
                } else {
                    // An HTTP error shows a dialog that closes the screen and returns before the
                    // types are requested.
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                        showHint(response.message());
                        return;
                    }
                    // A server-side failure shows the same closing dialog but still falls through
                    // to load the types.
                    if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                        showHint(response.body().getMsg());
                    }
                }
                // Chained here rather than run alongside, so status and type are already set when
                // the type list is matched against them.
                getselectType();
            }

            @Override
            public void onFailure(Call<BaseResponse<ExemptBean>> call, Throwable t) {
                if (isFinishing() || isDestroyed()) return;
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
                // The hint dialog closes the screen once confirmed, yet the type list is still
                // requested.
                showHint("获取失败");
                getselectType();
            }
        });
    }

    /**
     * The dialog's only button finishes the activity, so every hint shown through here ends this
     * screen.
     */
    private void showHint(String msg) {
        CommonUtils.showDialogHint(this, msg, "提示", "确定", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getselectType() {
        ApiManager.getInstance().commonService().getExemptType().enqueue(new Callback<BaseResponse<List<BasicCode>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<BasicCode>>> call, Response<BaseResponse<List<BasicCode>>> response) {
                if (isFinishing() || isDestroyed()) return;
                // Hides the spinner that getStatus left on.
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Clearing first keeps a reload after a submission from duplicating entries.
                    typeList.clear();
                    typeList.addAll(response.body().getResponse());
                    // Each type name labels the button at the same position; with three types,
                    // rb0..rb2 get names and rb3 keeps its layout text.
                    for (int i = 0; i < typeList.size(); i++) {
                        radioButtons.get(i).setText(typeList.get(i).getName());
                        // With an existing application the buttons stop reacting to taps, and the
                        // one whose code equals type is checked and its name copied into
                        // tvExemptType.
                        if (status == 1) {
                            radioButtons.get(i).setClickable(false);
                            if (typeList.get(i).getCode().equals(type)) {
                                tvExemptType.setText(typeList.get(i).getName());
                                setRadioButton(i);
                            }
                        }
                    }

                    if (status == 1) {
                        // The text is always statusName; only the colour varies: text_blue for
                        // "0", main_blue for "1", red_hint for any other code.
                        if (code.equals("0")) {
                            tvExemptStatus.setText(statusName);
                            tvExemptStatus.setTextColor(getResources().getColor(R.color.text_blue_color));
                        } else if (code.equals("1")) {
                            tvExemptStatus.setText(statusName);
                            tvExemptStatus.setTextColor(getResources().getColor(R.color.main_blue_color));
                        } else {
                            tvExemptStatus.setText(statusName);
                            tvExemptStatus.setTextColor(getResources().getColor(R.color.red_hint_color));
                        }
                    }
                } else {
                    // Errors here only toast; unlike getStatus, no dialog closes the screen.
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
            public void onFailure(Call<BaseResponse<List<BasicCode>>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_exempt;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    public void selectType() {

    }

    /**
     * One handler serves back, submit and the four type buttons.
     */
    @OnClick({R.id.ivBack, R.id.tvExempt, R.id.rb0, R.id.rb1, R.id.rb2, R.id.rb3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rb0:
                // Remembers the choice for exempt and redraws the buttons so only this one is
                // checked.
                typeIndex = 0;
                setRadioButton(typeIndex);
                break;
            case R.id.rb1:
                typeIndex = 1;
                setRadioButton(typeIndex);
                break;
            case R.id.rb2:
                typeIndex = 2;
                setRadioButton(typeIndex);
                break;
            case R.id.rb3:
                typeIndex = 3;
                setRadioButton(typeIndex);
                break;
            case R.id.tvExempt:
                exempt();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the checked state by hand: the button at index is checked and main blue, all others are
     * unchecked and black; an index outside 0-3 leaves every button unchecked.
     */
    private void setRadioButton(int index) {
        for (int i = 0; i < radioButtons.size(); i++) {
            RadioButton rb = radioButtons.get(i);
            if (i == index) {
                rb.setChecked(true);
                rb.setTextColor(getResources().getColor(R.color.main_blue_color));
            } else {
                rb.setChecked(false);
                rb.setTextColor(getResources().getColor(R.color.main_black_color));
            }
        }
    }

    private void exempt() {
        // Catches a type list that has not loaded, or a tapped index the list lacks, e.g.
        // typeIndex 3 with only two types.
        if (typeIndex >= typeList.size()) {
            CommonUtils.toast("请选择申请类型");
            return;
        }
        showProgress(true);
        // Sends the code of the chosen type, not its position.
        ApiManager.getInstance().commonService().exempt(typeList.get(typeIndex).getCode()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("提交成功");
                    // Reloading the status sets status to 1 if the server now reports an
                    // application, and its chain re-runs getselectType to lock the buttons.
                    getStatus();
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
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }
}
