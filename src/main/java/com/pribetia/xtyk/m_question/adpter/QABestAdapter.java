/*
 * Binds each question into an item_qa row, showing the asker's avatar, name with organization and
 * grade, subject, time, answer count, content, attachments and status badges. The solved and
 * perfect flags on each bean decide whether the answer button shows. Taps on that button reach the
 * host through the base adapter's child-click listener. Questions asked by the signed-in user,
 * matched against the user code from PreferencesUtils, get a colored "（我）" marker after the name.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.askquestions.entity.bean.QAInsideResBean;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.CommonUtils;
import com.pribetia.xtyk.common.DateUtils;
import com.pribetia.xtyk.common.HandleUrlUtils;
import com.pribetia.xtyk.m_question.common.QAConstants;
import com.pribetia.xtyk.widget.NoActionRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * qa适配器
 */
public class QABestAdapter extends BaseQuickAdapter<QADetailBean, BaseViewHolder> {
    /**
     * Holds only the attachment adapter of the last row that had attachments; each such row gets a
     * new one.
     */
    private QAInsideResAdapter insideResAdapter;

    public QABestAdapter(@Nullable List<QADetailBean> data) {
        super(data);
        this.mLayoutResId = R.layout.item_qa;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QADetailBean bean) {
        // The doubt-type label shows only when the question has a live course code and its push
        // flag equals 2; any other combination hides it.
        helper.setGone(R.id.tv_doubt_type, !TextUtils.isEmpty(bean.getLiveCourseCode()) && bean.getFlagPush() == 2);

        // Every asker gets the same default avatar as placeholder and error image, unlike answer
        // rows, where some roles get none.
        new BztImageLoader.Builder(mContext)
                .useCircleCrop()
                .disableCache()
                .placeHolder(R.drawable.img_boy1_photo)
                .error(R.drawable.img_boy1_photo)
                .into((ImageView) helper.getView(R.id.iv_head))
                .build()
                .load(HandleUrlUtils.getHeadUrl(bean.getAvatarsImg()));
        String name = "";
        if (TextUtils.isEmpty(bean.getUserName())) {
            name = "未知";
        } else {
            name = bean.getUserName();
        }
        // Organization and grade carry their own "，" prefix, so a missing one drops out without a
        // stray separator; for example name "AB", org "X" and no grade give "AB，X".
        String org = TextUtils.isEmpty(bean.getOrgName()) ? "" : "，" + bean.getOrgName();
        String gradeName = TextUtils.isEmpty(bean.getGradeName()) ? "" : "，" + bean.getGradeName();

        helper.setText(R.id.tv_subject, CommonUtils.substringSubject(bean.getSubjectName()));
        helper.setText(R.id.tv_time, DateUtils.getTimeText(bean.getQuestionTime()));
        // A null answer count shows as "0 回答".
        helper.setText(R.id.tv_answer_num, bean.getAnswerNum()==null?"0 回答":bean.getAnswerNum()+ " 回答");
        helper.setText(R.id.tv_qa_content, bean.getQuestionContent());
        // Status text is cleared on every bind, so a recycled row never keeps an earlier value.
        helper.setText(R.id.tv_qa_status, "");
        if (!TextUtils.isEmpty(bean.getUserCode()) && !TextUtils.isEmpty(PreferencesUtils.getUserCode(mContext)) && bean.getUserCode().equals(PreferencesUtils.getUserCode(mContext))) {
            name = name + "（我）";
            String allMsg = name + org + gradeName;
            SpannableString spannableString = new SpannableString(allMsg);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));

            // The span ends at the name's length rather than the whole string, so only "（我）" is
            // colored and the organization and grade keep the default color. For example,
            // "AB（我），X" colors indexes 2 to 5.
            spannableString.setSpan(greenSpan, name.length() - 3, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_user_msg, spannableString);
        } else {
            helper.setText(R.id.tv_user_msg, name + org + gradeName);
        }

        // Only a solve flag of exactly 1 shows the solved badge; null or any other value hides it.
        if (bean.getFlagSolve() != null && bean.getFlagSolve()==1 ){
            helper.setGone(R.id.iv_solved,true);
        }else {
            helper.setGone(R.id.iv_solved,false);
        }
        // The returned badge shows only for the QAConstants return status; a null status hides it.
        if (bean.getQuestionStatus() != null &&  bean.getQuestionStatus()==QAConstants.QA_STATUS_RETURN ){
            helper.setGone(R.id.iv_return,true);
        }else {
            helper.setGone(R.id.iv_return,false);
        }
        // This badge is hidden for every row.
        helper.setGone(R.id.tv_tip_fantastic, false);

        // Both solved and perfect need their flag to equal exactly 1, and a null flag counts as
        // false.
        boolean isSolved = false;
        if (bean.getFlagSolve() != null && bean.getFlagSolve() ==1 ) {//是否已经解决
            isSolved = true;
        }
        boolean best = false;
        if (bean.getFlagPerfect() != null && bean.getFlagPerfect() == 1) {//精彩问答
            best = true;
        }
        //已解决/精彩问答就隐藏按钮。
        if (isSolved==false&&best==false ){
            helper.setGone(R.id.tv_qa_answer, true);
        }else {
            helper.setGone(R.id.tv_qa_answer, false);
        }
        // The listener is registered even when the button is hidden; a gone button simply never
        // fires.
        helper.addOnClickListener(R.id.tv_qa_answer);

        // Up to three attachments are shown in a three-column vertical grid, and the full list is
        // passed alongside, the same rule as answer rows.
        NoActionRecyclerView rcv_qa_res = (NoActionRecyclerView) helper.getView(R.id.rcv_qa_res);
        if (bean.getDoubtAttachmentVos() == null||bean.getDoubtAttachmentVos().size()==0) {
            rcv_qa_res.setVisibility(View.GONE);
        } else {
            List<QAInsideResBean> beans = bean.getDoubtAttachmentVos();
            List<QAInsideResBean> totalBeans = bean.getDoubtAttachmentVos();
            if (totalBeans.size() > 3) {
                beans = totalBeans.subList(0, 3);
            }else {
                beans = totalBeans;
            }

            rcv_qa_res.setVisibility(View.VISIBLE);
            insideResAdapter = new QAInsideResAdapter(beans,totalBeans);
            rcv_qa_res.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
            rcv_qa_res.setAdapter(insideResAdapter);
        }
    }
}
