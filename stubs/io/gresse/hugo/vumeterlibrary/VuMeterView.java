// Stand-in for the VuMeter library's view (not served): a level meter drawing moving bars while shown.
package io.gresse.hugo.vumeterlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class VuMeterView extends View {
    private static final int BARS = 3;
    private final Paint paint = new Paint();

    public VuMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour and bar count are fixed and the XML attributes go only to View, unlike the
        // library, which reads its own attributes.
        paint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() / (2f * BARS - 1);
        long time = SystemClock.uptimeMillis();
        for (int bar = 0; bar < BARS; bar++) {
            float level = (float) (0.6 + 0.4 * Math.sin(time / 150.0 + bar * 2));
            canvas.drawRect(2 * bar * width, getHeight() * (1 - level), (2 * bar + 1) * width, getHeight(), paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(50);
        }
    }
}
