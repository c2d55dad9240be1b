/*
 * Replaces PdfRenderer under Robolectric. The constructor reads the whole file descriptor, rejects
 * content that lacks the PDF header, and counts page objects with a regex, which getPageCount
 * returns. openPage builds a real Page through its constructor. ShadowPage turns that constructor
 * and every page call into no-ops with a fixed page size, so page handling runs with no native
 * rendering.
 */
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

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/**
 * Test-side stand-in for android.graphics.pdf.PdfRenderer, whose native part throws under Robolectric:
 * it reads the file, refuses what is not a PDF and counts its page objects; pages render nothing.
 * Register with @Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class]).
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * Allows any whitespace between /Type and /Page. The lookahead refuses a following letter, so
     * /Type /Pages is not counted: a file with two page objects under one /Pages node gives 2.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    @RealObject PdfRenderer real;
    private int pages;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor fd) throws IOException {
        // The whole file is read into memory. read returns -1 at the end, which ends the loop.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(fd.getFileDescriptor());
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        // ISO-8859-1 maps each byte to exactly one char, so binary streams can be scanned as text
        // without decoding errors.
        String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        // An empty or non-PDF file throws IOException, so callers see the same failure as for a
        // corrupted PDF.
        if (!text.startsWith("%PDF-")) throw new IOException("file not in PDF format or corrupted");
        Matcher m = PAGE.matcher(text);
        while (m.find()) pages++;
    }

    @Implementation
    protected int getPageCount() { return pages; }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Page's constructor is called reflectively and intercepted by ShadowPage, so no native
        // page is opened.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class, from(PdfRenderer.class, real), from(int.class, index));
    }

    @Implementation
    protected void close() {}

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        @Implementation protected void __constructor__(PdfRenderer renderer, int index) {}
        /**
         * Every page reports index 0, whatever index was opened, and the same fixed 595 by 842
         * size.
         */
        @Implementation protected int getIndex() { return 0; }
        @Implementation protected int getWidth() { return 595; }
        @Implementation protected int getHeight() { return 842; }
        @Implementation protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {}
        @Implementation protected void close() {}
    }
}
