/*
 * Lets a signed-up user choose a city and a confirmation point, then check their identity before
 * the choice is submitted. Loading runs as a chain of callbacks: getInfo fetches the saved order,
 * getCommonItem loads the city codes and restores the saved city, getPlace restores the saved
 * point, and setPlace fills in its details, while getNotice lists that city's notices. The stored
 * "signupstatus" is compared with tag to decide whether the bottom button confirms or cancels, and
 * whether the selections may still change. Confirming sends certificate type "1" to
 * SureFaceIdentifyActivity and any other type to initLivenessLicense. A passing liveness result
 * for request 100 leads to commit, which uploads the face image with an RSA-encrypted signature.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.simple_request.RequestHelper;
import com.elsavan.education.base.simple_request.ServerCallback;
import com.elsavan.education.mvp.model.entity.responsebody.BaseCodeBean;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.NoticeBean;
import com.elsavan.education.mvp.model.entity.responsebody.OrderInfoBean;
import com.elsavan.education.mvp.model.entity.responsebody.OrderPlaceBean;
import com.elsavan.education.mvp.model.entity.responsebody.OrderPlaceInfoBean;
import com.elsavan.education.mvp.ui.activity.function.NoticeDetailActivity;
import com.elsavan.education.mvp.ui.adapter.NoticeAdapter;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.ImageUtils;
import com.elsavan.education.utils.RSAEncryptionUtils;
import com.elsavan.education.utils.SHA256Utils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One OnOptionPickedListener serves both the city picker and the place picker, and codeSelect
 * tells onOptionPicked which of the two produced the pick.
 */
public class OrderPlaceActivity extends CustomNormalBaseActivity implements OnOptionPickedListener {
    /**
     * Static handle so that other screens can reach the live instance. It is reset in onCreate and
     * cleared only by the same instance in onDestroy.
     */
    public static OrderPlaceActivity instance;
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvPlace)
    TextView tvPlace;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvAdress)
    TextView tvAdress;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvBtn)
    TextView tvBtn;

    private String uuid;
    /**
     * Filled by getCommonItem from the "SZ" code list. selectCity shows a copy of it.
     */
    List<BasicCode> cityCodeList = new ArrayList<>();
    /**
     * Holds the confirmation points for the current cityCode, refilled by every getPlace call.
     */
    List<OrderPlaceBean> placeCodeList = new ArrayList<>();
    private NoticeAdapter noticeAdapter;
    private List<NoticeBean> noticeList = new ArrayList<>();
    /**
     * An empty string means no city has been chosen. check() and the tvPlace click both test
     * isEmpty() on it.
     */
    private String cityCode = "";
    /**
     * An empty string means no point has been chosen. Picking a new city resets it to empty,
     * because points belong to one city.
     */
    private String placeCode = "";
    private String metaInfo;
    /**
     * Set to 0 by selectCity and to 1 by selectPlace just before the picker opens, so that
     * onOptionPicked can cast the picked object to the right type.
     */
    private int codeSelect;
    /**
     * The order returned by getInfo. It stays null until that call succeeds, and later steps read
     * its codes (Szdm, Bmddm, Zjlxdm, Lxdh).
     */
    private OrderInfoBean bean;
    /**
     * Step number read from the "signupstatus" preference. Only the comparison with tag is used
     * here.
     */
    private int status;
    /**
     * commit stores tag + 1 (7) after a successful submit and cancel stores tag (6) back. So
     * status > tag means a point is currently confirmed, and editing is blocked until it is
     * cancelled.
     */
    private int tag = 6;//选择确认点之前的状态
    /**
     * Cleared by getInfo when the server order already has both a city code and a point code. Once
     * cleared, the city and point clicks refuse changes.
     */
    private boolean change = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static reference is set on every create and cleared when that instance is
        // destroyed, so it points at the most recently created live instance.
        instance = this;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onResume() {

        // Read on every resume, so that a status changed on another screen is picked up when the
        // user returns. A missing key gives "1", which is not above 6 and leaves the button as
        // confirm. A stored value that is not an integer makes parseInt throw.
        status = Integer.parseInt((String) SpUtils.get(this, "signupstatus", "1"));
        if (status > tag) {
            tvBtn.setText("取消选择");
        } else {
            tvBtn.setText("确认");
        }

        super.onResume();
    }

    /**
     * 进入下一个任务页
     */
    private void enterNextPage() {
        // Request code 100 is the one onActivityResult checks before treating the returned extras
        // as a liveness result.
        Intent nativeIntent = new Intent(this, LivenessActivity.class);
        startActivityForResult(nativeIntent, 100);

    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_order_place;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


        // Device identifier taken from the liveness library helper and kept in uuid.
        uuid = ConUtil.getUUIDString(this);
        tvPageTitle.setText("选择报名确认点");
        tvRight.setText("修改上一步");
        tvTip.setSelected(true);


        noticeAdapter = new NoticeAdapter(this, R.layout.item_notice, noticeList);
        // Turning off nested scrolling lets the notice list scroll together with its parent layout
        // instead of scrolling on its own.
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(noticeAdapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        noticeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(OrderPlaceActivity.this, NoticeDetailActivity.class);
                // Only the notice's Ggdm code is passed, under the key "ggdm"; the detail screen
                // receives nothing else.
                intent.putExtra("ggdm", noticeList.get(position).getGgdm());
                ArmsUtils.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Starts the loading chain. getInfo turns the progress indicator on, and a later step in
        // the chain turns it off.
        getInfo();


    }

    /**
     * 获取公共选项
     */
    public void getCommonItem() {
        // Requests the code table of type "SZ". The list is read back through getSZ() on the
        // response.
        RequestHelper.getInstance().getBasicBaseCode("SZ", new ServerCallback<BaseResponse<BaseCodeBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BaseCodeBean>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body().getResponse() != null) {
                        cityCodeList.clear();
                        cityCodeList.addAll(response.body().getResponse().getSZ());

                        // Compares every city code with the order's saved Szdm. On a match it
                        // shows the city name, stores the code, and starts both getPlace(true) and
                        // getNotice. The loop does not stop at the first match, so a repeated code
                        // triggers those requests again.
                        for (int i = 0; i < cityCodeList.size(); i++) {
                            if (cityCodeList.get(i).getCode().equals(bean.getSzdm())) {
                                tvCity.setText(cityCodeList.get(i).getName());
                                cityCode = bean.getSzdm();
                                getPlace(true);
                                getNotice();
                            }
                        }
                        // Progress is hidden here only when no city matched. When one did match,
                        // getPlace or setPlace hides it later.
                        if (cityCode.isEmpty()) {
                            showProgress(false);
                        }

                    }
                } else {
                    showProgress(false);
                    if (response.body() != null) {
                        CommonUtils.toast(response.body().getMsg());
                    }

                }
            }

            @Override
            public void onError(int state, String message) {
                showProgress(false);
            }
        });


    }

    /**
     * 获取报名信息
     */
    private void getInfo() {
        showProgress(true);
        ApiManager.getInstance().commonService().getOrderInfo().enqueue(new Callback<BaseResponse<OrderInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<OrderInfoBean>> call, Response<BaseResponse<OrderInfoBean>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // bean must be set before setInfo and getCommonItem run, because both read it.
                    bean = response.body().getResponse();

                    // Both saved codes present means the point was assigned earlier. The city and
                    // place pickers then refuse changes.
                    if (!bean.getSzdm().isEmpty() && !bean.getBmddm().isEmpty()) {
                        //已经选择了报名确认点,不能修改
                        change = false;
                    }

                    setInfo();
                    getCommonItem();


                } else {
                    showProgress(false);
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<OrderInfoBean>> call, @NotNull Throwable t) {
                showProgress(false);

                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void setInfo() {
        tvName.setText(bean.getName());
        tvLocation.setText(bean.getHjszd());
    }


    /**
     * 获取地点
     */
    private void getPlace(boolean needSet) {
        // needSet true restores the saved point from bean. needSet false is a user tap on tvPlace
        // and opens the picker. Both cases query with the current cityCode.
        ApiManager.getInstance().commonService().getOrderPlace(cityCode).enqueue(new Callback<BaseResponse<List<OrderPlaceBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<OrderPlaceBean>>> call, Response<BaseResponse<List<OrderPlaceBean>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    placeCodeList.clear();
                    placeCodeList.addAll(response.body().getResponse());

                    if (needSet) {
                        for (int i = 0; i < placeCodeList.size(); i++) {
                            // A saved Bmddm that matches a fetched point fills in placeCode and
                            // loads that point's details through setPlace, which then hides the
                            // progress indicator.
                            if (placeCodeList.get(i).getZbdm().equals(bean.getBmddm())) {
                                tvPlace.setText(placeCodeList.get(i).getZbmc());
                                placeCode = bean.getBmddm();
                                setPlace();

                            }
                        }

                        // Without a match no setPlace runs, so progress must be hidden here.
                        if (placeCode.isEmpty()) {
                            showProgress(false);

                        }

                    } else {
                        // Hides the progress before the picker appears so that it does not cover
                        // the dialog.
                        showProgress(false);
                        //手动选择
                        selectPlace();
                    }
                } else {
                    showProgress(false);
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<OrderPlaceBean>>> call, Throwable t) {
                showProgress(false);

                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }


    /**
     * 设置地点信息
     */
    private void setPlace() {
        // Loads the capacity, address, contact and phone of placeCode into the four detail views.
        // Progress is hidden on every response, successful or not.
        ApiManager.getInstance().commonService().getOrderPlaceInfo(placeCode).enqueue(new Callback<BaseResponse<OrderPlaceInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<OrderPlaceInfoBean>> call, Response<BaseResponse<OrderPlaceInfoBean>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    OrderPlaceInfoBean placeInfo = response.body().getResponse();
                    tvNum.setText(placeInfo.getSyrl());
                    tvAdress.setText(placeInfo.getLxdz());
                    tvContact.setText(placeInfo.getLxr());
                    tvPhone.setText(placeInfo.getLxdh());

                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<OrderPlaceInfoBean>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * 获取报名公告
     */

    private void getNotice() {
        // Empties the list and refreshes the adapter before the request, so notices from a
        // previously chosen city are not shown while the new ones load.
        noticeList.clear();
        noticeAdapter.notifyDataSetChanged();
        ApiManager.getInstance().commonService().getCityNotify(cityCode).enqueue(new Callback<BaseResponse<List<NoticeBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<NoticeBean>>> call, Response<BaseResponse<List<NoticeBean>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Appends to the list that was just cleared, so the adapter shows only this
                    // city's notices.
                    noticeList.addAll(response.body().getResponse());
                    noticeAdapter.notifyDataSetChanged();
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<NoticeBean>>> call, Throwable t) {
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * One handler covers back, the bottom button, both selectors, the back-step link and the tip
     * text, branching on the view id.
     */
    @OnClick({R.id.ivBack, R.id.tvBtn, R.id.tvCity, R.id.tvPlace, R.id.tvRight, R.id.tvTip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvBtn:
                // The same button cancels when a point is already confirmed (status > tag).
                // Otherwise it confirms, after check() has passed.
                if (status > tag) {
                    cancel();
                } else {
                    if (!check()) {
                        return;
                    }
                    // Certificate type "1" goes to face verification with the name, placeCode and
                    // cityCode as extras. Any other type goes through initLivenessLicense.
                    if (bean.getZjlxdm().equals("1")) {
                        //身份证
                        Intent intent = new Intent(this, SureFaceIdentifyActivity.class);
                        intent.putExtra("name", tvName.getText().toString().trim());
                        intent.putExtra("placeCode", placeCode);
                        intent.putExtra("cityCode", cityCode);
                        ArmsUtils.startActivity(intent);
                    } else {
                        //其他证件
                        initLivenessLicense();
                    }
                }
                break;
            case R.id.tvCity:
                // The confirmed state is checked before the lock flag, so a confirmed user sees
                // the cancel-first message even when change is also false.
                if (status > tag) {
                    //如果选择了确认点，则撤销选择才能进行修改
                    CommonUtils.toast("请先取消选择");
                } else if (!change) {
                    CommonUtils.toast("已指定报名确认点,不允许修改");
                } else {
                    //选择所在的市
                    selectCity();
                }
                break;
            case R.id.tvPlace:
                if (status > tag) {
                    //如果选择了确认点，则撤销选择才能进行修改
                    CommonUtils.toast("请先取消选择");
                } else if (!change) {
                    CommonUtils.toast("已指定报名确认点,不允许修改");
                } else if (cityCode.isEmpty()) {
                    CommonUtils.toast("请先选择市州");
                } else {
                    //选择地点
                    getPlace(false);
                }

                break;
            case R.id.tvRight:
                // Going back to UploadFileActivity also finishes this screen, but only while no
                // point is confirmed.
                if (status > tag) {
                    //如果选择了确认点，则撤销选择才能进行修改
                    CommonUtils.toast("请先取消选择");
                } else {
                    //跳转到上一页
                    ArmsUtils.startActivity(UploadFileActivity.class);
                    finish();
                }
                break;
            case R.id.tvTip:
                // The tip view's own text becomes the dialog body, which lets the user read a tip
                // that does not fit on one line.
                CommonUtils.showDialogHint(this, tvTip.getText().toString(), "提示", "确定", true, null);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK is handled. The "result" extra is a JSON string whose
        // "result" field is compared with the verify_success string resource.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            //活体检测返回
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            try {
                JSONObject obj = new JSONObject(result);
                if (obj.getString("result").equals(getResources().getString(R.string.verify_success))) {
                    //活体检测通过
                    Map<String, byte[]> images =
                            (Map<String, byte[]>) bundle.getSerializable("images");
                    // The "image_best" bytes from the "images" map are Base64-encoded and
                    // submitted. Any exception in this block, such as bad JSON or missing extras,
                    // is only printed: the user sees no message and nothing is submitted.
                    commit(ImageUtils.byteToBase64(images.get("image_best")));
                } else {
                    CommonUtils.toast("活体检测失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * 刷脸提示框
     */
    private void showFaceHint() {
        // Full-screen popup asking for consent to face verification. "同意" dismisses it and calls
        // checkOrderInfo, and "不同意" dismisses it and calls refuseFace.
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_hint, null);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        // Returning false leaves key events unconsumed, so they reach the activity's normal
        // handling.
        popupView.setOnKeyListener((v, keyCode, event) -> false);
        popupWindow.showAtLocation(tvAdress, Gravity.CENTER, 0, 0);
        TextView tvHintContent = popupView.findViewById(R.id.tvHintContent);
        TextView tvHintTitle = popupView.findViewById(R.id.tvHintTitle);
        TextView tvEnsure = popupView.findViewById(R.id.tvEnsure);
        TextView tvCancel = popupView.findViewById(R.id.tvCancel);
        tvHintTitle.setText("提示");
        tvEnsure.setText("同意");
        tvCancel.setText("不同意");
        tvCancel.setVisibility(View.VISIBLE);

        tvHintContent.setText("APP将对您进行人脸活体核身，同意则继续完成该流程，不同意则报名流程终止。");

        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
                checkOrderInfo();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                refuseFace();
            }
        });

    }

    /**
     * 拒绝刷脸
     */
    private void refuseFace() {
        // Reports the refusal to the server. Success triggers nothing further; an HTTP error or a
        // business error is shown as a toast.
        ApiManager.getInstance().commonService().refuseFace().enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {

                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * 输出metaInfo
     */

    private void checkOrderInfo() {
        // Writes metaInfo to the log under the tag "abc" and does nothing else.
        Log.e("abc", "获取metaInfo: " + metaInfo);
    }

    /**
     * Submits the chosen point together with the face image. It needs bean and placeCode to be
     * set, which check() and the loading chain ensure before liveness starts.
     */
    private void commit(String imageBase64) {


        showProgress(true);
        // Sends the image, the point code under "Bmddm" and the order's phone under "qtlxdh". The
        // signature below is built from these same values.
        HashMap<String, String> map = new HashMap<>();
        map.put("imgBase64", imageBase64);
        map.put("Bmddm", placeCode);
        map.put("qtlxdh", bean.getLxdh());
        // The signed text is "<SHA-256 of the Base64 image>|<Lxdh>|<placeCode>", in that order and
        // joined by "|". Changing the order, the separator or any value changes what is encrypted
        // with the public key from "public_key.pem".
        String signStr = SHA256Utils.sha256String(imageBase64) + "|" + bean.getLxdh() + "|" + placeCode;
        map.put("sign", RSAEncryptionUtils.encryptWithPublicKey(mContext, signStr, "public_key.pem"));

        // The map is turned into the request body by generateRequestBody, with an empty second
        // argument.
        ApiManager.getInstance().commonService().applyOrderInfo(CommonUtils.generateRequestBody(map, "")).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Stores "7" (tag + 1) and updates the in-memory status, so the button
                    // switches to cancel at once without waiting for onResume.
                    SpUtils.put(OrderPlaceActivity.this, "signupstatus", "" + (tag + 1));//将状态修改为确认地址
                    status = tag + 1;
                    tvBtn.setText("取消选择");

                    // The success dialog shows the server's result message. Its confirm button
                    // opens SeeInfoActivity and closes this screen.
                    CommonUtils.showDialogHint(OrderPlaceActivity.this, response.body().getResult().getMsg(), "提示", "确定", true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //跳转到 查看报名详情
                            ArmsUtils.startActivity(SeeInfoActivity.class);
                            finish();
                        }
                    });
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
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

    /**
     * 取消选择报名确认点
     **/
    private void cancel() {
        // Asks the server to drop the confirmed point. Progress is hidden on every outcome.
        showProgress(true);
        ApiManager.getInstance().commonService().cancelOrderInfo().enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Writes back "6" (tag) so the next screen opened reads the pre-confirmation
                    // step, then closes this screen without refreshing its views.
                    SpUtils.put(OrderPlaceActivity.this, "signupstatus", "" + tag);//恢复为选择确认点之前的状态
                    finish();
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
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

    /**
     * 校验是否已选择市州和地点
     */
    private boolean check() {
        // The city is checked before the point, so only one toast appears and it names the first
        // missing choice.
        if (cityCode.isEmpty()) {
            CommonUtils.toast("请选择市州");
            return false;
        } else if (placeCode.isEmpty()) {
            CommonUtils.toast("请选择地点");
            return false;
        }
        return true;
    }

    /**
     * 选择市
     */
    public void selectCity() {
        // codeSelect is set before show() so that the shared callback treats the pick as a city.
        // The picker gets a copy of cityCodeList, opens at the first entry, and has a body width
        // of 300.
        codeSelect = 0;
        List<BasicCode> list = new ArrayList<BasicCode>();
        list.addAll(cityCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(list);
        picker.setDefaultPosition(0);
        picker.show();
    }

    /**
     * 选择报名确认点
     */
    public void selectPlace() {
        // Same picker set-up as selectCity but with the points of the current city, and codeSelect
        // is set to 1 so the pick is cast to OrderPlaceBean.
        codeSelect = 1;
        List<OrderPlaceBean> list = new ArrayList<>();
        list.addAll(placeCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(list);
        picker.setDefaultPosition(0);
        picker.show();

    }

    @Override
    public void onOptionPicked(int position, Object o) {
        // A picked point replaces placeCode and its name, then setPlace loads its details.
        if (codeSelect == 1) {
            OrderPlaceBean place = (OrderPlaceBean) o;
            placeCode = place.getZbdm();
            tvPlace.setText(place.getZbmc());
            setPlace();
        } else {
            BasicCode city = (BasicCode) o;
            if (codeSelect == 0) {
                cityCode = city.getCode();
                tvCity.setText(city.getName());
                // A new city invalidates the point and its details, so they are cleared and the
                // hint is restored. Notices are reloaded for the new city, while the point list is
                // fetched only when tvPlace is next tapped.
                placeCode = "";
                tvPlace.setText("");
                tvPlace.setHint("请选择");
                tvNum.setText("");
                tvAdress.setText("");
                tvContact.setText("");
                tvPhone.setText("");

                getNotice();
            }
        }
    }

    /**
     * Left empty, so no dependencies are injected into this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


}
