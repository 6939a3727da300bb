/*
 * Tests the message detail screen as it is reached from the list: opening a message shows its
 * title, source and HTML body, and marks it read on the server. openFirstMessage builds the list,
 * waits for a message row, copies that message, taps the row and starts the detail with the copy.
 * shown reads back the HTML that was handed to the WebView, and the image test calls the page's
 * JavaScript bridge directly to open an image in a zoom dialog or get the load-error toast.
 */
package com.zalrolin.going.Views.Activity.Message;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalrolin.alibrary.Ui.ZoomImageView;
import com.zalrolin.going.Bean.Response.SystemMessage;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.Adapter.MsgAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemMsgDetailActivityTest {

    @Before
    public void setUp() {
        server();
    }

    /** Opens the list, taps the first message and opens the detail it starts. */
    private SystemMsgDetailActivity openFirstMessage() throws Exception {
        SystemMsgActivity list = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_msg);
        // More than one child is needed because the tap below goes to child 1 and reads adapter
        // position 1; the first message sits at index 1 in both.
        waitFor(() -> rv.getChildCount() > 1);
        // Android copies the extra when the detail is started, before the list marks its row read; Robolectric
        // passes the object itself, so the detail gets a copy taken at the tap
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The message is serialized before the click, while the adapter still shows it unread;
        // putExtra below then replaces the extra under the same key with that snapshot.
        new ObjectOutputStream(bytes).writeObject(((MsgAdapter) rv.getAdapter()).getMessage(1));
        rv.getChildAt(1).performClick();
        Intent next = waitForStart(list, SystemMsgDetailActivity.class).putExtra("SYSTEM_MESSAGE",
                (SystemMessage) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());
        return Robolectric.buildActivity(SystemMsgDetailActivity.class, next).setup().get();
    }

    private WebView page(SystemMsgDetailActivity activity) {
        return (WebView) activity.findViewById(R.id.wv_content);
    }

    /** The HTML the page shows, read from its data as WebView reads it: base64, or else a URL's, ending at a '#'. */
    private String shown(SystemMsgDetailActivity activity) {
        ShadowWebView.LoadData data = shadowOf(page(activity)).getLastLoadData();
        // Base64 data is decoded as UTF-8. Anything else is URL-decoded up to the first '#',
        // because in plain data a '#' begins a fragment.
        if ("base64".equals(data.encoding)) {
            return new String(Base64.decode(data.data, Base64.DEFAULT), StandardCharsets.UTF_8);
        }
        return Uri.decode(data.data.split("#")[0]);
    }

    @Test
    public void openingAnUnreadMessageShowsItAndMarksItReadOnTheServer() throws Exception {
        loginAs("13900000511");
        // The body includes a '#' and a '%', so the exact match below only holds if the page was
        // handed to the WebView in a form that keeps them: with plain data, '#' would cut the text
        // and '%' would be read as an escape.
        String id = server().postMessage("13900000511", "系统升级公告", "<p>今晚<b>零点</b>系统升级，#3号线路八折(省20%)</p>");
        SystemMsgDetailActivity activity = openFirstMessage();

        String screen = text(activity);
        assertTrue(screen.contains("消息详情\n系统升级公告\n"));
        assertTrue(screen.contains("来源：系统消息"));
        assertEquals("<p>今晚<b>零点</b>系统升级，#3号线路八折(省20%)</p>", shown(activity));
        // The server flag becoming "1" shows the detail marked the message read itself, after it
        // was opened with an unread snapshot.
        waitFor(() -> "1".equals(server().messageFlag("13900000511", id)));
    }

    @Test
    public void aTappedImageOpensZoomableAndAMissingOneSaysSo() throws Exception {
        loginAs("13900000512");
        server().postMessage("13900000512", "活动海报", "<p><img src=\"" + server().url() + "files/share.png\"></p>");
        SystemMsgDetailActivity activity = openFirstMessage();
        Object bridge = shadowOf(page(activity)).getJavascriptInterface("imagelistner");

        // openImage is found by reflection because the bridge object is only known here as Object;
        // a page would call it the same way when an image is tapped.
        bridge.getClass().getMethod("openImage", String.class).invoke(bridge, server().url() + "files/share.png");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ZoomImageView image = (ZoomImageView) dialog.findViewById(R.id.tiv_img);
        waitFor(() -> image.getDrawable() != null);

        // A file the server does not have produces the error toast instead of an image.
        bridge.getClass().getMethod("openImage", String.class).invoke(bridge, server().url() + "files/none.png");
        waitFor(() -> "资源加载异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutAMessageItAsksToRetryAndCloses() {
        // The intent has no message extra, so the screen shows the retry toast and finishes during
        // setup.
        SystemMsgDetailActivity activity = Robolectric.buildActivity(SystemMsgDetailActivity.class).setup().get();
        assertEquals("请重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
