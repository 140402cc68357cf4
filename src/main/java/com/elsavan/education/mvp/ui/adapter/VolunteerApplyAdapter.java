/*
 * Binds each volunteer-change request to a list row: the gdbh and tjsj text, the shztmc status
 * text coloured by the shzt code, and the old and new zhiyuan info side by side. Each of the six
 * fields is shown twice, once from each info object. Taps on cancel and log pass the bound bean to
 * listeners installed through the two setters.
 */
package com.elsavan.education.mvp.ui.adapter;

import android.content.Context;
import android.view.View;

import com.elsavan.education.R;
import com.elsavan.education.mvp.model.entity.responsebody.ChangeVolunteerListBean;
import com.elsavan.education.mvp.ui.holder.RecyclerViewHolder;

import java.util.List;

public class VolunteerApplyAdapter extends BaseRecyclerAdapter<ChangeVolunteerListBean> {
    public VolunteerApplyAdapter(Context context, int layoutId, List<ChangeVolunteerListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, ChangeVolunteerListBean bean, int position) {
        holder.setText(R.id.tvNo,bean.getGdbh());
        holder.setText(R.id.tvTime,bean.getTjsj());
        holder.setText(R.id.tvStatus,bean.getShztmc());
        // Same mapping as the status colour elsewhere: "1" gives main_blue_color, "0" gives
        // text_blue_color, and any other code gives red_hint_color.
        if(bean.getShzt().equals("1")){
            // mContext is inherited from BaseRecyclerAdapter, since this class declares no context
            // of its own.
            holder.setTextColor(R.id.tvStatus,mContext.getResources().getColor(R.color.main_blue_color));
        }else if(bean.getShzt().equals("0")){
            holder.setTextColor(R.id.tvStatus,mContext.getResources().getColor(R.color.text_blue_color));
        }else{
            holder.setTextColor(R.id.tvStatus,mContext.getResources().getColor(R.color.red_hint_color));
        }
        // The old info's six fields fill the views suffixed "Old", so the bean is expected to
        // carry an old info object.
        holder.setText(R.id.tvEduOld,bean.getOldZhiYuanInfo().getWhcdmc());
        holder.setText(R.id.tvLevelOld,bean.getOldZhiYuanInfo().getCcmc());
        holder.setText(R.id.tvSubjectOld,bean.getOldZhiYuanInfo().getKlmc());
        holder.setText(R.id.tvLanguageOld,bean.getOldZhiYuanInfo().getWyyzmc());
        holder.setText(R.id.tvSchoolOld,bean.getOldZhiYuanInfo().getYxmc());
        holder.setText(R.id.tvMajorOld,bean.getOldZhiYuanInfo().getZymc());

        // The new info fills the unsuffixed views with the same six getters in the same order, so
        // each old value lines up with its new value.
        holder.setText(R.id.tvEdu,bean.getNewZhiYuanInfo().getWhcdmc());
        holder.setText(R.id.tvLevel,bean.getNewZhiYuanInfo().getCcmc());
        holder.setText(R.id.tvSubject,bean.getNewZhiYuanInfo().getKlmc());
        holder.setText(R.id.tvLanguage,bean.getNewZhiYuanInfo().getWyyzmc());
        holder.setText(R.id.tvSchool,bean.getNewZhiYuanInfo().getYxmc());
        holder.setText(R.id.tvMajor,bean.getNewZhiYuanInfo().getZymc());
        // Handlers are set again on every bind so a recycled holder reports its current bean; the
        // null check runs at click time.
        holder.setOnClickListener(R.id.tvCancel, view -> {
            if(onCancelClickListener !=null){
                onCancelClickListener.OnCancel(bean);
            }
        });
        holder.setOnClickListener(R.id.tvLog, view -> {
            if(onLogClickListener!=null){
               onLogClickListener.OnLog(bean);
            }
        });
    }

    public interface  OnCancelClickListener{
        void OnCancel(ChangeVolunteerListBean bean);
    }
    public interface  OnLogClickListener{
        void OnLog(ChangeVolunteerListBean bean);
    }
    /**
     * Both stay null until their setter is called, and until then taps on cancel or log do
     * nothing.
     */
    private VolunteerApplyAdapter.OnCancelClickListener onCancelClickListener;
    private VolunteerApplyAdapter.OnLogClickListener onLogClickListener;

    public void setOnCancelClickListener(VolunteerApplyAdapter.OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public void setOnLogClickListener(VolunteerApplyAdapter.OnLogClickListener onLogClickListener) {
        this.onLogClickListener = onLogClickListener;
    }
}
