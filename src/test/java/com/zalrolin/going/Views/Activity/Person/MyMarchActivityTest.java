/*
 * Robolectric tests for the driver's trip list. MyMarchActivity holds two RoughFragment lists told
 * apart by their type argument: type 0 holds unfinished orders and type 1 finished ones. Each list
 * is a RecyclerView fed by MyOrderAdapter inside a SmartRefreshLayout. Orders are created in
 * chosen states through the ride helper, and the tests check the split, paging by pull-up, and
 * which screen a tapped row opens. start waits for both fragment views and clears the activities
 * recorded so far, so later waitForStart calls see only what a tap launched.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.zalrolin.going.Bean.Response.OrderBean;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;
import com.zalrolin.going.Views.Activity.Service.GuestUpActivity;
import com.zalrolin.going.Views.Activity.Service.ServiceActivity;
import com.zalrolin.going.Views.Activity.Service.TakeGuestActivity;
import com.zalrolin.going.Views.Adapter.MyOrderAdapter;
import com.zalrolin.going.Views.Fragment.RoughFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.zalrolin.going.Screen.*;
import static com.zalrolin.going.Views.Activity.Person.Trips.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyMarchActivityTest {

    @Before
    public void setUp() {
        server();
    }

    private static RoughFragment list(MyMarchActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RoughFragment && f.getArguments().getInt("type") == type) {
                return (RoughFragment) f;
            }
        }
        // Failing here names the missing type; without this the caller would get a null fragment.
        throw new AssertionError("no list " + type);
    }

    private static List<OrderBean> shown(RoughFragment fragment) {
        RecyclerView rv = (RecyclerView) fragment.getView().findViewById(R.id.rv_order);
        List<OrderBean> orders = new ArrayList<>();
        for (OrderBean o : ((MyOrderAdapter) rv.getAdapter()).getOrders()) {
            // Entries whose data type is not 1 are skipped, so the sizes the tests compare count
            // only those rows.
            if (o.getDataType() == 1) {
                orders.add(o);
            }
        }
        return orders;
    }

    private static MyMarchActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MyMarchActivity.class));
    }

    private static MyMarchActivity start(Intent intent) {
        MyMarchActivity activity = Robolectric.buildActivity(MyMarchActivity.class, intent).setup().get();
        waitFor(() -> list(activity, 0).getView() != null && list(activity, 1).getView() != null);
        // Clearing the started activities here keeps them from satisfying a later waitForStart.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();   // the order offers' screens
        return activity;
    }

    /** Clicks the order's row in the list as a driver taps it. */
    private static void tap(RoughFragment fragment, String orderId) {
        RecyclerView rv = (RecyclerView) fragment.getView().findViewById(R.id.rv_order);
        // Measuring the list at exactly 1080 by 20000 pixels and laying it out at that size binds
        // rows for every order in these tests; findViewHolderForAdapterPosition returns null for a
        // row that was not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<OrderBean> all = ((MyOrderAdapter) rv.getAdapter()).getOrders();
        for (int i = 0; i < all.size(); i++) {
            if (orderId.equals(all.get(i).getOrderid())) {
                rv.findViewHolderForAdapterPosition(i).itemView.performClick();
                // Idling lets the click's handlers and any dialog or screen start run before the
                // caller checks for them.
                idle();
                return;
            }
        }
        throw new AssertionError("order " + orderId + " not in the list");
    }

    /** Scrolls the list to its end and pulls it up there, as a driver asks for more. */
    private static void pullUp(RoughFragment fragment) {
        RecyclerView rv = (RecyclerView) fragment.getView().findViewById(R.id.rv_order);
        // Scrolling to the last item puts the list at its end, where pulling up asks for more.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        SmartRefreshLayout layout = (SmartRefreshLayout) fragment.getView().findViewById(R.id.smart_refresh);
        // A touch down at y 600 and up at y 100 makes a 500-pixel upward drag on the refresh
        // layout.
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 600, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 100, 0));
    }

    @Test
    public void theListsShowTheDriversOrdersSplitAndPaged() {
        onlineAs("13900000400");
        List<String> open = new ArrayList<>();
        // Eleven open rides, the first in os03 and the others in os02, are more than one page, so
        // the list shows 10 until the pull-up brings in the eleventh.
        for (int i = 0; i < 11; i++) {
            open.add(ride("13900000400", "西单" + i, i == 0 ? "os03" : "os02"));
        }
        String done = ride("13900000400", "王府井", "os06");

        MainActivity_new home = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        idle();
        click(home, R.id.rl_route);
        MyMarchActivity activity = start(waitForStart(home, MyMarchActivity.class));
        RoughFragment unfinished = list(activity, 0);
        RoughFragment finished = list(activity, 1);
        waitFor(() -> shown(unfinished).size() == 10 && shown(finished).size() == 1);
        assertEquals(done, shown(finished).get(0).getOrderid());
        assertTrue(text(activity).contains("未接单"));
        // The finished row shows its amount followed by the unpaid note.
        assertTrue(text(activity).contains("元  未支付,需催缴"));

        pullUp(unfinished);
        waitFor(() -> shown(unfinished).size() == 11);
        List<String> ids = new ArrayList<>();
        for (OrderBean o : shown(unfinished)) {
            ids.add(o.getOrderid());
        }
        // containsAll checks membership only, so the order the pages arrive in does not matter.
        assertTrue(ids.containsAll(open));
    }

    @Test
    public void takingANewOrderFromTheListTakesItAndOpensThePickUp() {
        onlineAs("13900000401");
        String id = ride("13900000401", "西单", "os02");
        MyMarchActivity activity = start();
        RoughFragment unfinished = list(activity, 0);
        waitFor(() -> shown(unfinished).size() == 1);

        tap(unfinished, id);
        // Tapping a new order asks for confirmation, and the dialog's ok button takes the order.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Taking the order moves it to os03 on the server before the pick-up screen opens.
        waitFor(() -> "os03".equals(server().orderState(id)));
        waitForStart(activity, TakeGuestActivity.class);
    }

    @Test
    public void eachOrderOpensTheScreenOfItsState() {
        onlineAs("13900000402");
        String atPickUp = ride("13900000402", "西单", "os04");
        String onBoard = ride("13900000402", "东单", "os05");
        String done = ride("13900000402", "王府井", "os06");
        MyMarchActivity activity = start();
        RoughFragment unfinished = list(activity, 0);
        RoughFragment finished = list(activity, 1);
        // The os04 and os05 orders land in the unfinished list and the os06 order in the finished
        // one.
        waitFor(() -> shown(unfinished).size() == 2 && shown(finished).size() == 1);

        // Each row opens the screen for its state: os04 opens GuestUpActivity, os05 opens
        // ServiceActivity, and the finished os06 order opens MarchDetailActivity with its id.
        tap(unfinished, atPickUp);
        waitForStart(activity, GuestUpActivity.class);
        tap(unfinished, onBoard);
        waitForStart(activity, ServiceActivity.class);
        tap(finished, done);
        assertEquals(done, waitForStart(activity, MarchDetailActivity.class).getStringExtra("orderId"));
    }
}
