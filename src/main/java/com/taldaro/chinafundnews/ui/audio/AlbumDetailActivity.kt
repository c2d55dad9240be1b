/*
 * Shows an album of audio articles: a header built from a TagsBean, a paged list of articles that
 * can be spoken, a play-all button and a play-mode toggle. start() puts either a whole TagsBean or
 * just an id into the intent, and initAdapter turns that into mTagsId, the key for every server
 * call. refreshData fetches the TagsBean by id when only the id came in, and also fetches the
 * article count, while the base list class pages articles through loadDataFromServer, convertData
 * and showData. LiveEventBus speech events keep the play-all icon and the play-mode label in step
 * with playback.
 */
package com.taldaro.chinafundnews.ui.audio

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.AlbumDetailAdapter
import com.taldaro.chinafundnews.databinding.ActivityAlbumDetailBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.func.VersionManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.speech.core.SpeechControler
import com.taldaro.chinafundnews.ui.common.ShareDialog
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.getAudioAvatar
import com.taldaro.chinafundnews.utils.showCircleHeadImage
import com.taldaro.common.base.BaseListActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.CheckFastClickUtil
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.OnAppBarStateChangeListener
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StatusBarUtil
import com.iflytek.cloud.SpeechError
import io.reactivex.Observable

/**
 * 专辑详情页
 */
class AlbumDetailActivity : BaseListActivity<InfoBean, ActivityAlbumDetailBinding>() {

    /**
     * Null when the page was opened by id, until queryInfoById fills it; share, play-all and item
     * clicks read the album name from it.
     */
    private var mTagsBean: TagsBean? = null
    /**
     * Id sent to every request; when a TagsBean is present it is replaced by metaInfo.labelDocId,
     * or "" if that is null.
     */
    private var mTagsId: String = ""

    companion object {
        private const val EXTRA_TAGS_BEAN = "EXTRA_TAGS_BEAN"
        private const val EXTRA_TAGS_ID = "EXTRA_TAGS_ID"

        /**
         * Returns without doing anything on a rapid repeat click or a null bean.
         */
        fun start(context: Context, tagsBean: TagsBean?) {
            if (CheckFastClickUtil.isFastClick()) return
            if (tagsBean == null) return
            val intent = Intent(context, AlbumDetailActivity::class.java)
            intent.putExtra(EXTRA_TAGS_BEAN, tagsBean)
            context.startActivity(intent)
        }

        /**
         * Same guard as the bean overload, but a blank id is also dropped, so the page never opens
         * without an id.
         */
        fun start(context: Context, tagsId: String?) {
            if (CheckFastClickUtil.isFastClick()) return
            if (tagsId.isNullOrBlank()) return
            val intent = Intent(context, AlbumDetailActivity::class.java)
            intent.putExtra(EXTRA_TAGS_ID, tagsId)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityAlbumDetailBinding {
        return ActivityAlbumDetailBinding.inflate(layoutInflater)
    }

    override fun initBar() {
        mTitleBar?.run {
            StatusBarUtil.darkModeAndPadding(this@AlbumDetailActivity, this, dark = false)
            setOnLeftClickListener {
                finish()
            }
            // The share icon is shown only when a share link is configured; the URL is that link
            // with the album id appended.
            val shareLink = VersionManager.getLinkAddr("albumShare")
            if (shareLink.isNullOrBlank()) {
                setShowRightIcon(false)
            } else {
                setShowRightIcon(true)
                setOnRightIconClickListener {
                    // A click before mTagsBean is loaded does nothing.
                    mTagsBean?.let {
                        val url = shareLink + it.id
                        val title = it.metaInfo?.labelsName ?: "专辑分享"
                        val desc = it.metaInfo?.labelsDesc ?: ""
                        val dialog = ShareDialog.newInstance(url, title,
                            null, desc, 3
                        )
                        dialog.show(supportFragmentManager)
                    }
                }
            }
        }
    }

    override fun getAdapter(): AlbumDetailAdapter {
        return AlbumDetailAdapter()
    }

    override fun initAdapter() {
        // The extras are read before super.initAdapter() so both fields are set before the base
        // class continues setup. When both extras exist, labelDocId from the bean takes the place
        // of the passed id.
        mTagsBean = intent.getSerializableExtra(EXTRA_TAGS_BEAN) as? TagsBean
        mTagsId = intent.getStringExtra(EXTRA_TAGS_ID) ?: ""
        mTagsBean?.let {
            mTagsId = it.metaInfo?.labelDocId ?: ""
        }
        super.initAdapter()
    }

    override fun handleView(savedInstanceState: Bundle?) {
        // When only an id was passed, the header stays empty until queryInfoById calls initData.
        mTagsBean?.let {
            initData(it)
        }
        initPlayBar()
    }

    private fun initPlayBar() {
        // Sets the current mode once, then each observer is tied to this activity's lifecycle.
        showPlayModeView()
        LiveEventBus.get("SPEECH_START", String::class.java)
            .observe(this) {
                showPlayView()
            }
        LiveEventBus.get("SPEECH_PAUSE", String::class.java)
            .observe(this) {
                showPauseView()
            }
        LiveEventBus.get("SPEECH_ERROR", SpeechError::class.java)
            .observe(this) {
                showPauseView()
            }
        LiveEventBus.get("SPEECH_PLAY_MODE", SpeechControler.PlayMode::class.java)
            .observe(this) {
                showPlayModeView()
            }
    }

    private fun showPlayModeView() {
        setRightDrawable(
            binding.includeLayout.tvPlayMode,
            SpeechHelper.getPlayModeIcon(true)
        )
        binding.includeLayout.tvPlayMode.text =
            SpeechHelper.getPlayModeDesc()
    }

    private fun setRightDrawable(tv: TextView, resId: Int) {
        val drawable = ContextCompat.getDrawable(applicationContext, resId)
        drawable?.run {
            // setCompoundDrawables draws a drawable only within its bounds, so the drawable's own
            // minimum size is set first.
            setBounds(0, 0, minimumWidth, minimumHeight)
            tv.setCompoundDrawables(null, null, drawable, null)
        }
    }

    private fun showPlayView() {
        // The play or pause icon appears only if the current audio belongs to this album's loaded
        // list; otherwise the generic play-all icon is kept.
        if (SpeechHelper.isCurrentAudioInTheList(mAdapter.data)) {
            binding.includeLayout.ivPlayAll.setImageResource(R.drawable.ic_album_play)
        } else {
            binding.includeLayout.ivPlayAll.setImageResource(R.drawable.ic_album_play_all)
        }
    }

    private fun showPauseView() {
        if (SpeechHelper.isCurrentAudioInTheList(mAdapter.data)) {
            binding.includeLayout.ivPlayAll.setImageResource(R.drawable.ic_album_pause)
        } else {
            binding.includeLayout.ivPlayAll.setImageResource(R.drawable.ic_album_play_all)
        }
    }

    override fun refreshData() {
        super.refreshData()
        // The TagsBean is fetched only if it did not arrive in the intent, while the count is
        // fetched on every refresh.
        if (mTagsBean == null) {
            queryInfoById()
        }
        queryCount()
    }

    private fun queryCount() {
        ApiHelper.getExclusiveTypeVoiceArticleCount(mTagsId)
            .subscribe(object :
                CustomObserver<String>(this, false, false, null, false, false) {
                override fun onSuccess(response: String) {
                    LogUtil.i("queryCount", response)
                    // runCatching swallows a response that is not a number. For example "12" shows
                    // "12篇", and "0" hides the label.
                    runCatching {
                        val count = response.toInt()
                        binding.countTv.isVisible = count > 0
                        binding.countTv.text = response + "篇"
                    }
                }

                // Overridden as empty, so a failed count request leaves the label as it was and
                // runs no base failure handling.
                override fun onFailure(view: IBaseView?, message: String) {
                }
            })
    }

    private fun queryInfoById() {
        ApiHelper.getTagInfo(mTagsId)
            .subscribe(object :
                CustomObserver<TagsBean>(this, false, false, null, false, false) {
                override fun onSuccess(response: TagsBean) {
                    // Stored so share and the album name work. initData then resets mTagsId from
                    // this bean's labelDocId.
                    mTagsBean = response
                    initData(response)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    super.onFailure(view, message)
                    // Ends the base list's loading state, so the page does not stay in a loading
                    // state when the header cannot be fetched.
                    loadFinish(true)
                }
            })
    }

    private fun initData(tagsBean: TagsBean) {
        mTagsId = tagsBean.metaInfo?.labelDocId ?: ""
        GlideUtil.loadRoundedImage(
            binding.headIv,
            tagsBean.getAudioAvatar(), 6F
        )
        binding.nameTv.text = tagsBean.metaInfo?.labelsName ?: ""
        binding.descTv.text = tagsBean.metaInfo?.labelsDesc ?: ""
        // The compact title row starts hidden; the AppBar listener shows it only while the bar is
        // collapsed.
        binding.titleLl.isVisible = false
        binding.titleHeadIv.showCircleHeadImage(tagsBean.getAudioAvatar())
        binding.titleNameTv.text = tagsBean.metaInfo?.labelsName ?: ""
    }

    override fun initListener() {
        binding.appBarLayout.addOnOffsetChangedListener(object : OnAppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: OnAppBarStateChangeListener.State) {
                binding.titleLl.isVisible = state == OnAppBarStateChangeListener.State.COLLAPSED
            }
        })
        binding.includeLayout.ivPlayAll.setOnClickListener {
            val name = mTagsBean?.metaInfo?.labelsName ?: ""
            // The list name is set before the empty check, so it changes even when nothing is
            // played.
            AudioPlayDialog.setListDialogName(name)
            if (mAdapter.data.isNullOrEmpty()) {
                showToast("当前无稿件")
                return@setOnClickListener
            }
            // When resetQueueAndPlayStart returns false, playOrPause is called on the existing
            // queue instead.
            if (SpeechHelper.resetQueueAndPlayStart(mAdapter.data).not()) {
                SpeechHelper.playOrPause()
            }
        }
        binding.includeLayout.tvPlayMode.setOnClickListener {
            SpeechHelper.switchPlayMode()
            // Redraws the label at once, not only when a SPEECH_PLAY_MODE event arrives.
            showPlayModeView()
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val name = mTagsBean?.metaInfo?.labelsName ?: ""
            AudioPlayDialog.setListDialogName(name)
            val bean = mAdapter.getItem(position)
            // The whole loaded list becomes the queue, restarted from the clicked item, and the
            // player screen then opens with that item and the album.
            SpeechHelper.resetQueueAndPlayAgain(mAdapter.data, bean)
            AudioPlayActivity.start(this@AlbumDetailActivity, bean, mTagsBean)
        }
        //滚动监听，仅仅android6.0以上可用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mRecyclerView?.run {
                // Runs only on API 23 and up, since View.setOnScrollChangeListener does not exist
                // below that.
                setOnScrollChangeListener { _, _, _, _, _ ->
                    val scrollY = mRecyclerView?.computeVerticalScrollOffset() ?: 0
                    // The back-to-top button appears once the scroll offset passes 500dp converted
                    // to pixels.
                    if (scrollY > SizeUtil.dp2px(500f)) {
                        binding.topIv.isVisible = true
                    } else {
                        binding.topIv.isVisible = false
                    }
                }
            }
            binding.topIv.setOnClickListener {
                // scrollToPositionWithOffset(0, 0) follows so the first item lines up with the top
                // edge, not just comes into view.
                mRecyclerView?.scrollToPosition(0)
                (mRecyclerView?.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(0, 0)
            }
        }
    }

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        // Pages are fetched by mTagsId, 20 items per page.
        return ApiHelper.getAudioTagArticlesByTagId(mTagsId, page, getLoadSize())
    }

    override fun getLoadSize(): Int {
        return 20
    }

    override fun convertData(response: List<InfoBean>?): List<InfoBean> {
        var result = mutableListOf<InfoBean>()
        // On the first load FilterUtil gets null; on later pages it gets the rows already shown.
        // filterTo then appends only the items SpeechHelper.isSpeech accepts into result and
        // returns that same list.
        result = FilterUtil.filterList(response, if (isFirstLoad()) null else mAdapter.data)
            .filterTo(result) {
                SpeechHelper.isSpeech(it)
            }
        return result
    }

    override fun showData(page: Int, list: List<InfoBean>?) {
        // The initial icon is set only for the first page. It uses the same three states as
        // showPlayView and showPauseView, chosen by SpeechHelper.isStart().
        if (isFirstLoad()) {
            if (SpeechHelper.isCurrentAudioInTheList(list)) {
                if (SpeechHelper.isStart()) {
                    binding.includeLayout.ivPlayAll.setImageResource(R.drawable.ic_album_play)
                } else {
                    binding.includeLayout.ivPlayAll.setImageResource(R.drawable.ic_album_pause)
                }
            } else {
                binding.includeLayout.ivPlayAll.setImageResource(R.drawable.ic_album_play_all)
            }
        }
        super.showData(page, list)
    }
}
