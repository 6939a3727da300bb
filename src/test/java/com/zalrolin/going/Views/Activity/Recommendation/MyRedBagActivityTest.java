package com.zalrolin.going.Views.Activity.Recommendation;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrolin.going.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyRedBagActivityTest {

    @Before
    public void setUp() {
        server();
    }

    /** The envelope list of a tab: 0 available, 1 received. */
    private ListView list(MyRedBagActivity activity, int tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Tabs are found by their type argument, not by their order among the fragments.
            if (f.getArguments().getInt("type") == tab) {
                return (ListView) f.getView().findViewById(R.id.list_red_bag);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** The row of a tab's list whose text holds this (null while none shows it). */
    private View row(MyRedBagActivity activity, int tab, String from) {
        ListView list = list(activity, tab);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows match on the sender's last four digits. Only rows laid out as children are
            // searched, so an off-screen row counts as absent.
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_red_bag_from)).getText().toString().contains(from)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Whether the dialog on top is the opened envelope's. */
    private boolean opened() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_red_bag_number) != null;
    }

    private void take(MyRedBagActivity activity, String from) {
        row(activity, 0, from).findViewById(R.id.btn_take).performClick();
        // The envelope dialog shows only after the main looper has run.
        idle();
        assertEquals("尾号" + from + "红包", dialogText(R.id.tv_red_bag_from));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_open_btn).performClick();
    }

    @Test
    public void openingEnvelopesMovesThemToReceivedAndIntoTheWallet() {
        loginAs("13900000531");
        server().sendRedEnvelope("13900000531", "13700000011", true, 3.5, "推荐乘客红包");
        server().sendRedEnvelope("13900000531", "13700000012", false, 1.25, "推荐司机红包");
        ActivityController<MyRedBagActivity> controller = Robolectric.buildActivity(MyRedBagActivity.class).setup();
        MyRedBagActivity activity = controller.get();
        waitFor(() -> row(activity, 0, "0011") != null && row(activity, 0, "0012") != null);
        assertTrue(text(activity).contains("推荐乘客红包\n来自尾号0011\n"));

        take(activity, "0011");
        waitFor(this::opened);
        assertEquals("3.50", dialogText(R.id.tv_red_bag_number));
        assertEquals("3.50", server().walletBalance("13900000531"));
        // Closing the opened dialog lets the available tab reload, and the envelope leaves it.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_root).performClick();
        waitFor(() -> row(activity, 0, "0011") == null);

        take(activity, "0012");
        waitFor(this::opened);
        assertEquals("1.25", dialogText(R.id.tv_red_bag_number));
        assertEquals("4.75", server().walletBalance("13900000531"));

        // Pausing and resuming reloads both tabs, which is when the received tab shows the opened
        // envelopes.
        controller.pause().resume();
        waitFor(() -> row(activity, 1, "0011") != null && row(activity, 1, "0012") != null);
        assertTrue(text(activity).contains("来自尾号0011\n您累计获得3.50元"));
        waitFor(() -> list(activity, 0).getChildCount() == 0);   // the tabs' answers come in either order
    }

    @Test
    public void anEnvelopeOpenedOnAnotherScreenIsRefused() {
        loginAs("13900000532");
        server().sendRedEnvelope("13900000532", "13700000013", true, 2.0, "推荐乘客红包");
        MyRedBagActivity stale = Robolectric.buildActivity(MyRedBagActivity.class).setup().get();
        waitFor(() -> row(stale, 0, "0013") != null);
        MyRedBagActivity other = Robolectric.buildActivity(MyRedBagActivity.class).setup().get();
        waitFor(() -> row(other, 0, "0013") != null);
        take(other, "0013");
        waitFor(this::opened);

        // The stale screen still lists the envelope, but the server refuses it because the other
        // screen opened it.
        take(stale, "0013");
        waitFor(() -> "红包已领取".equals(ShadowToast.getTextOfLatestToast()));
        // The envelope's money reaches the wallet only once.
        assertEquals("2.00", server().walletBalance("13900000532"));
    }

    @Test
    public void aFailedLoadOfMoreKeepsTheEnvelopesShown() {
        loginAs("13900000533");
        server().sendRedEnvelope("13900000533", "13700000014", true, 1.0, "推荐乘客红包");
        MyRedBagActivity activity = Robolectric.buildActivity(MyRedBagActivity.class).setup().get();
        waitFor(() -> row(activity, 0, "0014") != null);

        SmartRefreshLayout refresh = (SmartRefreshLayout) list(activity, 0).getParent();
        server().setDown("driverapi/activity/getPacketList", true);
        try {
            refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 600, 0));   // pull up at the end
            refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 100, 0));
            // Loading must have started, or the wait below would pass without any request being
            // made.
            assertTrue(refresh.isLoading());
            waitFor(() -> !refresh.isLoading());
        } finally {
            server().setDown("driverapi/activity/getPacketList", false);
        }
        // The failed page leaves the one envelope already loaded.
        assertEquals(1, list(activity, 0).getAdapter().getCount());
    }
}
