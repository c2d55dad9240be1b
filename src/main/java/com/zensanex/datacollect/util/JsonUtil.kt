package com.zensanex.datacollect.util

/** The app's JsonUtil (convertBeanToJson) serves the SDK too. */
typealias JsonUtil = com.taldaro.common.utils.JsonUtil
