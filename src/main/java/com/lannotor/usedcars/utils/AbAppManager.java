/*
 * Eager, process-wide registry of activities that callers add. Finishing by instance or by class
 * removes them from the list and finishes any that are not already finishing.
 */
package com.lannotor.usedcars.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 管理打开的 Activity
 */
public class AbAppManager {

	private static AbAppManager instance = new AbAppManager();

	private List<Activity> activities = new ArrayList<Activity>();

	public static AbAppManager getAbAppManager() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 移除并关闭指定的 Activity
	 */
	public void finishActivity(Activity activity) {
		// Removes one matching entry; an activity that was never added is still finished.
		activities.remove(activity);
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}

	/**
	 * 关闭这些类的所有 Activity
	 */
	public void finishActivity(Class<?>... cls) {
		List<Class<?>> classes = Arrays.asList(cls);
		// Loops over a copy because finishActivity removes from the list being walked.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			// Exact class match; subclasses of a listed class are skipped.
			if (classes.contains(activity.getClass())) {
				finishActivity(activity);
			}
		}
	}
}
