package com.taldaro.chinafundnews.jobs

import android.content.ClipboardManager
import android.content.Context
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.DialogFragment
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.ui.common.ArticleDetailActivity
import com.taldaro.chinafundnews.ui.common.ShareDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Share, run from the launcher against the stand-in server (no login needed). */
@RunWith(RobolectricTestRunner::class)
class ShareJobTest : JobSteps() {

    private val article = "头条：资本市场高质量发展再迎政策利好"
    private val articleId = "1101"

    private fun shareCount(): Int =
        Regex("\"shareCount\":(\\d+)").find(get("article/api/articles/$articleId"))!!.groupValues[1].toInt()

    private fun shareDialog(detail: ArticleDetailActivity): View {
        tap(detail.window.decorView, "分享")
        settle(300)
        val f = detail.supportFragmentManager.fragments.last { it is ShareDialog } as DialogFragment
        return f.dialog!!.window!!.decorView
    }

    @Test
    fun shareArticleLinkCountsOnServer() {
        val main = startApp()
        val detail = openArticle(main, article)
        val before = shareCount()
        // the WeChat button of the share bar hands the link to the share SDK and records the share
        detail.findViewById<View>(R.id.share_wx_iv).performClick()
        waitUntil { shareCount() == before + 1 }
        detail.findViewById<View>(R.id.share_qq_iv).performClick()
        waitUntil { shareCount() == before + 2 }
        // the share sheet's 复制链接, tapped where it shows: the web link with the doc id for the statistics
        val sheet = shareDialog(detail)
        assertTrue(shows(sheet, "复制链接"))
        tap(sheet, "复制链接")
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast())
        val clip = detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(server.baseUrl() + "h5/share/$articleId?docid=$articleId", clip.primaryClip!!.getItemAt(0).text.toString())
        // 生成海报 saves the poster into the gallery: a JPEG among MediaStore's images
        settle(650) // past the fast-click guard of the last opening
        tap(shareDialog(detail), "生成海报")
        waitToast("已保存到图库")
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()
        val saved = shadowOf(detail.contentResolver).updateStatements.single { it.uri.toString().startsWith(images) }
        assertEquals("poster_$articleId.jpg", saved.contentValues.getAsString(MediaStore.Images.ImageColumns.DISPLAY_NAME))
        val jpeg = detail.contentResolver.openInputStream(saved.uri)!!.use { it.readBytes() }
        assertEquals(listOf(0xFF, 0xD8), jpeg.take(2).map { it.toInt() and 0xFF })
    }
}
