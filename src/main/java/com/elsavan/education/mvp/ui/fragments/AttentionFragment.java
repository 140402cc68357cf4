/*
 * Shows a layout of nine tappable entries and turns each tap into a launch of H5PageActivity. The
 * paired binding class routes every tap to clickView, which builds one Intent per tap. Two entries
 * pass a fixed URL and a title string. The other seven pass only a numeric page type. The fragment
 * injects nothing and loads no data, so its lifecycle overrides are left empty.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.BaseSupportFragment;
import com.elsavan.education.base.H5UrlConstant;
import com.elsavan.education.mvp.ui.activity.h5.H5PageActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

public class AttentionFragment extends BaseSupportFragment {


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view has not yet been added to container.
        return inflater.inflate(R.layout.fragment_attention, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @OnClick({R.id.tv_ask_question, R.id.tv_bmlc,R.id.tv_bmxz,R.id.tv_common_question,R.id.tv_cxbmqrd,R.id.tv_cxkskm,R.id.tv_cxyxxx,R.id.tv_cxzyml,R.id.tv_sybz})
    public void clickView(View v){
        Intent it=new Intent();
        it.setClass(getActivity(), H5PageActivity.class);
        // -1 means a plain URL page; other values select a built-in H5 page type
        int type = -1;
        // Every id listed in @OnClick has a case here. Each tap therefore sets either a URL and
        // title, with type staying -1, or a type from 0 to 6 with no URL. For example, tv_sybz
        // sends h5Type 2 and no h5Url extra.
        switch (v.getId()){
            case R.id.tv_ask_question:
                it.putExtra("h5Url",H5UrlConstant.H5_URL_ASK_QUESTION);
                it.putExtra("h5Title",getString(R.string.ask_question));
                break;
            case R.id.tv_common_question:
                it.putExtra("h5Url",H5UrlConstant.H5_URL_COMMON_QUESTION);
                it.putExtra("h5Title",getString(R.string.common_question));
                break;
            case R.id.tv_bmxz:
                type = 0;
                break;
            case R.id.tv_bmlc:
                type = 1;
                break;
            case R.id.tv_sybz:
                type = 2;
                break;
            case R.id.tv_cxyxxx:
                type = 3;
                break;
            case R.id.tv_cxzyml:
                type = 4;
                break;
            case R.id.tv_cxbmqrd:
                type = 5;
                break;

            case R.id.tv_cxkskm:
                type = 6;
                break;

        }
        // h5Type is put on every path, including the two URL entries where it is still -1.
        it.putExtra("h5Type",type);

        ArmsUtils.startActivity(it);
    }
}
