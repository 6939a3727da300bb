/*
 * Runs a countdown on a TextView: it disables the view, shows 重新获取(n) on each tick, and restores
 * the text at the end. The start time is stored in SharedPreferences under key, so a new CodeTimer
 * with the same key resumes the remaining time.
 */
package com.zalrolin.going.Tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时，按key记录开始时间，重新创建后继续剩余的计时
 */
public class CodeTimer {
    private TextView textView;
    private String originalText;

    private CountDownTimer timer;
    private SharedPreferences prefs;

    private String key;
    private long totalMillis;
    private long intervalMillis;
    /**
     * Equals totalMillis when no countdown is running or waiting to resume.
     */
    private long remainingMillis;

    public CodeTimer(TextView textView, String key, long totalMillis, long intervalMillis){
        this.textView = textView;
        this.key = key;
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
        this.originalText = textView.getText().toString();

        prefs = textView.getContext().getSharedPreferences("code_timer_time", Context.MODE_PRIVATE);
        // With no stored time, prevTime is 0, so the elapsed time far exceeds totalMillis and
        // nothing resumes.
        long prevTime = prefs.getLong(key, 0);

        long currentTime = System.currentTimeMillis();
        long duration = currentTime - prevTime;
        if(duration < totalMillis){
            this.remainingMillis = totalMillis - duration;
            start();
        }else{
            this.remainingMillis = totalMillis;
        }
    }

    public void start(){
        // Only a fresh countdown records its start time; a resumed one keeps the earlier time.
        if(remainingMillis == totalMillis) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, System.currentTimeMillis());
            editor.commit();
        }

        textView.setEnabled(false);
        textView.setClickable(false);
        // Rounds down to whole seconds: 45678 ms becomes 45000.
        long millisInFuture = (remainingMillis / 1000) * 1000;
        timer = new CountDownTimer(millisInFuture, intervalMillis) {
            @Override
            public void onTick(long l) {
                textView.setText("重新获取(" + l / 1000 + ")");
            }

            @Override
            public void onFinish() {
                textView.setText(originalText);
                textView.setEnabled(true);
                textView.setClickable(true);
                // Resetting lets the next start() record a new start time.
                remainingMillis = totalMillis;
            }
        };
        timer.start();
    }

    /**
     * Leaves the stored start time in place, so a CodeTimer built later with the same key still
     * resumes.
     */
    public void stop(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        textView.setEnabled(true);
        textView.setClickable(true);
        textView.setText(originalText);
    }
}
