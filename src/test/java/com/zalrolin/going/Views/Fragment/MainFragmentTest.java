/*
 * A Robolectric test for MainFragment's message cards, fed by two messages posted to the test
 * server. It checks that the newest card opens SystemMsgDetailActivity with that message attached.
 * It checks that the card's close button removes the card. A fresh fragment, which loads from the
 * server again, is used to confirm the message was deleted there and not only hidden on screen.
 */
package com.zalrolin.going.Views.Fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.zalrolin.going.Bean.Response.SystemMessage;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Message.SystemMsgDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @Before
    public void setUp() {
        server();
        SessionManager.clearSession();
    }

    private FragmentActivity host(MainFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each call builds its own FragmentActivity, so the second host is independent of the
        // first screen.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void aCardOpensItsMessageAndItsCloseDeletesItOnTheServer() {
        loginAs("13900000740");
        server().postMessage("通知", "<p>机场通道临时关闭</p>");
        server().postMessage("通知", "<p>请注意安全驾驶</p>");
        MainFragment fragment = new MainFragment();
        FragmentActivity activity = host(fragment);
        // Both cards must be on screen before the list is touched.
        waitFor(() -> text(activity).contains("机场通道临时关闭") && text(activity).contains("请注意安全驾驶"));

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_msg);
        // Child 0 is the message posted last, as the following assertion shows: newest first.
        list.getChildAt(0).findViewById(R.id.rl_root).performClick();
        Intent detail = waitForStart(activity, SystemMsgDetailActivity.class);
        // The remark is compared with the text alone, without the <p> tags the message was posted
        // with.
        assertEquals("请注意安全驾驶", ((SystemMessage) detail.getSerializableExtra("SYSTEM_MESSAGE")).getRemark());

        // After the detail start the first row is still the same card, so its close button removes
        // that card.
        list.getChildAt(0).findViewById(R.id.iv_close).performClick();
        waitFor(() -> !text(activity).contains("请注意安全驾驶"));
        // Only the closed card goes; the other stays.
        assertTrue(text(activity).contains("机场通道临时关闭"));

        MainFragment reopened = new MainFragment();
        FragmentActivity again = host(reopened);
        waitFor(() -> text(again).contains("机场通道临时关闭"));
        // The new fragment reloads from the server, so the message's absence there proves the
        // close deleted it on the server.
        assertFalse(text(again).contains("请注意安全驾驶"));
    }
}
