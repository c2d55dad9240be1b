/*
 * Holds fund rank results as a wrapper, a record list, and records with a nested interval-return
 * holder. Every level is Serializable.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

data class FundRankResult(
    var data:RecordInfo
):Serializable{
    data class RecordInfo(
         var records: MutableList<FundRecord>
    ):Serializable
    {
        data class FundRecord(
            val secucode:String,
            var nameAbbr:String,
            var firstClassType:String,
            var mfIntervalReturnVo:FIntervalReturnVo
        ):Serializable
        {
            data class FIntervalReturnVo(
                var intervalReturn12:Double?
            ):Serializable
        }
    }
}
