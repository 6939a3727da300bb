/*
 * Robolectric tests for ActivityFragment hosted alone in a bare FragmentActivity. Each test logs a
 * driver in and shapes the test server's activity data or endpoint, then drives the list through
 * its views. One test checks that a banner with a link starts WebViewActivity carrying the title
 * and link, while a banner with an empty link starts nothing. The other test checks that a
 * pull-to-refresh after a failed first load brings the list back.
 */
package com.zalrolin.going.Views.Fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Other.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentTest {

    @Before
    public void setUp() {
        // server() is called only for its effect, before the session is cleared, so each test
        // starts logged out.
        server();
        SessionManager.clearSession();
    }

    private FragmentActivity host(ActivityFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously to the content root, so its views can be
        // looked up as soon as host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static void clickBanner(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // first wait for that row's holder to exist.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_activity_banner).performClick();
    }

    @Test
    public void listsTheServersActivitiesAndOpensTheLinkedOne() {
        loginAs("13900000760");
        server().addActivity("夜间冲单奖", server().url() + "files/night.html");
        // The second entry has an empty link, which is the case the first click checks.
        server().addActivity("安全驾驶月", "");
        FragmentActivity activity = host(new ActivityFragment());
        final RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv);
        // The list may hold more than the two entries added here, so positions are counted from
        // the end: the last row is the empty-link entry and the row before it is the night page.
        waitFor(() -> rv.getAdapter().getItemCount() >= 2 && rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1) != null);
        int last = rv.getAdapter().getItemCount() - 1;
        ImageView banner = (ImageView) rv.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.iv_activity_banner);
        waitFor(() -> banner.getDrawable() != null && banner.getWidth() > 0 && banner.getHeight() > 0);   // Glide got a size
        shadowOf(activity).clearNextStartedActivities();   // the login's own start of the home

        clickBanner(rv, last);                      // not a link: stays
        // This null only holds because the started-activity queue was emptied before the clicks.
        assertNull(shadowOf(activity).getNextStartedActivity());

        clickBanner(rv, last - 1);
        Intent web = waitForStart(activity, WebViewActivity.class);
        // The intent carries the entry's title and its full link as the TITLE and URL extras.
        assertEquals("夜间冲单奖", web.getStringExtra("TITLE"));
        assertEquals(server().url() + "files/night.html", web.getStringExtra("URL"));
    }

    @Test
    public void aRefreshAfterAFailedOneShowsTheListAgain() {
        loginAs("13900000761");
        // The activity endpoint is switched off so the first load fails; the finally block
        // switches it back on even if the wait times out, so later loads and tests reach a working
        // endpoint.
        server().setDown("driverapi/version/getActivityInfo", true);
        FragmentActivity activity;
        try {
            activity = host(new ActivityFragment());
            // The failed load must end in the empty-list message before the refresh is tried.
            waitFor(() -> text(activity).contains("暂时没有活动"));
        } finally {
            server().setDown("driverapi/version/getActivityInfo", false);
        }

        SmartRefreshLayout refresh = (SmartRefreshLayout) activity.findViewById(R.id.smart_refresh);
        // A synthetic drag: down at y=100 and up at y=600, a 500-pixel pull with no move events in
        // between.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0));   // pull down
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 600, 0));
        // The layout must already be refreshing right after release, before any waiting.
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        // Once the refresh finishes, the list is visible again and the empty message is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv).getVisibility());
        assertFalse(text(activity).contains("暂时没有活动"));
    }
}
