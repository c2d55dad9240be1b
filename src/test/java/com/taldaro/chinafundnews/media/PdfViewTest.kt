package com.taldaro.chinafundnews.media

import android.content.Intent
import android.widget.TextView
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.shadows.ShadowPdfRenderer
import com.taldaro.chinafundnews.ui.funddata.PdfViewActivity
import com.zensanex.pdfviewer.view.PdfViewerRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import android.animation.ValueAnimator
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** PdfViewActivity downloads a served PDF, renders it in the pdf viewer and reports its pages. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class PdfViewTest : AppTestBase() {

    /** Animations off (as with the developer setting): an endless animator would have every frame lay out the screens. */
    @Before
    fun animationsOff() {
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
    }

    @Test
    fun servedPdfOpensAndReportsItsPageCount() {
        startApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), PdfViewActivity::class.java)
            .putExtra(PdfViewActivity.PDF_URL_KEY, server.baseUrl() + "files/notice/000001.pdf")
        val pdf: PdfViewActivity = open(intent)
        val counter = pdf.findViewById<TextView>(R.id.tvCounter)
        waitUntil { counter.text.isNotEmpty() }
        assertEquals("1/1", counter.text.toString())
        val view = findPdfView(pdf.window.decorView)!!
        assertEquals(1, view.adapter!!.itemCount)
        // Attached again, as a reused view is, the list still shows its pages.
        val parent = view.parent as android.view.ViewGroup
        parent.removeView(view)
        parent.addView(view)
        settle(100)
        assertEquals(1, view.adapter!!.itemCount)
    }

    private fun findPdfView(v: android.view.View): PdfViewerRecyclerView? {
        if (v is PdfViewerRecyclerView) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findPdfView(v.getChildAt(i))?.let { return it }
        return null
    }
}
