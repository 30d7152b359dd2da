/*
 * Renders the user's live courses as rows with a name, a month-day date range, a lesson count and
 * a rounded cover image loaded through Glide. The constructor sets the row layout, and the holder
 * binds its four views via ButterKnife. convert fills them for each item inside one try block, so
 * a failure is logged and shown as a long toast instead of propagating. removeAll empties the
 * backing list and refreshes.
 */
package com.pribetia.study.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribetia.study.R;
import com.pribetia.study.entity.LiveMyCourseEntity;
import com.pribetia.utils.DateUtils;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.utils.HandleUrlUtils;
import com.pribetia.utils.StringUtils;
import com.pribetia.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播课程——我的课程列表
 */
public class LiveMyCourseAdapter extends BaseQuickAdapter<LiveMyCourseEntity.DataBean, LiveMyCourseAdapter.ItemViewHolder> {

    public LiveMyCourseAdapter(@Nullable List<LiveMyCourseEntity.DataBean> data) {
        super(data);
        mLayoutResId = R.layout.study_course_my_course_list;
    }

    @Override
    protected void convert(ItemViewHolder helper, LiveMyCourseEntity.DataBean item) {
        try {
            helper.tvCourseName.setText(item.getLiveName());
            // The two formatted dates are joined with "~". An exception from the formatter jumps
            // to the catch after the name is already set.
            helper.tvCourseTime.setText(DateUtils.getTextMonthDayFormat(item.getBeginDate()) + "~" +
                    DateUtils.getTextMonthDayFormat(item.getEndDate()));
            // A count of 12 gives 共12课时.
            helper.tvCourseCount.setText("共" + item.getLiveCourseCount() + "课时");

            // Placeholder and error share the same loading drawable. The image is center-cropped
            // and then rounded by GlideRoundTransform with 4 as its radius argument.
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.common_img_loading_1).error(R.drawable.common_img_loading_1)
                    .transform(new GlideRoundTransform(mContext, 4));
            // The cover path passes through filterStr before getHeadUrl builds the address that
            // Glide loads into the cover view.
            Glide.with(mContext)
                    .load(HandleUrlUtils.getHeadUrl(mContext, StringUtils.filterStr(item.getCoverPath())))
                    .apply(options)
                    .into(helper.ivCourseCover);
        } catch (Exception e) {
            // After a failure, views set before the exception keep their new text, while later
            // ones keep what the recycled row last showed.
            e.printStackTrace();
            ToastUtil.longToast(mContext, e.toString());
        }
    }

    public class ItemViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_course_cover)
        ImageView ivCourseCover;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;
        @BindView(R.id.tv_course_count)
        TextView tvCourseCount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * 删除全部
     *
     */
    public void removeAll() {
        // Empties the backing list and redraws every row.
        mData.clear();
        notifyDataSetChanged();
    }
}
