/*
 * Fills the featured page's center person card from a cached person entry, then asks the fragment
 * to check that cached data. It first hides the library icon and both labels and applies the night
 * or day background and spacing. Next it sets the title and image. Each optional part is shown
 * only when its field is non-empty, and that field is copied into fragment.yingHuaTopPerson. The
 * title and image open the article detail screen, while the library and more icons get their own
 * listeners.
 */
package com.taldaro.chinafundnews.ui.recommend

import android.text.TextUtils
import android.view.View

import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.LayoutFeaturedCenterBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.MainOutstandingPersonCache
import com.taldaro.chinafundnews.ui.common.ArticleDetailActivity
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.NightModeConfig
import com.taldaro.common.utils.SectionRoundedCorners
import com.taldaro.common.utils.SizeUtil

class YingHuaPersonCacheBinder(
    val fragment: FeaturedFragment
) : (MainOutstandingPersonCache) -> Unit {
    override fun invoke(personCache: MainOutstandingPersonCache) {
        with(fragment.binding.centerLayout) {
            try {
                // Start hidden so that an entry without a code, name or organization never shows
                // leftovers from an earlier bind; INVISIBLE keeps the layout space.
                yinghuaLibraryIv.visibility = View.INVISIBLE
                featureLabelTvManagerPosition.visibility = View.INVISIBLE
                featureLabelTvManagerName.visibility = View.INVISIBLE

                // Dark mode uses the dark rounded drawable with a 16dp margin on all sides and no
                // padding; light mode uses the shadow drawable with only a 16dp top margin and
                // 16dp padding on every side but the top.
                if (NightModeConfig.isDark()) {
                    yinghuaContentFl.background =
                        fragment.resources.getDrawable(R.drawable.shape_corners_9_solid_2c2722)
                    val margin = SizeUtil.dp2pxInt(16f)
                    LayoutParamsUtil.setMargin(
                        yinghuaContentFl, margin, margin, margin, margin
                    )
                    LayoutParamsUtil.setPadding(yinghuaContentFl, 0, 0, 0, 0)
                } else {
                    yinghuaContentFl.setBackgroundResource(R.drawable.ic_shadow_bg)
                    val margin = SizeUtil.dp2pxInt(16f)
                    LayoutParamsUtil.setMargin(yinghuaContentFl, 0, margin, 0, 0)
                    LayoutParamsUtil.setPadding(yinghuaContentFl, margin, 0, margin, margin)
                }
                yinghuaTitleTv.text = personCache.title
                // The image is center-cropped and rounded with a 9dp radius through
                // SectionRoundedCorners.
                showImageByCenterCrop(
                    yinghuaContentIv, personCache.url,
                    SectionRoundedCorners(SizeUtil.dp2px(9f), SizeUtil.dp2px(9f))
                )
                // The fragment's copy of the code changes only when a code exists, so an empty
                // code leaves any earlier value there.
                if (!TextUtils.isEmpty(personCache.personalCode)) {
                    fragment.yingHuaTopPerson.personalCode = personCache.personalCode ?: ""
                    yinghuaLibraryIv.visibility = View.VISIBLE
                    yinghuaLibraryIv.setOnClickListener(
                        YingHuaLibraryClickListener(
                            this@YingHuaPersonCacheBinder,
                            personCache
                        )
                    )
                }
                // Name and organization follow the same rule: when present, update the fragment
                // copy and show the label; otherwise hide the label and keep the fragment's old
                // value.
                if (!TextUtils.isEmpty(personCache.personName)) {
                    fragment.yingHuaTopPerson.personName = personCache.personName
                    featureLabelTvManagerName.visibility = View.VISIBLE
                    featureLabelTvManagerName.text = personCache.personName
                } else {
                    featureLabelTvManagerName.visibility = View.INVISIBLE
                }
                if (!TextUtils.isEmpty(personCache.organization)) {
                    fragment.yingHuaTopPerson.organization = personCache.organization
                    featureLabelTvManagerPosition.visibility = View.VISIBLE
                    featureLabelTvManagerPosition.text = personCache.organization
                } else {
                    featureLabelTvManagerPosition.visibility = View.INVISIBLE
                }
                // The more icon is wired for every entry, unlike the library icon.
                yinghuaMoreIv.setOnClickListener(
                    YingHuaMoreClickListener(
                        this@YingHuaPersonCacheBinder,
                        personCache
                    )
                )

                // A missing infoBean falls back to a new empty InfoBean, so the detail screen
                // still opens.
                yinghuaContentIv.setOnClickListener {
                    val articleActivity = ArticleDetailActivity
                    articleActivity.start(
                        fragment.mContext, personCache.infoBean ?: InfoBean()
                    )
                }
                yinghuaTitleTv.setOnClickListener {
                    val articleActivity = ArticleDetailActivity
                    articleActivity.start(
                        fragment.mContext, personCache.infoBean ?: InfoBean()
                    )
                }
            } catch (e: Exception) {
                LogUtil.d("FeaturedFragment", "初始化人物失败_332")
            }
            // Runs whether or not binding succeeded, because it sits outside the try.
            fragment.judgeOutstandingPersonCacheData()
        }
    }
}
