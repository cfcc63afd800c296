// Stand-in for the Facebook ads library (not rebuilt): banner sizes.
package com.facebook.ads;

public class f {
    /** The 50 dp banner. */
    public static final f c = new f(50);

    final int height;

    private f(int height) {
        this.height = height;
    }
}
