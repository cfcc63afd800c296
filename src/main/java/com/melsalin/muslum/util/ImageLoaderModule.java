package com.melsalin.muslum.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Has Glide generate ImageLoader, through which the adapters load their pictures.
 */
@GlideModule(glideName = "ImageLoader")
public final class ImageLoaderModule extends AppGlideModule {
}
