/*
 * Binds a mixed list of news items and adverts to banner pages that share one image-and-title
 * layout. onBindView picks the data source by runtime type: news items take their title and
 * thumbnail from metaInfo, adverts their own title and image URL.
 */
package com.taldaro.chinafundnews.adapter.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.AdvBean
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.chinafundnews.utils.showThumbnail
import com.taldaro.common.utils.SizeUtil
import com.youth.banner.adapter.BannerAdapter
import android.view.View

class BannerImageTitleAdapterForAny(list: List<Any>) :
        BannerAdapter<Any, BannerImageTitleAdapterForAny.Holder?>(list) {


    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_banner_image_title, parent, false)
        return Holder(view)
    }

    override fun onBindView(holder: Holder?, data: Any?, position: Int, size: Int) {
        holder?.let {
            // Hidden on each bind because a recycled holder may come from any page; an item that
            // is neither type gets only this step.
            it.labelIv.visibility = View.GONE
            if (data is InfoBean) {
                // Strips every "#" from the title, as in the single-type adapter; missing values
                // become empty text.
                it.tv.text = data.metaInfo?.listTitle?.replace("#", "") ?: ""
                it.iv.showThumbnail(data, RoundedCorners(SizeUtil.dp2pxInt(10f)))
            } else if (data is AdvBean) {
                it.tv.text = data.title
                // A missing advert image is passed as an empty string; both branches round corners
                // by 10dp.
                it.iv.showImageByCenterCrop(data.image ?: "", RoundedCorners(SizeUtil.dp2pxInt(10f)))
            }
        }
    }


    class Holder(view: View) :
            RecyclerView.ViewHolder(view) {
        val iv: ImageView = view.findViewById(R.id.iv)
        val tv: TextView = view.findViewById(R.id.tv)
        val labelIv: ImageView = view.findViewById(R.id.label_iv)

    }
}
