/*
 * Verifies that the launcher draws every resource ad and then every product ad, in order, each
 * with a top picture, and that it sets the center background.
 */
package com.dorlanex.handyNote.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ResourceActivityTest extends AppTestBase {

	@Test
	public void launcherShowsEveryAdWithItsPictureAndName() {
		assertTrue(app instanceof ResourceApplication);
		ResourceActivity activity = Robolectric.setupActivity(ResourceActivity.class);
		List<String> shown = new ArrayList<String>();
		for (int group : new int[] {R.id.resource_ads, R.id.product_ads}) {
			ViewGroup ads = activity.findViewById(group);
			for (int i = 0; i < ads.getChildCount(); i++) {
				TextView ad = (TextView) ads.getChildAt(i);
				// Index 1 of the compound drawables is the top one, where showAds puts the first
				// picture.
				assertNotNull(ad.getCompoundDrawables()[1]);
				shown.add(ad.getText().toString());
			}
		}
		// The expected list is the resource ads followed by the product ads, each in array order,
		// matching the order in which the loop visits the groups.
		assertEquals(Arrays.asList("Classic", "Album1", "Diary", "NewYearAlbum", "NewYear", "cover", "BabyAlbum",
				"BirthdayAlbum", "LoveAlbum", "photoEditor", "pim", "handyNote", "HandyAlbum", "NotesOnLife",
				"TagOnVoice"), shown);
		assertNotNull(activity.findViewById(R.id.center).getBackground());
	}
}
