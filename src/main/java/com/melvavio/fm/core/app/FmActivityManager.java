package com.melvavio.fm.core.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so that they can all be finished when the app closes.
 */
public class FmActivityManager {

	/**
	 * Built eagerly, so getInstance needs no locking and always returns the same manager.
	 */
	private static final FmActivityManager instance = new FmActivityManager();

	private final List<Activity> activities = new ArrayList<Activity>();

	public static FmActivityManager getInstance() {
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Finishes every added activity that is not already finishing, then forgets them all.
	 * Activities stay referenced until this runs.
	 */
	public synchronized void finishAllActivity() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
