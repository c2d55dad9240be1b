package com.taldaro.chinafundnews.shadows;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/** Test-side stand-in for the native PDF renderer (it throws under Robolectric): every file has two 200x300 pages, drawn blank. */
@Implements(PdfRenderer.class)
public class ShadowPdfRendererT6 {
    @RealObject PdfRenderer real;

    @Implementation protected void __constructor__(ParcelFileDescriptor fd) {}

    @Implementation protected int getPageCount() { return 2; }

    @Implementation protected PdfRenderer.Page openPage(int i) {
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class, from(PdfRenderer.class, real), from(int.class, i));
    }

    @Implementation protected void close() {}

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        @Implementation protected void __constructor__(PdfRenderer r, int i) {}
        @Implementation protected int getWidth() { return 200; }
        @Implementation protected int getHeight() { return 300; }
        @Implementation protected void render(Bitmap b, Rect r, Matrix m, int mode) {}
        @Implementation protected void close() {}
    }
}
