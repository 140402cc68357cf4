/*
 * Drives a screen for one kind of score-addition request. On start it loads the current request
 * state, then loads the list of request types, and shows either a type picker with a submit button
 * or a read-only view of an existing request. getStatus chooses which rows are visible and stores
 * status, code, statusName and type. getselectType then fills typeList and, in the read-only case,
 * renders those stored values, so it must run after getStatus has set them. The picker writes
 * typeIndex, which addScore reads to pick the type code to send, and a successful submit calls
 * getStatus again to redraw the screen.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.AddScoreBean;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 加分申请
 */
public class AddScoreActivity extends CustomNormalBaseActivity implements OnOptionPickedListener {


    /**
     * Bound by AddScoreActivity_ViewBinding when the layout is attached; getStatus toggles the ll
     * rows in pairs.
     */
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.llSelectType)
    LinearLayout llSelectType;
    @BindView(R.id.tvAddScore)
    TextView tvAddScore;
    @BindView(R.id.llAddScore)
    LinearLayout llAddScore;


    @BindView(R.id.tvSelectType)
    TextView tvSelectType;
    @BindView(R.id.tvAddType)
    TextView tvAddType;
    @BindView(R.id.tvAddStatus)
    TextView tvAddStatus;
    @BindView(R.id.llAddType)
    LinearLayout llAddType;
    @BindView(R.id.llAddStatus)
    LinearLayout llAddStatus;


    /**
     * 0 while the select-and-submit rows are shown and 1 while the read-only type and status rows
     * are shown; getselectType fills the read-only rows only when it is 1.
     */
    private int status = 0;
    /**
     * Copied from getJfshbj; getselectType picks the status text colour by comparing it with "0"
     * and "1".
     */
    private String code = "0";
    /**
     * Text shown in tvAddStatus, copied from getShztmc.
     */
    private String statusName = "";
    /**
     * Copied from getKstzbz and matched against each BasicCode code to find the name shown in
     * tvAddType.
     */
    private String type = "00";

    /**
     * Shared by the picker, which displays it, and by addScore, which reads the entry at
     * typeIndex; it stays empty until getselectType succeeds.
     */
    private List<BasicCode> typeList = new ArrayList<>();

    /**
     * 返回当前activity所需的layout的id
     *
     * @return layout的id
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_score;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the title and starts the two-step load; getStatus shows the progress indicator here,
     * but getselectType is the one that hides it.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvPageTitle.setText("加分申请");
        getStatus();
    }

    /**
     * Loads the current request state, sets row visibility and the four state fields from it, then
     * chains into getselectType. For example, a response whose getKstzbz is "00" shows
     * llSelectType and llAddScore, hides the other two rows and sets status to 0; any other value
     * does the reverse and sets status to 1.
     */
    private void getStatus() {
        showProgress(true);
        ApiManager.getInstance().commonService()
                .addScoreStatus()
                .enqueue(new Callback<BaseResponse<AddScoreBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<AddScoreBean>> call, Response<BaseResponse<AddScoreBean>> response) {
                        // The reply can arrive after the screen has started closing, when its
                        // views should no longer be changed.
                        if (isFinishing() || isDestroyed()) return;
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            if (response.body().getResponse().getKstzbz().equals("00")) {
                                llSelectType.setVisibility(View.VISIBLE);
                                llAddScore.setVisibility(View.VISIBLE);

                                llAddType.setVisibility(View.GONE);
                                llAddStatus.setVisibility(View.GONE);
                                status = 0;

                            } else {
                                llSelectType.setVisibility(View.GONE);
                                llAddScore.setVisibility(View.GONE);

                                llAddType.setVisibility(View.VISIBLE);
                                llAddStatus.setVisibility(View.VISIBLE);
                                status = 1;
                            }
                            // Stored even in the "00" case, where getselectType ignores them
                            // because status is 0.
                            code = response.body().getResponse().getJfshbj();
                            statusName = response.body().getResponse().getShztmc();
                            type = response.body().getResponse().getKstzbz();

                        } else if (!response.isSuccessful()) {
                            CommonUtils.toast(response.message());
                            showHint(response.message());
                            return;
                        } else if (response.body() != null && !response.body().isSuccess()) {
                            CommonUtils.toast(response.body().getMsg());
                            showHint(response.body().getMsg());
                        }
                        getselectType();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<AddScoreBean>> call, Throwable t) {
                        if (isFinishing() || isDestroyed()) return;
                        showProgress(false);
                        CommonUtils.toast(t.getLocalizedMessage());
                        showHint("获取失败");
                        // Going on to load the types is what hides the progress indicator shown
                        // before this request.
                        getselectType();
                    }
                });
    }

    /**
     * Shows a dialog with the given message whose button closes this screen; it is used when the
     * state cannot be loaded.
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
     * Loads the request types into typeList and, when status is 1, shows the stored type name and
     * the status text in a colour chosen by code.
     */
    private void getselectType() {
        ApiManager.getInstance().commonService()
                .getAddScoreType()
                .enqueue(new Callback<BaseResponse<List<BasicCode>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<BasicCode>>> call, Response<BaseResponse<List<BasicCode>>> response) {
                        if (isFinishing() || isDestroyed()) return;
                        // Hides the indicator shown by getStatus.
                        showProgress(false);
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            // Cleared first so that reloading after a submit replaces the list
                            // instead of appending a second copy.
                            typeList.clear();
                            typeList.addAll(response.body().getResponse());

                            if (status == 1) {
                                // Every entry whose code equals type is written, so with
                                // duplicates the last match wins, and with no match tvAddType
                                // keeps its old text.
                                for (int i = 0; i < typeList.size(); i++) {
                                    if (typeList.get(i).getCode().equals(type)) {
                                        tvAddType.setText(typeList.get(i).getName());
                                    }
                                }
                                // Code "0" gives text_blue_color and "1" gives main_blue_color;
                                // any other value gives red_hint_color. statusName is shown in all
                                // three cases.
                                if (code.equals("0")) {
                                    tvAddStatus.setText(statusName);
                                    tvAddStatus.setTextColor(getResources().getColor(R.color.text_blue_color));
                                } else if (code.equals("1")) {
                                    tvAddStatus.setText(statusName);
                                    tvAddStatus.setTextColor(getResources().getColor(R.color.main_blue_color));
                                } else {
                                    tvAddStatus.setText(statusName);
                                    tvAddStatus.setTextColor(getResources().getColor(R.color.red_hint_color));
                                }

                            }

                        } else if (!response.isSuccessful()) {
                            CommonUtils.toast(response.message());
                        } else if (response.body() != null && !response.body().isSuccess()) {
                            CommonUtils.toast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<BasicCode>>> call, Throwable t) {
                        showProgress(false);
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });
    }


    /**
     * Dispatches the three clickable views bound in AddScoreActivity_ViewBinding.
     */
    @OnClick({R.id.ivBack, R.id.tvAddScore, R.id.tvSelectType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAddScore:
                addScore();
                break;
            case R.id.tvSelectType:
                selectType();
                break;
        }
    }

    /**
     * Submits the code of the type at typeIndex and reloads the state on success.
     */
    private void addScore() {
        // typeIndex starts at 0, so an empty list (size 0) stops the submit here; with a loaded
        // list and no pick made, the first type is sent.
        if (typeIndex >= typeList.size()) {
            CommonUtils.toast("请选择申请类型");
            return;
        }
        showProgress(true);
        ApiManager.getInstance().commonService().addScore(typeList.get(typeIndex).getCode())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        showProgress(false);
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            CommonUtils.toast("提交成功");
                            // Reloading switches the screen to the read-only rows if the server
                            // now reports a request.
                            getStatus();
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
     * Position of the picked entry in typeList; it is kept across pickers, so each new picker
     * opens on the last pick.
     */
    private int typeIndex;

    /**
     * Opens a wheel picker over typeList starting at typeIndex; this activity receives the pick
     * through onOptionPicked.
     */
    public void selectType() {
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.getWheelView().setTextAlign(1);
        picker.setData(typeList);
        picker.setDefaultPosition(typeIndex);
        picker.show();
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        BasicCode pickedType = (BasicCode) item;
        this.typeIndex = position;
        tvSelectType.setText(pickedType.getName());
    }


}
