// Stand-in for Umeng Share's UMImage (com.umeng.socialize.media): an image to share (bitmap, file or
// resource), with an optional thumbnail and how to compress it.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    public enum CompressStyle { SCALE }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private final Object mSource;
    private UMImage mThumb;

    public UMImage(Context context, Bitmap bitmap) {
        mSource = bitmap;
    }

    public UMImage(Context context, File file) {
        mSource = file;
    }

    public UMImage(Context context, int resId) {
        mSource = resId;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
