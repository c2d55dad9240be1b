/*
 * Exercises like, favourite and follow from a started app and checks their effect on the server
 * through three gateway GETs whose JSON text is searched for a quoted id. openShortVideo reaches
 * the first short video through the 视频 tab's inner pager, and pastGuard waits out the click guard
 * before a view is used. Each test logs in with its own mobile number and reads that user's lists.
 * The login-gate test logs out before each action, checks the DEFAULT_VALUE extra "action|id" sent
 * to the login screen, then checks that the action reached the server once logged in there.
 */
package com.taldaro.chinafundnews.jobs

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.func.operation.CollectManager
import com.taldaro.chinafundnews.func.operation.PriseManager
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.taldaro.chinafundnews.ui.mine.MyCollectionActivity
import com.taldaro.chinafundnews.ui.mine.MyFocusActivity
import com.taldaro.chinafundnews.ui.video.ShortVideoFragment
import com.taldaro.chinafundnews.ui.video.ShortVideoListActivity
import com.taldaro.chinafundnews.ui.main.VideoFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Like, favourite and follow, run from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OperationJobTest : JobSteps() {

    private val article = "头条：资本市场高质量发展再迎政策利好" // 1101: label 养老投资 (505)
    private val articleId = "1101"
    private val shortVideoId = "1803"

    /**
     * The ids are searched with their quotes, as "\"1101\"", so an id such as 11010 cannot match
     * by accident.
     */
    private fun favourites(user: String) = get("uc/api/inetusers/$user/favorites?page=0&size=100")
    private fun follows(user: String) = get("uc/api/inetusers/$user/subscribes?targetType=tag")
    private fun likes(user: String) = get("prise/api/prises?targetType=article&page=0&size=100&username=$user")

    /** 视频 tab, sub-tab 短视频, the first short video. */
    private fun openShortVideo(main: MainActivity): ShortVideoListActivity {
        // Page 1 of the main pager is the 视频 tab.
        main.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        settle(300)
        val videoTab = main.supportFragmentManager.fragments.first { it is VideoFragment }
        // Page 4 of the tab's own pager shows the short-video list, whose fragment is then taken
        // from the tab's child fragments.
        videoTab.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 4
        val list = videoTab.childFragmentManager.fragments.first { it is ShortVideoFragment }.requireView()
        // shows lays the list out first, so its rows exist before they are searched.
        until { shows(list, "短视频：定投的三个误区") }
        // 650 ms is past the views' 600 ms fast-click guard.
        settle(650)
        tap(list, "短视频：定投的三个误区")
        val video: ShortVideoListActivity = open(nextStarted(main))
        // A visible priseView is taken as the sign that the video screen has loaded.
        until { video.findViewById<View>(R.id.priseView).visibility == View.VISIBLE }
        settle(650)
        return video
    }

    /** The view [id] of [root], once the fast-click guard of the tap that opened the screen has passed. */
    private fun pastGuard(root: View, id: Int): View {
        // 650 ms is longer than the 600 ms guard, so the next tap is not ignored.
        settle(650)
        return root.findViewById(id)
    }

    @Test
    fun likeShortVideoKeptOnServerAndReloadedAtStart() {
        val user = "13900131901"
        val main = startApp()
        login(user)
        val video = openShortVideo(main)
        val count = video.findViewById<View>(R.id.priseView).findViewById<TextView>(R.id.tvText)
        // The like count before the tap, read as an integer; after it the text must be one more,
        // for example 12 becoming 13.
        val before = count.text.toString().toInt()
        // touch, not a click, because priseView acts on touch events.
        touch(video.findViewById(R.id.priseView))
        until { likes(user).contains("\"$shortVideoId\"") }
        assertEquals((before + 1).toString(), count.text.toString())
        // the app's next start loads the user's likes from the server
        PriseManager.instance.getSet().clear()
        startApp()
        until { PriseManager.instance.contains(shortVideoId) }
    }

    @Test
    fun favouriteArticleListedAndDeletedInMyFavourites() {
        val user = "13900132001"
        val main = startApp()
        login(user)
        val detail = openArticle(main, article)
        touch(pastGuard(detail.window.decorView, R.id.collect_csv))
        // Both the server list and the local CollectManager have to hold the article before the
        // test goes on.
        until { favourites(user).contains("\"$articleId\"") && CollectManager.instance.contains(articleId) }
        detail.finish()
        mineTab(main)
        main.findViewById<View>(R.id.tvMyCollection).performClick()
        val mine: MyCollectionActivity = open(nextStarted(main))
        until { shows(mine.window.decorView, article) }
        var row: View? = find(mine.window.decorView, article)
        // Climbs from the title view to the first ancestor that holds a delete_tv, that is the row
        // of this favourite.
        while (row != null && row.findViewById<View>(R.id.delete_tv) == null) row = row.parent as? View
        row!!.findViewById<View>(R.id.delete_tv).performClick()
        // The favourite has to be gone both on the server and from the screen.
        until { !favourites(user).contains("\"$articleId\"") && !shows(mine.window.decorView, article) }
    }

    @Test
    fun followArticleLabelListedInMyFollows() {
        val user = "13900132101"
        val main = startApp()
        login(user)
        val detail = openArticle(main, article)
        // The label has to be shown before the follow view is touched.
        until { shows(detail.window.decorView, "养老投资") }
        touch(pastGuard(detail.window.decorView, R.id.label_focus_fsv))
        // 505 is the label's id on the server.
        until { follows(user).contains("\"505\"") }
        detail.finish()
        mineTab(main)
        main.findViewById<View>(R.id.tvMyFocus).performClick()
        val mine: MyFocusActivity = open(nextStarted(main))
        mine.findViewById<ViewPager>(R.id.view_pager).currentItem = 1 // tabs: 人物库, 英华号
        until { shows(mine.window.decorView, "养老投资") }
    }

    /** Logged out, like, favourite and follow send to the login screen; once logged in there, the action goes on. */
    @Test
    fun loginGateGoesOnAfterLogin() {
        val main = startApp()
        loggedOut()
        val detail = openArticle(main, article)
        until { shows(detail.window.decorView, "养老投资") }
        touch(pastGuard(detail.window.decorView, R.id.collect_csv))
        var sent = nextStarted(detail)
        // The extra "collect|1101" names the action and the article it waits on.
        assertEquals("collect|$articleId", sent.getStringExtra("DEFAULT_VALUE"))
        loginFrom(sent, "13900132201")
        // After the login the favourite reaches the server without another tap.
        until { favourites("13900132201").contains("\"$articleId\"") }

        // Logging out again makes the next action meet the login gate too.
        loggedOut()
        touch(detail.findViewById(R.id.label_focus_fsv))
        sent = nextStarted(detail)
        assertEquals("focus|505", sent.getStringExtra("DEFAULT_VALUE"))
        loginFrom(sent, "13900132202")
        until { follows("13900132202").contains("\"505\"") }

        loggedOut()
        // The detail screen is closed before the short video is opened from the main screen.
        detail.finish()
        val video = openShortVideo(main)
        touch(video.findViewById(R.id.priseView))
        sent = nextStarted(video)
        // The like waits on "prise|1803", the short video's id.
        assertEquals("prise|$shortVideoId", sent.getStringExtra("DEFAULT_VALUE"))
        loginFrom(sent, "13900132203")
        until { likes("13900132203").contains("\"$shortVideoId\"") }
    }
}
