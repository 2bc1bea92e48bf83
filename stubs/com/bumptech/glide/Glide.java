// Stand-in for Glide's entry point: one instance per process, holding the bitmap pool.
package com.bumptech.glide;

import android.content.Context;

import pool.BitmapPool;

public final class Glide {
    private static Glide glide;

    public final BitmapPool bitmapPool = new BitmapPool();

    public static synchronized Glide get(Context context) {
        if (glide == null) glide = new Glide();
        return glide;
    }
}
