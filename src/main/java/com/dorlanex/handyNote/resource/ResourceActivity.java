/*
 * Supplies the resource and product ad lists that the MainActivity base class shows, plus its
 * centre background drawable. Both arrays are static and are filled once in the static initializer
 * when the class loads, so every instance returns the same array objects. Each ad pairs a name
 * with an array of drawable ids and a boolean flag. The arrays are passed through as they stand.
 */
package com.dorlanex.handyNote.resource;

public class ResourceActivity extends MainActivity {
    /**
     * The length of 11 must match the indices 0 to 10 filled below; adding an entry means
     * enlarging it, or the new index throws ArrayIndexOutOfBoundsException.
     */
    static IGUI.ResourceAd[] mResourceAds = new IGUI.ResourceAd[11];
    static IGUI.ProductAd[] mProductAds = null;
    static {
        mResourceAds[0] = new IGUI.ResourceAd("Classic", new int[] {R.drawable.resource_classic_1}, false);
        mResourceAds[1] = new IGUI.ResourceAd("Album1", new int[] {R.drawable.resource_album_1}, false);
        mResourceAds[2] = new IGUI.ResourceAd("Diary", new int[] {R.drawable.resource_diary_1}, false);
        mResourceAds[3] = new IGUI.ResourceAd("NewYearAlbum", new int[] {R.drawable.resource_christmas_album_1}, false);
        mResourceAds[4] = new IGUI.ResourceAd("NewYear", new int[] {R.drawable.resource_christmas_1}, false);
        mResourceAds[5] = new IGUI.ResourceAd("cover", new int[] {R.drawable.resource_cover}, true);
        mResourceAds[6] = new IGUI.ResourceAd("BabyAlbum", new int[] {R.drawable.resource_babyalbum}, true);
        mResourceAds[7] = new IGUI.ResourceAd("BirthdayAlbum", new int[] {R.drawable.resource_birthdayalbum}, true);
        mResourceAds[8] = new IGUI.ResourceAd("LoveAlbum", new int[] {R.drawable.resource_lovealbum}, true);
        mResourceAds[9] = new IGUI.ResourceAd("photoEditor", new int[] {R.drawable.resource_photoeditor}, false);
        mResourceAds[10] = new IGUI.ResourceAd("pim", new int[] {R.drawable.resource_pim}, false);
        // This array is created here rather than at its declaration, and its length of 4 has to
        // match the four slots filled after it.
        mProductAds = new IGUI.ProductAd[4];
        mProductAds[0] = new IGUI.ProductAd("handyNote", new int[] {R.drawable.handynote_propaganda}, true);
        mProductAds[1] = new IGUI.ProductAd("HandyAlbum", new int[] {R.drawable.handyalbum_propaganda}, true);
        mProductAds[2] = new IGUI.ProductAd("NotesOnLife", new int[] {R.drawable.notesonlife_propaganda}, true);
        mProductAds[3] = new IGUI.ProductAd("TagOnVoice", new int[] {R.drawable.voice_propaganda}, true);
    }

    @Override
    public IGUI.ProductAd[] getProductAds() {
        return mProductAds;
    }

    @Override
    public IGUI.ResourceAd[] getResourceAds() {
        return mResourceAds;
    }

    @Override
    public IGUI.Product[] getProducts() {
        // No product list is supplied: the result is null, not an empty array.
        return null;
    }

    @Override
    public int getCenterBg() {
        return R.drawable.center_bg;
    }
}
