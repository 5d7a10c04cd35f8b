/*
 * Base class for Robolectric tests that need the app running. With lazy loading, the application
 * is first built inside getApplication, so the mounted state set just before it is already in
 * place when ResourceApplication unpacks. Subclasses work through app.
 */
package com.dorlanex.handyNote.resource;

import android.app.Application;
import android.os.Environment;

import com.dorlanex.handyNote.resource.themeManage.ThemeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app as a device does, with external storage mounted before ResourceApplication is
 * created, and resets the ThemeManager singleton afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestBase {
	protected Application app;

	@Before
	public void startApp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Must come after the storage call; in the other order the app would start with storage
		// unmounted.
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopApp() {
		ThemeManager.getInstance().onTerminate();
	}
}
