/*
 * Shows the applicant's full sign-up record read-only and keeps the continue button disabled until
 * a reading countdown ends. initData reads the countdown length in seconds from SpUtils, starts
 * the timer and requests the record. getInfo enqueues whatever SeeInfoBean call it is given and
 * passes a successful response to setInfo, which fills the text views and reveals only the proof
 * sections marked as needed. The timer is created once in getCountDownTimer and cancelled in
 * onDestroy.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.SeeInfoBean;
import com.elsavan.education.mvp.model.entity.responsebody.UploadFileBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 确认报名信息（报名第6步，选择报名确认点之前）：核对个人信息、报名信息、志愿和证明材料。
 * 阅读倒计时（SpUtils "timeorder"，秒）结束后才能进入选择报名确认点。
 */
public class OrderInfoActivity extends CustomNormalBaseActivity {

    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvIdType)
    TextView tvIdType;
    @BindView(R.id.tvIdNo)
    TextView tvIdNo;
    @BindView(R.id.tvNation)
    TextView tvNation;
    @BindView(R.id.tvBirth)
    TextView tvBirth;
    @BindView(R.id.tvEdu)
    TextView tvEdu;
    @BindView(R.id.tvPolitic)
    TextView tvPolitic;
    @BindView(R.id.tvSch)
    TextView tvSch;
    @BindView(R.id.tvSchData)
    TextView tvSchData;
    @BindView(R.id.tvSchNo)
    TextView tvSchNo;
    @BindView(R.id.tvWorkType)
    TextView tvWorkType;
    @BindView(R.id.tvWorkDate)
    TextView tvWorkDate;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvAdress)
    TextView tvAdress;
    @BindView(R.id.tvStuType)
    TextView tvStuType;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvLanguage)
    TextView tvLanguage;
    @BindView(R.id.tvSchool)
    TextView tvSchool;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvTeach)
    TextView tvTeach;
    @BindView(R.id.llExemptTitle)
    LinearLayout llExemptTitle;
    @BindView(R.id.llExemptText)
    LinearLayout llExemptText;
    @BindView(R.id.tvExempt)
    TextView tvExempt;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvPlace)
    TextView tvPlace;
    @BindView(R.id.tvOrderAdress)
    TextView tvOrderAdress;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.llNoFile)
    LinearLayout llNoFile;
    @BindView(R.id.llProve)
    LinearLayout llProve;
    @BindView(R.id.tvProveType)
    TextView tvProveType;
    @BindView(R.id.llProveTip)
    LinearLayout llProveTip;
    @BindView(R.id.tvProveTip)
    TextView tvProveTip;
    @BindView(R.id.llProveFile)
    LinearLayout llProveFile;
    @BindView(R.id.ivProveFile)
    ImageView ivProveFile;
    @BindView(R.id.llProveMark)
    LinearLayout llProveMark;
    @BindView(R.id.tvProveMark)
    TextView tvProveMark;
    @BindView(R.id.llGraduate)
    LinearLayout llGraduate;
    @BindView(R.id.ivGraduateFile)
    ImageView ivGraduateFile;
    @BindView(R.id.llGraduateMark)
    LinearLayout llGraduateMark;
    @BindView(R.id.tvGraduateMark)
    TextView tvGraduateMark;
    @BindView(R.id.llWork)
    LinearLayout llWork;
    @BindView(R.id.tvWorkNo)
    TextView tvWorkNo;
    @BindView(R.id.tvHospital)
    TextView tvHospital;
    @BindView(R.id.ivWorkFile)
    ImageView ivWorkFile;
    @BindView(R.id.llWorkMark)
    LinearLayout llWorkMark;
    @BindView(R.id.tvWorkMark)
    TextView tvWorkMark;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    /**
     * Created lazily by getCountDownTimer, then cancelled and cleared in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in seconds. The default of 60 is replaced in initData before the timer is
     * built.
     */
    private int time = 60;
    /**
     * Tick period in milliseconds, so onTick runs about once per second.
     */
    private final int countDownInterval = 1000;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_see_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 倒计时秒数与诚信承诺书页一样按字符串保存，默认 "60"
        time = Integer.parseInt((String) SpUtils.get(mContext, "timeorder", "60"));
        tvPageTitle.setText("确认报名信息");
        tvRight.setText("修改上一步");
        // The button stays disabled until onFinish enables it. With the default of 60 seconds,
        // that is about 60 000 ms after start.
        tvBtn.setEnabled(false);
        // time must be read before this call, because the timer's length, time * 1000, is fixed
        // when getCountDownTimer first builds it. A stored value that is not a decimal integer
        // makes the parseInt above throw before this point.
        getCountDownTimer().start();
        getInfo(ApiManager.getInstance().commonService().seeOrderInfo());
    }

    @OnClick({R.id.tvRight, R.id.tvBtn, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRight:
                // Going back a step starts UploadFileActivity and closes this page, so this page
                // does not stay on the back stack.
                ArmsUtils.startActivity(UploadFileActivity.class);
                finish();
                break;
            case R.id.tvBtn:
                // This case is reachable only after the countdown has enabled tvBtn.
                ArmsUtils.startActivity(OrderPlaceActivity.class);
                finish();
                break;
        }
    }

    /**
     * Takes the request as a parameter so the same success and error handling serves both
     * seeOrderInfo here and seeSignUpInfo in SeeInfoActivity.
     */
    void getInfo(Call<BaseResponse<SeeInfoBean>> request) {
        showProgress(true);
        request.enqueue(new Callback<BaseResponse<SeeInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<SeeInfoBean>> call, Response<BaseResponse<SeeInfoBean>> response) {
                showProgress(false);
                // On success the whole record goes to setInfo. A 2xx reply with a null body falls
                // into the else branch and shows no message.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    setInfo(response.body().getResponse());
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SeeInfoBean>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void setInfo(SeeInfoBean bean) {
        tvName.setText(bean.getXm());
        tvSex.setText(bean.getXbmc());
        tvIdType.setText(bean.getZjlxmc());
        tvIdNo.setText(bean.getSfzh());
        tvNation.setText(bean.getMzmc());
        tvBirth.setText(bean.getCsrq());
        tvEdu.setText(bean.getWhcdmc());
        tvPolitic.setText(bean.getZzmmmc());
        tvSch.setText(bean.getByxx());
        tvSchData.setText(bean.getByrq());
        tvSchNo.setText(bean.getByzsh());
        tvWorkType.setText(bean.getZylbmc());
        tvWorkDate.setText(bean.getGzrq());
        tvUserPhone.setText(bean.getLxdh());
        tvCode.setText(bean.getYzbm());
        tvAdress.setText(bean.getTxdz());
        tvStuType.setText(bean.getZslbmc());
        tvLevel.setText(bean.getCcmc());
        tvSubject.setText(bean.getKlmc());
        tvLanguage.setText(bean.getWyyzmc());
        tvSchool.setText(bean.getYxmc());
        tvMajor.setText(bean.getZymc());
        tvTeach.setText(bean.getHszmc());
        //免试考生才显示免试类别
        int exempt = TextUtils.isEmpty(bean.getMslbmc()) ? View.GONE : View.VISIBLE;
        // The same visibility value is applied to the title and value rows, so both appear or both
        // stay hidden. An empty or null name hides them.
        llExemptTitle.setVisibility(exempt);
        llExemptText.setVisibility(exempt);
        tvExempt.setText(bean.getMslbmc());
        tvLocation.setText(bean.getHjszd());
        tvCity.setText(bean.getSzmc());
        tvPlace.setText(bean.getBmdmc());
        tvOrderAdress.setText(bean.getLxdz());
        tvContact.setText(bean.getLxr());
        tvPhone.setText(bean.getBmdlxdh());

        //证明材料：只显示需要提交的类型
        boolean noFile = true;
        // Items whose isNeed is not exactly "T", including null, are skipped entirely. noFile
        // stays true when the list is empty or no item is needed, and that shows llNoFile.
        for (UploadFileBean file : bean.getZmcl()) {
            if (!"T".equals(file.getIsNeed())) {
                continue;
            }
            noFile = false;
            // Codes 11 and 12 share the proof section with different labels: 11 shows an uploaded
            // file, while 12 shows only a tip. A needed item with any code other than 11, 12, 20
            // or 30 still clears noFile but reveals no section.
            switch (file.getEvidenceType()) {
                case "11"://居住证
                    // This method only turns sections on and never hides them, so each section's
                    // visibility before the first call decides how it starts.
                    llProve.setVisibility(View.VISIBLE);
                    tvProveType.setText(R.string.uploadfile_live_type1);
                    llProveFile.setVisibility(View.VISIBLE);
                    showFile(file, ivProveFile, llProveMark, tvProveMark);
                    break;
                case "12"://实际居住证明，现场提交
                    llProve.setVisibility(View.VISIBLE);
                    tvProveType.setText(R.string.uploadfile_live_type2);
                    llProveTip.setVisibility(View.VISIBLE);
                    tvProveTip.setText(R.string.uploadfile_nolive_provetip);
                    break;
                case "20"://毕业证书
                    llGraduate.setVisibility(View.VISIBLE);
                    showFile(file, ivGraduateFile, llGraduateMark, tvGraduateMark);
                    break;
                case "30"://执业证书
                    llWork.setVisibility(View.VISIBLE);
                    // The certificate number and name are taken from the file record rather than
                    // from the main bean.
                    tvWorkNo.setText(file.getCertificateNo());
                    tvHospital.setText(file.getCertificateName());
                    showFile(file, ivWorkFile, llWorkMark, tvWorkMark);
                    break;
            }
        }
        llNoFile.setVisibility(noFile ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示已上传的图片（PDF 不预览）和审核不通过(shbj "-1")时的审核意见
     */
    private void showFile(UploadFileBean file, ImageView ivFile, LinearLayout llMark, TextView tvMark) {
        // A PDF hides the preview image. Otherwise Glide loads the path only when it is non-empty,
        // leaving the image untouched for a missing path. Review notes are shown regardless of
        // file type.
        if ("pdf".equalsIgnoreCase(file.getFileType())) {
            ivFile.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(file.getFilePath())) {
            // Glide.with(this) ties the load to this activity's lifecycle, so the load stops when
            // the activity is destroyed.
            Glide.with(this).load(file.getFilePath()).into(ivFile);
        }
        if ("-1".equals(file.getShbj())) {
            llMark.setVisibility(View.VISIBLE);
            tvMark.setText(file.getShbz());
        }
    }

    private CountDownTimer getCountDownTimer() {
        // The timer is built only on the first call, and later calls return the same instance.
        // Changing time afterwards therefore does not change its length.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(time * 1000, countDownInterval) {
                @Override
                public void onTick(long l) {
                    // Remaining milliseconds are divided by 1000 with integer truncation: 59 400
                    // ms shows "59s", and 999 ms shows "0s".
                    tvBtn.setText(l / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    tvBtn.setText("信息无误，选择报名确认点");
                    // Enabling happens only here, so the button cannot be used before the full
                    // countdown has elapsed.
                    tvBtn.setEnabled(true);
                }
            };
        }
        return countDownTimer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so onTick and onFinish do not touch views after
        // destruction. Nulling the field lets a new timer be built if getCountDownTimer is called
        // again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
