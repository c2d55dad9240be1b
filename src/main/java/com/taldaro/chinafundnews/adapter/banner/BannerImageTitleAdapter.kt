/*
 * Binds news items to banner pages that show a rounded thumbnail with a title overlay.
 * onCreateHolder inflates the page layout and Holder looks up its views once; onBindView then
 * resets the label, writes the title and loads the thumbnail. When isHideText is set, it also
 * hides the text area so only the image remains.
 */
package com.taldaro.chinafundnews.adapter.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.showThumbnail
import com.taldaro.common.base.IBaseView
import com.taldaro.common.utils.SizeUtil
import com.youth.banner.adapter.BannerAdapter

class BannerImageTitleAdapter(
    list: List<InfoBean>,
    private val isRelatedPerson: Boolean = false,
    private val view: IBaseView? = null,
    private val isHideText: Boolean = false
) :
    BannerAdapter<InfoBean, BannerImageTitleAdapter.Holder?>(list) {


    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_banner_image_title, parent, false)
        return Holder(view)
    }

    override fun onBindView(holder: Holder?, data: InfoBean?, position: Int, size: Int) {
        holder?.let {
            // The label icon is hidden on every bind, since holders are reused across pages.
            it.labelIv.visibility = View.GONE
            // All "#" characters are removed from the list title, e.g. "#Fund# weekly" becomes
            // "Fund weekly"; a missing title gives empty text.
            it.tv.text = (data?.metaInfo?.listTitle?.replace("#", "") ?: "")
            // Corners are rounded by 10dp converted to pixels for the screen density.
            it.iv.showThumbnail(data, RoundedCorners(SizeUtil.dp2pxInt(10f)))
            if (isRelatedPerson && data?.docId != null) {
            }
            if (isHideText) {
                it.tv.visibility = View.GONE
                it.icIndicator.visibility = View.GONE
                it.vBottomTextBg.visibility = View.GONE
            }
        }
    }


    class Holder(view: View) :
        RecyclerView.ViewHolder(view) {
        val iv: ImageView = view.findViewById(R.id.iv)
        val tv: TextView = view.findViewById(R.id.tv)
        val vBottomTextBg: View = view.findViewById(R.id.vBottomTextBg)
        val labelIv: ImageView = view.findViewById(R.id.label_iv)
        val icIndicator: View = view.findViewById(R.id.ic_indicator)

    }
}
