/*
 * Shows a static service-hotline page: it sets the title text, returns the layout id, and its only
 * action is the back button, which closes the activity.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.jess.arms.di.component.AppComponent;

public class HotLineActivity extends CustomNormalBaseActivity {
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The layout id from initView is used for the content, so this view lookup finds
        // tvPageTitle in that layout.
        tvPageTitle.setText("服务热线");
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_hot_line;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Only the back button is wired, so the default branch is never reached through this
     * annotation.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }
}
