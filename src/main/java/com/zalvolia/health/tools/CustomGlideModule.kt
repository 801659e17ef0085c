package com.zalvolia.health.tools

import android.content.Context
import android.os.Environment
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide configuration: a 50 MB memory cache and a 50 MB disk cache, kept on
 * external storage when it is mounted and in internal storage otherwise.
 */
@GlideModule
class CustomGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.apply {
            // 50 × 1024 × 1024 = 52,428,800 bytes; the L suffix keeps the product a Long.
            val customSize = 50L * 1024 * 1024
            setMemoryCache(LruResourceCache(customSize))
            // Checked once when Glide is configured; a later change in storage state doesn't move
            // the cache.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                // Both branches use the same folder name and size; only the storage location
                // differs.
                setDiskCache(ExternalCacheDiskCacheFactory(context, "Health-Article-Images", customSize.toInt()))
            } else {
                setDiskCache(InternalCacheDiskCacheFactory(context, "Health-Article-Images", customSize))
            }
        }
    }
}
