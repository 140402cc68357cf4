/*
 * Shows the home screen: an auto-looping banner, a short list of notices, a short list of FAQ
 * entries, and a set of shortcut entries that open other screens or web pages. initData binds both
 * RecyclerViews to their backing lists, sets up the banner and pull-to-refresh, then starts the
 * notice and FAQ requests; each Retrofit callback fills its list, notifies the adapter and ends
 * any running refresh. The payment shortcut first asks the server whether a liveness check is
 * needed. If it is, a license is fetched on a worker thread, the liveness screen is started with
 * request code 100, and onActivityResult uploads the best captured frame for face comparison
 * before the payment page opens.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.elsavan.education.base.BaseSupportFragment;
import com.elsavan.education.base.H5UrlConstant;
import com.elsavan.education.di.component.DaggerHomepageComponent;
import com.elsavan.education.di.module.HomepageModule;
import com.elsavan.education.mvp.contract.HomepageContract;
import com.elsavan.education.mvp.model.entity.app.BannerBean;
import com.elsavan.education.mvp.model.entity.responsebody.FAQBean;
import com.elsavan.education.mvp.model.entity.responsebody.NoticeBean;
import com.elsavan.education.mvp.presenter.HomepagePresenter;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.activity.function.ChangePersonActivity;
import com.elsavan.education.mvp.ui.activity.function.ChangeVolunteerActivity;
import com.elsavan.education.mvp.ui.activity.function.CollectVolunteerActivity;
import com.elsavan.education.mvp.ui.activity.function.ExamCardActivity;
import com.elsavan.education.mvp.ui.activity.function.NoticeActivity;
import com.elsavan.education.mvp.ui.activity.function.NoticeDetailActivity;
import com.elsavan.education.mvp.ui.activity.function.PayActivity;
import com.elsavan.education.mvp.ui.activity.function.RealNameAuthActivity;
import com.elsavan.education.mvp.ui.activity.function.SearchScoreActivity;
import com.elsavan.education.mvp.ui.activity.function.SupplyFileActivity;
import com.elsavan.education.mvp.ui.activity.function.UploadImgActivity;
import com.elsavan.education.mvp.ui.activity.h5.H5PageActivity;
import com.elsavan.education.mvp.ui.adapter.FAQAdapter;
import com.elsavan.education.mvp.ui.adapter.HomeBannerAdapter;
import com.elsavan.education.mvp.ui.adapter.NoticeAdapter;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.ImageUtils;
import com.elsavan.education.utils.SHA256Utils;
import com.elsavan.education.utils.ViewUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The presenter type parameter is filled through Dagger in setupFragmentComponent; of the view
 * contract callbacks, only getToDoCountSuccess and requestFailed do any work, and both just end a
 * running refresh.
 */
public class HomeFragment extends BaseSupportFragment<HomepagePresenter> implements HomepageContract.View {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvVolunteer)
    TextView tvVolunteer;
    @BindView(R.id.tvSearchScore)
    TextView tvSearchScore;
    @BindView(R.id.tvExamCard)
    TextView tvExamCard;
    @BindView(R.id.tvSignUp)
    TextView tvSignUp;
    @BindView(R.id.tvAddScore)
    TextView tvAddScore;
    @BindView(R.id.tvSupplyFile)
    TextView tvSupplyFile;

    private HomeBannerAdapter homeBannerAdapter;
    private List<BannerBean> bannerList = new ArrayList<>();

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_normal_question)
    RecyclerView rvNormalQuestion;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tvRealNameAuth)
    TextView tvRealNameAuth;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvUploadImg)
    TextView tvUploadImg;
    @BindView(R.id.tvAdmitResult)
    TextView tvAdmitResult;

    @BindView(R.id.llCourseCenter)
    LinearLayout llCourseCenter;

    private NoticeAdapter noticeAdapter;
    /**
     * The same list instance is passed to NoticeAdapter in initData and read by position in the
     * notice click handler. getNotice appends to it and the refresh listener clears it first, so
     * positions line up with the displayed rows.
     */
    private List<NoticeBean> noticeList = new ArrayList<>();

    private FAQAdapter questionAdapter;
    /**
     * Holds at most the first three FAQ entries; getFAQList clears it and refills it on every
     * successful response.
     */
    private List<FAQBean> questionList = new ArrayList<>();

    /**
     * Written on the calling thread before the license worker thread starts, then read by that
     * thread for both getContext and takeLicenseFromNetwork.
     */
    private String mLivenessUuid;
    /**
     * Keeps the inflated root that initView returns.
     */
    private View mBaseView;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // HomepageModule receives this fragment as the view, and inject(this) then fills the
        // presenter field through HomeFragment_MembersInjector.
        DaggerHomepageComponent
                .builder()
                .appComponent(appComponent)
                .homepageModule(new HomepageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mBaseView = inflater.inflate(R.layout.fragment_home, container, false);
        return mBaseView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        noticeAdapter = new NoticeAdapter(getContext(), R.layout.item_notice, noticeList);
        rv.setAdapter(noticeAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent i = new Intent(getContext(), NoticeDetailActivity.class);
                // The adapter position indexes noticeList directly, and the notice's ggdm code is
                // what NoticeDetailActivity receives to identify the notice.
                i.putExtra("ggdm", noticeList.get(position).getGgdm());
                ArmsUtils.startActivity(i);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        questionAdapter = new FAQAdapter(getContext(), R.layout.item_faq, questionList);
        rvNormalQuestion.setAdapter(questionAdapter);
        rvNormalQuestion.setLayoutManager(new LinearLayoutManager(getContext()));
        questionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), H5PageActivity.class);
                // The detail URL is the common-question base URL plus "/" plus the entry's cjwtid.
                // For example, an id of 42 gives base + "/42".
                intent.putExtra("h5Url", H5UrlConstant.H5_URL_COMMON_QUESTION + "/" + questionList.get(position).getCjwtid());
                intent.putExtra("h5Title", getString(R.string.common_question));
                intent.putExtra("h5Type", -1);
                ArmsUtils.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // initBanner and initRefresher only configure views. The two requests then run
        // concurrently, and each one shows the progress indicator on start and hides it in both of
        // its callbacks.
        initBanner();
        initRefresher();
        getNotice();
        getFAQList();
    }

    private void getFAQList() {
        showProgress(true);
        ApiManager.getInstance().commonService().getFAQList().enqueue(new Callback<BaseResponse<List<FAQBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<FAQBean>>> call, Response<BaseResponse<List<FAQBean>>> response) {
                showProgress(false);
                // finishRefresh is called only when a pull-to-refresh is active, so the first load
                // leaves the refresh header alone. Any HTTP response counts as a finished refresh,
                // even when the body reports a failure.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(true);
                }
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    List<FAQBean> list = response.body().getResponse();
                    // Clearing before adding means a repeated call replaces the entries instead of
                    // stacking them.
                    questionList.clear();
                    // Copies at most the first three entries. A list of 5 yields items 0, 1 and 2;
                    // a list of 2 yields items 0 and 1; an empty list leaves questionList empty.
                    if (list.size() > 0) {
                        questionList.add(list.get(0));
                    }
                    if (list.size() > 1) {
                        questionList.add(list.get(1));
                    }
                    if (list.size() > 2) {
                        questionList.add(list.get(2));
                    }
                    questionAdapter.notifyDataSetChanged();
                } else {
                    // An HTTP error shows the status message, and a business failure shows the
                    // body's msg. A successful HTTP response with a null body shows nothing.
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<FAQBean>>> call, Throwable t) {
                showProgress(false);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(false);
                }
                // A network or parse failure ends the refresh as unsuccessful and shows the
                // exception's localized message.
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void getNotice() {
        showProgress(true);
        ApiManager.getInstance().commonService().getNotice().enqueue(new Callback<BaseResponse<List<NoticeBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<NoticeBean>>> call, Response<BaseResponse<List<NoticeBean>>> response) {
                showProgress(false);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(true);
                }
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    List<NoticeBean> list = response.body().getResponse();
                    // Unlike getFAQList, this appends without clearing. The refresh listener
                    // clears noticeList before calling getNotice, and the first call starts from
                    // an empty list, so each load holds at most three notices.
                    if (list.size() > 0) {
                        noticeList.add(list.get(0));
                    }
                    if (list.size() > 1) {
                        noticeList.add(list.get(1));
                    }
                    if (list.size() > 2) {
                        noticeList.add(list.get(2));
                    }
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
                showProgress(false);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(false);
                }
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void initBanner() {
        homeBannerAdapter = new HomeBannerAdapter(bannerList);
        // Registering the fragment as a lifecycle observer ties the banner to the fragment's
        // lifecycle. The banner loops automatically every 2000 ms with its indicator centered.
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(homeBannerAdapter)
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .isAutoLoop(true)
                .setLoopTime(2000)
                .start();
    }

    private void initRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads only the notices, and the list is cleared first because
                // getNotice appends. The FAQ list is not requested again here.
                noticeList.clear();
                getNotice();
            }
        });
        // Load-more is disabled. If it fires anyway, the listener only ends the load-more state
        // after a 2000 ms delay.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    /**
     * No data is pushed into this view from outside, so this contract method does nothing.
     */
    @Override
    public void setData(@Nullable Object data) {

    }

    @OnClick({R.id.tvVolunteer, R.id.tvSearchScore, R.id.tvExamCard, R.id.tvSignUp, R.id.tvAddScore, R.id.tvSupplyFile,
            R.id.tvChangePerson, R.id.tvChangeVolunteer, R.id.tvPay, R.id.tvExempt, R.id.tvRealNameAuth,
            R.id.tvUploadImg, R.id.tvAdmitResult, R.id.tvCourseMore, R.id.tvNormalQuestionMore,R.id.tvEduAuth})
    public void onViewClicked(View view) {
        // Disabling the tapped view for 1000 ms stops a quick double tap from starting two screens
        // or two server requests.
        ViewUtils.disableViewForAWhile(view, 1000);

        // A single Intent is shared by the branches that open H5PageActivity; the other branches
        // start their activity by class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tvVolunteer:
                ArmsUtils.startActivity(CollectVolunteerActivity.class);
                break;
            case R.id.tvSearchScore:
                ArmsUtils.startActivity(SearchScoreActivity.class);
                break;
            case R.id.tvExamCard:
                ArmsUtils.startActivity(ExamCardActivity.class);
                break;
            case R.id.tvSignUp:
                ((MainActivity) getActivity()).changePage(2);
                break;
            case R.id.tvAddScore:
                intent.setClass(getActivity(), H5PageActivity.class);
                intent.putExtra("h5Url", H5UrlConstant.getAddScoreUrl());
                intent.putExtra("h5Title", "加分申请");
                ArmsUtils.startActivity(intent);
                break;
            case R.id.tvSupplyFile:
                ArmsUtils.startActivity(SupplyFileActivity.class);
                break;
            case R.id.tvChangePerson:
                ArmsUtils.startActivity(ChangePersonActivity.class);
                break;
            case R.id.tvChangeVolunteer:
                ArmsUtils.startActivity(ChangeVolunteerActivity.class);
                break;
            case R.id.tvExempt:
                intent.setClass(getActivity(), H5PageActivity.class);
                intent.putExtra("h5Url", H5UrlConstant.getExemptUrl());
                intent.putExtra("h5Title", "免试申请");
                ArmsUtils.startActivity(intent);
                break;
            case R.id.tvPay:
                // 查询是否打开活体
                showProgress(true);
                // Only a flag of exactly 1 requires the liveness check. A null or other value, a
                // failed body, or a network failure all open PayActivity directly; for example, a
                // flag of 0 goes straight to payment.
                ApiManager.getInstance().commonService().getNeedLiveFaceComparisonFlag().enqueue(new Callback<BaseResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Integer>> call, Response<BaseResponse<Integer>> response) {
                        showProgress(false);
                        if (response.body() != null && response.body().isSuccess()) {
                            Integer flag = response.body().getResponse();
                            if (flag != null && flag == 1) {
                                // The license fetch and the liveness screen launch happen in
                                // initLivenessLicenseForPay, off the main thread.
                                initLivenessLicenseForPay();
                            } else {
                                ArmsUtils.startActivity(PayActivity.class);
                            }
                        } else {
                            ArmsUtils.startActivity(PayActivity.class);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Integer>> call, Throwable t) {
                        showProgress(false);
                        ArmsUtils.startActivity(PayActivity.class);
                    }
                });
                break;
            case R.id.tvRealNameAuth:
                ArmsUtils.startActivity(RealNameAuthActivity.class);
                break;
            case R.id.tvUploadImg:
                ArmsUtils.startActivity(UploadImgActivity.class);
                break;
            case R.id.tvAdmitResult:
                intent.setClass(getActivity(), H5PageActivity.class);
                intent.putExtra("h5Url", H5UrlConstant.getLqjgH5Url());
                intent.putExtra("h5Title", getString(R.string.text_lqjg));
                ArmsUtils.startActivity(intent);
                break;
            case R.id.tvCourseMore:
                ArmsUtils.startActivity(NoticeActivity.class);
                break;
            case R.id.tvNormalQuestionMore:
                intent.setClass(getActivity(), H5PageActivity.class);
                intent.putExtra("h5Url", H5UrlConstant.H5_URL_COMMON_QUESTION);
                intent.putExtra("h5Title", getString(R.string.common_question));
                ArmsUtils.startActivity(intent);
                break;
            case R.id.tvEduAuth:
                intent.setClass(getActivity(), H5PageActivity.class);
                intent.putExtra("h5Url", H5UrlConstant.getEducationVerifyUrl());
                intent.putExtra("h5Title", getString(R.string.text_edu_verify));
                ArmsUtils.startActivity(intent);
                break;
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (banner != null) {
            banner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放资源
        if (banner != null) {
            banner.destroy();
        }
    }

    @Override
    public void getToDoCountSuccess(int count) {
        // A presenter success callback; it only closes an active refresh as successful.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void requestFailed(String msg) {
        // A presenter failure callback; it closes an active refresh as failed and shows nothing to
        // the user.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the one used in enterLivenessActivityForPay, so only liveness
        // results enter this branch.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                // The "result" extra is a JSON string whose own "result" field is compared with
                // the verify_success string resource to decide whether liveness passed.
                String result = bundle.getString("result");
                try {
                    JSONObject js = new JSONObject(result);
                    String code = js.getString("result");
                    if (code.equals(getResources().getString(R.string.verify_success))) {
                        // The "images" extra is a map of captured frames, and its "image_best"
                        // byte array is the one encoded to Base64 for upload.
                        Map images = (Map) bundle.getSerializable("images");
                        String imgBase64 = ImageUtils.byteToBase64((byte[]) images.get("image_best"));

                        //上传人脸比对参数
                        Map requestParams = new HashMap();
                        // The request carries the Base64 image and a sign value, which is the
                        // SHA-256 of that same Base64 string, so each image has a matching
                        // signature.
                        requestParams.put("imgBase64", imgBase64);
                        requestParams.put("sign", SHA256Utils.sha256String(imgBase64));
                        showProgress(true);
                        ApiManager.getInstance().commonService().liveFaceComparison(CommonUtils.generateRequestBody(requestParams)).enqueue(new Callback<BaseResponse<Integer>>() {
                            @Override
                            public void onResponse(Call<BaseResponse<Integer>> call, Response<BaseResponse<Integer>> response) {
                                showProgress(false);
                                // Only a successful body with a response value of exactly 1 opens
                                // the payment H5 page. Otherwise the server's result msg is shown
                                // if it is non-empty, or a fixed face-comparison-failed text if
                                // not.
                                if (response.body() != null && response.body().isSuccess() && response.body().getResponse() != null
                                        && response.body().getResponse() == 1) {
                                    // 进入缴费页面
                                    PayActivity.openPayH5(getContext());
                                } else {
                                    CommonUtils.toast(response.body() != null && response.body().getResult() != null
                                            && !TextUtils.isEmpty(response.body().getResult().getMsg()) ? response.body().getResult().getMsg() : "人脸比对失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResponse<Integer>> call, Throwable t) {
                                showProgress(false);
                                CommonUtils.toast(t.getLocalizedMessage());
                            }
                        });
                    } else {
                        // Any liveness outcome other than verify_success stops here with a toast,
                        // and nothing is uploaded.
                        CommonUtils.toast("活体检测失败");
                    }
                } catch (Exception e) {
                    // A JSON parse error or a missing extra is caught here and only printed, so
                    // the user sees no message.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 联网授权，获取人脸授权license
     */
    private void initLivenessLicenseForPay() {
        // The device UUID is computed once and stored in mLivenessUuid before the thread starts.
        mLivenessUuid = ConUtil.getUUIDString(getContext());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The license manager is registered with the Manager before getContext and
                // takeLicenseFromNetwork run. The network license request runs on this worker
                // thread rather than the main thread.
                Manager manager = new Manager(getContext());
                LivenessLicenseManager licenseManager = new LivenessLicenseManager
                        (getContext());
                manager.registerLicenseManager(licenseManager);
                manager.getContext(mLivenessUuid);
                //联网授权
                manager.takeLicenseFromNetwork(mLivenessUuid);
                // A positive value from checkCachedLicense means a usable license is now cached.
                // In that case the liveness screen opens; otherwise a retry toast is shown.
                if (licenseManager.checkCachedLicense() > 0) {
                    enterLivenessActivityForPay();
                } else {
                    CommonUtils.toast("授权失败,请重试");
                }
            }
        }).start();
    }

    private void enterLivenessActivityForPay() {
        Intent intent = new Intent(getContext(), LivenessActivity.class);
        // Starting for a result with code 100 sends the liveness outcome back to onActivityResult
        // in this fragment.
        startActivityForResult(intent, 100);
    }
}
