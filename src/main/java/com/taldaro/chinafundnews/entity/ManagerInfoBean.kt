/*
 * Response envelope for a manager profile: a code, message and success flag wrap an optional
 * nested record whose fields are all nullable.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

/**
 * Both levels implement Serializable so the whole response can be serialized together; data is
 * nullable, so callers must handle its absence.
 */
data class ManagerInfoBean(

        val code: Int,
        val data: Data?,
        val msg: String,
        val success: Boolean
): Serializable{
    /**
     * preferenceType and preferenceValue are typed Any?, so readers must check their runtime type
     * before use.
     */
    data class Data(

            val annualReturnAll: Double?,
            val background: String?,
            val benchmarkAnnualReturn: Double?,
            val benchmarkType: String?,
            val company: String?,
            val companyAbbr: String?,
            val companyCode: String?,
            val education: String?,
            val experienceTime: String?,
            val fundsInTotal: String?,
            val fundsUnderManagement: String?,
            val gender: String?,
            val id: String?,
            val jsid: String?,
            val listedState: String?,
            val managementTime: String?,
            val managerCode: String?,
            val managerName: String?,
            val managerType: String?,
            val personalPath: String?,
            val pinyin: String?,
            val preferenceType: Any?,
            val preferenceValue: Any?,
            val size: String?,
            val sizeNoMf: String?,
            val type: String?,
            val updateTime: String?
    ): Serializable
}
