/*
 * Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout.header.ClassicsHeader),
 * which is not on Maven Central: the header line above the content, showing what the pull does
 * and when the content was last updated.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

public class ClassicsHeader extends TextView {

    private String title = "下拉可以刷新";
    private Date lastUpdateTime;
    private DateFormat timeFormat;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        showText();
    }

    /** The state line, set by SmartRefreshLayout as the pull goes on. */
    public void setTitle(String title) {
        this.title = title;
        showText();
    }

    public void setLastUpdateTime(Date time) {
        lastUpdateTime = time;
        showText();
    }

    public void setTimeFormat(DateFormat format) {
        timeFormat = format;
        showText();
    }

    private void showText() {
        // With no format set, the time is left out here, while the library's ClassicsHeader shows
        // it in a default format.
        if (lastUpdateTime != null && timeFormat != null) {
            setText(title + "\n" + timeFormat.format(lastUpdateTime));
        } else {
            setText(title);
        }
    }
}
