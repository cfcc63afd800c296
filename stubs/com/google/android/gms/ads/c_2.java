// Stand-in for Google Mobile Ads (not rebuilt): an ad request and its builder.
package com.google.android.gms.ads;

import android.os.Bundle;

public class c_2 {
    public static class a {
        /**
         * Ignores the adapter and extras, which the real builder adds to the request.
         */
        public a a(Class<?> adapter, Bundle extras) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
