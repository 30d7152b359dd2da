/*
 * Binds discussion comments into rows with name, organization, avatar, content and relative time.
 * The name is built in steps: an empty name becomes "", the current user's own comment gets a
 * "（我）" marker colored with the primary color, and an anonymous comment swaps in a fixed label and
 * an empty organization. The item view's tag records what avatar was last loaded (true for the
 * anonymous placeholder, else the avatar string), so a recycled row skips reloading the same
 * image. Taps on the more icon go to the adapter's child-click listener.
 */
package com.pribetia.resourcecenter.adapter.primary;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.resourcecenter.common.BztImageLoader;
import com.pribetia.resourcecenter.common.DateUtils;
import com.pribetia.resourcecenter.common.HandleUrlUtils;
import com.pribetia.resourcecenter.common.LiveDiscussReplyHelper;
import com.pribetia.resourcecenter.common.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ResourceDiscussListAdapter extends BaseQuickAdapter<LivePlaybackDiscussListEntity.PlaybackDiscussDetail, BaseViewHolder> {
    public static final int ROLE_STUDENT = 20;
    public static final int ROLE_TEACHER = 10;
    private LiveDiscussReplyHelper liveDiscussReplyHelper = new LiveDiscussReplyHelper();

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LivePlaybackDiscussListEntity.PlaybackDiscussDetail playbackDiscussDetail) {
        String commentatorName = playbackDiscussDetail.getCommentatorName();
        CharSequence displayName = commentatorName;
        // Normalising a null name to "" means appending the self marker below never produces the
        // text null before it.
        if (TextUtils.isEmpty(displayName)) {
            commentatorName = "";
            displayName = "";
        }
        // The author badge is visible only when the commentator code equals the maker code, and
        // TextUtils.equals also counts two null codes as equal.
        baseViewHolder.setGone(R.id.tv_author, TextUtils.equals(playbackDiscussDetail.getMakerCode(), playbackDiscussDetail.getCommentatorCode()));
        boolean isSelf = false;
        // An empty commentator code never counts as the current user.
        if (!TextUtils.isEmpty(playbackDiscussDetail.getCommentatorCode()) && playbackDiscussDetail.getCommentatorCode().equals(PreferencesUtils.getUserCode(this.mContext))) {
            commentatorName = commentatorName + "（我）";
            displayName = commentatorName;
            isSelf = true;
        }
        String commentatorOrgName = playbackDiscussDetail.getCommentatorOrgName();
        SpannableString spannableString = null;
        if (!TextUtils.isEmpty(displayName) && isSelf) {
            // The marker is three characters long, so for "AB（我）" it starts at index 2 and the
            // span covers 2 to 5.
            int indexOf = commentatorName.indexOf("（我）");
            if (indexOf >= 0) {
                // Highlight the "self" marker after the name
                spannableString = new SpannableString(displayName);
                // Text inserted at either edge of the marker is not colored.
                spannableString.setSpan(new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.studentres_color_primary)), indexOf, indexOf + 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The more icon is hidden for the user's own comments and for comments with flagTip 1, and
        // shown otherwise.
        baseViewHolder.setGone(R.id.iv_more, (isSelf || playbackDiscussDetail.getFlagTip() == 1) ? false : true);
        String timeText = DateUtils.getTimeText(playbackDiscussDetail.getCommentTime());
        int defaultHead = playbackDiscussDetail.getCommentatorRole() == ROLE_TEACHER ? R.drawable.img_boy1_photo : R.drawable.img_boy1_photo;
        if (playbackDiscussDetail.getFlagAnonymous() == 1) {
            baseViewHolder.setText(R.id.tv_discuss_list_discuss_name, "匿名");
            baseViewHolder.setText(R.id.tv_org_name, "");
            // A row whose tag is already true keeps its placeholder. A recycled row that last
            // showed a real avatar holds a String tag, so it loads the placeholder again.
            if (!Boolean.TRUE.equals(baseViewHolder.itemView.getTag())) {
                new BztImageLoader.Builder(this.mContext).useCircleCrop().disableCache().placeHolder(R.drawable.img_boy1_photo).error(R.drawable.img_boy1_photo).into((ImageView) baseViewHolder.getView(R.id.iv_discuss_list_discuss_head)).build().load(R.drawable.img_boy1_photo);
                baseViewHolder.itemView.setTag(true);
            }
        } else {
            // The colored text is used only when the self marker was found; otherwise the plain
            // name is shown.
            if (spannableString != null) {
                displayName = spannableString;
            }
            baseViewHolder.setText(R.id.tv_discuss_list_discuss_name, displayName);
            baseViewHolder.setText(R.id.tv_org_name, commentatorOrgName);
            // The tag remembers which avatar is already loaded to avoid reloading it
            if (!(baseViewHolder.itemView.getTag() instanceof String) || !TextUtils.equals((String) baseViewHolder.itemView.getTag(), playbackDiscussDetail.getCommentatorAvatarsImg())) {
                new BztImageLoader.Builder(this.mContext).useCircleCrop().disableCache().placeHolder(defaultHead).error(defaultHead).into((ImageView) baseViewHolder.getView(R.id.iv_discuss_list_discuss_head)).build().load(HandleUrlUtils.getHeadUrl(this.mContext, playbackDiscussDetail.getCommentatorAvatarsImg()));
                // The raw avatar value is stored, matching the comparison above. A null avatar
                // stores a null tag, which fails the instanceof check, so such rows reload on
                // every bind.
                baseViewHolder.itemView.setTag(playbackDiscussDetail.getCommentatorAvatarsImg());
            }
        }
        baseViewHolder.setText(R.id.tv_discuss_list_discuss_content, TextUtils.isEmpty(playbackDiscussDetail.getComment()) ? "暂无评论内容" : playbackDiscussDetail.getComment());
        // Null or empty time text is shown as an empty string.
        if (TextUtils.isEmpty(timeText)) {
            timeText = "";
        }
        baseViewHolder.setText(R.id.tv_discuss_list_discuss_time, timeText);
        // Registers the more icon with the adapter's child-click listener, which can tell it apart
        // by view id.
        baseViewHolder.addOnClickListener(R.id.iv_more);
    }

    /**
     * Empties the adapter's data list in place and redraws the whole list.
     */
    public void removeAll() {
        this.mData.clear();
        notifyDataSetChanged();
    }

    public ResourceDiscussListAdapter(@Nullable List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail> list) {
        super(R.layout.resourcecenter_item_discuss_list_discuss_primary, list);
    }
}
