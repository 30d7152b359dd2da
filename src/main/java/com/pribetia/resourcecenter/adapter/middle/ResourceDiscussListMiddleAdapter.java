/*
 * Renders discussion comments. Each row shows the name, organization, avatar, text and relative
 * time. The user's own comments get a highlighted "（我）" suffix, and anonymous comments show "匿名"
 * with a default avatar. The row's itemView tag records what the avatar was last loaded from, so
 * rebinding the same data skips reloading. removeAll empties the data and refreshes.
 */
package com.pribetia.resourcecenter.adapter.middle;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.resourcecenter.common.BztImageLoader;
import com.pribetia.resourcecenter.common.DateUtils;
import com.pribetia.resourcecenter.common.HandleUrlUtils;
import com.pribetia.resourcecenter.common.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ResourceDiscussListMiddleAdapter extends BaseQuickAdapter<LivePlaybackDiscussListEntity.PlaybackDiscussDetail,BaseViewHolder> {
    /**
     * Only ROLE_TEACHER is compared in convert; ROLE_STUDENT is not read here.
     */
    public static final int ROLE_TEACHER = 10;   //角色_教师
    public static final int ROLE_STUDENT = 20;   //角色_学生

    public ResourceDiscussListMiddleAdapter(@Nullable List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail> data) {
        super(R.layout.resourcecenter_item_discuss_list_discuss_middle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePlaybackDiscussListEntity.PlaybackDiscussDetail item) {
        boolean current = true;
        String name = item.getCommentatorName();
        if (TextUtils.isEmpty(name)){
            name = "";
        }
        // The author badge shows when commentator and maker codes match; TextUtils.equals also
        // treats two nulls as equal.
        helper.setGone(R.id.tv_author,TextUtils.equals(item.getMakerCode(),item.getCommentatorCode()));
        String orgName;
        // A comment is the user's own when its commentator code equals the stored user code; the
        // marker is then appended to the name.
        if (!TextUtils.isEmpty(item.getCommentatorCode()) && item.getCommentatorCode().equals(PreferencesUtils.getUserCode(mContext))) {
            current = true;
            name = name + "（我）";
        } else {
            current = false;
        }
        orgName = item.getCommentatorOrgName();
        SpannableString highlightedName = null;
        if (!TextUtils.isEmpty(name) && current) {
            // The span covers the marker only; for a name "AB（我）", indexOf gives 2 and the marker
            // length is 3, so characters 2 to 5 are colored.
            int num = "（我）".length();
            //高亮显示“（我）”
            int startNum = name.indexOf("（我）");
            if (startNum >= 0) {
                highlightedName = new SpannableString(name);
                highlightedName.setSpan(
                        new ForegroundColorSpan(mContext.getResources().getColor(R.color.studentres_color_high)),
                        startNum,
                        startNum + num,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The more button is hidden for the user's own comments or when flagTip is 1. Its clicks
        // reach the adapter's child click listener.
        helper.setGone(R.id.iv_more,!(current || item.getFlagTip() == 1));
        // Converts the comment time through DateUtils.getTimeText; an empty result shows as blank.
        String commentTime = DateUtils.getTimeText(item.getCommentTime());
        int headDefaultRes;
        // headDefaultRes is the placeholder and error image used for a named commentator's avatar.
        if (item.getCommentatorRole() == ROLE_TEACHER){
            headDefaultRes = R.drawable.img_boy1_photo;
        } else {
            headDefaultRes = R.drawable.img_boy1_photo;
        }
        // For anonymous comments the name is replaced and the organization cleared, so the real
        // identity is not shown.
        if (item.getFlagAnonymous() == 1) {
            helper.setText(R.id.tv_discuss_list_discuss_name, "匿名");
            helper.setText(R.id.tv_org_name, "");
            // Boolean.TRUE in the tag means the default avatar is already loaded; a row last bound
            // to a named comment holds a String tag, so the image reloads.
            if (!Boolean.TRUE.equals(helper.itemView.getTag())){
                new BztImageLoader.Builder(mContext)
                        .useCircleCrop()
                        .disableCache()
                        .placeHolder(R.drawable.img_boy1_photo)
                        .error(R.drawable.img_boy1_photo)
                        .into(helper.getView(R.id.iv_discuss_list_discuss_head))
                        .build()
                        .load(R.drawable.img_boy1_photo);
                helper.itemView.setTag(true);
            }

        } else {
            helper.setText(R.id.tv_discuss_list_discuss_name, highlightedName != null ? highlightedName : name);
            helper.setText(R.id.tv_org_name,orgName);
            //头像地址未变时不重复加载
            if (!(helper.itemView.getTag() instanceof String) || !TextUtils.equals((String) helper.itemView.getTag(),item.getCommentatorAvatarsImg())){
                new BztImageLoader.Builder(mContext)
                        .useCircleCrop()
                        .disableCache()
                        .placeHolder(headDefaultRes)
                        .error(headDefaultRes)
                        .into(helper.getView(R.id.iv_discuss_list_discuss_head))
                        .build()
                        .load(HandleUrlUtils.getHeadUrl(mContext,item.getCommentatorAvatarsImg()));
                // The raw avatar path is stored, not the URL returned by getHeadUrl, so the
                // comparison above checks raw paths.
                helper.itemView.setTag(item.getCommentatorAvatarsImg());
            }
        }
        // Empty comments fall back to "暂无评论内容" so the row never looks blank.
        helper.setText(R.id.tv_discuss_list_discuss_content, TextUtils.isEmpty(item.getComment()) ? "暂无评论内容" : item.getComment());
        helper.setText(R.id.tv_discuss_list_discuss_time, TextUtils.isEmpty(commentTime) ? "" : commentTime);
        // Registers iv_more so its taps reach the adapter's child click listener.
        helper.addOnClickListener(R.id.iv_more);
    }

    /**
     * Clears the adapter's own data list in place and redraws, leaving the list empty.
     */
    public void removeAll(){
        mData.clear();
        notifyDataSetChanged();
    }
}
