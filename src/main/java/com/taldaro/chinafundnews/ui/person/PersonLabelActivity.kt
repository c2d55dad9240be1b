/*
 * Shows the page of one person, chosen by the personal code the intent carries. Four tabs each get
 * that code; the fourth gets a web address made of the manager link plus the code. A
 * CommonNavigator and the ViewPager are bound so that titles and pages follow each other. The
 * header is filled from getPersonDetail in updateData, and the share action combines the person
 * loaded there with the share data the introduction tab keeps.
 */
package com.taldaro.chinafundnews.ui.person

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.Fragment

import com.taldaro.chinafundnews.adapter.SimpleFragmentPagerAdapter
import com.taldaro.chinafundnews.databinding.ActivityPersonLabelBinding
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.func.VersionManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.TrackConstant
import com.taldaro.chinafundnews.utils.showCircleHeadImage
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.getDayNightColor
import com.taldaro.common.widget.ScaleTransitionPagerTitleView

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 人物专属页（个人名片）：头像、姓名、职位、关注按钮，下方为简介、观点、路演和基金经理网页四个标签页
 */
class PersonLabelActivity : BaseActivity<ActivityPersonLabelBinding>() {

    companion object {
        /**
         * The key under which start() stores the code and handleView reads it back.
         */
        private const val EXTRA_PERSONAL_CODE = "EXTRA_PERSONAL_CODE"

        /**
         * A null personalCode is allowed here; handleView turns a missing extra into an empty
         * code.
         */
        fun start(context: Context, personalCode: String?) {
            context.startActivity(
                Intent(context, PersonLabelActivity::class.java)
                    .putExtra(EXTRA_PERSONAL_CODE, personalCode)
            )
        }
    }

    private var mPersonalCode = ""
    /**
     * Stays null until the first updateData success, so a share before then passes a null bean.
     */
    private var mPersonBean: PersonBean? = null
    /**
     * Set in handleView and read by the share click in initListener.
     */
    private lateinit var mIntroductionFragment: PersonIntroductionFragment

    override fun getViewBinding(): ActivityPersonLabelBinding {
        return ActivityPersonLabelBinding.inflate(layoutInflater)
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName(TrackConstant.TITLE_PERSON_LABEL)
        mPersonalCode = intent.getStringExtra(EXTRA_PERSONAL_CODE) ?: ""
        binding.focusFsv.setPageName(TrackConstant.TITLE_PERSON_LABEL)

        // titles[i] labels fragments[i]; keep their order and length in step.
        val titles = mutableListOf("简介", "观点", "路演", "基金经理")
        // Kept in a field because the share action reads its mSharePersonBean.
        mIntroductionFragment = PersonIntroductionFragment.newInstance(mPersonalCode)
        // When getLinkAddr returns null, the fourth tab's address is the bare personal code.
        val fragments = mutableListOf<Fragment>(
            mIntroductionFragment,
            PersonOpinionFragment.newInstance(mPersonalCode),
            PersonRoadshowFragment.newInstance(mPersonalCode),
            PersonWebFragment.newInstance(
                (VersionManager.getLinkAddr(VersionManager.MANAGER_DETAIL_URL) ?: "") + mPersonalCode
            )
        )
        binding.viewPager.adapter = SimpleFragmentPagerAdapter(supportFragmentManager, fragments)
        // Keeps every tab alive, so switching tabs does not reload them.
        binding.viewPager.offscreenPageLimit = fragments.size

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The count comes from titles, so a titles list longer than fragments would make a
            // title whose page does not exist.
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ScaleTransitionPagerTitleView(this@PersonLabelActivity, 1f).apply {
                    normalColor = Color.parseColor("#888888")
                    // The selected color is picked from the two given by getDayNightColor and
                    // matches the indicator line set below.
                    selectedColor = getDayNightColor("#000000", "#E7C397")
                    text = titles[index]
                    // dp2px returns a float, which is used as the pixel size as it is; the padding
                    // below truncates it to Int.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtil.dp2px(17f))
                    setPadding(SizeUtil.dp2px(12f).toInt(), 0, SizeUtil.dp2px(12f).toInt(), 0)
                    // Clicking a title only moves the pager, and the indicator follows through the
                    // binding made at the end of handleView.
                    setOnClickListener { binding.viewPager.currentItem = index }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(this@PersonLabelActivity).apply {
                    // In MODE_EXACTLY the line is drawn lineWidth wide, here 16 dp, whatever the
                    // title's width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = SizeUtil.dp2px(16f)
                    lineHeight = SizeUtil.dp2px(4f)
                    roundRadius = SizeUtil.dp2px(2.75f)
                    startInterpolator = AccelerateDecelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(getDayNightColor("#000000", "#E7C397"))
                }
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator so the line and title
        // colors track the swipe.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun initListener() {
        mTitleBar?.apply {
            rightText = "分享"
            // The poster uses the person loaded here and the manager data the introduction tab
            // has gathered so far.
            setOnRightClickListener {
                val shareBean = mIntroductionFragment.mSharePersonBean
                // The person loaded by updateData is written into the introduction tab's share
                // object, replacing any earlier value.
                shareBean.bean = mPersonBean
                ShareManager.sharePoster(supportFragmentManager, shareBean)
            }
        }
    }

    /**
     * Reloads the person shown in the header; each tab calls this when it refreshes.
     */
    fun updateData() {
        ApiHelper.getPersonDetail(mPersonalCode).subscribe(object : CustomObserver<PersonBean>(this, false) {
            override fun onSuccess(t: PersonBean) {
                // Kept for the share poster.
                mPersonBean = t
                binding.avatarIv.showCircleHeadImage(t)
                binding.focusFsv.bind(t)
                mTitleBar?.titleText = t.name
                // The introduction tab may already have set the manager's own name and company.
                if (binding.personLabelTvManagerName.text.isNullOrEmpty()) {
                    // A null name becomes empty text, so the next updateData will try to fill it
                    // again.
                    setManagerName(t.name ?: "")
                }
                if (binding.personLabelTvManagerPosition.text.isNullOrEmpty()) {
                    setManagerPosition(t.organization)
                }
            }
        })
    }

    fun setManagerName(name: String) {
        binding.personLabelTvManagerName.text = name
    }

    fun setManagerPosition(position: String?) {
        // A null position clears the field, which updateData's emptiness check then treats as not
        // yet set.
        binding.personLabelTvManagerPosition.text = position ?: ""
    }
}
