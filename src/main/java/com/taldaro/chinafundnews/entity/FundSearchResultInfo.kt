/*
 * Wraps a fund search response as data holding records. Each record has a code, abbreviated name,
 * first-class type and return, and every level is Serializable.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable
import java.math.BigDecimal

data class FundSearchResultInfo(
    var data: SearchRecordInfo
): Serializable {
    data class SearchRecordInfo(
        var records: MutableList<RecordListBean>
    ):Serializable{
        data class RecordListBean(
            var secucode:String,
            var nameAbbr:String,
            var firstClassType:String,
            var intervalReturn12:BigDecimal?
        ):Serializable
    }
}
