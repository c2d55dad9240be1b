/*
 * Builds the "mine" profile screen: a header that shows either a login prompt or the user's avatar
 * and display name, plus a set of menu entries that open other screens. Setup starts in
 * handleView, which draws the header, subscribes to logout events and checks for new answers;
 * initListener wires the clicks and an avatar-change event. setUserHeader is the single place that
 * redraws the header, so login, logout and avatar events all call it and it rereads
 * UserDataManager each time. Most click handlers send a tracking event first and then open a
 * target screen, sending users without a login to LoginActivity.
 */
package com.taldaro.chinafundnews.ui.main

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent
import com.zensanex.datacollect.util.ExceptionParseUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.FragmentMineBinding
import com.taldaro.chinafundnews.entity.QuestionBean
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.func.operation.CollectManager
import com.taldaro.chinafundnews.func.operation.PersonFocusManager
import com.taldaro.chinafundnews.func.operation.PriseManager
import com.taldaro.chinafundnews.func.operation.TagFocusManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.mine.FeedbackActivity
import com.taldaro.chinafundnews.ui.mine.LoginActivity
import com.taldaro.chinafundnews.ui.mine.MyCollectionActivity
import com.taldaro.chinafundnews.ui.mine.MyFocusActivity
import com.taldaro.chinafundnews.ui.mine.MyMessageActivity
import com.taldaro.chinafundnews.ui.mine.MySettingActivity
import com.taldaro.chinafundnews.ui.mine.ReadHistoryActivity
import com.taldaro.chinafundnews.ui.mine.UserInfoActivity
import com.taldaro.chinafundnews.ui.yinghuahui.WantToAskActivity
import com.taldaro.common.base.BaseFragment
import com.taldaro.common.base.WebviewActivity
import com.taldaro.common.http.Config
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.ValidationUtil
import java.net.URLEncoder

// The views of fragment_mine, reached through the screen's binding under the names the code uses.
private val MineFragment.flIsLogin get() = binding.flIsLogin
private val MineFragment.ivHead get() = binding.ivHead
private val MineFragment.tvAskQuestion get() = binding.tvAskQuestion
private val MineFragment.tvFeedBack get() = binding.tvFeedBack
private val MineFragment.tvInviteFriends get() = binding.tvInviteFriends
private val MineFragment.tvJoinUs get() = binding.tvJoinUs
private val MineFragment.tvMyCollection get() = binding.tvMyCollection
private val MineFragment.tvMyFocus get() = binding.tvMyFocus
private val MineFragment.tvMyMessage get() = binding.tvMyMessage
private val MineFragment.tvNotLogin get() = binding.tvNotLogin
private val MineFragment.tvRreadHistory get() = binding.tvRreadHistory
private val MineFragment.tvSetting get() = binding.tvSetting

/**
 * Gets its binding from getViewBinding, and BaseFragment supplies mContext, mCompositeDisposable,
 * collectPageName and the startActivity helper used throughout.
 */
class MineFragment : BaseFragment<FragmentMineBinding>() {

    /**
     * Runs after the binding exists, so every step here can touch views; checkNewAnswer's request
     * only starts for a logged-in user.
     */
    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("我的")
        setUserHeader()
        observeLogout()
        checkNewAnswer()
    }

    override fun initListener() {
        // Each tracking call is wrapped in an empty catch, so a tracking failure never blocks the
        // navigation that follows it.
        tvNotLogin.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, tvNotLogin.text.toString())
            } catch (e: Exception) {
            }
            startActivity(LoginActivity::class.java)
        }
        ivHead.setOnClickListener {
            // This entry and feedback test for a non-empty userToken, while the other entries test
            // isLogined.
            if (!TextUtils.isEmpty(UserDataManager.instance.userToken)) {
                startActivity(UserInfoActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
        flIsLogin.setOnClickListener {
            startActivity(UserInfoActivity::class.java)
        }
        tvMyCollection.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "我的收藏")
            } catch (e: Exception) {
            }
            if (UserDataManager.instance.isLogined) {
                startActivity(MyCollectionActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
        tvRreadHistory.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "阅读历史")
            } catch (e: Exception) {
            }
            startActivity(ReadHistoryActivity::class.java)
        }
        tvMyFocus.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "我的关注")
            } catch (e: Exception) {
            }
            if (UserDataManager.instance.isLogined) {
                startActivity(MyFocusActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
        tvMyMessage.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "我的消息")
            } catch (e: Exception) {
            }
            if (UserDataManager.instance.isLogined) {
                startActivity(MyMessageActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
        tvAskQuestion.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "我要提问")
            } catch (e: Exception) {
            }
            if (UserDataManager.instance.isLogined) {
                // Clears the new-answer mark that checkNewAnswer may have set, before the ask
                // screen opens.
                it.isSelected = false
                startActivity(WantToAskActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
        tvInviteFriends.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "邀请好友")
            } catch (e: Exception) {
            }
            inviteFriend()
        }
        tvFeedBack.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "意见反馈")
            } catch (e: Exception) {
            }
            if (!TextUtils.isEmpty(UserDataManager.instance.userToken)) {
                startActivity(FeedbackActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
        tvSetting.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "设置")
            } catch (e: Exception) {
            }
            startActivity(MySettingActivity::class.java)
        }

        // Fires when another screen posts a change on "lebAvatar": it redraws the header, then
        // reloads the four managers' data from the server. Their subscriptions go into
        // mCompositeDisposable, and the observer is tied to this fragment's lifecycle.
        LiveEventBus.get("lebAvatar", Boolean::class.java).observe(this,
                androidx.lifecycle.Observer {
                    setUserHeader()
                    PriseManager.getInstance().loadDataFromServer(mCompositeDisposable)
                    CollectManager.getInstance().loadDataFromServer(mCompositeDisposable)
                    PersonFocusManager.getInstance().loadDataFromServer(mCompositeDisposable)
                    TagFocusManager.getInstance().loadDataFromServer(mCompositeDisposable)
                })
        tvJoinUs.setOnClickListener {
            // Unlike the other entries, this opens the page before tracking the click, and it has
            // no login check.
            WebviewActivity.start(mContext, getString(R.string.join_us), Config.JOIN_US_URL, true, false)
            try {
                EventTrackManager.click(collectPageName, "加入我们")
            } catch (e: Exception) {
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding {
        // Passes attachToParent as false, so the returned root is not yet added to container; the
        // fragment framework attaches it.
        return FragmentMineBinding.inflate(inflater, container, false)
    }

    private fun inviteFriend() {
        ShareManager.share(childFragmentManager)
    }

    /**
     * With a token, shows the logged-in block, sets the name and loads the avatar; without one,
     * shows the login prompt, the default image and a zero margin.
     */
    fun setUserHeader() {
        if (!TextUtils.isEmpty(UserDataManager.instance.userToken)) {
            tvNotLogin.visibility = View.GONE
            flIsLogin.visibility = View.VISIBLE
            // Only the user name is URL-encoded, and ":avatar" is added after encoding, so the
            // colon stays literal; for example "a b" becomes "a+b:avatar".
            val encodeStr = URLEncoder.encode(UserDataManager.instance.userName, "utf-8") + ":avatar"
            val imgUser = String.format(Config.BASE_URL + "uc/api/files/%s", encodeStr)
            initNickname()
            Glide.with(this).load(imgUser)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .listener(object : RequestListener<Drawable> {
                        // Returning true stops Glide from handling the failure itself; the code
                        // sets the default avatar and a zero margin on its own.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            ivHead.setImageResource(R.drawable.ic_default_avatar)
                            setHeaderMargin(0f)
                            return true
                        }

                        // Returning false lets Glide put the loaded image into ivHead as usual,
                        // after the margin grows to 2dp around the real avatar.
                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            setHeaderMargin(2f)
                            return false
                        }

                    })
                    .placeholder(R.drawable.ic_default_avatar)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivHead)
        } else {
            tvNotLogin.visibility = View.VISIBLE
            flIsLogin.visibility = View.GONE
            ivHead.setImageResource(R.drawable.ic_default_avatar)
            setHeaderMargin(0f)
        }
    }

    /**
     * The same dp value goes to all four sides, converted by SizeUtil.dp2px and cut to an Int
     * before use.
     */
    private fun setHeaderMargin(margin: Float) {
        val px = SizeUtil.dp2px(margin).toInt()
        LayoutParamsUtil.setMargin(ivHead, px, px, px, px)
    }

    // Shows full name, then nickname, then phone; phone-number names get their middle digits masked
    private fun initNickname() {
        // Masking keeps characters 0 to 2 and 7 to 10, so an 11-character value "12345678901"
        // shows as "123****8901". For phone, any length above 10 is masked, so a 12-character
        // phone drops its last character, and a 10-character one is shown as it is. A short value
        // makes substring throw, and the catch below records it.
        try {
            val fullName = UserDataManager.instance.fullName
            val nickname = UserDataManager.instance.nickName
            val phone = UserDataManager.instance.userPhone
            if (!TextUtils.isEmpty(fullName)) {
                if (ValidationUtil.checkPhoneNumber(fullName)) {
                    binding.tvName.text = fullName.substring(0, 3) + "****" + fullName.substring(7, 11)
                } else {
                    binding.tvName.text = fullName
                }
            } else if (!TextUtils.isEmpty(nickname)) {
                if (ValidationUtil.checkPhoneNumber(nickname)) {
                    binding.tvName.text = nickname.substring(0, 3) + "****" + nickname.substring(7, 11)
                } else {
                    binding.tvName.text = nickname
                }
            } else {
                if (phone.length > 10) {
                    binding.tvName.text = phone.substring(0, 3) + "****" + phone.substring(7, 11)
                } else {
                    binding.tvName.text = phone
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a substring out of range or a null value from
            // UserDataManager, is sent as a system error event with its message and stack text.
            // The name text then keeps whatever it held before.
            DataAnalysisSdk.SystemLogEvent(SystemLogErrorEvent(null, null, null, null, null,
                    e.message, ExceptionParseUtil.getExceptionStackString(e)))
        }
    }

    private fun observeLogout() {
        // setUserHeader rereads the token when the event arrives, so the header follows the login
        // state at that moment.
        LiveEventBus.get("logout", String::class.java).observe(this) {
            setUserHeader()
        }
    }

    private fun checkNewAnswer() {
        if (UserDataManager.instance.isLogined) {
            // Only the first question's modDate is compared with the one stored in UserInfo. An
            // empty list or an equal date leaves the ask entry unmarked, and any differing date
            // marks it through isSelected.
            ApiHelper.getAllQuestions()
                    .subscribe(object : CustomObserver<List<QuestionBean>>(this) {
                        override fun onSuccess(response: List<QuestionBean>) {
                            if (response.isNotEmpty() &&
                                    UserInfo.getInstance().questionModDate != response[0].modDate)
                                tvAskQuestion.isSelected = true
                        }
                    })
        }
    }

    companion object {
        /**
         * Takes no arguments and sets none, so all state comes from UserDataManager at view time.
         */
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }
}
