/*
 * Shows a seven-step sign-up progress list plus two separate status rows, one for the ID photo and
 * one for payment. The current step number is kept in SharedPreferences through SpUtils under
 * "signupstatus". setProcessData rebuilds the list from that stored value, so the list can be
 * drawn from the cached step before any network reply. Each onResume fires two independent
 * Retrofit calls. getSignUpStatus stores the server's step and redraws the list, while
 * getIDPhotoAndPayStatus restyles the two status rows directly.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.BaseSupportFragment;
import com.elsavan.education.mvp.model.entity.responsebody.IDPhotoAndPayStatus;
import com.elsavan.education.mvp.model.entity.responsebody.SignUpProcessBean;
import com.elsavan.education.mvp.ui.adapter.SignUpProcessAdapter;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpFragment extends BaseSupportFragment {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tvIdPhoto)
    TextView tvIdPhoto;

    @BindView(R.id.tvIdPhotoIndex)
    TextView tvIdPhotoIndex;


    @BindView(R.id.tvPayStatus)
    TextView tvPayStatus;

    @BindView(R.id.tvPayIndex)
    TextView tvPayIndex;

    /**
     * Passed to the adapter in initData, then cleared and refilled in place by setProcessData,
     * which calls notifyDataSetChanged afterwards.
     */
    private List<SignUpProcessBean> list = new ArrayList<>();


    private SignUpProcessAdapter adapter;



    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The adapter has to exist before setProcessData runs, because that method ends with
        // adapter.notifyDataSetChanged. The first draw uses whatever step is already stored, or
        // step 1 when nothing is stored.
        adapter = new SignUpProcessAdapter(getContext(),R.layout.item_signup,list);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        setProcessData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run again every time the fragment resumes, so coming back to this screen
        // refreshes the progress and the two status rows. The two calls are independent, and their
        // replies can arrive in either order.
        getSignUpStatus();
        getIDPhotoAndPayStatus();
    }

    private void getSignUpStatus() {
        ApiManager.getInstance().commonService().getStep().enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // The screen may be gone by the time the reply arrives.
                if(!isAdded()){
                    return;
                }
                if(response.isSuccessful()&&response.body()!=null&&response.body().isSuccess()){
                    Log.e("abc","接口获取当前报名步骤"+response.body().getResponse());
                    // An empty step string keeps the previously stored step, but the list is still
                    // redrawn below from the stored value.
                    if(!response.body().getResponse().isEmpty()){
                        SpUtils.put(getContext(), "signupstatus", response.body().getResponse());
                    }
                    setProcessData();
                }else{ if(!response.isSuccessful()){
                    CommonUtils.toast(response.message());
                }else{
                    if(response.body()!=null&&!response.body().isSuccess()){
                        CommonUtils.toast(response.body().getMsg());
                    }
                }}
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                // Network or conversion failures only show a toast; the stored step and the list
                // stay as they were.
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Rebuilds all seven steps from the stored step number and the stored cancancel flag (default
     * "0"), both read as numeric strings.
     */
    private void setProcessData() {
        list.clear();
        int status = Integer.parseInt((String) SpUtils.get(getContext(), "signupstatus", "1"));
        int cancancel = Integer.parseInt((String)SpUtils.get(mContext, "cancancel", "0"));
        for(int i=0;i<7;i++){
            SignUpProcessBean step = new SignUpProcessBean();
            step.setProcessIndex(i);
            // steps before the current one are done (2), the current one active (1), later ones pending (0)
            if (i+1 < status){
                step.setProcessStutas(2);
            }
            if (i+1 == status){
                step.setProcessStutas(1);
            }
            if (i+1 > status){
                step.setProcessStutas(0);
            }
            // The last step has no completion state of its own: once index 5 is done, it is shown
            // done too. With stored status 7, indexes 0 to 5 are done and index 6 is active by the
            // rules above, and this override turns index 6 done. With status 6, index 5 is only
            // active, so index 6 stays pending.
            if (i== 6){
                // list.get(5) is always present here, because indexes 0 to 5 were added in earlier
                // passes of the loop.
                if(list.get(5).getProcessStutas()==2) {
                    step.setProcessStutas(2);
                }
            }


            String processName="";
            if(i==0)processName="阅读报名须知";
            if(i==1)processName="签订诚信承诺书";
            if(i==2)processName="填写报名信息";
            if(i==3)processName="填报志愿";
            if(i==4)processName="资料上传";
            if(i==5){
                // The cancel hint appears only when this step is already done (stored status above
                // 6) and the stored cancancel flag is exactly 1.
                if(i+1 < status && cancancel == 1){
                    processName=  "选择报名确认点(点击进入可取消选择)";
                }else {
                    processName=  "选择报名确认点";
                }

            }
            if(i==6)processName="查看报名信息";
            step.setProcessName(processName);
            list.add(step);
        }

        // One full refresh after rebuilding, since every item may change when the step moves.
        adapter.notifyDataSetChanged();
    }


    /**
     * Each reply replaces both status rows. They start from gray styling and fallback labels, and
     * only list entries with Xh 8 (the ID photo row) or Xh 9 (the payment row) override them.
     */
    private void getIDPhotoAndPayStatus(){
        ApiManager.getInstance().commonService().getIDPhotoAndPayStatus().enqueue(new Callback<BaseResponse<List<IDPhotoAndPayStatus>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<IDPhotoAndPayStatus>>> call, Response<BaseResponse<List<IDPhotoAndPayStatus>>> response) {
                // getResources() needs the fragment attached.
                if(!isAdded()){
                    return;
                }
                if(response.isSuccessful()&&response.body()!=null&&response.body().isSuccess()){
                    if(response.body().getResponse()!=null){
                        List<IDPhotoAndPayStatus> data = response.body().getResponse();
                        String idphoto = "证照上传(未上传)";
                        String payStatus = "缴费(未缴费)";
                        int idPhotoColor=getResources().getColor(R.color.text_gray_color);;
                        int payStatusColor=getResources().getColor(R.color.text_gray_color);
                        int idIndexColor=getResources().getColor(R.color.text_gray_color);
                        int payIndexColor=getResources().getColor(R.color.text_gray_color);
                        int idIndexBack=R.drawable.shap_signup_text_back_gray;
                        int payIndexBack=R.drawable.shap_signup_text_back_gray;
                        // Other Xh values are skipped. If the list holds more than one entry with
                        // the same Xh, the last one decides that row's label and colors.
                        for(IDPhotoAndPayStatus photoAndPayStatus:data){
                            if(photoAndPayStatus.getXh()==8){
                                idphoto=photoAndPayStatus.getGnmc();
                                // Green styling applies only when the status text equals this
                                // exact value. Any other status, including null, keeps the row
                                // gray.
                                if("已通过".equals(photoAndPayStatus.getZt())){
                                    idPhotoColor=getResources().getColor(R.color.main_green_color);
                                    idIndexColor=getResources().getColor(R.color.text_green_color);
                                    idIndexBack=R.drawable.shap_signup_text_back_green;
                                }else {
                                    idIndexColor=getResources().getColor(R.color.text_gray_color);
                                    idIndexBack=R.drawable.shap_signup_text_back_gray;
                                }

                                continue;
                            }
                            if(photoAndPayStatus.getXh()==9){
                                payStatus=photoAndPayStatus.getGnmc();
                                if("已缴费".equals(photoAndPayStatus.getZt())){
                                    payStatusColor=getResources().getColor(R.color.main_green_color);
                                    payIndexColor=getResources().getColor(R.color.text_green_color);
                                    payIndexBack=R.drawable.shap_signup_text_back_green;
                                }else {
                                    payIndexColor=getResources().getColor(R.color.text_gray_color);
                                    payIndexBack=R.drawable.shap_signup_text_back_gray;
                                }
                                continue;
                            }
                        }
                        // Views are touched only when bound, and each index badge is styled only
                        // if its row label view is bound too.
                        if(tvIdPhoto!=null){
                            tvIdPhoto.setText(idphoto);
                            tvIdPhoto.setTextColor(idPhotoColor);
                            if(tvIdPhotoIndex!=null){
                                tvIdPhotoIndex.setTextColor(idIndexColor);
                                tvIdPhotoIndex.setBackgroundResource(idIndexBack);
                            }
                        }
                        if(tvPayStatus!=null){
                            tvPayStatus.setText(payStatus);
                            tvPayStatus.setTextColor(payStatusColor);
                            if(tvPayIndex!=null){
                                tvPayIndex.setTextColor(payIndexColor);
                                tvPayIndex.setBackgroundResource(payIndexBack);
                            }
                        }
                    }
                }
            }

            // A failed request leaves both rows unchanged and shows no message.
            @Override
            public void onFailure(Call<BaseResponse<List<IDPhotoAndPayStatus>>> call, Throwable t) {

            }
        });

    }


    /**
     * Empty: this fragment ignores data pushed through setData and injects nothing from the
     * AppComponent.
     */
    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

}
