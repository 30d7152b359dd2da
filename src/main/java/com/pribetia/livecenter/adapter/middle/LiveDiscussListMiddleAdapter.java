/*
 * Binds each playback discussion entry to a row showing the commenter's name and organisation,
 * avatar, comment text and time. When the commenter code matches the stored user code, the name
 * gets a coloured "（我）" suffix and the more button is hidden. When the entry is anonymous, the row
 * shows "匿名" and a fixed avatar instead. The row view's tag records which avatar was last loaded,
 * so a recycled row reloads the image only when that changes. The more button is registered as a
 * child click target; removeAll empties the list.
 */
package com.pribetia.livecenter.adapter.middle;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.study.common.util.BztImageLoader;
import com.pribetia.livecenter.common.LiveDiscussReplyMiddleHelper;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 类描述：直播评论列表适配
 */

public class LiveDiscussListMiddleAdapter extends BaseQuickAdapter<LivePlaybackDiscussListEntity.PlaybackDiscussDetail, BaseViewHolder> {
    private LiveDiscussReplyMiddleHelper liveDiscussReplyHelper = new LiveDiscussReplyMiddleHelper();
    /**
     * Role codes compared with getCommentatorRole to pick the default avatar; any other role
     * leaves defaultId at 0.
     */
    public static final int ROLE_TEACHER = 10;
    public static final int ROLE_STUDENT = 20;

    public LiveDiscussListMiddleAdapter(@Nullable List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail> data) {
        super(R.layout.live_item_discuss_list_discuss_middle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePlaybackDiscussListEntity.PlaybackDiscussDetail item) {
        String name = item.getCommentatorName();
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        boolean isShowTip = false;
        boolean isMe = false;
        // An empty or null commenter code never counts as the current user, so the suffix and
        // highlight apply only to a real match.
        if (!TextUtils.isEmpty(item.getCommentatorCode()) && item.getCommentatorCode().equals(PreferencesUtils.getUserCode(mContext))) {
            isMe = true;
            isShowTip = true;
            name = name + "（我）";
        }
        String orgName = item.getCommentatorOrgName();
        SpannableString spannableString = null;

        if (!TextUtils.isEmpty(name) && isMe) {
            // The suffix is three characters: two full-width brackets and one glyph. For "张三" the
            // name becomes "张三（我）", indexOf returns 2, and the span covers indices 2 to 5.
            int pos = name.indexOf("（我）");
            if (pos >= 0) {
                spannableString = new SpannableString(name);
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.studentres_color_middle)), pos, pos + 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // setGone shows the view when the flag is true. The more button stays visible only for
        // other users' comments whose flagTip is not 1.
        helper.setGone(R.id.iv_more, !isShowTip && item.getFlagTip() != 1);
        String timeMsg = DateUtils.getTimeText(item.getCommentTime());
        int defaultId = 0;
        // 评论者是老师
        if (item.getCommentatorRole() == ROLE_TEACHER) {
            defaultId = R.drawable.img_boy1_photo;
            // 评论者是学生
        } else if (item.getCommentatorRole() == ROLE_STUDENT) {
            defaultId = R.drawable.img_boy1_photo;
        }
        // 是否匿名，1 匿名 0或空或非1 ，不匿名
        if (item.getFlagAnonymous() == 1) {
            helper.setText(R.id.tv_discuss_list_discuss_name, "匿名");
            helper.setText(R.id.tv_org_name, "");
            // A Boolean TRUE tag means this row already shows the anonymous avatar, so rebinding
            // it skips the load. A row that last showed a real avatar holds a String tag and is
            // reloaded.
            if (!Boolean.TRUE.equals(helper.itemView.getTag())) {
                BztImageLoader bztImageLoader = new BztImageLoader.Builder(mContext)
                        .useCircleCrop()
                        .disableCache()
                        .placeHolder(R.drawable.img_boy1_photo)
                        .error(R.drawable.img_boy1_photo)
                        .into((ImageView) helper.getView(R.id.iv_discuss_list_discuss_head))
                        .build();
                bztImageLoader.load(R.drawable.img_boy1_photo);
                helper.itemView.setTag(true);
            }

        } else {
            helper.setText(R.id.tv_discuss_list_discuss_name, spannableString != null ? spannableString : name);
            helper.setText(R.id.tv_org_name, orgName);
            // Reloads when the tag is not a String, for example TRUE from an anonymous bind or
            // null on a fresh row, or when it differs from this item's avatar path. The new path
            // is then stored so the next bind can compare.
            if (!(helper.itemView.getTag() instanceof String) || !TextUtils.equals((String) helper.itemView.getTag(), item.getCommentatorAvatarsImg())) {
                BztImageLoader bztImageLoader = new BztImageLoader.Builder(mContext)
                        .useCircleCrop()
                        .disableCache()
                        .placeHolder(defaultId)
                        .error(defaultId)
                        .into((ImageView) helper.getView(R.id.iv_discuss_list_discuss_head))
                        .build();
                bztImageLoader.load(HandleUrlUtils.getHeadUrl(mContext, item.getCommentatorAvatarsImg()));
                helper.itemView.setTag(item.getCommentatorAvatarsImg());
            }
        }
        // An empty comment shows a fixed placeholder text so the content line never renders blank.
        helper.setText(R.id.tv_discuss_list_discuss_content, TextUtils.isEmpty(item.getComment()) ? "暂无评论内容" : item.getComment());
        helper.setText(R.id.tv_discuss_list_discuss_time, TextUtils.isEmpty(timeMsg) ? "" : timeMsg);
        // The bottom divider is shown on every row except the one whose adapter position equals
        // the last index of mData.
        helper.setGone(R.id.v_bottom, helper.getAdapterPosition() != mData.size() - 1);
        helper.addOnClickListener(R.id.iv_more);
    }

    /**
     * 清空当前列表数据
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }

}
