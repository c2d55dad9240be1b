/*
 * Wraps an alpha string and optional TagsBean as a multi-type list item.
 */
package com.taldaro.chinafundnews.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TagsAlphaBean(
    var alpha: String,
    val tagsBean: TagsBean?
) : MultiItemEntity {

    companion object {
        const val TYPE_TAGS = 0x01
        const val TYPE_ALPHA = 0x00
    }

    /**
     * Alpha rows must set TYPE_ALPHA after construction.
     */
    override var itemType = TYPE_TAGS // 默认为标签类型
}
