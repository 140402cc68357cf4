/*
 * Renders the sign-up steps as a numbered list, colouring each step by its status (0, 1 or 2) and
 * opening the screen for a step when it is tapped. The tapped row's position decides which
 * activity starts; positions 0 to 6 each map to one screen. Status 0 blocks every tap, and status
 * 2 blocks every position except 0, 1, 5 and 6. Position 5 also reads two saved preference values,
 * which decide whether it may reopen and which order screen it opens. The bean itself goes to the
 * started activity as the "bean" extra.
 */
package com.elsavan.education.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elsavan.education.R;
import com.elsavan.education.mvp.model.entity.responsebody.SignUpProcessBean;
import com.elsavan.education.mvp.ui.activity.signup.OrderInfoActivity;
import com.elsavan.education.mvp.ui.activity.signup.OrderPlaceActivity;
import com.elsavan.education.mvp.ui.activity.signup.SeeInfoActivity;
import com.elsavan.education.mvp.ui.activity.signup.SignAgreeActivity;
import com.elsavan.education.mvp.ui.activity.signup.SignUpInfoActivity;
import com.elsavan.education.mvp.ui.activity.signup.SignUpTipActivity;
import com.elsavan.education.mvp.ui.activity.signup.SubmitVolunteerActivity;
import com.elsavan.education.mvp.ui.activity.signup.UploadFileActivity;
import com.elsavan.education.mvp.ui.holder.RecyclerViewHolder;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

public class SignUpProcessAdapter extends BaseRecyclerAdapter<SignUpProcessBean> {

    /**
     * Context used for colour lookups and as the Intent's source when a step is opened.
     */
    private Context context;

    public SignUpProcessAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, SignUpProcessBean bean, int position) {


        // The first step has no connecting line above it; a recycled holder gets its line back.
        holder.setVisible(R.id.processLine, position != 0);

        // Process indexes are zero-based but shown from one: index 0 displays "1", index 4
        // displays "5"; the empty-string prefix turns the int into text.
        holder.setText(R.id.processIndex, "" + (bean.getProcessIndex() + 1));
        holder.setText(R.id.processName, bean.getProcessName());

        //0未开始、1当前页面、2以完成'
        if (bean.getProcessStutas() == 0) {
            // The three status checks are independent; a status outside 0 to 2 sets no colours or
            // background, so the holder keeps whatever the previous bind gave it.
            holder.setTextColor(R.id.processIndex, ContextCompat.getColor(context, R.color.text_gray_color));
            holder.setTextColor(R.id.processName, ContextCompat.getColor(context, R.color.text_gray_color));
            holder.setBackgroundColor(R.id.processLine, ContextCompat.getColor(context, R.color.text_gray_color));
            holder.setBackgroundRes(R.id.processIndex, R.drawable.shap_signup_text_back_gray);

        }
        if (bean.getProcessStutas() == 1) {
            holder.setTextColor(R.id.processIndex, ContextCompat.getColor(context, R.color.text_blue_color));
            holder.setTextColor(R.id.processName, ContextCompat.getColor(context, R.color.text_blue_color));
            holder.setBackgroundColor(R.id.processLine, ContextCompat.getColor(context, R.color.text_blue_color));
            holder.setBackgroundRes(R.id.processIndex, R.drawable.shap_signup_text_back_blue);
        }
        if (bean.getProcessStutas() == 2) {
            holder.setTextColor(R.id.processIndex, ContextCompat.getColor(context, R.color.text_green_color));
            holder.setTextColor(R.id.processName, ContextCompat.getColor(context, R.color.text_green_color));
            holder.setBackgroundColor(R.id.processLine, ContextCompat.getColor(context, R.color.text_green_color));
            holder.setBackgroundRes(R.id.processIndex, R.drawable.shap_signup_text_back_green);
        }

        // The listener captures this bind's bean and position, and it is replaced each time the
        // holder is rebound.
        holder.setOnClickListener(R.id.llProcess, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A not-started step is never opened, whatever its position.
                if(bean.getProcessStutas()==0) {
                    CommonUtils.toast("请先完成之前的步骤");
                    return;
                }
                // Completed steps at positions 2, 3 and 4 show a toast and stop; completed steps
                // at 0, 1 and 6 open again, and position 5 goes on to its own check below. For
                // example, position 3 with status 2 stops here, while position 6 with status 2
                // opens SeeInfoActivity.
                if(bean.getProcessStutas()==2&&(position != 0&&position != 1&&position != 5&&position != 6)) {
                    CommonUtils.toast("当前步骤已完成");
                    return;
                }

                Intent intent = new Intent();
                if (position == 0) intent.setClass(context, SignUpTipActivity.class);
                if (position == 1) intent.setClass(context, SignAgreeActivity.class);
                if (position == 2) intent.setClass(context, SignUpInfoActivity.class);
                if (position == 3) intent.setClass(context, SubmitVolunteerActivity.class);
                if (position == 4) intent.setClass(context, UploadFileActivity.class);
                if (position == 5) {
                    // Both values are stored as strings and parsed to ints; when a key is absent,
                    // status defaults to 1 and cancancel to 0.
                    int status =Integer.parseInt( (String)SpUtils.get(mContext,"signupstatus","1"));
                    int cancancel =Integer.parseInt( (String)SpUtils.get(mContext,"cancancel","0"));
                    // A completed ordering step reopens only when the saved cancancel value is
                    // non-zero.
                    if(bean.getProcessStutas() == 2&&cancancel==0) {
                        CommonUtils.toast("当前步骤已完成");
                        return;
                    }


                    // A saved status above 6 opens OrderPlaceActivity, otherwise
                    // OrderInfoActivity: "7" goes to OrderPlace, and the default "1" goes to
                    // OrderInfo.
                    if(status>6){
                        intent.setClass(context, OrderPlaceActivity.class);
                    }else {
                        intent.setClass(context, OrderInfoActivity.class);
                    }
                }
                if (position == 6) intent.setClass(context, SeeInfoActivity.class);
                // Every opened step receives the tapped bean under the "bean" key.
                intent.putExtra("bean", bean);
                ArmsUtils.startActivity(intent);
            }
        });

    }
}
