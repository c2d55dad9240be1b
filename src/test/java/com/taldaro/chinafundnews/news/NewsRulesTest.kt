/*
 * Checks the routing rule behind feed taps. Each listed document is fetched from the server by id
 * and handed to startDetailActivity, and the screen it starts must be the one expected for its
 * docType and channel. One main activity serves every round, and each round reads only the newest
 * started intent.
 */
package com.taldaro.chinafundnews.news

import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.common.ArticleDetailActivity
import com.taldaro.chinafundnews.ui.common.DailyFundDetailActivity
import com.taldaro.chinafundnews.ui.common.UniversalWebViewActivity
import com.taldaro.chinafundnews.ui.subject.SubjectDetailActivity
import com.taldaro.chinafundnews.ui.video.LiveDetailActivity
import com.taldaro.chinafundnews.ui.video.ShortVideoActivity
import com.taldaro.chinafundnews.ui.video.VideoDetailActivity
import com.taldaro.chinafundnews.ui.yinghuahui.ColumnListActivity
import com.taldaro.chinafundnews.ui.yinghuahui.TopicDetailActivity
import com.taldaro.chinafundnews.utils.startDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the feed's item taps rest on: the screen opened for each docType and channel. */
@RunWith(RobolectricTestRunner::class)
class NewsRulesTest : AppTestBase() {

    @Test
    fun itemTapOpensTheScreenForItsDocTypeAndChannel() {
        val main = startApp()
        // The same docType can lead to different screens depending on the channel, as the two
        // docType 1 cases with 7 show. The map keeps its order, so rounds run as written.
        val expected = linkedMapOf(
            "1001" to ArticleDetailActivity::class.java,       // 1 article
            "2101" to DailyFundDetailActivity::class.java,     // 1 in the notice channel
            "2201" to DailyFundDetailActivity::class.java,     // 1 in the billboard channel
            "1601" to SubjectDetailActivity::class.java,       // 3 special
            "1501" to ColumnListActivity::class.java,          // 3 column
            "2301" to UniversalWebViewActivity::class.java,    // 4 link
            "2001" to TopicDetailActivity::class.java,         // 6 topic
            "1801" to VideoDetailActivity::class.java,         // 7 video
            "1803" to ShortVideoActivity::class.java,          // 7 in the short-video channel
            "1901" to LiveDetailActivity::class.java,          // 8 live
        )
        for ((docId, screen) in expected) {
            var bean: InfoBean? = null
            // The error handler is empty, so a failed fetch leaves bean null and the wait below is
            // what fails.
            ApiHelper.getDocDetail(docId).subscribe({ bean = it }, { })
            waitUntil { bean != null }
            // Starts spaced 700 ms apart stay outside the fast-start guard. A start ignored by the
            // guard would leave no intent, and the round would fail.
            settle(700)                                      // taps further apart than the double-tap guard
            startDetailActivity(main, bean!!)
            val next = shadowOf(main).nextStartedActivity
            // docId is the assertion message, so a failure names the document whose route is
            // wrong.
            assertEquals(docId, screen.name, next?.component?.className)
        }
    }
}
