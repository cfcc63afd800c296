// Stand-in for the Facebook ads library (not rebuilt): the ad listener.
package com.facebook.ads;

public interface d {
    /** The ad loaded. */
    void a(a_2 ad);

    /** The ad failed to load. */
    void a(a_2 ad, c error);

    /** The ad was clicked. */
    void b(a_2 ad);

    /** The ad was seen. */
    void c(a_2 ad);
}
