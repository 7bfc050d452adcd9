package com.renrono.sigleshopping;

import android.content.Context;

import com.renrono.sigleshopping.base.SActivity;

import java.util.Stack;

/**
 * 界面栈管理: every SActivity is added on create and removed on destroy, so the top of the stack
 * is the screen in front.
 */
public class AppManager {
    private static Stack<SActivity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(SActivity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(SActivity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前界面（栈顶）
     */
    public SActivity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 退出应用: closes every screen.
     */
    public void AppExit(Context context) {
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
