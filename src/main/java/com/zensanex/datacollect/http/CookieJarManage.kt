/*
 * Keeps OkHttp cookies in memory per host. Each response's cookies replace those saved for its
 * host, and each request gets that host's list or an empty one.
 */
package com.zensanex.datacollect.http

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookieJarManage : CookieJar {
    private val cookieStore = HashMap<String, List<Cookie>>()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieStore[url.host()] = cookies
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie>{
        return cookieStore[url.host()] ?: arrayListOf()
    }

    /**
     * 单例进行管理：申明一个饿汉式单例
     */
    private object SingleTonHolder {
        val holder = CookieJarManage()
    }

    /**
     * Every client built by RetrofitFactory uses this one jar, so they all share the same cookies.
     */
    companion object {
        val instance: CookieJarManage
            get() = SingleTonHolder.holder
    }
}
