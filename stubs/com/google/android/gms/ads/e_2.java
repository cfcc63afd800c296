// Stand-in for Google Mobile Ads (not rebuilt): a banner view whose calls do nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class e_2 extends View {
    public e_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(d_2 size) {
    }

    public void setAdListener(a_2 listener) {
    }

    /** Loads an ad. */
    public void a(c_2 request) {
    }

    /** Resumes. */
    public void a() {
    }

    /** Pauses. */
    public void b() {
    }

    /** Destroys. */
    public void c() {
    }
}
