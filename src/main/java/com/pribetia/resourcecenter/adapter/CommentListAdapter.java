/*
 * Binds a comment list holding two row kinds, type 1 for a comment and type 2 for a reply, each
 * with its own layout. For every item, convert first builds the commentator's display name,
 * tagging the current user with a coloured marker and adding the organisation. It then picks a
 * default avatar by role and fills the views of whichever row type the holder has. Anonymous items
 * show a fixed name and avatar instead. The report and reply views are registered as child clicks,
 * so the host handles them through the adapter's child click listener.
 */
package com.pribetia.resourcecenter.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.bean.CommentListEntity;
import com.pribetia.resourcecenter.common.BztImageLoader;
import com.pribetia.resourcecenter.common.DateUtils;
import com.pribetia.resourcecenter.common.HandleUrlUtils;
import com.pribetia.resourcecenter.common.PreferencesUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentListAdapter extends BaseMultiItemQuickAdapter<CommentListEntity.CommentDetail, BaseViewHolder> {

    /**
     * Code of the resource's maker; a commentator with this code gets the author flag.
     */
    private String makerCode;

    public CommentListAdapter(@Nullable List<CommentListEntity.CommentDetail> data, @NonNull String makerCode) {
        super(data);
        this.makerCode = makerCode;
        // Each entity's item type, read by the base adapter, chooses between these two layouts.
        addItemType(1, R.layout.resourcecenter_item_comment_list_comment);
        addItemType(2, R.layout.resourcecenter_item_comment_list_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListEntity.CommentDetail item) {
        String commentatorName = item.getCommentatorName();
        // A missing name becomes empty so the marker and organisation can still be appended.
        if (TextUtils.isEmpty(commentatorName)) commentatorName = "";
        // setGone shows the flag only for the maker's own comments and removes it from the layout
        // otherwise.
        if (!TextUtils.isEmpty(item.getCommentatorCode()) && item.getCommentatorCode().equals(makerCode)) {
            helper.setGone(R.id.tv_flag_author, true);
        } else {
            helper.setGone(R.id.tv_flag_author, false);
        }
        boolean isMe = false;
        SpannableString spanStr = null;
        // Comments by the signed-in user, matched against the stored user code, get the （我） marker
        // and set isMe, which also hides the report action below.
        if (!TextUtils.isEmpty(item.getCommentatorCode()) && item.getCommentatorCode().equals(PreferencesUtils.getUserCode(mContext))) {
            commentatorName += "（我）";
            isMe = true;
        }
        String commentatorOrgName = item.getCommentatorOrgName();
        if (!TextUtils.isEmpty(commentatorOrgName))
            commentatorName += "，" + commentatorOrgName;

        // Example: name Ann, own comment, organisation X gives Ann（我），X. The marker starts at
        // index 3, so the span colours characters 3 to 6 and leaves the name and organisation in
        // the normal colour.
        if (!TextUtils.isEmpty(commentatorName) && isMe) {
            int index = commentatorName.indexOf("（我）");
            if (index >= 0) {
                spanStr = new SpannableString(commentatorName);
                spanStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.col_status1)), index, index + "（我）".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        String prettyTime = DateUtils.getTimeText(item.getCommentTime());
        // default avatar by commentator role
        int defUserIcon;
        // Roles 10 and 20 share one default avatar; any other role passes 0 as the placeholder and
        // error image.
        if (item.getCommentatorRole() == 10) {
            defUserIcon = R.drawable.img_boy1_photo;
        } else if (item.getCommentatorRole() == 20) {
            defUserIcon = R.drawable.img_boy1_photo;
        } else {
            defUserIcon = 0;
        }
        switch (helper.getItemViewType()) {
            case 1:
                // Anonymous comments show 匿名 and the fixed avatar instead of the real name and
                // picture.
                if (item.getFlagAnonymous() == 1) {
                    helper.setText(R.id.tv_discuss_list_discuss_name, "匿名");
                    new BztImageLoader.Builder(mContext).useCircleCrop().disableCache().placeHolder(R.drawable.img_boy1_photo).error(R.drawable.img_boy1_photo).into((ImageView) helper.getView(R.id.iv_discuss_list_discuss_head)).build()
                            .load(R.drawable.img_boy1_photo);
                } else {
                    helper.setText(R.id.tv_discuss_list_discuss_name, spanStr == null ? commentatorName : spanStr);
                    new BztImageLoader.Builder(mContext).useCircleCrop().disableCache().placeHolder(defUserIcon).error(defUserIcon).into((ImageView) helper.getView(R.id.iv_discuss_list_discuss_head)).build()
                            .load(HandleUrlUtils.getHeadUrl(mContext, item.getCommentatorAvatarsImg()));
                }
                // Empty comment text falls back to a placeholder message, and an empty time falls
                // back to a blank string.
                helper.setText(R.id.tv_discuss_list_discuss_content, TextUtils.isEmpty(item.getComment()) ? "暂无评论内容" : item.getComment());
                helper.setText(R.id.tv_discuss_list_discuss_time, TextUtils.isEmpty(prettyTime) ? "" : prettyTime);
                // The report action appears only on other users' comments whose flagTip is not 1.
                helper.setGone(R.id.tv_discuss_list_discuss_report, !isMe && item.getFlagTip() != 1);
                // Registering child clicks sends taps on report and reply to the adapter's child
                // click listener rather than to the row click.
                helper.addOnClickListener(R.id.tv_discuss_list_discuss_report);
                helper.addOnClickListener(R.id.tv_discuss_list_discuss_reply);
                break;
            case 2:
                if (item.getFlagAnonymous() == 1) {
                    helper.setText(R.id.tv_discuss_list_reply_name, "匿名");
                    new BztImageLoader.Builder(mContext).useCircleCrop().disableCache().placeHolder(R.drawable.img_boy1_photo).error(R.drawable.img_boy1_photo).into((ImageView) helper.getView(R.id.iv_discuss_list_reply_head)).build()
                            .load(R.drawable.img_boy1_photo);
                } else {
                    helper.setText(R.id.tv_discuss_list_reply_name, spanStr == null ? commentatorName : spanStr);
                    new BztImageLoader.Builder(mContext).useCircleCrop().disableCache().placeHolder(defUserIcon).error(defUserIcon).into((ImageView) helper.getView(R.id.iv_discuss_list_reply_head)).build()
                            .load(HandleUrlUtils.getHeadUrl(mContext, item.getCommentatorAvatarsImg()));
                }
                helper.setText(R.id.tv_discuss_list_reply_content, TextUtils.isEmpty(item.getComment()) ? "暂无评论内容" : item.getComment());
                helper.setText(R.id.tv_discuss_list_reply_time, TextUtils.isEmpty(prettyTime) ? "" : prettyTime);
                helper.setGone(R.id.tv_discuss_list_reply_report, !isMe && item.getFlagTip() != 1);
                // Replies never show their own reply action, though its click is still registered.
                helper.setGone(R.id.tv_discuss_list_reply_reply,false);
                helper.addOnClickListener(R.id.tv_discuss_list_reply_report);
                helper.addOnClickListener(R.id.tv_discuss_list_reply_reply);
                break;
        }
    }

    /**
     * Drops every item from the backing list and redraws, leaving the adapter empty.
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }
}
