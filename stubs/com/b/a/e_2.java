// Stand-in for the image library's request manager (not served): only the call that clears a view.
package com.b.a;

import android.content.Context;
import android.widget.ImageView;

public class e_2 {
    public static e_2 b(Context context) {
        return new e_2();
    }

    /** Clears the view's picture and leaves it empty. */
    public void a(ImageView view) {
        view.setImageDrawable(null);
    }
}
