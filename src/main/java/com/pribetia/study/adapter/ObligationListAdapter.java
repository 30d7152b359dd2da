/*
 * Shows unpaid orders, building each row from the order plus the first entry of its liveVos list.
 * A row shows organisation, status, course name, date range, lesson count, payment deadline tip,
 * formatted price and a rounded Glide cover. convert either blanks the row when there is nothing
 * to show, or fills it inside a try block that logs, resets the cover and toasts on failure. It
 * then registers the pay button so taps reach the adapter's child click listener. removeAll
 * empties the backing list and redraws.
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
 * 待付款订单列表
 */
public class ObligationListAdapter extends BaseQuickAdapter<MyOrderInfoEntity.DataBean, ObligationListAdapter.ItemViewHolder> {

    public ObligationListAdapter(@Nullable List<MyOrderInfoEntity.DataBean> data) {
        super(data);
        mLayoutResId = R.layout.study_item_obligation_order;
    }

    @Override
    protected void convert(ItemViewHolder helper, MyOrderInfoEntity.DataBean item) {
        // A null item or an empty liveVos list returns early. The recycled row's text and cover
        // are cleared first, and it gets no pay listener from this bind. Only the first liveVos
        // entry is ever shown.
        if (item == null || item.getLiveVos() == null || item.getLiveVos().size() <= 0) {
            helper.tvOrderTip.setText("");
            helper.tvOrgName.setText("");
            helper.tvOrderStatus.setText("");
            helper.tvCourseName.setText("");
            helper.tvCourseTime.setText("");
            helper.tvCourseCount.setText("");
            helper.tvOrderPayPirce.setText("");
            // Clearing the Glide target cancels any pending load for this recycled view, so an
            // earlier order's image cannot arrive after the placeholder is set.
            Glide.with(mContext).clear(helper.ivCourseCover);
            helper.ivCourseCover.setImageResource(R.drawable.common_img_loading_1);
            return;
        }
        MyOrderInfoEntity.DataBean.LiveVosBean bean = item.getLiveVos().get(0);
        try {
            // The deadline is inserted as given, with no date formatting, between 请在 and 前支付.
            helper.tvOrderTip.setText("请在" + item.getDeadLine() + "前支付");
            helper.tvOrgName.setText(bean.getObjectName());
            helper.tvOrderStatus.setText(item.getOrderStatusName());
            helper.tvCourseName.setText(bean.getLiveName());
            helper.tvCourseTime.setText(DateUtils.getTextMonthDayFormat(bean.getBeginDate()) + "~" +
                    DateUtils.getTextMonthDayFormat(bean.getEndDate()));
            helper.tvCourseCount.setText("共" + bean.getLiveCourseCount() + "课时");
            // If fomatFloat or any earlier call throws, the fields after it keep the recycled
            // row's old text.
            helper.tvOrderPayPirce.setText("实付：¥" + StringUtils.fomatFloat(bean.getLivePrice()));

            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.common_img_loading_1).error(R.drawable.common_img_loading_1)
                    .transform(new GlideRoundTransform(mContext, 4));
            Glide.with(mContext)
                    .load(HandleUrlUtils.getHeadUrl(mContext, StringUtils.filterStr(bean.getCoverPath())))
                    .apply(options)
                    .into(helper.ivCourseCover);
        } catch (Exception e) {
            e.printStackTrace();
            // The cover is reset on failure so the recycled row does not keep another order's
            // image.
            Glide.with(mContext).clear(helper.ivCourseCover);
            helper.ivCourseCover.setImageResource(R.drawable.common_img_loading_1);
            ToastUtil.longToast(mContext, e.toString());
        }

        // Registration runs after both success and failure of the try block, but never after the
        // early return above.
        helper.addOnClickListener(R.id.tv_pay);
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
        @BindView(R.id.tv_order_tip)
        TextView tvOrderTip;
        @BindView(R.id.tv_order_pay_pirce)
        TextView tvOrderPayPirce;
        @BindView(R.id.tv_pay)
        TextView tvPay;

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
