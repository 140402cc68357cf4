/*
 * Shows the signed-in user's profile details read-only. Dagger injects the presenter through
 * setupActivityComponent. initData then asks the presenter for the user info, and the presenter
 * answers through the contract's getInfoSuccess, which fills the eight text views. The other
 * contract callbacks have no body here, and the back icon closes the activity.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.di.component.DaggerUserCentreComponent;
import com.elsavan.education.di.module.UserCentreModule;
import com.elsavan.education.mvp.contract.UserCenterContract;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;
import com.elsavan.education.mvp.presenter.UserCentrePresenter;
import com.jess.arms.di.component.AppComponent;

public class UserInfoActivity extends CustomNormalBaseActivity<UserCentrePresenter> implements UserCenterContract.View {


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
    @BindView(R.id.tvExamNo)
    TextView tvExamNo;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    public UserInfoActivity() {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The guard skips the request when injection left no presenter, so the views keep whatever
        // text the layout gives them.
        if(mPresenter!=null){
            mPresenter.getUserInfo();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the module's view, so the presenter it
        // injects reports back to this screen; initData relies on this having set mPresenter.
        DaggerUserCentreComponent
                .builder()
                .appComponent(appComponent)
                .userCentreModule(new UserCentreModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void getInfoSuccess(UserInfoBean bean) {
       // Fills each text view from one bean getter, paired as below; values are shown exactly as
       // the bean returns them, with no formatting.
       tvName.setText(bean.getXm());
       tvSex.setText(bean.getXbmc());
       tvIdType.setText(bean.getZjlxmc());
       tvIdNo.setText(bean.getSfzh());
       tvNation.setText(bean.getMzmc());
       tvBirth.setText(bean.getCsrq());
       tvExamNo.setText(bean.getKsh());
        tvPhone.setText(bean.getLxdh());

    }

    @Override
    public void changeTenantSuccess(String orgId) {

    }

    @Override
    public void checkPwdSuccess() {

    }

    @Override
    public void resetSuccess() {

    }

    @Override
    public void checkPwdFailed(String message) {

    }

    @Override
    public void resetPwdSuccess() {

    }

    @Override
    public void requestFailed(String msg) {

    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler, so the default branch is not reached
        // through the binding.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }
}
