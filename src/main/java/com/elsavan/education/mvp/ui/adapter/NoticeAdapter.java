/*
 * Binds each notice to a row of the shared recycler base adapter, showing its title from getBt and
 * its time from getCjsj.
 */
package com.elsavan.education.mvp.ui.adapter;

import android.content.Context;

import com.elsavan.education.R;
import com.elsavan.education.mvp.model.entity.responsebody.NoticeBean;
import com.elsavan.education.mvp.ui.holder.RecyclerViewHolder;

import java.util.List;

public class NoticeAdapter extends BaseRecyclerAdapter<NoticeBean> {

    public NoticeAdapter(Context context, int layoutResId, List list) {
        super(context, layoutResId, list);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, NoticeBean item, int position) {
        holder.setText(R.id.tvTitle,item.getBt());
        holder.setText(R.id.tvTime,item.getCjsj());
    }
}
