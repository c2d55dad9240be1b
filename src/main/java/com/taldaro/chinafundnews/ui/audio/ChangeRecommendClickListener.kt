package com.taldaro.chinafundnews.ui.audio

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.taldaro.chinafundnews.databinding.LayoutAudioBinding

/**
 * 换一换：turns the change icon once and shows the other page of the popular albums. Before the
 * albums have arrived, the tap requests them again.
 */
class ChangeRecommendClickListener(
    private val binding: LayoutAudioBinding,
    private val activity: AudioActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val rotateAnimation = RotateAnimation(
            0f, 359f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = 300
        rotateAnimation.interpolator = LinearInterpolator()
        binding.changeIv.startAnimation(rotateAnimation)
        if (activity.mPopularAudioList.isNullOrEmpty()) {
            activity.getPopularAudios()
        } else {
            activity.fillPopularView()
        }
    }
}
