package com.dorlanex.handyNote.resource;

/**
 * Supplies MainActivity with a fixed list of resource ads, product ads and the center background
 * drawable.
 */
public class ResourceActivity extends MainActivity {
    /**
     * Sized for exactly the 11 slots filled below (indexes 0 to 10). Adding an entry means
     * changing both the size and the fill, or it fails with ArrayIndexOutOfBounds or leaves a null
     * slot.
     */
    static IGUI.ResourceAd[] mResourceAds = new IGUI.ResourceAd[11];
    static IGUI.ProductAd[] mProductAds = null;
    static {
        // Each ad gets a one-element array of drawable ids. The third argument is true only for
        // entries 5 to 8.
        int[] pres = {R.drawable.resource_classic_1};
        IGUI.ResourceAd mResourceAd = new IGUI.ResourceAd("Classic", pres, false);
        mResourceAds[0] = mResourceAd;
        int[] pres1 = {R.drawable.resource_album_1};
        IGUI.ResourceAd mResourceAd1 = new IGUI.ResourceAd("Album1", pres1, false);
        mResourceAds[1] = mResourceAd1;
        int[] pres2 = {R.drawable.resource_diary_1};
        IGUI.ResourceAd mResourceAd2 = new IGUI.ResourceAd("Diary", pres2, false);
        mResourceAds[2] = mResourceAd2;
        int[] pres3 = {R.drawable.resource_christmas_album_1};
        IGUI.ResourceAd mResourceAd3 = new IGUI.ResourceAd("NewYearAlbum", pres3, false);
        mResourceAds[3] = mResourceAd3;
        int[] pres4 = {R.drawable.resource_christmas_1};
        IGUI.ResourceAd mResourceAd4 = new IGUI.ResourceAd("NewYear", pres4, false);
        mResourceAds[4] = mResourceAd4;
        int[] pres5 = {R.drawable.resource_cover};
        IGUI.ResourceAd mResourceAd5 = new IGUI.ResourceAd("cover", pres5, true);
        mResourceAds[5] = mResourceAd5;
        int[] pres6 = {R.drawable.resource_babyalbum};
        IGUI.ResourceAd mResourceAd6 = new IGUI.ResourceAd("BabyAlbum", pres6, true);
        mResourceAds[6] = mResourceAd6;
        int[] pres7 = {R.drawable.resource_birthdayalbum};
        IGUI.ResourceAd mResourceAd7 = new IGUI.ResourceAd("BirthdayAlbum", pres7, true);
        mResourceAds[7] = mResourceAd7;
        int[] pres8 = {R.drawable.resource_lovealbum};
        IGUI.ResourceAd mResourceAd8 = new IGUI.ResourceAd("LoveAlbum", pres8, true);
        mResourceAds[8] = mResourceAd8;
        int[] pres9 = {R.drawable.resource_photoeditor};
        IGUI.ResourceAd mResourceAd9 = new IGUI.ResourceAd("photoEditor", pres9, false);
        mResourceAds[9] = mResourceAd9;
        int[] pres10 = {R.drawable.resource_pim};
        IGUI.ResourceAd mResourceAd10 = new IGUI.ResourceAd("pim", pres10, false);
        mResourceAds[10] = mResourceAd10;
        // Four slots, filled at indexes 0 to 3. The size must match the entries assigned below.
        mProductAds = new IGUI.ProductAd[4];
        int[] handyNotepres = {R.drawable.handynote_propaganda};
        IGUI.ProductAd handyNoteprod = new IGUI.ProductAd("handyNote", handyNotepres, true);
        mProductAds[0] = handyNoteprod;
        int[] handyAlbumpres = {R.drawable.handyalbum_propaganda};
        IGUI.ProductAd handyAlbumprod = new IGUI.ProductAd("HandyAlbum", handyAlbumpres, true);
        mProductAds[1] = handyAlbumprod;
        int[] notesOnLifepres = {R.drawable.notesonlife_propaganda};
        IGUI.ProductAd notesOnLifprod = new IGUI.ProductAd("NotesOnLife", notesOnLifepres, true);
        mProductAds[2] = notesOnLifprod;
        int[] voicepres = {R.drawable.voice_propaganda};
        IGUI.ProductAd voiceprod = new IGUI.ProductAd("TagOnVoice", voicepres, true);
        mProductAds[3] = voiceprod;
    }

    @Override
    public IGUI.ProductAd[] getProductAds() {
        // Returns the shared static array itself, so writes by a caller are seen by every
        // instance.
        return mProductAds;
    }

    @Override
    public IGUI.ResourceAd[] getResourceAds() {
        return mResourceAds;
    }

    @Override
    public IGUI.Product[] getProducts() {
        return null;
    }

    @Override
    public int getCenterBg() {
        return R.drawable.center_bg;
    }
}
