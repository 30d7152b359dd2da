/*
 * Binds each comment row: commenter name with a suffix marking the user's own comments,
 * organisation, author badge, avatar, content and relative time. Anonymous comments replace the
 * name and organisation and use a fixed avatar. The item view's tag records which avatar was last
 * loaded: a Boolean for the anonymous image or the avatar path as a String. Rebinding a recycled
 * row therefore skips the image load when nothing changed. The more button's clicks go to the
 * adapter's child click listener.
 */
package com.pribetia.resourcecenter.adapter.high;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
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

/**
 * 资源详情 - 评论列表 适配器
 */

public class ResourceDiscussListHighAdapter extends BaseQuickAdapter<LivePlaybackDiscussListEntity.PlaybackDiscussDetail, BaseViewHolder> {

    /**
     * Role code compared with getCommentatorRole when choosing the default avatar.
     */
    public static final int ROLE_TEACHER = 10;
    public static final int ROLE_STUDENT = 20;

    public ResourceDiscussListHighAdapter(@Nullable List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail> data) {
        super(R.layout.resourcecenter_item_discuss_list_discuss_high, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LivePlaybackDiscussListEntity.PlaybackDiscussDetail item) {
        String userName = item.getCommentatorName();
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        //处理制作人与评论人同一个人时，显示作者
        holder.setGone(R.id.tv_author, TextUtils.equals(item.getMakerCode(), item.getCommentatorCode()));

        boolean isMe = false;
        // The comment is the current user's when its commentator code matches the user code stored
        // in preferences; an empty code never matches.
        if (!TextUtils.isEmpty(item.getCommentatorCode()) && item.getCommentatorCode().equals(PreferencesUtils.getUserCode(mContext))) {
            userName = userName + "（我）";
            isMe = true;
        }
        String orgName = item.getCommentatorOrgName();
        SpannableString userNameString = null;
        if (!TextUtils.isEmpty(userName) && isMe) {
            // Finds the suffix so only it is coloured. For example, name "ab" becomes "ab（我）",
            // indexOf returns 2 and the span covers characters 2 to 5.
            int last = userName.indexOf("（我）");
            if (last >= 0) {
                userNameString = new SpannableString(userName);
                userNameString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.studentres_color_high)), last, last + "（我）".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // The more button is visible only when the comment is someone else's and flagTip is not 1.
        holder.setGone(R.id.iv_more, isMe || item.getFlagTip() == 1 ? false : true);
        String timeStr = DateUtils.getTimeText(item.getCommentTime());

        int defaultIcon = R.drawable.img_boy1_photo;
        if (item.getCommentatorRole() == ROLE_TEACHER) {//老师
            defaultIcon = R.drawable.img_boy1_photo;
        } else {
            defaultIcon = R.drawable.img_boy1_photo;
        }

        if (item.getFlagAnonymous() == 1) {//匿名状态
            holder.setText(R.id.tv_discuss_list_discuss_name, "匿名");
            holder.setText(R.id.tv_org_name, "");
            // 标记为 Boolean 表示已加载匿名头像
            if (!(holder.itemView.getTag() instanceof Boolean)) {
                new BztImageLoader.Builder(mContext).useCircleCrop().disableCache()
                        .placeHolder(defaultIcon).error(defaultIcon)
                        .into((ImageView) holder.getView(R.id.iv_discuss_list_discuss_head))
                        .build().load(R.drawable.img_boy1_photo);
                // Once set, later anonymous binds of this view skip the load; a later named bind
                // sees a non-String tag and reloads.
                holder.itemView.setTag(true);
            }
        } else {
            holder.setText(R.id.tv_discuss_list_discuss_name, userNameString != null ? userNameString : userName);
            holder.setText(R.id.tv_org_name, orgName);
            // 标记为头像地址，地址未变化时不重复加载
            if (!(holder.itemView.getTag() instanceof String) || !TextUtils.equals((String) holder.itemView.getTag(), item.getCommentatorAvatarsImg())) {
                new BztImageLoader.Builder(mContext).useCircleCrop().disableCache()
                        .placeHolder(defaultIcon).error(defaultIcon)
                        .into((ImageView) holder.getView(R.id.iv_discuss_list_discuss_head)).build()
                        .load(HandleUrlUtils.getHeadUrl(mContext, item.getCommentatorAvatarsImg()));

                // Stores the raw path, not the resolved URL, because the check above compares
                // against the raw path.
                holder.itemView.setTag(item.getCommentatorAvatarsImg());
            }
        }
        // Empty comment text falls back to a placeholder string, and an empty time string shows as
        // blank.
        holder.setText(R.id.tv_discuss_list_discuss_content, TextUtils.isEmpty(item.getComment()) ? "暂无评论内容" : item.getComment());

        holder.setText(R.id.tv_discuss_list_discuss_time, TextUtils.isEmpty(timeStr) ? "" : timeStr);

        holder.addOnClickListener(R.id.iv_more);
    }

    /**
     * Empties the adapter's backing list and refreshes the whole list at once.
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }
}
