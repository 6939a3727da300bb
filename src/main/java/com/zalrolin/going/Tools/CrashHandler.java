/*
 * Installs itself as the process-wide handler for uncaught exceptions and keeps the previous
 * handler. On a crash it shows a toast, logs the stack trace and writes it to a file under LOG_DIR
 * named by time. It then waits a second, passes the exception on to the previous handler and calls
 * the application's onTerminate.
 */
package com.zalrolin.going.Tools;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.autonavi.amap.mapcore.FileUtil;
import com.zalrolin.going.Application.ZalroLinApplication;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 对未被捕获的异常信息进行捕获处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 系统默认UncaughtException处理类
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * CrashHandler实例
     */
    private static CrashHandler INSTANCE = new CrashHandler();
    /**
     * 上下文
     */
    private Context context;

    private Map<String, String> extraInfo = new HashMap<String, String>();


    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化context并创建日志目录
     */
    public void init(Context context) {
        // Saves the earlier handler before replacing it, so crashes can still be forwarded to it.
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        File logFolder = new File(LOG_DIR);
        // If a plain file occupies the log path, it is deleted and replaced by a directory.
        if (!logFolder.exists()) {
            logFolder.mkdirs();
        } else if (logFolder.isFile()) {
            logFolder.delete();
            logFolder.mkdirs();
        }

        Log.e("CrashHandler","CrashHandler init");
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        // 1.处理了异常或者2.没有处理异常，增加等待时间
        if (!handleException(ex) && defaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {

            // handleException returns true for every non-null exception, so crashes normally take
            // this branch; the one-second sleep gives the toast time to appear before the previous
            // handler runs.
            try {
                //退出程序
                //覆盖默认退出delay 1000
                Thread.sleep(1000);
                defaultHandler.uncaughtException(thread, ex);
            } catch (InterruptedException e) {
                Log.e("CrashHandler", "error : ", e);
            }
            ZalroLinApplication.getInstance().onTerminate();
        }
    }

    /**
     * 自定义错误处理,收集错误信息并保存日志文件.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        //使用Toast来提示异常
        new Thread() {
            @Override
            public void run() {
                // Toast needs a Looper, which a new thread lacks, so one is prepared and run on
                // this thread.
                Looper.prepare();
                Toast.makeText(context, "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
        //保存日志文件;
        saveCrashLog(ex);
        return true;
    }

    /**
     * The file name from saveCrashLog is appended directly, so the trailing separator is required.
     */
    public static final String LOG_DIR = Environment.getExternalStorageDirectory()
            + File.separator
            + "ZalroLinCrashLog"
            + "/driver/";

    private String saveCrashLog(Throwable ex) {
        String info = "";
        // extraInfo entries come first, one key=value per line.
        for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
            info += entry.getKey() + "=" + entry.getValue() + "\r\n";
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Each cause in the chain is printed again after the full trace.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();

        Log.e("CrashHandler", result);
        // Names one file per second of crash time, following the pattern yyyy_MM_dd----HH_mm_ss.
        String fileName = new SimpleDateFormat("yyyy_MM_dd----HH_mm_ss").format(new Date());
        FileUtil.writeDatasToFile(LOG_DIR + fileName, result.getBytes());
        return LOG_DIR + fileName;
    }
}
