package com.taldaro.chinafundnews.entity

import java.io.Serializable

/**
 * Holds either a channel (objectType 0) or a tag (objectType 1).
 */

class ChannelTagBean : Serializable {

    var channelBean: ChannelBean? = null
    var tagsBean: TagsBean2? = null
    /**
     * Each constructor sets exactly one bean, and objectType records which one is non-null.
     */
    var objectType: Int? = null

    constructor(chl: ChannelBean?) {
        this.channelBean = chl
        this.objectType = 0
    }

    constructor(tag: TagsBean2?) {
        this.tagsBean = tag
        this.objectType = 1
    }

}
