// Stand-in for the Facebook ads library (not rebuilt): a banner view shown as a plain bar of its
// size; loading reports "loaded" without any network.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class g extends View implements a_2 {
    private final int height;
    private d listener;

    public g(Context context, String placementId, f size) {
        super(context);
        height = (int) (size.height * context.getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdListener(d listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(g.this);
                }
            }
        });
    }

    /** Destroys the ad. */
    public void b() {
        listener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
