// Stand-in for the Facebook ads library (not rebuilt): an ad.
package com.facebook.ads;

public interface Ad {
}
