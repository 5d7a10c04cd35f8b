/*
 * Makes no assertions. It drives the activity through create, start, resume and visible so that
 * the window is laid out, draws the decor view into a bitmap, and walks the storage root
 * recursively; the output is meant for a person to read.
 */
package com.dorlanex.handyNote.resource;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlanex.core.config.Paths;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app's start (mvn test -Dtest=Start): runs it in Robolectric as a device would, with
 * external storage mounted, saves the screen to target/screen.png, prints each ad name that the
 * screen shows and the files that the app unpacked.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// visible() attaches the window so that it is measured and laid out; createBitmap rejects
		// a width or height of zero.
		ResourceActivity activity = Robolectric.buildActivity(ResourceActivity.class)
				.create().start().resume().visible().get();
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target folder must exist there;
		// the PNG is written at full quality.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		for (int group : new int[] {R.id.resource_ads, R.id.product_ads}) {
			ViewGroup ads = activity.findViewById(group);
			for (int i = 0; i < ads.getChildCount(); i++) {
				System.out.println("ad: " + ((TextView) ads.getChildAt(i)).getText());
			}
		}
		String root = Paths.getAppbodyExternalStorageDirectory();
		// Passing the root's length makes each printed path start at the slash after the root, for
		// example /handyNote/notlets/notlet_clock/notlet.xml.
		printFiles(new File(root), root.length());
	}

	private static void printFiles(File file, int rootLength) {
		File[] children = file.listFiles();
		// listFiles returns null for a plain file and also for a missing root, so both are printed
		// as leaves; an empty folder prints nothing.
		if (children == null) {
			System.out.println("unpacked: " + file.getPath().substring(rootLength));
			return;
		}
		for (File child : children) {
			printFiles(child, rootLength);
		}
	}
}
