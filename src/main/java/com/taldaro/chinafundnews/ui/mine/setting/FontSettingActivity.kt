/*
 * Lets the user choose a text size on a FontSettingView slider, previews it on two TextViews and
 * stores it as a zoom value in UserDataManager. handleView registers the slider callback, moves
 * the slider to the level for the stored zoom, then applies that zoom to the previews. Each slider
 * touch maps its level to a zoom, and setFontSize resizes both previews and writes the zoom back.
 * Leaving the screen returns RESULT_OK.
 */
package com.taldaro.chinafundnews.ui.mine.setting

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityFontSettingBinding
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.widget.FontSettingView

/**
 * 文字大小设置
 */
class FontSettingActivity : BaseActivity<ActivityFontSettingBinding>() {

    override fun handleView(savedInstanceState: Bundle?) {
        // The callback passes the slider level straight to onFontChangeListener, so every touch
        // resizes the previews and saves at once.
        findViewById<FontSettingView>(R.id.fvFontSetView).setResponseOnTouch(object : FontSettingView.ResponseOnTouch {
            override fun onTouchResponse(level: Int) {
                onFontChangeListener(level)
            }
        })
        initFontSettingLevel()
        // This runs after the slider is positioned. It also writes the stored value back
        // unchanged, because setFontSize always persists its argument.
        setFontSize(UserDataManager.instance.fontSize)
    }

    override fun initListener() {
        mTitleBar?.setOnLeftClickListener {
            onBackPressed()
        }
    }

    override fun getViewBinding(): ActivityFontSettingBinding {
        return ActivityFontSettingBinding.inflate(layoutInflater)
    }


    /**
     * 初始化字体滑块位置
     */
    private fun initFontSettingLevel() {
        when (UserDataManager.instance.fontSize) {
            100 -> findViewById<FontSettingView>(R.id.fvFontSetView).setLevel(0)
            110 -> findViewById<FontSettingView>(R.id.fvFontSetView).setLevel(1)
            120 -> findViewById<FontSettingView>(R.id.fvFontSetView).setLevel(2)
            // Both 140 and 160 share level 3, so a stored 160 shows the last step. Picking that
            // step again saves 140.
            140, 160 -> findViewById<FontSettingView>(R.id.fvFontSetView).setLevel(3)
            else -> findViewById<FontSettingView>(R.id.fvFontSetView).setLevel(1)
        }
    }

    /**
     * 设置字体
     */
    private fun onFontChangeListener(level: Int) {
        // Levels outside 0..4 match no branch, so nothing is resized or saved.
        when (level) {
            0 -> setFontSize(100)
            1 -> setFontSize(110)
            2 -> setFontSize(120)
            3, 4 -> setFontSize(140)
        }
    }

    /**
     * 根据字体大小，设置相应的字体
     */
    private fun setFontSize(zoom: Int) {
        // Zoom maps to preview size as 100→12sp, 110→14sp, 120→16sp, 140/160→18sp, and anything
        // else→14sp. For example, level 2 gives 120 and 16sp.
        when (zoom) {
            100 -> {
                findViewById<TextView>(R.id.tvPreview).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                findViewById<TextView>(R.id.tvFontSetting).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            }
            110 -> {
                findViewById<TextView>(R.id.tvPreview).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                findViewById<TextView>(R.id.tvFontSetting).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            }
            120 -> {
                findViewById<TextView>(R.id.tvPreview).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                findViewById<TextView>(R.id.tvFontSetting).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            }
            140, 160 -> {
                findViewById<TextView>(R.id.tvPreview).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                findViewById<TextView>(R.id.tvFontSetting).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
            }
            else -> {
                findViewById<TextView>(R.id.tvPreview).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                findViewById<TextView>(R.id.tvFontSetting).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            }
        }
        // The raw zoom is saved even when the else branch was used, so a value like 130 is stored
        // as 130 while showing 14sp.
        UserDataManager.instance.fontSize = zoom
    }


    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }
}
