package com.zensanex.datacollect.util

/** The app's shared pool serves the SDK too (Java callers import common.utils.ThreadPoolUtil). */
typealias ThreadPoolUtil = com.taldaro.common.utils.ThreadPoolUtil
