/*
 * Binds each personnel-change request to a list row: the gdbh and tjsj text, the shztmc status
 * text coloured by the shzt code, a nested list of changed fields, and cancel and log buttons. The
 * nested list is built by the inner ChangeAdapter from a copy of the bean's modify items, with a
 * label row put first. Button taps pass the bound bean to listeners installed through the two
 * setters, which can be set before or after rows are bound.
 */
package com.elsavan.education.mvp.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavan.education.R;
import com.elsavan.education.mvp.model.entity.responsebody.ChangePersonListBean;
import com.elsavan.education.mvp.ui.holder.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PersonApplyAdapter extends BaseRecyclerAdapter<ChangePersonListBean> {
    /**
     * Context used for colour lookups and for building the nested adapter and layout manager on
     * every bind.
     */
    private Context mContext;
    public PersonApplyAdapter(Context context, int layoutId, List<ChangePersonListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, ChangePersonListBean bean, int position) {
        holder.setText(R.id.tvNo,bean.getGdbh());
        holder.setText(R.id.tvTime,bean.getTjsj());
        holder.setText(R.id.tvStatus,bean.getShztmc());
        // Colour is chosen by the shzt code: "1" gives main_blue_color, "0" gives text_blue_color,
        // and any other value, such as "2" or "", gives red_hint_color.
        if(bean.getShzt().equals("1")){

            holder.setTextColor(R.id.tvStatus,mContext.getResources().getColor(R.color.main_blue_color));
        }else if(bean.getShzt().equals("0")){
            holder.setTextColor(R.id.tvStatus,mContext.getResources().getColor(R.color.text_blue_color));
        }else{
            holder.setTextColor(R.id.tvStatus,mContext.getResources().getColor(R.color.red_hint_color));
        }
        // The nested list sits inside each row and gets a fresh adapter on every bind, so it
        // always shows the current bean's changes.
        RecyclerView rv = holder.getView(R.id.rv);
        List<ChangePersonListBean.ChangeBean> modifyItems = bean.getModifyItems();
        if(modifyItems !=null && modifyItems.size()>0){
            // Header row shown above the changed fields; added to a copy so rebinding doesn't repeat it
            List<ChangePersonListBean.ChangeBean> rows = new ArrayList<>(modifyItems);
            ChangePersonListBean.ChangeBean changeBean = new ChangePersonListBean.ChangeBean();
            changeBean.setZdmc("修改项");
            changeBean.setOldval("原值");
            changeBean.setNewval("新值");
            rows.add(0,changeBean);
            // With two modify items the nested list shows three rows: the label row, then the two
            // changes in their original order.
            rv.setAdapter(new ChangeAdapter(mContext,R.layout.item_person_change,rows));
            // A new LinearLayoutManager is attached on each bind along with the new adapter, so
            // the nested list stacks its rows vertically.
            rv.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            // A recycled row must not keep the previous bean's change rows.
            rv.setAdapter(null);
        }

        // Click handlers are set again on every bind so a recycled holder reports the bean it now
        // shows; the null check runs at click time, so a listener set later still takes effect.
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

    /**
     * Renders one change per row as field name, old value and new value; the label row is an
     * ordinary ChangeBean, so it uses the same item_person_change layout and the same three views.
     */
    class ChangeAdapter extends BaseRecyclerAdapter<ChangePersonListBean.ChangeBean> {
        public ChangeAdapter(Context context, int layoutId, List datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(RecyclerViewHolder holder, ChangePersonListBean.ChangeBean change, int position) {
            holder.setText(R.id.tvType,change.getZdmc());
            holder.setText(R.id.tvOld,change.getOldval());
            holder.setText(R.id.tvNew,change.getNewval());
        }
    }
    public interface  OnCancelClickListener{
        void OnCancel(ChangePersonListBean bean);
    }
    public interface  OnLogClickListener{
        void OnLog(ChangePersonListBean bean);
    }
    /**
     * Both stay null until their setter is called; until then taps on cancel or log do nothing.
     */
    private OnCancelClickListener onCancelClickListener;
    private OnLogClickListener onLogClickListener;

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public void setOnLogClickListener(OnLogClickListener onLogClickListener) {
        this.onLogClickListener = onLogClickListener;
    }
}
