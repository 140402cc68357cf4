/*
 * Supplies pages for a banner carousel from a list of BannerBean. Each page holder wraps an
 * ImageView, created in code rather than from a layout, that fills the whole page.
 */
package com.elsavan.education.mvp.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.elsavan.education.mvp.model.entity.app.BannerBean;
import com.elsavan.education.mvp.ui.holder.BannerViewHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<BannerBean, BannerViewHolder> {

    public HomeBannerAdapter(List<BannerBean> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP keeps the aspect ratio, scales the image until it covers the page and crops
        // the overflow.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
    }

}
