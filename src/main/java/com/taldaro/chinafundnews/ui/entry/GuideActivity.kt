/*
 * Shows a six-page swipeable introduction built from inflated layouts in a ViewPager, with a row
 * of radio-button dots that marks the current page. The last page reveals a button that clears the
 * first-use flag and opens MainActivity. That launch forwards the deep-link info this screen
 * received in its own launch intent. handleView must run before any click, because it assigns
 * mDepthLinkInfo, which the click handler reads.
 */
package com.taldaro.chinafundnews.ui.entry

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewpager.widget.ViewPager
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.SimpleViewAdapter
import com.taldaro.chinafundnews.databinding.ActivityGuideBinding
import com.taldaro.chinafundnews.entity.DepthLinkParamInfo
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.DontSwipeBack
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StatusBarUtil

class GuideActivity : BaseActivity<ActivityGuideBinding>(),DontSwipeBack {

    /**
     * Assigned at the end of handleView from the "depth_link_bean_key" extra. It falls back to an
     * empty DepthLinkParamInfo when the extra is missing or of another type.
     */
    private lateinit var mDepthLinkInfo :DepthLinkParamInfo
    /**
     * Array order is page order. Its size sets the page count, the dot count and the last index (6
     * - 1 = 5) that shows the button.
     */
    private val mLayoutIds = intArrayOf(
        R.layout.layout_guide_one,
        R.layout.layout_guide_two,
        R.layout.layout_guide_three,
        R.layout.layout_guide_four,
        R.layout.layout_guide_five,
        R.layout.layout_guide_six
    )
    override fun initBar() {
        StatusBarUtil.darkMode(this)
    }

    override fun initListener() {
        binding.useIv.setOnClickListener {
            // The flag is cleared before MainActivity starts. The same extra key is used to pass
            // mDepthLinkInfo on, so MainActivity receives what this screen received.
            UserInfo.getInstance().isFirstUse = false
            val intent = Intent()
            intent.setClass(this,MainActivity::class.java)
            intent.putExtra("depth_link_bean_key", mDepthLinkInfo)
            startActivity(intent)
            // Finishing removes the guide from the back stack, so Back from MainActivity does not
            // return here.
            finish()
        }
    }

    override fun getViewBinding(): ActivityGuideBinding {
        return ActivityGuideBinding.inflate(layoutInflater)
    }

    override fun handleView(savedInstanceState: Bundle?) {
        val viewList: MutableList<View> = ArrayList()
        //指示器
        setIndicator(0)

        //viewpager加载适配器
        for (id in mLayoutIds) {
            // These views are inflated without a parent, so root layout attributes from the XML
            // are not applied at inflation.
            val view = layoutInflater.inflate(id, null)
            viewList.add(view)
        }
        binding.guideVp.adapter = SimpleViewAdapter(viewList)
        binding.guideVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                setIndicator(position)
                // With six layouts only position 5 shows the button. Swiping back to position 4
                // hides it again with GONE.
                binding.useIv.visibility = if(position == mLayoutIds.size - 1){ View.VISIBLE} else{View.GONE}
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        val serializableExtra =
            intent.getSerializableExtra("depth_link_bean_key")
        mDepthLinkInfo = if(serializableExtra is DepthLinkParamInfo){
        serializableExtra
        }else{
            DepthLinkParamInfo()
        }
    }

    private fun setIndicator(position: Int) {
        // Each call rebuilds every dot instead of toggling the existing ones, so each page change
        // recreates six buttons.
        binding.guideRg.removeAllViews()
        for (index in mLayoutIds.indices) {
            val radioButton = RadioButton(this)
            radioButton.setButtonDrawable(R.drawable.selector_guide_indicator)
            val layoutParams = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = SizeUtil.dp2px(3f).toInt()
            layoutParams.rightMargin = SizeUtil.dp2px(3f).toInt()
            // The selected dot is a 12x6 dp pill and the others are 6x6 dp. The 3 dp margin on
            // each side gives a 6 dp gap between neighbours.
            if (index == position) {
                layoutParams.width = SizeUtil.dp2px(12f).toInt()
                layoutParams.height = SizeUtil.dp2px(6f).toInt()
                radioButton.isChecked = true
            } else {
                layoutParams.width = SizeUtil.dp2px(6f).toInt()
                layoutParams.height = SizeUtil.dp2px(6f).toInt()
                radioButton.isChecked = false
            }
            radioButton.layoutParams = layoutParams
            binding.guideRg.addView(radioButton, layoutParams)
        }
    }

}
