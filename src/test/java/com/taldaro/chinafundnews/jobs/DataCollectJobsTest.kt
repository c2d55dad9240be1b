/*
 * Checks the analytics SDK end to end: events recorded through DataAnalysisSdk become rows in its
 * Room table, and UploadAnalysisDataManager sends them to the server's logged events and deletes
 * what it sent. The @Before step sets the privacy flag and runs the application's onCreate again,
 * so each test starts with the SDK configured. recordAll writes one batch of eight rows marked by
 * a tag and a base time, rowsOnDisk reads the file back through a second Room instance, and mine
 * picks out one batch's events on the server. The behaviour-log switch is set off before recording
 * and turned on for the uploads a test expects to go out.
 */
package com.taldaro.chinafundnews.jobs

import androidx.room.Room
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.func.UserInfo
import com.zensanex.datacollect.BuildConfigApk
import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.UploadAnalysisDataManager
import com.zensanex.datacollect.model.bean.AdsEvent
import com.zensanex.datacollect.model.bean.ApiEvent
import com.zensanex.datacollect.model.bean.ClickEvent
import com.zensanex.datacollect.model.bean.LaunchEvent
import com.zensanex.datacollect.model.bean.PageViewEvent
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent
import com.zensanex.datacollect.room.database.DataCollectBase
import com.zensanex.datacollect.room.database.UserBehaviorLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The analytics SDK as AppApplication configures it, its Room table and its uploads to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DataCollectJobsTest : AppTestBase() {

    /**
     * A getter, so every use asks the singleton database for its DAO; counts and deletes here act
     * on the same table the SDK writes to.
     */
    private val dao get() = DataCollectBase.instance.getUserBehaviorLogDao()

    /** AppApplication starts the SDK at a launch after the user agreed to the privacy policy. */
    @Before
    fun agreedAtAnEarlierLaunch() {
        // The flag has to be set before onCreate runs, because the SDK is started at a launch only
        // after agreement.
        UserInfo.instance.agreePrivacy = true
        RuntimeEnvironment.getApplication().onCreate()
    }

    /** Reads the rows from the SDK's database file app_data_collect_db with a second Room instance, as a restarted app would. */
    private fun rowsOnDisk(): List<UserBehaviorLog> {
        // The path comes from the SDK's own open helper, so the check below fails if the SDK ever
        // writes to another file name.
        val file = DataCollectBase.instance.openHelper.readableDatabase.path!!
        assertTrue(file, file.endsWith("/app_data_collect_db"))
        // A second Room instance on the same file reads what has reached the file, not state held
        // by the SDK; main-thread queries are allowed because the test runs on that thread.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), DataCollectBase::class.java, file)
            .allowMainThreadQueries().build()
        // A limit of 1000 covers the most rows any test makes (56); the second instance is closed
        // even when the query throws.
        try { return db.getUserBehaviorLogDao().queryDataForLimit(1000) } finally { db.close() }
    }

    /** Records one event of each kind, each marked with [tag]; returns how many rows that makes. */
    private fun recordAll(tag: String, t: Long): Int {
        // The 200 ms settle lets startPage be handled before endPage arrives for the same page
        // name.
        DataAnalysisSdk.startPage(PageViewEvent(pageName = "page$tag", enterTime = t))
        settle(200)
        DataAnalysisSdk.endPage(PageViewEvent(pageName = "page$tag", leaveTime = t + 5, docId = "d$tag", title = tag))
        DataAnalysisSdk.event(ClickEvent(pageName = "我的", action = "click", content = tag, position = 2))
        DataAnalysisSdk.launchStartEvent(LaunchEvent(startTime = t + 1, isFirstLaunch = true))
        DataAnalysisSdk.launchEndEvent(t + 2)
        DataAnalysisSdk.loginEvent(t + 3)
        DataAnalysisSdk.logoutEvent(t + 4)
        DataAnalysisSdk.adsEvent(AdsEvent(imageUrl = "img", title = tag, jumpUrl = "https://a.example/"), t + 6)
        DataAnalysisSdk.apiStartEvent(ApiEvent(url = "u", name = "api$tag", startTime = t + 7))
        DataAnalysisSdk.apiEndEvent(ApiEvent(name = "api$tag", startTime = t + 7, endTime = t + 8, status = "ok", code = 200))
        DataAnalysisSdk.SystemLogEvent(SystemLogErrorEvent(title = tag, msg = "boom", stack = "at x"))
        // Eleven calls make eight rows, because each start/end pair (page, launch, api) yields one
        // row, as the event set checked in the first test shows; the times used run from t to t +
        // 8, which mine relies on.
        return 8
    }

    /**
     * An event belongs to the batch if its time lies in t..t + 8 or its JSON text contains the
     * tag; a missing time counts as 0. Batches at t + 10·i span t + 10i..t + 10i + 8, so batch
     * ranges never overlap, and "T8up" is not a substring of "T8moreN".
     */
    private fun mine(t: Long, tag: String) = server.loggedEvents().filter {
        val time = it.get("time")?.asLong ?: 0
        time in t..t + 8 || it.toString().contains(tag)
    }

    @Test
    fun eventsOfEveryKindAreStoredThenUploadedOldestFirstOnceAndDeleted() {
        // AppApplication configured the SDK: upload address of the stand-in server, batch limit 50.
        assertEquals(server.baseUrl() + "dc/", BuildConfigApk.getUploadUrl())
        // The batch limit of 50 is what the split upload below depends on.
        assertEquals(50, BuildConfigApk.getUploadSizeLimit())
        DataAnalysisSdk.setBehaviorLogSwitch(false)
        DataAnalysisSdk.setUserID("u680001")
        DataAnalysisSdk.setDeviceId("dev680001")
        // Emptying the table first makes every count below start from zero.
        dao.deleteDataTotal()
        val t = 1_700_000_100_000L
        val n = recordAll("T8up", t)
        // The count is polled, not read once, since rows can reach the table after the calls
        // return.
        waitUntil { dao.queryAllData() == n }

        val rows = rowsOnDisk()
        assertEquals(setOf("pageView", "click", "launch", "login", "logout", "ads", "api", "error"), rows.map { it.event }.toSet())
        assertTrue(rows.all { it.userid == "u680001" && it.deviceId == "dev680001" && it.packageId == "com.taldaro.fundnews" && it.time != null })
        // The SystemLogEvent row is stored with event "error" and type "systemLog".
        assertEquals("systemLog", rows.single { it.event == "error" }.type)
        // The pageView row carries the leaveTime given to endPage, t + 5.
        assertEquals(t + 5, rows.single { it.event == "pageView" }.leaveTime)

        // More rows than one batch (50): the first upload sends the 50 oldest and deletes exactly those.
        for (i in 1..6) recordAll("T8more$i", t + 10L * i)
        waitUntil { dao.queryAllData() == 7 * n }
        val stored = rowsOnDisk()
        val before = server.loggedEvents().size
        DataAnalysisSdk.setBehaviorLogSwitch(true)
        UploadAnalysisDataManager.uploadAnalysisData()
        // Waiting also for hasExistUploadingData to clear makes sure the upload has finished
        // before the rows are compared.
        waitUntil { dao.queryAllData() < 7 * n && !UploadAnalysisDataManager.hasExistUploadingData }
        // The rows left must be exactly the last six in the order queryDataForLimit returned them:
        // 56 − 50 = 6, and no other row was deleted.
        assertEquals(stored.drop(50).map { it.id }, rowsOnDisk().map { it.id })
        assertEquals(before + 50, server.loggedEvents().size)
        // The second upload sends the six rows that were left.
        UploadAnalysisDataManager.uploadAnalysisData()
        waitUntil { dao.queryAllData() == 0 && !UploadAnalysisDataManager.hasExistUploadingData }
        val sent = mine(t, "T8up")
        // Exactly n events of the first batch on the server show that each row went out once.
        assertEquals(n, sent.size)
        // Comparing sorted lists rather than sets would also catch a duplicated kind.
        assertEquals(rows.map { it.event!! }.sorted(), sent.map { it.get("event").asString }.sorted())
        assertEquals("T8up", sent.single { it.get("event").asString == "click" }.getAsJsonObject("properties").get("content").asString)
        assertTrue(rowsOnDisk().isEmpty())
    }

    @Test
    fun failedUploadKeepsEveryRowAndSwitchOffSendsNothing() {
        dao.deleteDataTotal()
        val t = 1_700_000_200_000L
        DataAnalysisSdk.setBehaviorLogSwitch(false)
        val n = recordAll("T8keep", t)
        waitUntil { dao.queryAllData() == n }
        // Switch off: nothing goes out.
        UploadAnalysisDataManager.uploadAnalysisData()
        // The 800 ms give an upload that should not happen time to run before the count is
        // checked.
        settle(800)
        assertEquals(n, dao.queryAllData())
        assertTrue(mine(t, "T8keep").isEmpty())

        // Switch on, but the upload address answers with an error: every row stays.
        val good = BuildConfigApk.getUploadUrl()
        // Building again reconfigures the shared SDK with an address that answers with an error,
        // so the finally block must put the working address back or later uploads would keep
        // failing.
        DataAnalysisSdk.Builder().setContext(RuntimeEnvironment.getApplication()).setUploadUrl(server.baseUrl() + "nodc/")
            .setUploadSizeLimit(50).build()
        DataAnalysisSdk.setBehaviorLogSwitch(true)
        try {
            UploadAnalysisDataManager.uploadAnalysisData()
            // Settling first lets the upload start; without it the in-progress flag could read
            // false before the upload begins and the wait would end early.
            settle(300)
            waitUntil { !UploadAnalysisDataManager.hasExistUploadingData }
            assertEquals(n, dao.queryAllData())
            assertTrue(mine(t, "T8keep").isEmpty())
        } finally {
            // Only the address is restored; the size limit was rebuilt with 50, so it is
            // unchanged.
            BuildConfigApk.setUploadUrl(good)
        }
        // The next upload to the right address sends them all once.
        UploadAnalysisDataManager.uploadAnalysisData()
        waitUntil { dao.queryAllData() == 0 }
        assertEquals(n, mine(t, "T8keep").size)
        // The switch is left off, as recording expects at the start of a test.
        DataAnalysisSdk.setBehaviorLogSwitch(false)
    }
}
