/*
 * Shows a paged list of person-column articles for one channel code from the launch intent, such
 * as bztj or gdft. The base list class pages through loadDataFromServer, which sends the channel
 * code that handleView stores. handleView also adds a header leading to the person library and
 * maps the code to the title and page name. The companion start method launches the screen with
 * that extra.
 */
package com.taldaro.chinafundnews.ui.person

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.PersonAdapter
import com.taldaro.chinafundnews.databinding.ActivityPersonColumnBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseListActivity
import com.taldaro.common.utils.CheckFastClickUtil
import com.taldaro.common.utils.getDayNightRes
import io.reactivex.Observable

/**
 * 人物栏目列表：本周推荐、高端访谈、基金观察、粉丝会路演
 * 字段说明：
 * 本周推荐：bztj
 * 高端访谈：gdft
 * 基金观察：jjgc
 * 粉丝会路演：fshly
 */
class PersonColumnActivity : BaseListActivity<InfoBean, ActivityPersonColumnBinding>() {

    /**
     * Stays empty until handleView reads the intent, so any page requested before then is fetched
     * with an empty channel code.
     */
    private var mChannelName = ""

    override fun getAdapter(): PersonAdapter {
        return PersonAdapter(this)
    }

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>>? {
        return ApiHelper.getDocListByChannel(page, loadSize, mChannelName)
    }

    override fun getViewBinding(): ActivityPersonColumnBinding {
        return ActivityPersonColumnBinding.inflate(layoutInflater)
    }

    @SuppressLint("InflateParams")
    override fun handleView(savedInstanceState: Bundle?) {
        //人物资料库入口
        val header = LayoutInflater.from(applicationContext).inflate(R.layout.item_person_column_header, null)
        header.findViewById<ImageView>(R.id.library_iv)
            .setImageResource(getDayNightRes(R.drawable.ic_person_library_bg_smart, R.drawable.ic_person_library_bg_smart_dart))
        header.setOnClickListener { startActivity(PersonLibraryActivity::class.java) }
        mAdapter.setHeaderView(header)

        // A missing extra becomes "", which the when below maps to an empty title and page name;
        // for example "gdft" yields the title 高端访谈, and that title is then copied into
        // setPageName.
        mChannelName = intent.getStringExtra(EXTRA_CHANNEL_NAME) ?: ""
        //title设置
        mTitleBar?.setTitleText(when (mChannelName) {
            "bztj" -> "本周推荐"
            "gdft" -> "高端访谈"
            "jjgc" -> "基金观察"
            "fshly" -> "粉丝会路演"
            else -> ""
        })

        //pageName重新设置
        setPageName(mTitleBar?.getTitleText() ?: "")
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            startDetailActivity(this, mAdapter.getItem(position))
        }
    }

    companion object {

        private const val EXTRA_CHANNEL_NAME = "EXTRA_CHANNEL_NAME"

        /**
         * 启动人物页面
         */
        fun start(context: Context, channelName: String?) {
            // TextUtils.isEmpty is true for both null and "", so this entry never opens the screen
            // without a channel code, and a rapid repeat tap is dropped too.
            if (CheckFastClickUtil.isFastClick() || TextUtils.isEmpty(channelName)) return

            val intent = Intent(context, PersonColumnActivity::class.java)
            intent.putExtra(EXTRA_CHANNEL_NAME, channelName)
            context.startActivity(intent)
        }

    }

}
