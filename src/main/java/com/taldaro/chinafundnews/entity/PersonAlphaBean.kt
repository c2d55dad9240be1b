/*
 * Pairs an alphabet letter with an optional person as one multi-type list item.
 */
package com.taldaro.chinafundnews.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class PersonAlphaBean(
    var alpha: String,
    var personBean: PersonBean?
) : MultiItemEntity {

    companion object {
        const val TYPE_ALPHA = 0
        const val TYPE_PERSON = 1
    }

    /**
     * Defaults to TYPE_PERSON. It sits outside the constructor, so equals, hashCode and copy
     * ignore it.
     */
    override var itemType: Int = TYPE_PERSON
}
