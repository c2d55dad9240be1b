/*
 * Lets the user either follow the system night mode or force night or normal mode, and stores the
 * choice in NightModeConfig. handleView mirrors the stored config into the checkbox and radio
 * group. The listeners react only to user presses. saveConfig writes the current widget state and
 * recreates the activity so the theme change shows. After the recreate, handleView sets the
 * widgets again in code, and the press checks stop that from triggering another save.
 */
package com.taldaro.chinafundnews.ui.mine.setting

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityNightModeBinding
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.NightModeConfig

/**
 * 夜间模式
 */
class NightModeActivity : BaseActivity<ActivityNightModeBinding>() {

    companion object {
        private const val TAG = "NightModeActivity"
    }

    override fun handleView(savedInstanceState: Bundle?) {
        if (NightModeConfig.isFollowSystem) {
            binding.followSystemCb.isChecked = true
            // While following the system, the manual night/normal choice is hidden.
            binding.modeRg.visibility = View.GONE
        } else {
            binding.followSystemCb.isChecked = false
            binding.modeRg.visibility = View.VISIBLE
            if (NightModeConfig.isNightMode) {
                binding.nightRb.isChecked = true
            } else {
                binding.normalRb.isChecked = true
            }
        }
    }

    override fun initListener() {
        binding.followSystemCb.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                // Changes made in code are not pressed and end here. Without this, the restore in
                // handleView after each recreate would save and recreate again endlessly.
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                binding.modeRg.visibility = View.GONE
            } else {
                binding.modeRg.visibility = View.VISIBLE
                // Unticking shows the radios and preselects the stored manual mode. saveConfig
                // then reads it, because these programmatic checks do not fire a save of their
                // own.
                if (NightModeConfig.isNightMode) {
                    binding.nightRb.isChecked = true
                } else {
                    binding.normalRb.isChecked = true
                }
            }
            saveConfig()
        }
        binding.modeRg.setOnCheckedChangeListener { group, checkedId ->
            val view = findViewById<View>(checkedId)
            // checkedId may not resolve to a view, for example on a clear, so a null view is
            // skipped. Unpressed changes are skipped like the checkbox's.
            if (view != null && view.isPressed) {
                saveConfig()
            }
        }
    }

    private fun saveConfig() {
        // The checkbox takes priority. Only when it is unticked do the radios decide between night
        // and normal.
        if (binding.followSystemCb.isChecked) {
            NightModeConfig.followSystem()
        } else {
            if (binding.nightRb.isChecked) {
                NightModeConfig.openNightMode()
            } else {
                NightModeConfig.openNormalMode()
            }
        }
        LogUtil.i(TAG, "系统夜间模式值：${AppCompatDelegate.getDefaultNightMode()}，本地保存的夜间模式值：${NightModeConfig.getNightMode()}")
        // The window animation style is set just before recreate() so that the rebuild uses it.
        window.setWindowAnimations(R.style.WindowAnimationAlphaInOut)
        recreate()
    }

    override fun getViewBinding(): ActivityNightModeBinding {
        return ActivityNightModeBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }
}
