/*
 * Application subclass that runs once per process at startup and publishes itself in a static
 * field. Other code can then reach the shared preferences wrapper, the network client and app-wide
 * flags without a Context. onCreate sets things up in a fixed order: the static instance, the
 * preferences, xUtils, the Meiqia chat SDK, the client singleton, TalkingData and the Helper chat
 * init. The other methods report login state, whether the app is in the background, and whether a
 * network is connected.
 */
package com.renrono.sigleshopping;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.mauiie.aech.AECHConfiguration;
import com.mauiie.aech.AECrashHelper;
import com.mauiie.aech.utils.LogUtil;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TalkingDataSMS;
import com.renrono.sigleshopping.bean.ThirdUserInfo;
import com.renrono.sigleshopping.net.retrofit.SClitent;
import com.renrono.sigleshopping.ui.six_edition.chat_im.base.Helper;
import com.renrono.sigleshopping.until.ShareUntil;

import java.util.List;
import java.util.Map;

import org.xutils.x;

public class AppAppliction extends MultiDexApplication{
	/**
	 * Assigned first in onCreate; the static setDebug writes through it, so it can only be used
	 * after onCreate has run.
	 */
	public static AppAppliction applictions;
	/**
	 * Preferences wrapper over the store named "shoppings"; islogin reads its is_login value.
	 */
	public static ShareUntil until;
	public boolean isDebug;
	public SClitent mBClient;
	public String rescode="0";
	public String pay_type="0";
	public Map<String,Object> versioninfo=null;
	public String down_type="3";
	public ThirdUserInfo info;

	private static final String KEY_USER_ACCOUNT = "account";
	private static final String KEY_USER_TOKEN = "token";
	@Override
	public void onCreate() {
		super.onCreate();
		applictions=this;
		until = ShareUntil.getInstance("shoppings",this);
		// Debug is switched on regardless of build type and handed to xUtils on the next line;
		// setDebug later changes only this field, not the xUtils setting.
		isDebug =true;
		x.Ext.init(this);
		x.Ext.setDebug(isDebug);
		initMeiqiaSDK();
		mBClient = SClitent.getInstance();
		initTc();
		initHX();
	}

	/**
	 * Builds a crash handler configuration that saves reports locally and hands each Throwable to
	 * a reporter that only writes a log line.
	 */
	private void initCrash(){
		//自定义配置
		AECHConfiguration config=new AECHConfiguration.Builder()
				.setSaveToLocal(true)
				.setReportToServer(true)
				.setReporter(new AECHConfiguration.IAECHReporter() {
					@Override
					public void report(Throwable ex) {
						LogUtil.d("向服务器发送报告由你自己根据项目的环境定制实现");
					}
				})
				.build();
		AECrashHelper.initCrashHandler(this,config);
	}

	private void initHX(){
		Helper.getInstance().init(this);
	}
	private void initTc(){
		TCAgent.init(getApplicationContext(),"YOUR_TALKINGDATA_APP_ID","tencent");
		TCAgent.setReportUncaughtExceptions(true);
		TalkingDataSMS.init(getApplicationContext(),"YOUR_TALKINGDATA_APP_ID", "");
	}

	//初始化美洽
	private void initMeiqiaSDK() {
		// Chat SDK debug mode is set on directly and does not follow isDebug.
		MQManager.setDebugMode(true);// 是否为开发模式
		String meiqiaKey = "YOUR_MEIQIA_APP_KEY";
		// Both init callbacks have empty bodies, so nothing here reacts to the init result, and
		// customMeiqiaSDK runs next whichever callback fires.
		MQConfig.init(this, meiqiaKey, new OnInitCallback() {
			@Override
			public void onSuccess(String clientId) {

			}

			@Override
			public void onFailure(int code, String message) {

			}
		});
		customMeiqiaSDK();
	}
	//此方法可自定义美洽聊天界面
	private void customMeiqiaSDK() {
		// 设置对应 controller 上面的 toolbar 标题位置
		MQConfig.ui.titleGravity = MQConfig.ui.MQTitleGravity.CENTER;
		// 设置对应 controller 上面的 toolbar 左边按钮图标
		MQConfig.ui.backArrowIconResId=R.mipmap.icon_back1;
		// 设置对应 controller 上面的 toolbar 背景色资源 id
		MQConfig.ui.titleBackgroundResId=R.color.title_bg;
		// 设置对应 controller 上面的 toolbar 标题颜色资源 id
		MQConfig.ui.titleTextColorResId=R.color.white_color;
		// 设置使用客户端头像
		MQConfig.isShowClientAvatar=true;
	}
	public static void setDebug(boolean debug){
		// Writes through the static instance, so onCreate must already have set applictions.
		applictions.isDebug=debug;
	}

	/**
	 * 是否登录
	 */
	public boolean islogin(){
		// Logged in only when the stored is_login value is exactly 1; a missing key falls back to
		// 0, which counts as logged out.
		return until.getInt("is_login", 0)==1?true:false;
	}
	/**
	 * 判断软件是否在后台运行
	 */
	public static boolean isBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		// The first process whose name equals the package name decides the result:
		// IMPORTANCE_BACKGROUND gives true, and any other importance, such as foreground or
		// visible, gives false.
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					Log.i("后台", appProcess.processName);
					return true;
				}else {
					Log.i("前台", appProcess.processName);
					return false;
				}
			}
		}
		// Reached when no listed process matches the package name; that case counts as not in the
		// background.
		return false;
	}
	/**
	 * 判断网络是否连接
	 */
	public boolean verifyNetwork() {
		boolean flag = false;
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network returns null and leaves flag false, and so does an active network that
		// is not connected yet.
		NetworkInfo nwkInfo = cm.getActiveNetworkInfo();
		if (nwkInfo != null && nwkInfo.isConnected())
			flag = true;
		return flag;
	}
}
