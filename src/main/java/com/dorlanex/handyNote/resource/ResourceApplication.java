/*
 * Runs once per process. onCreate keeps itself as the static instance, then has the ThemeManager
 * singleton load the bundled themes and unpack them when it reports a need; onTerminate passes on
 * to the same singleton. getSubPaths and startService tell the theme code where to write and how
 * to reach the note app.
 */
package com.dorlanex.handyNote.resource;

import android.app.Application;
import android.content.Intent;

import com.dorlanex.handyNote.resource.themeManage.ThemeManager;

/**
 * Loads the bundled themes when the app starts and unpacks them when their versions changed.
 */
public class ResourceApplication extends Application {
	// The note app, which runs the copy services
	private static final String NOTE_PACKAGE = "com.dorlanex.handyNote";

	private static ResourceApplication instance;

	public static ResourceApplication Instance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the theme work below, so Instance() is non-null by then; before onCreate it
		// returns null.
		instance = this;
		ThemeManager themeManager = ThemeManager.getInstance();
		themeManager.onCreate();
		if (themeManager.isNeedUnZipResource()) {
			themeManager.unZipResource();
		}
	}

	@Override
	public void onTerminate() {
		ThemeManager.getInstance().onTerminate();
		super.onTerminate();
	}

	// The folders under the data directory that receive the themes: this app's own.
	public String[] getSubPaths() {
		return new String[] {getPackageName()};
	}

	// Starts the note app's service that answers this action.
	public void startService(String action) {
		Intent intent = new Intent(action);
		// Naming the package makes the intent explicit, which the platform requires for starting
		// services.
		intent.setPackage(NOTE_PACKAGE);
		// Calls the platform's startService(Intent), not this String overload.
		startService(intent);
	}
}
