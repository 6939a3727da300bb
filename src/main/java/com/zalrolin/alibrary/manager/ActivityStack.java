/*
 * Keeps one process-wide stack of activities so callers can find the top one or finish some or all
 * of them. init must run first and creates the single instance using double-checked locking.
 * getInstance throws until init has run. Entries are added with push and taken out by the finish
 * and remove methods, which keep the stack and the activities' own state in step.
 */
package com.zalrolin.alibrary.manager;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

public class ActivityStack {
    private static final Object lock = new Object();
    /**
     * volatile so the unlocked read in init sees a fully built instance.
     */
    private static volatile ActivityStack instance = null;
    private Stack<Activity> activities = new Stack<>();
    private Context context;

    private ActivityStack() {
    }

    private ActivityStack(Context context) {
        this.context = context;
    }


    public static ActivityStack getInstance() {
        if (null == instance) {
            throw new NullPointerException("请在application 的 onCreate 方法里面使用ColpencilFrame.init()方法进行初始化操作");
        }
        return instance;
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore their context.
     */
    public static ActivityStack init(Context context) {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new ActivityStack(context);
                }
            }
        }
        return instance;
    }

    /**
     * 把一个activity压入栈中
     */
    public void push(Activity activity) {
        if (null == activities) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * 获取栈顶的activity 先进后出原则
     */
    public Activity currentActivity() {
        Activity activity = null;
        try {
            // lastElement throws on an empty stack; the exception is swallowed so null is returned
            // instead.
            activity = activities.lastElement();
        } catch (Exception e) {
        }
        return activity;
    }

    /**
     * 关掉并移除一个activity
     */
    public void finishActivity(Activity activity) {
        if (null != activity) {
            // Stack.remove drops only the first matching entry, so an activity pushed twice leaves
            // one copy behind.
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 关闭当前activity
     */
    public void finishCurrent() {
        // Unlike currentActivity, this throws NoSuchElementException when the stack is empty.
        Activity activity = activities.lastElement();
        finishActivity(activity);
    }


    /**
     * 把一个activity从堆栈中移除
     */
    public void removeActivity(Activity activity) {
        if (null != activity) {
            activities.remove(activity);
        }
    }


    /**
     * 关闭Activity列表中的所有Activity
     */
    public void finishAll() {
        // size is read once and nothing is removed inside the loop, so every index stays valid;
        // the stack is emptied only after all entries are finished.
        for (int i = 0, size = activities.size(); i < size; i++) {
            if (null != activities.get(i)) {
                if (activities.size() > 0) {
                    activities.get(i).finish();
                }
            }
        }
        activities.clear();
    }

    /**
     * 关闭栈中除栈底外所有的Activity
     */
    public void finishAllExceptTop() {
        // Pops from the top until one entry is left, so the first activity pushed survives; an
        // empty or one-entry stack returns at once.
        while (true) {
            if (activities.size() > 1) {
                activities.pop().finish();
            } else {
                return;
            }
        }
    }

}
