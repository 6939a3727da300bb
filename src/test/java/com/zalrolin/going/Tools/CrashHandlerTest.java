/*
 * Checks that the Application installed CrashHandler as the default handler. After init runs over
 * a test handler, an uncaught exception on a worker thread must add one file under LOG_DIR naming
 * the exception and its cause. It must also hand the exception to the handler that was in place
 * before and show the exit toast.
 */
package com.zalrolin.going.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import static com.zalrolin.going.Screen.waitFor;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void aCrashLeavesItsFileAndGoesOnToThePreviousHandler() throws Exception {
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());   // the Application installed it

        // as at the app's start: the handler the system had before is the one a crash goes on to
        final AtomicReference<Throwable> handedOn = new AtomicReference<>();
        // Set before init so init records this one as the handler that crashes go on to.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handedOn.set(e);
            }
        });
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        // Files are counted first, so logs from earlier runs don't matter.
        File[] before = new File(CrashHandler.LOG_DIR).listFiles();

        final IllegalStateException crash = new IllegalStateException("订单状态异常", new NullPointerException("order"));
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw crash;
            }
        });
        worker.start();
        // The 10 s bound keeps a stuck worker from hanging the test.
        worker.join(10000);

        assertSame(crash, handedOn.get());
        File[] logs = new File(CrashHandler.LOG_DIR).listFiles();
        assertEquals(before.length + 1, logs.length);
        String log = "";
        // Every file is read, since the new file's name is not known.
        for (File f : logs) {
            log += new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        }
        assertTrue(log.contains("IllegalStateException: 订单状态异常"));
        assertTrue(log.contains("NullPointerException: order"));
        // The toast comes after the crash, so it is waited for.
        waitFor(() -> "很抱歉,程序出现异常,即将退出.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
