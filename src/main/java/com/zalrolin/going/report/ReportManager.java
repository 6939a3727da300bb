/*
 * A process-wide singleton that uploads each diagnostic event on its own as soon as report is
 * called, through one shared LogRequest. Nothing is queued or batched: each event is wrapped in a
 * one-element list, turned into a JSON array and handed to uploadLog.
 */
package com.zalrolin.going.report;

import rx.Subscriber;

import com.alibaba.fastjson.JSON;
import com.zalrolin.alibrary.log.AppLog;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.api2.LogRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊断事件上报：通过 logapi/logInfo 立即发送
 */
public class ReportManager {
    private static ReportManager instance;
    private LogRequest api = new LogRequest();

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void report(ReportEvent event) {
        List<ReportEvent> logList = new ArrayList<>();
        logList.add(event);
        // Only failures are observed, and only to log them. The event is not kept or retried, and
        // a successful answer is ignored.
        api.uploadLog(JSON.toJSONString(logList)).subscribe(new Subscriber<Msg>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppLog.log("report onError: " + e.getMessage());
            }

            @Override
            public void onNext(Msg msg) {
            }
        });
    }
}
