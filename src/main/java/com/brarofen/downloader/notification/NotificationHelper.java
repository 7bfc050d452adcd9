/*
 * Holds one process-wide NotificationManager, set by init, and cancels posted notifications
 * through it: all at once, by a single id, or by each id in a list. Every cancel method does
 * nothing until init has run.
 */
package com.brarofen.downloader.notification;

import android.app.NotificationManager;
import android.content.Context;

import java.util.List;

public class NotificationHelper {

	private static String TAG = NotificationHelper.class.getSimpleName();

	private static NotificationManager notificationManager = null;

	public final static void init(Context mContext) {
		notificationManager = (NotificationManager) mContext.getSystemService(mContext.NOTIFICATION_SERVICE);
	}

	public static void clear(){
		if(notificationManager != null){
			notificationManager.cancelAll();
		}
	}
	
	
	public static void remove(int id){
		if(notificationManager != null){
			notificationManager.cancel(id);
		}
	}
	
	public static void remove(List<Integer> idList){
		if(notificationManager != null){
			for(int id : idList){
				notificationManager.cancel(id);
			}
		}
	}
}
