/*
 * Turns a list of selectable course records into rows showing course name, date range, lesson
 * count, price and a rounded cover image. The base adapter builds each row from the layout set in
 * the constructor and calls convert with the record for that position. ButterKnife fills the
 * ItemViewHolder fields. removeAll empties the adapter's data list in place and redraws.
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
import com.pribetia.study.entity.CourseSelectPageEntity;
import com.pribetia.utils.DateUtils;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.utils.HandleUrlUtils;
import com.pribetia.utils.StringUtils;
import com.pribetia.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectCourseListAdapter extends BaseQuickAdapter<CourseSelectPageEntity.DataBean, SelectCourseListAdapter.ItemViewHolder> {

    public SelectCourseListAdapter(@Nullable List<CourseSelectPageEntity.DataBean> data) {
        super(data);
        // The one-argument super constructor is given no row layout, so it is set here, before any
        // row is built.
        mLayoutResId = R.layout.study_item_course_select;
    }

    @Override
    protected void convert(ItemViewHolder holder, CourseSelectPageEntity.DataBean item) {
        // Any exception, including one from a null item, is caught below. Fields set before the
        // failure keep their new values, and the rest keep whatever the reused row showed before.
        try {
            holder.tvCourseName.setText(item.getLiveName());
            // The begin and end dates are each formatted by DateUtils.getTextMonthDayFormat and
            // joined with "~".
            holder.tvCourseTime.setText(DateUtils.getTextMonthDayFormat(item.getBeginDate()) + "~" + DateUtils.getTextMonthDayFormat(item.getEndDate()));
            // For example, a lesson count of 8 gives 共8课时.
            holder.tvCourseCount.setText("共" + item.getLiveCourseCount() + "课时");
            holder.tvCoursePirce.setText("¥ " + StringUtils.fomatFloat(item.getLivePrice()));
            // The loading image serves as both the placeholder and the error image.
            // GlideRoundTransform is given a corner argument of 4.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.common_img_loading_1)
                    .error(R.drawable.common_img_loading_1)
                    .transform(new GlideRoundTransform(mContext, 4));

            // The cover path goes through StringUtils.filterStr and HandleUrlUtils.getHeadUrl
            // before loading.
            Glide.with(this.mContext)
                    .load(HandleUrlUtils.getHeadUrl(this.mContext, StringUtils.filterStr(item.getCoverPath())))
                    .apply(options)
                    .into(holder.ivCourseCover);
        } catch (Exception e) {
            // The exception is printed and its text is shown in a long toast. The cover image is
            // not reset here.
            e.printStackTrace();
            ToastUtil.longToast(this.mContext, e.toString());
        }
    }

    /**
     * 清空当前列表的所有的内容
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Its fields are set by ButterKnife.bind in the constructor, before convert uses them.
     */
    public class ItemViewHolder extends BaseViewHolder {


        @BindView(R.id.iv_course_cover)
        ImageView ivCourseCover;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;
        @BindView(R.id.tv_course_count)
        TextView tvCourseCount;
        @BindView(R.id.tv_course_pirce)
        TextView tvCoursePirce;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
