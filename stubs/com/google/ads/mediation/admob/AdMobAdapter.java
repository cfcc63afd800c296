// Stand-in for Google Mobile Ads (not rebuilt): the AdMob mediation adapter that request extras name.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
