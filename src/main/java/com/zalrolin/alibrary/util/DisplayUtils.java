/*
 * Reads the default display's size in pixels into a new Point through the window service.
 */
package com.zalrolin.alibrary.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class DisplayUtils {


    private static volatile DisplayUtils instance = null;
    private static final Object lock = new Object();

    public static Point getScreenSize(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // getSize may exclude system decoration areas such as the navigation bar.
        wm.getDefaultDisplay().getSize(size);
        return size;
    }

}
