/*
 * Binds each FAQ entry to a row of the shared recycler base adapter: the title comes from getW,
 * and the tv_zd marker shows only for entries whose getSfzd is "1".
 */
package com.elsavan.education.mvp.ui.adapter;

import android.content.Context;

import com.elsavan.education.R;
import com.elsavan.education.mvp.model.entity.responsebody.FAQBean;
import com.elsavan.education.mvp.ui.holder.RecyclerViewHolder;

import java.util.List;

public class FAQAdapter extends BaseRecyclerAdapter<FAQBean> {

    public FAQAdapter(Context context, int layoutResId, List list) {
        super(context, layoutResId, list);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, FAQBean item, int position) {
        holder.setText(R.id.tvTitle,item.getW());
        // Both branches set visibility because rows are reused. The literal-first equals also
        // treats a null flag as unmarked.
        if ("1".equals(item.getSfzd())){
            holder.setVisible(R.id.tv_zd,true);
        }else {
           holder.setVisible(R.id.tv_zd,false);
        }
    }
}
