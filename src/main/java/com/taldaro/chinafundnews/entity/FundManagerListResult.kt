/*
 * Holds fund manager results as nested data classes: wrapper, record list, manager record,
 * interval-return holder. Each class implements Serializable, because Java serialization of the
 * wrapper requires every non-transient field's type to be serializable too.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

data class FundManagerListResult(
 var data:RecordInfo
):Serializable
{
    data class RecordInfo(
        var records: List<FundRecord>
    ):Serializable
    {
        data class FundRecord(
            val managerCode: Long,
            val managerName: String,
            var company: String,
            var companyAbbr: String,
            var personalPath: String,
            var managerTypeName: String,
            var annualReturnAll: Double?,
            var mfmIntervalReturnVo: FIntervalReturnVo,
         var isPublished:Boolean
        ):Serializable
        {
            data class FIntervalReturnVo(
                var intervalReturn12: Double?
            ):Serializable
        }

    }


}
