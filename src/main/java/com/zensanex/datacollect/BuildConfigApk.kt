/*
 * Holds shared SDK settings in static fields: user and device fields, the behavior-log upload
 * switch, the upload URL and the number of stored records that triggers an upload.
 */
package com.zensanex.datacollect

/**
 * SDK 配置：DataAnalysisSdk.Builder 写入，各事件记录和上传时读取
 */
object BuildConfigApk {
    @JvmStatic var userid: String? = null
    @JvmStatic var appVersion: String? = null
    @JvmStatic var packageId: String? = null
    @JvmStatic var manufacturer: String? = null
    @JvmStatic var model: String? = null
    @JvmStatic var os: String? = null
    @JvmStatic var osVersion: String? = null
    @JvmStatic var deviceId: String? = null

    /**
     * 行为日志上传开关：off until the app turns it on (DataAnalysisSdk.setBehaviorLogSwitch).
     */
    @JvmStatic @Volatile var isUploadBehaviorLog = false

    private var uploadUrlValue: String? = null // 上传地址，以 / 结尾
    private var uploadSizeLimitValue = 0      // 达到该条数即触发上传

    /**
     * An unset URL is returned as an empty string rather than null.
     */
    @JvmStatic fun getUploadUrl(): String = uploadUrlValue.orEmpty()

    @JvmStatic fun setUploadUrl(uploadUrl: String?) {
        uploadUrlValue = uploadUrl
    }

    /**
     * Stays 0 until set.
     */
    @JvmStatic fun getUploadSizeLimit(): Int = uploadSizeLimitValue

    @JvmStatic fun setUploadSizeLimit(uploadSizeLimit: Int) {
        uploadSizeLimitValue = uploadSizeLimit
    }
}
