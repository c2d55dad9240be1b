/*
 * Shows news items in a banner as rows of publish time and title: the banner library calls
 * onCreateHolder to inflate the row and look up its two text views once, then onBindView to fill
 * them from each item's metaInfo.
 */
package com.taldaro.chinafundnews.adapter.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.common.utils.DateUtil
import com.youth.banner.adapter.BannerAdapter

class BannerFastNewsAdapter(list: MutableList<InfoBean>) :
    BannerAdapter<InfoBean, BannerFastNewsAdapter.ViewHolder?>(
        list
    ) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_banner_fast_news, parent, false)
        return ViewHolder(view)
    }

    override fun onBindView(holder: ViewHolder?, data: InfoBean?, position: Int, size: Int) {
        // Formats the publish time as hours and minutes; a missing time is passed to DateUtil as
        // an empty string.
        holder?.timeTv?.text = DateUtil.getDateTime(data?.metaInfo?.docPubTime ?: "", "HH:mm")
        // A fixed run of leading spaces indents the title; with no title only the spaces remain.
        holder?.titleTv?.text = "           ${data?.metaInfo?.listTitle ?: ""}"
    }


    class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val timeTv: TextView = view.findViewById(R.id.time_tv)
        val titleTv: TextView = view.findViewById(com.taldaro.fundnews.R.id.title_tv)
    }
}
