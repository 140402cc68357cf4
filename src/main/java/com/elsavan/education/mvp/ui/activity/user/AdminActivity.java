/*
 * An admin screen for running a face liveness check against a looked-up student record. On start
 * it fetches the group list into groupCodeList. The user picks a group into groupCode and enters
 * an 11-digit phone, and search() loads one record into bean, remembering the phone in beanPhone.
 * The verify click needs that record and an identity card type before it starts the check. The
 * result comes back through onActivityResult with request code 100, and its best image is
 * Base64-encoded and sent by submit() with a signed hash. Logout clears local user data and
 * returns to the login screen without waiting for the server.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.identity.platform.api.IdentityPlatform;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.GroupBean;
import com.elsavan.education.mvp.model.entity.responsebody.SearchStuInfoBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.ImageUtils;
import com.elsavan.education.utils.RSAEncryptionUtils;
import com.elsavan.education.utils.SHA256Utils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnOptionPickedListener so the group picker opened by selectGroup() reports its choice
 * back to onOptionPicked.
 */
public class AdminActivity extends CustomNormalBaseActivity implements OnOptionPickedListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCardNo)
    TextView tvCardNo;
    @BindView(R.id.tvPlace)
    TextView tvPlace;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvVerify)
    TextView tvVerify;
    @BindView(R.id.llVerifyResult)
    LinearLayout llVerifyResult;
    @BindView(R.id.tvVerifyResult)
    TextView tvVerifyResult;

    /**
     * Device meta info read from the identity SDK after each successful search.
     */
    private String metaInfo;

    /**
     * Filled only by a successful getCommonItem() response, so the picker shows an empty list
     * until the group request succeeds.
     */
    List<GroupBean> groupCodeList = new ArrayList<>();
    /**
     * Stays empty until a group is picked; check() blocks search while it is empty, and it is sent
     * with the search request.
     */
    private String groupCode = "";
    /**
     * Copied from the record in setInfo() and reset to empty by clearInfo().
     */
    private String placeCode = "";

    /**
     * Non-null only after a successful search; clearInfo() sets it back to null, and the verify
     * click refuses to proceed without it.
     */
    private SearchStuInfoBean bean;
    /**
     * Phone of that search; submit sends the result under it.
     */
    private String beanPhone;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_admin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets up the fixed header, hides the back icon and the result panel, then starts the
        // asynchronous group fetch.
        tvPageTitle.setText("活体检测");
        tvRight.setText("退出登录");
        ivBack.setVisibility(View.GONE);
        llVerifyResult.setVisibility(View.GONE);
        getCommonItem();
    }

    public void getCommonItem() {
        // Asynchronous request. A successful call with a null payload leaves the previous list
        // unchanged. An HTTP error toasts the status message, and a body flagged as unsuccessful
        // toasts its msg. An HTTP success with a null body shows nothing.
        ApiManager.getInstance().commonService().getGroup().enqueue(new Callback<BaseResponse<List<GroupBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<GroupBean>>> call, Response<BaseResponse<List<GroupBean>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    if (response.body().getResponse() != null) {
                        groupCodeList.clear();
                        groupCodeList.addAll(response.body().getResponse());
                    }
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<GroupBean>>> call, Throwable t) {
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means the first press always just
     * shows the hint.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit the process. Example: a press at 10000 ms with
        // firstTime 0 gives 10000 ≥ 2000, so it shows the toast and sets firstTime; a press at
        // 11500 gives 1500 < 2000 and exits. Returning true stops the default back handling from
        // closing the activity.
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (secondTime - firstTime < 2000) {
                System.exit(0);
            } else {
                CommonUtils.toast("再按一次返回键退出");
                firstTime = System.currentTimeMillis();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * ivBack is bound to this handler but has no case, so its clicks do nothing.
     */
    @OnClick({R.id.ivBack, R.id.tvRight, R.id.tvGroup, R.id.tvSearch, R.id.tvVerify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRight: {
                // Confirmation dialog; only the confirm button runs logOut(), after a 100 ms
                // pause.
                CommonUtils.showHint(this, "确认退出登录？", null, "退出登录",
                        getResources().getColor(R.color.red_hint_color), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Thread.sleep(100);
                                } catch (Exception exception) {

                                }
                                logOut();
                            }
                        }, "取消");
                break;
            }
            case R.id.tvGroup: {
                selectGroup();
                break;
            }
            case R.id.tvSearch: {
                // Search runs only after check() passes, so a group and an 11-character phone are
                // guaranteed.
                if (!check()) {
                    return;
                }
                search();
                break;
            }
            case R.id.tvVerify: {
                // Verification needs a searched record with a non-empty card number and a document
                // type code of exactly "1"; otherwise it toasts and stops.
                if (bean == null || bean.getSfzh().isEmpty()) {
                    CommonUtils.toast("请先检索考生信息");
                    return;
                }
                if (!bean.getZjlxdm().equals("1")) {
                    CommonUtils.toast("证件类型非身份证");
                    return;
                }
                initLivenessLicense();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled; any other result code, including cancel, is ignored
        // with no message.
        if (requestCode == 100) {
            // 若返回码为-1，则说明活体检测完成并正常返回
            if (resultCode == RESULT_OK) {
                // The extras carry a JSON string under "result" whose own "result" field is
                // compared with the verify_success string resource.
                Bundle bundle = data.getExtras();
                String result = bundle.getString("result");
                try {
                    JSONObject rst = new JSONObject(result);
                    String code = rst.getString("result");
                    if (code.equals(getResources().getString(R.string.verify_success))) { // 验证通过
                        // "images" must be a Map whose "image_best" entry is a byte[]; a cast
                        // failure is caught below and reported as a failed check.
                        String best = ImageUtils.byteToBase64((byte[]) ((Map<String, Object>) bundle
                                .getSerializable("images")).get("image_best"));
                        submit(best);
                    } else { // 验证失败
                        CommonUtils.toast("活体检测失败");
                    }
                } catch (Exception e) {
                    // Parse or cast errors are logged and reported as a failed check.
                    e.printStackTrace();
                    CommonUtils.toast("活体检测失败");
                }
            }
        }
    }

    /**
     * Sends three fields: the phone saved at search time (sjh), the Base64 image, and sign.
     */
    private void submit(String imageString) {
        Map<String, Object> map = new HashMap<>();
        // The phone is the one the searched record was found by, not the field's current text.
        map.put("sjh", beanPhone);
        map.put("imgBase64", imageString);

        // Signed text is the SHA-256 of the Base64 image, a pipe, then the phone. Example: a hash
        // "ab12…" and phone 13800000000 give "ab12…|13800000000".
        String signStr = SHA256Utils.sha256String(imageString) + "|" + beanPhone;
        // Encrypted with the public key loaded from "public_key.pem".
        String sign = RSAEncryptionUtils.encryptWithPublicKey(mContext, signStr, "public_key.pem");
        map.put("sign", sign);

        // Asynchronous submit; its outcome is only reported by toast, and nothing on screen
        // changes.
        ApiManager.getInstance().commonService().submitFaceVerify(CommonUtils.generateRequestBody(map)).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("已提交检测结果");
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void search() {
        // The progress indicator is hidden in both callbacks, so it never stays visible after the
        // request ends.
        showProgress(true);
        // Captured before the call so beanPhone records the phone that was actually searched, even
        // if the field is edited while the request is in flight.
        String phone = tvPhone.getText().toString().trim();
        ApiManager.getInstance().commonService().searchStu(phone, groupCode).enqueue(new Callback<BaseResponse<SearchStuInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<SearchStuInfoBean>> call, Response<BaseResponse<SearchStuInfoBean>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // On success the record, its phone and the displayed fields are replaced
                    // together.
                    bean = response.body().getResponse();
                    beanPhone = phone;
                    setInfo();
                } else {
                    // A failed search clears the displayed fields, placeCode and the record bean.
                    clearInfo();
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SearchStuInfoBean>> call, Throwable t) {
                showProgress(false);
                clearInfo();
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * 初始化活体检测SDK并显示考生信息
     */
    private void setInfo() {
        // Runs after every successful search, so the SDK install and meta-info read are repeated
        // for each record before the fields are filled.
        IdentityPlatform.getInstance().install(this);//sdk初始化
        metaInfo = IdentityPlatform.getMetaInfo(this);//设备指纹获取
        tvName.setText(bean.getXm());
        tvCardNo.setText(bean.getSfzh());
        tvPlace.setText(bean.getBmdmc());
        placeCode = bean.getBmddm();
    }

    /**
     * Also hides and empties the verification result panel.
     */
    private void clearInfo() {
        bean = null;
        tvName.setText("");
        tvCardNo.setText("");
        tvPlace.setText("");
        placeCode = "";
        llVerifyResult.setVisibility(View.GONE);
        tvVerifyResult.setText("");
    }

    private boolean check() {
        // Checks run in order: group, then empty phone, then a trimmed length of exactly 11. Only
        // the length is checked, not whether the characters are digits.
        if (groupCode.isEmpty()) {
            CommonUtils.toast("请选择组别");
            return false;
        } else if (tvPhone.getText().toString().trim().isEmpty()) {
            CommonUtils.toast("请输入手机号");
            return false;
        } else if (tvPhone.getText().toString().trim().length() != 11) {
            CommonUtils.toast("手机号错误");
            return false;
        }
        return true;
    }

    public void selectGroup() {
        // The picker gets its own copy of the list and always opens at the first entry.
        List<GroupBean> optionList = new ArrayList<>(groupCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(optionList);
        picker.setDefaultPosition(0);
        picker.show();
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        // Picking a group leaves the searched record (bean) untouched.
        GroupBean group = (GroupBean) item;
        // Only the group id is stored; the displayed name goes to tvGroup.
        groupCode = group.getGroupId();
        tvGroup.setText(group.getGroupName());
    }

    private void logOut() {
        // The stored "logintype" is sent, defaulting to "1". The request is not awaited: local
        // user data is cleared, all activities are finished, and the login screen is started
        // straight away.
        ApiManager.getInstance().commonService().logout((String) SpUtils.get(AdminActivity.this, "logintype", "1")).enqueue(new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null) {
                    // The server reply is only logged.
                    Log.e("abc", "管理员退出登录" + response.body().getResponse());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });

        CommonUtils.clearUserInfo(getBaseContext());
        ArmsUtils.killAll();
        ArmsUtils.startActivity(DomainLoginActivity.class);
    }
}
