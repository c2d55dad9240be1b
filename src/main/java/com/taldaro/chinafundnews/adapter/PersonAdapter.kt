/*
 * Binds person-column articles in two steps. The synchronous part fills the title and time and
 * resets the library icon and the avatar. Then a getArticlePersons request for the item's docId
 * starts, and PersonObserver handles its result with the holder, the item and content_iv. Every
 * bind starts its own request.
 */
package com.taldaro.chinafundnews.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.getDateTime
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.common.base.IBaseView
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

/**
 * 人物栏目文章列表（本周推荐、高端访谈、基金观察、粉丝会路演）：文章关联的第一个人物头像显示在 content_iv，
 * 有人物编码时显示人物库入口（PersonObserver）。
 */
class PersonAdapter(private val view: IBaseView, private val hideLastDivier: Boolean = false) :
    LoadMoreAdapter<InfoBean>(R.layout.item_person) {

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        // Resetting the avatar and library icon before the request matters on recycled rows, which
        // would otherwise show the previous article's person until the answer arrives. The divider
        // is hidden only on the last row, and only when hideLastDivier is true.
        holder.setText(com.taldaro.fundnews.R.id.title_tv, getTitle(item))
            .setText(R.id.time_tv, getDateTime(item))
            .setGone(R.id.divider_line, holder.adapterPosition == itemCount - 1 && hideLastDivier)
            // Shown again by PersonObserver once the article's person has a code.
            .setGone(com.taldaro.fundnews.R.id.library_iv, true)
            .setImageResource(R.id.content_iv, R.drawable.ic_place_holder)
        // A null docId is sent as an empty string.
        ApiHelper.getArticlePersons(item.docId ?: "")
            .subscribe(PersonObserver(view, false, false, this, holder, item, holder.getView(R.id.content_iv)))
    }
}
