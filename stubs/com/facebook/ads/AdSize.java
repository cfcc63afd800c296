// Stand-in for the Facebook ads library (not rebuilt): banner sizes.
package com.facebook.ads;

public class AdSize {
    /** The 50 dp banner. */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
