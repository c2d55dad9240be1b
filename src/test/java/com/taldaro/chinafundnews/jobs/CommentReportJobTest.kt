package com.taldaro.chinafundnews.jobs

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.ui.common.ArticleDetailActivity
import com.taldaro.chinafundnews.ui.common.CommentDialog
import com.taldaro.chinafundnews.ui.common.TipOffsReasonActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Comment and report, run from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CommentReportJobTest : JobSteps() {

    private val article = "头条：公募行业年内新增规模超万亿"
    private val articleId = "1102"

    private fun comments() = get("comment/api/comments/article/$articleId/all")

    /** The view [id] of [root], once the fast-click guard of the tap that opened the screen has passed. */
    private fun pastGuard(root: View, id: Int): View {
        settle(650)
        return root.findViewById(id)
    }

    /** Types [text] into the open comment dialog and sends it. */
    private fun send(a: FragmentActivity, text: String) {
        settle(300)
        val f = a.supportFragmentManager.findFragmentByTag(CommentDialog::class.java.name) as DialogFragment
        val d = f.dialog!!.window!!.decorView
        d.findViewById<EditText>(R.id.comment_et).setText(text)
        d.findViewById<View>(R.id.send_btn).performClick()
    }

    /** Article "more" (⋯) → 举报内容 → the report screen. */
    private fun openReport(detail: ArticleDetailActivity): TipOffsReasonActivity {
        pastGuard(detail.window.decorView, R.id.doc_detail_more_iv).performClick()
        settle(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tip_offs_content_ll).performClick()
        return open(nextStarted(detail))
    }

    @Test
    fun commentIsPostedAndShownUnderTheArticle() {
        val main = startApp()
        login("13900131801")
        val detail = openArticle(main, article)
        pastGuard(detail.window.decorView, R.id.comment_tv).performClick()
        send(detail, "费率下降是好事 h3-18")
        waitToast("发表评论成功")
        assertTrue(comments().contains("费率下降是好事 h3-18"))
        until { shows(detail.window.decorView, "费率下降是好事 h3-18") }
    }

    @Test
    fun commentRulesLoggedOutEmptyAndRefusedByScan() {
        val main = startApp()
        loggedOut()
        val detail = openArticle(main, article)
        // logged out: sent to the login screen with the comment flag; once logged in, the dialog opens
        pastGuard(detail.window.decorView, R.id.comment_tv).performClick()
        val sent = nextStarted(detail)
        assertEquals("comment|$articleId", sent.getStringExtra("DEFAULT_VALUE"))
        loginFrom(sent, "13900131802")
        pastGuard(detail.window.decorView, R.id.comment_tv).performClick()
        // empty: refused on the spot
        send(detail, "")
        assertTrue(ShadowToast.showedToast("请输入评论内容"))
        // the text scan refuses: its message shows and nothing is posted
        send(detail, "带我去赌博 h3-18b")
        waitToast("内容含有违规词：赌博")
        settle(500)
        assertFalse(comments().contains("h3-18b"))
    }

    @Test
    fun reportSendsReasonTitleAndText() {
        val main = startApp()
        login("13900132301")
        val report = openReport(openArticle(main, article))
        report.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(1).performClick()
        report.findViewById<EditText>(R.id.et_tip_offs_desc).setText("标题党 h3-23")
        report.findViewById<View>(R.id.btnSubmit).performClick()
        waitToast("已提交，我们会尽快处理")
        assertTrue(report.isFinishing)
        assertTrue(server.tipoffs().any { it.get("content").asString == "#举报#垃圾广告#$article#[[标题党 h3-23]]" })
    }

    @Test
    fun reportNeedsAReasonAndShowsTheServersError() {
        val main = startApp()
        loggedOut()
        val report = openReport(openArticle(main, article))
        report.findViewById<View>(R.id.btnSubmit).performClick()
        assertTrue(ShadowToast.showedToast("请选择举报理由！"))
        // the server refuses a guest: its message is shown and the screen stays
        report.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        report.findViewById<View>(R.id.btnSubmit).performClick()
        waitToast("未登录")
        assertFalse(report.isFinishing)
    }
}
