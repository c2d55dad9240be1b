package com.taldaro.chinafundnews.entity

import java.io.Serializable

/**
* id	标签id	string
channelType	标签分类，1：内容标签;2：频道标签	int
chnlName	标签名称	string
selfBuilt	是否自建标签	boolean
siteId	标签所属的站点id	string
defaultPosition	标签位置	int
status	标签的状态	int
commentEnabled	是否允许评论	boolean
lockPosition	是否固定位置	boolean
online	是否上线	boolean
sortWeight	排序权重	double
onUp	是否置顶	boolean
onRed	是否新换标签	boolean
modDate	标签更新时间	string
title	标签图标	string
metaInfo	关联的内容中心频道信息	MetaInfo
* */

data class ChannelBean(

    val channelType: Int,
    val chnlName: String,
    val commentEnabled: Boolean,
    val defaultPosition: Int,
    val id: String,
    val lockPosition: Boolean,
    val metaInfo: MetaInfo?,
    val modDate: String,
    val onRed: Boolean,
    val onUp: Boolean,
    val online: Boolean,
    val selfBuilt: Boolean,
    val siteId: String,
    val sortWeight: Double,
    val status: Int,
    val title: String?
) : Serializable{
    /*
    channelId	频道id	int
    chnlName	频道名称	string
    siteId	所属站点	int
    chnlDesc	描述	string
    chnlType	频道的状态。1普通，2列表（下级都会被继承）	int
    parentId	父级  频道id	int
    listLocation	0普通独立文章，1评论，2图集	int
    status	状态	int
    dcUpdateTime	最近一次同步时间	string
    chnlOrder	栏目排序	int
    linkURL	栏目链接地址	string
    * */
    data class MetaInfo(
        val channelId: Int? = null,
        val chnlDesc: String? = null,
        val chnlName: String? = null,
        val chnlOrder: Int? = null,
        val chnlType: Int? = null,
        val dcUpdateTime: String? = null,
        val linkURL: String? = null,
        val listLocation: Int? = null,
        val parentId: Int? = null,
        val siteId: Int? = null,
        val status: Int? = null
    ): Serializable
}
