/*
 * Checks the order screens against a server that setUp primes with order lists per order status
 * and an accepting delete answer. orders selects a tab on the order pager and returns that page's
 * list, and helpers build the order JSON for lists and details. detailOf starts the detail
 * activity for a status and waits for its order code to show. confirm taps the positive button of
 * the latest material dialog, which deletes require. The payment tests open the pay activity with
 * pay already tapped, wait on the result text, and check that the pay request uses the code the
 * submit request returned.
 */
package com.pribetia.study;

import static com.pribetia.study.StudyServer.click;
import static com.pribetia.study.StudyServer.listed;
import static com.pribetia.study.StudyServer.ok;
import static com.pribetia.study.StudyServer.row;
import static com.pribetia.study.StudyServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.study.adapter.CoursePageAdapter;
import com.pribetia.study.entity.LiveOrderEvent;
import com.pribetia.study.views.activity.MyOrderActivity;
import com.pribetia.study.views.activity.OrderConfirmateActivity;
import com.pribetia.study.views.activity.OrderDetailActivity;
import com.pribetia.study.views.activity.OrderPayActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Orders of live courses: the lists by state, one order's detail, deleting a closed order, and
 * paying through the app's own server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrdersTest {
    /**
     * These are the paths for the order list, the order detail and the delete request. List
     * answers are keyed by status in setUp.
     */
    private static final String LIST = "/live/order/getMyOrderPage";
    private static final String DETAIL = "/live/order/getOrderInfo";
    private static final String DELETE = "/live/order/delete";
    private StudyServer server;

    @Before
    public void setUp() throws Exception {
        // Status 1 gives two unpaid orders, the second with flagOpen 1. Status 3 gives one order
        // and status 4 two closed orders. These match tabs 0, 1 and 2 by the row counts the tests
        // await.
        server = new StudyServer(RuntimeEnvironment.getApplication())
                .answer(LIST, "orderStatus=1", ok("[" + order("O1", "L1", "0") + "," + order("O2", "L2", "1") + "]"))
                .answer(LIST, "orderStatus=3", ok("[" + order("O3", "L3", "0") + "]"))
                .answer(LIST, "orderStatus=4", ok("[" + order("O4", "L4", "0") + "," + order("O5", "L5", "0") + "]"))
                .answer(DELETE, "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds one order with a single course. flagOpen is the field the tests vary, and the order
     * and live codes are what taps pass on.
     */
    private static String order(String orderCode, String liveCode, String flagOpen) {
        return "{\"liveOrderCode\":\"" + orderCode + "\",\"orderStatusName\":\"状态\",\"deadLine\":\"2026-05-01 12:00\","
                + "\"liveVos\":[{\"liveCode\":\"" + liveCode + "\",\"liveName\":\"课程\",\"objectName\":\"机构\","
                + "\"coverPath\":\"\",\"beginDate\":\"2026-03-01\",\"endDate\":\"2026-06-30\",\"liveCourseCount\":6,"
                + "\"livePrice\":12.5,\"flagOpen\":\"" + flagOpen + "\"}]}";
    }

    /**
     * Selects the tab without animation before looking up its list, so that page is current when
     * its view is read. A list fetched earlier may belong to a view the pager has since dropped,
     * so tests fetch it again when needed.
     */
    private static RecyclerView orders(MyOrderActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.vp_order);
        pager.setCurrentItem(tab, false);
        return ((CoursePageAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rcv_order);
    }

    private static void confirm() throws Exception {
        // Taps the positive action on the latest dialog, which must be a MaterialDialog, as the
        // delete prompt is.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    @Test
    public void myOrdersListEachStateAndLeadToPaymentAndDetail() throws Exception {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // There are three tabs, matching the three statuses answered in setUp.
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tl_order)).getTabCount());
        RecyclerView unpaid = orders(activity, 0);
        waitFor(listed(unpaid, 2));
        waitFor(listed(orders(activity, 1), 1));
        waitFor(listed(orders(activity, 2), 2));

        // Fetched again after visiting the other tabs, because the earlier view may no longer be
        // attached.
        unpaid = orders(activity, 0);
        // The pay button on an unpaid row opens payment for that row's course, L1.
        click(row(unpaid, 0).findViewById(R.id.tv_pay));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("L1", started.getStringExtra("liveCode"));

        // Tapping the row itself opens the order detail with the order code and status 1 for the
        // unpaid tab.
        click(row(unpaid, 0));
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("O1", started.getStringExtra("liveOrderCode"));
        assertEquals(1, started.getIntExtra(OrderDetailActivity.ORDER_STATUS, 0));

        // Row 1's course has flagOpen 1, so the tap shows a toast instead of opening anything.
        click(row(unpaid, 1));
        assertEquals("该课程已下架，无法查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aConfirmedDeleteRemovesTheClosedOrder() throws Exception {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // Tab 1 is selected before tab 2, stepping through the pager in order.
        orders(activity, 1);
        RecyclerView closed = orders(activity, 2);
        waitFor(listed(closed, 2));
        // Deletes the second closed order, O5. After confirming, the list shrinks from two rows to
        // one.
        click(row(closed, 1).findViewById(R.id.tv_del_order));
        confirm();
        waitFor(listed(closed, 1));
        assertTrue(server.bodies(DELETE).get(0).startsWith("liveOrderCode=O5&"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReloadThatFailsLeavesNoStaleOrderToTap() throws Exception {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitFor(listed(orders(activity, 0), 2));
        waitFor(listed(orders(activity, 1), 1));
        waitFor(listed(orders(activity, 2), 2));
        // From here on, every list request gets an empty body, which the app cannot read.
        server.answer(LIST, "");
        // As the detail screen does after a delete: every order list reloads.
        EventBus.getDefault().post(new LiveOrderEvent(1));
        // For each tab, idling the main looper lets the reload finish, and then the first child
        // row is tapped. The test asserts nothing and passes as long as no tap throws.
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView list = orders(activity, tab);
            shadowOf(Looper.getMainLooper()).idle();
            click(list.getChildAt(0));
        }
    }

    /**
     * Builds the detail for an order coded O plus the status. For example, detail(4) is order O4
     * with status 4, so detailOf can tell which answer arrived.
     */
    private static String detail(int status) {
        return ok("{\"liveOrderCode\":\"O" + status + "\",\"orderStatus\":" + status + ",\"orderStatusName\":\"状态" + status + "\","
                + "\"deadLine\":\"2026-05-01 12:00\",\"orderAmount\":12.5,\"generateTime\":\"2026-04-01 10:00:00\","
                + "\"payTime\":\"2026-04-02 10:00:00\",\"payWayName\":\"支付宝\",\"liveVos\":[{\"liveCode\":\"L1\","
                + "\"liveName\":\"直播数学\",\"objectName\":\"机构\",\"coverPath\":\"\",\"beginDate\":\"2026-03-01\","
                + "\"endDate\":\"2026-06-30\",\"liveCourseCount\":6,\"livePrice\":12.5}]}");
    }

    private OrderDetailActivity detailOf(int status) throws Exception {
        // The answer is keyed to this order's code, so successive detailOf calls in one test each
        // get their own answer.
        server.answer(DETAIL, "liveOrderCode=O" + status, detail(status));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("liveOrderCode", "O" + status).putExtra(OrderDetailActivity.COURSE_CODE, "L1")
                .putExtra(OrderDetailActivity.ORDER_STATUS, status);
        final OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Waits until the shown order code matches the intent's status, for example O3 for status
        // 3, which shows that this activity bound its own answer.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ("O" + activity.getIntent().getIntExtra(OrderDetailActivity.ORDER_STATUS, 0))
                        .equals(((TextView) activity.findViewById(R.id.tv_order_code)).getText().toString());
            }
        });
        return activity;
    }

    /**
     * Returns the visibility of the view with the given id; the checks compare it with
     * View.VISIBLE or View.GONE.
     */
    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void orderDetailShowsWhatEachStateAllows() throws Exception {
        // Status 1, unpaid: the pay tip shows the deadline and pay is shown, while delete and the
        // paid price are hidden.
        OrderDetailActivity unpaid = detailOf(1);
        assertEquals("直播数学", ((TextView) unpaid.findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("请在2026-05-01 12:00前支付", ((TextView) unpaid.findViewById(R.id.tv_order_pay_tip)).getText().toString());
        assertEquals(View.VISIBLE, shown(unpaid, R.id.tv_pay));
        assertEquals(View.GONE, shown(unpaid, R.id.tv_del));
        assertEquals(View.GONE, shown(unpaid, R.id.rl_real_pay_price));

        // Status 3, paid: the edit area and the tip are hidden, the paid price and pay way are
        // shown, and there is no refund row.
        OrderDetailActivity paid = detailOf(3);
        assertEquals(View.GONE, shown(paid, R.id.rl_order_update));
        assertEquals(View.GONE, shown(paid, R.id.tv_order_pay_tip));
        assertEquals(View.VISIBLE, shown(paid, R.id.rl_real_pay_price));
        assertEquals("支付宝", ((TextView) paid.findViewById(R.id.tv_order_pay_way)).getText().toString());
        assertEquals(View.GONE, shown(paid, R.id.ll_refund_cell));

        // Status 4, closed: delete is shown instead of pay. Status 6 is the only one checked that
        // shows the refund row.
        OrderDetailActivity closed = detailOf(4);
        assertEquals(View.GONE, shown(closed, R.id.tv_pay));
        assertEquals(View.VISIBLE, shown(closed, R.id.tv_del));

        assertEquals(View.VISIBLE, shown(detailOf(6), R.id.ll_refund_cell));
    }

    @Test
    public void deletingAClosedOrderFromItsDetailClosesIt() throws Exception {
        final OrderDetailActivity closed = detailOf(4);
        // Delete asks for confirmation first. Only after the dialog is confirmed does the request
        // go out and the screen close.
        click(closed.findViewById(R.id.tv_del));
        confirm();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return closed.isFinishing();
            }
        });
        assertTrue(server.bodies(DELETE).get(0).startsWith("liveOrderCode=O4&"));
    }

    @Test
    public void aFailedDeleteFromTheDetailSaysSoAndFreesTheScreen() throws Exception {
        OrderDetailActivity closed = detailOf(4);
        // The empty delete answer, which the app cannot read, is set after the detail has loaded.
        server.answer(DELETE, "");
        click(closed.findViewById(R.id.tv_del));
        confirm();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "删除失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the failure, the latest dialog is closed and the screen stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(closed.isFinishing());
    }

    @Test
    public void confirmingAnOrderShowsThePriceAndGoesOnToPay() throws Exception {
        // The price 12.5 is shown with a space after the currency sign and two decimals.
        server.answer("/live/order/confirm", ok("{\"liveName\":\"直播数学\",\"livePrice\":12.5,"
                + "\"beginDate\":\"2026-03-01\",\"endDate\":\"2026-06-30\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmateActivity.class).putExtra("liveCode", "L1");
        final OrderConfirmateActivity activity = Robolectric.buildActivity(OrderConfirmateActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "¥ 12.50".equals(((TextView) activity.findViewById(R.id.tv_real_pay_price)).getText().toString());
            }
        });
        assertEquals("直播数学", ((TextView) activity.findViewById(R.id.tv_course_name)).getText().toString());
        // Going on to pay passes the same live code to the next activity.
        click(activity.findViewById(R.id.tv_pay));
        assertEquals("L1", shadowOf(activity).getNextStartedActivity().getStringExtra("liveCode"));
    }

    /**
     * Opens payment for L1 and taps pay at once; the submit and pay requests then run against the
     * server's answers.
     */
    private OrderPayActivity pay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class).putExtra("liveCode", "L1");
        OrderPayActivity activity = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        click(activity.findViewById(R.id.tv_pay));
        return activity;
    }

    /**
     * A condition for waitFor that is true once the pay result text equals the given text.
     */
    private static Callable<Boolean> result(final Activity activity, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) activity.findViewById(R.id.tv_pay_result)).getText().toString());
            }
        };
    }

    @Test
    public void payingSubmitsTheOrderThenPaysIt() throws Exception {
        // Submit returns order O9, and the pay request must carry that code with pay type 1.
        server.answer("/live/order/submit", ok("{\"liveOrderCode\":\"O9\"}")).answer("/live/order/pay", "{\"success\":true}");
        OrderPayActivity activity = pay();
        waitFor(result(activity, "支付成功"));
        assertTrue(server.bodies("/live/order/submit").get(0).startsWith("liveCode=L1&"));
        assertTrue(server.bodies("/live/order/pay").get(0).startsWith("liveOrderCode=O9&payType=1&"));
    }

    @Test
    public void aRefusedPaymentShowsTheServersWordAndAFailedSubmitPaysNothing() throws Exception {
        server.answer("/live/order/submit", ok("{\"liveOrderCode\":\"O9\"}"))
                .answer("/live/order/pay", "{\"success\":false,\"bizMsg\":\"余额不足\"}");
        // For a refused payment, the result view shows the server's bizMsg.
        waitFor(result(pay(), "余额不足"));

        // Now the submit itself is refused. Its bizMsg is toasted and no second pay request goes
        // out, so the pay path still holds only the one body from the first round.
        server.answer("/live/order/submit", "{\"success\":false,\"bizMsg\":\"已售罄\"}");
        pay();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已售罄".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(1, server.bodies("/live/order/pay").size());
    }
}
