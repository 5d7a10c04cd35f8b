/*
 * Builds the launcher screen from four hooks that a subclass supplies. onCreate inflates the main
 * layout, sets the center background, then fills the two ad rows through showAds, resource ads
 * before product ads.
 */
package com.dorlanex.handyNote.resource;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The launcher screen: the center background, then each resource ad and each product ad as its
 * first picture with its name.
 */
public abstract class MainActivity extends Activity {

	public abstract IGUI.ResourceAd[] getResourceAds();

	public abstract IGUI.ProductAd[] getProductAds();

	public abstract IGUI.Product[] getProducts();

	public abstract int getCenterBg();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The layout has to be set first, because findViewById finds nothing before it;
		// getCenterBg must name a drawable resource.
		findViewById(R.id.center).setBackgroundResource(getCenterBg());
		showAds((ViewGroup) findViewById(R.id.resource_ads), getResourceAds());
		showAds((ViewGroup) findViewById(R.id.product_ads), getProductAds());
	}

	private void showAds(ViewGroup group, IGUI.ResourceAd[] ads) {
		// A null array leaves the row empty instead of failing.
		if (ads == null) {
			return;
		}
		// Each ad gets a quarter of the screen width, for example 270 pixels on a display 1080
		// pixels wide.
		int width = getResources().getDisplayMetrics().widthPixels / 4;
		for (IGUI.ResourceAd ad : ads) {
			TextView view = new TextView(this);
			view.setText(ad.name);
			view.setTextSize(10);
			view.setTextColor(0xFF202020);
			view.setGravity(Gravity.CENTER);
			view.setWidth(width);
			view.setPadding(0, 8, 0, 8);
			// Places the first picture above the text at its own size; an empty pres array throws
			// ArrayIndexOutOfBoundsException here.
			view.setCompoundDrawablesWithIntrinsicBounds(0, ad.pres[0], 0, 0);
			group.addView(view);
		}
	}
}
