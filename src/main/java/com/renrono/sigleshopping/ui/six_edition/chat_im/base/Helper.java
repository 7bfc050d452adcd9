/*
 * Sets up the Hyphenate chat client and wraps its login, logout and local data loading behind a
 * lazily created singleton. init has to run before the rest: it logs when the current process is
 * not the one named after the package, builds the BaseModel that getModel returns, and then
 * configures and initializes EMClient. login signs in with the phone string from
 * AppAppliction.applictions.until as both user name and password. logout only calls the SDK after
 * a previous login. The results of login and logout are only logged, and callers get nothing back.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.base;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.renrono.sigleshopping.AppAppliction;

import java.util.Iterator;
import java.util.List;

/**
 * init helper
 */
public class Helper {
    protected static final String TAG = "Helper";
    private static Helper instance = null;

    /**
     * Synchronized, so callers on different threads all get the same single instance.
     */
    public static synchronized Helper getInstance() {
        if (instance == null) {
            instance = new Helper();
        }
        return instance;
    }

    /**
     * model for demo
     */
    private BaseModel demoModel = null;

    /**
     * The process check only logs and does not stop the rest of init, so the model and SDK setup
     * also run in a non-main process.
     */
    public void init(Context context) {
        setPid(context);
        demoModel = new BaseModel(context);
        initChatOptions(context);
    }


    private void setPid(Context context) {
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(context, pid);
        // 当前进程不是主进程时只记录日志
        if (processAppName == null || !processAppName.equalsIgnoreCase(context.getPackageName())) {
            Log.e(TAG, "enter the service process!");
        }
    }

    /**
     * Walks the running processes and returns the name of the first one whose pid matches, or null
     * if none does. For example, pid 1234 returns the processName of that entry.
     */
    private String getAppName(Context context, int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        while (i.hasNext()) {
            // The list is raw, so each entry is cast to RunningAppProcessInfo.
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    private void initChatOptions(Context context) {
        Log.d("json", "init HuanXin Options");
        //SDK初始化
        EMOptions options = new EMOptions();
        // 默认添加好友时，是不需要验证的，改成需要验证
        options.setAppKey("YOUR_ORG#YOUR_APP");
        // Friend invitations are not accepted automatically, read and delivery receipts are off,
        // and the client logs in again on its own.
        options.setAcceptInvitationAlways(false);
        options.setRequireAck(false);
        options.setRequireDeliveryAck(false);
        options.setAutoLogin(true);
        EMClient.getInstance().init(context,options);//SDK初始化
        // Debug mode is switched on only after init has run.
        EMClient.getInstance().setDebugMode(true);
    }

    public BaseModel getModel() {
        return demoModel;
    }

    //登录
    public void login() {
        String phone = AppAppliction.applictions.until.getString("phone","");
        // The same phone value is passed as both user name and password.
        EMClient.getInstance().login(phone, phone, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.i("json","登录成功");
            }

            @Override
            public void onError(int i, String s) {
                Log.i("json","登录失败");
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    //自动登录
    public boolean canAutoLogin() {//isLoggedInBefore 判断一个用户是否登录过，已登陆过，调用登录接口时，可跳过登录
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * 加载本地数据
     */
    public void loadHxLocalData() {
        //将本地所有群信息加载到系统中，会从数据库中读取所有群信息并加载到缓存中
        EMClient.getInstance().groupManager().loadAllGroups();
        //同样，将所有会话信息加载到系统中
        EMClient.getInstance().chatManager().loadAllConversations();
    }


    //退出登录
    public void logout() {
        boolean isLogin = EMClient.getInstance().isLoggedInBefore();
        // With no earlier login the method returns at once, and no SDK logout is attempted.
        if (!isLogin) {
            Log.i("json","isLoggedInBefore");
            return;
        }
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.i("json","退出成功");
            }

            @Override
            public void onError(int i, String s) {
                Log.i("json","退出失败");
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

}
