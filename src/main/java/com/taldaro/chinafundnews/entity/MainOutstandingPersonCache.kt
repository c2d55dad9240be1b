/*
 * Serializable holder of title, URL, code, name and organization strings, plus a nullable InfoBean
 * and PersonBean list; every field has a default, so no arguments are needed.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

data class MainOutstandingPersonCache(
    var title: String  = "",
    var url: String  = "",
    var personalCode: String  = "",
    var personName: String  = "",
    var organization: String  = "",
    var infoBean:InfoBean?=null,
    var personList: List<PersonBean>? = null
): Serializable
