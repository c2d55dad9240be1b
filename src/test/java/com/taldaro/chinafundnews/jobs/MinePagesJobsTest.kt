/*
 * Drives the pages under the 我的 tab from a started app: read history, my messages, asking a
 * question and feedback, the length checks of the last two, and the 1→2 migration of the
 * read-history table. openFromMine moves the main pager to page 4, waits past the click guard,
 * clicks one row and returns the activity that click started. list, rowTexts, waitShown and lists
 * find a screen's visible list and describe what it shows, with failure messages naming the shown
 * texts and every list's size. Results are accepted either as a toast or inside the latest dialog,
 * and server data is created or read directly through ApiHelper calls polled with waitUntil.
 */
package com.taldaro.chinafundnews.jobs

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.chinafundnews.room.database.AppDatabase
import com.taldaro.chinafundnews.ui.common.ArticleDetailActivity
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.taldaro.chinafundnews.ui.mine.FeedbackActivity
import com.taldaro.chinafundnews.ui.mine.MyMessageActivity
import com.taldaro.chinafundnews.ui.mine.MySettingActivity
import com.taldaro.chinafundnews.ui.mine.ReadHistoryActivity
import com.taldaro.chinafundnews.ui.yinghuahui.WantToAskActivity
import com.taldaro.chinafundnews.server.ApiHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 我的 → read history, my messages, ask a question, feedback, run from the app's start. */
@RunWith(RobolectricTestRunner::class)
class MinePagesJobsTest : AppTestBase() {

    /** Shows the 我的 tab as a tap on the bottom bar would and clicks one of its rows. */
    private fun <T : Activity> openFromMine(main: MainActivity, row: Int): T {
        main.findViewById<ViewPager>(R.id.view_pager).currentItem = 4
        settle(700) // taps further apart than the app's fast-click guard (600 ms)
        main.findViewById<View>(row).performClick()
        // T is inferred from the type the caller assigns the result to, so each caller names the
        // activity it expects the row to open.
        return open(nextStarted(main))
    }

    private fun list(a: Activity): RecyclerView {
        // Depth first in child order, returning the first RecyclerView that isShown, so lists on
        // hidden pager pages are skipped; a screen with several visible lists gives the first one
        // met.
        fun find(v: View): RecyclerView? = if (v is RecyclerView && v.isShown) v else
            (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The !! fails the test at once when the screen has no visible list.
        return find(a.window.decorView)!!
    }

    /**
     * One string per attached child, its texts joined with "|"; adapter items without a laid-out
     * row are not included.
     */
    private fun rowTexts(rv: RecyclerView) = (0 until rv.childCount).map { shownTexts(rv.getChildAt(it)).joinToString("|") }

    /** Waits until the screen shows a text containing [text]; the failure names what it shows. */
    private fun waitShown(a: Activity, text: String) {
        // The text only has to be contained in a shown text, not equal to it.
        try { waitUntil { shownTexts(a.window.decorView).any { it.contains(text) } } }
        catch (e: AssertionError) { throw AssertionError("no \"$text\" in " + shownTexts(a.window.decorView) + " lists " + lists(a.window.decorView)) }
    }

    /**
     * One entry per RecyclerView in the tree, as items/children, size and visibility; for example
     * "3/0 0x0 visfalse" means three adapter items but no rows laid out on a zero-sized hidden
     * list.
     */
    private fun lists(v: View): List<String> = (if (v is RecyclerView) listOf("${v.adapter?.itemCount}/${v.childCount} ${v.width}x${v.height} vis${v.isShown}") else emptyList()) +
        ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    private fun waitToastOrDialog(text: String) {
        // Null when there is no dialog or it has no content_tv, so the check below treats that
        // case as not yet shown.
        fun dialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.content_tv)?.text?.toString()
        // A toast has to match exactly while dialog text only has to contain the text; 30 s leave
        // room for the server's answer.
        try { waitUntil(30000) { ShadowToast.getTextOfLatestToast() == text || dialogText()?.contains(text) == true } }
        catch (e: AssertionError) { throw AssertionError("no \"$text\"; toast " + ShadowToast.getTextOfLatestToast() + ", dialog " + dialogText()) }
    }

    private fun confirmDialog() {
        // The settle lets the dialog appear before the latest one is taken; the !! fails the test
        // if none appeared.
        settle(300)
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.confirm_tv).performClick()
    }

    @Test
    fun readHistoryListsNewestFirstDeletesOneAndClears() {
        val main = startApp()
        // Clearing first makes the counts below depend only on the reads made here.
        ReadHistoryManager.deleteAll()
        // 1002 is read twice, so the second read must update its row rather than add one, which is
        // why two rows are expected, not three.
        for (id in listOf("1002", "1003", "1002")) {
            ArticleDetailActivity.start(main, id, 1, null)
            // Each detail screen stays open 800 ms before finishing, giving it time to record the
            // read.
            open<ArticleDetailActivity>(nextStarted(main)).also { settle(800) }.finish()
        }
        waitUntil { ReadHistoryManager.count() == 2L }
        val history: ReadHistoryActivity = openFromMine(main, R.id.tvRreadHistory)
        val rv = list(history)
        // Waiting for laid-out children as well as two items matters because rowTexts reads only
        // attached rows.
        waitUntil { rv.adapter!!.itemCount == 2 && rv.childCount > 0 }
        // Newest first, one row per document: 1002 was read again last.
        assertTrue(rowTexts(rv).toString(), rowTexts(rv)[0].contains("个人养老金基金名录扩容"))

        // Row 0 is 1002, so deleting it leaves 1003 as the only row, checked by its title below.
        rv.getChildAt(0).findViewById<View>(R.id.delete_tv).performClick()
        waitUntil { rv.adapter!!.itemCount == 1 }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals(1L, ReadHistoryManager.count())
        settle(300)
        assertTrue(rowTexts(rv).toString(), rowTexts(rv)[0].contains("债市震荡加剧"))

        // The title bar's right_fl asks for confirmation before clearing everything; confirmDialog
        // clicks confirm_tv.
        history.mTitleBar!!.findViewById<View>(R.id.right_fl).performClick()
        confirmDialog()
        // Both the table and the adapter have to reach zero, so the list has reloaded as well.
        waitUntil { ReadHistoryManager.count() == 0L && rv.adapter!!.itemCount == 0 }
    }

    @Test
    fun myMessagesShowMyCommentsWithArticlesAndPushedNotices() {
        val main = startApp()
        login("13906170001")
        var sent: String? = null
        // The comment is posted straight through ApiHelper, not the UI; sent holds the error text
        // on failure, so the assert below shows why.
        ApiHelper.sendComment("1003", "T8 评论纯债基金").subscribe({ sent = "ok" }, { sent = "failed: $it" })
        waitUntil(30000) { sent != null }
        assertEquals("ok", sent)
        val messages: MyMessageActivity = openFromMine(main, R.id.tvMyMessage)
        waitShown(messages, "T8 评论纯债基金")
        // The comment's row also shows the title of the article it was made on.
        assertTrue(shownTexts(messages.window.decorView).any { it.contains("债市震荡加剧") })
        // Page 1 of the messages pager holds the notices.
        messages.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        waitShown(messages, "公募基金费率改革全面落地")
    }

    @Test
    fun askQuestionListsRepliesClearsRedDotAndSendsNewOne() {
        val main = startApp()
        // Clearing the stored modDate makes the newest question's modDate differ from it, so the
        // red dot must appear.
        UserInfo.getInstance().questionModDate = ""
        login("13800000001")
        // Started again, 我的 shows the red dot while the newest question's modDate is not the one seen.
        val main2 = startApp()
        main2.findViewById<ViewPager>(R.id.view_pager).currentItem = 4
        // The red dot is read as tvAskQuestion's selected state.
        waitUntil { main2.findViewById<View>(R.id.tvAskQuestion).isSelected }
        val ask: WantToAskActivity = openFromMine(main2, R.id.tvAskQuestion)
        val questions = list(ask)
        waitUntil { (questions.adapter?.itemCount ?: 0) > 0 }
        // Scrolling to the last position gives the seeded, oldest question a laid-out row so
        // waitShown can find it.
        questions.scrollToPosition(questions.adapter!!.itemCount - 1) // the seeded question is the oldest
        waitShown(ask, "可购买个人养老金基金名录内的产品")
        // Showing the questions clears the dot and stores a modDate, so the dot stays off at the
        // next start.
        assertFalse(main2.findViewById<View>(R.id.tvAskQuestion).isSelected)
        assertTrue(UserInfo.getInstance().questionModDate.isNotEmpty())

        ask.findViewById<EditText>(R.id.input_et).setText("T8 指数基金定投多久合适？")
        ask.findViewById<View>(R.id.publish_btn).performClick()
        waitToastOrDialog("提问成功！")
        waitShown(ask, "T8 指数基金定投多久合适")
    }

    @Test
    fun feedbackSendsCategoryTextAndPhone() {
        val main = startApp()
        login("13906170002")
        val fb: FeedbackActivity = openFromMine(main, R.id.tvFeedBack)
        settle(500)
        // rb2 picks one feedback category before the text and phone are filled in.
        fb.findViewById<View>(R.id.rb2).performClick()
        fb.findViewById<EditText>(R.id.etFeedback).setText("T8 文章页闪退了")
        fb.findViewById<EditText>(R.id.etPhone).setText("13906170002")
        fb.findViewById<View>(R.id.btnSubmit).performClick()
        waitToastOrDialog("谢谢您的意见反馈")
        // Confirming the thank-you dialog is what finishes the feedback screen.
        confirmDialog()
        assertTrue(fb.isFinishing)
        // Opened again, it lists the earlier feedback.
        val again: FeedbackActivity = openFromMine(main, R.id.tvFeedBack)
        waitShown(again, "文章页闪退了")
        // The /uls/feedback deep link opens it through the launcher activity.
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("fundnews://link/uls/feedback"))
        // Each hop of the deep link is followed with nextStarted: WelcomeActivity starts
        // MainActivity, which starts FeedbackActivity.
        val welcome = org.robolectric.Robolectric.buildActivity(com.taldaro.chinafundnews.ui.entry.WelcomeActivity::class.java, link).setup().get()
        val viaLink: MainActivity = open(nextStarted(welcome))
        assertEquals(FeedbackActivity::class.java.name, nextStarted(viaLink).component!!.className)
    }

    @Test
    fun emptyOrShortTextsAreRefused() {
        val main = startApp()
        login("13906170003")
        val fb: FeedbackActivity = openFromMine(main, R.id.tvFeedBack)
        fb.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast())
        // After trimming " 闪退 " has two characters and four with its spaces, under five either
        // way, so the length rule refuses it.
        fb.findViewById<EditText>(R.id.etFeedback).setText(" 闪退 ")
        fb.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("问题描述不能少于5个字", ShadowToast.getTextOfLatestToast())
        val ask: WantToAskActivity = openFromMine(main, R.id.tvAskQuestion)
        ask.findViewById<View>(R.id.publish_btn).performClick()
        assertEquals("请先写下您的问题", ShadowToast.getTextOfLatestToast())
        // "基金?" has three characters, below the five the question needs.
        ask.findViewById<EditText>(R.id.input_et).setText("基金?")
        ask.findViewById<View>(R.id.publish_btn).performClick()
        assertEquals("提问内容不能少于5个字", ShadowToast.getTextOfLatestToast())
        // The settle gives any request sent by mistake time to land before the server's list of
        // this user's questions is read.
        settle(500)
        assertTrue(myQuestions().isEmpty())
    }

    private fun myQuestions(): List<Any> {
        var got: List<Any>? = null
        // An error is mapped to an empty list so the wait ends either way; a failed call therefore
        // reads as no questions.
        ApiHelper.getAllQuestions().subscribe({ got = it }, { got = emptyList() })
        waitUntil { got != null }
        return got!!
    }

    @Test
    fun versionOneHistoryIsKeptThroughTheMigration() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // A database as version 1 of the app left it: read_history without the live/topic columns.
        val file = app.getDatabasePath("t8_v1_app_db").apply { parentFile!!.mkdirs(); delete() }
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `search_history` (`key` TEXT NOT NULL, `isPerson` INTEGER NOT NULL, PRIMARY KEY(`key`))")
            db.execSQL("CREATE TABLE `read_history` (`key` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `crDate` TEXT, `modDate` TEXT, `docId` TEXT, `contentUrl` TEXT, `plainContentUrl` TEXT, `content` TEXT, `commentset` INTEGER NOT NULL, `readCount` INTEGER NOT NULL, `priseCount` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `favoriteCount` INTEGER NOT NULL, `shareCount` INTEGER NOT NULL, `subscribeCount` INTEGER NOT NULL, `signupCount` INTEGER NOT NULL, `commentEnabled` INTEGER NOT NULL, `approvalEnabled` INTEGER NOT NULL, `actionType` TEXT, `total` INTEGER NOT NULL, `id` TEXT, `title` TEXT, `timestamp` TEXT, `byliner` TEXT, `chnlId` INTEGER, `chnlName` TEXT, `digest` TEXT, `metaInfo_docId` INTEGER, `docOrder` INTEGER, `docOrderPri` INTEGER, `docPubTime` TEXT, `docStatus` INTEGER, `docType` INTEGER, `docWordsCount` INTEGER, `enableMark` INTEGER, `enablePush` INTEGER, `enableVoice` INTEGER, `focusPic` TEXT, `focusTitle` TEXT, `keyWords` TEXT, `linkDoc` TEXT, `listStyle` INTEGER, `listTitle` TEXT, `metadataId` INTEGER, `operTime` TEXT, `relatedDoc` TEXT, `shareDesc` TEXT, `shareUrl` TEXT, `siteId` INTEGER, `source` TEXT, `thumbnails` TEXT, `specialTag` INTEGER, `contentPic` TEXT, `docTitle` TEXT, `videoDoc_content` TEXT, `coverPic` TEXT, `url` TEXT, `brief` TEXT, `memoir` TEXT, `quotes` TEXT, `groups` TEXT, `pic` TEXT, PRIMARY KEY(`key`))")
            // One row, key "777", with every NOT NULL column set to 0 and a listTitle to check
            // after the migration.
            db.execSQL("INSERT INTO read_history (`key`, readTime, commentset, readCount, priseCount, commentCount, favoriteCount, shareCount, subscribeCount, signupCount, commentEnabled, approvalEnabled, total, docId, listTitle) VALUES (?,?,0,0,0,0,0,0,0,0,0,0,0,?,?)",
                arrayOf<Any>("777", 5L, "777", "旧版本读过的文章"))
            // Marking the file as version 1 makes Room run the 1→2 migration when the database is
            // first opened.
            db.version = 1
        }
        // The app's own 1→2 migration, the object AppDatabase builds its database with.
        val migration = Class.forName(AppDatabase::class.java.name + "\$SingleTonHolder\$holder\$1")
            .getDeclaredConstructor().apply { isAccessible = true }.newInstance() as androidx.room.migration.Migration
        val db = androidx.room.Room.databaseBuilder(app, AppDatabase::class.java, file.path)
            .addMigrations(migration).allowMainThreadQueries().build()
        try {
            // This first query opens the database and so runs the migration before any row is
            // read.
            val rows = db.readHistoryDao.queryAll()
            assertEquals(listOf("777"), rows.map { it.key })
            // infoBean.docId is read from the docId column the old row set.
            assertEquals("777", rows[0].infoBean.docId)
            // livePlayUrl exists only after the migration and must be null for the old row, while
            // listTitle keeps its old value.
            db.openHelper.readableDatabase.query("SELECT listTitle, livePlayUrl FROM read_history").use { c ->
                assertTrue(c.moveToFirst() && c.getString(0) == "旧版本读过的文章" && c.isNull(1))
            }
        } finally { db.close() }
    }
}
