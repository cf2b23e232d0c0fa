/*
 * An Application subclass used as a lazily created singleton. It records each activity passed to
 * addActivity, so finishAll can finish them all and then end the process.
 */
package com.alvibex.ucplayer.core;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class PlayerApplication extends Application {
	private List activities = new LinkedList();
	private static PlayerApplication instance;

	private PlayerApplication() {
	}

	// 单例模式中获取唯一的PlayerApplication实例
	public synchronized static PlayerApplication getInstance() {
		// synchronized, so two threads calling first at the same time still get one instance.
		if (null == instance) {
			instance = new PlayerApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	// 遍历所有Activity并finish，然后退出进程
	public void finishAll() {
		try {
			for (Object activity : activities) {
				if (null != activity) {
					((Activity) activity).finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// In finally, so the process exits even if finishing an activity throws.
			System.exit(0);
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

}
