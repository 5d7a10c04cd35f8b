/*
 * Declares the plain value types that the launcher screen reads; MainActivity subclasses supply
 * arrays of them.
 */
package com.dorlanex.handyNote.resource;

/**
 * What the launcher screen shows: resource ads, product ads and products.
 */
public interface IGUI {

	class ResourceAd {
		public final String name;
		// drawable ids; the screen shows the first
		public final int[] pres;
		public final boolean flag;

		public ResourceAd(String name, int[] pres, boolean flag) {
			this.name = name;
			// The array is stored as given, not copied, and showAds reads pres[0], so it must hold
			// at least one id.
			this.pres = pres;
			this.flag = flag;
		}
	}

	// A product ad has the same shape as a resource ad.
	class ProductAd extends ResourceAd {
		public ProductAd(String name, int[] pres, boolean flag) {
			super(name, pres, flag);
		}
	}

	class Product {
	}
}
