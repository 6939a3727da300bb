/*
 * Tests the system message list: how it fills from the test server, deletes single messages or
 * clears them all, pages with load-more, copes with being offline, and reacts to pushed messages.
 * open builds the activity and runs the main looper past its delayed first refresh. row finds a
 * message among the rows currently laid out, while rows counts every adapter item. Deletions are
 * confirmed by asking the server for each message's flag, and unread state is read from a stored
 * preference that pushes set and the open list clears.
 */
package com.zalrolin.going.Views.Activity.Message;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest {

    @Before
    public void setUp() {
        server();
    }

    /** Opens the list; it refreshes itself 200 ms after it starts. */
    private SystemMsgActivity open(Intent intent) {
        SystemMsgActivity activity = Robolectric.buildActivity(SystemMsgActivity.class, intent).setup().get();
        // Runs the main looper for 300 ms, which is past the 200 ms delay of the first refresh, so
        // every caller starts with that refresh already sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    /** The list row showing this title (null while it isn't shown). */
    private View row(SystemMsgActivity activity, String title) {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv_msg);
        // Only rows the RecyclerView has laid out are searched, so a message scrolled out of view
        // also returns null, just as one not yet loaded does.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = (TextView) rv.getChildAt(i).findViewById(R.id.tv_title);
            if (t != null && title.equals(t.getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    private int rows(SystemMsgActivity activity) {
        // Counts adapter items rather than attached views, so it also counts items that are not
        // laid out; the tests expect one item beyond the messages themselves.
        return ((RecyclerView) activity.findViewById(R.id.rv_msg)).getAdapter().getItemCount();
    }

    private boolean unreadFlag() {
        return PreferenceHelper.getBoolean(RuntimeEnvironment.getApplication(), "default", "KEY_HAVE_MESSAGE_NO_READ");
    }

    @Test
    public void theHomesMessagesEntryListsTheServersMessages() {
        loginAs("13900000501");
        server().postMessage("13900000501", "春节调价通知", "<p>春节期间<b>加价</b>一成</p>");
        server().postMessage("13900000501", "安全驾驶提醒", "<p>雨天路滑，请减速慢行</p>");
        MainActivity_new home = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        click(home, R.id.rl_msg);
        Intent next = waitForStart(home, SystemMsgActivity.class);

        SystemMsgActivity activity = open(next);
        waitFor(() -> row(activity, "春节调价通知") != null && row(activity, "安全驾驶提醒") != null);
        // The body was sent as HTML, but the screen text holds it without its tags, so the list
        // shows a plain-text preview.
        assertTrue(text(activity).contains("春节期间加价一成"));
        assertEquals(View.VISIBLE, row(activity, "春节调价通知").findViewById(R.id.iv_no_read).getVisibility());
    }

    @Test
    public void deletingOneAndClearingAllRemoveThemOnTheServer() {
        loginAs("13900000502");
        String first = server().postMessage("13900000502", "第一条", "<p>一</p>");
        String second = server().postMessage("13900000502", "第二条", "<p>二</p>");
        SystemMsgActivity activity = open(null);
        waitFor(() -> row(activity, "第二条") != null);

        row(activity, "第一条").findViewById(R.id.iv_delete).performClick();
        assertEquals("您确定要删除这条消息吗？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_tel)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(() -> row(activity, "第一条") == null);
        // The server reports null for a deleted message and "0" for one still unread, so these two
        // checks prove only the first message was removed.
        assertNull(server().messageFlag("13900000502", first));
        assertEquals("0", server().messageFlag("13900000502", second));

        // Clearing everything goes through the same confirmation dialog as a single delete, and
        // its ok button has to be pressed before anything is removed.
        click(activity, R.id.ll_rigth);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(() -> rows(activity) == 0);
        assertNull(server().messageFlag("13900000502", second));
    }

    @Test
    public void loadingMoreAppendsTheNextPageUnderTheSameDay() {
        loginAs("13900000503");
        for (int i = 1; i <= 12; i++) {
            server().postMessage("13900000503", "通知" + i, "<p>第" + i + "条</p>");
        }
        SystemMsgActivity activity = open(null);
        waitFor(() -> row(activity, "通知12") != null);
        // the twelve pushes each ask the open list to refresh: let those refreshes end first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Twelve messages, but the first page holds ten, so 1 + 10 items; loading more adds the
        // last two to give 1 + 12 = 13. A second page that opened a new day group would bring a
        // second extra item.
        waitFor(() -> rows(activity) == 1 + 10);

        // Passing null shows that loading more does not need the refresh layout it is normally
        // handed.
        activity.onLoadmore(null);
        waitFor(() -> rows(activity) == 1 + 12);
    }

    @Test
    public void aRefreshOrLoadMoreWhileOfflineEndsAndTheNextLoadGetsTheNextPage() {
        loginAs("13900000505");
        for (int i = 1; i <= 12; i++) {
            server().postMessage("13900000505", "通知" + i, "<p>第" + i + "条</p>");
        }
        // Lets the work started by the twelve pushes finish while the network is still up, before
        // the network is removed.
        idle();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SystemMsgActivity activity = open(null);
        SmartRefreshLayout layout = (SmartRefreshLayout) activity.findViewById(R.id.smart_refresh);
        assertEquals(activity.getString(R.string.error_net), ShadowToast.getTextOfLatestToast());
        // The offline refresh has to end the spinner on its own; if it left it running,
        // autoRefresh below would have nothing to start.
        assertFalse(layout.isRefreshing());

        shadowOf(cm).setActiveNetworkInfo(network);
        layout.autoRefresh();
        waitFor(() -> rows(activity) == 1 + 10);

        // The first load-more fails offline and the second runs online; reaching 1 + 12 shows the
        // failed attempt did not move the page forward, because skipping a page would leave the
        // count short.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.onLoadmore(layout);
        shadowOf(cm).setActiveNetworkInfo(network);
        activity.onLoadmore(layout);
        waitFor(() -> rows(activity) == 1 + 12);
    }

    @Test
    public void aPushedMessageSetsTheUnreadFlagAndTheOpenListRefreshes() {
        loginAs("13900000504");
        server().postMessage("13900000504", "早高峰奖励", "<p>7点到9点完成订单奖励5元</p>");
        waitFor(this::unreadFlag);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // A push also vibrates the device once for 1000 ms.
        assertEquals(1000L, shadowOf(vibrator).getMilliseconds());

        SystemMsgActivity activity = open(null);
        // Opening the list clears the unread flag straight away, before its rows arrive.
        assertFalse(unreadFlag());
        waitFor(() -> row(activity, "早高峰奖励") != null);

        server().postMessage("13900000504", "晚高峰奖励", "<p>17点到19点完成订单奖励5元</p>");
        waitFor(() -> row(activity, "晚高峰奖励") != null);
        assertEquals(View.VISIBLE, row(activity, "晚高峰奖励").findViewById(R.id.iv_no_read).getVisibility());
        // A push that arrives while the list is open refreshes the list and shows the new row as
        // unread, but leaves the unread flag cleared.
        assertFalse(unreadFlag());
    }
}
