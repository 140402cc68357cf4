/*
 * Drives an expandable list of three groups for collecting a volunteer choice. The first two
 * groups show a read-only record from mItemList. The third shows an editable form whose level,
 * subject, school and major are chosen with cascading wheel pickers. When the third child is bound
 * its views are stored in fields; onClick then opens pickers, saves a draft, submits or withdraws
 * using the shared fields levelCode, subjectCode, schCode and majorCode. onOptionPicked uses
 * codeSelect to tell which picker answered, writes the choice back into those fields and clears
 * every lower level. After each successful network call, the hosting CollectVolunteerActivity
 * reloads through getCollectInfo.
 */
package com.elsavan.education.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.identity.platform.api.IdentityPlatform;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.CollectVolunteerBean;
import com.elsavan.education.mvp.ui.activity.function.CollectVolunteerActivity;
import com.elsavan.education.mvp.ui.activity.h5.H5PageActivity;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectVolunteerAdapter extends BaseExpandableListAdapter implements View.OnClickListener, OnOptionPickedListener {
    private Activity mContext;
    private List<String> mGroupList;
    /**
     * Elements differ in type by group position: getChildView casts element 0 to ZYBean, element 1
     * to LQBean and element 2 to ZJZYBean. A different type at any of these indexes fails the cast
     * with ClassCastException.
     */
    private List mItemList;
    /**
     * Root of the picker tree: each level entry holds its subjects, each subject its schools and
     * each school its majors. getChildView accepts null here, but selectLevel needs it non-null.
     */
    private List<CollectVolunteerBean.ZJZYFWBean> mInfoList;//征集范围
    private List<CollectVolunteerBean.KLBean> subjectList;//科类
    private List<CollectVolunteerBean.YXBean> schList;//学校
    private List<CollectVolunteerBean.ZYBean> majorList;//专业
    private List<CollectVolunteerBean.ZJZYFWBean> levelList;//层级
    private final LayoutInflater mInflater;
    /**
     * An empty string in any of the four code fields means not chosen yet, which is exactly what
     * onClick and check test for.
     */
    private String levelCode = "";//层级代码
    private String subjectCode = "";//科类代码
    private String schCode = "";//学校codes
    private String majorCode = "";//专业码

    /**
     * These view fields point into the most recently bound third child; getChildView reassigns
     * them on every bind of group 2, and onOptionPicked writes its results into them.
     */
    private TextView tvSave;
    private TextView tvStatus;
    private TextView tvLog;
    private TextView tvBack;
    private TextView tvLevel;
    private TextView tvSubject;
    private TextView tvSch;
    private TextView tvMajor;

    private LinearLayout llTips;
    private LinearLayout llApplyBtn;
    private LinearLayout llBackBtn;

    /**
     * Which picker is open: 0 level, 1 subject, 2 school, 3 major. The select methods set it
     * before show, so onOptionPicked knows how to cast the picked item.
     */
    private int codeSelect;
    private TextView tvApply;
    private String metaInfo;


    /**
     * Keeps the passed lists by reference; the group count follows groupList, while mItemList must
     * be indexable by every group position that gets expanded.
     */
    public CollectVolunteerAdapter(Activity context,
                                   List<String> groupList,
                                   List itemList,
                                   List<CollectVolunteerBean.ZJZYFWBean> infoList) {
        mContext = context;
        mGroupList = groupList;
        mItemList = itemList;
        mInfoList = infoList;
        mInflater = LayoutInflater.from(mContext);
        // The identity platform is installed with the activity first, then its meta info string is
        // read into metaInfo.
        IdentityPlatform.getInstance().install(mContext);
        metaInfo = IdentityPlatform.getMetaInfo(mContext);
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, its detail view, so getChild simply returns the
        // mItemList entry at the group position.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mItemList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Always 0 here, since each group has one child.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = null;
        // Reuses a recycled group row when offered; only the title text varies, so rebinding that
        // one view is enough.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.item_collectvolunteer_group, parent, false);
        } else {
            view = convertView;
        }
        String text = mGroupList.get(groupPosition);
        TextView groupTv = view.findViewById(R.id.groupTv);
        groupTv.setText(text);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        View view = convertView;
        // Groups 0 to 2 always inflate a fresh view instead of reusing convertView, because rows
        // from the two child layouts are not interchangeable; for any other group position
        // convertView is returned unchanged.
        if (groupPosition == 0 || groupPosition == 1) {
            view = mInflater.inflate(R.layout.item_collectvolunteer_child_one, parent, false);
            TextView title1,title2,title3,title4,text1,text2,text3,text4;
            title1 = view.findViewById(R.id.title1);
            title2 = view.findViewById(R.id.title2);
            title3 = view.findViewById(R.id.title3);
            title4 = view.findViewById(R.id.title4);
            text1 = view.findViewById(R.id.text1);
            text2 = view.findViewById(R.id.text2);
            text3 = view.findViewById(R.id.text3);
            text4 = view.findViewById(R.id.text4);
            if (groupPosition == 0){
                CollectVolunteerBean.ZYBean bean = ((CollectVolunteerBean.ZYBean)mItemList.get(groupPosition));
                title1.setText("报考层次：");
                title2.setText("报考科类：");
                title3.setText("院校：");
                title4.setText("专业：");
                text1.setText(bean.getCcmc());
                text2.setText(bean.getKlmc());
                text3.setText(bean.getYxmc());
                text4.setText(bean.getZymc());
            }else {
                CollectVolunteerBean.LQBean bean = ((CollectVolunteerBean.LQBean)mItemList.get(groupPosition));
                title1.setText("考生状态：");
                title2.setText("院校：");
                title3.setText("专业：");
                title4.setText("更新时间：");
                text1.setText(bean.getLqzt());
                text2.setText(bean.getYxmc());
                text3.setText(bean.getZymc());
                text4.setText(bean.getGxsj());

            }
        } else if (groupPosition == 2) {
            view = mInflater.inflate(R.layout.item_collectvolunteer_child_two, parent, false);
            CollectVolunteerBean.ZJZYBean bean = ((CollectVolunteerBean.ZJZYBean) mItemList.get(groupPosition));
            // Assigning the adapter fields here means pickers opened later update this newly
            // inflated view, not an older one.
            tvLevel = view.findViewById(R.id.tvLevel);
            tvSubject = view.findViewById(R.id.tvSubject);
            tvSch = view.findViewById(R.id.tvSch);
            tvMajor = view.findViewById(R.id.tvMajor);

            //commit related views
            tvStatus = view.findViewById(R.id.tvStatus);
            llTips = view.findViewById(R.id.llTips);
            llApplyBtn = view.findViewById(R.id.llApplyBtn);
            llBackBtn = view.findViewById(R.id.llBackBtn);
            tvSave = view.findViewById(R.id.tvSave);
            tvApply = view.findViewById(R.id.tvApply);
            tvBack = view.findViewById(R.id.tvBack);

            //提交日志
            tvLog = view.findViewById(R.id.tvLog);
            // The log link is wired whatever the status; the remaining listeners depend on tjzt
            // below.
            tvLog.setOnClickListener(this);

            List<CollectVolunteerBean.ZYBean> childZy = null;
            List<CollectVolunteerBean.KLBean> childKl = null;
            List<CollectVolunteerBean.YXBean> childYx = null;
            // tjzt and the four code strings must be non-null, since equals and isEmpty are called
            // on them. "1" locks the form: the tips and apply rows hide, the withdraw row shows,
            // field borders are removed and only tvBack gets a listener, so tapping the fields,
            // save or apply does nothing. "0" and "-1" do the reverse. Any other value runs
            // neither branch, leaving the layout's default visibility and no listener except
            // tvLog.
            if (bean.getTjzt().equals("1")) {//已提交
                llTips.setVisibility(View.GONE);
                llApplyBtn.setVisibility(View.GONE);
                llBackBtn.setVisibility(View.VISIBLE);
                tvStatus.setText("已提交");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.main_blue_color));
                tvLevel.setBackground(null);
                tvSubject.setBackground(null);
                tvSch.setBackground(null);
                tvMajor.setBackground(null);
                tvBack.setOnClickListener(this);
            } else if (bean.getTjzt().equals("0") || bean.getTjzt().equals("-1")) {//未提交
                llTips.setVisibility(View.VISIBLE);
                llApplyBtn.setVisibility(View.VISIBLE);
                llBackBtn.setVisibility(View.GONE);
                tvStatus.setText("未提交");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.red_hint_color));
                tvLevel.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round_green_border_radius_5dp));
                tvSubject.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round_green_border_radius_5dp));
                tvSch.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round_green_border_radius_5dp));
                tvMajor.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round_green_border_radius_5dp));
                tvLevel.setOnClickListener(this);
                tvSubject.setOnClickListener(this);
                tvSch.setOnClickListener(this);
                tvMajor.setOnClickListener(this);
                tvSave.setOnClickListener(this);
                tvApply.setOnClickListener(this);
            }

            // The saved selection is restored as a cascade: level, then subject within that level,
            // then school, then major. Each step runs only if the step before matched, so a later
            // code under an unmatched parent stays unset. Codes are written only on a match, so an
            // unmatched code leaves the field with its previous value. The loops do not break, so
            // with duplicate codes the last match wins. The picker lists of the restored codes are
            // kept too (subjectList, schList, majorList), so a picker opened on a restored draft
            // has a list to show.
            if (!bean.getCcdm().isEmpty() && mInfoList != null) {
                // Example: with levels A and B in mInfoList and a draft level of B, only index 1
                // matches. levelCode becomes B and subjectList becomes B's subjects, which the
                // next loop then searches for the draft subject.
                for (int i = 0; i < mInfoList.size(); i++) {
                    if (mInfoList.get(i).getCcdm().equals(bean.getCcdm())) {
                        levelCode = bean.getCcdm();
                        tvLevel.setText(mInfoList.get(i).getCcmc());
                        childKl = subjectList = mInfoList.get(i).getKl();
                    }
                }
            }

            if (!bean.getKldm().isEmpty() && childKl != null) {
                for (int j = 0; j < childKl.size(); j++) {
                    if (childKl.get(j).getKldm().equals(bean.getKldm())) {
                        subjectCode = bean.getKldm();
                        tvSubject.setText(childKl.get(j).getKlmc());
                        childYx = schList = childKl.get(j).getYx();
                    }
                }
            }

            if (!bean.getYxdm().isEmpty() && childYx != null) {
                for (int k = 0; k < childYx.size(); k++) {
                    if (childYx.get(k).getYxdm().equals(bean.getYxdm())) {
                        schCode = bean.getYxdm();
                        tvSch.setText(childYx.get(k).getYxmc());
                        childZy = majorList = childYx.get(k).getZy();
                    }
                }
            }

            if (!bean.getZydm().isEmpty() && childZy != null) {
                for (int l = 0; l < childZy.size(); l++) {
                    if (childZy.get(l).getZydm().equals(bean.getZydm())) {
                        majorCode = bean.getZydm();
                        tvMajor.setText(childZy.get(l).getZymc());
                    }
                }
            }
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children never report selection; taps inside the form reach the per-view listeners set
        // in getChildView.
        return false;
    }

    /**
     * Fills the picker from mInfoList in the same order, so the position passed to onOptionPicked
     * is also a valid index into mInfoList.
     */
    public void selectLevel() {//层级
        codeSelect = 0;
        List<CollectVolunteerBean.ZJZYFWBean> items = new ArrayList<>();
        items.addAll(mInfoList);
        OptionPicker picker = new OptionPicker(mContext);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(items);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectSubject() {//科类
        // subjectList is filled by a level pick in onOptionPicked or by a restored draft in
        // getChildView; the order checks in onClick come first.
        codeSelect = 1;

        List<CollectVolunteerBean.KLBean> items = new ArrayList<>();
        items.addAll(subjectList);
        OptionPicker picker = new OptionPicker(mContext);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(items);
        picker.setDefaultPosition(0);
        picker.show();
    }

    /**
     * Whenever subjectCode is non-empty, the same step that set it, either a subject pick or a
     * restored draft, also set schList; onClick checks subjectCode before calling this.
     */
    public void selectSch() {//学校
        codeSelect = 2;
        List<CollectVolunteerBean.YXBean> items = new ArrayList<>();
        items.addAll(schList);
        OptionPicker picker = new OptionPicker(mContext);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(items);
        picker.setDefaultPosition(0);
        picker.show();
    }

    /**
     * Likewise, schList's counterpart majorList is set by whichever step set schCode, and onClick
     * requires schCode first.
     */
    public void selectMajor() {//专业
        codeSelect = 3;
        List<CollectVolunteerBean.ZYBean> items = new ArrayList<>();
        items.addAll(majorList);
        OptionPicker picker = new OptionPicker(mContext);
        picker.getWheelView().setTextAlign(1);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(items);
        picker.setDefaultPosition(0);
        picker.show();
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        // Example: picking the second school (position 1) stores its code and name, clears the
        // major and loads schList.get(1)'s majors. This is the right school because selectSch
        // built the picker from schList in the same order.
        switch (codeSelect) {
            case 0://层级
                CollectVolunteerBean.ZJZYFWBean levelItem = (CollectVolunteerBean.ZJZYFWBean) item;
                levelCode = levelItem.getCcdm();
                tvLevel.setText(levelItem.getCcmc());
                // Each pick clears every lower level, both code and text, so check cannot pass
                // with a school or major left over from an earlier level or subject. The older
                // schList and majorList stay in memory but cannot be reached, because onClick
                // requires the cleared codes before opening those pickers.
                subjectCode = "";
                tvSubject.setText("");
                tvSubject.setHint("请选择");
                schCode = "";
                tvSch.setText("");
                tvSch.setHint("请选择");
                majorCode = "";
                tvMajor.setText("");
                tvMajor.setHint("请选择");
                subjectList = mInfoList.get(position).getKl();
                break;
            case 1://科类
                CollectVolunteerBean.KLBean subjectItem = (CollectVolunteerBean.KLBean) item;
                subjectCode = subjectItem.getKldm();
                tvSubject.setText(subjectItem.getKlmc());
                schCode = "";
                tvSch.setText("");
                tvSch.setHint("请选择");
                majorCode = "";
                tvMajor.setText("");
                tvMajor.setHint("请选择");
                schList = subjectList.get(position).getYx();
                break;
            case 2:
                CollectVolunteerBean.YXBean schItem = (CollectVolunteerBean.YXBean) item;
                //学校
                schCode = schItem.getYxdm();
                tvSch.setText(schItem.getYxmc());
                majorCode = "";
                tvMajor.setText("");
                tvMajor.setHint("请选择");
                majorList = schList.get(position).getZy();
                break;
            case 3://专业
                CollectVolunteerBean.ZYBean majorItem = (CollectVolunteerBean.ZYBean) item;
                majorCode = majorItem.getZydm();
                tvMajor.setText(majorItem.getZymc());
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each lower picker checks the higher codes from the top down and toasts the first missing
        // one; for example, tapping major with only a level chosen reports the missing subject.
        switch (v.getId()) {
            case R.id.tvLevel://层级
                selectLevel();
                break;
            case R.id.tvSubject://科类
                if (levelCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考层次");
                    return;
                }
                selectSubject();
                break;
            case R.id.tvSch://学校
                if (levelCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考层次");
                    return;
                }
                if (subjectCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考科类");
                    return;
                }
                selectSch();
                break;
            case R.id.tvMajor://专业
                if (levelCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考层次");
                    return;
                }
                if (subjectCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考科类");
                    return;
                }
                if (schCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考院校");
                    return;
                }
                selectMajor();
                break;
            case R.id.tvSave://保存草稿
                Log.e("abc", "onClick: tvSave");
                save();
                break;
            case R.id.tvApply://申报志愿
                Log.e("abc", "onClick: tvApply");

                // commit is public and takes the image string as an argument; this button passes
                // an empty one.
                commit("");
                break;
            case R.id.tvBack://撤回
                back();
                break;
            case R.id.tvLog://提交日志
                final Intent intent = new Intent();
                intent.setClass(mContext, H5PageActivity.class);
                intent.putExtra("h5Type",9);
                ArmsUtils.startActivity(intent);
                break;
        }
    }
    /**
     * After check passes, sends the four codes as separate arguments to saveCollect; if any code
     * is empty, nothing is sent.
     */
    private void save() {
        if (!check()) {
            return;
        }
        ApiManager.getInstance().commonService().saveCollect(levelCode, subjectCode, schCode, majorCode)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Three outcomes. On success the result message is shown and data reloads
                        // through the hosting activity, so mContext must be a
                        // CollectVolunteerActivity for the cast to work. An HTTP error shows the
                        // status message, and a 2xx body that reports failure shows its own
                        // message. A 2xx reply with no body shows nothing.
                        if (response.isSuccessful() &&
                                response.body() != null &&
                                response.body().isSuccess()) {
                            CommonUtils.toast(response.body().getResult().getMsg());
                            ((CollectVolunteerActivity) mContext).getCollectInfo();
                        } else {
                            if (!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                                return;
                            }
                            if (response.body() != null && !response.body().isSuccess()) {
                                CommonUtils.toast(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // Network and conversion errors arrive here and show the throwable's
                        // localized message.
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });
    }

    private void prepare() {
        if (!check()) {
            return;
        }
    }

    /**
     * Unlike save, puts the four codes, the image string and a sign entry into one map and sends
     * it as a request body built by CommonUtils.generateRequestBody; its responses are handled the
     * same way as in save.
     */
    public void commit(String imgBase64) {
        if (!check()) {
            return;
        }
        HashMap map = new HashMap();
        map.put("ccdm",levelCode);
        map.put("kldm",subjectCode);
        map.put("yxdm",schCode);
        map.put("zydm",majorCode);
        map.put("imgBase64",imgBase64);
        map.put("sign","");
        ApiManager.getInstance().commonService()
                .submitCollect(CommonUtils.generateRequestBody(map))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful() &&
                                response.body() != null &&
                                response.body().isSuccess()) {
                            CommonUtils.toast(response.body().getResult().getMsg());
                            ((CollectVolunteerActivity) mContext).getCollectInfo();
                        } else {
                            if (!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                                return;
                            }
                            if (response.body() != null && !response.body().isSuccess()) {
                                CommonUtils.toast(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Sends no selection and runs no check; its only caller is the tvBack listener, which is set
     * only when tjzt is "1".
     */
    private void back() {
        ApiManager.getInstance().commonService()
                .backCollect()
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful() &&
                                response.body() != null &&
                                response.body().isSuccess()) {
                            CommonUtils.toast(response.body().getResult().getMsg());
                            ((CollectVolunteerActivity) mContext).getCollectInfo();
                        } else {
                            if (!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                                return;
                            }
                            if (response.body() != null && !response.body().isSuccess()) {
                                CommonUtils.toast(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Tests the codes in cascade order and stops at the first empty one, so the toast names the
     * highest missing level; returns true only when all four are set.
     */
    private boolean check() {
        if (levelCode.isEmpty()) {
            CommonUtils.toast("请选择报考层次");
            return false;
        }
        if (subjectCode.isEmpty()) {
            CommonUtils.toast("请选择报考科类");
            return false;
        }
        if (schCode.isEmpty()) {
            CommonUtils.toast("请选择报考院校");
            return false;
        }
        if (majorCode.isEmpty()) {
            CommonUtils.toast("请选择报考专业");
            return false;
        }
        return true;
    }
}
