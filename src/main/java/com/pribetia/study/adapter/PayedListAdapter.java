/*
 * Turns a list of order records into rows of the full order list. Each row shows the first live
 * entry of its order: organisation name, order status, course name, date range, lesson count,
 * price and a rounded cover image. The base adapter builds each row from the layout set in the
 * constructor and hands it to convert with the record for that position. ButterKnife fills the
 * ItemViewHolder fields. removeAll empties the adapter's data list and redraws.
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
import com.pribetia.study.entity.MyOrderInfoEntity;
import com.pribetia.utils.DateUtils;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.utils.HandleUrlUtils;
import com.pribetia.utils.StringUtils;
import com.pribetia.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Describe:查看全部订单列表数据适配器
 */

public class PayedListAdapter extends BaseQuickAdapter<MyOrderInfoEntity.DataBean, PayedListAdapter.ItemViewHolder> {
    public PayedListAdapter(@Nullable List<MyOrderInfoEntity.DataBean> data) {
        super(data);
        // The one-argument super constructor is given no row layout, so the paid-order layout is
        // set here, before any row is built.
        mLayoutResId = R.layout.study_item_payed_order;
    }

    @Override
    protected void convert(ItemViewHolder holder, MyOrderInfoEntity.DataBean item) {
        // Only the first live entry of an order is shown. Orders that are null or have a null or
        // empty live list clear the row.
        if (item != null && item.getLiveVos() != null && item.getLiveVos().size() > 0) {
            MyOrderInfoEntity.DataBean.LiveVosBean vosBean = item.getLiveVos().get(0);
            try {
                holder.tvOrgName.setText(vosBean.getObjectName());
                holder.tvOrderStatus.setText(item.getOrderStatusName());
                holder.tvCourseName.setText(vosBean.getLiveName());
                // The begin and end dates are each formatted by DateUtils.getTextMonthDayFormat
                // and joined with "~".
                holder.tvCourseTime.setText(DateUtils.getTextMonthDayFormat(vosBean.getBeginDate()) + "~" + DateUtils.getTextMonthDayFormat(vosBean.getEndDate()));
                // For example, a lesson count of 12 gives 共12课时.
                holder.tvCourseCount.setText("共" + vosBean.getLiveCourseCount() + "课时");
                // The price is formatted by StringUtils.fomatFloat and prefixed with "¥ ".
                holder.tvOrderPayPirce.setText("¥ " + StringUtils.fomatFloat(vosBean.getLivePrice()));
                // The loading image serves as both the placeholder and the error image, so a
                // failed download looks the same as one still in progress. GlideRoundTransform is
                // given a corner argument of 4.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.common_img_loading_1)
                        .error(R.drawable.common_img_loading_1)
                        .transform(new GlideRoundTransform(mContext, 4));

                // The cover path is first passed through StringUtils.filterStr, then turned into
                // the address to load by HandleUrlUtils.getHeadUrl.
                Glide.with(mContext)
                        .load(HandleUrlUtils.getHeadUrl(this.mContext, StringUtils.filterStr(vosBean.getCoverPath())))
                        .apply(options)
                        .into(holder.ivCourseCover);
            } catch (Exception e) {
                // Any failure in the setters or in building the address leaves the text set so
                // far. It then cancels any image load still aimed at this reused view, shows the
                // loading image and puts the exception text in a long toast.
                e.printStackTrace();
                Glide.with(mContext).clear(holder.ivCourseCover);
                holder.ivCourseCover.setImageResource(R.drawable.common_img_loading_1);
                ToastUtil.longToast(mContext, e.toString());
            }
        } else {
            // Rows are reused, so every field is blanked; otherwise the text of an earlier order
            // would remain.
            holder.tvOrgName.setText("");
            holder.tvOrderStatus.setText("");
            holder.tvCourseName.setText("");
            holder.tvCourseTime.setText("");
            holder.tvCourseCount.setText("");
            holder.tvOrderPayPirce.setText("");
            // Clearing stops an image load started for an earlier item from landing in this reused
            // view.
            Glide.with(mContext).clear(holder.ivCourseCover);
        }
    }

    /**
     * 清空当前列表的所有的内容
     */
    public void removeAll() {
        // The list object stays the same and is only emptied, so data added to it later shows
        // after the next notify.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Its fields are empty until ButterKnife.bind runs in the constructor, and convert relies on
     * them being set.
     */
    public class ItemViewHolder extends BaseViewHolder {


        @BindView(R.id.tv_org_name)
        TextView tvOrgName;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.iv_course_cover)
        ImageView ivCourseCover;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;
        @BindView(R.id.tv_course_count)
        TextView tvCourseCount;
        @BindView(R.id.tv_order_pay_pirce)
        TextView tvOrderPayPirce;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
