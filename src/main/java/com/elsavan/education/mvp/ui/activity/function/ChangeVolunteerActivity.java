/*
 * Hosts two tab pages, the current volunteer and the change form, on top of TabBaseActivity.
 * initData registers both page instances before calling super, labels the tabs and title bar, and
 * then loads the volunteer record once. The same ChangeVolunteerBean goes to both pages. An image
 * picked on the change page comes back through onActivityResult, where it is resolved to a path
 * and handed to changeVolunteerFragment as Base64 plus an MD5.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.TabBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.ChangeVolunteerBean;
import com.elsavan.education.mvp.ui.fragments.ChangeVolunteerFragment;
import com.elsavan.education.mvp.ui.fragments.NowVolunteerFragment;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.FileUtils;
import com.elsavan.education.utils.ImageUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改志愿(工单)：“当前志愿”“修改志愿”两页，标题栏右侧“申请记录”进入工单列表
 */
public class ChangeVolunteerActivity extends TabBaseActivity {

    /**
     * Created once with the activity; these same instances are placed in fragments and later
     * receive setInfo and setImageFile, so replacing them would cut that link.
     */
    private NowVolunteerFragment nowVolunteerFragment = new NowVolunteerFragment();
    private ChangeVolunteerFragment changeVolunteerFragment = new ChangeVolunteerFragment();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // TabBaseActivity 在 initData 中用 fragments 建立页，须先加入
        fragments.add(nowVolunteerFragment);
        fragments.add(changeVolunteerFragment);
        super.initData(savedInstanceState);
        // 两页的 getTitle() 均返回 null，标签文字在此设置
        tabLayout.getTabAt(0).setText("当前志愿");
        tabLayout.getTabAt(1).setText("修改志愿");
        // The title bar's right text opens VolunteerListActivity to show past applications.
        tvTitle.setText("修改志愿");
        tvRightDetail.setText("申请记录");
        tvRightDetail.setVisibility(View.VISIBLE);
        tvRightDetail.setOnClickListener(v -> ArmsUtils.startActivity(VolunteerListActivity.class));
        // Called after the tabs exist. Retrofit delivers the result on the main thread on Android,
        // so the callback can update both pages directly.
        getVolunteerInfo();
    }

    /**
     * 查询志愿信息，交给两页回显
     */
    private void getVolunteerInfo() {
        // The progress shown here is hidden in the error and failure branches below, or by the
        // pages once their own requests finish.
        showProgress(true);
        ApiManager.getInstance().commonService().getVolunteer().enqueue(new Callback<BaseResponse<ChangeVolunteerBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<ChangeVolunteerBean>> call, Response<BaseResponse<ChangeVolunteerBean>> response) {
                // Success needs a 2xx response, a non-null body and isSuccess(); only then are
                // both pages filled.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // 两页各自查询代码列表，由其请求链结束时关闭加载框
                    nowVolunteerFragment.setInfo(response.body().getResponse());
                    changeVolunteerFragment.setInfo(response.body().getResponse());
                } else {
                    showProgress(false);
                    // Picks the message to show. A non-2xx response shows the HTTP message, and a
                    // 2xx response with isSuccess() false shows getMsg(). A 2xx response with a
                    // null body only hides the progress, without a toast.
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ChangeVolunteerBean>> call, Throwable t) {
                // Reached on network or conversion errors, so there is no response body to read.
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * 修改志愿页选择的业务材料图片；请求码经 Fragment 转发后已改变，故只看结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK, or no data, so nothing is passed
        // on.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Asks the content resolver for the MediaStore DATA column of the picked URI to get a
            // file path.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
            // Moves to the first row, which holds the picked item.
            cursor.moveToFirst();
            String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            // Closed before the file work begins, so the cursor is released whatever happens next.
            cursor.close();
            // The Base64 and the MD5 are both computed from the same file path, so the two always
            // describe the same image.
            changeVolunteerFragment.setImageFile(ImageUtils.imageToBase64(picturePath), FileUtils.getFileMD5(new File(picturePath)));
        }
    }

    /**
     * Left empty: this activity takes nothing from the AppComponent.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
