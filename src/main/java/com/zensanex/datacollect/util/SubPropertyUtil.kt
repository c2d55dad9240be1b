/*
 * Converts a stored UserBehaviorLog row into a typed event bean, chosen by the row's type and
 * event strings. getPropertyEntity is the only public entry point. It sends "track" rows to the
 * behavior mapper and "systemLog" rows to the system-log mapper. Each mapper picks a bean class by
 * event name and copies a subset of the row's fields into it. Every bean gets the same seven
 * device fields, and any unrecognised type or event yields null. The object holds no state, so
 * calls need no particular order.
 */
package com.zensanex.datacollect.util

import com.zensanex.datacollect.model.bean.AdsEvent
import com.zensanex.datacollect.model.bean.ApiEvent
import com.zensanex.datacollect.model.bean.ClickEvent
import com.zensanex.datacollect.model.bean.LaunchEvent
import com.zensanex.datacollect.model.bean.LogOutEvent
import com.zensanex.datacollect.model.bean.LoginEvent
import com.zensanex.datacollect.model.bean.PageViewEvent
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent
import com.zensanex.datacollect.room.database.UserBehaviorLog

/**
 * A stateless mapper; the return type is Any?, so callers must check the concrete bean class or
 * null before using the result.
 */
object SubPropertyUtil {
    /**
     * Dispatches on analysisData.type with exact, case-sensitive string equality; for example,
     * type "Track" matches no branch and returns null.
     */
    fun getPropertyEntity(analysisData: UserBehaviorLog): Any? {
        return when (analysisData.type) {
            "track" -> {
                // The explicit return exits getPropertyEntity directly from inside the when
                // branch; the when's own value is only used by the else branch below.
                return getProperEntityForBehavior(analysisData)
            }
            "systemLog" -> {
                return getProperEntityForSystemLog(analysisData)
            }
            else -> {
                // Unrecognised types, including a null type, fall here, so the row maps to no
                // entity.
                null
            }
        }
    }

    /**
     * Handles "track" rows; the event name alone decides which bean class is built and which row
     * fields it receives.
     */
    private fun getProperEntityForBehavior(analysisData: UserBehaviorLog): Any? {
        val baseProperties = when (analysisData.event) {
            "click" -> {
                // A click bean carries page, document, channel, content, position, image and title
                // data alongside the shared device fields.
                ClickEvent().apply {
                    pageName = analysisData.pageName
                    action = analysisData.action
                    docId = analysisData.docId
                    docType = analysisData.docType
                    channelId = analysisData.channelId
                    content = analysisData.content
                    position = analysisData.position
                    imageUrl = analysisData.imageUrl
                    title = analysisData.title
                    appVersion = analysisData.appVersion
                    packageId = analysisData.packageId
                    manufacturer = analysisData.manufacturer
                    model = analysisData.model
                    os = analysisData.os
                    osVersion = analysisData.osVersion
                    deviceId = analysisData.deviceId
                }
            }
            "login" -> {
                // Login and logout beans differ only in class; both copy the device fields plus
                // the user identifier.
                LoginEvent().apply {
                    appVersion = analysisData.appVersion
                    packageId = analysisData.packageId
                    manufacturer = analysisData.manufacturer
                    model = analysisData.model
                    os = analysisData.os
                    osVersion = analysisData.osVersion
                    deviceId = analysisData.deviceId
                    // The row property is named userid in lower case while the bean property is
                    // userId; renaming either side breaks this mapping.
                    userId = analysisData.userid
                }
            }
            "logout" -> {
                LogOutEvent().apply {
                    appVersion = analysisData.appVersion
                    packageId = analysisData.packageId
                    manufacturer = analysisData.manufacturer
                    model = analysisData.model
                    os = analysisData.os
                    osVersion = analysisData.osVersion
                    deviceId = analysisData.deviceId
                    userId = analysisData.userid
                }
            }
            "pageView" -> {
                // Only pageView copies enterTime and leaveTime, so those fields stay unset on
                // every other bean.
                PageViewEvent().apply {
                    pageName = analysisData.pageName
                    enterTime = analysisData.enterTime
                    leaveTime = analysisData.leaveTime
                    docId = analysisData.docId
                    docType = analysisData.docType
                    channelId = analysisData.channelId
                    title = analysisData.title
                    appVersion = analysisData.appVersion
                    packageId = analysisData.packageId
                    manufacturer = analysisData.manufacturer
                    model = analysisData.model
                    os = analysisData.os
                    osVersion = analysisData.osVersion
                    deviceId = analysisData.deviceId
                }
            }
            "ads" -> {
                // An ads bean takes the image, title and jumpUrl fields; it copies no document or
                // page identifiers.
                AdsEvent().apply {
                    appVersion = analysisData.appVersion
                    packageId = analysisData.packageId
                    manufacturer = analysisData.manufacturer
                    model = analysisData.model
                    os = analysisData.os
                    osVersion = analysisData.osVersion
                    deviceId = analysisData.deviceId
                    imageUrl = analysisData.imageUrl
                    title = analysisData.title
                    jumpUrl = analysisData.jumpUrl
                }
            }
            "api" -> {
                // An api bean records the request url, name, timing, status, msg and code;
                // startTime and endTime are also reused by launch below.
                ApiEvent().apply {
                    appVersion = analysisData.appVersion
                    packageId = analysisData.packageId
                    manufacturer = analysisData.manufacturer
                    model = analysisData.model
                    os = analysisData.os
                    osVersion = analysisData.osVersion
                    deviceId = analysisData.deviceId
                    url = analysisData.url
                    name = analysisData.name
                    startTime = analysisData.startTime
                    endTime = analysisData.endTime
                    status = analysisData.status
                    msg = analysisData.msg
                    code = analysisData.code
                }
            }
            "launch" -> {
                // A launch bean reuses startTime and endTime and adds isFirstLaunch; it copies no
                // page or user data.
                LaunchEvent().apply {
                    appVersion = analysisData.appVersion
                    packageId = analysisData.packageId
                    manufacturer = analysisData.manufacturer
                    model = analysisData.model
                    os = analysisData.os
                    osVersion = analysisData.osVersion
                    deviceId = analysisData.deviceId
                    startTime = analysisData.startTime
                    endTime = analysisData.endTime
                    isFirstLaunch = analysisData.isFirstLaunch
                }
            }
            else -> {
                // Any other event name under "track", such as "error", produces null rather than a
                // fallback bean.
                null
            }
        }
        return baseProperties
    }

    /**
     * Handles "systemLog" rows; "error" is the only event it maps.
     */
    private fun getProperEntityForSystemLog(analysisData: UserBehaviorLog): Any? {
        return when (analysisData.event) {
            "error" -> {
                // An error bean combines document context, url, msg and stack with the device
                // fields, so both page-related and crash-related data travel together.
                SystemLogErrorEvent().apply {
                    docId = analysisData.docId
                    docType = analysisData.docType
                    channelId = analysisData.channelId
                    title = analysisData.title
                    url = analysisData.url
                    msg = analysisData.msg
                    stack = analysisData.stack
                    appVersion = analysisData.appVersion
                    packageId = analysisData.packageId
                    manufacturer = analysisData.manufacturer
                    model = analysisData.model
                    os = analysisData.os
                    osVersion = analysisData.osVersion
                    deviceId = analysisData.deviceId
                }
            }
            else -> {
                // Any other systemLog event yields null, matching the behavior mapper's handling
                // of unknown events.
                null
            }
        }
    }
}
