// Stand-in for the Facebook ads library (not rebuilt): an ad error.
package com.facebook.ads;

public class AdError {
}
