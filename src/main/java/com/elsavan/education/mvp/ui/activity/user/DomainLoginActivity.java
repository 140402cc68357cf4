/*
 * Runs the login screen, where a user signs in with an account and password or with a phone number
 * and SMS code, each on its own page of a two-page ViewPager. Selecting a page sets isPhoneLogin,
 * and checkEnabled, commitLogin and loginSuccess read it to decide which inputs to check, which
 * presenter call to make and which value to store. The presenter answers through the
 * LoginContract.View callbacks. loginSuccess stores session values in SpUtils and opens the next
 * screen based on loginType. showImgCode turns on an image captcha for one mode, fetches the
 * image, and makes the typed code part of both the enable check and the login request.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.google.android.material.tabs.TabLayout;
import com.elsavan.education.R;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.ServerApi;
import com.elsavan.education.base.simple_request.RequestHelper;
import com.elsavan.education.base.simple_request.ServerCallback;
import com.elsavan.education.di.component.DaggerLoginComponent;
import com.elsavan.education.di.module.LoginModule;
import com.elsavan.education.mvp.contract.LoginContract;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.LoginBean;
import com.elsavan.education.mvp.model.entity.responsebody.PersonStatusBean;
import com.elsavan.education.mvp.presenter.LoginPresenter;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.activity.function.RealNameAuthActivity;
import com.elsavan.education.mvp.ui.activity.h5.H5PageActivity;
import com.elsavan.education.mvp.ui.activity.login.RegisterOcrCardActivity;
import com.elsavan.education.utils.BackgroundTasks;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements OnOptionPickedListener so that the login-type picker opened by selectLoginType
 * reports its choice back to onOptionPicked.
 */
public class DomainLoginActivity extends CustomNormalBaseActivity<LoginPresenter> implements LoginContract.View,
        OnOptionPickedListener {

    /**
     * Sent as the fromPage extra when a candidate is sent to RealNameAuthActivity after logging
     * in.
     */
    public static final String LOGIN_PAGE = "login";

    /**
     * Not bound by ButterKnife because it lives in the inflated phone page; initInputViews assigns
     * it, and GetCodeCountDownTimer reads this package-visible field directly to show the
     * countdown.
     */
    Button btnGetCode;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vpLogin)
    ViewPager vpLogin;
    @BindView(R.id.rlAcPwd)
    RelativeLayout rlAcPwd;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.cbPrivacy)
    CheckBox cbPrivacy;
    @BindView(R.id.tvTip)
    TextView tvTip;

    /**
     * Pager pages in order: index 0 is the password page and index 1 is the phone-code page.
     * onPageSelected treats position 1 as phone login, so this order must not change.
     */
    private List<View> viewList = new ArrayList<>();
    private PagerAdapter adapter;

    /**
     * true是手机号验证码登录
     * false是密码登录
     */
    private boolean isPhoneLogin = false;
    /**
     * Holds the captcha-id header of the last fetched captcha image. A login sends it with the
     * typed image code only when the current mode requires a captcha.
     */
    private String tempCaptchaId = "";
    /**
     * Set by showImgCode and never cleared, so once a mode needs a captcha it keeps needing one
     * for the life of this activity.
     */
    private boolean requiredCaptcha = false; // 手机号登录验证码
    private boolean requiredAcCaptcha = false; // 密码登录验证码
    /**
     * Created lazily by getCountDownTimer; onDestroy cancels it and clears it.
     */
    private CountDownTimer countDownTimer;
    private final int countDownInterval = 1000;
    /**
     * Filled by initInputViews. Some come from the inflated pages and others from the activity
     * layout.
     */
    private EditText etAccount, etPwd, etPhone, etVCode, etImgCode;
    private ImageView ivPwdCover, ivRefresh, imgCode;
    private TextView tvChangePhone;
    private LinearLayout llImgCode;
    private CheckBox cbRemember;
    private TextView tvForgetPwd;
    private String userName;
    private List<String> ssoList = new ArrayList<>();
    private List<String> platformList = new ArrayList<>();
    private List<String> h5List = new ArrayList<>();
    /**
     * Read from the logintype preference in setProveData, changed by the picker, sent with each
     * login and saved again on success. The value "0" leads to the candidate flow; any other value
     * leads to AdminActivity.
     */
    private String loginType = ""; //0：考生，1：管理员
    private List<BasicCode> loginTypeList = new ArrayList<>();
    /**
     * Device id sent with every login. It is generated once in initData and reused from the
     * androidUuid preference after that.
     */
    private String uuid = "";
    /**
     * Tracks whether the password is shown in plain text, toggled by the ivPwdCover click handler.
     */
    private boolean isPwdVisible = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger login component with this activity as the view in LoginModule, and
        // injects it. This is what supplies mPresenter, which the login methods check for null
        // before use.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_domain_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters here: initInputViews must run before initTabs, because the adapter reads
        // viewList, and before the remembered account and password are written into etAccount and
        // etPwd.
        initTitle();
        tvTitle.setText("登录");
        ivRight.setVisibility(View.GONE);
        initInputViews();
        initTabs();
        boolean rememberUser = (boolean) SpUtils.get(mContext, "rememberUser", false);
        uuid = (String) SpUtils.get(this, "androidUuid", "");
        // On first launch nothing is stored, so a random UUID (36 characters) has its 4 dashes
        // removed and gets the 7-character prefix Android, giving a 39-character id that is saved
        // for later launches.
        if (uuid.isEmpty()) {
            uuid = "Android" + UUID.randomUUID().toString().replaceAll("-", "");
            SpUtils.put(this, "androidUuid", uuid);
        }
        cbRemember.setChecked(rememberUser);
        // The saved fields are restored only while the remember box was last left checked.
        // accountLogin stores the password only when that box is checked.
        if (rememberUser) {
            etAccount.setText((String) SpUtils.get(mContext, "user_account", ""));
            etPwd.setText((String) SpUtils.get(mContext, "user_pwd", ""));
        }
        // caculateVp reads measured heights, which stay zero until the pages have gone through a
        // layout pass, so the first sizing is posted with a 300 ms delay.
        BackgroundTasks.getInstance().postDelayed(() -> caculateVp(0), 300);
        initServerList();
        // Re-checks the login button whenever privacy consent changes, since consent is required
        // in both modes.
        cbPrivacy.setOnCheckedChangeListener((compoundButton, isChecked) -> checkEnabled());
        getTip();
        setProveData();
    }

    /**
     * Hides the tip first and shows it only when the request succeeds and carries a non-null
     * string; an error leaves it hidden.
     */
    private void getTip() {
        tvTip.setVisibility(View.GONE);
        RequestHelper.getInstance().getTip(new ServerCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    BaseResponse<String> body = response.body();
                    if (body.getResponse() != null) {
                        tvTip.setVisibility(View.VISIBLE);
                        tvTip.setText(body.getResponse());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "InflateParams"})
    private void setProveData() {

        // tvRightDetail serves as the user-type selector: it shows the current type, and a click
        // on it opens selectLoginType.
        tvRightDetail.setTextColor(getResources().getColor(R.color.main_blue_color));
        tvRightDetail.setVisibility(View.VISIBLE);
        // Falls back to "0", the candidate type, when no type has been saved yet.
        loginType = (String) SpUtils.get(this, "logintype", "0");
        if (loginType.equals("0")) {
            tvRightDetail.setText("用户类型：考生");
        } else {
            tvRightDetail.setText("用户类型：管理员");
        }
        // Builds the picker's two entries: code "0" at index 0 for candidates and code "1" at
        // index 1 for administrators. These codes are what onOptionPicked copies into loginType.
        for (int i = 0; i < 2; i++) {
            BasicCode basicCode = new BasicCode();
            if (i == 0) {
                basicCode.setName("考生");
                basicCode.setCode("0");
            }
            if (i == 1) {
                basicCode.setName("管理员");
                basicCode.setCode("1");
            }

            loginTypeList.add(basicCode);
        }

    }

    /**
     * Fills three parallel lists that showServerWindow's spinner indexes with one shared position.
     * Each list needs one entry for every spinner position, or onItemSelected would index past its
     * end.
     */
    private void initServerList() {
        ssoList.add("");
        ssoList.add("");
        ssoList.add("");
        platformList.add("");
        platformList.add("");
        platformList.add("");
        h5List.add("");
        h5List.add("");
        h5List.add("");
    }

    /**
     * Inflates both pages with no parent; the ViewPager adds them later in instantiateItem. The
     * tags set here become the tab titles through getPageTitle.
     */
    private void initInputViews() {
        viewList.clear();
        LayoutInflater inflater = LayoutInflater.from(this);
        View accountLogin = inflater.inflate(R.layout.layout_domain_account_login, null);
        View phoneLogin = inflater.inflate(R.layout.layout_domain_phone_login, null);
        accountLogin.setTag("密码登录");
        phoneLogin.setTag("验证码登录");
        // 密码登录
        etAccount = accountLogin.findViewById(R.id.etAccount);
        etPwd = accountLogin.findViewById(R.id.etPwd);
        ivPwdCover = accountLogin.findViewById(R.id.ivPwdCover);
        // These views, and the captcha row below, are looked up in the activity layout rather than
        // in the inflated pages. This is why the one captcha row serves both modes.
        cbRemember = findViewById(R.id.cbRemember);
        tvForgetPwd = findViewById(R.id.tvForgetPwd);
        tvChangePhone = findViewById(R.id.tvChangePhone);
        // 手机号验证码登录
        etPhone = phoneLogin.findViewById(R.id.etPhone);
        etVCode = phoneLogin.findViewById(R.id.etVCode);
        btnGetCode = phoneLogin.findViewById(R.id.btnGetCode);

        llImgCode = findViewById(R.id.llImgCode);
        etImgCode = findViewById(R.id.etImgCode);
        imgCode = findViewById(R.id.imgCode);
        ivRefresh = findViewById(R.id.ivRefresh);
        // Applies CommonUtils' phone and code input restrictions to the phone-page fields.
        CommonUtils.setInputToPhone(etPhone);
        CommonUtils.setInputToVCode(etVCode);

        viewList.add(accountLogin);
        viewList.add(phoneLogin);

        btnGetCode.setOnClickListener(v -> getVerifyCode());
        ivRefresh.setOnClickListener(v -> refreshImg());
        tvForgetPwd.setOnClickListener(v -> ArmsUtils.startActivity(ForgetPasswordActivity.class));
        tvChangePhone.setOnClickListener(v -> ArmsUtils.startActivity(ChangeStuPhoneActivity.class));

        // Swaps between plain and masked text and the matching eye icon. isPwdVisible records
        // which state is current.
        ivPwdCover.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v) {
                if (!isPwdVisible) {
                    ivPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_sel));
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isPwdVisible = true;
                } else {
                    ivPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_nor));
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isPwdVisible = false;
                }
                // Moves the cursor back to the end of the text after the transformation method
                // changes.
                etPwd.setSelection(etPwd.getText().length());
            }
        });

        // Every input re-runs checkEnabled after each edit. etImgCode is shared, so it matters to
        // whichever mode is active.
        etAccount.addTextChangedListener(enableWatcher);
        etPwd.addTextChangedListener(enableWatcher);
        etPhone.addTextChangedListener(enableWatcher);
        etVCode.addTextChangedListener(enableWatcher);
        etImgCode.addTextChangedListener(enableWatcher);
        // The remember choice is saved as soon as it changes, not only at login.
        cbRemember.setOnCheckedChangeListener((compoundButton, b) -> SpUtils.put(mContext, "rememberUser", b));
    }

    /**
     * Created when the field is initialized, so it already exists when initInputViews attaches it
     * to the inputs. Only afterTextChanged does any work.
     */
    private final TextWatcher enableWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkEnabled();
        }
    };

    /**
     * Enables login only when privacy is accepted and the active mode's fields are filled. For
     * example, in phone mode with privacy checked, an 11-character phone and a 4-digit code enable
     * the button while requiredCaptcha is false; after showImgCode sets requiredCaptcha, the image
     * code must also be filled.
     */
    private void checkEnabled() {
        if (isPhoneLogin) {
            String phone = etPhone.getText().toString();
            String vCode = etVCode.getText().toString();
            String imgCode = etImgCode.getText().toString();
            if (requiredCaptcha) {
                // Phone mode also requires the phone number to be exactly 11 characters long.
                btnLogin.setEnabled(!(!cbPrivacy.isChecked() || TextUtils.isEmpty(phone) || phone.length() != 11 || TextUtils.isEmpty(vCode) || TextUtils.isEmpty(imgCode)));
            } else {
                btnLogin.setEnabled(!(!cbPrivacy.isChecked() || TextUtils.isEmpty(phone) || phone.length() != 11 || TextUtils.isEmpty(vCode)));
            }
        } else {
            String account = etAccount.getText().toString();
            String pwd = etPwd.getText().toString();
            String imgCode = etImgCode.getText().toString();
            if (requiredAcCaptcha) {
                btnLogin.setEnabled(!(!cbPrivacy.isChecked() || TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(imgCode)));
            } else {
                btnLogin.setEnabled(!(!cbPrivacy.isChecked() || TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)));
            }
        }
    }

    private void initTabs() {
        // The pages are inflated once and stored in viewList. The adapter returns the same view
        // objects as its keys, so isViewFromObject compares by identity.
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                Timber.e("YQL PagerAdapter:isViewFromObject");
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Timber.e("YQL PagerAdapter:instantiateItem");
                // Adds the stored view instead of inflating a new one, so text typed on a page is
                // kept when the user switches away and back.
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                Timber.e("YQL PagerAdapter:destroyItem");
                // Only detaches the view; it stays in viewList and is added again later.
                container.removeView(viewList.get(position));
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return (CharSequence) viewList.get(position).getTag();
            }

        };

        vpLogin.setAdapter(adapter);
        // Creates one tab per page, titled with each view's tag.
        tabLayout.setupWithViewPager(vpLogin);

        vpLogin.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Timber.e("YQL addOnPageChangeListener---onPageSelected");
                // Position 1 is the phone page. rlAcPwd is shown only on the password page.
                isPhoneLogin = position == 1;
                if (isPhoneLogin) {
                    rlAcPwd.setVisibility(View.GONE);
                } else {
                    rlAcPwd.setVisibility(View.VISIBLE);
                }
                // Each mode has its own captcha flag, so the shared captcha row is shown or hidden
                // to match the newly selected mode.
                if (isPhoneLogin) {
                    if (requiredCaptcha) {
                        llImgCode.setVisibility(View.VISIBLE);
                    } else {
                        llImgCode.setVisibility(View.GONE);
                    }
                } else {
                    if (requiredAcCaptcha) {
                        llImgCode.setVisibility(View.VISIBLE);
                    } else {
                        llImgCode.setVisibility(View.GONE);
                    }
                }
                // The pages differ in height and in their rules, so the pager is resized and the
                // button re-checked after every switch.
                caculateVp(position);
                checkEnabled();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sets the pager height to the sum of the page's direct children's measured heights plus their
     * top and bottom margins. For example, children of 120 px and 150 px, each with 10 px top and
     * bottom margins, give 120+20+150+20 = 310 px. Each child's layout params must be
     * MarginLayoutParams, or the cast fails.
     */
    private void caculateVp(int position) {
        ViewGroup viewGroup = (ViewGroup) viewList.get(position);
        int height = 0;
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = viewGroup.getChildAt(i);
            ViewGroup.MarginLayoutParams childAtLayoutParams = (ViewGroup.MarginLayoutParams) viewGroup.getChildAt(i).getLayoutParams();
            int childHeight = childAt.getMeasuredHeight() + childAtLayoutParams.topMargin + childAtLayoutParams.bottomMargin;
            height += childHeight;
        }
        ViewGroup.LayoutParams lp = vpLogin.getLayoutParams();
        lp.height = height;
        vpLogin.setLayoutParams(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btnLogin, R.id.btnSwitchServer, R.id.tvPrivacy, R.id.tvRightDetail, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                commitLogin();
                break;
            case R.id.tvPrivacy: // 跳转隐私协议页面
                gotoPrivacyPage();
                break;
            case R.id.btnSwitchServer:
                showServerWindow();
                break;
            case R.id.tvRightDetail:
                selectLoginType();
                break;
            case R.id.tv_register:
                ArmsUtils.startActivity(RegisterOcrCardActivity.class);
                break;
            default:
                break;
        }
    }

    private void gotoPrivacyPage() {
        Intent intent = new Intent();
        intent.setClass(this, H5PageActivity.class);
        intent.putExtra("h5Type", 7);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Fetches a new captcha image with a plain OkHttp GET to the current SSO_SERVER. The callbacks
     * run on an OkHttp thread, so only the bitmap assignment is posted to the UI thread.
     */
    private void refreshImg() {
        CommonUtils.rotateArrow(ivRefresh, false, 1000);
        showProgress(false);
        String requestUrl = ServerApi.SSO_SERVER + "/api/auth/captcha";
        final OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(requestUrl)
                .build();

        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                showProgress(false);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final okhttp3.Response response) {
                showProgress(false);
                // Stores the id that matches the image being shown, so the next login sends the
                // pair together. If the header is absent, the value becomes null.
                tempCaptchaId = response.header("captcha-id");
                // Throws if the response has no body; otherwise the image bytes are decoded
                // straight from the stream.
                Bitmap bm = BitmapFactory.decodeStream(Objects.requireNonNull(response.body()).byteStream());
                runOnUiThread(() -> imgCode.setImageBitmap(bm));
            }
        });
    }

    /**
     * 获取验证码
     */
    @SuppressLint("SetTextI18n")
    private void getVerifyCode() {
        // Disabled right away so repeated taps cannot send several requests. Every failure path
        // below enables it again.
        btnGetCode.setEnabled(false);
        String phone = etPhone.getText().toString();
        // Accepts only 11-character input that starts with 1. For example, a number starting with
        // 2, or a 10-digit number, is rejected locally with a toast and no request is made.
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            btnGetCode.setEnabled(true);
            return;
        }
        showProgress(true);
        Map<String, String> paramMap = new HashMap<>();
        // The phone number is sent under the key sjh.
        paramMap.put("sjh", phone);
        RequestHelper.getInstance().getVerifyCode(CommonUtils.generateRequestBody(paramMap, ""), new ServerCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                showProgress(false);
                btnGetCode.setEnabled(true);
                CommonUtils.toast("验证码已发送, 请注意查收");
                // The button stays disabled on success, and the shared 60-second timer takes over
                // its label and state until onFinish enables it again.
                btnGetCode.setEnabled(false);
                getCountDownTimer().start();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showProgress(false);
                btnGetCode.setEnabled(true);
                CommonUtils.toast(errorMsg);
            }
        });
    }

    /**
     * Sends the login for whichever page is currently selected.
     */
    private void commitLogin() {
        if (isPhoneLogin) {
            phoneLogin();
        } else {
            accountLogin();
        }
    }

    /**
     * Saves the account on every attempt, and the password only when remember is checked, before
     * the request goes out. Both are therefore stored even if the login fails. The captcha code
     * and id are filled only while requiredAcCaptcha is set; otherwise they keep their empty
     * defaults.
     */
    private void accountLogin() {
        String account = etAccount.getText().toString();
        String pwd = etPwd.getText().toString();
        SpUtils.put(mContext, "user_account", account);
        SpUtils.put(mContext, "user_pwd", cbRemember.isChecked() ? pwd : "");
        userName = account;
        String tempImgCode = "";
        String tempId = "";
        if (requiredAcCaptcha) {
            tempImgCode = etImgCode.getText().toString();
            tempId = tempCaptchaId;
        }
        showProgress(true);
        if (mPresenter != null) {
            mPresenter.accountLogin(account, pwd, uuid, loginType, tempImgCode, tempId, requiredAcCaptcha);
        }
    }

    private void phoneLogin() {
        String phone = etPhone.getText().toString();
        String vCode = etVCode.getText().toString();
        // Codes shorter than 4 characters are rejected locally, before the progress indicator is
        // shown or any request is sent.
        if (vCode.length() < 4) {
            CommonUtils.toast("验证码无效");
            return;
        }
        // userName is the phone number here and the account name in accountLogin.
        userName = phone;
        String tempImgCode = "";
        String tempId = "";
        if (requiredCaptcha) {
            tempImgCode = etImgCode.getText().toString();
            tempId = tempCaptchaId;
        }
        showProgress(true);
        if (mPresenter != null) {
            mPresenter.phoneCodeLogin(phone, vCode, uuid, loginType, tempImgCode, tempId, requiredCaptcha);
        }
    }

    /**
     * Sends the same captcha request as refreshImg. showImgCode calls it to load the first image
     * once a captcha becomes required.
     */
    private void requestImg() {
        CommonUtils.rotateArrow(ivRefresh, false, 1000);
        showProgress(false);
        String requestUrl = ServerApi.SSO_SERVER + "/api/auth/captcha";
        final OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(requestUrl)
                .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                showProgress(false);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final okhttp3.Response response) {
                showProgress(false);
                tempCaptchaId = response.header("captcha-id");
                Bitmap bm = BitmapFactory.decodeStream(Objects.requireNonNull(response.body()).byteStream());
                runOnUiThread(() -> imgCode.setImageBitmap(bm));
            }
        });
    }

    /**
     * Returns one shared timer: 60000 ms ticking every 1000 ms, so the button counts down about
     * one second per tick. Calling start again on the same instance restarts it from the full 60
     * seconds.
     */
    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            countDownTimer = new GetCodeCountDownTimer(this, 60000L, countDownInterval);
        }
        return countDownTimer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no tick touches the button after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void loginSuccess(LoginBean resultData) {
        // A null result only hides the progress indicator, with no navigation and nothing stored.
        showProgress(false);
        if (resultData == null) {
            return;
        }
        String status = resultData.getStep();
        Log.e("abc", "登录获取当前报名步骤" + status);
        SpUtils.put(this, "isLogin", true);
        // loginphone holds whichever identifier was used: the phone in phone mode, or the account
        // name in password mode.
        if (isPhoneLogin) {
            SpUtils.put(this, "loginphone", etPhone.getText().toString());
        } else {
            SpUtils.put(this, "loginphone", etAccount.getText().toString());
        }
        SpUtils.put(this, "logintype", loginType);
        SpUtils.put(this, "timetip", resultData.getT1());
        SpUtils.put(this, "timeagree", resultData.getT2());
        SpUtils.put(this, "timeorder", resultData.getT3());
        SpUtils.put(this, "cancancel", resultData.getCanCancel());
        // The step is stored only when it is non-empty, so an earlier signupstatus is kept
        // otherwise.
        if (!status.isEmpty()) {
            SpUtils.put(this, "signupstatus", status);
        }
        //跳转不同的页面
        if (loginType.equals("0")) {
            getPersonStatus(new PersonStatusCallback() {
                @Override
                public void onResponse(PersonStatusBean personStatusBean) {
                    if ("1".equals(personStatusBean.getIdCardStatus())) {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, RealNameAuthActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("fromPage", LOGIN_PAGE);
                        startActivity(intent);
                    }
                }
            });
        } else {
            ArmsUtils.startActivity(AdminActivity.class);
        }

    }

    @Override
    public void loginFailed(String errMsg, boolean isNeedCaptcha) {
        CommonUtils.toast(errMsg);
        showProgress(false);
    }

    @Override
    public void resetInitialPwd() {
        showProgress(false);
        String account = etAccount.getText().toString();
        Intent intent = new Intent(mContext, ResetInitialPwdActivity.class);
        intent.putExtra("verifyToken", (String) SpUtils.get(mContext, "verifyToken", ""));
        intent.putExtra("phone", "");
        intent.putExtra("account", account);
        startActivity(intent);
        finish();
    }

    @Override
    public void bindPhone() {
        showProgress(false);
        String account = etAccount.getText().toString();
        Intent intent = new Intent(mContext, BindPhoneActivity.class);
        intent.putExtra("account", account);
        startActivity(intent);
        finish();
    }

    @Override
    public void showReLogin() {
        showProgress(false);
        CommonUtils.showHint(mContext, getString(R.string.reLogin_hint), "提示", "重新登录", null, null);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void showImgCode(int errNum) {
        showProgress(false);
        if (errNum == 1) {
            requiredAcCaptcha = true;
        } else {
            requiredCaptcha = true;
        }
        llImgCode.setVisibility(View.VISIBLE);
        BackgroundTasks.getInstance().postDelayed(() -> caculateVp(vpLogin.getCurrentItem()), 300);
        checkEnabled();
        requestImg();
    }

    /**
     * 切换服务地址
     */
    private void showServerWindow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        @SuppressLint("InflateParams") View view = View.inflate(mContext, R.layout.layout_choose_server, null);
        EditText etSSO = view.findViewById(R.id.etSSO);
        EditText etPlatform = view.findViewById(R.id.etPlatform);
        EditText etH5Server = view.findViewById(R.id.etH5Server);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvEnsure = view.findViewById(R.id.tvEnsure);
        Spinner spSever = view.findViewById(R.id.spSever);
        builder.setView(view);
        Dialog dialog = builder.create();
        tvEnsure.setOnClickListener(view1 -> {
            String sso = etSSO.getText().toString();
            String platform = etPlatform.getText().toString();
            String h5Server = etH5Server.getText().toString();
            if (TextUtils.isEmpty(sso) || TextUtils.isEmpty(platform) || TextUtils.isEmpty(h5Server)) {
                CommonUtils.toast("服务地址不能为空");
                return;
            }
            dialog.dismiss();
            ServerApi.SSO_SERVER = sso;
            ServerApi.PLATFORM_SERVER = platform;
            ServerApi.H5_SERVER = h5Server + "/#/?t=" + System.currentTimeMillis();
        });
        tvCancel.setOnClickListener(view12 -> dialog.dismiss());
        dialog.setCancelable(true);    //返回键可取消弹框
        dialog.setCanceledOnTouchOutside(true);    //点击空白处可让弹出框消失
        dialog.show();
        // Stretches the shown dialog's window to the full screen width.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 选择服务事件
        spSever.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String sso = ssoList.get(i);
                String platform = platformList.get(i);
                String h5Server = h5List.get(i);
                etSSO.setText(sso);
                etPlatform.setText(platform);
                etH5Server.setText(h5Server);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * 选择登录类型
     */
    public void selectLoginType() {
        List<BasicCode> options = new ArrayList<>();
        options.addAll(loginTypeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(options);
        picker.setDefaultPosition(0);
        picker.show();
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        BasicCode basicCode = (BasicCode) item;
        tvRightDetail.setText("用户类型：" + basicCode.getName());
        loginType = basicCode.getCode();
    }
}
