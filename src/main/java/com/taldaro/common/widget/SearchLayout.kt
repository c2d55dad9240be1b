/*
 * Exposes the inherited edit text and search text under extra Kotlin names; JvmName gives them
 * distinct JVM method names, so they don't clash with inherited methods of the same signature.
 */
package com.taldaro.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * 搜索框（FundSearchLayout 的搜索页用法），加上 editText / getSearchText() / setSearchText() 调用形式
 */
class SearchLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FundSearchLayout(context, attrs, defStyleAttr) {

    val editText: EditText
        @JvmName("editTextView") get() = getEditText()

    @JvmName("readSearchText")
    fun getSearchText(): String = searchText

    @JvmName("writeSearchText")
    fun setSearchText(text: String) {
        searchText = text
    }
}
