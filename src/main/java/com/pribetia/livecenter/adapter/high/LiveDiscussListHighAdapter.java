/*
 * Binds the discussion rows of a playback detail screen, one comment per row, each with name,
 * organisation, avatar, text and time. convert first builds the display name, adding a coloured
 * "（我）" suffix when the commentator code matches the stored user code. Anonymous comments then
 * replace the name, organisation and avatar. Otherwise the real values are shown. The row view's
 * tag remembers which avatar was last loaded into a recycled holder, so rebinding the same data
 * skips a reload. Clicks on the "more" icon go to the adapter's child-click listener.
 */
package com.pribetia.livecenter.adapter.high;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.study.common.util.BztImageLoader;
import com.pribetia.livecenter.common.LiveDiscussReplyHighHelper;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *回看详情讨论列表adapter
 */
public class LiveDiscussListHighAdapter extends BaseQuickAdapter<LivePlaybackDiscussListEntity.PlaybackDiscussDetail, BaseViewHolder> {

    /**
     * Role codes compared with getCommentatorRole to pick the avatar placeholder and error image;
     * any other role leaves res at 0.
     */
    public static final int ROLE_TEACHER = 10;
    public static final int ROLE_STUDENT = 20;
    private LiveDiscussReplyHighHelper liveDiscussReplyHelper = new LiveDiscussReplyHighHelper();

    public LiveDiscussListHighAdapter(@Nullable List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail> data) {
        super(R.layout.live_item_discuss_list_discuss_high, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePlaybackDiscussListEntity.PlaybackDiscussDetail item) {
        String name = item.getCommentatorName();
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        boolean isMy = false;
        // An empty commentator code never counts as the user's own, even if the stored user code
        // is also empty.
        if (!TextUtils.isEmpty(item.getCommentatorCode()) && item.getCommentatorCode().equals(PreferencesUtils.getUserCode(mContext))) {
            name += "（我）";
            isMy = true;
        }
        String org = item.getCommentatorOrgName();
        SpannableString spanname = null;
        if (!TextUtils.isEmpty(name) && isMy) {
            // Worked example: name "Li" becomes "Li（我）", index is 2, and the span covers 2..5,
            // which is exactly the three suffix characters, so only the suffix is coloured.
            int index = name.indexOf("（我）");
            if (index >= 0) {
                spanname = new SpannableString(name);    //设置文字颜色
                spanname.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.studentres_color_high)), index, index + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }


        // In this adapter library, setGone(id, true) makes the view visible. The icon shows for
        // others' comments unless flagTip is 1, and is hidden for the user's own comments or when
        // flagTip is 1.
        if (!isMy && item.getFlagTip() != 1) {
            helper.setGone(R.id.iv_more, true);
        } else {
            helper.setGone(R.id.iv_more, false);
        }

        String talkTimeStr = DateUtils.getTimeText(item.getCommentTime());
        int res = 0;
        if (item.getCommentatorRole() == ROLE_TEACHER) {
            res = R.drawable.img_boy1_photo;
        } else if (item.getCommentatorRole() == ROLE_STUDENT) {
            res = R.drawable.img_boy1_photo;
        }

        // Anonymous rows ignore the computed name, the span and the organisation, and always use
        // the fixed placeholder avatar.
        if (item.getFlagAnonymous() == 1) {
            helper.setText(R.id.tv_discuss_list_discuss_name, "匿名");
            helper.setText(R.id.tv_org_name, "");
            // A TRUE tag means this holder already shows the anonymous image. A string tag left by
            // a named row fails this check, so the image is replaced.
            if (!Boolean.TRUE.equals(helper.itemView.getTag())) {
                new BztImageLoader.Builder(mContext)
                        .useCircleCrop()
                        .disableCache()
                        .placeHolder(R.drawable.img_boy1_photo)
                        .error(R.drawable.img_boy1_photo)
                        .into((ImageView) helper.getView(R.id.iv_discuss_list_discuss_head))
                        .build()
                        .load(R.drawable.img_boy1_photo);
                helper.itemView.setTag(true);
            }
        } else {
            if (spanname == null) {
                helper.setText(R.id.tv_discuss_list_discuss_name, name);
            } else {
                helper.setText(R.id.tv_discuss_list_discuss_name, spanname);
            }
            helper.setText(R.id.tv_org_name, org);
            // the tag holds the loaded avatar url, or TRUE for the anonymous placeholder
            if (!(helper.itemView.getTag() instanceof String) || !TextUtils.equals((String) helper.itemView.getTag(), item.getCommentatorAvatarsImg())) {
                new BztImageLoader.Builder(mContext)
                        .useCircleCrop()
                        .disableCache()
                        .placeHolder(res)
                        .error(res)
                        .into((ImageView) helper.getView(R.id.iv_discuss_list_discuss_head))
                        .build()
                        .load(HandleUrlUtils.getHeadUrl(mContext, item.getCommentatorAvatarsImg()));
                // Stores the raw avatar value, not the resolved URL, because the check above
                // compares against the raw value. A null avatar is never an instance of String, so
                // such rows reload on every bind.
                helper.itemView.setTag(item.getCommentatorAvatarsImg());
            }
        }

        // Empty comment text falls back to a fixed "no comment content" message, and an empty time
        // string shows blank.
        helper.setText(R.id.tv_discuss_list_discuss_content, TextUtils.isEmpty(item.getComment()) ? "暂无评论内容" : item.getComment());
        helper.setText(R.id.tv_discuss_list_discuss_time, TextUtils.isEmpty(talkTimeStr) ? "" : talkTimeStr);
        // Registered on every bind, including when the icon is gone, so clicks reach the adapter's
        // OnItemChildClickListener whenever the icon is visible.
        helper.addOnClickListener(R.id.iv_more);
    }

    /**
     * Empties the adapter's backing list in place and redraws everything, instead of notifying
     * item removals.
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }


}
