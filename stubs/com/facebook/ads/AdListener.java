// Stand-in for the Facebook ads library (not rebuilt): the ad listener.
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);

    /** The ad was seen. */
    void onLoggingImpression(Ad ad);
}
