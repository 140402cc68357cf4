/*
 * Renders each operation log entry into a row: six text fields are copied straight from the bean,
 * then the status text is coloured by the entry's status code.
 */
package com.elsavan.education.mvp.ui.adapter;

import android.content.Context;

import com.elsavan.education.R;
import com.elsavan.education.mvp.model.entity.responsebody.LogListBean;
import com.elsavan.education.mvp.ui.holder.RecyclerViewHolder;

import java.util.List;

public class LogListAdapter extends BaseRecyclerAdapter<LogListBean> {

    public LogListAdapter(Context context, int layoutResId, List<LogListBean> list) {
        super(context, layoutResId, list);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, LogListBean item, int position) {
        holder.setText(R.id.tvTime,item.getCzsj());
        holder.setText(R.id.tvType,item.getCzlx());
        holder.setText(R.id.tvPerson,item.getCzr());
        holder.setText(R.id.tvLevel,item.getShjb());
        holder.setText(R.id.tvStatus,item.getShztmc());
        holder.setText(R.id.tvMark,item.getBz());
        // getShzt must be non-null. "1" uses main blue, "0" text blue and any other value red.
        // Every branch sets a colour because a recycled row would otherwise keep the previous
        // entry's colour.
        if (item.getShzt().equals("1")){
            holder.setTextColor(R.id.tvStatus,mContext.getResources().getColor(R.color.main_blue_color));
        }else if (item.getShzt().equals("0")){
            holder.setTextColor(R.id.tvStatus,mContext.getResources().getColor(R.color.text_blue_color));
        }else {
            holder.setTextColor(R.id.tvStatus,mContext.getResources().getColor(R.color.red_hint_color));
        }
    }
}
