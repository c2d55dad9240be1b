/*
 * Holds a PersonBean with manager details, return figures and articles; every field is mutable,
 * nullable and defaults to null.
 */
package com.taldaro.chinafundnews.entity

data class SharePersonBean(
    var bean: PersonBean? = null,
    var managerType: String? = null,
    var preferKey: String? = null,
    var preferValue: String? = null,
    var managementTime: String? = null,
    var annualReturnAll: Double? = null,
    var size: String? = null,
    var benchmarkAnnualReturn: Double? = null,
    var articles: List<PersonArticleBean>? = null
)
