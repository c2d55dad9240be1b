/*
 * Checks whether a publish-time string in yyyy-MM-dd'T'HH:mm:ss.SSSZ form lies more than 30 days
 * before now.
 */
package com.taldaro.chinafundnews.utils

import java.text.SimpleDateFormat
import java.util.Locale

object TimeUtil {
    /**
     * Returns false for null, empty or unparsable input and for times in the future. The cutoff is
     * 60×60×24×30×1000 = 2,592,000,000 ms, so a time exactly 30 days old still returns false.
     */
    fun judgeTimeMoreThanOneMonth(docPubTime: String? = ""): Boolean {
        try {
            if (docPubTime.isNullOrEmpty()) {
                return false
            }
            val date =
                    SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSSZ", Locale.getDefault()).parse(
                            docPubTime.toString()
                    )
            val publishTime = date.time
            var atTime = System.currentTimeMillis() - publishTime
            return if (atTime > 0 && atTime > (60L * 60 * 24 * 30 * 1000)) {
                true
            } else false
        } catch (e: Exception) {

        }
        return false
    }

}
