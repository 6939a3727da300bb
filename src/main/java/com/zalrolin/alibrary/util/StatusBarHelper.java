/*
 * Makes the status bar transparent or colored, depending on the Android version. The transparent
 * path lets the window draw under the status bar and marks one child view to fit system windows,
 * so that child gets padding for the bar. The many one-line public methods all delegate to
 * setTranslucent. setStatusBarColor tints the bar instead, optionally darkened.
 */
package com.zalrolin.alibrary.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：透明状态栏、状态栏颜色
 */
public class StatusBarHelper {

    /**
     * 透明状态栏，内容布局留出状态栏的高度
     */
    public static void setTranslucent(Activity activity) {
        makeTransparent(activity.getWindow());
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The first child of the content frame is the activity's own layout; before setContentView
        // there is none, and nothing is marked.
        View root = content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(true);
        }
    }

    public static void apply(Activity activity) {
        setTranslucent(activity);
    }

    public static void initStatusBar(Activity activity) {
        setTranslucent(activity);
    }

    public static void setStatusBar(Activity activity) {
        setTranslucent(activity);
    }

    public static void setup(Activity activity) {
        setTranslucent(activity);
    }

    public static void applyStatusBar(Activity activity) {
        setTranslucent(activity);
    }

    public static void setTransparent(Activity activity) {
        setTranslucent(activity);
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color, 0);
    }

    /**
     * 设置状态栏颜色
     *
     * @param alpha 在颜色上叠加的黑色透明度 0 - 255
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        // Window.setStatusBarColor exists only from Lollipop on, so on older versions this call
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(blendColor(color, alpha));
        }
    }

    /**
     * 抽屉布局的透明状态栏：抽屉可以延伸到状态栏下，内容布局留出状态栏的高度
     */
    public static void applyToDrawer(Activity activity, DrawerLayout drawerLayout) {
        makeTransparent(activity.getWindow());
        // The drawer itself is not inset, so it extends under the status bar, while its first
        // child, the main content, is padded.
        drawerLayout.setFitsSystemWindows(false);
        View content = drawerLayout.getChildAt(0);
        if (content != null) {
            content.setFitsSystemWindows(true);
        }
    }

    private static void makeTransparent(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Lays the content out under the status bar and keeps that layout stable when the
            // system bars change.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no status bar color, so the translucent flag is the way to draw under the
            // bar there.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private static int blendColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // Darkens each channel by 1 - alpha/255 and returns an opaque color: red 200 with alpha 51
        // gives 200 * 0.8 + 0.5 = 160.5, truncated to 160.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.rgb(red, green, blue);
    }
}
