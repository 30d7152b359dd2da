/*
 * Binds each follow-up comment on an answer into an item_qa_comment row, showing the name, role
 * badge, organization, time, content, like count and avatar. A comment by the signed-in user hides
 * report and shows delete unless the question is solved or marked perfect. Comments by others show
 * report instead of delete. The two question flags are fixed when the adapter is built. Like and
 * delete taps reach the host through the base adapter's child-click listener, while report opens
 * ReportActivity directly.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.DateUtils;
import com.pribetia.xtyk.common.HandleUrlUtils;
import com.pribetia.xtyk.m_question.common.QAConstants;
import com.pribetia.xtyk.m_question.entity.QACommentEntity;
import com.pribetia.xtyk.view.activity.ReportActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 回答评论列表
 */
public class QACommentAdapter extends BaseQuickAdapter<QACommentEntity.DataBean.GoOnAnswerListVosBean, BaseViewHolder> {
    private boolean isComment;
    /**
     * These are set only in the constructor, so a new adapter is needed to reflect a change of
     * question state.
     */
    private boolean isSolved, isBest;  //是否已解决、是否精彩问答

    public QACommentAdapter(@Nullable List<QACommentEntity.DataBean.GoOnAnswerListVosBean> data, boolean isSolved, boolean isBest) {
        super(data);
        // The base adapter inflates this layout for every row.
        this.mLayoutResId = R.layout.item_qa_comment;
        this.isSolved = isSolved;
        this.isBest = isBest;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QACommentEntity.DataBean.GoOnAnswerListVosBean entity) {
        String name="";
        helper.setText(R.id.tv_comment_content, entity.getComment());
        if (TextUtils.isEmpty(entity.getCommentatorName())) {
            name = "未知";
        } else {
            name = entity.getCommentatorName();
        }
        // Missing organization, grade and subject become empty strings, so concatenation never
        // shows "null".
        String orgName = TextUtils.isEmpty(entity.getCommentatorOrgName()) ? "" : entity.getCommentatorOrgName(); //机构
        String gradeName = TextUtils.isEmpty(entity.getGradeName()) ? "" : entity.getGradeName(); //学段
        String subjectName = TextUtils.isEmpty(entity.getSubjectName()) ? "" : entity.getSubjectName();//学科

        //此人是否是本人
        if (TextUtils.isEmpty(entity.getCommentatorCode()) || TextUtils.isEmpty(PreferencesUtils.getUserCode(mContext)) || !entity.getCommentatorCode().equals(PreferencesUtils.getUserCode(mContext))) {
            // Comments by others take this branch, and so does any comment when the commentator
            // code or the signed-in code is empty.
            helper.setText(R.id.tv_name, name);
            helper.setGone(R.id.tv_qa_report, true);
            helper.setGone(R.id.tv_qa_answer_delete, false);
        } else {
            // The user's own comment never shows report.
            helper.setGone(R.id.tv_qa_report, false);
            if (isSolved || isBest) {//已解决/精彩问答不可删除
                helper.setGone(R.id.tv_qa_answer_delete, false);
            }else {
                helper.setGone(R.id.tv_qa_answer_delete, true);
            }
            // Uses the same marker as answer rows: "AB" becomes "AB（我）", and indexes 2 to 5 are
            // colored.
            String name1 = name + "（我）";
            SpannableString spannableString = new SpannableString(name1);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
            spannableString.setSpan(greenSpan, name1.length() - 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_name, spannableString);
        }

        // The row layout has an adopt button that comments never use, so it is hidden on every
        // bind.
        helper.setGone(R.id.tv_qa_answer_adopt, false);
        helper.setText(R.id.tv_org_name, orgName);

        // Unlike answer rows, the role badge is not hidden for other roles; its text and
        // background are cleared instead, and the avatar gets no fallback drawable.
        int drawable = R.drawable.img_boy1_photo;//教师、学生使用默认头像，其他角色无默认头像
        // Cleared first so that, after recycling, only student rows show grade and subject text.
        helper.setText(R.id.tv_grade_subject, "");
        if (entity.getCommentatorRole() == QAConstants.ROLE_TEACHER) {
            helper.setText(R.id.tv_tip, "教师");
            helper.setTextColor(R.id.tv_tip, mContext.getResources().getColor(R.color.col_2196f3));
            helper.setBackgroundRes(R.id.tv_tip, R.drawable.shape_tip_blue);
        } else if (entity.getCommentatorRole() == QAConstants.ROLE_STUDENT) {
            helper.setText(R.id.tv_tip, "学生");
            helper.setTextColor(R.id.tv_tip, mContext.getResources().getColor(R.color.txt_color_20B928));
            helper.setBackgroundRes(R.id.tv_tip, R.drawable.shape_tip_green);
            helper.setText(R.id.tv_grade_subject, gradeName + subjectName);
        } else {
            helper.setText(R.id.tv_tip, "");
            helper.setBackgroundRes(R.id.tv_tip, 0);
            drawable = 0;
        }

        helper.setText(R.id.tv_time, DateUtils.getTimeText(entity.getCommentTime()));

        // A null like count shows as "0"; a zero like flag shows the unliked icon and any other
        // value shows the selected one.
        helper.setText(R.id.tv_good_num, entity.getGoodCount() == null ? "0" : entity.getGoodCount() + "");
        helper.setImageResource(R.id.iv_good, entity.getFlagGood() == 0 ? R.drawable.comment_icon_like : R.drawable.asks_comment_icon_like_selected);
        // Loads the avatar circle-cropped, with caching disabled, from the URL that HandleUrlUtils
        // builds.
        new BztImageLoader.Builder(mContext)
                .useCircleCrop()
                .disableCache()
                .placeHolder(drawable)
                .error(drawable)
                .into((ImageView) helper.getView(R.id.iv_head))
                .build()
                .load(HandleUrlUtils.getHeadUrl(entity.getCommentatorAvatarsImg()));

        // Both taps reach the base adapter's OnItemChildClickListener, which tells them apart by
        // view id.
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.tv_qa_answer_delete);
        // Report sends "22", the comment's answer id as text, its content and its commentator
        // code.
        helper.getView(R.id.tv_qa_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportActivity.start(mContext,"22",entity.getAnswerId()+"",entity.getComment(),entity.getCommentatorCode());
            }
        });
    }
}
