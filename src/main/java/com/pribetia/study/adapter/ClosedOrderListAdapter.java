/*
 * Shows order rows filled from the first live entry of each order: organisation, status, course
 * name, date range, lesson count, price and a rounded cover loaded by Glide. ButterKnife fills the
 * ItemViewHolder fields when the holder is built, so convert writes to them directly. The host
 * receives taps on the delete label through the base adapter's child click listener, and removeAll
 * empties the list and redraws it.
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

public class ClosedOrderListAdapter extends BaseQuickAdapter<MyOrderInfoEntity.DataBean, ClosedOrderListAdapter.ItemViewHolder> {

    public ClosedOrderListAdapter(@Nullable List<MyOrderInfoEntity.DataBean> data) {
        super(data);

        // The constructor without a layout argument is used, so the row layout is assigned right
        // after super; it must contain every id bound in ItemViewHolder.
        mLayoutResId = R.layout.study_item_closed_order;

    }

    @Override
    protected void convert(ItemViewHolder helper, MyOrderInfoEntity.DataBean item) {
        // Null items and orders without live entries return early. The delete click is then not
        // registered in this bind, and the row's views are cleared first.
        if (item == null || item.getLiveVos() == null || item.getLiveVos().size() <= 0) {
            helper.tvOrgName.setText("");
            helper.tvOrderStatus.setText("");
            helper.tvCourseName.setText("");
            helper.tvCourseTime.setText("");
            helper.tvCourseCount.setText("");
            helper.tvOrderPayPirce.setText("");
            Glide.with(mContext).clear(helper.ivCourseCover);
            return;
        }

        // Only the first live entry is shown, even when an order holds several.
        MyOrderInfoEntity.DataBean.LiveVosBean liveVosBean = item.getLiveVos().get(0);

        // Any failure while filling the row is printed and shown as a long toast instead of
        // crashing, for example a date that cannot be parsed. Views set before the failure keep
        // their new values, and the cover shows the loading image.
        try {
            helper.tvOrgName.setText(liveVosBean.getObjectName());
            helper.tvOrderStatus.setText(item.getOrderStatusName());

            helper.tvCourseName.setText(liveVosBean.getLiveName());
            // The date range is the begin and end month-day texts joined by "~".
            helper.tvCourseTime.setText(DateUtils.getTextMonthDayFormat(liveVosBean.getBeginDate())
                    + "~" + DateUtils.getTextMonthDayFormat(liveVosBean.getEndDate()));
            helper.tvCourseCount.setText("共" + liveVosBean.getLiveCourseCount() + "课时");
            // The price is formatted by StringUtils.fomatFloat and prefixed with the yuan sign.
            helper.tvOrderPayPirce.setText("¥" + StringUtils.fomatFloat(liveVosBean.getLivePrice()));

            String courseCover = HandleUrlUtils.getHeadUrl(mContext, StringUtils.filterStr(liveVosBean.getCoverPath()));

            // Center crop plus a rounded-corner transform with radius argument 4; the loading
            // image serves as both placeholder and error image.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.common_img_loading_1)
                    .error(R.drawable.common_img_loading_1)
                    .transform(new GlideRoundTransform(mContext, 4));

            Glide.with(mContext).load(courseCover).apply(options).into(helper.ivCourseCover);

        } catch (Exception e) {
            e.printStackTrace();
            Glide.with(mContext).clear(helper.ivCourseCover);
            helper.ivCourseCover.setImageResource(R.drawable.common_img_loading_1);
            ToastUtil.longToast(mContext, e.toString());
        }

        // This runs after the try block whether filling succeeded or a caught exception occurred,
        // so any order with live entries gets a clickable delete label.
        helper.addOnClickListener(R.id.tv_del_order);
    }

    public void removeAll() {
        // Empties the data list, then notifies a full data change so every row is removed.
        mData.clear();
        notifyDataSetChanged();
    }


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
        @BindView(R.id.tv_del_order)
        TextView tvDelOrder;

        public ItemViewHolder(View view) {
            super(view);
            // ButterKnife fills the annotated fields here, so they can be used as soon as the
            // holder exists.
            ButterKnife.bind(this, view);
        }
    }

}
