/*
 * Shows the details of one order. The order code, course code and an order status come in as
 * Intent extras, and start() is the way to build that Intent. onCreate binds the views and then
 * asks MyOrderPresenter for the order detail. The reply arrives in onGetOrderDetail, which fills
 * the course card, the header, the info cells and the refund cell. It also picks which action
 * buttons appear from the order status in that reply. Clicks open the course album or the confirm
 * screen, or delete the order after a dialog, with the result reported through onDelOrderSuc or
 * onFailed.
 */
package com.pribetia.study.views.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.study.R;
import com.pribetia.study.R2;
import com.pribetia.study.base.BaseActivity;
import com.pribetia.study.common.Constants;
import com.pribetia.study.common.interfaceCall.IMyOrderInfoView;
import com.pribetia.study.common.interfaceCall.IOrderInfoView;
import com.pribetia.study.entity.DelOrderResEntity;
import com.pribetia.study.entity.LiveOrderEvent;
import com.pribetia.study.entity.MyOrderInfoEntity;
import com.pribetia.study.entity.OrderConfirmEntity;
import com.pribetia.study.entity.OrderDetailInfoEntity;
import com.pribetia.study.presenter.MyOrderPresenter;
import com.pribetia.study.presenter.OrderConfirmPresenter;
import com.pribetia.utils.DateUtils;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.utils.HandleUrlUtils;
import com.pribetia.utils.NetworkUtils;
import com.pribetia.utils.StringUtils;
import com.pribetia.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseActivity implements IMyOrderInfoView, IOrderInfoView {
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.ll_title)
    LinearLayout llTitle;
    @BindView(R2.id.tv_order_status_desc)
    TextView tvOrderStatusDesc;
    @BindView(R2.id.tv_order_pay_tip)
    TextView tvOrderPayTip;
    @BindView(R2.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R2.id.iv_course_cover)
    ImageView ivCourseCover;
    @BindView(R2.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R2.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R2.id.tv_course_count)
    TextView tvCourseCount;
    @BindView(R2.id.tv_order_pirce_amount)
    TextView tvOrderPirceAmount;
    @BindView(R2.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R2.id.tv_order_make_time)
    TextView tvOrderMakeTime;
    @BindView(R2.id.tv_order_pay_way)
    TextView tvOrderPayWay;
    @BindView(R2.id.ll_pay_way)
    LinearLayout llPayWay;
    @BindView(R2.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R2.id.ll_pay_time)
    LinearLayout llPayTime;
    @BindView(R2.id.tv_product_amount)
    TextView tvProductAmount;
    @BindView(R2.id.tv_pay)
    TextView tvPay;
    @BindView(R2.id.tv_del)
    TextView tvDel;
    @BindView(R2.id.rl_order_update)
    RelativeLayout rlOrderUpdate;
    @BindView(R2.id.tv_real_pay_price)
    TextView tvRealPayPrice;
    @BindView(R2.id.rl_real_pay_price)
    RelativeLayout rlRealPayPrice;
    @BindView(R2.id.tv_order_refund_reason)
    TextView tvOrderRefundReason;
    @BindView(R2.id.tv_order_refund_time)
    TextView tvOrderRefundTime;
    @BindView(R2.id.tv_order_refund_price)
    TextView tvOrderRefundPrice;
    @BindView(R2.id.ll_refund_cell)
    LinearLayout llRefundCell;
    @BindView(R2.id.ll_title_placeholder)
    LinearLayout llTitlePlaceholder;
    @BindView(R2.id.ll_order_course)
    LinearLayout llOrderCourse;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    private OrderConfirmPresenter mOrderConfirmPresenter;
    /**
     * Course code from the launch Intent. It is passed on to the course album and order confirm
     * screens.
     */
    private String liveCode;
    /**
     * Status taken from the launch Intent, 0 if absent. It only decides the album flag in
     * onViewClicked and is never updated from the fetched detail.
     */
    private int orderStatus;
    /**
     * Key for both the detail request and the delete request. It is null if the launching Intent
     * lacks the extra.
     */
    private String liveOrderCode;
    private MyOrderPresenter mMyOrderPresenter;

    /**
     * Extra keys shared by start() and initView(). The order code uses the literal "liveOrderCode"
     * in both places, so the two must be changed together.
     */
    public static final String COURSE_CODE = "course_code";
    public static final String ORDER_STATUS = "orderStatus";

    public OrderDetailActivity() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before ButterKnife.bind can find views,
        // llTitle must be bound before the status bar padding uses it, and initView must read the
        // extras before initPresenter sends liveOrderCode.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_order_detail);
        setStatusBarFontIconDark(true);
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, llTitle);
        initView();
        initEvent();
        initPresenter();
    }

    private void initView() {
        liveCode = getIntent().getStringExtra(COURSE_CODE);
        liveOrderCode = getIntent().getStringExtra("liveOrderCode");
        orderStatus = getIntent().getIntExtra(ORDER_STATUS, 0);
    }

    private void initEvent() {
    }

    /**
     * Both presenters take this activity as their view callback. Only the detail request is sent
     * here, and its answer comes back asynchronously.
     */
    private void initPresenter() {
        mMyOrderPresenter = new MyOrderPresenter(this, this);
        mOrderConfirmPresenter = new OrderConfirmPresenter(this, this);
        mMyOrderPresenter.orderDetail(liveOrderCode);
    }

    /**
     * Packs the three values under the keys that initView reads back. Missing strings come back as
     * null and a missing status as 0.
     */
    public static void start(Context context, String liveOrderCode, String courseCode, int orderStatus) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("liveOrderCode", liveOrderCode);
        intent.putExtra(COURSE_CODE, courseCode);
        intent.putExtra(ORDER_STATUS, orderStatus);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * The binding class routes all four bound clicks here, and each branch is chosen by comparing
     * the view id.
     */
    @OnClick({R2.id.iv_back, R2.id.tv_pay, R2.id.tv_del, R2.id.ll_order_course})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.ll_order_course) {
            // The flag is true for any launch status other than HAVE_PAY. For example, an order
            // opened with WAIT_PAY passes true.
            LiveCourseAlbumActivity.start(this, liveCode, (orderStatus != Constants.HAVE_PAY));
        } else if (view.getId() == R.id.tv_pay) {
            OrderConfirmateActivity.start(this, liveCode);
        } else if (view.getId() == R.id.tv_del) {
            // Checks the network before showing the dialog, so an offline tap only shows a toast
            // and nothing is sent.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                shortToast("网络不可用");
                return;
            }
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("确定删除此订单？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColorRes(R.color.studentres_color_xtyk_main_title)
                    .negativeColorRes(R.color.studentres_color_xtyk_assist_2)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Sends the delete with type 0 and shows the loading dialog. The
                            // outcome arrives in onDelOrderSuc or onFailed.
                            mMyOrderPresenter.delOrder(liveOrderCode, 0);
                            showLoadingDialog();
                        }
                    })
                    .show();
        }
    }


    @Override
    public void onGetMyOrderInfo(boolean bSuc, MyOrderInfoEntity taskResponse) {

    }

    @Override
    public void onFailed(String message) {
        dismissLoadingDialog();
        shortToast(message);
    }

    @Override
    public void onDelOrderSuc(DelOrderResEntity delOrderResEntity, int delType) {
        if (delOrderResEntity != null && delOrderResEntity.isSuccess()) {
            EventBus.getDefault().post(new LiveOrderEvent(1));
            finish();
        }
    }

    @Override
    public void onGetOrderConfirmInfo(OrderConfirmEntity entity) {

    }

    @Override
    public void onGetOrderDetail(OrderDetailInfoEntity entity) {
        if (entity == null || entity.getData() == null) {
            return;
        }

        if (entity != null && entity.getData().getLiveVos() != null && entity.getData().getLiveVos().size() > 0) {
            // Only the first course in liveVos is shown, even when the list holds more.
            OrderDetailInfoEntity.DataBean.LiveVosBean liveVosBean = entity.getData().getLiveVos().get(0);
            // Any exception while filling the course card, such as a date that cannot be parsed, is
            // shown as a long toast with its text. The rest of the method still runs.
            try {
                tvOrgName.setText(liveVosBean.getObjectName());
                tvCourseName.setText(liveVosBean.getLiveName());
                // Joins the two formatted dates with "~". A course count of 12 on the next line
                // gives "共12课时".
                tvCourseTime.setText(DateUtils.getTextMonthDayFormat(liveVosBean.getBeginDate()) + "~" + DateUtils.getTextMonthDayFormat(liveVosBean.getEndDate()));
                tvCourseCount.setText("共" + liveVosBean.getLiveCourseCount() + "课时");
                tvOrderPirceAmount.setText("¥ " + StringUtils.fomatFloat(liveVosBean.getLivePrice()));

                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.common_img_loading_1)
                        .error(R.drawable.common_img_loading_1)
                        .transform(new GlideRoundTransform(mContext, 4));
                Glide.with(mContext).load(HandleUrlUtils.getHeadUrl(mContext, StringUtils.filterStr(liveVosBean.getCoverPath()))).apply(options).into(ivCourseCover);
            } catch (Exception ex) {
                ex.printStackTrace();
                ToastUtil.longToast(mContext, ex.toString());
            }

            // Both the product amount and the real-pay amount show orderAmount, formatted the same
            // way.
            tvProductAmount.setText("¥" + StringUtils.fomatFloat(entity.getData().getOrderAmount()));
            tvRealPayPrice.setText("¥" + StringUtils.fomatFloat(entity.getData().getOrderAmount()));

            initOrderHeader(entity);
            initOrderCell(entity);
            initRefund(entity);

            // WAIT_PAY and INGING_PAY show the bar with only the pay button, and HAVE_CLOSE_PAY
            // shows it with only the delete button. Every other status hides the whole bar.
            if (entity.getData().getOrderStatus() == Constants.WAIT_PAY || entity.getData().getOrderStatus() == Constants.INGING_PAY) {
                rlOrderUpdate.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                tvDel.setVisibility(View.GONE);
            } else if (entity.getData().getOrderStatus() == Constants.HAVE_CLOSE_PAY) {
                rlOrderUpdate.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
                tvDel.setVisibility(View.VISIBLE);
            } else {
                rlOrderUpdate.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The pay tip is shown only for the two unpaid statuses. For a deadline value D it reads
     * "请在D前支付".
     */
    private void initOrderHeader(OrderDetailInfoEntity entity) {
        tvOrderStatusDesc.setText(entity.getData().getOrderStatusName());

        if (entity.getData().getOrderStatus() == Constants.WAIT_PAY || entity.getData().getOrderStatus() == Constants.INGING_PAY) {
            tvOrderPayTip.setText("请在" + entity.getData().getDeadLine() + "前支付");
            tvOrderPayTip.setVisibility(View.VISIBLE);
        } else {
            tvOrderPayTip.setVisibility(View.GONE);
        }
    }

    /**
     * Sets visibility per status. A status matching no branch leaves the rows as the layout
     * defines them. The paid and refund branches fill pay way and time but do not change the
     * visibility of llPayWay or llPayTime.
     */
    private void initOrderCell(OrderDetailInfoEntity entity) {
        if (entity == null || entity.getData() == null) {
            return;
        }

        tvOrderCode.setText(entity.getData().getLiveOrderCode());
        tvOrderMakeTime.setText(entity.getData().getGenerateTime().toString());

        if (entity.getData().getOrderStatus() == Constants.WAIT_PAY || entity.getData().getOrderStatus() == Constants.INGING_PAY) {
            rlRealPayPrice.setVisibility(View.GONE);
            llPayWay.setVisibility(View.GONE);
            llPayTime.setVisibility(View.GONE);
        } else if (entity.getData().getOrderStatus() == Constants.HAVE_CLOSE_PAY) {
            llPayWay.setVisibility(View.GONE);
            llPayTime.setVisibility(View.GONE);
            rlRealPayPrice.setVisibility(View.GONE);
        } else if (entity.getData().getOrderStatus() == Constants.HAVE_PAY) {
            rlRealPayPrice.setVisibility(View.VISIBLE);
            tvOrderPayWay.setText(entity.getData().getPayWayName());
            tvOrderPayTime.setText(entity.getData().getPayTime());
        } else if (entity.getData().getOrderStatus() == Constants.HAVE_REBATE_PAY || entity.getData().getOrderStatus() == Constants.IN_REBATE_PAY) {
            rlRealPayPrice.setVisibility(View.VISIBLE);
            tvOrderPayWay.setText(entity.getData().getPayWayName());
            tvOrderPayTime.setText(entity.getData().getPayTime());
        }
    }

    /**
     * The refund block is visible only for HAVE_REBATE_PAY and IN_REBATE_PAY and hidden for every
     * other status.
     */
    private void initRefund(OrderDetailInfoEntity entity) {
        if (entity.getData().getOrderStatus() == Constants.HAVE_REBATE_PAY || entity.getData().getOrderStatus() == Constants.IN_REBATE_PAY) {
            llRefundCell.setVisibility(View.VISIBLE);
            tvOrderRefundReason.setText("此处尚缺字段补充");
            tvOrderRefundTime.setText("此处尚缺字段补充");
            tvOrderRefundPrice.setText("此处尚缺字段补充");
        } else {
            llRefundCell.setVisibility(View.GONE);
        }
    }
}
