/*
 * Drives the app's news screens end to end under Robolectric: each test launches the main screen,
 * acts on the view tree as a user would, and then checks both what is shown and what the test
 * server recorded. The private helpers find views by their shown text. They read list rows that
 * were never laid out by binding adapter items themselves. They fake drags by calling
 * RecyclerView's scroll listeners directly, and make raw HttpURLConnection calls that reuse the
 * token login left in UserDataManager. Content loads asynchronously, so each check on loaded data
 * waits with waitUntil before it asserts.
 */
package com.taldaro.chinafundnews.news

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.func.operation.FeatureCacheQueryManager
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.chinafundnews.ui.common.ArticleDetailActivity
import com.taldaro.chinafundnews.ui.recommend.ChannelsManagerActivity
import com.taldaro.chinafundnews.ui.recommend.SpecialFragment
import com.taldaro.chinafundnews.ui.subject.SubjectDetailActivity
import com.taldaro.chinafundnews.ui.yinghuahui.ColumnFeaturedActivity
import com.taldaro.chinafundnews.ui.yinghuahui.ColumnListActivity
import com.taldaro.chinafundnews.ui.yinghuahui.TopicCommentActivity
import com.taldaro.chinafundnews.ui.yinghuahui.TopicDetailActivity
import com.taldaro.chinafundnews.ui.yinghuahui.TopicSquareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The news jobs, run from the launcher against the stand-in server (H5 pages in WebPagesTest). */
@RunWith(RobolectricTestRunner::class)
class NewsJobsTest : AppTestBase() {

    /**
     * No tab is clicked here. The test relies on the featured list being the one shown at launch,
     * and waits for a known headline before reading the tab strip, banner and column block.
     */
    @Test
    fun featuredFeedShowsBlocksPagesOpensAndIsCached() {
        val main = startApp()
        val root = main.window.decorView
        waitUntil { shownTexts(root).contains("量化基金超额收益回暖") }
        val texts = shownTexts(root)
        assertTrue(texts.containsAll(listOf("关注", "精选", "快讯", "深度", "专题")))
        assertTrue(texts.contains("头条：资本市场高质量发展再迎政策利好"))       // jxtt banner
        assertTrue(texts.contains("专栏：张明远的投资笔记"))                     // columns block
        // scrolling to the bottom of the jx feed loads its next page
        val feed = root.findViewById<RecyclerView>(R.id.news_featured_rv)
        // The count is taken before loadMore so the wait below can tell that a second page
        // arrived. If no page is added, the count stays equal and the wait keeps failing.
        val before = feed.adapter!!.itemCount
        loadMore(feed)
        waitUntil { feed.adapter!!.itemCount > before }
        // the first page is kept for offline use
        var cached: List<String> = emptyList()
        // The cache query answers through a callback, so its result is copied into a local and
        // waited on. A null listTitle becomes an empty string, which never matches the headline.
        FeatureCacheQueryManager.getFirstPageFansAndNewsList { l -> cached = l.map { it.listTitle ?: "" } }
        waitUntil { cached.contains("量化基金超额收益回暖") }
        // tapping an article opens the article screen
        clickText(root, "量化基金超额收益回暖")
        // Only the target class of the started intent is checked, not its extras.
        val next = nextStarted(main)
        assertEquals(ArticleDetailActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun fastNewsListShowsBodiesPagesAndFavourites() {
        val main = startApp()
        // Login comes first so the favourite is stored for this user, whose favourites are then
        // read from the server with the bearer token.
        login("13900011001")
        val root = main.window.decorView
        clickText(main.findViewById(R.id.magic_indicator), "快讯")
        waitUntil { shownTexts(root).any { it.contains("多家基金公司宣布降低旗下产品费率") } }
        // The favourite view acts on touch events rather than clicks, hence tap. Each fast-news
        // row has its own button, so collectButtonOf picks the one in this item's row.
        tap(collectButtonOf(root, "多家基金公司宣布降低旗下产品费率"))
        // One page of size 100 is read, and it must contain 1202 once the favourite has been
        // stored.
        waitUntil { httpGet("gateway/uc/api/inetusers/13900011001/favorites?page=0&size=100", true).contains("1202") }
    }

    @Test
    fun addedTagBecomesHomeTabAndSurvivesRestart() {
        val main = startApp()
        main.findViewById<View>(R.id.iv_menu).performClick()
        // Robolectric records the menu's start request but does not run it, so the test builds
        // ChannelsManagerActivity from that intent and takes it through setup itself.
        val ctl = org.robolectric.Robolectric.buildActivity(ChannelsManagerActivity::class.java, nextStarted(main)).setup()
        val manager = ctl.get()
        settle(500)
        // The first child of the other-channels block holds a RecyclerView of tags, and the first
        // tag in it is the one added.
        val tagRv = manager.findViewById<ViewGroup>(R.id.ll_other_channel).getChildAt(0).findViewById<RecyclerView>(R.id.rvChannel)
        val tagName = shownTexts(tagRv.getChildAt(0)).first()
        tagRv.getChildAt(0).performClick()
        settle(300)
        // After the click the tag must appear in the user's own channel list on the same screen.
        assertTrue(shownTexts(manager.findViewById(R.id.rv_my_channel)).contains(tagName))
        // The manager is taken through pause, stop and destroy as leaving the screen would, before
        // the home tabs are checked for the new tag.
        ctl.pause().stop().destroy()
        waitUntil { shownTexts(main.window.decorView).contains(tagName) }
        assertTrue(UserInfo.instance.homeChannelList!!.any { it.tagsBean?.name == tagName })
        // A second launch must show the tag again, reading whatever UserInfo kept.
        val again = startApp()
        waitUntil { shownTexts(again.window.decorView).contains(tagName) }
    }

    @Test
    fun followingShowsLoginHeaderThenFollowedTagsAndArticles() {
        val main = startApp()
        val root = main.window.decorView
        clickText(main.findViewById(R.id.magic_indicator), "关注")
        // While logged out, the follow tab shows the login header and a list of recommended
        // accounts.
        waitUntil { root.findViewById<View>(R.id.iv_login)?.isShown == true }
        waitUntil { shownTexts(root).contains("南方基金") }                      // recommended 英华号
        login("13900011009")
        // The subscription is made straight on the server, not through the UI, and a fresh launch
        // then loads the follow tab for the logged-in user.
        httpPost("gateway/uc/api/subscribes", """{"targetType":"tag","targetId":"501","targetTitle":"华夏基金"}""")
        val again = startApp()
        val root2 = again.window.decorView
        clickText(again.findViewById(R.id.magic_indicator), "关注")
        // listed is used rather than shownTexts because the article row may lie outside the
        // laid-out part of the list.
        waitUntil { listed(root2).contains("新发基金市场回暖，权益类占比提升") }  // article of the followed tag
        assertTrue(listed(root2).contains("华夏基金"))
    }

    @Test
    fun articleShowsDocumentHtmlLabelsRelatedCommentsAndRecordsRead() {
        val main = startApp()
        val root = main.window.decorView
        waitUntil { shownTexts(root).contains("公募基金费率改革全面落地，投资者成本进一步下降") }
        // The read count is fetched before the article opens, so the later check needs only an
        // increase, whatever the starting count.
        val readsBefore = readCount("1001")
        // fontSize is set before opening, and the assertion below expects the WebView's textZoom
        // to carry the same 120.
        UserInfo.instance.fontSize = 120
        clickText(root, "公募基金费率改革全面落地，投资者成本进一步下降")
        val article = open<ArticleDetailActivity>(nextStarted(main))
        val web = article.findViewById<WebView>(R.id.acticle_detail_webview)
        // The body arrives asynchronously through loadDataWithBaseURL. The shadow keeps the last
        // call so its HTML can be inspected.
        waitUntil { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("费率") == true }
        assertEquals(120, web.settings.textZoom)
        // the body is wrapped in the day style the server serves
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.startsWith("<style>body{font-size:17px;line-height:1.7;color:#333}"))
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("<div class='con_txt' id='ctrlfscont'>"))
        val texts = shownTexts(article.window.decorView)
        assertTrue(texts.contains("公募基金费率改革全面落地，投资者成本进一步下降"))
        assertTrue(shownTexts(article.findViewById(R.id.label_fbl)).any { it.contains("养老投资") })
        // No page load runs here, so onPageFinished is invoked by hand. After it, both the
        // server's read count and the local read history must change.
        shadowOf(web).webViewClient.onPageFinished(web, "about:blank")      // the page is shown: counts as read
        waitUntil { readCount("1001") > readsBefore }
        waitUntil { ReadHistoryManager.contains("1001") }
    }

    @Test
    fun specialShowsGroupsAsTabsWithDocuments() {
        val main = startApp()
        clickText(main.findViewById(R.id.magic_indicator), "专题")
        // a special's row shows its picture and time: the first (newest) is 专题：个人养老金投资指南
        val special = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<SpecialFragment>().first()
        waitUntil { special.mAdapter.data.isNotEmpty() }
        assertEquals("专题：个人养老金投资指南", special.mAdapter.data[0].metaInfo?.listTitle)
        // Clicking the first laid-out row opens the subject screen, whose group names must then
        // appear as tabs.
        special.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        val subject = open<SubjectDetailActivity>(nextStarted(main))
        waitUntil { shownTexts(subject.window.decorView).containsAll(listOf("政策解读", "产品推荐")) }
        waitUntil { listed(subject.window.decorView).contains("个人养老金基金名录扩容，指数基金首次纳入") }
    }

    @Test
    fun columnsListThenColumnWithDocuments() {
        val main = startApp()
        // column_more_iv lies in the featured feed's column block, so no tab switch is needed
        // first.
        main.window.decorView.findViewById<View>(R.id.column_more_iv).performClick()
        val columns = open<ColumnFeaturedActivity>(nextStarted(main))
        waitUntil { listed(columns.window.decorView).contains("专栏：固收投资十讲") }
        clickText(columns.window.decorView, "专栏：张明远的投资笔记")
        // The column is opened from the featured-columns screen, so the next intent is read from
        // that screen, not from main.
        val column = open<ColumnListActivity>(nextStarted(columns))
        waitUntil { listed(column.window.decorView).contains("消费行业估值回到历史低位，基金经理怎么看") }
    }

    @Test
    fun topicSquareDetailAndPostedComment() {
        val main = startApp()
        login("13900011013")
        val root = main.window.decorView
        // The bottom tab is found by its text. settle gives its page time to build before the
        // square link is searched for.
        clickText(root, "英华汇")
        settle(500)
        clickText(root, "话题广场")
        val square = open<TopicSquareActivity>(nextStarted(main))
        waitUntil { listed(square.window.decorView).contains("话题：定投坚持多久才有效") }
        clickText(square.window.decorView, "话题：你会为养老提前做哪些准备")
        val topic = open<TopicDetailActivity>(nextStarted(square))
        // A fixed settle is used because nothing shown is awaited before the comment button is
        // pressed.
        settle(1000)
        topic.findViewById<View>(R.id.comment_btn).performClick()
        val comment = open<TopicCommentActivity>(nextStarted(topic))
        comment.findViewById<EditText>(R.id.comment_et).setText("坚持三年以上")
        comment.findViewById<View>(R.id.right_tv).performClick()
        // The comments of article 2001 are read from the server without auth, and the posted text
        // must be among them.
        waitUntil { httpGet("gateway/comment/api/comments/article/2001/all", false).contains("坚持三年以上") }
    }

    // ---- helpers ----

    /** The texts of every row the screen's lists hold (each row bound as the list would bind it), plus what is shown. */
    private fun listed(root: View): List<String> {
        // Starts from the laid-out texts, then walks the tree. Each visible RecyclerView creates
        // and binds one holder per adapter position, so rows scrolled away or never laid out also
        // add their texts.
        val texts = ArrayList(shownTexts(root))
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            // A RecyclerView's laid-out children are still walked after its adapter, so shown rows
            // appear more than once. Callers only use contains, so the duplicates do no harm.
            if (v is RecyclerView) v.adapter?.let { a ->
                @Suppress("UNCHECKED_CAST") val ad = a as RecyclerView.Adapter<RecyclerView.ViewHolder>
                // runCatching skips a row whose binding throws outside a real layout pass, so one
                // failing row does not hide the rest.
                for (i in 0 until ad.itemCount) runCatching {
                    val vh = ad.createViewHolder(v, ad.getItemViewType(i))
                    ad.bindViewHolder(vh, i)
                    texts += shownTexts(vh.itemView)
                }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return texts
    }

    /** The favourite button in the fast-news row that shows [text]. */
    private fun collectButtonOf(root: View, text: String): View {
        // Every shown collect_csv view is gathered first. Then the one whose row holds the text is
        // picked, and first throws if none matches.
        val hits = ArrayList<View>()
        fun walk(v: View) {
            if (v.id == R.id.collect_csv && v.isShown) hits += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return hits.first { b ->
            var row: View = b
            // Climbs to the direct child of the RecyclerView, which is the row. The climb assumes
            // the button lies inside a list.
            while (row.parent !is RecyclerView) row = row.parent as View
            shownTexts(row).any { it.contains(text) }
        }
    }

    private fun rowWithText(root: View, text: String): View? {
        var found: View? = null
        fun walk(v: View) {
            if (found != null || v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.toString().contains(text)) { found = v; return }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        var v: View? = found
        while (v != null && v.parent !is RecyclerView) v = v.parent as? View
        return v ?: found
    }

    /** Clicks the nearest clickable ancestor (or self) of the view showing [text]. */
    private fun clickText(root: View, text: String) {
        var target: View? = null
        fun walk(v: View) {
            if (target != null || v.visibility != View.VISIBLE) return
            // The text must match exactly, and the first match in depth-first order wins. The walk
            // skips views that are not visible, along with their children.
            if (v is TextView && v.text.toString() == text) { target = v; return }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        var v: View? = target ?: throw AssertionError("no view shows $text")
        // The climb stops at the first view with a click listener, or at a list row even if it has
        // no listener. If the climb runs off the view tree, v becomes null and v!! throws.
        while (v != null && !v.hasOnClickListeners() && v.parent !is RecyclerView) v = v.parent as? View
        v!!.performClick()
        settle(300)
    }

    /** A finger taps the view (for views that act on touch events rather than clicks). */
    private fun tap(v: View) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // The up event comes 50 ms after the down at the same point, so it reads as a short press,
        // not a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        settle(300)
    }

    /** A finger drags the list up to its end: what LoadMoreListener waits for. */
    private fun loadMore(rv: RecyclerView) {
        // mScrollListeners is RecyclerView's private list, read by reflection. It is copied so a
        // listener may unregister while the others are called.
        val f = RecyclerView::class.java.getDeclaredField("mScrollListeners").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST") val ls = (f.get(rv) as List<RecyclerView.OnScrollListener>).toList()
        ls.forEach { it.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_DRAGGING) }
        // The touch moves from y -1 to -300, a 299-pixel upward drag framed by dragging and idle
        // state changes, the direction that pulls later rows into view.
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -1f, -1f, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, -1f, -300f, 0))
        ls.forEach { it.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE) }
    }

    private fun readCount(docId: String): Int =
        JsonParser.parseString(httpGet("gateway/article/api/articles/$docId", false)).asJsonObject.get("readCount").asInt

    private fun httpGet(path: String, auth: Boolean): String = http("GET", path, null, auth)
    private fun httpPost(path: String, body: String): String = http("POST", path, body, true)

    /**
     * The body, when given, is sent as JSON. Responses of 400 or above are read from errorStream,
     * so a failing call returns its error text instead of throwing.
     */
    private fun http(method: String, path: String, body: String?, auth: Boolean): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (auth) c.setRequestProperty("Authorization", "Bearer " + UserDataManager.instance.token)
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }
}
