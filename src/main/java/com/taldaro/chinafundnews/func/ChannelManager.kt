/*
 * Keeps the app's home channel list in step with the server. loadChannels fetches all channels,
 * then all tags, and caches both in UserInfo. It then rebuilds UserInfo.homeChannelList, either
 * from the fixed channel set or by refreshing the saved list. The two refresh helpers and the
 * fixed-list builder read UserInfo.channelMap, so they must run after the channel step has stored
 * it. A name-to-id map backs the id lookups and the isX checks; loadChannels fills it, and it is
 * restored from UserInfo when empty.
 */
package com.taldaro.chinafundnews.func

import android.text.TextUtils

import com.taldaro.chinafundnews.entity.ChannelBean
import com.taldaro.chinafundnews.entity.ChannelTagBean
import com.taldaro.chinafundnews.entity.TagsBean2
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.base.IBaseView
import com.taldaro.common.utils.JsonUtil
import com.taldaro.common.utils.LogUtil

import java.util.HashMap
import java.util.LinkedHashSet

object ChannelManager {

    private const val TAG = "ChannelManager"

    const val CHANNEL_FLASH = "flash"
    const val CHANNEL_JX = "jx"
    const val CHANNEL_JXTT = "jxtt"
    const val CHANNEL_GONGGAO = "gonggao"
    const val CHANNEL_FUND = "fund"
    const val CHANNEL_JJLC = "jjlc"
    const val CHANNEL_DSP = "dsp"
    const val CHANNEL_LIVE = "live"
    const val CHANNEL_RDS = "rds"
    const val CHANNEL_VIDEO = "video"
    const val CHANNEL_BANGDAN = "bangdan"
    const val CHANNEL_GDDH = "gddh"
    const val CHANNEL_RWTT = "rwtt"
    const val CHANNEL_DEPTH = "depth"
    const val CHANNEL_DZG = "dzg"
    const val CHANNEL_DKS = "dks"
    const val CHANNEL_SDTT = "sdtt"
    const val CHANNEL_DWQ = "dwq"
    const val CHANNEL_DWQZT = "dwqzt"
    const val CHANNEL_DWQTJ = "dwqtj"
    const val CHANNEL_BZTJ = "bztj"
    const val CHANNEL_LCZTC = "lcztc"
    const val CHANNEL_FSHLY = "fshly"
    const val CHANNEL_JJGC = "jjgc"
    const val CHANNEL_ZT = "zt"
    const val CHANNEL_GDFT = "gdft"
    const val CHANNEL_HTGC = "htgc"
    const val CHANNEL_YHH = "yhh"
    const val CHANNEL_YPTT = "yptt"
    const val CHANNEL_HOTWORDS = "hotwords"
    const val CHANNEL_YHHTT = "yhhtt"
    const val CHANNEL_YHRW = "yhrw"
    const val CHANNEL_ZLJX = "zljx"
    const val CHANNEL_ACTIVITY = "activity"

    const val CHANNEL_GZ_LOCAL = "localChannelGz" //关注
    const val CHANNEL_JX_LOCAL = "localChannelJx" //精选

    // 频道名称Map：key:频道名称，value:频道id
    private var mChannelNameMap: HashMap<String, String> = hashMapOf()

    //固定添加的频道
    private val FIX_CHANNELS = arrayOf(
        CHANNEL_GZ_LOCAL,
        CHANNEL_JX_LOCAL,
        CHANNEL_FLASH,
        CHANNEL_DEPTH,
        CHANNEL_DWQ,
        CHANNEL_ZLJX,
        CHANNEL_FUND,
        CHANNEL_DZG,
        CHANNEL_ZT)

    const val FIX_NUM = 3

    const val LEB_CHANNEL_CHANGE = "LEB_CHANNEL_CHANGE" //频道修改

    fun loadChannels(mvpView: IBaseView?) {
        // Chains the two requests: the tag request starts only after the channel list arrives, and
        // a failure in either ends in the single error handler below.
        val disposable = ApiHelper.getChannels().flatMap { list ->
            val map = hashMapOf<String, ChannelBean>()
            list.forEach {

                // The name-to-id map is only added to and never cleared, so names the server
                // dropped keep their old ids here.
                mChannelNameMap[it.chnlName] = it.id
                map[it.chnlName] = it
            }

            // UserInfo is overwritten only when at least one channel came back, so an empty server
            // reply keeps the cached maps.
            if(mChannelNameMap.size > 0) {
                UserInfo.instance.channelNameMap = mChannelNameMap
                UserInfo.instance.channelMap = map
            }
            JsonUtil.printObject(mChannelNameMap, TAG)

            ApiHelper.getAllTags2()
        }.subscribe({ list ->

            UserInfo.instance.allTagList = list

            // Maps tag id to bean, used both to drop stale tag entries and to swap in fresh tag
            // data.
            val map = hashMapOf<String, TagsBean2>()
            list.forEach {
                map[it.id] = it
            }

            val localList = UserInfo.instance.homeChannelList
            // A saved list that is null or empty is replaced by the fixed channels; otherwise tag
            // entries are refreshed first, then channel entries, on the same list.
            UserInfo.instance.homeChannelList = if(localList.isNullOrEmpty()) {
                getFixChannels()
            } else {
                // 去掉服务器已没有的标签
                getRefreshChannels(
                    getRefreshTags(
                        localList.filter {
                            // Keeps every channel entry (objectType not 1) and only those tag
                            // entries whose id the server still lists.
                            it.objectType != 1 || map.containsKey(it.tagsBean!!.id)
                        }.toMutableList(), map))
            }

        }) {
            LogUtil.e(TAG, "获取频道列表失败")
            LogUtil.e(TAG, it)
        }

        // Registering the subscription with the view lets it be disposed with that view; with a
        // null view it is not tracked.
        mvpView?.addDisposable(disposable)
    }

    //提取服务器和本地频道差异，更新本地频道
    private fun getRefreshChannels(channelTags: MutableList<ChannelTagBean>): MutableList<ChannelTagBean> {

        // Starts with all fixed names in their declared order; each one already present in the
        // saved list is removed, leaving only the fixed channels the user lacks.
        val mFixChannels = LinkedHashSet<String>()
        FIX_CHANNELS.forEach {
            mFixChannels.add(it)
        }

        val channelMap = UserInfo.instance.channelMap

        // Walking backwards keeps earlier indices valid, since each insert or removal only shifts
        // positions at or after i.
        for (i in channelTags.indices.reversed()) {
            val channelTag = channelTags[i]

            if (channelTag.objectType == 0) {
                //已存在的频道从固定频道集合中去掉
                mFixChannels.remove(channelTag.channelBean?.chnlName)


                //非本地频道：用服务器数据替换，服务器没有了去掉
                if (channelTag.channelBean?.chnlName != CHANNEL_GZ_LOCAL
                    && channelTag.channelBean?.chnlName != CHANNEL_JX_LOCAL) {
                    // The two local channels are kept as saved; any other channel is swapped for
                    // the server's current bean, or just removed when the server no longer has
                    // that name.
                    if (channelMap.containsKey(channelTag.channelBean?.chnlName)) {
                        val channelBean = channelMap[channelTag.channelBean?.chnlName]
                        // Inserting at i pushes the old entry to i + 1, and the removal below then
                        // takes it out, so the fresh bean ends up in its place.
                        channelTags.add(i, ChannelTagBean(channelBean))
                    }
                    channelTags.remove(channelTag)
                }
            }

        }

        //如果还有未添加的固定频道，加在最后一个频道之后
        if (mFixChannels.isNotEmpty()) {
            // Finds the last channel entry (objectType 0), so tag entries after it stay after the
            // added channels; if the list has no channel entry, nothing is added.
            for (i in channelTags.indices.reversed()) {
                val channelTag = channelTags[i]

                if (channelTag.objectType == 0) {

                    for (name in mFixChannels) {
                        if (channelMap.containsKey(name)) {
                            // Each name goes in at the same index, so they appear in reverse of
                            // set order: missing {dwq, fund} become fund, dwq. Names absent from
                            // channelMap are skipped.
                            channelTags.add(i + 1, ChannelTagBean(channelMap[name]))
                        }
                    }
                    // Only the last channel entry gets the additions; the outer loop stops here.
                    break
                }

            }
        }

        return channelTags
    }

    private fun getRefreshTags(channelTags: MutableList<ChannelTagBean>,
                               mTagMap: HashMap<String, TagsBean2>): MutableList<ChannelTagBean> {

        for (i in channelTags.indices.reversed()) {
            val channelTag = channelTags[i]

            // Tag entries whose id is in the map get the server's bean by the same
            // insert-then-remove swap; others are left as they are.
            if (channelTag.objectType == 1 && mTagMap.containsKey(channelTag.tagsBean?.id)) {
                val tagsBean = mTagMap[channelTag.tagsBean?.id]
                channelTags.add(i, ChannelTagBean(tagsBean))
                channelTags.remove(channelTag)

            }

        }

        return channelTags
    }

    /**
     * Builds the default list in FIX_CHANNELS order; the two local channels are made here with
     * their local name and title text, while every other name takes its bean from
     * UserInfo.channelMap.
     */
    private fun getFixChannels(): MutableList<ChannelTagBean> {
        val list = mutableListOf<ChannelTagBean>()
        val channelMap = UserInfo.instance.channelMap
        FIX_CHANNELS.forEach {
            when(it) {
                CHANNEL_GZ_LOCAL -> {
                    val info = ChannelBean.MetaInfo(null, null, CHANNEL_GZ_LOCAL, null, null, null,
                        null, null, null, null, null)
                    val channelBean = ChannelBean(0, "localChannelGz",
                        false, 0, "", false, info, "", false,
                        false, false, false, "", 0.0, 0, "关注")
                    list.add(ChannelTagBean(channelBean))
                }
                CHANNEL_JX_LOCAL -> {
                    val info = ChannelBean.MetaInfo(null, null, CHANNEL_JX_LOCAL, null, null, null,
                        null, null, null, null, null)
                    val channelBean = ChannelBean(0, "localChannelJx",
                        false, 0, "", false,
                        info,"", false,
                        false, false, false, "", 0.0, 0,
                        "精选")
                    list.add(ChannelTagBean(channelBean))
                }
                else -> {
                    // channelMap yields null for a name the server did not return.
                    list.add(ChannelTagBean(channelMap[it]))
                }
            }

        }

        return list
    }

    fun getChannelId(channelName: String): String? {
        // When the in-memory map is empty, as before the first load, the copy saved in UserInfo is
        // used.
        if(mChannelNameMap.isEmpty()) {
            mChannelNameMap = UserInfo.instance.channelNameMap
        }
        return mChannelNameMap[channelName]
    }

    /**
     * Reverse lookup by a linear scan of the name-to-id map. It returns null for a null or empty
     * id, the first matching name in map iteration order, or an empty string when no channel has
     * that id.
     */
    fun getChannelName(chnlId: String?): String? {
        if(TextUtils.isEmpty(chnlId)){
            return null
        }
        if(mChannelNameMap.isEmpty()) {
            mChannelNameMap = UserInfo.instance.channelNameMap
        }
        for ((key, value) in mChannelNameMap) {
            if(TextUtils.equals(value, chnlId)){
                return key
            }
        }

        return ""
    }

    fun isFlash(chnlId: String): Boolean {
        // Each isX check is false when the channel name has no known id, because chnlId is
        // non-null and is compared with null.
        return TextUtils.equals(getChannelId(CHANNEL_FLASH), chnlId)
    }

    fun isGonggao(chnlId: String): Boolean {
        return TextUtils.equals(getChannelId(CHANNEL_GONGGAO), chnlId)
    }

    fun isBangdan(chnlId: String): Boolean {
        return TextUtils.equals(getChannelId(CHANNEL_BANGDAN), chnlId)
    }

    fun isVideo(chnlId: String): Boolean {
        return TextUtils.equals(getChannelId(CHANNEL_VIDEO), chnlId)
    }

    fun isRds(chnlId: String): Boolean {
        return TextUtils.equals(getChannelId(CHANNEL_RDS), chnlId)
    }

    fun isGddh(chnlId: String): Boolean {
        return TextUtils.equals(getChannelId(CHANNEL_GDDH), chnlId)
    }

    fun isLive(chnlId: String): Boolean {
        return TextUtils.equals(getChannelId(CHANNEL_LIVE), chnlId)
    }

    fun isDsp(chnlId: String): Boolean {
        return TextUtils.equals(getChannelId(CHANNEL_DSP), chnlId)
    }

    fun isJjlc(chnlId: String): Boolean {
        return TextUtils.equals(getChannelId(CHANNEL_JJLC), chnlId)
    }

    fun isDks(chnlId: String): Boolean {
        return TextUtils.equals(getChannelId(CHANNEL_DKS), chnlId)
    }

    fun isHtgc(chnlId: String): Boolean {
        return TextUtils.equals(getChannelId(CHANNEL_HTGC), chnlId)
    }

    fun isYptt(chnlId: String): Boolean { return TextUtils.equals(getChannelId(CHANNEL_YPTT), chnlId)}


}
