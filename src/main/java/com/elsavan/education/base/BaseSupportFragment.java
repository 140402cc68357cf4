/*
 * Base fragment that binds ButterKnife views and forwards progress and certification checks to its
 * hosting CustomNormalBaseActivity. Binding is made in onViewCreated and released in
 * onDestroyView, while the status lookup and education dialog rely on state the host activity
 * keeps.
 */
package com.elsavan.education.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavan.education.mvp.ui.widget.CommonDialog;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Fragment 基类：绑定视图；加载框、认证状态交给所在页面
 */
public abstract class BaseSupportFragment<P extends IPresenter> extends BaseFragment<P> implements ISupportFragment {

    private Unbinder unbinder;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A fragment that was never bound, or a repeated onDestroyView after the reset below,
        // skips the unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    public void showProgress(boolean show) {
        // Does nothing when the host is some other kind of activity.
        if (getActivity() instanceof CustomNormalBaseActivity) {
            host().showProgress(show);
        }
    }

    /**
     * 查询实名认证、学历认证状态，由所在页面保存
     */
    public void getPersonStatus() {
        // The empty callback ignores the result; the call is made so the host stores the status
        // that its isEduVerify reads later.
        host().getPersonStatus(bean -> {
        });
    }

    /**
     * 报考层次为专升本("1")且学历认证未通过时提示
     */
    public void isJunior2University(String levelCode, CommonDialog.OnBtnClick onBtnClick) {
        // Other level codes show no dialog and call neither handler; the same holds when the host
        // has no stored status yet or education status is "1".
        if ("1".equals(levelCode)) {
            CustomNormalBaseActivity host = host();
            host.isEduVerify(new CommonDialog.OnBtnClick() {
                @Override
                public void onYesClick() {
                    host.eduDialog.dismiss();
                    onBtnClick.onYesClick();
                }

                @Override
                public void onNoClick() {
                    onBtnClick.onNoClick();
                }
            });
        }
    }

    /**
     * Throws if the fragment is detached or the activity is not a CustomNormalBaseActivity.
     */
    private CustomNormalBaseActivity host() {
        return (CustomNormalBaseActivity) requireActivity();
    }
}
