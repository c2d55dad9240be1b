/*
 * Checks analytics inputs and forwards click, page-view and API timing events to DataAnalysisSdk.
 * A click event missing a required pageName or action is logged through LogUtil and dropped
 * instead of sent. A page view is reported as a start call stamped with the current time and an
 * end call stamped with leaveTime. API timings likewise use apiEventStart and apiEventEnd with a
 * startTime supplied by the caller. Most methods catch every Exception so that tracking failures
 * do not reach the caller, but apiEventStart has no catch.
 */
package com.taldaro.common.utils

import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.model.bean.ApiEvent
import com.zensanex.datacollect.model.bean.ClickEvent
import com.zensanex.datacollect.model.bean.PageViewEvent

object EventTrackManager {

    const val TAG = "EventTrackManager"

    /**
     * Both pageName and action must be non-null and non-empty. The optional fields default to
     * empty strings and are passed by position, except title, which is passed by name. Exceptions
     * are swallowed without logging.
     */
    fun click(pageName: String?, action: String?, docId: String? = "", docType: String? = "", channelId: String? = "", title: String? = "") {
        try {
            if (!pageName.isNullOrEmpty() && !action.isNullOrEmpty()) {
                DataAnalysisSdk.event(ClickEvent(
                        pageName,
                        action,
                        docId,
                        docType,
                        channelId,
                        title = title
                ));
            } else {
                LogUtil.d(TAG, "点击事件统计异常：pageName = $pageName,action=$action,docid=$docId");
            }
        } catch (e: Exception) {
        }
    }

    fun click(event: ClickEvent) {
        try {
            if (!event.pageName.isNullOrEmpty() && !event.action.isNullOrEmpty()) {
                DataAnalysisSdk.event(event);
            } else {
                LogUtil.d(TAG, "点击事件统计异常：pageName = ${event.pageName},action=${event.action},docid=${event.docId}");
            }
        } catch (e: Exception) {
            LogUtil.d(TAG, e.message.toString());
        }
    }

    /**
     * Works like click(ClickEvent), but only action is required, so an event with a null or empty
     * pageName is still sent.
     */
    fun clickNoPageName(event: ClickEvent) {
        try {
            if (!event.action.isNullOrEmpty()) {
                DataAnalysisSdk.event(event)
            } else {
                LogUtil.d(TAG, "点击事件统计异常：pageName = ${event.pageName},action=${event.action},docid=${event.docId}")
            }
        }catch (e:Exception){
            LogUtil.d(TAG, e.message.toString());
        }
    }

    /**
     * 浏览事件统计 start 需要传 页面名称
     */
    fun collectPageViewEventStart(pageName: String?) {
        try {
            if (!pageName.isNullOrEmpty()) {
                DataAnalysisSdk.startPage(PageViewEvent(
                        pageName,
                        System.currentTimeMillis()));
            } else {
                LogUtil.d(TAG, "浏览事件统计start异常：pageName = $pageName");
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 浏览事件统计 end
     */
    fun collectPageViewEventEnd(pageName: String? = "", docId: String? = "", docType: String? = "", channelId: String? = "", pageTitle: String? = "") {
        // Unlike the start call, pageName is not checked here, so an empty or null name is still
        // sent.
        try {
            DataAnalysisSdk.endPage(PageViewEvent(
                    pageName,
                    leaveTime = System.currentTimeMillis(),
                    docId = docId,
                    docType = docType,
                    channelId = channelId,
                    title = pageTitle
            ));
        } catch (e: Exception) {
        }
    }

    /**
     * API start 要传 url参数
     */
    fun apiEventStart(url: String? = "", name: String? = "",startTime:Long) {
        // There is no try block here, so an exception from the SDK propagates to the caller.
        DataAnalysisSdk.apiStartEvent(ApiEvent(
                url,
                name,
                startTime
        ))
    }

    /**
     * API end 要传 status msg code
     */
    fun apiEventEnd(status: String? = "", msg: String? = "", code: Int? = -1, name: String? = "",startTime: Long) {
        // endTime is taken before the SDK call. The event carries name and both times, but no url.
        val endTime = System.currentTimeMillis()
        try {
            DataAnalysisSdk.apiEndEvent(ApiEvent(
                    name = name,
                    startTime = startTime,
                    endTime = endTime,
                    status = status,
                    msg = msg,
                    code = code
            ))
        }catch (e:Exception){}
    }

}
