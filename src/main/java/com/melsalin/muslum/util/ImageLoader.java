package com.melsalin.muslum.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads a picture into an ImageView: file:///android_asset/ URLs from the app's assets at once,
 * http(s) ones from the network off the main thread. The given drawable stands in while there is
 * no picture and when the load fails.
 */
public class ImageLoader {
    private static final String ASSETS = "file:///android_asset/";
    private Context context;
    private String url;
    private int standIn;
    private boolean crop;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /** Loads the picture as a bitmap, as every load here does. */
    public ImageLoader i() {
        return this;
    }

    public ImageLoader b(String url) {
        this.url = url;
        return this;
    }

    /** The drawable shown while loading and when the load fails. */
    public ImageLoader a(int drawable) {
        standIn = drawable;
        return this;
    }

    public ImageLoader b(int drawable) {
        return a(drawable);
    }

    /** Crops the picture to fill the view. */
    public ImageLoader d() {
        crop = true;
        return this;
    }

    public void a(final ImageView view) {
        if (crop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        view.setImageResource(standIn);
        // A recycled view may be handed another URL before a network load ends.
        view.setTag(url);
        if (url.startsWith(ASSETS)) {
            show(view, decode());
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = decode();
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            show(view, bitmap);
                        }
                    });
                }
            }).start();
        }
    }

    private Bitmap decode() {
        try (InputStream in = url.startsWith(ASSETS)
                ? context.getAssets().open(url.substring(ASSETS.length())) : new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    private void show(ImageView view, Bitmap bitmap) {
        if (bitmap != null && url.equals(view.getTag())) {
            view.setImageBitmap(bitmap);
        }
    }
}
